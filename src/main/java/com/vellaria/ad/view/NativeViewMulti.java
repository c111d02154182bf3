/*
 * Shows an AdMob native ad inside a FrameLayout, picking one of several per-mode configurations
 * (NativeModelMulti) built from XML attributes and chosen by NativeAdManagerMulti's current mode.
 * RxBus events for loaded, clicked, closed and init, matched to the current model's AdMob id,
 * drive filling the NativeAdmobView, the Callback and forced requests. Attach, detach and
 * lifecycle callbacks start and stop an interval refresh and resume or pause the worker's
 * key-limiter timer, while layout and scroll listeners pause that timer when the view leaves the
 * screen. An AdSwitchModeEvent flagged LOW moves the view onto the low model. Nearly every method
 * reads currentModel, so init sets it before anything else runs.
 */
package com.vellaria.ad.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.CallSuper;
import androidx.core.util.ObjectsCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.ads.nativead.NativeAd;
import com.vellaria.ad.admob.R;
import com.vellaria.ad.event.AdClickedEvent;
import com.vellaria.ad.event.AdCloseEvent;
import com.vellaria.ad.event.AdInflateEvent;
import com.vellaria.ad.event.AdInitEvent;
import com.vellaria.ad.event.AdLoadedEvent;
import com.vellaria.ad.event.AdSwitchModeEvent;
import com.vellaria.ad.manager.VellaRiaAd;
import com.vellaria.ad.manager.NativeAdManagerMulti;
import com.vellaria.ad.manager.NativeAdWorkerMulti;
import com.vellaria.ad.util.Helper;
import com.vellaria.ad.util.RateLimiterMultiMode;

import schedulers.RxSchedulers;

import com.velritia.collage.rx.RxBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;


import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * The view registers itself as a lifecycle observer while attached, so the onStart, onResume,
 * onPause and onStop overrides below only fire between onAttachedToWindow and
 * onDetachedFromWindow.
 */
public class NativeViewMulti extends FrameLayout implements DefaultLifecycleObserver {

    /**
     * The constructor appends the show entrance and a hash to this tag, and hashCode() mixes the
     * tag in, so the hash stays stable once construction finishes.
     */
    private String TAG = "NativeViewMulti";

    private Disposable switchModeDisposable;

    /**
     * Plain int constants; getModelByMode maps LOW, MEDIUM and HIGH to the matching model field
     * and returns null for any other value.
     */
    public @interface NativeMode {
        int LOW = 0;
        int MEDIUM = 1;
        int HIGH = 2;
    }

    /**
     * initAttrs overwrites this default with the mm_show_entrance attribute, which is null when
     * the attribute is absent, so the tag then contains the text "null".
     */
    private String showEntrance = "NativeAd";

    /**
     * Only a starting value: init replaces it with the manager's current mode through
     * setCurrentModel.
     */
    @NativeMode
    private Integer currentMode = Integer.valueOf(NativeMode.HIGH);

    private NativeModelMulti lowModel;

    private NativeModelMulti mediumModel;

    private NativeModelMulti highModel;

    /**
     * The model every handler works on; lambdas read this field when an event arrives, so after
     * setCurrentModel they act on the new model.
     */
    private NativeModelMulti currentModel;

    /**
     * May be null; every call site checks it before invoking.
     */
    private Callback callback;


    public NativeViewMulti(Context context) {
        this(context, null);
    }

    public NativeViewMulti(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: initAttrs builds the models and reads showEntrance before the tag uses it,
     * and init needs those models to choose currentModel.
     */
    public NativeViewMulti(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
        TAG += "_" + showEntrance + "_" + hashCode();
        init(context);
    }

    /**
     * The low and high models share every layout attribute through setModelAttrs but read separate
     * slot-id attributes, and their AdMob ids come from VellaRiaAd; the null checks keep a model
     * that already exists.
     */
    private void generateModels(TypedArray typedArray) {
        String lowId = VellaRiaAd.getNativeLowId();
        if (lowModel == null) {
            lowModel = new NativeModelMulti();
            lowModel.admobId = lowId;
            lowModel.slotId = typedArray.getString(R.styleable.NativeViewMultiMode_mm_slot_id);
            setModelAttrs(lowModel, typedArray);
        }
        String highId = VellaRiaAd.getNativeHighId();
        if (highModel == null) {
            highModel = new NativeModelMulti();
            highModel.admobId = highId;
            highModel.slotId = typedArray.getString(R.styleable.NativeViewMultiMode_mm_slot_id_high);
            setModelAttrs(highModel, typedArray);
        }
    }


    private void initAttrs(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.NativeViewMultiMode);
        generateModels(array);
        showEntrance = array.getString(R.styleable.NativeViewMultiMode_mm_show_entrance);
        array.recycle();
    }

    /**
     * Clearing the outgoing model's cached worker makes adWorker() build a fresh one if that model
     * becomes current again; currentModel is null for a mode with no model.
     */
    private void setCurrentModel(@NativeMode Integer mode) {
        if (currentModel != null) {
            currentModel.adWorker = null;
        }
        currentMode = mode;
        currentModel = getModelByMode(currentMode);
    }

    private void setModelAttrs(NativeModelMulti model, TypedArray array) {
        model.admobLayout = array.getResourceId(R.styleable.NativeViewMultiMode_mm_admob_layout, -1);
        // Seconds become milliseconds, so 5 becomes 5000; a missing or non-positive value falls
        // back to the shared rate limiter's in-screen timeout when that is positive, and otherwise
        // keeps the raw value.
        model.inScreenTime = array.getInt(R.styleable.NativeViewMultiMode_mm_in_screen_time, -1);
        if (model.inScreenTime > 0) {
            model.inScreenTime = model.inScreenTime * 1000;
        } else if (VellaRiaAd.sNativeRateLimiterMulti != null) {
            long timeout = VellaRiaAd.sNativeRateLimiterMulti.getInScreenTimeout();
            if (timeout > 0) {
                model.inScreenTime = timeout;
            }
        }
        // Also in seconds: 30 becomes 30000, while -1 (absent) is kept so adWorker() creates no
        // key limiter; 0 gives a limiter but startRefresh never schedules a refresh.
        model.cacheTime = array.getInt(R.styleable.NativeViewMultiMode_mm_cache_time, -1);
        if (model.cacheTime != -1) {
            model.cacheTime = model.cacheTime * 1000;
        }
        model.isAutoRequest = array.getBoolean(R.styleable.NativeViewMultiMode_mm_auto_request, false);
        model.isAutoRefresh = array.getBoolean(R.styleable.NativeViewMultiMode_mm_auto_refresh, true);
        model.isCircleIcon = array.getBoolean(R.styleable.NativeViewMultiMode_mm_circle_icon, false);
        model.isFullLayout = array.getBoolean(R.styleable.NativeViewMultiMode_mm_full_layout, false);
        model.placeHolderId = array.getResourceId(R.styleable.NativeViewMultiMode_mm_holder_id, -1);
        model.isOneShow = array.getBoolean(R.styleable.NativeViewMultiMode_mm_one_show, false);
        model.showEntrance = array.getString(R.styleable.NativeViewMultiMode_mm_show_entrance);
        model.checkScroll = array.getBoolean(R.styleable.NativeViewMultiMode_mm_check_scroll, true);
    }

    private NativeModelMulti getModelByMode(@NativeMode Integer mode) {
        if (mode.intValue() == NativeMode.LOW) {
            return lowModel;
        } else if (mode.intValue() == NativeMode.MEDIUM) {
            return mediumModel;
        } else if (mode.intValue() == NativeMode.HIGH) {
            return highModel;
        }
        return null;
    }


    /**
     * setCurrentModel must come first because registerEvent, fetchAd and initViewObserver all read
     * currentModel; fetchAd goes through adWorker(), which throws when both ids are null.
     */
    private void init(Context context) {
        setCurrentModel(NativeAdManagerMulti.getInstance().getCurrentNativeMode());
        registerEvent();
        fetchAd();
        initViewObserver();
    }

    private void initViewObserver() {
        // With scroll checking on, each layout pass and scroll re-tests visibility, so the key
        // limiter's timer only runs while the view overlaps the screen.
        if (currentModel.checkScroll) {
            ViewTreeObserver viewTreeObserver = getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (checkIfShownInScreen()) {
                        adWorker().getKeyLimiter().resumeTimer();
                    } else {
                        adWorker().getKeyLimiter().pauseTimer();
                    }
                }
            });
            viewTreeObserver.addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (checkIfShownInScreen()) {
                        adWorker().getKeyLimiter().resumeTimer();
                    } else {
                        adWorker().getKeyLimiter().pauseTimer();
                    }
                }
            });
        }

        // The switch subscription is only set up when the manager is not already in LOW mode; it
        // observes on RxSchedulers.io(), so switchMode runs on that scheduler rather than the main
        // thread.
        if (NativeAdManagerMulti.getInstance().getCurrentNativeMode() != NativeMode.LOW) {
            if (switchModeDisposable == null || switchModeDisposable.isDisposed()) {
                switchModeDisposable = RxBus.getInstance().toObservable(AdSwitchModeEvent.class)
                        .observeOn(RxSchedulers.io())
                        .hide()
                        .subscribe(event -> {
                            if (event.flag == NativeMode.LOW) {
                                // Disposing before switching means a single LOW event is acted on,
                                // and later LOW events are ignored by this view.
                                if (switchModeDisposable != null && !switchModeDisposable.isDisposed()) {
                                    switchModeDisposable.dispose();
                                }
                                switchMode(NativeMode.LOW);
                            }
                        });
            }
        }
    }

    /**
     * Builds the ad view when none exists and a layout is configured, or rebuilds it when the
     * existing one was made with a context other than the manager's cache context; with no layout
     * (-1) and no view it returns null.
     */
    private NativeAdmobView getAdmobView() {
        if ((currentModel.nativeAdmobView == null && currentModel.admobLayout != -1) ||
                (currentModel.nativeAdmobView != null && currentModel.nativeAdmobView.getContext() != NativeAdManagerMulti.getInstance().getCacheContext())) {
            currentModel.nativeAdmobView = new NativeAdmobView(NativeAdManagerMulti.getInstance().getCacheContext(), currentModel.admobLayout);
        }
        return currentModel.nativeAdmobView;
    }

    /**
     * Each subscription is created only when absent or disposed, so the repeated calls from init,
     * onAttachedToWindow and switchMode never stack duplicate subscribers; errors are swallowed by
     * empty handlers.
     */
    private void registerEvent() {
        NativeModelMulti model = currentModel;
        if (model == null) {
            return;
        }
        if (model.adLoadedDisposable == null || model.adLoadedDisposable.isDisposed()) {
            currentModel.adLoadedDisposable = RxBus.getInstance().toObservable(AdLoadedEvent.class)
                    .filter(adLoadedEvent -> {
                        AdTouchPredicate predicate = currentModel.predicate;
                        return predicate == null || predicate.shouldTouch();
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .hide()
                    .filter(event -> ObjectsCompat.equals(event.adId, currentModel.admobId))
                    .subscribe(e -> handleLoadedEvent(e),  e -> {});
        }

        if (currentModel.adClickedDisposable == null || currentModel.adClickedDisposable.isDisposed()) {
            currentModel.adClickedDisposable = RxBus.getInstance().toObservable(AdClickedEvent.class)
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(event -> ObjectsCompat.equals(event.id, currentModel.admobId))
                    .subscribe(adClickedEvent -> handleClickedEvent(adClickedEvent),  e -> {});
        }

        if (currentModel.adClosedDisposable == null || currentModel.adClosedDisposable.isDisposed()) {
            currentModel.adClosedDisposable = RxBus.getInstance().toObservable(AdCloseEvent.class)
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(event -> ObjectsCompat.equals(event.id, currentModel.admobId))
                    .subscribe(adCloseEvent -> handleClosedEvent(adCloseEvent),  e -> {});
        }

        // Init events carry no id filter, so any AdInitEvent triggers a forced request when
        // auto-request is enabled.
        if (currentModel.initDisposable == null || currentModel.initDisposable.isDisposed()) {
            currentModel.initDisposable = RxBus.getInstance().toObservable(AdInitEvent.class)
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            adInitEvent -> {
                                if (currentModel.isAutoRequest) {
                                    requestForce();
                                }
                            }, e -> {});
        }
    }

    private void handleLoadedEvent(AdLoadedEvent event) {
        // A one-show view that is already displaying an ad filled with type 2 ignores further
        // loads until a click or refresh clears currentShowId.
        if (currentModel.isOneShow && currentModel.currentShowId != null && currentModel.adFilledType == 2) {
            return;
        }
        try {
            if (ObjectsCompat.equals(event.adId, currentModel.admobId)) {
                if (currentModel.admobLayout == -1) {
                    return;
                }
                // A flag of 4 is reported as a load failure; any other flag is passed on as the
                // filled type stored by fillAdmobNative.
                if (event.flag == 4) {
                    if (callback != null) {
                        callback.onAdLoadFail();
                    }
                } else {
                    fillAdmobNative(event.flag);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleClickedEvent(AdClickedEvent adClickedEvent) {
        // Clearing the show id lets a one-show view accept the next loaded ad.
        currentModel.currentShowId = null;
        if (callback != null) {
            callback.onClickedAd();
        }
    }

    private void handleClosedEvent(AdCloseEvent adCloseEvent) {
        if (callback != null) {
            callback.onAdClosed();
        }
    }


    /**
     * Lazily creates the worker for the current model and caches it there; the key limiter gets
     * inScreenTime and cacheTime in milliseconds and is only created when cacheTime is not
     * negative.
     */
    protected final NativeAdWorkerMulti adWorker() {
        if (currentModel.adWorker != null) {
            return currentModel.adWorker;
        }
        RateLimiterMultiMode<String> keyLimiter = null;
        if (currentModel.cacheTime >= 0) {
            keyLimiter = new RateLimiterMultiMode<>(currentModel.inScreenTime, currentModel.cacheTime, TimeUnit.MILLISECONDS);
        }
        if (currentModel.slotId == null && currentModel.admobId == null) {
            throw new IllegalArgumentException("native init failed: reseon: slotId, admobId, facebookId all null");
        }
        currentModel.adWorker = NativeAdManagerMulti.getInstance().getAdWorker(currentModel.slotId, currentModel.admobId, keyLimiter);
        return currentModel.adWorker;
    }

    /**
     * whether current ad mob native ad is cached or not
     */
    public final boolean hasLoaded() {
        NativeAdWorkerMulti adWorker = adWorker();
        // This check only matters if the manager's getAdWorker returns null, since adWorker()
        // itself either returns a worker or throws.
        if (adWorker == null) {
            return false;
        }
        return adWorker.hasLoadedAd();
    }

    /**
     * check if the native ad is shown in the current screen
     */
    public boolean checkIfShownInScreen() {
        // Only the vertical range is tested against the root view's drawing rect: with a rect from
        // 0 to 1920, a view at y 1900 with height 300 counts as shown, while one at y 2000 does
        // not.
        if (getVisibility() == VISIBLE) {
            Rect localRect = new Rect();
            getRootView().getDrawingRect(localRect);
            int[] location = new int[2];
            getLocationOnScreen(location);
            int viewHeight = getHeight();
            if (location[1] <= localRect.bottom && viewHeight + location[1] >= localRect.top) {
                return true;
            }
        }
        return false;
    }

    // set up show entrance
    public void setShowEntrance(String entrance) {
        try {
            this.showEntrance = entrance;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only the current model's ids change; an already cached worker is kept, because adWorker()
     * returns it without rebuilding.
     */
    public void setAdId(String slotId, String admobId) {
        currentModel.slotId = slotId;
        currentModel.admobId = admobId;
    }

    /**
     * Stored on the current model only, so after a switch to the low model the predicate no longer
     * applies.
     */
    public void setPredicate(AdTouchPredicate predicate) {
        currentModel.predicate = predicate;
    }

    @Deprecated
    public void setAdmobView(NativeAdmobView admobView) {
        try {
            // When the old view is attached, it is swapped in place and refilled if an ad is
            // available; otherwise the new view is just stored for the next fill.
            if (currentModel.nativeAdmobView != null && currentModel.nativeAdmobView.getParent() != null) {
                removeAllViews();
                currentModel.nativeAdmobView = admobView;
                if (getAdmobAd() != null) {
                    addView(currentModel.nativeAdmobView);
                    currentModel.nativeAdmobView.fillAd(getAdmobAd(), currentModel.isCircleIcon);
                }
            } else {
                currentModel.nativeAdmobView = admobView;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setNativeButtonColor(int id) {
        // The id is a background resource applied to the layout's call-to-action view; a layout
        // without that view leads to an exception that is caught and printed.
        try {
            if (getAdmobView() != null) {
                View button = getAdmobView().findViewById(R.id.ad_call_to_action);
                button.setBackgroundResource(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * called after an ad view has been inserted into this view,
     * override this method to customize the inserted view
     */
    @CallSuper
    protected void onPostInflateAdView(View view, Object ad) {
        // First-inflate work, the callback and holder removal, happens once per model, because the
        // flag is cleared after the event is posted.
        if (currentModel.isFirstInflateAd) {
            if (callback != null) {
                callback.onFirstShowAd();
            }
            // by default: if a holder id is set up, the holder view is removed after ad loaded successfully
            // the holder is looked up in this view's parent
            if (currentModel.placeHolderId != -1) {
                replaceHolderView();
            }
        }
        // The inflate event is posted on every new ad and carries whether it was the first, read
        // before the flag is reset.
        RxBus.getInstance().post(AdInflateEvent.getEvent(currentModel.slotId, currentModel.currentShowId, currentModel.isFirstInflateAd));
        currentModel.isFirstInflateAd = false;
    }


    private void fillAdmobNative(int adFilledType) {
        NativeAd nativeAd = getAdmobAd();
        if (nativeAd != null) {
            // The ad view is removed and re-added on each loaded event so it sits in this layout
            // with the configured size before being filled.
            removeAllViews();
            NativeAdmobView adView = getAdmobView();

            currentModel.adFilledType = adFilledType;
            if (adView != null) {
                if (currentModel.isFullLayout) {
                    addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                } else {
                    addView(adView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                adView.fillAd(nativeAd, currentModel.isCircleIcon);

                // Refilling with the same ad instance stops here, so the ad is neither destroyed
                // nor reported as a new inflate.
                if (currentModel.currentAd == nativeAd) {
                    return;
                }
                // The previous ad must be destroyed before currentAd is overwritten, since
                // destoryCurrentAd reads currentAd.
                destoryCurrentAd();

                currentModel.currentAd = nativeAd;
                currentModel.currentShowId = currentModel.admobId;
                onPostInflateAdView(adView, nativeAd);
            }
        }
    }

    private void desotryAd() {

    }

    private void destoryCurrentAd() {
        // Only NativeAd instances are destroyed; any other stored object is left as is.
        Object currentAd = currentModel.currentAd;
        if (currentAd instanceof NativeAd) {
            ((NativeAd) currentAd).destroy();
        }
    }


    /**
     * Releases the current model's ad view, removes the children and disposes the current model's
     * event subscriptions; it is also reached from onPause when the activity is finishing.
     */
    public void destory() {
        if (currentModel.nativeAdmobView != null) {
            currentModel.nativeAdmobView.destory();
        }
        removeAllViews();
        unregisterEvent();
    }

    @Override
    public int hashCode() {
        // This hash is the key this view reports to the manager's attached-status tracking, and it
        // includes showEntrance, so attach and detach use the same key only if showEntrance is not
        // changed in between.
        return ObjectsCompat.hash(TAG, showEntrance);
    }


    /*************** lifecycle *******************/

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscriptions are registered again here because onDetachedFromWindow disposed them.
        registerEvent();
        // startRefresh may switch this view to the low model, so the calls that follow can already
        // act on the new model.
        startRefresh();
        registerLifecycler();
        setViewAttachedStatus(true);
        adWorker().setShowEntrance(showEntrance);
        adWorker().getKeyLimiter().resumeTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopRefresh();
        // The switch-mode subscription is separate and is not disposed by unregisterEvent.
        unregisterEvent();
        unregisterLifecycler();
        setViewAttachedStatus(false);
        // The timer is paused only when the manager reports no attached view after this view's
        // entry is set to false.
        if (!NativeAdManagerMulti.getInstance().getViewAttachedStatus()) {
            adWorker().getKeyLimiter().pauseTimer();
        }
        super.onDetachedFromWindow();
    }

    private void unregisterEvent() {
        // Only the current model's subscriptions are disposed; those of another model are left
        // untouched.
        if (currentModel.adLoadedDisposable != null && !currentModel.adLoadedDisposable.isDisposed()) {
            currentModel.adLoadedDisposable.dispose();
        }
        if (currentModel.adClickedDisposable != null && !currentModel.adClickedDisposable.isDisposed()) {
            currentModel.adClickedDisposable.dispose();
        }
        if (currentModel.adClosedDisposable != null && !currentModel.adClosedDisposable.isDisposed()) {
            currentModel.adClosedDisposable.dispose();
        }
        if (currentModel.initDisposable != null && !currentModel.initDisposable.isDisposed()) {
            currentModel.initDisposable.dispose();
        }
    }

    /**
     * Every model that already has a worker is told, not just the current one.
     */
    private void setViewAttachedStatus(boolean attached) {
        NativeAdManagerMulti.getInstance().setViewAttachedStatus(hashCode(), attached);
        if (lowModel != null && lowModel.adWorker != null) {
            lowModel.adWorker.setViewHasAttachedToWindow(attached);
        }
        if (mediumModel != null && mediumModel.adWorker != null) {
            mediumModel.adWorker.setViewHasAttachedToWindow(attached);
        }
        if (highModel != null && highModel.adWorker != null) {
            highModel.adWorker.setViewHasAttachedToWindow(attached);
        }
    }


    private void replaceHolderView() {
        try {
            if (getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) getParent();
                // The holder is looked up anywhere in the parent's subtree, and only the first
                // match is removed.
                View holder = parent.findViewById(currentModel.placeHolderId);
                if (holder != null) {
                    parent.removeView(holder);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /************** auto fetch starts ********/

    private void startRefresh() {
        // When the manager has moved to LOW and this view has not, it switches instead; switchMode
        // calls startRefresh again for the low model.
        Integer currentMode = NativeAdManagerMulti.getInstance().getCurrentNativeMode();
        if (!Objects.equals(currentMode, this.currentMode) && currentMode == NativeMode.LOW) {
            switchMode(currentMode);
            return;
        }

        if (currentModel.refreshDisposable != null && !currentModel.refreshDisposable.isDisposed()) {
            return;
        }

        // The first tick comes after 10 s and later ones every cacheTime plus 1 s: with cacheTime
        // 30000, ticks fire at 10 s, 41 s and 72 s, each requesting only when shouldFetch passes.
        if (currentModel.isAutoRefresh && currentModel.cacheTime > 0) {
            currentModel.refreshDisposable = Observable.interval(10000, currentModel.cacheTime + 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .filter(aLong -> shouldFetch())
                    .subscribe(along -> {
                        currentModel.currentShowId = null; // reset show id
                        requestForce();
                    },  e -> {});
        }
    }


    private void stopRefresh() {
        if (currentModel.refreshDisposable != null && !currentModel.refreshDisposable.isDisposed()) {
            currentModel.refreshDisposable.dispose();
        }
    }

    /**
     * All checks must pass: attached, context present, lifecycle at least RESUMED (or the screen
     * on when no lifecycle is found), the worker's timer allowing a fetch, visible on screen and
     * the manager reporting an attached view; any exception yields false.
     */
    private boolean shouldFetch() {
        try {
            if (ViewCompat.isAttachedToWindow(this)) {
                if (getContext() == null) {
                    return false;
                }
                Lifecycle lifecycle = getLifecycle();
                // without a lifecycle owner, fall back to the screen state
                if (lifecycle != null) {
                    if (!lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                        return false;
                    }
                } else if (!Helper.isScreenOn(getContext())) {
                    return false;
                }

                if (!adWorker().timerShouldFetch()) {
                    return false;
                }

                if (!checkIfShownInScreen()) {
                    return false;
                }
                return NativeAdManagerMulti.getInstance().getViewAttachedStatus();
            }
            return false;
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Only LOW is handled: the old model's subscriptions and refresh are stopped and its id reset
     * in its limiter while it is still current, then the low model becomes current and every later
     * adWorker() call resolves against it.
     */
    private void switchMode(@NativeMode Integer toMode) {
        if (toMode.intValue() == NativeMode.LOW) {
            unregisterEvent();
            stopRefresh();
            adWorker().getKeyLimiter().reset(currentModel.admobId);
            setCurrentModel(toMode);
            adWorker().getKeyLimiter().record(currentModel.admobId);
            adWorker().fetchAd(false, currentModel.admobLayout != -1);
            registerEvent();
            startRefresh();
        }
    }

    private void registerLifecycler() {
        try {
            // The lifecycle is resolved again on each call, so registration and removal reach the
            // same owner only if the parent and context are unchanged.
            Lifecycle lifecycle = getLifecycle();
            if (lifecycle != null) {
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

    /**
     * The lookup order is the parent, then the context itself, then the activity found by
     * unwrapping the context.
     */
    private Lifecycle getLifecycle() {
        if (getParent() instanceof LifecycleOwner) {
            return ((LifecycleOwner) getParent()).getLifecycle();
        } else if (getContext() instanceof LifecycleOwner) {
            return ((LifecycleOwner) getContext()).getLifecycle();
        } else if (getActivity() instanceof LifecycleOwner) {
            return ((LifecycleOwner) getActivity()).getLifecycle();
        }
        return null;
    }

    /**
     * Walks the ContextWrapper chain through getBaseContext until it finds an Activity; it returns
     * null when the chain ends without one.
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

    /**** life cycle *****/


    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        // Restarts the refresh that onStop disposed, and resumes the timer only while the manager
        // reports an attached view.
        startRefresh();
        if (NativeAdManagerMulti.getInstance().getViewAttachedStatus()) {
            adWorker().getKeyLimiter().resumeTimer();
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        // Unlike onStart, onResume resumes the timer without checking the attached status.
        adWorker().getKeyLimiter().resumeTimer();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        // The view is destroyed only when the activity is finishing; a plain pause keeps the ad
        // and its subscriptions.
        if (getActivity() != null && getActivity().isFinishing()) {
            destory();
        }
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        // Stopping pauses both the interval refresh and the key limiter's timer; onStart restarts
        // them.
        stopRefresh();
        adWorker().getKeyLimiter().pauseTimer();
    }

    /**** life cycle *****/


    public static class CallbackAdapter implements Callback {

        @Override
        public void onAdLoadFail() {

        }

        @Override
        public void onFirstShowAd() {

        }

        @Override
        public void onClickedAd() {

        }

        @Override
        public void onAdClosed() {

        }
    }

    /**
     * As invoked by this class, each callback arrives from a subscription observed on the main
     * thread.
     */
    public interface Callback {
        void onAdLoadFail();

        void onFirstShowAd();

        void onClickedAd();

        void onAdClosed();
    }

    public void preloadAd() {
        // Unlike hasLoaded, this calls the worker without a null check.
        NativeAdWorkerMulti adWorker = adWorker();
        adWorker.preloadAd();
    }

    public void fetchAd() {
        // Both fetch paths stamp lastFetchTime before delegating; the second fetch argument is
        // true only when an AdMob layout is configured.
        currentModel.lastFetchTime = System.currentTimeMillis();
        adWorker().fetchAd(false, currentModel.admobLayout != -1);
    }

    public void requestForce() {
        currentModel.lastFetchTime = System.currentTimeMillis();
        adWorker().requestForce();
    }

    public NativeAd getAdmobAd() {
        // adWorker() caches the worker on the model, so the second call returns the same instance.
        if (adWorker() == null) {
            return null;
        }
        return adWorker().getAdmobNativeAd();
    }


    /**
     * Consulted for each loaded event before it reaches the main thread; returning false drops
     * that event.
     */
    public interface AdTouchPredicate {
        boolean shouldTouch();
    }
}
