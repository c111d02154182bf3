package com.velritia.collage.model;

/** One banner of the remote "json_banner_editor" list (BannerHelper), shown from versionCode on. */
public class BannerModel {
    private int versionCode;

    public int getVersionCode() {
        return versionCode;
    }
}
