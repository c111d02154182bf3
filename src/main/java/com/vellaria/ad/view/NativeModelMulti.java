/*
 * A plain mutable holder with public fields and no logic; NativeViewMulti keeps one per tier and
 * reads and writes its fields directly.
 */
package com.vellaria.ad.view;

import com.vellaria.ad.manager.NativeAdWorkerMulti;

import io.reactivex.disposables.Disposable;

/** The state NativeViewMulti keeps per ad tier (high and low ad unit). */
public class NativeModelMulti {
    public String admobId;
    public String slotId;
    /**
     * -1 marks "not set" here, and cacheTime and placeHolderId use -1 the same way.
     */
    public int admobLayout = -1;
    public long inScreenTime;
    public long cacheTime = -1;
    public long lastFetchTime;
    public boolean isAutoRequest;
    public boolean isAutoRefresh;
    public boolean isCircleIcon;
    public boolean isFullLayout;
    public boolean isOneShow;
    public boolean checkScroll;
    public int placeHolderId = -1;
    public String showEntrance;

    public NativeAdWorkerMulti adWorker;
    public NativeAdmobView nativeAdmobView;

    /**
     * These are subscriptions that the owning view has to dispose when the tier is torn down,
     * because nothing in this class disposes them.
     */
    public Disposable adLoadedDisposable;
    public Disposable adClickedDisposable;
    public Disposable adClosedDisposable;
    public Disposable initDisposable;
    public Disposable refreshDisposable;

    public NativeViewMulti.AdTouchPredicate predicate;
    public String currentShowId;
    public int adFilledType = 3;
    public Object currentAd;
    public boolean isFirstInflateAd = true;
}
