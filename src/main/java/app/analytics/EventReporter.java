package app.analytics;

import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;

/**
 * 事件上报接口
 * 提供统一的广告事件上报方法
 */
public interface EventReporter {

    // ==================== 公告加载事件 ====================

    /**
     * 报告广告开始加载
     *
     * @param adUnitId 广告单元ID
     * @param adType 广告类型
     * @param adFormat 广告格式
     * @param network 广告网络名称
     * @param extra 额外参数
     * @param triggerSdk 触发的SDK位置
     * @param location 广告位置标识
     */
    void reportLoadBegin(@NotNull String adUnitId, int adType, int adFormat,
                         @NotNull String network, @Nullable Map<String, Object> extra,
                         int triggerSdk, @NotNull String location) throws JSONException;

    /**
     * 报告广告加载结束（无论成功失败）
     *
     * @param adUnitId 广告单元ID
     * @param adType 广告类型
     * @param adFormat 广告格式
     * @param offsetTime 加载耗时
     * @param isGot 是否成功获取到广告
     * @param network 广告网络名称
     * @param errorId 错误ID（失败时使用）
     * @param error 错误信息
     * @param extra 额外参数
     * @param triggerSdk 触发的SDK位置
     * @param location 广告位置标识
     */
    void reportLoadEnd(@NotNull String adUnitId, int adType, int adFormat,
                       long offsetTime, boolean isGot, @NotNull String network,
                       int errorId, @NotNull String error, @Nullable Map<String, Object> extra,
                       int triggerSdk, @NotNull String location) throws JSONException;

    // ==================== 公告展示事件 ====================

    /**
     * 报告准备显示广告
     *
     * @param adUnitId 广告单元ID
     * @param adType 广告类型
     * @param adFormat 广告格式
     * @param network 广告网络名称
     * @param adId 广告ID
     * @param extra 额外参数
     * @param localId 本地广告ID
     * @param triggerSdk 触发的SDK位置
     * @param location 广告位置标识
     */
    void reportToShow(@NotNull String adUnitId, int adType, int adFormat,
                      @NotNull String network, @NotNull String adId,
                      @Nullable Map<String, Object> extra, @Nullable String localId,
                      int triggerSdk, @NotNull String location) throws JSONException;

    /**
     * 报告广告显示失败
     *
     * @param adUnitId 广告单元ID
     * @param adType 广告类型
     * @param adFormat 广告格式
     * @param network 广告网络名称
     * @param adId 广告ID
     * @param errorId 错误ID
     * @param error 错误信息
     * @param extra 额外参数
     * @param localId 本地广告ID
     * @param triggerSdk 触发的SDK位置
     * @param location 广告位置标识
     */
    void reportShowFailed(@NotNull String adUnitId, int adType, int adFormat,
                          @NotNull String network, @NotNull String adId, int errorId, @NotNull String error,
                          @Nullable Map<String, Object> extra, @Nullable String localId, int triggerSdk, @NotNull String location) throws JSONException;

    /**
     * 报告广告成功显示
     *
     * @param adUnitId 广告单元ID
     * @param adType 广告类型
     * @param adFormat 广告格式
     * @param network 广告网络名称
     * @param adId 广告ID
     * @param extra 额外参数
     * @param localId 本地广告ID
     * @param triggerSdk 触发的SDK位置
     * @param location 广告位置标识
     */
    void reportShow(@NotNull String adUnitId, int adType, int adFormat,
                    @NotNull String network, @NotNull String adId, @Nullable Map<String, Object> extra,
                    @Nullable String localId, int triggerSdk, @NotNull String location) throws JSONException;

    /**
     * 报告广告曝光
     *
     * @param adUnitId 广告单元ID
     * @param adType 广告类型
     * @param adFormat 广告格式
     * @param network 广告网络名称
     * @param adId 广告ID
     * @param extra 额外参数
     * @param localId 本地广告ID
     * @param triggerSdk 触发的SDK位置
     * @param location 广告位置标识
     */
    void reportImpression(@NotNull String adUnitId, int adType, int adFormat,
                          @NotNull String network, @NotNull String adId, @Nullable Map<String, Object> extra,
                          @Nullable String localId, int triggerSdk, @NotNull String location);

    // ==================== 公告交互事件 ====================

    /**
     * 报告广告被点击
     *
     * @param adUnitId 广告单元ID
     * @param adType 广告类型
     * @param adFormat 广告格式
     * @param network 广告网络名称
     * @param adId 广告ID
     * @param extra 额外参数
     * @param localId 本地广告ID
     * @param triggerSdk 触发的SDK位置
     * @param location 广告位置标识
     */
    void reportClick(@NotNull String adUnitId, int adType, int adFormat,
                     @NotNull String network, @NotNull String adId, @Nullable Map<String, Object> extra,
                     @Nullable String localId, int triggerSdk, @NotNull String location) throws JSONException;

    /**
     * 报告用户离开应用
     *
     * @param adUnitId 广告单元ID
     * @param adType 广告类型
     * @param adFormat 广告格式
     * @param network 广告网络名称
     * @param adId 广告ID
     * @param extra 额外参数
     * @param localId 本地广告ID
     * @param triggerSdk 触发的SDK位置
     * @param location 广告位置标识
     */
    void reportLeftApp(@NotNull String adUnitId, int adType, int adFormat,
                       @NotNull String network, @NotNull String adId, @Nullable Map<String, Object> extra,
                       @Nullable String localId, int triggerSdk, @NotNull String location) throws JSONException;

    /**
     * 报告广告打开
     *
     * @param adUnitId 广告单元ID
     * @param adType 广告类型
     * @param adFormat 广告格式
     * @param network 广告网络名称
     * @param adId 广告ID
     * @param extra 额外参数
     * @param localId 本地广告ID
     * @param triggerSdk 触发的SDK位置
     * @param location 广告位置标识
     */
    void reportOpen(@NotNull String adUnitId, int adType, int adFormat,
                    @NotNull String network, @NotNull String adId, @Nullable Map<String, Object> extra,
                    @Nullable String localId, int triggerSdk, @NotNull String location);

    // ==================== 公告关闭事件 ====================

    /**
     * 报告广告关闭
     *
     * @param adUnitId 广告单元ID
     * @param adType 广告类型
     * @param adFormat 广告格式
     * @param network 广告网络名称
     * @param adId 广告ID
     * @param extra 额外参数
     * @param localId 本地广告ID
     * @param triggerSdk 触发的SDK位置
     * @param location 广告位置标识
     */
    void reportClose(@NotNull String adUnitId, int adType, int adFormat,
                     @NotNull String network, @NotNull String adId, @Nullable Map<String, Object> extra,
                     @Nullable String localId, int triggerSdk, @NotNull String location) throws JSONException;

    // ==================== 公告入场事件 ====================

    /**
     * 报告广告入场
     *
     * @param adUnitId 广告单元ID
     * @param adType 广告类型
     * @param adFormat 广告格式
     * @param network 广告网络名称
     * @param adId 广告ID
     * @param extra 额外参数
     * @param localId 本地广告ID
     * @param triggerSdk 触发的SDK位置
     * @param location 广告位置标识
     */
    void reportEntrance(@NotNull String adUnitId, int adType, int adFormat,
                        @NotNull String network, @NotNull String adId, @Nullable Map<String, Object> extra,
                        @Nullable String localId, int triggerSdk, @NotNull String location);

    // ==================== 奖励事件 ====================

    /**
     * 报告奖励事件
     *
     * @param adUnitId 广告单元ID
     * @param adType 广告类型
     * @param adFormat 广告格式
     * @param network 广告网络名称
     * @param adId 广告ID
     * @param extra 额外参数
     */
    void reportRewarded(@NotNull String adUnitId, int adType, int adFormat,
                        @NotNull String network, @NotNull String adId,
                        @Nullable Map<String, Object> extra, @Nullable String localId,
                        int triggerSdk, @NotNull String location) throws JSONException;

    // ==================== 收益事件 ====================

    /**
     * 报告广告收益事件
     *
     * @param adUnitId 广告单元ID
     * @param adType 广告类型
     * @param adFormat 广告格式
     * @param network 广告网络名称
     * @param adId 广告ID
     * @param revenue 收益金额
     * @param currency 货币代码
     * @param precision 收益精度
     * @param extra 额外参数
     * @param localId 本地广告ID
     */
    void reportPaid(@NotNull String adUnitId, int adType, int adFormat,
                    @NotNull String network, @NotNull String adId,
                    double revenue, @NotNull String currency, @NotNull String precision,
                    @Nullable Map<String, Object> extra, @Nullable String localId,
                    int triggerSdk, @NotNull String location) throws JSONException;

    /**
     * 报告广告收益事件（包含币种信息）
     *
     * @param adUnitId 广告单元ID
     * @param adType 广告类型
     * @param adFormat 广告格式
     * @param network 广告网络名称
     * @param adId 广告ID
     * @param precisionType 精度
     * @param currency 货币代码
     * @param originalPrice 原始价格
     * @param requestId 请求ID
     * @param extra 额外参数
     */
    void reportPaidWithCurrency(@NotNull String adUnitId, int adType, int adFormat,
                                @NotNull String network, @NotNull String adId,
                                int precisionType, @NotNull String currency, double originalPrice,
                                @NotNull String requestId,
                                @NotNull String errorCode,
                                @Nullable Map<String, Object> extra) throws JSONException;

    /**
     * 上报广告收益
     *
     * @param adUnitId 广告单元ID
     * @param adType 广告类型
     * @param network 广告网络名称
     * @param adId 广告ID
     * @param mode 渠道
     * @param placement 广告位
     * @param placementId 广告位ID
     * @param format 广告格式
     * @param requestId 请求ID
     * @param revenue 收益金额
     * @param currency 货币代码
     * @param precision 精度
     * @param networkPlacementId 广告网络的广告位ID
     * @param extra 额外参数
     * @param localId 本地广告ID
     */
    void reportPaidWithMetadata(
            @NotNull String adUnitId,
            int adType,
            @NotNull String network,
            @NotNull String adId,
            @NotNull String mode,
            @NotNull String placement,
            @NotNull String placementId,
            int format,
            @NotNull String requestId,
            double revenue,
            @NotNull String currency,
            @NotNull String precision,
            @NotNull String networkPlacementId,
            @Nullable Map<String, Object> extra,
            @Nullable String localId
    ) throws JSONException;

    // ==================== 转化事件 ====================

    /**
     * 报告转化事件
     *
     * @param adUnitId 广告单元ID
     * @param adType 广告类型
     * @param adFormat 广告格式
     * @param network 广告网络名称
     * @param adId 广告ID
     * @param conversionType 转化类型
     * @param extra 额外参数
     * @param localId 本地广告ID
     * @param triggerSdk 触发的SDK位置
     * @param location 广告位置标识
     */
    void reportConversion(@NotNull String adUnitId, int adType, int adFormat,
                          @NotNull String network, @NotNull String adId, @NotNull String conversionType,
                          @Nullable Map<String, Object> extra, @Nullable String localId,
                          int triggerSdk, @NotNull String location) throws JSONException;

    /**
     * Like most report methods this declares JSONException. reportImpression, reportOpen and
     * reportEntrance do not, so their implementations cannot throw it as a checked exception.
     */
    void flush() throws JSONException;

    /**
     * 带默认参数的上报调用：mask 中置位的参数改用默认值
     */
    final class DefaultImpls {
        /**
         * Bit n of mask stands for the n-th parameter of the report method, counting adUnitId as
         * 0. A set bit swaps in that parameter's default; a clear bit passes the argument through
         * unchanged, including null. Set bits for parameters without a default are ignored. Adding
         * or reordering report parameters shifts the bits, so every mask built by callers must
         * change with it. Here errorId is bit 6 (0x40, default 0), error is bit 7 (0x80, empty
         * string) and extra is bit 8 (0x100, new empty map). A mask of 0x1C0 defaults all three.
         */
        public static void reportLoadEndDefault(EventReporter reporter, String adUnitId, int adType, int adFormat,
                long offsetTime, boolean isGot, String network, int errorId, String error, Map extra,
                int triggerSdk, String location, int mask, Object superMarker) throws JSONException {
            // A non-null superMarker marks a super call with default arguments, which this static
            // dispatch cannot express, so it throws before reporting anything.
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reportLoadEnd");
            }
            reporter.reportLoadEnd(adUnitId, adType, adFormat, offsetTime, isGot, network,
                    (mask & 0x40) != 0 ? 0 : errorId, (mask & 0x80) != 0 ? "" : error,
                    (mask & 0x100) != 0 ? new LinkedHashMap() : extra, triggerSdk, location);
        }

        /**
         * extra is bit 8 (0x100) and localId is bit 9 (0x200), so a mask of 0x300 sends an empty
         * map and an empty localId.
         */
        public static void reportPaidDefault(EventReporter reporter, String adUnitId, int adType, int adFormat,
                String network, String adId, double revenue, String currency, String precision,
                Map extra, String localId, int triggerSdk, String location, int mask, Object superMarker)
                throws JSONException {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reportPaid");
            }
            // Each defaulted extra is a fresh LinkedHashMap, so keys an implementation adds never
            // carry over to another call.
            reporter.reportPaid(adUnitId, adType, adFormat, network, adId, revenue, currency, precision,
                    (mask & 0x100) != 0 ? new LinkedHashMap<>() : extra, (mask & 0x200) != 0 ? "" : localId,
                    triggerSdk, location);
        }

        /**
         * extra is bit 10 (0x400) and is the only parameter with a default. reportPaidWithCurrency
         * takes no localId, triggerSdk or location.
         */
        public static void reportPaidWithCurrencyDefault(EventReporter reporter, String adUnitId, int adType,
                int adFormat, String network, String adId, int precisionType, String currency,
                double originalPrice, String requestId, String errorCode, Map extra, int mask,
                Object superMarker) throws JSONException {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reportPaid");
            }
            reporter.reportPaidWithCurrency(adUnitId, adType, adFormat, network, adId, precisionType, currency,
                    originalPrice, requestId, errorCode, (mask & 0x400) != 0 ? new LinkedHashMap<>() : extra);
        }

        /**
         * errorId and error have no default here. extra is bit 7 (0x80) and localId is bit 8
         * (0x100), whereas extra is bit 8 in reportLoadEndDefault, because the bits follow
         * position, not name.
         */
        public static void reportShowFailedDefault(EventReporter reporter, String adUnitId, int adType,
                int adFormat, String network, String adId, int errorId, String error, Map extra,
                String localId, int triggerSdk, String location, int mask, Object superMarker)
                throws JSONException {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reportShowFailed");
            }
            reporter.reportShowFailed(adUnitId, adType, adFormat, network, adId, errorId, error,
                    (mask & 0x80) != 0 ? new LinkedHashMap<>() : extra, (mask & 0x100) != 0 ? "" : localId,
                    triggerSdk, location);
        }

        /**
         * conversionType at position 5 pushes extra to bit 6 (0x40) and localId to bit 7 (0x80).
         */
        public static void reportConversionDefault(EventReporter reporter, String adUnitId, int adType,
                int adFormat, String network, String adId, String conversionType, Map extra, String localId,
                int triggerSdk, String location, int mask, Object superMarker) throws JSONException {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reportConversion");
            }
            reporter.reportConversion(adUnitId, adType, adFormat, network, adId, conversionType,
                    (mask & 0x40) != 0 ? new LinkedHashMap<>() : extra, (mask & 0x80) != 0 ? "" : localId,
                    triggerSdk, location);
        }

        /**
         * In this nine-parameter shape, extra is bit 5 (0x20) and localId is bit 6 (0x40), so 0x60
         * defaults both. The close, entrance, impression, left-app, open, rewarded, show and
         * to-show helpers use the same bits.
         */
        public static void reportClickDefault(EventReporter reporter, String adUnitId, int adType, int adFormat,
                String network, String adId, Map extra, String localId, int triggerSdk, String location,
                int mask, Object superMarker) throws JSONException {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reportClick");
            }
            reporter.reportClick(adUnitId, adType, adFormat, network, adId,
                    (mask & 0x20) != 0 ? new LinkedHashMap<>() : extra, (mask & 0x40) != 0 ? "" : localId,
                    triggerSdk, location);
        }

        /**
         * With no adId, extra is bit 4 (0x10). This method has no localId to default.
         */
        public static void reportLoadBeginDefault(EventReporter reporter, String adUnitId, int adType,
                int adFormat, String network, Map extra, int triggerSdk, String location, int mask,
                Object superMarker) throws JSONException {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reportLoadBegin");
            }
            reporter.reportLoadBegin(adUnitId, adType, adFormat, network,
                    (mask & 0x10) != 0 ? new LinkedHashMap<>() : extra, triggerSdk, location);
        }

        /**
         * With no adFormat and eight parameters between adId and extra, extra is bit 13 (0x2000)
         * and localId is bit 14 (0x4000).
         */
        public static void reportPaidWithMetadataDefault(EventReporter reporter, String adUnitId, int adType,
                String network, String adId, String mode, String placement, String placementId, int format,
                String requestId, double revenue, String currency, String precision, String networkPlacementId,
                Map extra, String localId, int mask, Object superMarker) throws JSONException {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reportPaid");
            }
            reporter.reportPaidWithMetadata(adUnitId, adType, network, adId, mode, placement, placementId, format,
                    requestId, revenue, currency, precision, networkPlacementId,
                    (mask & 0x2000) != 0 ? new LinkedHashMap<>() : extra, (mask & 0x4000) != 0 ? "" : localId);
        }

        /**
         * Same bits as reportClickDefault: 0x20 for extra, 0x40 for localId.
         */
        public static void reportCloseDefault(EventReporter reporter, String adUnitId, int adType, int adFormat,
                String network, String adId, Map extra, String localId, int triggerSdk, String location,
                int mask, Object superMarker) throws JSONException {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reportClose");
            }
            reporter.reportClose(adUnitId, adType, adFormat, network, adId,
                    (mask & 0x20) != 0 ? new LinkedHashMap<>() : extra, (mask & 0x40) != 0 ? "" : localId,
                    triggerSdk, location);
        }

        /**
         * reportEntrance declares no JSONException, so neither does this helper.
         */
        public static void reportEntranceDefault(EventReporter reporter, String adUnitId, int adType,
                int adFormat, String network, String adId, Map extra, String localId, int triggerSdk,
                String location, int mask, Object superMarker) {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reportEntrance");
            }
            reporter.reportEntrance(adUnitId, adType, adFormat, network, adId,
                    (mask & 0x20) != 0 ? new LinkedHashMap<>() : extra, (mask & 0x40) != 0 ? "" : localId,
                    triggerSdk, location);
        }

        /**
         * Like the entrance helper, this throws no checked exception, because reportImpression
         * declares none.
         */
        public static void reportImpressionDefault(EventReporter reporter, String adUnitId, int adType,
                int adFormat, String network, String adId, Map extra, String localId, int triggerSdk,
                String location, int mask, Object superMarker) {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reportImpression");
            }
            reporter.reportImpression(adUnitId, adType, adFormat, network, adId,
                    (mask & 0x20) != 0 ? new LinkedHashMap<>() : extra, (mask & 0x40) != 0 ? "" : localId,
                    triggerSdk, location);
        }

        /**
         * Same bits as reportClickDefault; JSONException from reportLeftApp propagates to the
         * caller.
         */
        public static void reportLeftAppDefault(EventReporter reporter, String adUnitId, int adType,
                int adFormat, String network, String adId, Map extra, String localId, int triggerSdk,
                String location, int mask, Object superMarker) throws JSONException {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reportLeftApp");
            }
            reporter.reportLeftApp(adUnitId, adType, adFormat, network, adId,
                    (mask & 0x20) != 0 ? new LinkedHashMap<>() : extra, (mask & 0x40) != 0 ? "" : localId,
                    triggerSdk, location);
        }

        /**
         * reportOpen declares no JSONException, so this helper declares none either.
         */
        public static void reportOpenDefault(EventReporter reporter, String adUnitId, int adType, int adFormat,
                String network, String adId, Map extra, String localId, int triggerSdk, String location,
                int mask, Object superMarker) {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reportOpen");
            }
            reporter.reportOpen(adUnitId, adType, adFormat, network, adId,
                    (mask & 0x20) != 0 ? new LinkedHashMap<>() : extra, (mask & 0x40) != 0 ? "" : localId,
                    triggerSdk, location);
        }

        /**
         * reportRewarded takes localId, triggerSdk and location like reportClick, so the bits are
         * again 0x20 and 0x40.
         */
        public static void reportRewardedDefault(EventReporter reporter, String adUnitId, int adType,
                int adFormat, String network, String adId, Map extra, String localId, int triggerSdk,
                String location, int mask, Object superMarker) throws JSONException {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reportRewarded");
            }
            reporter.reportRewarded(adUnitId, adType, adFormat, network, adId,
                    (mask & 0x20) != 0 ? new LinkedHashMap<>() : extra, (mask & 0x40) != 0 ? "" : localId,
                    triggerSdk, location);
        }

        /**
         * Same bits as reportClickDefault; triggerSdk and location have no default bit.
         */
        public static void reportShowDefault(EventReporter reporter, String adUnitId, int adType, int adFormat,
                String network, String adId, Map extra, String localId, int triggerSdk, String location,
                int mask, Object superMarker) throws JSONException {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reportShow");
            }
            reporter.reportShow(adUnitId, adType, adFormat, network, adId,
                    (mask & 0x20) != 0 ? new LinkedHashMap<>() : extra, (mask & 0x40) != 0 ? "" : localId,
                    triggerSdk, location);
        }

        /**
         * Same bits as reportShowDefault; only extra and localId can be defaulted.
         */
        public static void reportToShowDefault(EventReporter reporter, String adUnitId, int adType,
                int adFormat, String network, String adId, Map extra, String localId, int triggerSdk,
                String location, int mask, Object superMarker) throws JSONException {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reportToShow");
            }
            reporter.reportToShow(adUnitId, adType, adFormat, network, adId,
                    (mask & 0x20) != 0 ? new LinkedHashMap<>() : extra, (mask & 0x40) != 0 ? "" : localId,
                    triggerSdk, location);
        }
    }
}
