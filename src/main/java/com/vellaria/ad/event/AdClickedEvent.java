package com.vellaria.ad.event;

/** Posted when the native ad of the given ad unit id was clicked. */
public class AdClickedEvent {
    public final String id;

    public AdClickedEvent(String id) {
        this.id = id;
    }

    public static AdClickedEvent getEvent(String id) {
        return new AdClickedEvent(id);
    }
}
