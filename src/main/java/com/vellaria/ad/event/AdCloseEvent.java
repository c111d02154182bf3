package com.vellaria.ad.event;

/** Posted when the native ad of the given ad unit id was closed. */
public class AdCloseEvent {
    public final String id;

    public AdCloseEvent(String id) {
        this.id = id;
    }

    public static AdCloseEvent getEvent(String id) {
        return new AdCloseEvent(id);
    }
}
