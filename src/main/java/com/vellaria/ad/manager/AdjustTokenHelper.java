/*
 * Looks up Adjust event and app tokens by a TokenOptions key; neither lookup reads its argument,
 * so callers always get null back.
 */
package com.vellaria.ad.manager;

/**
 * 未配置任何Adjust token，两个查询都返回null。
 */
public final class AdjustTokenHelper {
    public static String getEventToken(AdjustLoggerManager.TokenOptions eventName) {
        return null;
    }

    public static String getAppToken(AdjustLoggerManager.TokenOptions appName) {
        return null;
    }
}
