/*
 * Records which resource ids carry a flag, for six kinds: pattern, pip resource, filter, sticker,
 * font and poster. Each kind is one string of comma-wrapped ids, loaded from a ResourceFileCache
 * at construction and written back whenever an id is added. The add methods append an id once, and
 * the has methods test for it by substring. Nothing here removes an id, so a flag, once added,
 * stays as long as the cache keeps it.
 */
package com.velritia.collage.helpr;

import android.text.TextUtils;

import com.velritia.collage.App;
import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.cache.ResourceFileCache;

import serialization.CacheSerializer;

import java.util.Locale;

public class HotFlagShowManager {

    /**
     * Each key holds one kind's flag list in a cache named after this class.
     */
    private static final String PATTERN_NEW_FLAG_KEY = "key_pattern_new_flag_show";
    private static final String PIPRES_NEW_FLAG_KEY = "key_pipres_new_flag_show";
    private static final String FILTER_NEW_FLAG_KEY = "key_filter_new_flag_show";
    private static final String STICKER_NEW_FLAG_KEY = "key_sticker_new_flag_show";
    private static final String FONT_NEW_FLAG_KEY = "key_font_new_flag_show";
    private static final String POSTER_NEW_FLAG_KEY = "key_poster_new_flag_show";

    private static HotFlagShowManager instance;

    /**
     * These start empty; the constructor replaces them with the cached strings.
     */
    private String patternFlags = "";
    private String pipResFlags = "";
    private String filterFlags = "";
    private String stickerFlags = "";
    private String fontFlags = "";
    private String posterFlags = "";

    public static HotFlagShowManager getInstance() {
        if (instance == null) {
            synchronized (HotFlagShowManager.class) {
                if (instance == null) {
                    instance = new HotFlagShowManager();
                }
            }
        }
        return instance;
    }

    private ResourceFileCache cache;

    /**
     * All six reads share one try, so an exception stops loading at that read and leaves the later
     * lists at their empty defaults.
     */
    public HotFlagShowManager() {
        cache = new ResourceFileCache(App.getAppContext(), "HotFlagShowManager");
        try {
            patternFlags = (String) cache.get(PATTERN_NEW_FLAG_KEY, new CacheSerializer());
            pipResFlags = (String) cache.get(PIPRES_NEW_FLAG_KEY, new CacheSerializer());
            filterFlags = (String) cache.get(FILTER_NEW_FLAG_KEY, new CacheSerializer());
            stickerFlags = (String) cache.get(STICKER_NEW_FLAG_KEY, new CacheSerializer());
            fontFlags = (String) cache.get(FONT_NEW_FLAG_KEY, new CacheSerializer());
            posterFlags = (String) cache.get(POSTER_NEW_FLAG_KEY, new CacheSerializer());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wrapping the id in commas makes lookups match whole ids: with ",3," stored, rid 33 searches
     * ",33," and misses. Adding 33 then gives ",3,,33,", and the cache is rewritten only when the
     * id was new.
     */
    public void addFilterFlag(int rid) {

        String idStr = String.format(Locale.US, ",%d,", rid);

        if (filterFlags == null) {
            filterFlags = "";
        }

        if (!filterFlags.contains(idStr)) {
            filterFlags += idStr;
            cache.put(FILTER_NEW_FLAG_KEY, filterFlags, new CacheSerializer());

            DebugLog2.verbose("addFilterResAdId config = " + filterFlags);
        }
    }

    /**
     * Same append-once and write-through as addFilterFlag, for the font list.
     */
    public void addFontFlag(int rid) {

        String idStr = String.format(Locale.US, ",%d,", rid);

        if (fontFlags == null) {
            fontFlags = "";
        }

        if (!fontFlags.contains(idStr)) {
            fontFlags += idStr;
            cache.put(FONT_NEW_FLAG_KEY, fontFlags, new CacheSerializer());

            DebugLog2.verbose("addFontResAdId config = " + fontFlags);
        }
    }

    /**
     * Same scheme as addFilterFlag, for the pattern list.
     */
    public void addPatternFlag(int rid) {

        String idStr = String.format(Locale.US, ",%d,", rid);

        if (patternFlags == null) {
            patternFlags = "";
        }

        if (!patternFlags.contains(idStr)) {
            patternFlags += idStr;
            cache.put(PATTERN_NEW_FLAG_KEY, patternFlags, new CacheSerializer());

            DebugLog2.verbose("addPatternAdId config = " + patternFlags);
        }
    }

    /**
     * Same scheme as addFilterFlag, for the pip resource list.
     */
    public void addPipResFlag(int rid) {

        String idStr = String.format(Locale.US, ",%d,", rid);

        if (pipResFlags == null) {
            pipResFlags = "";
        }

        if (!pipResFlags.contains(idStr)) {
            pipResFlags += idStr;
            cache.put(PIPRES_NEW_FLAG_KEY, pipResFlags, new CacheSerializer());

            DebugLog2.verbose("addPipResAdId config = " + pipResFlags);
        }
    }

    /**
     * Same scheme as addFilterFlag, for the poster list.
     */
    public void addPosterFlag(int rid) {

        String idStr = String.format(Locale.US, ",%d,", rid);

        if (posterFlags == null) {
            posterFlags = "";
        }

        if (!posterFlags.contains(idStr)) {
            posterFlags += idStr;
            cache.put(POSTER_NEW_FLAG_KEY, posterFlags, new CacheSerializer());

            DebugLog2.verbose("addPosterResAdId config = " + posterFlags);
        }
    }

    /**
     * Same scheme as addFilterFlag, for the sticker list.
     */
    public void addStickerFlag(int rid) {

        String idStr = String.format(Locale.US, ",%d,", rid);

        if (stickerFlags == null) {
            stickerFlags = "";
        }

        if (!stickerFlags.contains(idStr)) {
            stickerFlags += idStr;
            cache.put(STICKER_NEW_FLAG_KEY, stickerFlags, new CacheSerializer());

            DebugLog2.verbose("addStickerResAdId config = " + stickerFlags);
        }
    }

    /**
     * A null or empty list returns false before formatting. Otherwise this is the wrapped-id
     * substring test, so rid 3 against ",33," is false.
     */
    public boolean hasFilterFlag(int rid) {

        if (TextUtils.isEmpty(filterFlags)) {
            return false;
        }

        String idStr = String.format(Locale.US, ",%d,", rid);
        return filterFlags.contains(idStr);
    }

    /**
     * Same wrapped-id test as hasFilterFlag, on the font list.
     */
    public boolean hasFontFlag(int rid) {

        if (TextUtils.isEmpty(fontFlags)) {
            return false;
        }

        String idStr = String.format(Locale.US, ",%d,", rid);
        return fontFlags.contains(idStr);
    }

    /**
     * Same wrapped-id test, on the pattern list.
     */
    public boolean hasPatternFlag(int rid) {

        if (TextUtils.isEmpty(patternFlags)) {
            return false;
        }

        String idStr = String.format(Locale.US, ",%d,", rid);
        return patternFlags.contains(idStr);
    }

    /**
     * Same wrapped-id test, on the pip resource list.
     */
    public boolean hasPipResFlag(int rid) {

        if (TextUtils.isEmpty(pipResFlags)) {
            return false;
        }

        String idStr = String.format(Locale.US, ",%d,", rid);
        return pipResFlags.contains(idStr);
    }

    /**
     * Same wrapped-id test, on the poster list.
     */
    public boolean hasPosterFlag(int rid) {

        if (TextUtils.isEmpty(posterFlags)) {
            return false;
        }

        String idStr = String.format(Locale.US, ",%d,", rid);
        return posterFlags.contains(idStr);
    }

    /**
     * Same wrapped-id test, on the sticker list.
     */
    public boolean hasStickerFlag(int rid) {

        if (TextUtils.isEmpty(stickerFlags)) {
            return false;
        }

        String idStr = String.format(Locale.US, ",%d,", rid);
        return stickerFlags.contains(idStr);
    }

}
