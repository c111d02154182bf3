/*
 * Hosts one collapsible AdMob banner that every instance of this container shares through static
 * fields, so the ad moves to whichever container last became visible. Each visibility change runs
 * addAdView, which drops the ad if ads are blocked. It also drops a finished ad when the rate
 * limiter allows a new fetch. It then creates and loads an AdView if none exists and reparents it
 * into this container. A static listener logs load, impression, click and revenue events and finds
 * the owning container through the AdView's parent to forward callbacks. Observers on
 * currentContext's lifecycle destroy the shared AdView on create and when the activity finishes.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.vellaria.ad.admob.R;
import com.vellaria.ad.util.DebugLog;
import com.vellaria.ad.util.RateLimiter;

import java.util.UUID;

/**
 * 可折叠的Banner组件
 */
public class AdBannerCollapsibleView extends FrameLayout implements DefaultLifecycleObserver {

    /**
     * 可折叠Banner key
     */
    private static final String COLLAPSIBLE_BANNER_KEY = "COLLAPSIBLE_BANNER_KEY";

    private static final String TAG = "CCCBannerCollapsible";
    /**
     * Set true for each newly created AdView and cleared on its first impression, so onFirstShowAd
     * and the rate-limiter record fire once per AdView, not on every refresh impression.
     */
    public static boolean isFirstShow;

    /**
     * Preferred context for building the AdView and the only source of the Lifecycle this view
     * observes; when it is null, getContext() is used for building and no observer is registered.
     */
    private static Context currentContext;

    /**
     * Single AdView shared by all containers; it is moved between them by removing it from its old
     * parent and adding it here.
     */
    public static AdView admobAdView;

    /**
     * Reset after each load result, so with automatic refresh the next costTime counts from the
     * previous result rather than from the original loadAd call.
     */
    private static long requestTime; //开始请求时间

    /**
     * {@link #REFRESH_MODE = 1; }  手动刷新
     * {@link #REFRESH_MODE = 2; }  自动刷新
     */
    private static final int REFRESH_MODE = 2;
    /**
     * Per-instance placement label, taken from the banner_entrance attribute or setEntrance, and
     * copied into the static showEntrance each time addAdView runs.
     */
    private String entrance = "Banner";
    public static String showEntrance = "Banner";
    /**
     * True from loadAd until the first load result; while true, addAdView will not discard the ad
     * even if the rate limiter allows a fetch.
     */
    private static boolean isAdLoading;  //是否正在加载广告
    private Callback callback;
    /**
     * One listener instance serves every AdView; callbacks reach a container only while the ad is
     * attached to an AdBannerCollapsibleView, otherwise only logging happens.
     */
    private static final AdListener admobListener = new AdListener() {
        @Override
        public void onAdClicked() {
            // Logging is wrapped so that any exception thrown here does not stop the callback
            // dispatch below.
            try {
                ResponseInfo responseInfo = admobAdView.getResponseInfo();
                AdLogger.logClickEvent(responseInfo, "BannerAd", VellaRiaAd.sCollapsibleBannerAdName, VellaRiaAd.sCollapsibleBannerAdId, showEntrance);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (admobAdView != null) {
                if (admobAdView.getParent() instanceof AdBannerCollapsibleView) {
                    AdBannerCollapsibleView adContainer = (AdBannerCollapsibleView) admobAdView.getParent();
                    if (adContainer.callback != null) {
                        adContainer.callback.onClickedAd();
                    }
                }
            }
        }

        @Override
        public void onAdClosed() {
        }

        @Override
        public void onAdFailedToLoad(LoadAdError adError) {
            isAdLoading = false;
            DebugLog.logD(TAG, "banner onAdFailedToLoad, id:" + VellaRiaAd.sCollapsibleBannerAdId);
            try {
                // Elapsed milliseconds since the request or previous result; for example, a
                // request at 10000 and a failure at 10850 log 850.
                long costTime = (System.currentTimeMillis() - requestTime);
                AdLogger.logLoadFailEvent("BannerAd", VellaRiaAd.sCollapsibleBannerAdName, VellaRiaAd.sCollapsibleBannerAdId, adError.getCode(), costTime);
                requestTime = System.currentTimeMillis();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (admobAdView != null) {
                if (admobAdView.getParent() instanceof AdBannerCollapsibleView) {
                    AdBannerCollapsibleView adContainer = (AdBannerCollapsibleView) admobAdView.getParent();
                    if (adContainer.callback != null) {
                        adContainer.callback.onAdLoadFail();
                    }
                }
            }


        }

        @Override
        public void onAdImpression() {
            try {
                ResponseInfo responseInfo = admobAdView.getResponseInfo();
                AdLogger.logShowEvent(responseInfo, "BannerAd", VellaRiaAd.sCollapsibleBannerAdName, VellaRiaAd.sCollapsibleBannerAdId, showEntrance);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (admobAdView != null) {
                if (admobAdView.getParent() instanceof AdBannerCollapsibleView) {
                    AdBannerCollapsibleView adContainer = (AdBannerCollapsibleView) admobAdView.getParent();
                    // Only the first impression after initAdmobAdView counts; later refresh
                    // impressions are logged above but trigger neither step below.
                    if (isFirstShow) {
                        isFirstShow = false;
                        if (adContainer.callback != null) {
                            adContainer.callback.onFirstShowAd();
                        }

                        // Recording the show lets shouldFetch in addAdView decide later whether
                        // this ad may be thrown away and reloaded.
                        if (VellaRiaAd.sCollapsibleBannerRateLimiter != null) {
                            VellaRiaAd.sCollapsibleBannerRateLimiter.record(COLLAPSIBLE_BANNER_KEY);
                        }
                    }
                }
            }
        }

        @Override
        public void onAdLoaded() {
            // Cleared here and on failure, so the rate-limiter check in addAdView applies once a
            // result has arrived.
            isAdLoading = false;
            DebugLog.logD(TAG, "banner ad loaded, id:" + VellaRiaAd.sCollapsibleBannerAdId);
            try {
                long costTime = (System.currentTimeMillis() - requestTime);
                ResponseInfo responseInfo = admobAdView.getResponseInfo();
                AdLogger.logLoadSucEvent(responseInfo, "BannerAd", VellaRiaAd.sCollapsibleBannerAdName, VellaRiaAd.sCollapsibleBannerAdId, costTime);
                requestTime = System.currentTimeMillis();
                DebugLog.logD(TAG, "banner ad isCollapsible: " + admobAdView.isCollapsible());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        public void onAdOpened() {
        }
    };


    /**
     * Reports each paid event three ways: a revenue event with placement, an event keyed by the
     * mediation adapter class, and a purchase-style event with a fixed 0.00 second argument.
     */
    private static final OnPaidEventListener paidListener = new OnPaidEventListener() {
        @Override
        public void onPaidEvent(@NonNull AdValue adValue) {
            try {
                ResponseInfo responseInfo = admobAdView.getResponseInfo();
                AdLogger.logRevenueEvent(responseInfo, "BannerAd", VellaRiaAd.sCollapsibleBannerAdName, VellaRiaAd.sCollapsibleBannerAdId, showEntrance, adValue);
                // Falls back to "unknown" when the AdView or its response info is missing.
                AdLogger.logAdPaidEvent(adValue, admobAdView != null && admobAdView.getResponseInfo() != null ? admobAdView.getResponseInfo().getMediationAdapterClassName() : "unknown");
                // 购物打点
                AdLogger.loadPurchaseAdPaidEvent(adValue, 0.00);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * When true, the container reserves the full adaptive-banner height before the ad arrives
     * instead of wrapping the ad's content.
     */
    private boolean useFixedHeight = false;

    public AdBannerCollapsibleView(Context context) {
        this(context, null);
    }

    public AdBannerCollapsibleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdBannerCollapsibleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    /**
     * Leaves entrance as "Banner" when the attribute is absent; the TypedArray must be recycled
     * after reading.
     */
    private void initAttrs(AttributeSet attrs) {
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AdBannerCollapsibleView);
        if (a.hasValue(R.styleable.AdBannerCollapsibleView_banner_entrance)) {
            entrance = a.getString(R.styleable.AdBannerCollapsibleView_banner_entrance);
        }

        useFixedHeight = a.getBoolean(R.styleable.AdBannerCollapsibleView_banner_fixed_height, false);

        a.recycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the removal in onDetachedFromWindow so a detached view does not keep
        // receiving lifecycle events.
        registerLifecycler();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterLifecycler();
    }

    /**
     * On API 24 and above, each transition to visible calls addAdView, which may reuse, move or
     * rebuild the shared ad.
     */
    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        if (Build.VERSION.SDK_INT >= 24 && isVisible) {
            addAdView();
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        if (Build.VERSION.SDK_INT < 24) { // below sdk 24 onVisibilityAggregated is not called
            // Only VISIBLE triggers loading; INVISIBLE and GONE leave the ad where it is.
            if (visibility == View.VISIBLE) {
                addAdView();
            }
        }
    }


    /**
     * Order matters: discarding happens before the null check so a discarded ad is immediately
     * replaced by a fresh request in the same call.
     */
    private void addAdView() {

        // Destroys the shared ad and clears any reserved height so the container collapses to
        // zero.
        if (VellaRiaAd.isBlockAds()) {
            removeAdView(true);
            setMinimumHeight(0);
            return;
        }

        //限流允许时丢弃缓存的广告, 重新加载
        if (!isAdLoading && VellaRiaAd.sCollapsibleBannerRateLimiter != null && VellaRiaAd.sCollapsibleBannerRateLimiter.shouldFetch(COLLAPSIBLE_BANNER_KEY)) {
            // Reached only when no load is in flight and the limiter permits a fetch; destroying
            // nulls admobAdView, so initAdmobAdView runs below.
            DebugLog.logD(TAG, "addAdView removeAdView");
            removeAdView(true);
        } else {
            DebugLog.logD(TAG, "addAdView collapsible cache");
        }

        //  创建广告
        if (admobAdView == null) {
            DebugLog.logD(TAG, "addAdView collapsible ad banner view is null, create a new one.");
            initAdmobAdView();
        } else {
            DebugLog.logD(TAG, "addAdView collapsible ad banner view exists.");
        }

        // Later impression, click and revenue logs use this container's label until another
        // container runs addAdView.
        showEntrance = entrance;
        if (useFixedHeight) {
            final int maxHeight = getMaxHeightWhenFullWidth(getContext());
            setMinimumHeight(maxHeight);

            // A View can have only one parent, so it is detached from any other container before
            // addView, which otherwise throws.
            if (admobAdView != null && admobAdView.getParent() != this) {
                if (admobAdView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) admobAdView.getParent()).removeView(admobAdView);
                }

                try {
                    // Height is fixed to the computed maximum so the layout does not jump when the
                    // ad fills or collapses.
                    addView(admobAdView, LayoutParams.MATCH_PARENT, maxHeight);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (admobAdView != null && admobAdView.getParent() != this) {
                if (admobAdView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) admobAdView.getParent()).removeView(admobAdView);
                }

                try {
                    addView(admobAdView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void initAdmobAdView() {
        // currentContext wins over the view's own context when set.
        final Context ctx = currentContext == null ? getContext() : currentContext;

        admobAdView = new AdView(ctx);
        admobAdView.setAdSize(getFullWidthAdSize(ctx));
        admobAdView.setAdUnitId(VellaRiaAd.sCollapsibleBannerAdId);
        admobAdView.setAdListener(admobListener);
        admobAdView.setOnPaidEventListener(paidListener);
        // Blocks focus from reaching the ad's children so they cannot take focus from the host
        // screen.
        admobAdView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        // Timer and first-show flag are reset before loadAd so the first result measures from this
        // request.
        requestTime = System.currentTimeMillis();
        isFirstShow = true;

        final Bundle extras = new Bundle();
        // Asks for a bottom-anchored collapsible banner; a fresh UUID is generated for every
        // AdView created.
        extras.putString("collapsible", "bottom");
        extras.putString("collapsible_request_id", UUID.randomUUID().toString()); //折叠Request Id

        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        admobAdView.loadAd(adRequest);
        AdLogger.logAdRequestEvent("BannerAd", VellaRiaAd.sCollapsibleBannerAdName, VellaRiaAd.sCollapsibleBannerAdId);
        isAdLoading = true;
    }

    /**
     * Width in dp is pixels divided by density, truncated; for example, 1080 px at density 2.75
     * gives 392 dp.
     */
    private static AdSize getFullWidthAdSize(Context context) {
        // Determine the screen width (less decorations) to use for the ad width.
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);

        // Return the adaptive banner size based on the screen width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                context, adWidth);
    }

    /**
     * Uses the same adaptive size as the AdView and converts its dp height back to pixels; if that
     * size is 61 dp at density 2.75, the result is 167 px.
     */
    public static int getMaxHeightWhenFullWidth(Context context) {
        // Determine the screen width (less decorations) to use for the ad width.
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);

        // Return the adaptive banner size based on the screen width.
        AdSize size = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
        return (int) (size.getHeight() * density);
    }

    /**
     * 移除当前AdView
     *
     * @param destroy 是否立即销毁此AdView
     */
    private static void removeAdView(boolean destroy) {
        // Without destroy, the ad is only detached and kept for reuse; with destroy, the field
        // becomes null so the next addAdView creates and loads a new one.
        if (admobAdView != null) {
            if (admobAdView.getParent() instanceof ViewGroup) {
                ((ViewGroup) admobAdView.getParent()).removeView(admobAdView);
            }

            if (destroy) {
                admobAdView.destroy();
                admobAdView = null;
            }
        }
    }

    /*//////////// Lifecycle Management (for Admob banner ad) //////////*/


    private Lifecycle getLifecycle() {
        // Uses the static currentContext, not this view's context; returns null when it is unset
        // or not a LifecycleOwner, and then no observer is added.
        if (currentContext instanceof LifecycleOwner) {
            return ((LifecycleOwner) currentContext).getLifecycle();
        }
        return null;
    }


    private void registerLifecycler() {
        try {
            Lifecycle lifecycle = getLifecycle();
            if (lifecycle != null) {
                // A LifecycleRegistry already past CREATED replays onCreate to a newly added
                // observer, so onCreate below also runs on attach.
                lifecycle.addObserver(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterLifecycler() {
        try {
            Lifecycle lifecycle = getLifecycle();
            if (lifecycle != null) {
                lifecycle.removeObserver(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        // isEnableGlobalCache returns false, so this branch always destroys the shared ad whenever
        // onCreate is delivered.
        if (!isEnableGlobalCache()) {
            removeAdView(true);
        }
    }

    @Override
    public void onResume(LifecycleOwner owner) {
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        // Acts only when this view's own context is an Activity that is finishing; a plain pause
        // leaves the ad attached.
        if (getContext() instanceof Activity) {
            if (((Activity) getContext()).isFinishing()) {
                if (isEnableGlobalCache()) {
                    removeAdView(false);
                } else {
                    removeAdView(true);
                }
            }
        }

    }


    @Override
    public void onDestroy(LifecycleOwner owner) {
    }

    @Override
    public void onStart(LifecycleOwner owner) {

    }

    @Override
    public void onStop(LifecycleOwner owner) {

    }

    private boolean isEnableGlobalCache() {
        // The returned context is discarded and the method returns false in every case.
        VellaRiaAd.getCacheContext();

        return false;
    }


    /**
     * 更新当前banner的加载上下文
     */
    public static void setCurrentContext(Context context) {
        // Must be set before the view attaches for lifecycle observation to register, and before
        // initAdmobAdView for the AdView to use it.
        currentContext = context;
    }

    /**
     * Callbacks reach this listener only while the shared AdView is a child of this container.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    /**
     * Implemented by hosts to react to the banner; all methods are called from the static
     * AdListener through the ad's current parent.
     */
    public interface Callback {

        // 首次展示广告
        void onFirstShowAd();

        void onClickedAd();

        /**
         * Called on every failed load while the ad sits in this container, including failed
         * refreshes.
         */
        void onAdLoadFail();

    }


}
