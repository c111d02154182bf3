/*
 * Hosts an AdMob banner in a FrameLayout and creates and loads the AdView only once the view has a
 * non-zero size and is visible, sizing the ad from the layout's pixel size converted to dp. Size
 * and visibility callbacks all lead into addAdView, which also destroys the ad while
 * VellaRiaAd.isBlockAds() is true. While attached, the view observes a Lifecycle found through its
 * parent, its context or the enclosing Activity, and detaches the ad on pause when that Activity
 * is finishing. The AdMob listeners log request, load, impression, click and revenue events
 * through AdLogger and forward click, first impression and load failure to the Callback of the
 * AdRectBannerView that currently parents the AdView.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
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

public class AdRectBannerView extends FrameLayout implements DefaultLifecycleObserver {

    /**
     * Null until initAdmobAdView succeeds, and set back to null by removeAdView(true); addAdView
     * creates a new one only while it is null.
     */
    public AdView admobAdView = null;
    private Callback callback;
    /**
     * Set to true for each newly created AdView and cleared at its first impression, so
     * onFirstShowAd fires at most once per AdView.
     */
    public boolean isFirstShow = false;
    /**
     * Label reported with click, impression and revenue logs; it is copied from entrance in
     * initAttrs and on every addAdView call.
     */
    public String showEntrance = "BannerRect";

    /**
     * Pending label from the rect_entrance attribute or setEntrance.
     */
    private String entrance = "BannerRect";
    /**
     * Start time in millis for the load-duration logs, reset after each load result so a later
     * reload is timed from there; requested at 1000 and loaded at 1800 logs 800 and sets this to
     * 1800.
     */
    private long requestTime = 0;

    public AdRectBannerView(Context context) {
        this(context, null);
    }

    public AdRectBannerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdRectBannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    /**
     * Makes sure the AdView exists and is a child of this view; called from onSizeChanged and the
     * two visibility callbacks, so it must tolerate repeated calls.
     */
    private void addAdView() {
        // 广告被屏蔽时，移除广告视图并收起高度
        if (VellaRiaAd.isBlockAds()) {
            // Destroying and nulling the AdView means that once ads are no longer blocked, a fresh
            // AdView is built and loaded.
            removeAdView(true);
            setMinimumHeight(0);
            return;
        }
        // initAdmobAdView leaves the field null while width or height is 0, hence the second null
        // check below.
        if (admobAdView == null) {
            initAdmobAdView();
        }
        showEntrance = entrance;
        if (admobAdView == null) {
            return;
        }
        // An AdView that already has a parent cannot be added again, so it is first taken from its
        // current parent, for example another host when it was built on the shared cache context.
        if (admobAdView.getParent() != this) {
            if (admobAdView.getParent() instanceof ViewGroup) {
                ((ViewGroup) admobAdView.getParent()).removeView(admobAdView);
            }
            try {
                // A failed add is printed and swallowed, leaving the ad unattached instead of
                // crashing layout.
                addView(admobAdView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unwraps ContextWrapper layers until an Activity is found; returns null for an application
     * context or any chain without an Activity.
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

    /**
     * AdSize takes dp, so pixel sizes are divided by density and truncated: 900 x 750 px at
     * density 3.0 gives AdSize(300, 250).
     */
    private static AdSize getAdSizeWithPixelSize(Context context, int width, int height) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int adWidth = (int) (width / displayMetrics.density);
        int adHeight = (int) (height / displayMetrics.density);
        return new AdSize(adWidth, adHeight);
    }

    /**
     * Builds a square of half the screen width in dp: 1080 px at density 2.75 gives 392 dp, so
     * AdSize(196, 196).
     */
    private static AdSize getDeafultAdSize(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int firstSize = (int) (displayMetrics.widthPixels / displayMetrics.density);
        int secondSize = firstSize / 2;
        return new AdSize(secondSize, secondSize);
    }

    /**
     * Tries the parent, then the context, then the enclosing Activity as the LifecycleOwner;
     * returns null if none of them is one.
     */
    private Lifecycle getLifecycle() {
        if (getParent() instanceof LifecycleOwner) {
            LifecycleOwner lifecycleOwner =  (LifecycleOwner) getParent();
            return lifecycleOwner.getLifecycle();
        } else if (getContext() instanceof LifecycleOwner) {
            LifecycleOwner lifecycleOwner = (LifecycleOwner) getContext();
            return lifecycleOwner.getLifecycle();
        } else if (getActivity() instanceof LifecycleOwner) {
            LifecycleOwner lifecycleOwner = (LifecycleOwner) getActivity();
            return lifecycleOwner.getLifecycle();
        }
        return null;
    }

    /**
     * Precondition: this view has been laid out with a non-zero size, otherwise nothing is
     * created; the ad size then matches the view's current size.
     */
    private void initAdmobAdView() {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // When VellaRiaAd provides a cache context, the AdView is built on it instead of this
        // view's context.
        Context context = isEnableGlobalCache() ? VellaRiaAd.getCacheContext() : getContext();
        admobAdView = new AdView(context);
        admobAdView.setAdSize(getAdSizeWithPixelSize(context, getWidth(), getHeight()));
        admobAdView.setAdUnitId(VellaRiaAd.sRectBannerAdId);
        admobAdView.setAdListener(admobListener);
        admobAdView.setOnPaidEventListener(paidListener);
        // Keeps the ad's internal views from taking focus.
        admobAdView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        isFirstShow = true;
        requestTime = System.currentTimeMillis();

        AdRequest adRequest = new AdRequest.Builder().build();

        admobAdView.loadAd(adRequest);
        AdLogger.logAdRequestEvent("BannerAd", VellaRiaAd.sRectBannerAdName, VellaRiaAd.sRectBannerAdId);
    }

    /**
     * With no rect_entrance value, including when attrs is null, both labels keep "BannerRect";
     * the TypedArray is recycled once read.
     */
    private void initAttrs(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.AdRectBannerView);
        if (ta.hasValue(R.styleable.AdRectBannerView_rect_entrance)) {
            entrance = ta.getString(R.styleable.AdRectBannerView_rect_entrance);
            showEntrance = entrance;
        }
        ta.recycle();
    }

    private boolean isEnableGlobalCache() {
        return VellaRiaAd.getCacheContext() != null;
    }

    /**
     * Exceptions from finding or registering the lifecycle are printed and ignored, so attaching
     * the view never fails because of them.
     */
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
     * Detaches the AdView and clears both listeners; only with isDestroy is it destroyed and
     * nulled, otherwise the same instance stays in admobAdView and a later addAdView re-adds it
     * instead of building a new one.
     */
    private void removeAdView(boolean isDestroy) {
        try {
            if (admobAdView != null) {
                if (admobAdView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) admobAdView.getParent()).removeView(admobAdView);
                }
                admobAdView.setAdListener(null);
                admobAdView.setOnPaidEventListener(null);
                if (isDestroy) {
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

    /**
     * Registration waits until attach because the parent, one of the places a LifecycleOwner is
     * looked for, is only known then.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerLifecycler();
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterLifecycler();
    }

    /**
     * Only acts when an Activity is found and it is finishing; the AdView is detached and loses
     * its listeners but is not destroyed.
     */
    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        if (getActivity() != null && getActivity().isFinishing()) {
            removeAdView(false);
        }
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (getVisibility() == View.VISIBLE) {
            addAdView();
        }
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }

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
     * Events reach a Callback only while the AdView sits inside an AdRectBannerView; once
     * removeAdView detaches it, nothing is forwarded.
     */
    private final AdListener admobListener = new AdListener() {

        @Override
        public void onAdClicked() {
            // Logging is wrapped separately so a logging failure does not stop the callback
            // dispatch below.
            try {
                AdLogger.logClickEvent(admobAdView.getResponseInfo(), "BannerAd",
                        VellaRiaAd.sRectBannerAdName, VellaRiaAd.sRectBannerAdId, showEntrance);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (admobAdView != null && admobAdView.getParent() instanceof AdRectBannerView) {
                AdRectBannerView source = (AdRectBannerView) admobAdView.getParent();
                if (source.callback != null) {
                    source.callback.onClickedAd();
                }
            }
        }

        @Override
        public void onAdClosed() {
        }

        @Override
        public void onAdFailedToLoad(LoadAdError adError) {
            DebugLog.logD("zzz rect banner onAdFailedToLoad...");
            try {
                // Duration is measured from the last request or result; requestTime is then reset
                // for the next reload.
                long duration = System.currentTimeMillis() - requestTime;
                AdLogger.logLoadFailEvent("BannerAd", VellaRiaAd.sRectBannerAdName,
                        VellaRiaAd.sRectBannerAdId, adError.getCode(), duration);
                requestTime = System.currentTimeMillis();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (admobAdView != null && admobAdView.getParent() instanceof AdRectBannerView) {
                AdRectBannerView source = (AdRectBannerView) admobAdView.getParent();
                if (source.callback != null) {
                    source.callback.onAdLoadFail();
                }
            }
        }

        @Override
        public void onAdImpression() {
            try {
                AdLogger.logShowEvent(admobAdView.getResponseInfo(), "BannerAd", VellaRiaAd.sRectBannerAdName, VellaRiaAd.sRectBannerAdId, showEntrance);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (admobAdView != null && admobAdView.getParent() instanceof AdRectBannerView) {
                AdRectBannerView source = (AdRectBannerView) admobAdView.getParent();
                // Only the first impression after each AdView is created triggers onFirstShowAd.
                if (isFirstShow) {
                    isFirstShow = false;
                    if (source.callback != null) {
                        source.callback.onFirstShowAd();
                    }
                }
            }
        }

        @Override
        public void onAdLoaded() {
            DebugLog.logD("zzz rect banner adloaded...");
            try {
                long duration = System.currentTimeMillis() - requestTime;
                AdLogger.logLoadSucEvent(admobAdView.getResponseInfo(), "BannerAd",
                        VellaRiaAd.sRectBannerAdName, VellaRiaAd.sRectBannerAdId, duration);
                requestTime = System.currentTimeMillis();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdOpened() {
        }
    };

    /**
     * Each paid event is reported three times: once with the entrance label, once with the
     * mediation adapter class name, and once more with a fixed 0.0 second argument.
     */
    private final OnPaidEventListener paidListener = new OnPaidEventListener() {
        @Override
        public void onPaidEvent(@NonNull AdValue adValue) {
            try {
                AdLogger.logRevenueEvent(admobAdView.getResponseInfo(), "BannerAd",
                        VellaRiaAd.sRectBannerAdName, VellaRiaAd.sRectBannerAdId, showEntrance, adValue);
                // Stays "unknown" when no AdView or response info is available.
                String adapter = "unknown";
                if (admobAdView != null && admobAdView.getResponseInfo() != null) {
                    adapter = admobAdView.getResponseInfo().getMediationAdapterClassName();
                }
                AdLogger.logAdPaidEvent(adValue, adapter);
                AdLogger.loadPurchaseAdPaidEvent(adValue, 0.0d);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The callback only receives events while the AdView is a child of this view.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * 设置广告入口名称，下次添加广告视图时生效
     *
     * @param entrance 入口名称
     */
    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    /**
     * onFirstShowAd fires at most once per created AdView, while onClickedAd and onAdLoadFail fire
     * on every click and every failed load.
     */
    public interface Callback {

        /**
         * 广告首次展示
         */
        void onFirstShowAd();

        /**
         * 点击广告
         */
        void onClickedAd();

        /**
         * 广告加载失败
         */
        void onAdLoadFail();
    }
}
