package com.vellaria.ad.event;

/** Posted when a native view has filled an ad into its layout; isFirst for its first ad. */
public class AdInflateEvent {
    public final String slotId;
    public final String showId;
    public final boolean isFirst;

    public AdInflateEvent(String slotId, String showId, boolean isFirst) {
        this.slotId = slotId;
        this.showId = showId;
        this.isFirst = isFirst;
    }

    public static AdInflateEvent getEvent(String slotId, String showId, boolean isFirst) {
        return new AdInflateEvent(slotId, showId, isFirst);
    }
}
