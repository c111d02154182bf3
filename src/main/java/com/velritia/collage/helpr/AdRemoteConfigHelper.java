/*
 * Holds the app's ad settings, meaning unit ids and show switches, in public fields of a lazily
 * created singleton, and fills them from JSON in layers. The constructor parses a bundled asset.
 * refreshConfig then reparses the copy last saved to shared preferences and asks
 * RemoteConfigManager for a fresh value under the same key; that value is saved, parsed and
 * announced to the registered listeners. Each pass overwrites only fields whose keys are present,
 * so later sources layer over earlier ones instead of resetting them.
 */
package com.velritia.collage.helpr;

import android.text.TextUtils;

import com.vellaria.ad.model.AdConfigModel;
import com.velritia.collage.App;
import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.RemoteConfigManager;
import com.velritia.collage.util.RemoteConfigManager.ConfigResult;
import com.velritia.collage.util.SharedPrefUtil;
import com.velritia.collage.util.io.FileUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import network.NetworkUtils;

import org.json.JSONObject;

import functions.CheckedFunction;

public class AdRemoteConfigHelper {

    private static final String CONFIG_KEY = "artfilter_ad_configs";
    private static final String PREFS_NAME = "AdRemoteConfigHelpr";

    // configuration
    public String adIdResultPage = "YOUR_RESULT_PAGE_AD_UNIT_ID";
    public String adIdEditorPage = "YOUR_EDITOR_PAGE_AD_UNIT_ID";
    public String adIdHomeWall = "YOUR_HOME_WALL_AD_UNIT_ID";
    public String adIdBanner = "YOUR_BANNER_AD_UNIT_ID";
    public String adIdSaveWall = "YOUR_SAVE_WALL_AD_UNIT_ID";
    public String adIdInterstitial = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public String adIdReward = "YOUR_REWARD_AD_UNIT_ID";

    /**
     * Switch defaults before any config is parsed; each is overwritten only when parseConfig finds
     * its key.
     */
    public boolean adShow = false;
    public boolean adInterstitialShow = false;
    public boolean adHomeInterstitialShow = true;
    public boolean adFbInterstitialShow = true;
    public boolean adInterstitialPhotoSelect = true;

    public boolean adBannerAnimate = false;

    public AdConfigModel adConfig = null;

    private static AdRemoteConfigHelper instance;

    /**
     * Double-checked lazy creation; the first caller runs the constructor, which reads and parses
     * the asset file on the calling thread.
     */
    public static AdRemoteConfigHelper getInstance() {
        if (instance == null) {
            synchronized (AdRemoteConfigHelper.class) {
                if (instance == null) {
                    instance = new AdRemoteConfigHelper();
                }
            }
        }

        return instance;
    }

    /**
     * Listeners are held weakly so registering does not keep them alive; entries whose referent is
     * gone are skipped when notifying but stay in the list until cleared.
     */
    private ArrayList<WeakReference<ConfigListener>> listeners = new ArrayList<>();

    /**
     * Seeds the fields from the bundled adConfig.json asset; an empty result leaves every default
     * in place.
     */
    public AdRemoteConfigHelper() {
        String content = FileUtils.readAssetText(App.getAppContext(), "adConfig.json");
        parseConfig(content);
    }

    /**
     * Returns the last remote config string that saveConfig stored under CONFIG_KEY in the
     * PREFS_NAME preferences.
     */
    private String loadLocalConfig() {
        return SharedPrefUtil.getString5(App.getInstance().getApplicationContext(), PREFS_NAME, CONFIG_KEY);
    }

    /**
     * Runs after each fetch that returned a value, on whatever thread the fetch callback runs on.
     */
    private void notifyListeners() {
        if (listeners != null) {
            for (WeakReference<ConfigListener> listener : listeners) {
                if (listener.get() != null) {
                    listener.get().onConfigUpdated();
                }
            }
        }
    }

    /**
     * getBoolean throws for a value it cannot read as a boolean, and the catch stops parsing
     * there. Keys handled earlier keep their new values and later ones keep their old values. For
     * example, a valid ad_show with a bad ad_interstitial_show updates adShow only.
     */
    private void parseConfig(String jsonStr) {

        try {
            DebugLog2.verbose("receiveConfig jsonStr = " + jsonStr);
            if ( TextUtils.isEmpty(jsonStr)) {
                return;
            }
            JSONObject jsonObject = new JSONObject(jsonStr);

            if (jsonObject.has("ad_show")) {
                adShow = jsonObject.getBoolean("ad_show");
            }

            if (jsonObject.has("ad_interstitial_show")) {
                adInterstitialShow = jsonObject.getBoolean("ad_interstitial_show");
            }

            if (jsonObject.has("ad_banner_animate")) {
                adBannerAnimate = jsonObject.getBoolean("ad_banner_animate");
            }

            // Id keys are applied only when non-empty, so an empty string in the config keeps the
            // previous id.
            if (jsonObject.has("home_wall_admob_id")) {
                String ad_id = jsonObject.getString("home_wall_admob_id");
                if (!TextUtils.isEmpty(ad_id)) {
                    adIdHomeWall = ad_id;
                }
            }

            if (jsonObject.has("banner_admob_id")) {
                String ad_id = jsonObject.getString("banner_admob_id");
                if (!TextUtils.isEmpty(ad_id)) {
                    adIdBanner = ad_id;
                }
            }

            if (jsonObject.has("save_wall_admob_id")) {
                String ad_id = jsonObject.getString("save_wall_admob_id");
                if (!TextUtils.isEmpty(ad_id)) {
                    adIdSaveWall = ad_id;
                }
            }

            if (jsonObject.has("ad_interstitial_admob_id")) {
                String ad_id = jsonObject.getString("ad_interstitial_admob_id");
                if (!TextUtils.isEmpty(ad_id)) {
                    adIdInterstitial = ad_id;
                }
            }

            if (jsonObject.has("ad_home_interstitial_show")) {
                adHomeInterstitialShow = jsonObject.getBoolean("ad_home_interstitial_show");
            }

            if (jsonObject.has("ad_fb_interstitial_show")) {
                adFbInterstitialShow = jsonObject.getBoolean("ad_fb_interstitial_show");
            }

            // Unlike the other ids, the reward id is taken even when the string is empty.
            if (jsonObject.has("ad_mob_reward")) {
                adIdReward = jsonObject.getString("ad_mob_reward");
            }

            if (jsonObject.has("ad_interstitial_photo_select")) {
                adInterstitialPhotoSelect = jsonObject.getBoolean("ad_interstitial_photo_select");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skipping null means a null remote value never overwrites the stored copy.
     */
    private void saveConfig(String jsonConfig) {
        if (jsonConfig != null) {
            SharedPrefUtil.putString(PREFS_NAME, CONFIG_KEY, jsonConfig);
        }
    }

    /**
     * There is no duplicate check: adding the same listener twice creates two entries, and it is
     * then notified twice.
     */
    public void addListener(ConfigListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }

        listeners.add(new WeakReference<>(listener));
    }

    public void clearListeners() {
        if (listeners != null) {
            listeners.clear();
        }
    }

    /**
     * True only when the config enables ads and NetworkUtils does not report a premium user; the
     * flag is checked first, so the premium lookup is skipped when ads are off.
     */
    public boolean isAdShown() {
        return adShow && !NetworkUtils.isPremiumUser(App.getAppContext());
    }

    /**
     * Removes only the first entry whose referent is this listener, then returns at once, so the
     * loop never continues over the list after changing it.
     */
    public void removeListener(ConfigListener listener) {

        if (listeners == null) {
            return;
        }

        for (WeakReference<ConfigListener> weakReference : listeners) {
            if (weakReference.get() == listener) {
                listeners.remove(weakReference);
                return;
            }
        }
    }

    /**
     * Applies the saved config first, so values from the last fetch are in place before the
     * network answers. Listeners are notified only after the remote fetch, not after this local
     * pass.
     */
    public void refreshConfig() {

        String localConfig = loadLocalConfig();
        if (!TextUtils.isEmpty(localConfig)) {
            DebugLog2.verbose("get local ad config");
            parseConfig(localConfig);
        }

        RemoteConfigManager.getInstance().fetchConfig(CONFIG_KEY, new CheckedFunction<ConfigResult, Boolean>() {
            @Override
            public Boolean apply(ConfigResult result) throws Exception {

                // A result without a value leaves all fields as they are. A null value is neither
                // saved nor parsed, because parseConfig returns early on it, yet listeners are
                // still notified.
                if (result.hasValue) {
                    String jsonStr = result.value;
                    if(jsonStr != null) {
                        saveConfig(jsonStr);
                    }

                    parseConfig(jsonStr);
                    notifyListeners();
                }

                return null;
            }
        });
    }


    /**
     * Implemented by code that must re-read the public fields once a remote config has been
     * applied.
     */
    public interface ConfigListener {
        void onConfigUpdated();
    }
}
