/*
 * Hosts one anchored adaptive AdMob banner inside a FrameLayout and attaches it each time this
 * view becomes visible. Visibility callbacks call addAdView, which builds and requests the AdView
 * through initAdmobAdView and then places it in this container at a fixed or wrapping height. The
 * admobListener and paidListener log load, impression, click and revenue events and forward them
 * to the Callback of whichever AdBannerView currently parents the AdView. Attaching to a window
 * registers this view as a lifecycle observer, and pausing or destroying a finishing activity
 * detaches the banner without destroying it.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.vellaria.ad.admob.R;
import com.vellaria.ad.util.DebugLog;
import com.vellaria.ad.util.PamDataUtils;

/**
 * Banner广告
 */
public class AdBannerView extends FrameLayout implements DefaultLifecycleObserver {

    /**
     * Banner events for the host; the listeners read it from the AdBannerView that currently
     * parents the AdView, which need not be the instance that built it.
     */
    public interface Callback {
        void onFirstShowAd();
        void onAdLoadFail();
        void onClickedAd();
    }

    private static final String TAG = "CCCBanner";
    /**
     * Last paid value times 1000, written by paidListener and shared by every banner instance; it
     * stays -1 until the first paid event and is passed to PamDataUtils.getKvBundle on each
     * request.
     */
    private static double lastAdRevenue = -1;
    private Callback callback;
    public AdView admobAdView = null;
    /**
     * Set to true when a new AdView is created and cleared on its first impression, so
     * onFirstShowAd fires once per AdView.
     */
    public boolean isFirstShow = false;

    /**
     * Entrance attached to impression, click and revenue logs; addAdView copies it from entrance
     * on every call, so it follows the latest setEntrance.
     */
    public String showEntrance = "Banner";
    private String entrance = "Banner";
    /**
     * Start time used to compute load duration; reset after each load result.
     */
    private long requestTime = 0;
    /**
     * True from loadAd until onAdLoaded or onAdFailedToLoad; while set, initAdmobAdView returns at
     * once, so only one load is in flight.
     */
    private boolean isRequesting = false;
    private boolean useFixedHeight = false; //使用固定高度
    /**
     * When false, every addAdView call issues a new request; when true, a request happens only
     * while no AdView exists.
     */
    private boolean autoRequest = true;

    public AdBannerView(@NonNull Context context) {
        this(context, null);
    }

    public AdBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    /**
     * A missing banner_entrance keeps the default "Banner"; fixed height defaults to false and
     * auto request to true.
     */
    private void initAttrs(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.AdBannerView);
        if (ta.hasValue(R.styleable.AdBannerView_banner_entrance)) {
            entrance = ta.getString(R.styleable.AdBannerView_banner_entrance);
        }

        useFixedHeight = ta.getBoolean(R.styleable.AdBannerView_banner_fixed_height, false);
        autoRequest = ta.getBoolean(R.styleable.AdBannerView_auto_request, true);

        // Recycle only after all attributes have been read, since the TypedArray is unusable
        // afterwards.
        ta.recycle();
    }

    private void addAdView() {
        // With ads blocked, the AdView is destroyed and the minimum height dropped to zero, so the
        // empty container collapses and no request is made.
        if (VellaRiaAd.isBlockAds()) {
            removeAdView(true);
            setMinimumHeight(0);
            return;
        }

        if (admobAdView == null || !autoRequest) {
            initAdmobAdView(getContext());
        }

        showEntrance = entrance;

        int minHeight = 0;
        // Reserves the full-width adaptive banner height before the ad loads, so the layout keeps
        // its size whether or not an ad arrives.
        if (useFixedHeight) {
            minHeight = getMaxHeightWhenFullWidth(getContext());
            setMinimumHeight(minHeight);

            // An AdView that already has another parent is removed from it first, because addView
            // rejects a child that still has a parent.
            if (admobAdView != null && admobAdView.getParent() != this) {
                if (admobAdView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) admobAdView.getParent()).removeView(admobAdView);
                }
                try {
                    LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, minHeight);
                    addView(admobAdView, layoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Same re-parenting as the fixed case, but the container wraps the ad's own height.
            if (admobAdView != null && admobAdView.getParent() != this) {
                if (admobAdView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) admobAdView.getParent()).removeView(admobAdView);
                }
                try {
                    LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    addView(admobAdView, layoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Walks the ContextWrapper chain until it finds an Activity; returns null for a chain with no
     * Activity, such as an application context.
     */
    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static AdSize getFullWidthAdSize(Context context) {
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        float widthPixels = (float) outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts screen width to dp, for example 1080 px at density 2.75 gives 392 dp, then asks
        // for the anchored adaptive size in the current orientation.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context,
                adWidth);
    }

    /**
     * Tries the parent, then the context, then the unwrapped activity; returns null when none is a
     * LifecycleOwner, and then no observer is registered.
     */
    private Lifecycle getLifecycle() {
        if (getParent() instanceof LifecycleOwner) {
            return ((LifecycleOwner) getParent()).getLifecycle();
        }
        else if (getContext() instanceof LifecycleOwner) {
            return ((LifecycleOwner) getContext()).getLifecycle();
        }
        else if (getActivity() instanceof LifecycleOwner) {
            return ((LifecycleOwner) getActivity()).getLifecycle();
        }
        return null;
    }

    /**
     * 获取全宽广告的最大全高（最小高度）
     */
    public static int getMaxHeightWhenFullWidth(Context context) {
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        float density = outMetrics.density;
        // The adaptive size reports height in dp, so it is scaled to pixels, for example 60 dp at
        // density 2.75 gives 165 px.
        return (int) (getFullWidthAdSize(context).getHeight() * density);
    }

    private void initAdmobAdView(Context context) {
        // Without a banner unit id neither an AdView nor a request is made, and addAdView then has
        // nothing to attach.
        if (TextUtils.isEmpty(VellaRiaAd.sBannerAdId)) {
            return;
        }

        if (isRequesting) {
            return;
        }

        // When VellaRiaAd provides a cache context, the AdView is built from it instead of this
        // view's context.
        if (isEnableGlobalCache()) {
            context = VellaRiaAd.getCacheContext();
        }

        // The AdView is created and its listeners set only once; later calls reuse it and just
        // issue another loadAd.
        if (admobAdView == null) {
            admobAdView = new AdView(context);
            admobAdView.setAdSize(getFullWidthAdSize(context));
            admobAdView.setAdUnitId(VellaRiaAd.sBannerAdId);
            admobAdView.setAdListener(admobListener);
            admobAdView.setOnPaidEventListener(paidListener);
            admobAdView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            isFirstShow = true;
        }

        requestTime = System.currentTimeMillis();
        AdRequest adRequest = new AdRequest.Builder().build();
        Bundle bundle = PamDataUtils.getKvBundle(lastAdRevenue, "format_banner");
        // The plain request is replaced by one carrying the bundle as AdMob adapter extras only
        // when getKvBundle returns non-null.
        if(bundle != null){
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).build();
        }
        admobAdView.loadAd(adRequest);
        isRequesting = true;
        AdLogger.logAdRequestEvent(AdBaseEvent.AD_TYPE_BANNER, VellaRiaAd.sBannerAdName, VellaRiaAd.sBannerAdId);

        DebugLog.logD(TAG, "banner ad request, id:" + VellaRiaAd.sBannerAdId);
    }

    private boolean isEnableGlobalCache() {
        return VellaRiaAd.getCacheContext() != null;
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
     * With releaseRes false the AdView survives for reuse, and its listeners are cleared only if
     * it had a parent; with true it is destroyed and nulled, so the next addAdView builds a new
     * one.
     */
    private void removeAdView(boolean releaseRes) {
        try {
            if (admobAdView != null) {
                if (admobAdView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) admobAdView.getParent()).removeView(admobAdView);
                    admobAdView.setAdListener(null);
                    admobAdView.setOnPaidEventListener(null);
                }

                if (releaseRes) {
                    admobAdView.destroy();
                    admobAdView = null;
                }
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
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach keeps the observer tied to the time
        // this view is in a window.
        registerLifecycler();
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Runs only when the hosting activity is finishing; the banner is detached but not
        // destroyed.
        if (getActivity() != null && getActivity().isFinishing()) {
            removeAdView(false);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        unregisterLifecycler();
        super.onDetachedFromWindow();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        // Same finishing-activity check as onDestroy, so the banner is detached as early as pause.
        if (getActivity() != null && getActivity().isFinishing()) {
            removeAdView(false);
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);

        // API 24 and above rely on aggregated visibility; only becoming visible triggers
        // addAdView, and hiding does nothing.
        if (Build.VERSION.SDK_INT >= 24) {
            if (isVisible) {
                addAdView();
            }
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // Below API 24 this callback takes over, so each API level triggers addAdView from one
        // path only.
        if (Build.VERSION.SDK_INT < 24) {
            if (visibility == View.VISIBLE) {
                addAdView();
            }
        }
    }

    /**
     * Shared by the AdView for its whole life; callbacks go to the AdView's current AdBannerView
     * parent, and state fields such as isRequesting belong to the instance that created the
     * listener.
     */
    private final AdListener admobListener = new AdListener() {
        @Override
        public void onAdClicked() {
            try {
                AdLogger.logClickEvent(admobAdView.getResponseInfo(), AdBaseEvent.AD_TYPE_BANNER, VellaRiaAd.sBannerAdName, VellaRiaAd.sBannerAdId, showEntrance);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (admobAdView != null && admobAdView.getParent() instanceof AdBannerView) {
                AdBannerView adBannerView = (AdBannerView) admobAdView.getParent();
                if (adBannerView.callback != null) {
                    adBannerView.callback.onClickedAd();
                }
            }
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            DebugLog.logD(TAG, "banner onAdFailedToLoad, id:" + VellaRiaAd.sBannerAdId);
            // Clearing the flag lets a later addAdView issue a fresh request.
            isRequesting = false;
            try {
                long currTime = System.currentTimeMillis();
                long duration = currTime - requestTime;
                AdLogger.logLoadFailEvent(AdBaseEvent.AD_TYPE_BANNER, VellaRiaAd.sBannerAdName, VellaRiaAd.sBannerAdId, loadAdError.getCode(), duration);
                requestTime = System.currentTimeMillis();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (admobAdView != null && admobAdView.getParent() instanceof AdBannerView) {
                AdBannerView adBannerView = (AdBannerView) admobAdView.getParent();
                if (adBannerView != null && adBannerView.callback != null) {
                    adBannerView.callback.onAdLoadFail();
                }
            }
        }

        @Override
        public void onAdImpression() {
            try {
                AdLogger.logShowEvent(admobAdView.getResponseInfo(), AdBaseEvent.AD_TYPE_BANNER, VellaRiaAd.sBannerAdName, VellaRiaAd.sBannerAdId, showEntrance);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (admobAdView != null && admobAdView.getParent() instanceof AdBannerView) {
                AdBannerView adBannerView = (AdBannerView) admobAdView.getParent();
                // Uses this instance's isFirstShow but the parent's callback, so onFirstShowAd
                // fires at most once per AdView.
                if (isFirstShow) {
                    isFirstShow = false;
                    if (adBannerView != null && adBannerView.callback != null) {
                        adBannerView.callback.onFirstShowAd();
                    }
                }
            }
        }

        @Override
        public void onAdLoaded() {
            DebugLog.logD(TAG, "banner ad loaded, id:" + VellaRiaAd.sBannerAdId);
            // Clearing the flag here is what allows the next request when auto request is off.
            isRequesting = false;
            try {
                long currTime = System.currentTimeMillis();
                long duration = currTime - requestTime;
                AdLogger.logLoadSucEvent(admobAdView.getResponseInfo(), AdBaseEvent.AD_TYPE_BANNER, VellaRiaAd.sBannerAdName, VellaRiaAd.sBannerAdId, duration);
                requestTime = System.currentTimeMillis();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
        }
    };

    private final com.google.android.gms.ads.OnPaidEventListener paidListener = new OnPaidEventListener() {
        @Override
        public void onPaidEvent(@NonNull AdValue adValue) {
            try {
                // Micros become currency units and then are scaled by 1000, for example 2500
                // micros gives 0.0025 and then 2.5.
                lastAdRevenue = adValue.getValueMicros() / 1000000.0;
                lastAdRevenue = lastAdRevenue * 1000;

                DebugLog.logD(TAG, "Banner lastAdRevenue:" + lastAdRevenue);
                AdLogger.logRevenueEvent(admobAdView.getResponseInfo(), AdBaseEvent.AD_TYPE_BANNER, VellaRiaAd.sBannerAdName, VellaRiaAd.sBannerAdId, showEntrance, adValue);
                // Falls back to "unknown" when the AdView or its response info is null.
                String network = admobAdView != null && admobAdView.getResponseInfo() != null ? admobAdView.getResponseInfo().getMediationAdapterClassName() : "unknown";
                AdLogger.logAdPaidEvent(adValue, network);

                // 收益大数据埋点
                AdLogger.loadPurchaseAdPaidEvent(adValue, 0.0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Takes effect on the next addAdView, which copies it into showEntrance.
     */
    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }
}
