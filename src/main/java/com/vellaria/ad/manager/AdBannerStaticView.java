/*
 * Keeps one process-wide Google Mobile Ads AdView and moves it into whichever AdBannerStaticView
 * becomes visible, so screens share a single banner instead of creating their own. The shared view
 * is created and loaded lazily by the first visible container that is not blocked. Static
 * listeners send click, load-failure and first-impression events to the callback of the container
 * that currently parents the ad view. Each container observes the lifecycle of its parent or
 * context between attach and detach. When a finishing activity pauses, the ad is detached, and it
 * is also destroyed unless VellaRiaAd.getCacheContext() returns a context.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.vellaria.ad.admob.R;
import com.vellaria.ad.util.DebugLog;

/*
* 静态的 Banner view，全局共用一个 ad view，只 show 一个 banner ad。
* */
public class AdBannerStaticView  extends FrameLayout implements DefaultLifecycleObserver {

    /**
     * Time of the last load request or load result. Load callbacks subtract it to get a duration
     * and then reset it, so later automatic refreshes are timed from the previous result.
     */
    private static long requestTime;
    /**
     * Shared by every container. It stays null until addAdView runs on a container that is not
     * blocked, and it goes back to null when removed with destroy.
     */
    public static AdView admobAdView;

    private final static int REFRESH_MODE = 1;

    /**
     * Copied from the entrance of the container that last ran addAdView, and sent with click,
     * impression and revenue logs.
     */
    public static String showEntrance = "Banner";
    /**
     * Set true each time a new ad view is created and cleared on its first impression, so
     * onFirstShowAd fires once per created view even though the banner refreshes.
     */
    public static boolean isFirstShow;

    private String entrance = "Banner";
    private Callback callback; // 通知 banner 加载失败、首次显示、点击。

    /**
     * Read from banner_fixed_height. When true, the container reserves the adaptive banner height
     * before the ad loads.
     */
    private boolean useFixedHeight = false;

    public AdBannerStaticView(Context context) {
        this(context, null);
    }

    public AdBannerStaticView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdBannerStaticView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    /**
     * onVisibilityAggregated is only dispatched from API 24, and onVisibilityChanged covers older
     * versions. The opposite SDK guards keep the ad from being added twice.
     */
    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (isVisible) {
                addAdView();
            }
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            if (visibility == View.VISIBLE) {
                addAdView();
            }
        }
    }

    /**
     * LifeCycle Observer
     */
    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        // Adding an observer replays onCreate at once, so this runs on every attach. Without a
        // cache context, any ad view left from another screen is destroyed, and the next addAdView
        // builds a fresh one on this screen's context.
        if (!isEnableGlobalCache()) {
            removeAdView(true);
        }
    }

    @Override
    public void onStart(LifecycleOwner owner) {

    }

    @Override
    public void onResume(LifecycleOwner owner) {

    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        // Acts only when the activity is finishing, so an ordinary pause leaves the banner in
        // place. With a cache context the view is only detached for reuse; otherwise it is
        // destroyed because it was built on this activity's context.
        if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
            if (isEnableGlobalCache()) {
                removeAdView(false);
            } else {
                removeAdView(true);
            }
        }
    }

    @Override
    public void onStop(LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The observer is kept only while the view is attached to a window. Registering here is
        // what triggers the replayed onCreate above.
        registerLifecycler();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterLifecycler();
    }

    /*
     * 初始化 admob 广告view
     * */
    private void initAdmobAdView() {
        // Building on the cache context lets the shared view outlive any single activity.
        // Otherwise it belongs to the current container's context.
        final Context context = isEnableGlobalCache() ? VellaRiaAd.getCacheContext() : getContext();

        admobAdView = new AdView(context);
        admobAdView.setAdSize(getFullWidthAdSize(context));
        admobAdView.setAdUnitId(VellaRiaAd.sBannerAdId);
        admobAdView.setAdListener(admobListener);
        admobAdView.setOnPaidEventListener(paidListener);

        // Stops the ad's inner views from taking focus inside the host layout.
        admobAdView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        requestTime = System.currentTimeMillis();
        // Reset before loadAd so the first impression of this new view reaches onFirstShowAd.
        isFirstShow = true;
        AdRequest request = new AdRequest.Builder().build();
        admobAdView.loadAd(request);

        AdLogger.logAdRequestEvent("BannerAd", VellaRiaAd.sBannerAdName, VellaRiaAd.sBannerAdId);
    }

    /**
     * Static and shared by all containers. Each handler finds the callback through the ad view's
     * current parent. When the ad is not inside an AdBannerStaticView, logging still runs but no
     * callback fires.
     */
    private static final AdListener admobListener = new AdListener() {
        @Override
        public void onAdClicked() {
            // Log the click event or other tracking here.
            try {
                AdLogger.logClickEvent(admobAdView.getResponseInfo(), "BannerAd", VellaRiaAd.sBannerAdName, VellaRiaAd.sBannerAdId, showEntrance);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (admobAdView != null && admobAdView.getParent() instanceof AdBannerStaticView) {
                AdBannerStaticView adView = (AdBannerStaticView) admobAdView.getParent();
                if (adView.callback != null) {
                    adView.callback.onClickedAd();
                }
            }
        }

        @Override
        public void onAdClosed() {
            // Code to be executed when the user is about to return
            // to the app after tapping on an ad.
        }

        @Override
        public void onAdFailedToLoad(LoadAdError adError) {
            // Code to be executed when an ad request fails.
            DebugLog.logD("zzz banner onAdFailedToLoad...");
            try {
                // For example, a request at 1000 ms that fails at 1800 ms logs 800, and
                // requestTime becomes 1800.
                long duration = System.currentTimeMillis() - requestTime;
                AdLogger.logLoadFailEvent("BannerAd", VellaRiaAd.sBannerAdName, VellaRiaAd.sBannerAdId, adError.getCode(), duration);
                requestTime = System.currentTimeMillis();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (admobAdView != null && admobAdView.getParent() instanceof AdBannerStaticView) {
                AdBannerStaticView adView = (AdBannerStaticView) admobAdView.getParent();
                if (adView.callback != null) {
                    adView.callback.onAdLoadFail();
                }
            }
        }

        @Override
        public void onAdImpression() {
            // Code to be executed when an impression is recorded

            try {
                AdLogger.logShowEvent(admobAdView.getResponseInfo(), "BannerAd", VellaRiaAd.sBannerAdName, VellaRiaAd.sBannerAdId, showEntrance);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (admobAdView != null && admobAdView.getParent() instanceof AdBannerStaticView) {
                AdBannerStaticView adView = (AdBannerStaticView) admobAdView.getParent();
                // The flag is static, so only the container parenting the ad at its first
                // impression gets onFirstShowAd.
                if (isFirstShow) {
                    isFirstShow = false;
                    if (adView.callback != null) {
                        adView.callback.onFirstShowAd();
                    }
                }
            }
        }

        @Override
        public void onAdLoaded() {
            // Code to be executed when an ad finishes loading.
            DebugLog.logD("zzz banner adloaded...");
            try {
                long duration = System.currentTimeMillis() - requestTime;
                AdLogger.logLoadSucEvent(admobAdView.getResponseInfo(), "BannerAd", VellaRiaAd.sBannerAdName, VellaRiaAd.sBannerAdId, duration);
                requestTime = System.currentTimeMillis();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdOpened() {
            // Code to be executed when an ad opens an overlay that
            // covers the screen.
        }
    };

    /**
     * Set with setCallback. Events only reach the container that holds the shared ad view when
     * they fire.
     */
    public interface Callback {
        void onFirstShowAd();
        void onClickedAd();
        void onAdLoadFail();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Static like admobListener. It logs each paid event and uses "unknown" as the adapter name
     * when there is no ad view or response info.
     */
    private static final OnPaidEventListener paidListener = new OnPaidEventListener() {
        @Override
        public void onPaidEvent(@NonNull AdValue adValue) {

            try {
                AdLogger.logRevenueEvent(admobAdView.getResponseInfo(), "BannerAd", VellaRiaAd.sBannerAdName, VellaRiaAd.sBannerAdId, showEntrance, adValue);
                BaseAdView adView = admobAdView;
                String networkAdapterClass = adView != null && adView.getResponseInfo() != null ? admobAdView.getResponseInfo().getMediationAdapterClassName() : "unknown";
                AdLogger.logAdPaidEvent(adValue, networkAdapterClass);
                AdLogger.loadPurchaseAdPaidEvent(adValue, 0.0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Helper util method
     * */

    private static AdSize getFullWidthAdSize(Context context) {
        // Converts the screen width to dp by dividing by density and truncating. For example, 1080
        // px at density 2.75 gives 392 dp, which is the width passed for the anchored adaptive
        // size.
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();

        float density = outMetrics.density;

        int adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    /**
     * Repeats the width calculation, then turns the returned dp height back into pixels. For
     * example, a 62 dp height at density 2.75 gives 170.5, truncated to 170 px.
     */
    public static int getMaxHeightWhenFullWidth(Context context) {
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();

        float density = outMetrics.density;

        int adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);

        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
        return (int) (adSize.getHeight() * density);
    }

    /**
     * Prefers the parent's lifecycle over the context's. Returns null when neither is a
     * LifecycleOwner, and then no observer is registered.
     */
    private Lifecycle getLifecycle() {
        if (getParent() instanceof LifecycleOwner) {
            return ((LifecycleOwner)getParent()).getLifecycle();
        } else if (getContext() instanceof LifecycleOwner) {
            return ((LifecycleOwner)getContext()).getLifecycle();
        } else {
            return null;
        }
    }

    private void initAttrs(@Nullable AttributeSet attrs) {
        // Also runs when attrs is null, as in code-built views. banner_entrance replaces the
        // default only when present, and the array is recycled after reading.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AdBannerStaticView);

        if (a.hasValue(R.styleable.AdBannerStaticView_banner_entrance)) {
            this.entrance = a.getString(R.styleable.AdBannerStaticView_banner_entrance);
        }

        this.useFixedHeight = a.getBoolean(R.styleable.AdBannerStaticView_banner_fixed_height, false);

        a.recycle();
    }

    /**
     * The global cache counts as on exactly when VellaRiaAd.getCacheContext() returns non-null.
     */
    private boolean isEnableGlobalCache() {
        return VellaRiaAd.getCacheContext() != null;
    }

    private void addAdView() {
        // When ads are blocked, the shared view is destroyed and any reserved height is collapsed
        // to zero.
        if (VellaRiaAd.isBlockAds()) {
            removeAdView(true);
            setMinimumHeight(0);
            return;
        }

        if (admobAdView == null) {
            initAdmobAdView();
        }

        showEntrance = this.entrance;

        if (useFixedHeight) {
            int height = AdBannerStaticView.getMaxHeightWhenFullWidth(getContext());
            this.setMinimumHeight(height);
            // A view can have only one parent, so the ad is removed from any other container
            // before being added here. If it is already in this container, nothing changes.
            if (admobAdView != null && admobAdView.getParent() != this) {
                // 如果 admobAdView 已在其它父 view 中，则移除。
                if (admobAdView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) admobAdView.getParent()).removeView(admobAdView);
                }
                try {
                    // A width of -1 is MATCH_PARENT, and the height matches the minimum height
                    // reserved above.
                    this.addView(admobAdView, -1, height);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (admobAdView != null && admobAdView.getParent() != this) {
                // 如果 admobAdView 已在其它父 view 中，则移除。
                if (admobAdView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) admobAdView.getParent()).removeView(admobAdView);
                }
                try {
                    this.addView(admobAdView, -1, ViewGroup.LayoutParams.WRAP_CONTENT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Always detaches the view. Only when needDestroy is true is it destroyed and cleared, which
     * makes the next addAdView create and load a new one.
     */
    private static void removeAdView(boolean needDestroy) {
        if (admobAdView != null) {
            if (admobAdView.getParent() instanceof ViewGroup) {
                ((ViewGroup) admobAdView.getParent()).removeView(admobAdView);
            }
            if (needDestroy) {
                admobAdView.destroy();
                admobAdView = null;
            }
        }
    }

    /**
     * Takes effect on the next addAdView, because showEntrance is only copied there.
     */
    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    private void registerLifecycler() {
        try {
            Lifecycle lifecycle = getLifecycle();
            if (lifecycle != null) {
                lifecycle.addObserver(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes this container as an observer when it leaves the window, so a detached view no
     * longer receives lifecycle calls.
     */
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
}
