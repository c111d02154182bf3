package com.vellaria.ad.event;

/** Posted on the bus once the ad SDK has initialised; the name says which SDK ("AdmobInit"). */
public class AdInitEvent {
    public final String name;

    public AdInitEvent(String name) {
        this.name = name;
    }

    public static AdInitEvent getEvent(String name) {
        return new AdInitEvent(name);
    }
}
