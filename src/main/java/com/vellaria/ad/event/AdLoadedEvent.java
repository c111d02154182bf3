package com.vellaria.ad.event;

/** A native ad slot's load result, posted by the ad managers to the views showing that slot. */
public class AdLoadedEvent {
    /** A cached ad is ready to show. */
    public static final int FLAG_CACHED = 1;
    /** A new ad has just been loaded. */
    public static final int FLAG_LOADED = 2;
    /** The load failed. */
    public static final int FLAG_FAILED = 4;

    public final String slotId;
    public final String adId;
    public final int flag;

    public AdLoadedEvent(String slotId, String adId, int flag) {
        this.slotId = slotId;
        this.adId = adId;
        this.flag = flag;
    }

    public static AdLoadedEvent getEvent(String slotId, String adId, int flag) {
        return new AdLoadedEvent(slotId, adId, flag);
    }
}
