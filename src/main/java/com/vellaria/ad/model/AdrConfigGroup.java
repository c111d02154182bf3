/*
 * Gson fills the three threshold lists from the remote config's keys, and the getters return those
 * lists exactly as stored.
 */
package com.vellaria.ad.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The remote config's ad-revenue threshold lists: AC30, and AC25 within 24 h and within 48 h. */
public class AdrConfigGroup {
    @SerializedName("ac30_adr_configs")
    private ArrayList<AdrConfigBean> ac30AdrConfigs;
    @SerializedName("ac25_24h_adr_configs")
    private ArrayList<AdrConfigBean> ac25_24hAdrConfigs;
    @SerializedName("ac25_48h_adr_configs")
    private ArrayList<AdrConfigBean> ac25_48hAdrConfigs;

    /**
     * Returns null, not an empty list, when the config lacks the key, since nothing here supplies
     * a default; the other two getters behave the same way.
     */
    public ArrayList<AdrConfigBean> getAc30_AdrConfigs() {
        return ac30AdrConfigs;
    }

    public ArrayList<AdrConfigBean> getAc25_24hAdrConfigs() {
        return ac25_24hAdrConfigs;
    }

    public ArrayList<AdrConfigBean> getAc25_48hAdrConfigs() {
        return ac25_48hAdrConfigs;
    }
}
