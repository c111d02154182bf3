package com.vellaria.ad.event;

/** Posted on the bus when the consent request has finished, so that ad initialisation goes on. */
public class UMPEvent {
    public static UMPEvent getEvent() {
        return new UMPEvent();
    }
}
