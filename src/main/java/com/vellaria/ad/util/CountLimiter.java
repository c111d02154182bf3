/*
 * Counts tries against a threshold that cycles between a minimum and a maximum, and decides when
 * that count rule is met. recordCountTry adds a try, shouldFetch reports whether tries have
 * reached the threshold and saves that answer for getShowByCnt, and recordCountThreshold raises
 * the threshold by one, wraps it to the minimum past the maximum, and resets the tries. Both
 * recording methods do nothing while the limit is disabled.
 */
package com.vellaria.ad.util;

public class CountLimiter {

    private boolean enableCountLimit;//是否开启按次数灰度功能
    private int currentCntTry = 0;//重试次数
    private int currentCntThreshold = 5;//当前广告显示次数阈值
    private int cntThresholdInit = 5;//显示广告初始次数阈值
    private int cntThresholdMin = 5;//显示广告最小次数阈值
    private int cntThresholdMax = 5;//显示广告最大次数阈值

    private boolean showByCnt = false;//是否满足次数规则


    public CountLimiter(boolean enableCountLimit) {
        this.enableCountLimit = enableCountLimit;
        currentCntThreshold = cntThresholdInit;
    }

    public CountLimiter(boolean enableCountLimit, int cntThresholdInit, int cntThresholdMin, int cntThresholdMax) {
        this.enableCountLimit = enableCountLimit;
        // Any negative argument leaves every threshold at its default of 5.
        if (cntThresholdInit < 0 || cntThresholdMin < 0 || cntThresholdMax < 0)
            return;

        this.cntThresholdInit = cntThresholdInit;
        this.cntThresholdMin = cntThresholdMin;
        // The maximum is raised to the minimum when smaller; min 3 and max 2 give max 3.
        this.cntThresholdMax = Math.max(cntThresholdMin, cntThresholdMax);

        this.currentCntThreshold = this.cntThresholdInit;
    }

    public boolean getShowByCnt() {
        return showByCnt;
    }

    public boolean isEnableCountLimit() {
        return enableCountLimit;
    }

    public synchronized void recordCountThreshold() {
        if (!enableCountLimit) return;
        currentCntThreshold += 1;
        // With min 2, max 4 and threshold 4, the next call makes it 5, which wraps back to 2.
        if (currentCntThreshold > cntThresholdMax) {
            currentCntThreshold = cntThresholdMin;
        }
        resetCountTry();
    }

    public synchronized void recordCountTry() {
        if (!enableCountLimit) return;
        currentCntTry += 1;
    }

    public synchronized void resetCountTry() {
        currentCntTry = 0;
    }

    public void setEnableCountLimit(boolean enableCountLimit) {
        this.enableCountLimit = enableCountLimit;
    }

    public void setShowByCnt(boolean showByCnt) {
        this.showByCnt = showByCnt;
    }

    public boolean shouldFetch() {
        if (!enableCountLimit) return false;

        // With threshold 5, tries 0 to 4 give false and the fifth recorded try gives true.
        showByCnt = currentCntTry >= currentCntThreshold;
        return showByCnt;
    }
}
