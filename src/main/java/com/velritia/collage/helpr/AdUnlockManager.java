/*
 * Remembers which resource ids the user has unlocked, one list per kind: patterns, pip resources,
 * filters, stickers, fonts, posters and art styles. Each list is a string in memory that is
 * written through to a ResourceFileCache under its own key on every change. The constructor loads
 * all seven. The add methods append an id once and persist it, and the is methods search the
 * string. Six kinds wrap each id in commas and test by substring; art styles use their own format
 * and matching. Only the art style list can be cleared.
 */
package com.velritia.collage.helpr;

import android.text.TextUtils;

import com.velritia.collage.App;
import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.cache.ResourceFileCache;

import serialization.CacheSerializer;

import java.util.Locale;

public class AdUnlockManager {

    /**
     * Each key holds one kind's list in a cache named after this class; changing a key would stop
     * the list already stored under it from being found.
     */
    private static final String PATTERN_AD_UNLOCK_KEY = "key_pattern_ad_unlock";
    private static final String PIPRES_AD_UNLOCK_KEY = "key_pipres_ad_unlock";
    private static final String FILTER_AD_UNLOCK_KEY = "key_filter_ad_unlock";
    private static final String STICKER_AD_UNLOCK_KEY = "key_sticker_ad_unlock";
    private static final String FONT_AD_UNLOCK_KEY = "key_font_ad_unlock";
    private static final String POSTER_AD_UNLOCK_KEY = "key_poster_ad_unlock";
    private static final String ARTSTYLE_AD_UNLOCK_KEY = "key_artstyle_ad_unlock";

    private static AdUnlockManager instance;

    /**
     * In-memory copies of each list. The constructor replaces these defaults with what the cache
     * returns, and the add methods turn a null back into an empty string before appending.
     */
    private String patternUnlockIds = "";
    private String pipResUnlockIds = "";
    private String filterUnlockIds = "";
    private String stickerUnlockIds = "";
    private String fontUnlockIds = "";
    private String posterUnlockIds = "";
    /**
     * Starts as a lone comma, the same value clearArtStyleUnlocks writes; splitting it yields no
     * numeric piece, so every lookup on it returns false.
     */
    private String artStyleUnlockIds = ",";

    public static AdUnlockManager getInstance() {
        if (instance == null) {
            synchronized (AdUnlockManager.class) {
                if (instance == null) {
                    instance = new AdUnlockManager();
                }
            }
        }
        return instance;
    }

    private ResourceFileCache cache;

    /**
     * All seven reads share one try, so an exception on one read leaves that field and the ones
     * after it at their defaults, while earlier fields keep what was read.
     */
    public AdUnlockManager() {
        cache = new ResourceFileCache(App.getAppContext(), "AdUnlockManager");
        try {
            patternUnlockIds = (String) cache.get(PATTERN_AD_UNLOCK_KEY, new CacheSerializer());
            pipResUnlockIds = (String) cache.get(PIPRES_AD_UNLOCK_KEY, new CacheSerializer());
            filterUnlockIds = (String) cache.get(FILTER_AD_UNLOCK_KEY, new CacheSerializer());
            stickerUnlockIds = (String) cache.get(STICKER_AD_UNLOCK_KEY, new CacheSerializer());
            fontUnlockIds = (String) cache.get(FONT_AD_UNLOCK_KEY, new CacheSerializer());
            posterUnlockIds = (String) cache.get(POSTER_AD_UNLOCK_KEY, new CacheSerializer());
            artStyleUnlockIds = (String) cache.get(ARTSTYLE_AD_UNLOCK_KEY, new CacheSerializer());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The duplicate check goes through isArtStyleUnlocked rather than contains, so it matches the
     * split-based format. Example: ",".concat for rid 7 gives ",7,", and adding 12 then gives
     * ",7,12,", which splits into "", "7" and "12".
     */
    public void addArtStyleUnlock(int rid) {

        // art style ids are stored as "id," entries and matched by splitting on commas
        String idStr = String.format(Locale.US, "%d,", rid);

        if (artStyleUnlockIds == null) {
            artStyleUnlockIds = "";
        }

        // The cache is rewritten only when an id is actually new.
        if (!isArtStyleUnlocked(rid)) {
            artStyleUnlockIds += idStr;
            cache.put(ARTSTYLE_AD_UNLOCK_KEY, artStyleUnlockIds, new CacheSerializer());

            DebugLog2.verbose("addPosterResAdId config = " + artStyleUnlockIds);
        }
    }

    /**
     * Wrapping the id in commas on both sides keeps substring matches exact. With ",12," stored,
     * id 2 searches for ",2," and misses, where a bare "2" would match inside 12. Appending 5 then
     * gives ",12,,5,", so neighbouring entries are separated by a doubled comma.
     */
    public void addFilterUnlock(int rid) {

        String idStr = String.format(Locale.US, ",%d,", rid);

        if (filterUnlockIds == null) {
            filterUnlockIds = "";
        }

        if (!filterUnlockIds.contains(idStr)) {
            filterUnlockIds += idStr;
            cache.put(FILTER_AD_UNLOCK_KEY, filterUnlockIds, new CacheSerializer());

            DebugLog2.verbose("addFilterResAdId config = " + filterUnlockIds);
        }
    }

    /**
     * Same append-once and write-through as addFilterUnlock, for the font list.
     */
    public void addFontUnlock(int rid) {

        String idStr = String.format(Locale.US, ",%d,", rid);

        if (fontUnlockIds == null) {
            fontUnlockIds = "";
        }

        if (!fontUnlockIds.contains(idStr)) {
            fontUnlockIds += idStr;
            cache.put(FONT_AD_UNLOCK_KEY, fontUnlockIds, new CacheSerializer());

            DebugLog2.verbose("addFontResAdId config = " + fontUnlockIds);
        }
    }

    /**
     * Same scheme as addFilterUnlock, for the pattern list.
     */
    public void addPatternUnlock(int rid) {

        String idStr = String.format(Locale.US, ",%d,", rid);

        if (patternUnlockIds == null) {
            patternUnlockIds = "";
        }

        if (!patternUnlockIds.contains(idStr)) {
            patternUnlockIds += idStr;
            cache.put(PATTERN_AD_UNLOCK_KEY, patternUnlockIds, new CacheSerializer());

            DebugLog2.verbose("addPatternAdId config = " + patternUnlockIds);
        }
    }

    /**
     * Same scheme as addFilterUnlock, for the pip resource list.
     */
    public void addPipResUnlock(int rid) {

        String idStr = String.format(Locale.US, ",%d,", rid);

        if (pipResUnlockIds == null) {
            pipResUnlockIds = "";
        }

        if (!pipResUnlockIds.contains(idStr)) {
            pipResUnlockIds += idStr;
            cache.put(PIPRES_AD_UNLOCK_KEY, pipResUnlockIds, new CacheSerializer());

            DebugLog2.verbose("addPipResAdId config = " + pipResUnlockIds);
        }
    }

    /**
     * Same scheme as addFilterUnlock, for the poster list.
     */
    public void addPosterUnlock(int rid) {

        String idStr = String.format(Locale.US, ",%d,", rid);

        if (posterUnlockIds == null) {
            posterUnlockIds = "";
        }

        if (!posterUnlockIds.contains(idStr)) {
            posterUnlockIds += idStr;
            cache.put(POSTER_AD_UNLOCK_KEY, posterUnlockIds, new CacheSerializer());

            DebugLog2.verbose("addPosterResAdId config = " + posterUnlockIds);
        }
    }

    /**
     * Same scheme as addFilterUnlock, for the sticker list.
     */
    public void addStickerUnlock(int rid) {

        String idStr = String.format(Locale.US, ",%d,", rid);

        if (stickerUnlockIds == null) {
            stickerUnlockIds = "";
        }

        if (!stickerUnlockIds.contains(idStr)) {
            stickerUnlockIds += idStr;
            cache.put(STICKER_AD_UNLOCK_KEY, stickerUnlockIds, new CacheSerializer());

            DebugLog2.verbose("addStickerResAdId config = " + stickerUnlockIds);
        }
    }

    /**
     * Resets to the same lone-comma value the field starts with and writes it to the cache at
     * once.
     */
    public void clearArtStyleUnlocks() {
        artStyleUnlockIds = ",";
        cache.put(ARTSTYLE_AD_UNLOCK_KEY, artStyleUnlockIds, new CacheSerializer());
    }

    /**
     * Compares each comma-separated piece with the decimal form of rid, so empty pieces from
     * leading or doubled commas never match. Example: ",7,12," splits into "", "7" and "12"; rid
     * 12 matches and rid 2 does not.
     */
    public boolean isArtStyleUnlocked(int rid) {

        DebugLog2.verbose("isArtStyleAdUnlock rid = " + rid + ", config = " + artStyleUnlockIds);
        if (TextUtils.isEmpty(artStyleUnlockIds)) {
            return false;
        }

        try {
            String[] items = artStyleUnlockIds.split(",");
            if (items != null && items.length > 0) {
                for (int i = 0; i < items.length; i++) {
                    String item = items[i];
                    if (String.valueOf(rid).equalsIgnoreCase(item)) {
                        return true;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * TextUtils.isEmpty also treats null as empty, so an unloaded list returns false before any
     * formatting. Otherwise this is a substring test for ",rid,".
     */
    public boolean isFilterUnlocked(int rid) {

        if (TextUtils.isEmpty(filterUnlockIds)) {
            return false;
        }

        String idStr = String.format(Locale.US, ",%d,", rid);
        return filterUnlockIds.contains(idStr);
    }

    /**
     * Same wrapped-id test as isFilterUnlocked, on the font list.
     */
    public boolean isFontUnlocked(int rid) {

        if (TextUtils.isEmpty(fontUnlockIds)) {
            return false;
        }

        String idStr = String.format(Locale.US, ",%d,", rid);
        return fontUnlockIds.contains(idStr);
    }

    /**
     * Same wrapped-id test, on the pattern list.
     */
    public boolean isPatternUnlocked(int rid) {

        if (TextUtils.isEmpty(patternUnlockIds)) {
            return false;
        }

        String idStr = String.format(Locale.US, ",%d,", rid);
        return patternUnlockIds.contains(idStr);
    }

    /**
     * Same wrapped-id test, on the pip resource list.
     */
    public boolean isPipResUnlocked(int rid) {

        if (TextUtils.isEmpty(pipResUnlockIds)) {
            return false;
        }

        String idStr = String.format(Locale.US, ",%d,", rid);
        return pipResUnlockIds.contains(idStr);
    }

    /**
     * Same wrapped-id test, on the poster list.
     */
    public boolean isPosterUnlocked(int rid) {

        if (TextUtils.isEmpty(posterUnlockIds)) {
            return false;
        }

        String idStr = String.format(Locale.US, ",%d,", rid);
        return posterUnlockIds.contains(idStr);
    }

    /**
     * Same wrapped-id test, on the sticker list; with ",33," stored, rid 3 searches ",3," and
     * returns false.
     */
    public boolean isStickerUnlocked(int rid) {

        if (TextUtils.isEmpty(stickerUnlockIds)) {
            return false;
        }

        String idStr = String.format(Locale.US, ",%d,", rid);
        return stickerUnlockIds.contains(idStr);
    }
}
