/*
 * Decides whether an interstitial can be shown and shows it, always trying sources in the same
 * order: splash manager, then bid manager, then the low (guarantee) manager, which is consulted
 * only when IntersAdHelper reports a guarantee ad is needed. The check methods mirror the show
 * methods, and the NoLimit variants skip the BidIntersAdManager.shouldShow() gate. Show paths
 * reset the activity's no-fill count whenever a source is picked and raise it when neither splash
 * nor bid can show. The guarantee preload and show checks are evaluated after that change. Each
 * failure to show is reported to AdLogger with a reason tag.
 */
package com.vellaria.ad.manager;

import android.app.Activity;

import com.vellaria.ad.util.IntersAdHelper;

/**
 * Decides whether an interstitial ad can be shown and shows it,
 * trying the splash, bid and guarantee (low) sources in turn.
 */
public final class BidIntersAdUtils {

    /**
     * Calling this check is not side-effect free: when shouldShow() is false it records a count
     * try and returns false without looking at any source.
     */
    public static boolean canShowIntersAd(Activity activity) {
        if (BidIntersAdManager.getInstance().shouldShow()) {
            if (SplashAdManager.getInstance().canShowNoLimit()) {
                return true;
            } else if (BidIntersAdManager.getInstance().canShowNoLimit()) {
                return true;
            } else if (IntersAdHelper.needShowGuaranteeAd(activity)) {
                if (LowIntersAdManager.getInstance().canShowNoLimit()) {
                    return true;
                }
            }
            return false;
        } else {
            BidIntersAdManager.getInstance().recordCountTry();
            return false;
        }
    }

    /**
     * Same source order as canShowIntersAd, but with no shouldShow() gate and no recordCountTry,
     * so it only reports readiness.
     */
    public static boolean canShowIntersAdNoLimit(Activity activity) {
        if (SplashAdManager.getInstance().canShowNoLimit()) {
            return true;
        } else if (BidIntersAdManager.getInstance().canShowNoLimit()) {
            return true;
        } else if (IntersAdHelper.needShowGuaranteeAd(activity)) {
            if (LowIntersAdManager.getInstance().canShowNoLimit()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ignores shouldShow(), so an ad is shown whenever any source in the order is ready.
     */
    public static boolean showIntersAdNoLimit(Activity activity, String placement) {
        if(SplashAdManager.getInstance().canShowNoLimit()) {
            IntersAdHelper.resetNoFillCnt(activity);
            return SplashAdManager.getInstance().showIntersAdNoLimit(activity, placement);
        } else if (BidIntersAdManager.getInstance().canShowNoLimit()) {
            IntersAdHelper.resetNoFillCnt(activity);
            return  BidIntersAdManager.getInstance().showIntersAdNoLimit(activity, placement);
        } else {
            // Reached only when neither splash nor bid can show; a new bid request is issued
            // before the block check, so it happens even with isBlockAds set.
            BidIntersAdManager.getInstance().requestInterstitialAd();
            if (VellaRiaAd.isBlockAds) {
                AdLogger.logAdFailFeedbackEvent(placement, "RemoveAds");
                return false;
            } else {
                // The count is raised before both guarantee checks below are evaluated, so they
                // run against the incremented value.
                IntersAdHelper.addNoFillCnt(activity);
                if (IntersAdHelper.needPreloadGuaranteeAd(activity)) {
                    LowIntersAdManager.getInstance().requestInterstitialAd();
                }
                // result stays false unless the low source actually shows, so NoFill is logged
                // when a guarantee ad is not needed, not ready, or its show returns false.
                boolean result = false;
                if (IntersAdHelper.needShowGuaranteeAd(activity)) {
                    if (LowIntersAdManager.getInstance().canShowNoLimit()) {
                        IntersAdHelper.resetNoFillCnt(activity);
                        result = LowIntersAdManager.getInstance().showIntersAdNoLimit(activity, placement);
                    }
                }
                if (!result) {
                    AdLogger.logAdFailFeedbackEvent(placement, "NoFill");
                }
                return result;
            }
        }
    }

    /**
     * Shows an interstitial ad if the show limit allows it,
     * trying the splash, bid and guarantee (low) sources in turn.
     *
     * @param activity  used for the no-fill counter
     * @param placement the name used in the fail feedback events
     * @return true if an ad was shown
     */
    public static boolean showInterstitialAd(Activity activity, String placement) {
        // Everything inside this block runs only while the show limit allows; each branch returns,
        // so the code after it handles the limited case alone.
        if (BidIntersAdManager.getInstance().shouldShow()) {
            if (SplashAdManager.getInstance().canShowNoLimit()) {
                // With getShowByCnt() true, an extra showIntersByCnt event is logged whose type
                // names the source used (splashInters, homeInters or lowInters).
                if (BidIntersAdManager.getInstance().getShowByCnt()) {
                    AdLogger.logEvent("showIntersByCnt", "type","splashInters");
                }
                IntersAdHelper.resetNoFillCnt(activity);
                return SplashAdManager.getInstance().showIntersAdNoLimit(activity, placement);
            } else if (BidIntersAdManager.getInstance().canShowNoLimit()) {
                if (BidIntersAdManager.getInstance().getShowByCnt()) {
                    AdLogger.logEvent("showIntersByCnt", "type","homeInters");
                }
                IntersAdHelper.resetNoFillCnt(activity);
                return BidIntersAdManager.getInstance().showIntersAdNoLimit(activity, placement);
            } else {
                // Same fallback as showIntersAdNoLimit, except that isBlockAds is not consulted on
                // this path.
                BidIntersAdManager.getInstance().requestInterstitialAd();
                IntersAdHelper.addNoFillCnt(activity);
                if (IntersAdHelper.needPreloadGuaranteeAd(activity)) {
                    LowIntersAdManager.getInstance().requestInterstitialAd();
                }
                boolean result = false;
                if (IntersAdHelper.needShowGuaranteeAd(activity)) {
                    if (LowIntersAdManager.getInstance().canShowNoLimit()) {
                        if (BidIntersAdManager.getInstance().getShowByCnt()) {
                            AdLogger.logEvent("showIntersByCnt", "type","lowInters");
                        }
                        IntersAdHelper.resetNoFillCnt(activity);
                        result = LowIntersAdManager.getInstance().showIntersAdNoLimit(activity, placement);
                    }
                }
                if (!result) {
                    AdLogger.logAdFailFeedbackEvent(placement, "NoFill");
                }
                return result;
            }
        }

        // Reached only when shouldShow() is false; the try is recorded before any reason is
        // logged.
        BidIntersAdManager.getInstance().recordCountTry();

        if (VellaRiaAd.isBlockAds) {
            AdLogger.logAdFailFeedbackEvent(placement, "RemoveAds");
        } else {
            // Nothing is shown here, yet when both splash and bid are empty the no-fill count
            // still rises and a guarantee preload may start; the reason tag separates interval
            // limit alone from interval limit plus no fill.
            if (!SplashAdManager.getInstance().canShowNoLimit() &&
                    !BidIntersAdManager.getInstance().canShowNoLimit()) {
                IntersAdHelper.addNoFillCnt(activity);
                if (IntersAdHelper.needPreloadGuaranteeAd(activity)) {
                    LowIntersAdManager.getInstance().requestInterstitialAd();
                }
                AdLogger.logAdFailFeedbackEvent(placement, "IntervalLimitAndNoFill");
            } else {
                AdLogger.logAdFailFeedbackEvent(placement, "IntervalLimit");
            }
        }

        return false;
    }

    /**
     * Starts a bid interstitial request without any of the checks above.
     */
    public static void requestBidIntersAd() {
        BidIntersAdManager.getInstance().requestInterstitialAd();
    }


}
