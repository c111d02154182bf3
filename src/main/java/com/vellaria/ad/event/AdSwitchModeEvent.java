package com.vellaria.ad.event;

/** Posted when a two-tier native slot switches between its high and low ad units. */
public class AdSwitchModeEvent {
    public final String slotId;
    public final String adId;
    public final int flag;
    public final boolean adViewAttached;

    public AdSwitchModeEvent(String slotId, String adId, int flag, boolean adViewAttached) {
        this.slotId = slotId;
        this.adId = adId;
        this.flag = flag;
        this.adViewAttached = adViewAttached;
    }

    public static AdSwitchModeEvent getEvent(String slotId, String adId, int flag, boolean adViewAttached) {
        return new AdSwitchModeEvent(slotId, adId, flag, adViewAttached);
    }
}
