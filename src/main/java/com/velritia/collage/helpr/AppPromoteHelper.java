/*
 * Loads a cross-promotion entry (app name, store url and icon urls) from RemoteConfigManager into
 * a singleton's public fields, and calls the caller's listener once it has parsed. The getters
 * give fallbacks, so callers can read them before or without a successful load.
 */
package com.velritia.collage.helpr;

import android.text.TextUtils;

import com.velritia.collage.util.RemoteConfigManager;
import com.velritia.collage.util.RemoteConfigManager.ConfigResult;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import functions.CheckedFunction;

public class AppPromoteHelper {

    public interface PromoteListener {
        void onPromoteLoaded();
    }

    private static final String PROMOTE_CONFIG_KEY = "app_ad_promote_collage2";

    public String appName;
    public String appUrl;
    public ArrayList<String> appIcons;

    private static AppPromoteHelper instance;

    public static AppPromoteHelper getInstance() {
        if (instance == null) {
            synchronized (AppPromoteHelper.class) {
                if (instance == null) {
                    instance = new AppPromoteHelper();
                }
            }
        }

        return instance;
    }

    /**
     * getString and getJSONArray throw when a key is missing, so a config lacking appUrl, appName
     * or appIcons ends in the catch and the listener is not called. Fields assigned before the
     * failing key keep their new values.
     */
    private void parseConfig(String config, PromoteListener listener) {

        try {
            JSONObject object = new JSONObject(config);

            appUrl = object.getString("appUrl");
            appName = object.getString("appName");

            JSONArray appIconsArray = object.getJSONArray("appIcons");
            if (appIconsArray != null) {
                appIcons = new ArrayList<>();

                for (int i = 0; i < appIconsArray.length(); ++i) {
                    String url = appIconsArray.getString(i);
                    // Empty icon entries are dropped, so icon indexes refer to the filtered list.
                    if(!TextUtils.isEmpty(url)) {
                        appIcons.add(url);
                    }
                }
            }

            if(listener != null) {
                listener.onPromoteLoaded();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An index past the end falls back to the first icon; with two icons, index 5 returns icon 0.
     * With no icons loaded, the result is an empty string.
     */
    public String getAppIcon(int index) {

        if(appIcons == null || appIcons.size() == 0) {
            return "";
        }

        if(index < appIcons.size()) {
            return appIcons.get(index);
        } else {
            return appIcons.get(0);
        }
    }

    public int getAppIconCount() {
        if(appIcons == null) {
            return 0;
        }

        return appIcons.size();
    }

    /**
     * Returns a fixed store link while no non-empty appUrl has been loaded.
     */
    public String getAppUrl() {
        if(TextUtils.isEmpty(appUrl)) {
            return "market://details?id=com.velritia.photoeditorpro&referrer=utm_source%3DfromGlitch";
        }

        return appUrl;
    }

    /**
     * The listener is captured by the callback and called from parseConfig only when the fetch
     * returns a value that parses fully.
     */
    public void loadConfig(PromoteListener listener) {

        RemoteConfigManager.getInstance().fetchConfig(PROMOTE_CONFIG_KEY, new CheckedFunction<ConfigResult, Boolean>() {
            @Override
            public Boolean apply(ConfigResult result) throws Exception {

                if(result.hasValue) {

                    parseConfig(result.value, listener);
                }

                return null;
            }
        });
    }
}
