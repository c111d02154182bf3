/*
 * Art-style resource whose model file lives under the art-style cache directory, and which counts
 * as locked only while flagged VIP for a user who is not premium and has no ad unlock for its
 * resId.
 */
package com.velritia.collage.model;

import com.velritia.collage.App;
import com.velritia.collage.helpr.AdUnlockManager;
import com.velritia.collage.service.material.ArtStyleManager;

import network.NetworkUtils;

public class ArtStyleInfo extends BaseResInfo {

    public String modelPath;
    public String paramPath;

    public String getRealModelPath() {
        return String.format("%s/%s/%s", ArtStyleManager.getInstance().getCache().getCacheDir2(), folderName,modelPath );
    }

    @Override
    public boolean isVip() {
        return super.isVip() &&
                !NetworkUtils.isPremiumUser(App.getAppContext()) &&
                !AdUnlockManager.getInstance().isArtStyleUnlocked(resId);
    }
}
