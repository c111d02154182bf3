/*
 * Holds interstitial ad settings and the list of ad slot definitions, both set once by the
 * constructor.
 */
package com.vellaria.ad.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdConfigModel {

    /**
     * Gson reads this field from the JSON key "interstitial", while adSlots keeps its own field
     * name.
     */
    @SerializedName("interstitial")
    public final InterstitialAdModel interstitialAdModel;
    public final List<AdSlotModel> adSlots;


    public AdConfigModel(InterstitialAdModel interstitialAdModel, List<AdSlotModel> adSlots) {
        this.interstitialAdModel = interstitialAdModel;
        this.adSlots = adSlots;
    }
}
