/*
 * Keeps the app's catalogue of image filters: an ordered list of filter groups plus a flat list of
 * every filter in them, persisted as one JSON string in a ResourceFileCache. On construction it
 * reads the cached JSON. If no group with items survives, it builds the built-in asset groups and
 * schedules a save; otherwise it flattens the cached groups' items into the flat list. addGroup
 * inserts a group with a new id, re-sorts by orderIndex, extends the flat list and saves the whole
 * group list on a background AsyncTask, where a static semaphore lets one cache write run at a
 * time. Lookups by id or name scan the flat list, while the glitch getters build fresh groups on
 * each call.
 */
package com.velritia.collage.filter;

import android.content.Context;
import android.os.AsyncTask;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.velritia.collage.App;
import com.velritia.collage.model.EResType;
import com.velritia.collage.util.cache.ResourceFileCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Semaphore;

import serialization.CacheSerializer;

public class FilterManager {
    /**
     * Shared instance, created on the first getInstance call; the constructor is public, so
     * callers can also build separate instances, which never replace this one.
     */
    public static FilterManager instance;
    /**
     * Name passed to ResourceFileCache when the cache is created.
     */
    private final String tag = "GPUFilterManager";
    /**
     * Cache key of the group list's JSON string; loadAchievement reads it, ArchiveTask writes it,
     * and a parse failure deletes it.
     */
    private final String achievementKey = "filtersAchievement";
    /**
     * Group id of the glitch group that getGlitchGroups and getGlitchFilters build on each call;
     * its filter ids are 110 * 100 + 1 through + 6, i.e. 11001 to 11006.
     */
    private final int glitchGroupId = 110;
    /**
     * Id that getGlitchGroups looks up in groups; loadGlitch2Group builds a group with this same
     * id.
     */
    private final int glitch2GroupId = 109;
    private ResourceFileCache cache;
    private Context context;
    /**
     * Flat list of every filter across the groups, searched by findFilterById and
     * findFilterByName; it holds the same objects as the groups' items lists, so a change to a
     * filter shows through both.
     */
    private ArrayList<FilterInfo> filters = new ArrayList<>();
    /**
     * Ordered group list, filled either from the cache JSON, which replaces it wholesale, or by
     * loadDefaultGroups.
     */
    private ArrayList<FilterGroupInfo> groups = new ArrayList<>();
    private ArrayList<FilterInfo> tempFilters = new ArrayList<>();
    private ArrayList<FilterGroupInfo> tempGroups = new ArrayList<>();
    private ArrayList<FilterInfo> tempGlitchFilters = new ArrayList<>();

    /**
     * Creates the shared instance on the first call with the application object as context, then
     * returns that same object.
     */
    public static FilterManager getInstance() {
        if (instance == null) {
            FilterManager filterManager = new FilterManager(App.getInstance());
            instance = filterManager;
        }
        return instance;
    }

    /**
     * groups is still the empty list from its field initializer here, unless loadAchievement finds
     * cached groups that have items.
     */
    public FilterManager(Context context2) {
        this.context = context2;
        this.cache = new ResourceFileCache(this.context, this.tag);
        // Must run before the size check below, since it is the only step that can fill groups
        // from the cache; it also drops cached groups whose items are null or empty.
        loadAchievement();
        // With no cached groups, the built-in groups are built and written back so the next start
        // takes the cache path; loadDefaultGroups fills filters itself, hence the early return
        // instead of collectFilters.
        if (this.groups.size() == 0) {
            loadDefaultGroups();
            saveGroups(this.groups);
            return;
        }
        // Cached groups carry their own filters, so the flat list is rebuilt from them.
        collectFilters();
    }

    /**
     * Appends each group's items in group order without clearing first, so each filter appears
     * once only when filters starts empty, as in the constructor. Groups with null items were
     * already removed by loadAchievement, which matters because addAll fails on a null list.
     */
    private void collectFilters() {
        ArrayList<FilterGroupInfo> arrayList = this.groups;
        if (arrayList != null && arrayList.size() > 0) {
            for (int i = 0; i < this.groups.size(); i++) {
                this.filters.addAll(this.groups.get(i).items);
            }
        }
    }

    public void reset() {
    }

    /**
     * Does nothing when there is no context.
     */
    private void loadDefaultGroups() {
        if (this.context == null) {
            return;
        }
        // Clears only the flat list; groups is appended to, not reset.
        this.filters.clear();
        FilterGroupInfo yummyGroup = new FilterGroupInfo();
        yummyGroup.setResType(EResType.ASSET);
        yummyGroup.groupId = 114;
        yummyGroup.groupName = "Yummy";
        yummyGroup.icon = "customfilters/114/thumbnail00.jpg";
        yummyGroup.groupIcon = "";
        yummyGroup.groupTitle = "";
        yummyGroup.groupDes = "";
        yummyGroup.hexColor = "#FAD958";
        yummyGroup.items = new ArrayList<>();
        // Counts down from 10 to 0 and inserts each filter at index 0, so both lists end up
        // ascending: OR (11400) first, then YU01 (11401) through YU10 (11410). Each non-origin
        // entry gets a curve file plus a lookup image, e.g. i = 3 gives acv03.acv and
        // lookup03.png.
        for (int i = 10; i >= 0; i--) {
            FilterInfo yummyFilter = new FilterInfo();
            yummyFilter.setFilterId(i + 11400);
            if (i == 0) {
                yummyFilter.isOrigin = true;
                yummyFilter.setName("OR");
            } else {
                yummyFilter.setName(String.format("YU%02d", i));
                yummyFilter.isOrigin = false;
                yummyFilter.curvePath = String.format("customfilters/114/acv%02d.acv", i);
                yummyFilter.lutPath = String.format("customfilters/114/lookup%02d.png", i);
            }
            yummyFilter.setIcon(String.format("customfilters/114/thumbnail%02d.jpg", i));
            this.filters.add(0, yummyFilter);
            yummyGroup.items.add(0, yummyFilter);
        }
        this.groups.add(yummyGroup);
        FilterGroupInfo bw = new FilterGroupInfo();
        bw.setResType(EResType.ASSET);
        bw.groupId = 123;
        bw.groupName = "B&W";
        bw.icon = "customfilters/123/thumbnail00.jpg";
        bw.groupIcon = "";
        bw.groupTitle = "";
        bw.groupDes = "";
        bw.hexColor = "#115F50";
        bw.items = new ArrayList<>();
        // Same countdown for B&W, ids 12300 to 12310; lutPath has an unpadded number and no
        // extension, e.g. i2 = 3 gives customfilters/123/BW3. These also go to the front of
        // filters, so the flat list now starts with 12300..12310 and then 11400..11410, the
        // reverse of the group order.
        for (int i2 = 10; i2 >= 0; i2--) {
            FilterInfo bwItem = new FilterInfo();
            bwItem.setFilterId(i2 + 12300);
            if (i2 == 0) {
                bwItem.setName("OR");
                bwItem.isOrigin = true;
            } else {
                bwItem.isOrigin = false;
                bwItem.setName(String.format("BW%02d", i2));
                bwItem.lutPath = String.format("customfilters/123/BW%d", i2);
            }
            bwItem.setIcon(String.format("customfilters/123/thumbnail%02d.jpg", i2));
            this.filters.add(0, bwItem);
            bw.items.add(0, bwItem);
        }
        this.groups.add(bw);
        // When groups was empty on entry, as on the constructor path, it now holds exactly the two
        // groups above and the method stops; the groups below are appended only when groups
        // already had entries.
        if (this.groups.size() == 2) {
            return;
        }

        // Violet group 102. From here each filter is appended to the end of both lists, so ids run
        // in order from the OR entry 10200 to 10207, and each non-origin filter reads a single
        // lookup image.
        FilterGroupInfo violet = new FilterGroupInfo();
        violet.groupId = 102;
        violet.groupName = "Violet";
        violet.hexColor = "#61AB78";
        violet.needReviewing = false;
        violet.setResType(EResType.ASSET);
        violet.groupIcon = "";
        violet.icon = "customicon/thumbnial_102_1.jpg";
        violet.items = new ArrayList<>();
        FilterInfo origin = new FilterInfo();
        origin.isOrigin = true;
        origin.setFilterId(10200);
        origin.setName("OR");
        origin.setIcon("customicon/origin_102.png");
        this.filters.add(origin);
        violet.items.add(origin);
        FilterInfo filter_02_08 = new FilterInfo();
        filter_02_08.isOrigin = false;
        filter_02_08.setFilterId(10201);
        filter_02_08.lutPath = "customfilters/filter0002.png";
        filter_02_08.setName("Sexy");
        filter_02_08.setIcon("customicon/thumbnial_102_1.jpg");
        this.filters.add(filter_02_08);
        violet.items.add(filter_02_08);

        FilterInfo filter_02_03 = new FilterInfo();
        filter_02_03.setName("Time");
        filter_02_03.setFilterId(10202);
        filter_02_03.setIcon("customicon/thumbnial_102_2.jpg");
        filter_02_03.isOrigin = false;
        filter_02_03.lutPath = "customfilters/filter0005.png";
        this.filters.add(filter_02_03);
        violet.items.add(filter_02_03);

        FilterInfo filter_02_11 = new FilterInfo();
        filter_02_11.setName("Sunset");
        filter_02_11.setFilterId(10203);
        filter_02_11.setIcon("customicon/thumbnial_102_3.jpg");
        filter_02_11.isOrigin = false;
        filter_02_11.lutPath = "customfilters/filter0010.png";
        this.filters.add(filter_02_11);
        violet.items.add(filter_02_11);

        FilterInfo filter_02_16 = new FilterInfo();
        filter_02_16.setName("Cheerily");
        filter_02_16.setFilterId(10204);
        filter_02_16.setIcon("customicon/thumbnial_102_4.jpg");
        filter_02_16.isOrigin = false;
        filter_02_16.lutPath = "customfilters/filter0019.png";
        this.filters.add(filter_02_16);
        violet.items.add(filter_02_16);

        FilterInfo filter_02_17 = new FilterInfo();
        filter_02_17.setName("Matinal");
        filter_02_17.setFilterId(10205);
        filter_02_17.setIcon("customicon/thumbnial_102_5.jpg");
        filter_02_17.isOrigin = false;
        filter_02_17.lutPath = "customfilters/filter0020.png";
        this.filters.add(filter_02_17);
        violet.items.add(filter_02_17);

        FilterInfo filter_02_18 = new FilterInfo();
        filter_02_18.setName("Children");
        filter_02_18.setFilterId(10206);
        filter_02_18.setIcon("customicon/thumbnial_102_6.jpg");
        filter_02_18.isOrigin = false;
        filter_02_18.lutPath = "customfilters/filter0021.png";
        this.filters.add(filter_02_18);
        violet.items.add(filter_02_18);

        FilterInfo filter_02_20 = new FilterInfo();
        filter_02_20.setName("Coffee");
        filter_02_20.setFilterId(10207);
        filter_02_20.setIcon("customicon/thumbnial_102_7.jpg");
        filter_02_20.isOrigin = false;
        filter_02_20.lutPath = "customfilters/filter0023.png";
        this.filters.add(filter_02_20);
        violet.items.add(filter_02_20);

        this.groups.add(violet);

        // Blue group 103, built the same way with ids 10300 to 10310.
        FilterGroupInfo blue = new FilterGroupInfo();
        blue.groupId = 103;
        blue.groupName = "Blue";
        blue.hexColor = "#628FBB";
        blue.needReviewing = false;
        blue.setResType(EResType.ASSET);
        blue.groupIcon = "";
        blue.icon = "customicon/thumbnail_103_1.jpg";
        blue.items = new ArrayList<>();
        FilterInfo origin_103 = new FilterInfo();
        origin_103.isOrigin = true;
        origin_103.setFilterId(10300);
        origin_103.setName("OR");
        origin_103.setIcon("customicon/origin_103.png");
        this.filters.add(origin_103);
        blue.items.add(origin_103);
        FilterInfo filter_03_01 = new FilterInfo();
        filter_03_01.isOrigin = false;
        filter_03_01.setFilterId(10301);
        filter_03_01.lutPath = "customfilters/filter0003.png";
        filter_03_01.setName("Blue");
        filter_03_01.setIcon("customicon/thumbnail_103_1.jpg");
        this.filters.add(filter_03_01);
        blue.items.add(filter_03_01);

        FilterInfo filter_03_02 = new FilterInfo();
        filter_03_02.isOrigin = false;
        filter_03_02.setFilterId(10302);
        filter_03_02.lutPath = "customfilters/filter0001.png";
        filter_03_02.setName("Smile");
        filter_03_02.setIcon("customicon/thumbnail_103_2.jpg");
        this.filters.add(filter_03_02);
        blue.items.add(filter_03_02);

        FilterInfo filter_03_06 = new FilterInfo();
        filter_03_06.setName("Nara");
        filter_03_06.setFilterId(10303);
        filter_03_06.setIcon("customicon/thumbnail_103_3.jpg");
        filter_03_06.isOrigin = false;
        filter_03_06.lutPath = "customfilters/filter0008.png";
        this.filters.add(filter_03_06);
        blue.items.add(filter_03_06);

        FilterInfo filter_03_07 = new FilterInfo();
        filter_03_07.setName("Snow");
        filter_03_07.setFilterId(10304);
        filter_03_07.setIcon("customicon/thumbnail_103_4.jpg");
        filter_03_07.isOrigin = false;
        filter_03_07.lutPath = "customfilters/filter0009.png";
        this.filters.add(filter_03_07);
        blue.items.add(filter_03_07);

        FilterInfo filter_03_12 = new FilterInfo();
        filter_03_12.setName("Solar");
        filter_03_12.setFilterId(10305);
        filter_03_12.setIcon("customicon/thumbnail_103_5.jpg");
        filter_03_12.isOrigin = false;
        filter_03_12.lutPath = "customfilters/filter0014.png";
        this.filters.add(filter_03_12);
        blue.items.add(filter_03_12);

        FilterInfo filter_03_13 = new FilterInfo();
        filter_03_13.setName("Sun");
        filter_03_13.setFilterId(10306);
        filter_03_13.setIcon("customicon/thumbnail_103_6.jpg");
        filter_03_13.isOrigin = false;
        filter_03_13.lutPath = "customfilters/filter0015.png";
        this.filters.add(filter_03_13);
        blue.items.add(filter_03_13);

        FilterInfo filter_03_14 = new FilterInfo();
        filter_03_14.setName("Hera");
        filter_03_14.setFilterId(10307);
        filter_03_14.setIcon("customicon/thumbnail_103_7.jpg");
        filter_03_14.isOrigin = false;
        filter_03_14.lutPath = "customfilters/filter0016.png";
        this.filters.add(filter_03_14);
        blue.items.add(filter_03_14);

        FilterInfo filter_03_15 = new FilterInfo();
        filter_03_15.setName("Wine");
        filter_03_15.setFilterId(10308);
        filter_03_15.setIcon("customicon/thumbnail_103_8.jpg");
        filter_03_15.isOrigin = false;
        filter_03_15.lutPath = "customfilters/filter0017.png";
        this.filters.add(filter_03_15);
        blue.items.add(filter_03_15);

        FilterInfo filter_03_16 = new FilterInfo();
        filter_03_16.setName("White");
        filter_03_16.setFilterId(10309);
        filter_03_16.setIcon("customicon/thumbnail_103_9.jpg");
        filter_03_16.isOrigin = false;
        filter_03_16.lutPath = "customfilters/filter0018.png";
        this.filters.add(filter_03_16);
        blue.items.add(filter_03_16);

        FilterInfo filter_03_19 = new FilterInfo();
        filter_03_19.setName("New");
        filter_03_19.setFilterId(10310);
        filter_03_19.setIcon("customicon/thumbnail_103_10.jpg");
        filter_03_19.isOrigin = false;
        filter_03_19.lutPath = "customfilters/filter0022.png";
        this.filters.add(filter_03_19);
        blue.items.add(filter_03_19);

        this.groups.add(blue);

        // Beige group 104, ids 10400 to 10406.
        FilterGroupInfo beige = new FilterGroupInfo();
        beige.groupId = 104;
        beige.groupName = "Beige";
        beige.hexColor = "#51586A";
        beige.needReviewing = false;
        beige.setResType(EResType.ASSET);
        beige.groupIcon = "";
        beige.icon = "customicon/thumbnial_104_1.jpg";
        beige.items = new ArrayList<>();
        FilterInfo origin_104 = new FilterInfo();
        origin_104.isOrigin = true;
        origin_104.setName("OR");
        origin_104.setFilterId(10400);
        origin_104.setIcon("customicon/origin_104.png");
        this.filters.add(origin_104);
        beige.items.add(origin_104);

        FilterInfo filter_04_04 = new FilterInfo();
        filter_04_04.setName("Story");
        filter_04_04.setFilterId(10401);
        filter_04_04.setIcon("customicon/thumbnial_104_1.jpg");
        filter_04_04.isOrigin = false;
        filter_04_04.lutPath = "customfilters/filter0004.png";
        this.filters.add(filter_04_04);
        beige.items.add(filter_04_04);

        FilterInfo filter_04_06 = new FilterInfo();
        filter_04_06.setName("Warm");
        filter_04_06.setFilterId(10402);
        filter_04_06.setIcon("customicon/thumbnial_104_2.jpg");
        filter_04_06.isOrigin = false;
        filter_04_06.lutPath = "customfilters/filter0006.png";
        this.filters.add(filter_04_06);
        beige.items.add(filter_04_06);

        FilterInfo filter_04_07 = new FilterInfo();
        filter_04_07.setName("Heaven");
        filter_04_07.setFilterId(10403);
        filter_04_07.setIcon("customicon/thumbnial_104_3.jpg");
        filter_04_07.isOrigin = false;
        filter_04_07.lutPath = "customfilters/filter0007.png";
        this.filters.add(filter_04_07);
        beige.items.add(filter_04_07);

        FilterInfo filter_04_11 = new FilterInfo();
        filter_04_11.setName("Desert");
        filter_04_11.setFilterId(10404);
        filter_04_11.setIcon("customicon/thumbnial_104_4.jpg");
        filter_04_11.isOrigin = false;
        filter_04_11.lutPath = "customfilters/filter0011.png";
        this.filters.add(filter_04_11);
        beige.items.add(filter_04_11);

        FilterInfo filter_04_12 = new FilterInfo();
        filter_04_12.setName("Old Time");
        filter_04_12.setFilterId(10405);
        filter_04_12.setIcon("customicon/thumbnial_104_5.jpg");
        filter_04_12.isOrigin = false;
        filter_04_12.lutPath = "customfilters/filter0012.png";
        this.filters.add(filter_04_12);
        beige.items.add(filter_04_12);

        FilterInfo filter_04_13 = new FilterInfo();
        filter_04_13.setName("Bright");
        filter_04_13.setFilterId(10406);
        filter_04_13.setIcon("customicon/thumbnial_104_6.jpg");
        filter_04_13.isOrigin = false;
        filter_04_13.lutPath = "customfilters/filter0013.png";
        this.filters.add(filter_04_13);
        beige.items.add(filter_04_13);

        this.groups.add(beige);

        // Old Time group 105; its ids run 10500 to 10503 and then 10505 to 10509.
        FilterGroupInfo oldTime = new FilterGroupInfo();
        oldTime.groupId = 105;
        oldTime.groupName = "Old Time";
        oldTime.hexColor = "#000000";
        oldTime.needReviewing = false;
        oldTime.setResType(EResType.ASSET);
        oldTime.groupIcon = "";
        oldTime.icon = "customicon/thumbnial_105_1.jpg";
        oldTime.items = new ArrayList<>();
        FilterInfo origin_105 = new FilterInfo();
        origin_105.isOrigin = true;
        origin_105.setName("OR");
        origin_105.setFilterId(10500);
        origin_105.setIcon("customicon/origin_105.jpg");
        this.filters.add(origin_105);
        oldTime.items.add(origin_105);

        FilterInfo filter_05_25 = new FilterInfo();
        filter_05_25.setName("B&W PRO");
        filter_05_25.setFilterId(10501);
        filter_05_25.setIcon("customicon/thumbnial_105_1.jpg");
        filter_05_25.isOrigin = false;
        filter_05_25.lutPath = "customfilters/filter0024.png";
        this.filters.add(filter_05_25);
        oldTime.items.add(filter_05_25);

        FilterInfo filter_05_26 = new FilterInfo();
        filter_05_26.setName("B&W");
        filter_05_26.setFilterId(10502);
        filter_05_26.setIcon("customicon/thumbnial_105_2.jpg");
        filter_05_26.isOrigin = false;
        filter_05_26.lutPath = "customfilters/filter0025.png";
        this.filters.add(filter_05_26);
        oldTime.items.add(filter_05_26);

        FilterInfo filter_05_29 = new FilterInfo();
        filter_05_29.setName("Film");
        filter_05_29.setFilterId(10503);
        filter_05_29.setIcon("customicon/thumbnial_105_3.jpg");
        filter_05_29.isOrigin = false;
        filter_05_29.lutPath = "customfilters/filter0026.png";
        this.filters.add(filter_05_29);
        oldTime.items.add(filter_05_29);

        FilterInfo filter_05_32 = new FilterInfo();
        filter_05_32.setName("Night");
        filter_05_32.setFilterId(10505);
        filter_05_32.setIcon("customicon/thumbnial_105_5.jpg");
        filter_05_32.isOrigin = false;
        filter_05_32.lutPath = "customfilters/filter0027.png";
        this.filters.add(filter_05_32);
        oldTime.items.add(filter_05_32);

        FilterInfo filter_05_33 = new FilterInfo();
        filter_05_33.setName("Gray");
        filter_05_33.setFilterId(10506);
        filter_05_33.setIcon("customicon/thumbnial_105_6.jpg");
        filter_05_33.isOrigin = false;
        filter_05_33.lutPath = "customfilters/filter0028.png";
        this.filters.add(filter_05_33);
        oldTime.items.add(filter_05_33);

        FilterInfo filter_05_34 = new FilterInfo();
        filter_05_34.setName("OldFilm");
        filter_05_34.setFilterId(10507);
        filter_05_34.setIcon("customicon/thumbnial_105_7.jpg");
        filter_05_34.isOrigin = false;
        filter_05_34.lutPath = "customfilters/filter0029.png";
        this.filters.add(filter_05_34);
        oldTime.items.add(filter_05_34);

        FilterInfo filter_05_35 = new FilterInfo();
        filter_05_35.setName("Smog");
        filter_05_35.setFilterId(10508);
        filter_05_35.setIcon("customicon/thumbnial_105_8.jpg");
        filter_05_35.isOrigin = false;
        filter_05_35.lutPath = "customfilters/filter0030.png";
        this.filters.add(filter_05_35);
        oldTime.items.add(filter_05_35);

        FilterInfo filter_05_36 = new FilterInfo();
        filter_05_36.setName("Antique");
        filter_05_36.setFilterId(10509);
        filter_05_36.setIcon("customicon/thumbnial_105_9.jpg");
        filter_05_36.isOrigin = false;
        filter_05_36.lutPath = "customfilters/filter0031.png";
        this.filters.add(filter_05_36);
        oldTime.items.add(filter_05_36);

        this.groups.add(oldTime);
    }

    /**
     * Builds group 109 with 13 filters: index 0 has no shader path or level, and each index i from
     * 1 to 12 takes paths[i - 1] and filterStrength[i - 1], so both arrays must hold 12 entries.
     * For example i = 3 gives id 10903, name Glitch03, shader glitch/glitch_glitch_burr.fsh and
     * level 0.3.
     */
    private void loadGlitch2Group() {
        FilterInfo info;
        String[] paths = {
                "glitch/glitch_tvglitch.fsh",
                "glitch/glitch_glitch.fsh",
                "glitch/glitch_glitch_burr.fsh",
                "glitch/glitch_distortedtv.fsh",
                "glitch/glitch_vhs.fsh",
                "glitch/glitch_line_glitch.fsh",

                "glitch/glitch_num7_4.fsh",
                "glitch/glitch_raindropsonwindow.fsh",
                "glitch/glitch_oldtv.fsh",
                "glitch/glitch_particleblur.fsh",
                "glitch/glitch_raindrops.fsh",
                "glitch/glitch_num7_5.fsh"
        };

        float[] filterStrength = {
                0.5f,
                1.0f,
                0.3f,
                0.25f,
                0.45f,
                0.79f,

                0.89f,
                1.0f,
                1.0f,
                0.90f,
                1.0f,
                1.0f,
        };

        FilterGroupInfo group = new FilterGroupInfo();
        group.groupId = 109;
        group.groupName = "Glitch2";
        group.hexColor = "#000000";
        group.items = new ArrayList<>();

        // One slot for the index-0 entry plus one per shader path.
        int totalNum = 12 + 1;
        for (int i = 0; i < totalNum; i++) {
            info = new FilterInfo();
            info.groupId = group.groupId;
            info.setFilterId(group.groupId * 100 + i);
            info.setName(String.format("Glitch%02d", i));
            info.setIcon(String.format("thumbnial_%d_%d", group.groupId, i));
            if(i != 0) {
                info.glitchPath = paths[i - 1];
                info.filterLevel = filterStrength[i - 1];
            }
            this.filters.add(info);
            group.items.add(info);
        }

        // Placed right after the first group, which needs groups to hold at least one entry; on an
        // empty list ArrayList.add(1, ...) throws IndexOutOfBoundsException.
        this.groups.add(1, group);
    }

    /**
     * Orders by ascending orderIndex, treating -1 as unset and placing those groups after every
     * set index. Example: orderIndex values 3, -1, 1 sort to 1, 3, -1.
     */
    private static int compareOrder(FilterGroupInfo lhs, FilterGroupInfo rhs) {
        if (lhs.orderIndex == -1 && rhs.orderIndex == -1) {
            return 0;
        }

        if (lhs.orderIndex == -1) {
            return 1;
        } else if (rhs.orderIndex == -1) {
            return -1;
        }

        if (lhs.orderIndex > rhs.orderIndex) {
            return 1;
        }

        if (lhs.orderIndex < rhs.orderIndex) {
            return -1;
        }

        return 0;
    }

    /**
     * Collections.sort is stable, so groups with equal orderIndex, including all the -1 ones, keep
     * their current relative order.
     */
    private void sortGroups() {
        Collections.sort(this.groups, (i, j) -> compareOrder(i, j));
    }

    /**
     * Restores groups from the cached JSON string, if one is stored.
     */
    private void loadAchievement() {
        Object cacheObj = this.cache.get(this.achievementKey, new CacheSerializer());
        if (cacheObj != null) {
            try {
                String jsonString = (String) cacheObj;
                Gson gson = new Gson();
                try {
                    // The cast to ArrayList below relies on Gson building an ArrayList when asked
                    // for a List type.
                    List<FilterGroupInfo> groups2 = (List) gson.fromJson(jsonString, new TypeToken<List<FilterGroupInfo>>() {
                    }.getType());
                    // A null result, which Gson returns for empty input, leaves groups as the
                    // empty list it already was.
                    if (groups2 != null) {
                        this.groups = (ArrayList) groups2;
                    }

                    // Groups without items are collected first and removed afterwards, so the loop
                    // never reads a list whose indices shift under it.
                    List<FilterGroupInfo> toRemove = new ArrayList();
                    for (int i = 0; i < this.groups.size(); i++) {
                        FilterGroupInfo item = this.groups.get(i);
                        if (item.items == null || item.items.size() == 0) {
                            toRemove.add(item);
                        }
                    }
                    if (toRemove.size() > 0) {
                        for (int i2 = 0; i2 < toRemove.size(); i2++) {
                            this.groups.remove(toRemove.get(i2));
                        }
                    }
                } catch (JsonSyntaxException e) {
                    // JSON that fails to parse deletes the entry before groups is replaced, so
                    // groups stays empty and the constructor rebuilds and re-saves the defaults.
                    this.cache.remove(this.achievementKey);
                }
            } catch (Exception e2) {
                // Any other failure, such as a cached value that is not a String, also deletes the
                // entry; groups may already have been replaced if the failure came after the
                // assignment.
                this.cache.remove(this.achievementKey);
            }
        }
    }

    /**
     * Adds the group only when no group with the same groupId exists; null is ignored, and
     * exceptions are only printed.
     */
    public void addGroup(FilterGroupInfo group) {
        try {
            if (group != null) {
                if (!containsGroup(group)) {
                    // Inserting at the front and then doing the stable sort means a new group with
                    // orderIndex -1 lands after all ordered groups but ahead of the other
                    // unordered ones.
                    this.groups.add(0, group);
                    sortGroups();
                    // The new filters go to the end of the flat list, so id and name lookups still
                    // find earlier matches first.
                    if (!(this.filters == null || group.items == null)) {
                        this.filters.addAll(group.items);
                    }
                    // The whole list, not just the new group, is handed to the background save.
                    saveGroups(this.groups);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts an ArchiveTask on the given list. The lock on the class object covers only starting
     * the task; the write itself is serialized by archiveLock. AsyncTask requires execute to be
     * called on the main thread.
     */
    public void saveGroups(List<FilterGroupInfo> groups2) {
        synchronized (ArchiveTask.class) {
            new ArchiveTask(groups2).execute(new Void[0]);
        }
    }

    /**
     * Serializes a group list to JSON off the main thread and stores it under achievementKey. It
     * keeps a reference to the list it was given rather than a copy, so changes made to that list
     * before doInBackground runs are written too.
     */
    private class ArchiveTask extends AsyncTask<Void, Void, Void> {
        private List<FilterGroupInfo> groups;

        public ArchiveTask(List<FilterGroupInfo> changedGroups) {
            this.groups = changedGroups;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // A null or empty list is never written, so the cache keeps its previous content
                // instead of being overwritten with an empty array.
                if (this.groups == null || this.groups.size() <= 0) {
                    return null;
                }
                new StringBuilder().append(FilterManager.this.tag).append(" AsyncArchiveTask archive begin size:").append(this.groups.size());
                // The JSON is built before the lock is taken, so only the cache write itself is
                // serialized.
                String jsonStr = new Gson().toJson(this.groups);
                try {
                    // Blocks until no other ArchiveTask is writing. The permit is released on both
                    // paths below, and an interrupt while waiting skips the write without holding
                    // a permit.
                    archiveLock.acquire();
                    try {
                        FilterManager.this.cache.put(FilterManager.this.achievementKey, jsonStr, new CacheSerializer());
                        archiveLock.release();
                    } catch (Exception e) {
                        // A failed write is reported to Crashlytics and the permit still released,
                        // so later saves are not blocked.
                        FirebaseCrashlytics.getInstance().recordException(e);
                        archiveLock.release();
                    }
                } catch (InterruptedException e2) {
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    /**
     * One permit shared by every FilterManager instance, so at most one cache write runs at a
     * time.
     */
    private static Semaphore archiveLock = new Semaphore(1);

    /**
     * Returns a new list on each call, holding the same group objects as groups, selected by each
     * group's isGlitch().
     */
    public ArrayList<FilterGroupInfo> getNonGlitchGroups() {
        ArrayList<FilterGroupInfo> infos = new ArrayList<>();
        if (this.groups != null) {
            for (int i = 0; i < this.groups.size(); i++) {
                if (!this.groups.get(i).isGlitch()) {
                    infos.add(this.groups.get(i));
                }
            }
        }
        return infos;
    }

    /**
     * The same cache that holds the group JSON.
     */
    public ResourceFileCache getCache() {
        return this.cache;
    }

    /**
     * Negative ids return null at once; otherwise a linear scan of filters returns the first
     * match, so with duplicate ids the earlier entry wins.
     */
    public FilterInfo findFilterById(int filterId) {
        if (filterId < 0) {
            return null;
        }
        for (FilterInfo info : this.filters) {
            if (info.getFilterId() == filterId) {
                return info;
            }
        }
        return null;
    }

    /**
     * Matches names ignoring case and returns the first hit. Example: "or" finds B&W's 12300 right
     * after the default groups are built, but Yummy's 11400 when filters was rebuilt from cached
     * groups in their stored order.
     */
    public FilterInfo findFilterByName(String name) {
        if (name == null || name.isEmpty() || this.filters == null) {
            return null;
        }
        for (FilterInfo info : this.filters) {
            if (name.equalsIgnoreCase(info.getName())) {
                return info;
            }
        }
        return null;
    }

    /**
     * Linear scan returning the first group with the id, or null.
     */
    public FilterGroupInfo findGroupById(int groupId) {
        if (this.groups != null) {
            for (int i = 0; i < this.groups.size(); i++) {
                if (this.groups.get(i).groupId == groupId) {
                    return this.groups.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Returns the live list, so changes made by callers alter the manager's state.
     */
    public ArrayList<FilterInfo> getFilters() {
        return this.filters;
    }

    /**
     * Builds a new list on each call: an OR entry whose id keeps FilterInfo's default, then six
     * filters with ids 11001 to 11006 named Glitch01 to Glitch06 (i = 0 gives 11001). These
     * objects are not added to filters or groups, so findFilterById never returns them.
     */
    public ArrayList<FilterInfo> getGlitchFilters() {
        ArrayList<FilterInfo> infos = new ArrayList();
        try {
            FilterInfo defaultInfo = new FilterInfo();
            defaultInfo.isOrigin = true;
            defaultInfo.setName("OR");
            infos.add(defaultInfo);
            int totalNum = 5 + 1;
            for (int i = 0; i < totalNum; i++) {
                FilterInfo info = new FilterInfo();
                info.groupId = this.glitchGroupId;
                info.filterId = this.glitchGroupId * 100 + i + 1;
                info.setName(String.format("Glitch%02d", new Object[]{Integer.valueOf(i + 1)}));
                infos.add(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return infos;
    }

    /**
     * Builds a fresh group 110 with an OR entry plus the same six ids as getGlitchFilters, each at
     * level 0.35, then appends the stored group 109 only if groups holds one. Group 110 is never
     * stored in groups, so its objects differ on every call.
     */
    public ArrayList<FilterGroupInfo> getGlitchGroups() {
        ArrayList<FilterGroupInfo> infos = new ArrayList();
        FilterGroupInfo group = new FilterGroupInfo();
        group.groupId = this.glitchGroupId;
        group.groupName = "Glitch";
        group.hexColor = "#29D17B";
        group.items = new ArrayList();
        try {
            FilterInfo defaultInfo = new FilterInfo();
            defaultInfo.isOrigin = true;
            defaultInfo.setName("OR");
            group.items.add(defaultInfo);
            int totalNum = 5 + 1;
            for (int i = 0; i < totalNum; i++) {
                FilterInfo info = new FilterInfo();
                info.groupId = this.glitchGroupId;
                info.filterId = this.glitchGroupId * 100 + i + 1;
                info.setFilterLevel(0.35f);
                info.setName(String.format("Glitch%02d", new Object[]{Integer.valueOf(i + 1)}));
                group.items.add(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        infos.add(group);
        FilterGroupInfo group2 = findGroupById(this.glitch2GroupId);
        if (group2 != null) {
            infos.add(group2);
        }
        return infos;
    }

    /**
     * Live list in the order the cache or the default loader produced; it is re-sorted only when
     * addGroup runs.
     */
    public ArrayList<FilterGroupInfo> getGroups() {
        return this.groups;
    }

    /**
     * Duplicates are judged by groupId alone. A null group counts as already present, so callers
     * that rely on this check will not add it.
     */
    public boolean containsGroup(FilterGroupInfo group) {
        if (group == null) {
            return true;
        }
        if (this.groups != null && this.groups.size() > 0) {
            for (int i = 0; i < this.groups.size(); i++) {
                if (group.groupId == this.groups.get(i).groupId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan as containsGroup, but on a bare id; a null or empty list gives false.
     */
    public boolean hasGroupId(int groupId) {
        if (this.groups != null && this.groups.size() > 0) {
            for (int i = 0; i < this.groups.size(); i++) {
                if (groupId == this.groups.get(i).groupId) {
                    return true;
                }
            }
        }
        return false;
    }
}
