/*
 * Turns ad lifecycle callbacks into analytics events. These cover request, load, show, show
 * failure, click, close, reward, first show and paid revenue. Firebase Analytics receives them,
 * and some also go to the AppsFlyer and Facebook logger managers and to AdEvents. Paid revenue
 * from logAdPaidEvent is converted from micros to dollars and fed into three accumulators kept in
 * one SharedPreferences file. They are a daily tiered threshold driven by adsLTVThreshold, a
 * running total flushed once it reaches 0.01, and the configured UAC lists adrEvents, adr24Events
 * and adr48Events. Those static arrays and lists, plus the install time written by
 * recordInstallTime, must be set up by callers before revenue arrives. setIsUpdateUser only has an
 * effect if it runs before the first recordInstallTime.
 */
package com.vellaria.ad.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.core.util.ObjectsCompat;

import ads.tracking.AdEvents;
import ads.tracking.AdPlatform;
import ads.tracking.AdType;
import ads.tracking.Mediation;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.vellaria.ad.model.AdrConfigBean;
import com.vellaria.ad.util.CustomUserValueUtils;
import com.vellaria.ad.util.DebugLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AdLogger {
    private static final String TAG = "AdLogger";
    /**
     * Preference key holding the install time as epoch milliseconds; a stored 0 (the default)
     * means recordInstallTime has not run yet.
     */
    private static final String KEY_APP_INSTALL_TIME = "KEY_APP_INSTALL_TIME";
    /**
     * Preference key for the ad-only running revenue total that logAdRevenueROAS flushes once it
     * reaches 0.01.
     */
    private static final String KEY_TAICHI_TroasCache = "TaichiTroasCache";
    /**
     * Preference key for the separate running total fed only through loadPurchaseAdPaidEvent and
     * logPurchaseAndAdROAS.
     */
    private static final String KEY_TAICHI_Subs_TroasCache = "TaichiSubsTroasCache";
    /**
     * Preference key holding the last day seen by isNewDay, formatted as yyyyMMdd in the device's
     * default time zone.
     */
    private static final String KEY_TAICHI_DATE = "Taichi_Cache_DATE";
    /**
     * Preference key for today's accumulated ad revenue, compared against adsLTVThreshold by
     * logAdRevenueCPAOneDayEvent.
     */
    private static final String KEY_TAICHI_TCPACache = "TaichitCPAOnedayAdRevenueCache";
    /**
     * Preference key for the highest adsLTVThreshold index already reported today; -1 means none
     * yet.
     */
    private static final String KEY_TAICHI_ONEDAY_Level = "TaichiOneDayAdLevel";
    /**
     * Five revenue thresholds, filled in by callers; index i selects an AdLTV_OneDay event name, 0
     * for Top50Percent up to 4 for Top10Percent. logAdRevenueCPAOneDayEvent does nothing if the
     * array is null or shorter than five.
     */
    public static double[] adsLTVThreshold = new double[5];
    /**
     * One hour in milliseconds (60 * 60 * 1000 = 3,600,000), used to turn hour limits into
     * millisecond spans.
     */
    private static final long ONE_HOUR = 60 * 60 * 1000;
    /**
     * Opened lazily by getTaichiSP and then reused for the life of the process.
     */
    private static SharedPreferences taichiSp;
    /**
     * Read by recordInstallTime to decide whether the first stored install time is moved back by
     * one hour.
     */
    private static boolean isUpdateUser = false;
    /**
     * Each entry keeps its own running total under its event name; logAdRevenueForUAC processes
     * only entries that are not single events.
     */
    public static ArrayList<AdrConfigBean> adrEvents;//AC30相关功能
    /**
     * Ordered tiers; the first entry's event name is the storage key and its time limit gates the
     * whole list.
     */
    public static ArrayList<AdrConfigBean> adr24Events;//AC25 24小时相关功能
    /**
     * Handled the same way as adr24Events, with its own key and time limit taken from its first
     * entry.
     */
    public static ArrayList<AdrConfigBean> adr48Events;//AC25 48小时相关功能
    /**
     * Cached by getDTSeq on first use and passed to AdEvents.logRevenueFull.
     */
    public static String dtSeq;
    /**
     * Set through setEnableDTLog and checked on each logRevenueEvent call before the AdEvents
     * revenue call.
     */
    public static boolean enableDTLog;//用于区分仍然要打点DT的
    /**
     * Firebase event names. AD_LOADED covers both load success and failure, told apart by
     * error_code, and AD_SHOW covers both show and show failure.
     */
    public static class Event {
        public static final String AD_IMPRESSION_REVENUE = "ad_impression_revenue";//广告上报
        public static final String AD_HIGH_REVENUE = "ad_high_revenue";
        public static final String AD_LOADED = "ad_loaded";//广告加载
        public static final String AD_SHOW = "ad_show";//广告展示
        public static final String AD_CLICK = "ad_click_event"; // 点击
        public static final String AD_REQUEST = "ad_request"; // 请求广告
        public static final String AD_FEEDBACK = "ad_feedback"; // 广告补救
        public static final String AD_REWARDED_COMPLETE = "ad_rewarded_complete"; // Reward激励完成
        public static final String AD_FIRST_SHOW = "first_show_ad"; // 第一次展示
        public static final String AD_CLOSE = "ad_close"; // 广告关闭
        public static final String IAP_START = "IapStart";
        public static final String IAP_SUC = "IapSuccess";
        public static final String IAP_FAIL = "IapFailed";
    }

    /**
     * Bundle keys shared by the event methods; the IAP keys sit alongside the ad keys.
     */
    public static class Param {
        public static final String AD_NETWORK = "ad_network"; // 网络
        public static final String AD_FORMAT = "ad_format"; // 广告类型
        public static final String PLACEMENT = "placement"; // 广告位置
        public static final String AD_UNIT = "adunit"; // adunit
        public static final String ERROR_CODE = "error_code"; // 加载失败错误码
        public static final String ERROR_MSG = "error_msg"; // 加载失败错误信息
        public static final String AD_REQUEST_DURATION = "ad_duration"; // 广告加载时长
        public static final String VALUE = "value";
        public static final String CURRENCY = "currency";
        public static final String PRECISION_TYPE = "precision_type";
        public static final String AD_BODY = "ad_body";
        public static final String AD_HEADLINE = "ad_headline";
        public static final String AD_ICON = "ad_icon";
        public static final String VIRTUAL_CURRENCY = "virtual_currency"; // 虚拟币种
        public static final String ENTRANCE = "entrance"; // 广告链路入口
        //IAP
        public static final String SKU_ID = "SkuId";
        public static final String PRODUCT_TYPE = "ProductType";//subs inapp等分类
        public static final String IAP_PRICE = "Price";
        public static final String RECEIPT = "Receipt";
        public static final String ORDER_ID = "OrderId";
        public static final String IP = "IP";
        public static final String DEVICE_ID = "DeviceId";
        public static final String REASON = "Reason"; // 广告反馈失败原因
        public static final String ENABLE = "Enable"; // 是否有广告
    }

    /**
     * Format names that callers pass as format; getAdTypeByName matches them ignoring case, while
     * logShowEvent compares with case-sensitive equals.
     */
    public static class AdFormat {
        public static final String AD_FORMAT_BANNER = "BannerAd";
        public static final String AD_FORMAT_INTERS = "InterstitialAd";
        public static final String AD_FORMAT_NATIVE = "Native";
        public static final String AD_FORMAT_OPEN_AD = "AppOpen";
        public static final String AD_FORMAT_REWARD = "RewardedAd";
        public static final String AD_FORMAT_INTERS_REWARD = "RewardedInterstitialAd";
    }

    public static class Reason{
        public static final String NO_FILL = "NoFill";
        public static final String RATE_LIMIT = "RateLimit";
        public static final String BUSIN_LIMIT = "BusinLimit";
        public static final String REMOVE_ADS = "RemoveAds";
        public static final String SHOW_FAIL = "ShowFail";
        public static final String INTERVAL_LIMIT = "IntervalLimit";
        public static final String INTERVAL_LIMIT_AND_NO_FILL = "IntervalLimitAndNoFill";
    }

    private static void LogAdRevenueEventForUAC(double adVal, String eventName, boolean isSingleEvent, int limitTimeInHour) {
        // Sends one configured UAC event, valued in USD, carrying the single-event flag, a fixed
        // multi_shots_rate of 1 and the time limit in hours. Called by both logAdRevenueForUAC and
        // recordAC25AdrEventLimit.
        try {
            // A null or empty event name sends nothing, so a config entry without a name is
            // silently skipped.
            if (TextUtils.isEmpty(eventName)) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putDouble("value", adVal);
            bundle.putString("currency", "USD");
            bundle.putBoolean("single_event", isSingleEvent);
            bundle.putFloat("multi_shots_rate", 1);
            bundle.putInt("time_limit", limitTimeInHour);
            FirebaseAnalytics.getInstance(VellaRiaAd.applicationContext).logEvent(eventName, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 上报购买与广告的累计收益
     */
    private static void LogPurchaseTaichiTroasAdRevenueEvent(float adVal) {
        try {
            // Receives the flushed total from logPurchaseAndAdROAS; the float is widened to double
            // for the bundle.
            Bundle bundle = new Bundle();
            bundle.putDouble("value", adVal);
            bundle.putString("currency", "USD");
            FirebaseAnalytics.getInstance(VellaRiaAd.applicationContext).logEvent("Total_Buy_Ads_Revenue_001", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 上报广告的累计收益
     */
    private static void LogTaichiTroasFirebaseAdRevenueEvent(float adVal) {
        try {
            // Receives the flushed total from logAdRevenueROAS under a fixed event name, always
            // labelled USD.
            Bundle bundle = new Bundle();
            bundle.putDouble("value", adVal);
            bundle.putString("currency", "USD");
            FirebaseAnalytics.getInstance(VellaRiaAd.applicationContext).logEvent("Total_Ads_Revenue_001", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void fillEventBundle(Bundle bundle, String key, String valueStr) {
        // Values longer than 100 characters are spread over several keys. For example, a
        // 250-character value becomes key (chars 0-99), key1 (100-199) and key2 (200-249), while
        // null or shorter values go under key unchanged.
        if (valueStr != null && valueStr.length() > 100) {
            //需要拆成多段
            ArrayList<String> splitStrList = getSplitRefStrList(valueStr);
            for (int i = 0; i < splitStrList.size(); i++) {
                if (i == 0) {
                    bundle.putString(key, splitStrList.get(i));
                } else {
                    // The numbered suffix is appended directly to the key, so a split value can
                    // overwrite another pair whose key already ends in that number, depending on
                    // which is filled last.
                    bundle.putString(key + i, splitStrList.get(i));
                }
            }
        } else {
            bundle.putString(key, valueStr);
        }
    }

    public static AdType getAdTypeByName(String adFormatName) {
        // Any name that matches none of the formats below, such as an empty string, falls back to
        // INTERSTITIAL; a null name throws on the first equalsIgnoreCase call.
        AdType adType = AdType.INTERSTITIAL;
        if (adFormatName.equalsIgnoreCase(AdFormat.AD_FORMAT_BANNER)) {
            adType = AdType.BANNER;
        } else if (adFormatName.equalsIgnoreCase(AdFormat.AD_FORMAT_NATIVE)) {
            adType = AdType.NATIVE;
        } else if (adFormatName.equalsIgnoreCase(AdFormat.AD_FORMAT_INTERS)) {
            adType = AdType.INTERSTITIAL;
        } else if (adFormatName.equalsIgnoreCase(AdFormat.AD_FORMAT_OPEN_AD)) {
            adType = AdType.APP_OPEN;
        } else if (adFormatName.equalsIgnoreCase(AdFormat.AD_FORMAT_REWARD)) {
            adType = AdType.REWARDED;
        } else if (adFormatName.equalsIgnoreCase(AdFormat.AD_FORMAT_INTERS_REWARD)) {
            adType = AdType.REWARDED_INTERSTITIAL;
        }
        return adType;
    }

    public static String getDTSeq() {
        // Asks AdEvents only while no value is cached, so a null result is requested again on the
        // next call.
        if (dtSeq == null) {
            dtSeq = AdEvents.getSdkVersion();
        }
        return dtSeq;
    }

    /***
     * 获取记录的安装时间
     */
    public static long getInstallTime(Context context) {
        // Returns 0 until recordInstallTime has stored a value.
        return getTaichiSP(context).getLong(KEY_APP_INSTALL_TIME, 0);
    }

    /***
     * 是否为更新用户
     */
    public static boolean getIsUpdateUser() {
        return isUpdateUser;
    }

    public static String getNetworkFromAd(ResponseInfo responseInfo) {
        // The default label when responseInfo is null; an empty adapter class name is mapped to
        // the same label further down.
        String networkAdapter = "AdmobDefault";
        if (responseInfo != null) {
            // Adapter names are matched by substring. For example,
            // com.google.ads.mediation.admob.AdMobAdapter becomes Admob, and an adapter matching
            // none of the checks is returned as its full class name.
            networkAdapter = responseInfo.getMediationAdapterClassName();
            if (!TextUtils.isEmpty(networkAdapter)) {
                //解析出来是com.google.ads.mediation.admob.AdMobAdapter
                if (networkAdapter.contains("AdMobAdapter")) {
                    networkAdapter = "Admob";
                } else if (networkAdapter.contains("FacebookMediationAdapter")) {
                    networkAdapter = "Facebook";
                } else if (networkAdapter.contains("AdColonyMediationAdapter")) {
                    networkAdapter = "AdColony";
                } else if (networkAdapter.contains("AppLovinMediationAdapter")) {
                    networkAdapter = "Applovin";
                } else if (networkAdapter.contains("UnityMediationAdapter")) {
                    networkAdapter = "Unity";
                } else if (networkAdapter.contains("PangleMediationAdapter")) {
                    networkAdapter = "Pangle";
                } else if (networkAdapter.contains("MintegralMediationAdapter")) {
                    networkAdapter = "Mintegral";
                } else if (networkAdapter.contains("VungleMediationAdapter")) {
                    networkAdapter = "LiftoffVungle";
                }
            } else {
                networkAdapter = "AdmobDefault";
            }
        }
        return networkAdapter;
    }

    /**
     * 分片处理
     */
    private static ArrayList<String> getSplitRefStrList(String fullRefStr) {
        // Cuts the string into 100-character pieces, with the last piece holding whatever is left
        // over. For example, a 200-character string gives two 100-character pieces and a
        // 230-character string gives 100, 100 and 30.
        ArrayList<String> splitStrList = new ArrayList<>();
        String remainStr;
        try {
            int i = 0;
            remainStr = fullRefStr;
            // At most 100 full pieces are cut, and anything still left then becomes one final
            // piece of any length. For example, 10,200 characters give 100 pieces of 100
            // characters plus one of 200.
            while (remainStr.length() > 100 && i < 100) {
                String splitStr = remainStr.substring(0, 100);
                splitStrList.add(splitStr);
                remainStr = remainStr.substring(100);
                i++;
            }
            // An empty remainder is not added, which keeps exact multiples of 100 from getting a
            // trailing empty piece.
            if (!TextUtils.isEmpty(remainStr)) {
                splitStrList.add(remainStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return splitStrList;
    }

    private static SharedPreferences getTaichiSP(Context context) {
        // A null context falls back to the application context held by VellaRiaAd.
        if (context == null) {
            context = VellaRiaAd.applicationContext;
        }
        // Only the first call's context is used to open the file; later calls return the cached
        // instance whatever context they pass.
        if (taichiSp == null) {
            taichiSp = context.getSharedPreferences("taichi_share_config", Context.MODE_PRIVATE);
        }
        return taichiSp;
    }

    private boolean isInLimitHours(Context context, int level) {
        // True only when an install time has been recorded and fewer than level hours have passed
        // since it. For example, level 24 allows up to 86,400,000 ms; with no recorded time (0)
        // the result is false.
        long installTime = getInstallTime(context);
        if (installTime > 0) {
            long current = System.currentTimeMillis();
            long diff = current - installTime;
            if (diff < level * ONE_HOUR) {
                return true;
            }
        }
        return false;
    }

    /***
     * 是否为新的一天
     * @return
     */
    private static boolean isNewDay(Context context) {
        try {
            // Reading the date also writes today's date whenever it differs from the stored one.
            // The method therefore returns true only on the first call of each calendar day, and
            // any later caller that relies on it sees false.
            SharedPreferences sharepref = getTaichiSP(context);
            String lastCacheDate = sharepref.getString(KEY_TAICHI_DATE, "");
            String format = "yyyyMMdd";
            // The day boundary is midnight in the device's default time zone, since
            // SimpleDateFormat is built without an explicit zone.
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
            String curDate = sdf.format(new Date());
            boolean isNewDay = false;
            if (TextUtils.isEmpty(lastCacheDate)) {
                isNewDay = true;
            } else if (lastCacheDate != null) {
                if (!lastCacheDate.equalsIgnoreCase(curDate)) {
                    isNewDay = true;
                }
            }

            if (isNewDay) {
                sharepref.edit().putString(KEY_TAICHI_DATE, curDate).apply();
            }
            return isNewDay;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    public static void loadPurchaseAdPaidEvent(AdValue adValue, double value) {
        // Nothing to record when there is neither an AdValue nor a positive explicit value.
        if (adValue == null && value <= 0) {
            return;
        }
        try {
            // When an AdValue is given its micros win over the value argument. For example,
            // 2,500,000 micros become 2.5, and an AdValue of 0 micros still goes through with 0.
            if (adValue != null) {
                value = adValue.getValueMicros() / 1000000.0;
            }
            DebugLog.logD("zzz loadPurchaseAd = " + value + ", isAd = " + (adValue != null));
            Context context = VellaRiaAd.applicationContext;
            // Only the purchase-plus-ad running total is fed from here; the daily tiers and UAC
            // accumulators are fed by logAdPaidEvent instead.
            logPurchaseAndAdROAS(context, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告补救失败
     */
    public static void logAdFailFeedbackEvent(String entrance, String reason) {
        try {
            Bundle bundle = new Bundle();
            // Enable=false marks a failed attempt; logAdSucFeedbackEvent sends the same event with
            // Enable=true.
            bundle.putBoolean(Param.ENABLE, false);
            bundle.putString(Param.REASON, reason);
            // A null entrance is sent as an empty string so the parameter is always present.
            bundle.putString(Param.ENTRANCE, entrance == null ? "" : entrance);
            FirebaseAnalytics.getInstance(VellaRiaAd.applicationContext).logEvent(Event.AD_FEEDBACK, bundle);
            DebugLog.logD(TAG, "logFeedbackEvent: " + bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logAdPaidEvent(AdValue adValue, String networkAdapter) {
        // A null AdValue skips the event and all three accumulators.
        if (adValue == null) return;
        try {
            Bundle bundle = new Bundle();
            // Micros to currency units. For example, 1,234 micros become 0.001234, while
            // microsPrice keeps the raw 1234.0.
            double value = adValue.getValueMicros() / 1000000.0;
            bundle.putDouble("value", value);
            bundle.putString("currency", "USD");
            bundle.putDouble("microsPrice", adValue.getValueMicros());
            bundle.putString("precisionType", String.valueOf(adValue.getPrecisionType()));
            bundle.putString("adNetwork", networkAdapter);
            // Firebase event names are case-sensitive, so this event is counted separately from
            // Event.AD_IMPRESSION_REVENUE sent by logRevenueEvent.
            FirebaseAnalytics.getInstance(VellaRiaAd.applicationContext).logEvent("Ad_Impression_Revenue", bundle);
            DebugLog.logD("zzz logAdPaidEvent = " + value + ", isAd = " + true);
            Context context = VellaRiaAd.applicationContext;
            // Each accumulator catches its own exceptions, so a failure in one does not stop the
            // later ones.
            logAdRevenueCPAOneDayEvent(context, value);
            logAdRevenueROAS(context, value);
            logAdRevenueForUAC(context, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求广告
     */
    public static void logAdRequestEvent(String format, String placement, String adUnit) {
        try {
            // Sends format, placement and ad unit only; no network, error code or entrance is
            // included.
            Bundle bundle = new Bundle();
            bundle.putString(Param.AD_FORMAT, format);
            bundle.putString(Param.PLACEMENT, placement);
            bundle.putString(Param.AD_UNIT, adUnit);
            FirebaseAnalytics.getInstance(VellaRiaAd.applicationContext).logEvent(Event.AD_REQUEST, bundle);
            DebugLog.logD(TAG, "logAdRequestEvent: " + bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 广告cpa关键flg，打点一天广告变现
     * @param value 广告收益
     */
    public static void logAdRevenueCPAOneDayEvent(Context context, double value) {
        if (context == null) {
            return;
        }
        try {
            // Five thresholds are required because the tier index runs from 0 to 4.
            if (adsLTVThreshold == null || adsLTVThreshold.length < 5) {
                return;
            }
            SharedPreferences sharepref = getTaichiSP(context);
            SharedPreferences.Editor editor = sharepref.edit();
            float cache = sharepref.getFloat(KEY_TAICHI_TCPACache, 0);
            int level_int = sharepref.getInt(KEY_TAICHI_ONEDAY_Level, -1);
            // The first revenue of a new day resets the running sum and tier. The new sum then
            // becomes just this call's value, because cache is zeroed before the addition below.
            boolean isNewDay = isNewDay(context);
            if (isNewDay) {
                cache = 0;
                level_int = -1;
                editor.putInt(KEY_TAICHI_ONEDAY_Level, -1);
            }
            DebugLog.logD("zzz", "lastLevel = " + level_int + ", revenue = " + value);
            // The daily sum is stored as a float, so small per-impression values accumulate with
            // float precision.
            float curCacheValue = (float) (cache + value);
            editor.putFloat(KEY_TAICHI_TCPACache, curCacheValue);
            editor.apply();

            // Level 4 is the last tier, so once it is reached the sum is still updated but nothing
            // more is sent until the next day.
            if (level_int >= 4) {
                // 已经到最高等级，不再上报
                return;
            }
            int curLevel = -1;
            // Tiers at or below the stored level are skipped, and a tier fires only when this call
            // moves the sum from below its threshold to at or above it. For example, with
            // thresholds {0.1, 0.2, 0.3, 0.4, 0.5}, a stored 0.15 at level 0 and a value of 0.2,
            // the sum becomes 0.35, tiers 1 and 2 fire, and level 2 is stored.
            for (int i = 0; i < adsLTVThreshold.length; i++) {
                String maxKey;
                if (level_int >= i) {
                    continue;
                }
                double curLTVThreshold = adsLTVThreshold[i];
                if (cache < curLTVThreshold && curCacheValue >= curLTVThreshold) {
                    //第一次达到阈值
                    Bundle mBunt1 = new Bundle();
                    // The event carries the threshold that was crossed, not the accumulated sum.
                    mBunt1.putDouble(Param.VALUE, adsLTVThreshold[i]);
                    mBunt1.putString(Param.CURRENCY, "USD");
                    switch (i) {
                        case 0:
                            maxKey = "AdLTV_OneDay_Top50Percent";
                            break;
                        case 1:
                            maxKey = "AdLTV_OneDay_Top40Percent";
                            break;
                        case 2:
                            maxKey = "AdLTV_OneDay_Top30Percent";
                            break;
                        case 3:
                            maxKey = "AdLTV_OneDay_Top20Percent";
                            break;
                        default:
                            maxKey = "AdLTV_OneDay_Top10Percent";
                            break;
                    }
                    DebugLog.logD("zzz","打点TopXXPercent："+ maxKey + ", adVal = " + curCacheValue);
                    FirebaseAnalytics.getInstance(VellaRiaAd.applicationContext).logEvent(maxKey, mBunt1);
                    curLevel = i;
                }
            }
            // Stores the highest tier fired in this call; if nothing fired, the previous level
            // stays.
            if (curLevel > -1) {
                //存储最新等级
                editor.putInt(KEY_TAICHI_ONEDAY_Level, curLevel).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void logAdRevenueForUAC(Context context, double adVal) {
        if (context == null) {
            return;
        }
        try {
            SharedPreferences sharepref = getTaichiSP(context);
            SharedPreferences.Editor editor = sharepref.edit();
            //UAC 限时广告事件
            try {
                if (adrEvents != null && !adrEvents.isEmpty()) {
                    for (int i = 0; i < adrEvents.size(); i++) {
                        AdrConfigBean adrConfigBean = adrEvents.get(i);
                        float cacheAdrCurAdVal = sharepref.getFloat(adrConfigBean.getEventName(), 0);
                        float curCacheAdrValue = (float) (adVal + cacheAdrCurAdVal);
                        // Single-event entries are skipped here entirely; only accumulating
                        // entries are updated.
                        if (!adrConfigBean.isSingleEvent()) {
                            //判断是否累计收益大于配置的
                            if (curCacheAdrValue >= adrConfigBean.getValueThreshold()) {
                                LogAdRevenueEventForUAC(curCacheAdrValue, adrConfigBean.getEventName(), adrConfigBean.isSingleEvent(), adrConfigBean.getTimeLimit());
                                DebugLog.logD("zzz ac30 roi curCache = " + curCacheAdrValue + ", curVal = " + adVal + ", event = " + adrConfigBean.getEventName());
                                //成功打点后清空缓存
                                curCacheAdrValue = 0;
                            }
                            editor.putFloat(adrConfigBean.getEventName(), curCacheAdrValue);
                            editor.apply();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // One install-time and clock reading is shared by both windowed lists below.
            long installTime = getInstallTime(context);
            long curTime = System.currentTimeMillis();
            if (adr24Events != null && !adr24Events.isEmpty()) {
                //判断是否在配置的时限内
                int limitTime = adr24Events.get(0).getTimeLimit();
                // Elapsed time must be positive and under the limit. For example, a 24-hour limit
                // allows up to 86,400,000 ms after the stored install time, and a clock earlier
                // than the install time skips the list.
                if (curTime - installTime > 0 && curTime - installTime < limitTime * ONE_HOUR) {
                    DebugLog.logD("zzz adr24hours event...");
                    recordAC25AdrEventLimit(context, adVal, adr24Events);
                }
            }

            if (adr48Events != null && !adr48Events.isEmpty()) {
                //判断是否在配置的时限内
                int limitTime = adr48Events.get(0).getTimeLimit();
                if (curTime - installTime > 0 && curTime - installTime < limitTime * ONE_HOUR) {
                    DebugLog.logD("zzz adr48hours event...");
                    recordAC25AdrEventLimit(context, adVal, adr48Events);
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 广告收益ROAS，累计收益达到0.01时上报
     * @param price 广告收益
     */
    private static void logAdRevenueROAS(Context context, double price) {
        if (context == null) {
            return;
        }
        try {
            SharedPreferences sharepref = getTaichiSP(context);
            SharedPreferences.Editor editor = sharepref.edit();
            // Revenue accumulates across calls and app restarts until the total reaches 0.01. For
            // example, 0.004 plus 0.004 stores 0.008, and a further 0.005 makes 0.013, which is
            // sent before the total resets to 0.
            float cache = sharepref.getFloat(KEY_TAICHI_TroasCache, 0);
            float curCacheValue = (float) (cache + price);
            if (curCacheValue >= 0.01) {
                LogTaichiTroasFirebaseAdRevenueEvent(curCacheValue);
                editor.putFloat(KEY_TAICHI_TroasCache, 0);
            } else {
                editor.putFloat(KEY_TAICHI_TroasCache, curCacheValue);
            }
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告补救成功
     */
    private static void logAdSucFeedbackEvent(ResponseInfo responseInfo, String format, String placement, String adUnit, String entrance) {
        try {
            // Reached only from logShowEvent, and only for formats other than banner and native.
            Bundle bundle = new Bundle();
            bundle.putBoolean(Param.ENABLE, true);
            bundle.putString(Param.AD_NETWORK, getNetworkFromAd(responseInfo));
            bundle.putString(Param.AD_FORMAT, format);
            bundle.putString(Param.PLACEMENT, placement);
            bundle.putString(Param.AD_UNIT, adUnit);
            bundle.putString(Param.ENTRANCE, entrance == null ? "" : entrance);
            FirebaseAnalytics.getInstance(VellaRiaAd.applicationContext).logEvent(Event.AD_FEEDBACK, bundle);
            DebugLog.logD(TAG, "logFeedbackEvent: " + bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告点击
     */
    public static void logClickEvent(ResponseInfo responseInfo, String format, String placement, String adUnit, String entrance) {
        try {
            // The network label comes from getNetworkFromAd, so a null responseInfo is reported as
            // AdmobDefault.
            Bundle bundle = new Bundle();
            bundle.putString(Param.AD_NETWORK, getNetworkFromAd(responseInfo));
            bundle.putString(Param.AD_FORMAT, format);
            bundle.putString(Param.PLACEMENT, placement);
            bundle.putString(Param.AD_UNIT, adUnit);
            bundle.putString(Param.ENTRANCE, entrance == null ? "" : entrance);
            FirebaseAnalytics.getInstance(VellaRiaAd.applicationContext).logEvent(Event.AD_CLICK, bundle);
            DebugLog.logD(TAG, "logClickEvent: " + bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告关闭
     */
    public static void logCloseEvent(ResponseInfo responseInfo, String format, String placement, String adUnit, String entrance) {
        try {
            // Same bundle layout as the click and show events, sent under the close event name.
            Bundle bundle = new Bundle();
            bundle.putString(Param.AD_NETWORK, getNetworkFromAd(responseInfo));
            bundle.putString(Param.AD_FORMAT, format);
            bundle.putString(Param.PLACEMENT, placement);
            bundle.putString(Param.AD_UNIT, adUnit);
            bundle.putString(Param.ENTRANCE, entrance == null ? "" : entrance);
            FirebaseAnalytics.getInstance(VellaRiaAd.applicationContext).logEvent(Event.AD_CLOSE, bundle);
            DebugLog.logD(TAG, "logShowEvent: " + bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 其他自定义
     */
    public static void logEvent(String event) {
        try {
            // The event is sent with no parameters.
            Bundle bundle = new Bundle();
            FirebaseAnalytics.getInstance(VellaRiaAd.applicationContext).logEvent(event, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告首次展示
     */
    public static void logFirstShowEvent(ResponseInfo responseInfo, String format, String placement, String adUnit, String entrance) {
        try {
            // Continues only when AdStatusHelper reports that the first show is still pending.
            boolean hasFirstShow = AdStatusHelper.isFirstShowAd();
            if (!hasFirstShow) {
                return;
            }
            // The first show is recorded before the events are built, so it counts as done even if
            // sending them fails afterwards.
            AdStatusHelper.recordFirstShowAd();

            Bundle bundle = new Bundle();
            bundle.putString(Param.AD_NETWORK, getNetworkFromAd(responseInfo));
            bundle.putString(Param.AD_FORMAT, format);
            bundle.putString(Param.PLACEMENT, placement);
            bundle.putString(Param.AD_UNIT, adUnit);
            bundle.putString(Param.ENTRANCE, entrance == null ? "" : entrance);
            FirebaseAnalytics.getInstance(VellaRiaAd.applicationContext).logEvent(Event.AD_FIRST_SHOW, bundle);
            DebugLog.logD(TAG, "logFirstShowEvent: " + bundle);

            // The AppsFlyer copy uses af_adrev_* keys for network, format and placement but keeps
            // plain adunit and entrance keys.
            Map<String, Object> params = new HashMap<>();
            params.put("af_adrev_network_name", getNetworkFromAd(responseInfo));
            params.put("af_adrev_ad_type", format);
            params.put("af_adrev_placement_id", placement);
            params.put("adunit", adUnit);
            params.put("entrance", entrance == null ? "" : entrance);
            AppsFlyerLoggerManager.getInstance().logAdFirstShowEvent(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告加载失败
     */
    public static void logLoadFailEvent(String format, String placement, String adUnit, int errorCode, long duration) {
        try {
            Bundle bundle = new Bundle();
            // The network is empty because no response exists after a failed load; the error code
            // and duration are what carry the failure.
            bundle.putString(Param.AD_NETWORK, "");
            bundle.putString(Param.AD_FORMAT, format);
            bundle.putString(Param.PLACEMENT, placement);
            bundle.putString(Param.AD_UNIT, adUnit);
            bundle.putInt(Param.ERROR_CODE, errorCode);
            bundle.putLong(Param.AD_REQUEST_DURATION, duration);
            FirebaseAnalytics.getInstance(VellaRiaAd.applicationContext).logEvent(Event.AD_LOADED, bundle);
            DebugLog.logD(TAG, "logLoadFailEvent: " + bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载成功
     */
    public static void logLoadSucEvent(ResponseInfo responseInfo, String format, String placement, String adUnit, long duration) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Param.AD_NETWORK, getNetworkFromAd(responseInfo));
            bundle.putString(Param.AD_FORMAT, format);
            bundle.putString(Param.PLACEMENT, placement);
            bundle.putString(Param.AD_UNIT, adUnit);
            // -10000 marks a successful load, so error_code alone separates success from the
            // failure events sent under the same name.
            bundle.putInt(Param.ERROR_CODE, -10000);
            bundle.putLong(Param.AD_REQUEST_DURATION, duration);
            FirebaseAnalytics.getInstance(VellaRiaAd.applicationContext).logEvent(Event.AD_LOADED, bundle);
            DebugLog.logD(TAG, "logLoadSucEvent: " + bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void logPurchaseAndAdROAS(Context context, double price) {
        if (context == null) {
            return;
        }
        try {
            SharedPreferences sharepref = getTaichiSP(context);
            SharedPreferences.Editor editor = sharepref.edit();
            // Same flush-at-0.01 scheme as logAdRevenueROAS, but with its own key so the two
            // totals grow independently.
            float olfval = sharepref.getFloat(KEY_TAICHI_Subs_TroasCache, 0);
            float val = (float) (olfval + price);
            if (val >= 0.01) {
                DebugLog.logD("zzz purchaseAndAds val = " + val);
                LogPurchaseTaichiTroasAdRevenueEvent(val);
                editor.putFloat(KEY_TAICHI_Subs_TroasCache, 0);
            } else {
                editor.putFloat(KEY_TAICHI_Subs_TroasCache, val);
            }
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logRevenueEvent(ResponseInfo responseInfo,
                                       String format,
                                       String placement,
                                       String adUnit,
                                       String entrance,
                                       AdValue adValue) {
        try {
            // A null adValue throws at the value conversion below, after the bundle is partly
            // built, so no event of any kind is sent for that call.
            Bundle bundle = new Bundle();
            bundle.putString(Param.AD_NETWORK, getNetworkFromAd(responseInfo));
            bundle.putString(Param.AD_FORMAT, format);
            bundle.putString(Param.PLACEMENT, placement);
            bundle.putString(Param.AD_UNIT, adUnit);
            bundle.putString(Param.ENTRANCE, entrance == null ? "" : entrance);
            // Unlike logAdPaidEvent, the currency here comes from adValue instead of being fixed
            // to USD, and none of the revenue accumulators are fed.
            double value = adValue.getValueMicros() / 1000000.0;
            bundle.putDouble(Param.VALUE, value);
            bundle.putString(Param.CURRENCY, adValue.getCurrencyCode());
            bundle.putString(Param.PRECISION_TYPE, String.valueOf(adValue.getPrecisionType()));

            FirebaseAnalytics.getInstance(VellaRiaAd.applicationContext).logEvent(Event.AD_IMPRESSION_REVENUE, bundle);
            // When enabled, scaled copies of the same bundle are sent. For example, with value
            // 0.02 and an ad ratio of 5, ad_revenue_01 carries 0.002, ad_revenue_10 carries 0.2
            // and user_value carries 0.1.
            if (CustomUserValueUtils.isNeedLog()) {
                CustomUserValueUtils.recordAdLtv(value, adValue.getCurrencyCode());

                Bundle newBundle1 = new Bundle(bundle);
                newBundle1.putDouble(Param.VALUE, value / 10.0);
                FirebaseAnalytics.getInstance(VellaRiaAd.applicationContext).logEvent("ad_revenue_01", newBundle1);

                Bundle newBundle2 = new Bundle(bundle);
                newBundle2.putDouble(Param.VALUE, value * 10);
                FirebaseAnalytics.getInstance(VellaRiaAd.applicationContext).logEvent("ad_revenue_10", newBundle2);

                Bundle newBundle3 = new Bundle(bundle);
                final String type = "ad_show";
                newBundle3.putString("type", type);
                final int adScaleRatio = CustomUserValueUtils.RemoteConfig.getAdRatio();
                newBundle3.putInt("scale_ratio", adScaleRatio);
                newBundle3.putDouble(Param.VALUE, value * adScaleRatio);
                FirebaseAnalytics.getInstance(VellaRiaAd.applicationContext).logEvent("user_value", newBundle3);

                // A second user_value copy, using the high-ad ratio, is added when the ad unit
                // equals VellaRiaAd.sHighIntersId; ObjectsCompat.equals makes two nulls count as
                // equal.
                if (ObjectsCompat.equals(adUnit, VellaRiaAd.sHighIntersId)) {
                    Bundle newBundle4 = new Bundle(bundle);
                    final String typeHigh = "high_ad_show";
                    newBundle4.putString("type", typeHigh);
                    final int highAdScaleRatio = CustomUserValueUtils.RemoteConfig.getHighAdRatio();
                    newBundle4.putInt("scale_ratio", highAdScaleRatio);
                    newBundle4.putDouble(Param.VALUE, value * highAdScaleRatio);
                    FirebaseAnalytics.getInstance(VellaRiaAd.applicationContext).logEvent("user_value", newBundle4);
                }
            }

            // The Facebook and AppsFlyer revenue calls run whether or not the scaled Firebase
            // copies above were sent.
            FacebookLoggerManager.getInstance().logRevenueEvent(adValue, format);

            Map<String, Object> params = new HashMap<>();
            params.put("af_adrev_network_name", getNetworkFromAd(responseInfo));
            params.put("adunit", adUnit);
            params.put("af_adrev_ad_type", format);
            params.put("af_adrev_placement_id", placement);
            params.put("af_currency", adValue.getCurrencyCode());
            params.put("af_revenue", adValue.getValueMicros() / 1000000.0);
            AppsFlyerLoggerManager.getInstance().logAdRevenueEvent(params);

            DebugLog.logD(TAG, "logRevenueEvent: " + bundle);

            if (enableDTLog) {
                // Sent only while enableDTLog is on, in adValue's own currency like the Firebase
                // and AppsFlyer events above.
                AdEvents.logRevenueFull(adUnit, getAdTypeByName(format), AdPlatform.ADMOB, "", getDTSeq(), adValue.getValueMicros() / 1000000.0, adValue.getCurrencyCode(), String.valueOf(adValue.getPrecisionType()), null, entrance, Mediation.ADMOB, adUnit);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logRewardedEvent(ResponseInfo responseInfo,
                                        String format,
                                        String placement,
                                        String adUnit,
                                        String entrance,
                                        RewardItem rewardItem) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Param.AD_NETWORK, getNetworkFromAd(responseInfo));
            bundle.putString(Param.AD_FORMAT, format);
            bundle.putString(Param.PLACEMENT, placement);
            bundle.putString(Param.AD_UNIT, adUnit);
            bundle.putString(Param.ENTRANCE, entrance == null ? "" : entrance);
            // The integer reward amount is stored as a double, with the reward type as the virtual
            // currency; a null rewardItem throws, so nothing is sent.
            bundle.putDouble(Param.VALUE, rewardItem.getAmount());
            bundle.putString(Param.VIRTUAL_CURRENCY, rewardItem.getType());
            FirebaseAnalytics.getInstance(VellaRiaAd.applicationContext).logEvent(Event.AD_REWARDED_COMPLETE, bundle);
            DebugLog.logD(TAG, "logRewardedEvent: " + bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logToShowEvent(String format, String placement, String adUnit, String entrance) {
    }

    /**
     * 广告展示
     */
    public static void logShowEvent(ResponseInfo responseInfo, String format, String placement, String adUnit, String entrance) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Param.AD_NETWORK, getNetworkFromAd(responseInfo));
            bundle.putString(Param.AD_FORMAT, format);
            bundle.putString(Param.PLACEMENT, placement);
            bundle.putString(Param.AD_UNIT, adUnit);
            bundle.putString(Param.ENTRANCE, entrance == null ? "" : entrance);
            // A successful show sends AD_SHOW without error_code, while logShowFailEvent sends the
            // same event name with one.
            FirebaseAnalytics.getInstance(VellaRiaAd.applicationContext).logEvent(Event.AD_SHOW, bundle);
            DebugLog.logD(TAG, "logShowEvent: " + bundle);

            // Feedback success is reported for full-screen formats only; the comparison is
            // case-sensitive, so a banner name in another case still gets feedback.
            if (!AdFormat.AD_FORMAT_BANNER.equals(format) && !AdFormat.AD_FORMAT_NATIVE.equals(format)) {
                logAdSucFeedbackEvent(responseInfo, format, placement, adUnit, entrance);
            }

            // Runs after the show event for every format, including banners and natives.
            logFirstShowEvent(responseInfo, format, placement, adUnit, entrance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告展示失败
     */
    public static void logShowFailEvent(String format, String placement, String adUnit, String entrance, int errorCode) {
        try {
            Bundle bundle = new Bundle();
            // The network is left empty because no ad response is passed on a show failure.
            bundle.putString(Param.AD_NETWORK, "");
            bundle.putString(Param.AD_FORMAT, format);
            bundle.putString(Param.PLACEMENT, placement);
            bundle.putString(Param.AD_UNIT, adUnit);
            bundle.putString(Param.ENTRANCE, entrance == null ? "" : entrance);
            bundle.putInt(Param.ERROR_CODE, errorCode);
            FirebaseAnalytics.getInstance(VellaRiaAd.applicationContext).logEvent(Event.AD_SHOW, bundle);
            DebugLog.logD(TAG, "logShowFailEvent: " + bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * AC25，按累计收益逐级上报多个事件
     * @param adVal 广告收益
     * @param limit AdrConfigBean集合
     */
    private static void recordAC25AdrEventLimit(Context context, double adVal, ArrayList<AdrConfigBean> limit) {
        try {
            // A null context or an empty list sends and stores nothing.
            if (context == null || limit == null || limit.isEmpty()) {
                return;
            }
            SharedPreferences sharepref = getTaichiSP(context);
            SharedPreferences.Editor editor = sharepref.edit();

            //获取key和current level
            String key = limit.get(0).getEventName();
            String level_key = "last_level_" + key;
            int lastLevel = sharepref.getInt(level_key, -1);

            float lastVal = sharepref.getFloat(key, 0);
            float curVal = (float) (lastVal + adVal);
            DebugLog.logD("zzz", "AC25 event lastLevel = " + lastLevel + ", revenue = " + adVal + ", lastVal = " + lastVal);
            // The sum is saved before the tier check, so it keeps growing even after the top tier
            // has been reached.
            editor.putFloat(key, curVal);
            editor.apply();

            // With n entries the top tier is n-1, and reaching it stops further events for this
            // list.
            if (lastLevel >= limit.size() - 1) {
                //已经到最高级，不再上报事件
                return;
            }
            int maxLevel = -1; //当前最后上报level，最后判断存储用
            for (int i = 0; i < limit.size(); i++) {
                if (lastLevel >= i) {
                    continue;
                }
                AdrConfigBean adrConfigBean = limit.get(i);
                // As with the daily tiers, an entry fires only when this call crosses its
                // threshold, and several can fire at once, each sending the current sum. For
                // example, with thresholds 0.1, 0.3 and 0.6, a stored 0.25 at level 0 and adVal
                // 0.4, the sum becomes 0.65, entries 1 and 2 fire, and level 2 is stored.
                if (lastVal < adrConfigBean.getValueThreshold() && curVal >= adrConfigBean.getValueThreshold()) {
                    String eventName = adrConfigBean.getEventName();
                    DebugLog.logD("zzz","打点AC25："+ eventName + ", adVal = " + curVal);
                    LogAdRevenueEventForUAC(curVal, eventName, adrConfigBean.isSingleEvent(), adrConfigBean.getTimeLimit());
                    maxLevel = i;
                }
            }

            if (maxLevel > -1) {
                //存储最新等级
                editor.putInt(level_key, maxLevel).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /***
     * 尚未记录时记录安装时间，更新用户提前一小时
     */
    public static void recordInstallTime(Context context) {
        // Writes only when nothing is stored yet, so the first recorded time is kept across later
        // calls.
        long lastInstallTime = getInstallTime(context);
        if (lastInstallTime == 0) {
            if (isUpdateUser) {
                // Update users are backdated one hour; for example, a first call at time T stores
                // T - 3,600,000, so hour-limited windows end one hour sooner for them.
                getTaichiSP(context).edit().putLong(KEY_APP_INSTALL_TIME, System.currentTimeMillis() - ONE_HOUR).apply();
            } else {
                getTaichiSP(context).edit().putLong(KEY_APP_INSTALL_TIME, System.currentTimeMillis()).apply();
            }
        }
    }

    public static void setEnableDTLog(boolean isEnable) {
        // Takes effect from the next logRevenueEvent call, which reads the flag each time.
        enableDTLog = isEnable;
    }

    /***
     * 设置是否为更新用户
     * @param isUpdate 是否为更新用户
     */
    public static void setIsUpdateUser(boolean isUpdate) {
        // Only affects the install time if it is set before the first recordInstallTime call
        // stores a value.
        isUpdateUser = isUpdate;
    }

    /**
     * 有一个属性
     */
    public static void logEvent(String event, String key, String valueStr) {
        try {
            Bundle bundle = new Bundle();
            // The value is stored whole, without the 100-character splitting that the Pair
            // overload applies.
            bundle.putString(key, valueStr);
            FirebaseAnalytics.getInstance(VellaRiaAd.applicationContext).logEvent(event, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 有2个属性
     */
    public static void logEvent(String event, String key, String valueStr, String key1, String valueStr1) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(key, valueStr);
            // If both keys are equal, the second value replaces the first.
            bundle.putString(key1, valueStr1);
            FirebaseAnalytics.getInstance(VellaRiaAd.applicationContext).logEvent(event, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SafeVarargs
    public static void logEvent(String event, Pair<String, String>... kvs) {
        try {
            Bundle bundle = new Bundle();
            // Each pair goes through fillEventBundle, so long values are split across numbered
            // keys, and a later pair with the same key replaces an earlier one.
            for (Pair<String, String> pair : kvs) {
                fillEventBundle(bundle, pair.first, pair.second);
            }
            FirebaseAnalytics.getInstance(VellaRiaAd.applicationContext).logEvent(event, bundle);
        } catch (Exception e) {
        }
    }
}
