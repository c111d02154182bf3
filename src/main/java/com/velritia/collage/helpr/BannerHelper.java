/*
 * Fetches the editor banner list from RemoteConfigManager under json_banner_editor and keeps only
 * banners whose version code DensityUtil accepts. The caller's callback then receives the shared
 * list held by the singleton, which is replaced in place on each parse.
 */
package com.velritia.collage.helpr;

import com.velritia.collage.model.BannerModel;
import com.velritia.collage.model.BaseJson;
import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.DensityUtil;
import com.velritia.collage.util.RemoteConfigManager;
import com.velritia.collage.util.RemoteConfigManager.ConfigResult;

import java.util.ArrayList;
import java.util.List;

import functions.CheckedFunction;

public class BannerHelper {

    private static BannerHelper instance;

    /**
     * The same list object is returned by getBanners and passed to callbacks, so anyone holding it
     * sees later parses, each of which clears it first.
     */
    private List<BannerModel> banners = new ArrayList<>();

    public static BannerHelper getInstance() {
        if (instance == null) {
            synchronized (BannerHelper.class) {
                if (instance == null) {
                    instance = new BannerHelper();
                }
            }
        }

        return instance;
    }

    public BannerHelper() {
    }

    public List<BannerModel> getBanners() {
        return banners;
    }

    /**
     * Clearing comes before parsing, so a config that fails to parse, or parses to null, leaves
     * the list empty instead of keeping the previous banners.
     */
    public void parseBanners(String configStr) {


        try {
            DebugLog2.verbose("jsonString = " + configStr);

            this.banners.clear();
            List<BannerModel> jList = BaseJson.get().toList(configStr, BannerModel.class);
            if (jList != null) {
                for (int i = 0; i < jList.size(); ++i) {
                    BannerModel banner = jList.get(i);

                    if (DensityUtil.isVersionSupported(banner.getVersionCode())) {
                        this.banners.add(banner);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadBanners(CheckedFunction<List<BannerModel>, Boolean> callback) {

        RemoteConfigManager.getInstance().fetchConfig("json_banner_editor", result -> handleConfigResult(callback, result));
    }

    /**
     * A result without a value skips both parsing and the callback. An exception from the callback
     * is caught here so it does not leave the fetch callback.
     */
    private Boolean handleConfigResult(CheckedFunction<List<BannerModel>, Boolean> callback, ConfigResult result) throws Exception {
        if (result.hasValue) {
            String jsonString = result.value;
            BannerHelper.getInstance().parseBanners(jsonString);

            if (callback != null) {
                try {
                    callback.apply(banners);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        return null;
    }
}
