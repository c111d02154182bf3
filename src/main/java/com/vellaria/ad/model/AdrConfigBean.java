package com.vellaria.ad.model;

import com.google.gson.annotations.SerializedName;

/**
 * One ad-revenue threshold event of the remote config: the event named eventName is sent once the
 * cumulated revenue reaches valueThreshold (within timeLimit hours for the AC25 lists).
 */
public class AdrConfigBean {
    @SerializedName("event_name")
    private String eventName;
    @SerializedName("single_event")
    private boolean singleEvent;
    @SerializedName("value_threshold")
    private float valueThreshold;
    @SerializedName("time_limit")
    private int timeLimit;

    public String getEventName() {
        return eventName;
    }

    public boolean isSingleEvent() {
        return singleEvent;
    }

    public float getValueThreshold() {
        return valueThreshold;
    }

    public int getTimeLimit() {
        return timeLimit;
    }
}
