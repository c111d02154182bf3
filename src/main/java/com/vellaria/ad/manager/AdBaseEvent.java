/*
 * Holds constant names for ad formats, their Chinese display names and event keys, plus two
 * helpers that build a comma-separated "Key:value" extension string for logging.
 */
package com.vellaria.ad.manager;

import android.text.TextUtils;

import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * 广告打点
 */
public class AdBaseEvent {

    public static final String AD_TYPE_OPEN_AD = "AppOpen";
    public static final String AD_TYPE_INTERS = "InterstitialAd";
    public static final String AD_TYPE_INTERS_REWARD = "RewardedInterstitialAd";
    public static final String AD_TYPE_NATIVE = "Native";
    public static final String AD_TYPE_BANNER = "BannerAd";
    public static final String AD_TYPE_REWARD = "RewardedAd";

    public static final String AD_NAME_INTERS = "插页式广告";
    public static final String AD_NAME_INTERS_REWARD = "插页式激励视频广告";
    public static final String AD_NAME_NATIVE = "原生广告";
    public static final String AD_NAME_BANNER = "横幅广告";
    public static final String AD_NAME_REWARD = "激励视频广告";
    public static final String AD_NAME_OPEN_AD = "开屏广告";

    /**
     * Event names shared by the ad loggers.
     */
    public static final String ShowAdBegin = "ShowAdBegin";
    public static final String ShowAdEnd = "ShowAdEnd";
    public static final String ClickAd = "ClickAd";
    public static final String AdReward = "AdReward";
    public static final String AdRevenue = "AdRevenue";


    /**
     * For example ("Home", "AdMob", "id1", null) gives
     * "AdPlatform:AdMob,Entrance:Home,AdUnitId:id1"; Currency, always USD, and PrecisionType are
     * appended only for a non-empty precisionType.
     */
    public static String getAdExtension(String entrance, String adNetwork, String unitId, String precisionType){
        StringBuilder sb = new StringBuilder();
        sb.append("AdPlatform:" + adNetwork);
        sb.append(",Entrance:" + entrance);
        sb.append(",AdUnitId:" + unitId);
        if(!TextUtils.isEmpty(precisionType)){
            sb.append(",Currency:USD");
            sb.append(",PrecisionType:" + precisionType);
        }
        return sb.toString();
    }

    /**
     * Same format as getAdExtension; a null rewardedAd leaves the platform and unit id empty but
     * keeps their keys.
     */
    public static String getRewardAdExtension(String entrance, RewardedAd rewardedAd, String precisionType){
        StringBuilder sb = new StringBuilder();
        sb.append("AdPlatform:" + (rewardedAd == null ? "" : AdLogger.getNetworkFromAd(rewardedAd.getResponseInfo())));
        sb.append(",Entrance:" + entrance);
        sb.append(",AdUnitId:" + (rewardedAd != null ? rewardedAd.getAdUnitId() : ""));
        if(!TextUtils.isEmpty(precisionType)){
            sb.append(",Currency:USD");
            sb.append(",PrecisionType:" + precisionType);
        }
        return sb.toString();
    }
}
