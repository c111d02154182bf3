/*
 * Shows a Google Mobile Ads native ad, obtained through a shared NativeAdManager, inside a
 * FrameLayout configured from XML attributes. Construction reads the attributes, resolves the ad
 * unit id from the slot and subscribes to RxBus load, click and close events filtered by that id.
 * A matching load event inflates a NativeAdmobView and swaps the new ad in. Attaching to a window
 * re-subscribes, starts the periodic refresh timer and observes the nearest Lifecycle: start and
 * stop switch refresh on and off, and pause or destroy on a finishing activity tear the view down,
 * while Callback reports first show, load failure, clicks and closes.
 */
package com.vellaria.ad.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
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
import com.vellaria.ad.event.AdLoadedEvent;
import com.vellaria.ad.manager.BidIntersAdManager;
import com.vellaria.ad.manager.VellaRiaAd;
import com.vellaria.ad.manager.NativeAdManager;
import com.vellaria.ad.util.Helper;
import com.vellaria.ad.util.RateLimiter;

import com.velritia.collage.rx.RxBus;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import schedulers.RxSchedulers;

import java.util.concurrent.TimeUnit;

public class NativeView extends FrameLayout implements DefaultLifecycleObserver {

    private final String TAG = "NativeView";
    private String slotId;
    private String admobId;
    private @LayoutRes int admobLayout;

    /**
     * Milliseconds; -1 means unset and is replaced by the manager's default in init when a slot id
     * exists. A negative value means no RateLimiter, and zero or less disables the refresh timer.
     */
    private long cacheTime;

    private boolean hasManualRequest = false;
    private boolean isAutoRequest = false;
    private boolean isAutoRefresh = false;
    private boolean isCircleIcon = false;
    /**
     * Re-applied to the manager on every adManager() call, so a shared manager carries this view's
     * setting.
     */
    private boolean isOneShow = true;
    private String showEntrance = "";
    /**
     * Set to admobId when a new ad is inflated and cleared on click and before each forced
     * refresh; it is sent along in AdInflateEvent.
     */
    private String currentShowId = null;
    private boolean isFirstInflateAd = true;

    private boolean isFullLayout = false;
    private int placeHolderId = -1;

    private Disposable adLoadedDisposable;
    private Disposable adClickedDisposable;
    private Disposable adClosedDisposable;
    private Disposable refreshDisposable;

    private NativeAdManager adManager;
    private NativeAdmobView nativeAdmobView;
    private Object currentAd;

    /**
     * Last load flag that produced an inflated ad; flag 4 never reaches here because it is handled
     * as a failure.
     */
    private int adFilledType = 3;

    private Callback callback;

    /**
     * The default lets every load event through; setting null also lets every event through,
     * because the filter checks for null first.
     */
    private AdTouchPredicate predicate = () -> true;

    /**
     * Start time of the last fetch, used by autoRefresh to compute its first delay; while it is 0
     * that first delay is 0.
     */
    private long lastFetchTime;

    public void setPredicate(AdTouchPredicate predicate) {
        this.predicate = predicate;
    }

    public interface AdTouchPredicate {
        boolean shouldTouch();
    }

    public NativeView(@NonNull Context context) {
        this(context, null);
    }

    public NativeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes must be read before init, because init depends on slotId, cacheTime and
     * isAutoRequest.
     */
    public NativeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
        init();
    }


    /**
     * Without a slot_id attribute no manager is created here, and later adManager() calls throw
     * until setAdId supplies an id.
     */
    private void init() {
        if (slotId != null) {
            admobId = VellaRiaAd.getNativeAdId(slotId);
            NativeAdManager manager = initAdManager();
            manager.setShowEntrance(showEntrance);

            // The manager above was built while cacheTime was still -1, so it got no RateLimiter;
            // the default read here only drives the refresh timer.
            if (cacheTime == -1) {
                cacheTime = manager.getCacheTime();
            }
        }

        registerEvent();
        // auto_request fetches immediately with ensureLoad true.
        if (isAutoRequest) {
            fetchAdInner();
        }
    }



    /**
     * Lazily creates the manager; initAdManager throws IllegalArgumentException when both slotId
     * and admobId are null.
     */
    protected final NativeAdManager adManager() {
        if (adManager != null) {
            adManager.setIsOneShow(isOneShow);
            return adManager;
        }
        return initAdManager();
    }

    private NativeAdManager initAdManager() {
        // A cacheTime of 0 still builds a limiter, with a zero window; only negative values skip
        // it.
        RateLimiter<String> rateLimiter  = cacheTime >= 0 ? new RateLimiter<>(cacheTime, TimeUnit.MILLISECONDS) : null;
        if (slotId == null && admobId == null) {
            throw new IllegalArgumentException("native init failed: reason: slotId admobId both null");
        }

        adManager = NativeAdManager.getInstance(slotId, admobId, rateLimiter);
        adManager.setIsOneShow(isOneShow);
        return adManager;
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.NativeView);
        // -1 means no layout: load events are then ignored, and fetchAd tells the manager that no
        // layout exists.
        admobLayout = array.getResourceId(R.styleable.NativeView_admob_layout, -1);
        // The attribute is in seconds, so 30 becomes 30000 ms; the -1 sentinel is left unscaled.
        cacheTime = array.getInt(R.styleable.NativeView_cache_time, -1);
        if (cacheTime != -1) {
            cacheTime *= 1000L;
        }
        isAutoRequest = array.getBoolean(R.styleable.NativeView_auto_request, false);
        // auto_refresh defaults to true, unlike the other boolean attributes.
        isAutoRefresh = array.getBoolean(R.styleable.NativeView_auto_refresh, true);
        isCircleIcon = array.getBoolean(R.styleable.NativeView_circle_icon, false);
        isFullLayout = array.getBoolean(R.styleable.NativeView_full_layout, false);
        slotId = array.getString(R.styleable.NativeView_slot_id);
        placeHolderId = array.getResourceId(R.styleable.NativeView_holder_id, -1);
        isOneShow = array.getBoolean(R.styleable.NativeView_one_show, true);
        // getString returns null when the attribute is absent, so showEntrance can become null
        // despite its "" initializer.
        showEntrance = array.getString(R.styleable.NativeView_show_entrance);
        array.recycle();
    }

    private void registerEvent() {
        // Each subscription is created only if missing or disposed, so repeated attach calls do
        // not double-subscribe. An error is swallowed and ends that subscription, and the next
        // registerEvent call resubscribes. The predicate filter runs on the posting thread, before
        // the switch to the main thread.
        if (adLoadedDisposable == null || adLoadedDisposable.isDisposed()) {
            adLoadedDisposable = RxBus.getInstance()
                    .toObservable(AdLoadedEvent.class)
                    .filter(adLoadedEvent -> predicate == null || predicate.shouldTouch())
                    .observeOn(AndroidSchedulers.mainThread())
                    .hide()
                    .filter(event -> ObjectsCompat.equals(event.adId, admobId))
                    .subscribe(this::handleLoadedEvent, throwable -> {
                    });
        }

        if (adClickedDisposable == null || adClickedDisposable.isDisposed()) {
            adClickedDisposable = RxBus.getInstance()
                    .toObservable(AdClickedEvent.class)
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(event -> ObjectsCompat.equals(event.id, admobId))
                    .subscribe(this::handleClickedEvent, throwable -> {
                    });
        }

        if (adClosedDisposable == null || adClosedDisposable.isDisposed()) {
            adClosedDisposable = RxBus.getInstance()
                    .toObservable(AdCloseEvent.class)
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(event -> ObjectsCompat.equals(event.id, admobId))
                    .subscribe(this::handleClosedEvent, throwable -> {

                    });
        }
    }

    private void handleClosedEvent(AdCloseEvent event) {
        if (callback != null) {
            callback.onAdClosed();
        }
    }

    /**
     * The id is checked again here even though the stream already filters on it. Flag 4 is treated
     * as a load failure, and any other flag inflates the manager's current ad; exceptions are
     * printed rather than allowed to end the subscription.
     */
    private void handleLoadedEvent(AdLoadedEvent event) {
        try {
            if (!ObjectsCompat.equals(event.adId, admobId)) {
                return;
            }
            if (admobLayout == -1) {
                return;
            }

            // This local hides the field; the field is updated only in fillAdmobNative, once an ad
            // is actually present.
            int adFilledType = event.flag;
            if (adFilledType == 4) {
                if (callback != null) {
                    callback.onAdLoadFail();
                }
                return;
            }
            fillAdmobNative(adFilledType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleClickedEvent(AdClickedEvent event) {
        currentShowId = null;
        if (callback != null) {
            callback.onClickedAd();
        }
    }

    /**
     * Also stops the refresh timer, so a detached view does not keep forcing requests.
     */
    private void unregisterEvent() {
        if (adLoadedDisposable != null && !adLoadedDisposable.isDisposed()) {
            adLoadedDisposable.dispose();
        }
        if (adClickedDisposable != null && !adClickedDisposable.isDisposed()) {
            adClickedDisposable.dispose();
        }
        if (adClosedDisposable != null && !adClosedDisposable.isDisposed()) {
            adClosedDisposable.dispose();
        }

        stopRefresh();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void preloadAd() {
        adManager().preloadAd();
    }

    /**
     * The second argument tells the manager whether this view has a layout to show the ad in.
     */
    public void fetchAd() {
        this.lastFetchTime = System.currentTimeMillis();
        hasManualRequest = true;
        adManager().fetchAd(false, admobLayout != -1);
    }

    public void fetchAd(boolean ensureLoad) {
        this.lastFetchTime = System.currentTimeMillis();
        hasManualRequest = true;
        adManager().fetchAd(ensureLoad, admobLayout != -1);
    }

    public void requestForce() {
        this.lastFetchTime = System.currentTimeMillis();
        hasManualRequest = true;
        adManager().requestForce();
    }

    private void fetchAdInner() {
        fetchAd(true);
    }

    /**
     * Builds the ad view when none exists and a layout is set, or rebuilds it when
     * NativeAdManager's cache context has changed. It returns null when no layout is set and no
     * view exists yet.
     */
    private NativeAdmobView getAdmobView() {
        if (nativeAdmobView == null && admobLayout != -1 || (nativeAdmobView != null && nativeAdmobView.getContext() != NativeAdManager.getCacheContext())) {
            nativeAdmobView = new NativeAdmobView(NativeAdManager.getCacheContext(), admobLayout);
        }
        return nativeAdmobView;
    }

    /**
     * Does nothing when the manager holds no ad. Otherwise it re-adds and refills the ad view
     * every time, but when the same NativeAd object is already current it stops there, so the
     * previous ad is not destroyed and the inflate callbacks do not fire twice.
     */
    private void fillAdmobNative(int flag) {
        NativeAd nativeAd = getAdmobAd();
        if (nativeAd != null) {
            removeAllViews();
            NativeAdmobView nativeAdmobView = getAdmobView();
            adFilledType = flag;

            if (nativeAdmobView != null) {
                if (isFullLayout) {
                    addView(nativeAdmobView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                } else {
                    addView(nativeAdmobView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                nativeAdmobView.fillAd(nativeAd, isCircleIcon);
                if (currentAd == nativeAd) {
                    return;
                }
                // The previous NativeAd is destroyed only once a different one replaces it.
                destoryCurrentAd();
                currentAd = nativeAd;
                currentShowId = admobId;
                onPostInflateAdView(nativeAdmobView, nativeAd);
            }
        }
    }

    private void destoryCurrentAd() {
        if (currentAd instanceof NativeAd) {
            ((NativeAd) currentAd).destroy();
        }
    }

    /**
     * Detaches the content and disposes all subscriptions; a later attach registers events and the
     * timer again.
     */
    public void destory() {
        if (nativeAdmobView != null) {
            nativeAdmobView.destory();
        }
        removeAllViews();
        unregisterEvent();
    }

    public NativeAd getAdmobAd() {
        if (adManager() == null) {
            return null;
        }
        return adManager().getAdmobNativeAd();
    }

    /**
     * Subclasses must call super. The first inflate fires onFirstShowAd and removes the
     * placeholder, and every inflate posts AdInflateEvent with the first-inflate flag before that
     * flag is cleared.
     */
    @CallSuper
    protected void onPostInflateAdView(View realAdView, Object adObject) {
        if (isFirstInflateAd) {
            if (callback != null) {
                callback.onFirstShowAd();
            }
            if (placeHolderId != -1) {
                replaceHolderView();
            }
        }
        RxBus.getInstance().post(AdInflateEvent.getEvent(slotId, currentShowId, isFirstInflateAd));
        isFirstInflateAd = false;
    }

    /**
     * The placeholder is searched for among the parent's descendants by id, so it only works while
     * this view has a ViewGroup parent.
     */
    private void replaceHolderView() {
        try {
            if (getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) getParent();
                View child = parent.findViewById(placeHolderId);
                if (child != null) {
                    parent.removeView(child);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final boolean hasLoaded() {
        NativeAdManager manager = adManager();
        if (manager == null) return false;

        return manager.hasLoadedAd();
    }

    /**
     * Returns true only when ads are not blocked, the layout is full, the manager says it is not
     * yet time to request, no ad has had an impression, the bid check passes (when asked for) and
     * a loaded ad exists; the checks run in that order and return at the first failure.
     */
    public boolean canShowFullScreenAd(boolean checkBidReq) {
        if (VellaRiaAd.isBlockAds()) {
            return false;
        }
        if (!isFullLayout) {
            return false;
        }
        if (adManager().shouldTimeRequestAd(admobId)) {
            return false;
        }
        if (adManager().isHasImpressionAd()) {
            return false;
        }
        if (checkBidReq && !BidIntersAdManager.getInstance().shouldShow()) {
            return false;
        }
        return getAdmobAd() != null;
    }

    /**
     * Requires attachment, a context and the manager reporting that it is time to request. After
     * that it requires a Lifecycle of at least RESUMED, or the screen being on when no Lifecycle
     * is found; any exception yields false.
     */
    private boolean shouldFetch() {
        try {
            if (!ViewCompat.isAttachedToWindow(this)) {
                return false;
            }
            if (getContext() == null) {
                return false;
            }
            if (!adManager().shouldTimeRequestAd(admobId)) {
                return false;
            }

            Lifecycle lifecycle = getLifecycle();
            if (lifecycle != null) {
                return lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
            }
            return Helper.isScreenOn(getContext());
        } catch (Exception e) {

        }

        return false;
    }

    /**
     * Unwraps ContextWrapper layers until an Activity is found, returning null if the chain ends
     * first.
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
     * Checks the parent, then the context, then the unwrapped activity, using the first
     * LifecycleOwner it finds.
     */
    private Lifecycle getLifecycle() {
        if (getParent() instanceof LifecycleOwner) {
            return ((LifecycleOwner) getParent()).getLifecycle();
        }
        if (getContext() instanceof LifecycleOwner) {
            return ((LifecycleOwner) getContext()).getLifecycle();
        }
        if (getActivity() instanceof LifecycleOwner) {
            return ((LifecycleOwner) getActivity()).getLifecycle();
        }
        return null;
    }

    /**
     * Order: event subscriptions, then the refresh timer, then the lifecycle observer, whose
     * onStart would otherwise call startRefresh again.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerEvent();
        startRefresh();
        registerLifecycler();
    }

    @Override
    protected void onDetachedFromWindow() {
        unregisterEvent();
        unregisterLifecycler();
        super.onDetachedFromWindow();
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

    public void stopRefresh() {
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
        }

    }

    /**
     * Does nothing while a timer is running, when auto_refresh is off or when cacheTime is zero or
     * less.
     */
    private void startRefresh() {
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            return;
        }

        if (!isAutoRefresh) {
            return;
        }
        if (cacheTime <= 0) return;
        autoRefresh();
    }

    // First tick once the cache time since the last fetch has passed, then poll; a request is forced only while the view is visible
    private void autoRefresh() {
        // Example: with cacheTime 30000 and the last fetch 5000 ms ago, the first tick comes after
        // max(30000 + 1000 - 5000, 0) = 26000 ms and the rest every 40000 ms. Each tick that
        // passes shouldFetch clears currentShowId and calls requestForce, which resets
        // lastFetchTime.
        refreshDisposable = Observable.interval(Math.max(cacheTime + 1000L - (System.currentTimeMillis() - lastFetchTime), 0), cacheTime + 10000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .filter(aLong -> shouldFetch())
                .subscribe(aLong -> {
                    currentShowId = null;
                    requestForce();
                }, throwable -> {
                });
    }


    /**
     * The field is updated even if adManager() throws (both ids null), because that exception is
     * caught and printed.
     */
    public void setShowEntrance(String showEntrance) {
        try {
            this.showEntrance = showEntrance;
            adManager().setShowEntrance(showEntrance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only swaps the ids; an already created adManager is kept, but the event filters compare
     * against the new admobId from now on.
     */
    public void setAdId(String slotId, String admobId) {
        this.slotId = slotId;
        this.admobId = admobId;
    }

    public String getShowEntrance() {
        return showEntrance;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        startRefresh();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {

    }

    /**
     * Tears down only when the activity is finishing, so pausing for a dialog or another screen
     * keeps the ad.
     */
    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        if (getActivity() != null && getActivity().isFinishing()) {
            destory();
        }
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        // Pairs with onStart, so no refresh ticks run while the owner is stopped.
        stopRefresh();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (getActivity() != null && getActivity().isFinishing()) {
            destory();
        }
    }


    /**
     * Same as startRefresh but ignores auto_refresh, so callers can start the timer on views that
     * have it turned off.
     */
    public void startRefreshOuter() {
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            return;
        }

        if (cacheTime <= 0) return;
        autoRefresh();
    }


    /**
     * No-op implementation, so callers override only the events they need.
     */
    public static class CallbackAdapter implements Callback {

        @Override
        public void onFirstShowAd() {

        }

        @Override
        public void onAdLoadFail() {

        }

        @Override
        public void onClickedAd() {

        }

        @Override
        public void onAdClosed() {

        }
    }


    /**
     * Called on the main thread from the event subscriptions, and from onPostInflateAdView for
     * onFirstShowAd.
     */
    public interface Callback {

        void onFirstShowAd();

        void onAdLoadFail();

        void onClickedAd();

        void onAdClosed();

    }
}
