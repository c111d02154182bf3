/*
 * Shows an AdMob banner in a FrameLayout, with a second ad unit as fallback. The constructor reads
 * XML attributes and, unless auto-request is off, loads the first unit. If the first load fails,
 * the second unit is requested, and whichever unit loads destroys the other unit's view. Both
 * AdViews, the loaded flag and the entrance label are static, so all instances share them, and a
 * banner held by one instance moves into another when that one becomes visible. Block-ads and
 * canShowAd checks run before each request, load and re-add, and load, click, impression and
 * revenue events go to AdLogger.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.vellaria.ad.admob.R;
import com.vellaria.ad.util.DebugLog;

/**
 * The AdBannerMultiModeView styleable sets ids, slots, entrance and flags before the constructor's
 * first request. The setters only affect later requests.
 */
public class AdBannerMultiModeView extends FrameLayout {

    /**
     * Primary ad unit id. removeAdView(AdView) also compares a view's unit id against it to decide
     * which static field to clear.
     */
    private String admobId;
    /**
     * Slot label passed to every AdLogger call for the first unit; XML can override it.
     */
    private String slotId = "Ad_Banner";

    private String admobId2;
    private String slotId2 = "Ad_Banner_2";

    /**
     * Replaced by an adaptive size each time a view is created while isFullWidth is true, so
     * setmAdSize only sticks when full width is off.
     */
    private AdSize mAdSize = AdSize.BANNER;

    /**
     * Static, and overwritten with this instance's entrance whenever it adds a banner. Click,
     * impression and revenue logs read it, so with several instances they report the one that
     * added a banner most recently.
     */
    public static String showEntrance = "Banner";
    private String entrance = "Banner";
    private boolean isFullWidth = true;
    private boolean isAutoRequest = true;
    /**
     * Checked before each request, load and re-add. When false, banners are detached and the
     * container hidden, but the views are kept.
     */
    private boolean canShowAd = true;
    /**
     * Start time for the first unit's load timing. Each load callback resets it, so a later
     * callback measures from the previous one.
     */
    private long requestTime = 0;
    private long requestTime2 = 0;

    private RelativeLayout adContainer;//广告容器,可以整体控制是否显示广告

    private boolean isRequestingHigh = false;
    /**
     * Shared by both units and all instances: true once either unit loads, false after any
     * failure.
     */
    private static boolean admobLoaded = false;//普通AdView是否加载成功

    /**
     * Static, so a loaded banner outlives this view and can be reused by the next instance without
     * a new request.
     */
    public static AdView admobAdView;
    public static AdView admobAdView2;



    private Callback callback;

    /**
     * Callbacks for the first unit. Failure hands over to the second unit; success makes the first
     * unit the only banner.
     */
    private AdListener admobListener = new AdListener() {
        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            DebugLog.logD("zzz multi banner onAdFailedToLoad..." + admobId);
            admobLoaded = false;
            isRequestingHigh = false;

            // Only failure of the first unit starts the second. If the second's id is empty,
            // nothing else reports the failure, and onAdLoadFail is not called.
            requestAdMobAd2();//尝试加载第二个广告

            try {
                // Elapsed load time, e.g. request at 1000 ms and failure at 1800 ms logs 800.
                long time = System.currentTimeMillis() - requestTime;
                AdLogger.logLoadFailEvent("BannerAd", slotId, admobId, loadAdError.getCode(), time);

                requestTime = System.currentTimeMillis();
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onAdLoaded() {
            DebugLog.logD("zzz multi banner1 adloaded... " +admobId);
            if (VellaRiaAd.isBlockAds()){
                removeAdView();
                return;
            }

            if (!canShowAd){
                hideAdView();
                return;
            }

            admobLoaded = true;
            isRequestingHigh = false;
            if (admobAdView != null) {
                // The height can still be 0 before layout; the minimum height keeps space reserved
                // later when the banner is detached and moved.
                setMinimumHeight(Math.max(0, admobAdView.getHeight()));
                admobAdView.setVisibility(VISIBLE);

                // Destroys and clears a fallback view that may still be loading, so only one
                // banner stays in the layout.
                removeAdView(admobAdView2);//移除admobAdView2
            }
            if (adContainer != null){
                adContainer.setVisibility(VISIBLE);
            }
            if (callback != null){
                callback.onFirstShowAd();
            }

            try {
                long time = System.currentTimeMillis() - requestTime;
                // admobAdView can be null here after a block-ads removal; the resulting exception
                // is caught and only printed.
                AdLogger.logLoadSucEvent(admobAdView.getResponseInfo(), "BannerAd", slotId, admobId, time);

                requestTime = System.currentTimeMillis();
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onAdClicked() {
            try {
                AdLogger.logClickEvent(admobAdView.getResponseInfo(), "BannerAd", slotId, admobId, showEntrance);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onAdImpression() {
            try {
                AdLogger.logShowEvent(admobAdView.getResponseInfo(), "BannerAd", slotId, admobId, showEntrance);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    /**
     * Callbacks for the fallback unit. Its failure is final: the container is hidden and the
     * callback notified.
     */
    private AdListener admobListener2 = new AdListener() {
        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            DebugLog.logD("zzz multi banner2 onAdFailedToLoad..." + admobId2);
            admobLoaded = false;

            if (adContainer != null){
                adContainer.setVisibility(GONE);
            }
            if (callback != null){
                callback.onAdLoadFail();
            }

            try {
                long time = System.currentTimeMillis() - requestTime2;
                AdLogger.logLoadFailEvent("BannerAd", slotId2, admobId2, loadAdError.getCode(), time);

                requestTime2 = System.currentTimeMillis();

            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onAdLoaded() {
            DebugLog.logD("zzz multi banner2 adloaded..." + admobId2);
            if (VellaRiaAd.isBlockAds()){
                removeAdView();
                return;
            }

            if (!canShowAd){
                hideAdView();
                return;
            }

            if (admobAdView != null){
                // A loaded fallback replaces the first unit, whose view is destroyed and its
                // static field cleared.
                removeAdView(admobAdView);//尝试移除第一个admobView
            }
            admobLoaded = true;
            if (admobAdView2 != null) {
                setMinimumHeight(Math.max(0, admobAdView2.getHeight()));
                admobAdView2.setVisibility(VISIBLE);
            }
            if (adContainer != null){
                adContainer.setVisibility(VISIBLE);
            }
            if (callback != null){
                callback.onFirstShowAd();
            }

            try {
                long time = System.currentTimeMillis() - requestTime2;
                AdLogger.logLoadSucEvent(admobAdView2.getResponseInfo(), "BannerAd", slotId2, admobId2, time);

                requestTime2 = System.currentTimeMillis();

            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onAdClicked() {
            try {
                AdLogger.logClickEvent(admobAdView2.getResponseInfo(), "BannerAd", slotId2, admobId2, showEntrance);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onAdImpression() {
            try {
                AdLogger.logShowEvent(admobAdView2.getResponseInfo(), "BannerAd", slotId2, admobId2, showEntrance);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    /**
     * Revenue for the first unit. If admobAdView is null, the first call throws and both later
     * logs are skipped.
     */
    private OnPaidEventListener paidListener = new OnPaidEventListener() {
        @Override
        public void onPaidEvent(@NonNull AdValue adValue) {
            try {
                AdLogger.logRevenueEvent(admobAdView.getResponseInfo(), "BannerAd", slotId, admobId, showEntrance, adValue);

                // Passes the mediation adapter class name, or "unknown" when the view or its
                // response info is missing.
                AdLogger.logAdPaidEvent(adValue, admobAdView != null && admobAdView.getResponseInfo() != null ?
                        admobAdView.getResponseInfo().getMediationAdapterClassName() : "unknown"
                );
                AdLogger.loadPurchaseAdPaidEvent(adValue, 0.0);

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    /**
     * Same revenue logging as paidListener, for the second unit's view, slot and id.
     */
    private OnPaidEventListener paidListener2 = new OnPaidEventListener() {
        @Override
        public void onPaidEvent(@NonNull AdValue adValue) {
            try {
                AdLogger.logRevenueEvent(admobAdView2.getResponseInfo(), "BannerAd", slotId2, admobId2, showEntrance, adValue);
                AdLogger.logAdPaidEvent(adValue, admobAdView2 != null && admobAdView2.getResponseInfo() != null ?
                        admobAdView2.getResponseInfo().getMediationAdapterClassName() : "unknown"
                );
                AdLogger.loadPurchaseAdPaidEvent(adValue, 0.0);

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    public AdBannerMultiModeView(Context context) {
        this(context, null);
    }

    public AdBannerMultiModeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here. Attributes must be read before init, because init uses
     * isAutoRequest and admobId.
     */
    public AdBannerMultiModeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
        init();
    }

    /**
     * Besides requesting, takes its minimum height from a banner already created by another
     * instance, so the layout does not jump before that banner is moved in.
     */
    private void init() {
        if (isAutoRequest){
            requestAdMobAd();
        }
        if (!VellaRiaAd.isBlockAds()){
            //提前设置一个最小高度
            if (admobAdView != null) {
                setMinimumHeight(Math.max(0, admobAdView.getHeight()));
            }else if (admobAdView2 != null) {
                setMinimumHeight(Math.max(0, admobAdView2.getHeight()));
            }
        }
    }

    private void initAttrs(AttributeSet attrs) {
        // With no XML attributes the array is empty, the loop does nothing and the field defaults
        // stay.
        TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.AdBannerMultiModeView);
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int index = typedArray.getIndex(i);

            // The string attributes need hasValue, so an empty entry cannot replace a default. The
            // boolean ones fall back to true.
            if (index == R.styleable.AdBannerMultiModeView_multi_banner_entrance && typedArray.hasValue(index)){
                entrance = typedArray.getString(index);
            }else if (index == R.styleable.AdBannerMultiModeView_multi_banner_ad_id && typedArray.hasValue(index)){
                admobId = typedArray.getString(index);
            }else if (index == R.styleable.AdBannerMultiModeView_multi_banner_slot_id && typedArray.hasValue(index)){
                slotId = typedArray.getString(index);
            }else if (index == R.styleable.AdBannerMultiModeView_multi_banner_ad_id_2 && typedArray.hasValue(index)){
                admobId2 = typedArray.getString(index);
            }else if (index == R.styleable.AdBannerMultiModeView_multi_banner_slot_id_2 && typedArray.hasValue(index)){
                slotId2 = typedArray.getString(index);
            }else if (index == R.styleable.AdBannerMultiModeView_multi_full_width){
                isFullWidth = typedArray.getBoolean(index, true);
            }else if (index == R.styleable.AdBannerMultiModeView_multi_auto_request){
                isAutoRequest = typedArray.getBoolean(index, true);
            }else if (index == R.styleable.AdBannerMultiModeView_multi_can_show){
                canShowAd = typedArray.getBoolean(index, true);
            }
        }

        // TypedArray must be recycled after reading, or the framework cannot reuse it.
        typedArray.recycle();
    }

    private void requestMultiAd(){
        requestAdMobAd();
        requestAdMobAd2();
    }

    //可见时重新添加banner
    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);

        // onVisibilityAggregated exists from API 24, and onVisibilityChanged covers older
        // versions, so each API level re-adds banners through one hook only.
        if (Build.VERSION.SDK_INT >= 24 && isVisible){
            reAddBannerView();
            reAddBannerView2();
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        if (Build.VERSION.SDK_INT < 24 && visibility == VISIBLE){
            reAddBannerView();
            reAddBannerView2();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * Moves the shared first banner into this view when it sits elsewhere or is detached, after
     * re-checking block-ads and canShowAd.
     */
    private void reAddBannerView() {
        if (VellaRiaAd.isBlockAds()){
            removeAdView();
            return;
        }
        if (!canShowAd) {
            hideAdView();
            return;
        }

        try {
            // A parent other than this usually means another instance on an earlier screen still
            // holds the banner.
            if (admobAdView != null && admobAdView.getParent() != this) {
                DebugLog.logD("zzz multi banner1 reAdd admobAdView ..." + admobId);
                if (admobAdView.getParent() != null) {
                    ViewGroup parent = (ViewGroup) admobAdView.getParent();
                    // The old parent keeps the banner's height as its minimum height, so its
                    // layout does not collapse when the banner leaves.
                    parent.setMinimumHeight(Math.max(0, admobAdView.getHeight()));
                    parent.removeView(admobAdView);
                }
                admobAdView.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
                addView(admobAdView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // From now on, logged events are attributed to this instance's entrance.
                showEntrance = entrance;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same as reAddBannerView, for the fallback banner.
     */
    private void reAddBannerView2() {
        if (VellaRiaAd.isBlockAds()){
            removeAdView();
            return;
        }
        if (!canShowAd) {
            hideAdView();
            return;
        }

        try {
            if (admobAdView2 != null && admobAdView2.getParent() != this) {
                DebugLog.logD("zzz multi banner2 reAdd admobAdView ..." + admobId2);
                if (admobAdView2.getParent() != null) {
                    ViewGroup parent = (ViewGroup) admobAdView2.getParent();
                    parent.setMinimumHeight(Math.max(0, admobAdView2.getHeight()));
                    parent.removeView(admobAdView2);
                }
                admobAdView2.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
                addView(admobAdView2, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                showEntrance = entrance;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Detaches both banners without destroying them or clearing the static fields, so a later
     * re-add can show them again.
     */
    private void hideAdView() {
        if (adContainer != null){
            adContainer.setVisibility(GONE);
        }
        if (admobAdView != null && admobAdView.getParent() != null) {
            setMinimumHeight(0);
            removeView(admobAdView);
        }
        if (admobAdView2 != null && admobAdView2.getParent() != null) {
            setMinimumHeight(0);
            removeView(admobAdView2);
        }
    }

    private void hideAdView(AdView adView) {
        if (adView != null && adView.getParent() != null) {
            removeView(adView);
            adView.setVisibility(GONE);
        }
    }

    /**
     * Used when ads are blocked: detaches both banners and clears the static references without
     * calling destroy. A field is cleared only if its view had a parent.
     */
    private void removeAdView() {
        if (adContainer != null){
            adContainer.setVisibility(GONE);
        }
        if (admobAdView != null && admobAdView.getParent() != null) {
            setMinimumHeight(0);
            removeView(admobAdView);

            admobAdView = null;
        }
        if (admobAdView2 != null && admobAdView2.getParent() != null) {
            setMinimumHeight(0);
            removeView(admobAdView2);

            admobAdView2 = null;
        }
    }

    /**
     * Detaches, destroys, then clears whichever static field matches the view's ad unit id. A view
     * without a parent is left untouched.
     */
    private void removeAdView(AdView adView) {
        if (adView != null && adView.getParent() != null) {
            String adId = adView.getAdUnitId();
            removeView(adView);
            adView.destroy();

            if (adId.equalsIgnoreCase(admobId)){
                admobAdView = null;
            }else if (adId.equalsIgnoreCase(admobId2)){
                admobAdView2 = null;
            }

        }
    }

    /**
     * Creates and loads the first unit's view only if none exists yet. Otherwise the existing
     * shared view is moved here and no new request is made.
     */
    private void requestAdMobAd() {
        try {
            // Without an ad unit id there is no first banner; the fallback is not tried either.
            if (TextUtils.isEmpty(admobId)) return;

            if (VellaRiaAd.isBlockAds()){
                removeAdView();
                return;
            }

            if (!canShowAd) {
                hideAdView();
                return;
            }
            if (admobAdView == null) {
                DebugLog.logD("zzz multi banner1 new admobAdView ..." + admobId);

                admobAdView = new AdView(getContext());

                // The adaptive size is worked out again for each view, so a rotation between
                // creations changes it.
                if (isFullWidth){
                    mAdSize = getFullWidthAdSize(getContext());
                }
                admobAdView.setAdSize(mAdSize);
                admobAdView.setAdUnitId(admobId);
                admobAdView.setAdListener(admobListener);
                admobAdView.setOnPaidEventListener(paidListener);
                admobAdView.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
                addView(admobAdView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                showEntrance = entrance;

                // Taken just before loadAd, so the first callback's logged time covers the network
                // load.
                requestTime = System.currentTimeMillis();
                AdRequest request = new AdRequest.Builder().build();
                admobAdView.loadAd(request);

                AdLogger.logAdRequestEvent("BannerAd", slotId, admobId);
            } else {
                reAddBannerView();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same flow as requestAdMobAd, for the fallback unit. It runs after a first-unit failure, and
     * directly only from requestMultiAd.
     */
    private void requestAdMobAd2() {
        try {
            if (TextUtils.isEmpty(admobId2)) return;

            if (VellaRiaAd.isBlockAds()){
                removeAdView();
                return;
            }

            if (!canShowAd) {
                hideAdView();
                return;
            }
            if (admobAdView2 == null) {
                DebugLog.logD("zzz multi banner2 new admobAdView ..." + admobId2);

                admobAdView2 = new AdView(getContext());

                if (isFullWidth){
                    mAdSize = getFullWidthAdSize(getContext());
                }
                admobAdView2.setAdSize(mAdSize);
                admobAdView2.setAdUnitId(admobId2);
                admobAdView2.setAdListener(admobListener2);
                admobAdView2.setOnPaidEventListener(paidListener2);
                admobAdView2.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
                addView(admobAdView2, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                showEntrance = entrance;

                requestTime2 = System.currentTimeMillis();
                AdRequest request = new AdRequest.Builder().build();
                admobAdView2.loadAd(request);

                AdLogger.logAdRequestEvent("BannerAd", slotId2, admobId2);
            } else {
                reAddBannerView2();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The adaptive banner API takes width in dp, e.g. 1080 px at density 2.75 gives 392 (the cast
     * drops .72).
     */
    private static AdSize getFullWidthAdSize(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int adWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    /**
     * Both branches read the shared admobLoaded, so the result is true when either static view
     * exists and any unit has loaded since the last failure.
     */
    public boolean isAdLoaded(){
        return (admobAdView != null && admobLoaded) || (admobAdView2!= null && admobLoaded);
    }

    /**
     * Requests only the first unit; the fallback follows only if that load fails. Use it after
     * setAId, since the constructor's auto request used the XML id.
     */
    public void requestAdBanner() {
        requestAdMobAd();
    }

    /**
     * Takes effect at the next view creation; an existing banner keeps its size.
     */
    public void setFullWidthAd(Activity activity) {
        isFullWidth = true;
        mAdSize = getFullWidthAdSize(activity);
    }

    /**
     * Moves this view into the given container, which is shown right away only if a banner has
     * already loaded. Later loads and failures toggle its visibility.
     */
    public void setAdContainer(RelativeLayout adContainer) {
        this.adContainer = adContainer;
        // removeAllViews also drops any siblings in the old parent, and that parent is hidden as
        // well.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeAllViews();
            ((ViewGroup) getParent()).setVisibility(GONE);
        }
        if (isAdLoaded()) {
            adContainer.setVisibility(VISIBLE);
        }
        adContainer.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * onAdLoadFail fires only when the fallback unit fails. onFirstShowAd fires on each successful
     * load, including later refreshes.
     */
    public interface Callback{
        void onAdLoadFail();//广告加载失败时回调

        void onClickedAd();

        void onFirstShowAd();//广告展示时回调
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Not applied to banners already shown; it is checked at the next request, load callback or
     * re-add.
     */
    public void setCanShowAd(boolean canShowAd) {
        this.canShowAd = canShowAd;
    }

    public void setmAdSize(AdSize mAdSize) {
        this.mAdSize = mAdSize;
    }

    /**
     * The constructor's auto request has already used the XML id, so a new id applies only when
     * the static view is null at the next request.
     */
    public void setAId(String admobId) {
        this.admobId = admobId;
    }

    public void setAId2(String admobId2) {
        this.admobId2 = admobId2;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }


}
