/*
 * Keeps the ordered list of picture-in-picture resources, both bundled asset entries and
 * downloaded network entries, and persists it as Gson JSON in a ResourceFileCache under
 * ARCHIVE_KEY. The constructor restores the list from the archive. If no archive exists, it builds
 * the bundled defaults and saves them. Otherwise it keeps only valid entries, moves should-first
 * entries to the front and runs a one-time repair that rebuilds the asset entries. Adding or
 * removing a network entry calls archive(), which writes on a background ArchiveTask; a static
 * one-permit semaphore keeps two writes from overlapping.
 */
package com.velritia.collage.pip.helper;

import android.graphics.Rect;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velritia.collage.App;
import com.velritia.collage.model.EResType;
import com.velritia.collage.model.PIPResInfo;
import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.SharedPrefUtil;
import com.velritia.collage.util.cache.ResourceFileCache;
import com.velritia.collage.util.io.FileUtils;
import com.velritia.photoselector.util.BaseAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

import analytics.Analytics;
import serialization.CacheSerializer;

public class PipResourceManager {

    private static PipResourceManager instance;


    /**
     * Lazily creates the singleton with double-checked locking; the first call also loads or
     * builds the archive through the constructor.
     */
    public static PipResourceManager getInstance() {
        if (instance == null) {
            synchronized (PipResourceManager.class) {
                if (instance == null) {
                    instance = new PipResourceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Valid means a non-null maskFrame and a resId above zero, so an entry with resId 0 is
     * rejected. Each rejection logs two PIPError analytics events, one with the name and one with
     * the id.
     */
    private boolean isValid(PIPResInfo pipResInfo) {
        boolean validate = pipResInfo.maskFrame != null && pipResInfo.resId > 0;
        if (!validate) {
            Analytics.logEvent("PIPError",
                    "name", pipResInfo.name);
            Analytics.logEvent("PIPError",
                    "res_id", String.valueOf(pipResInfo.resId));
            DebugLog2.verbose("PIPResInfo is not validate. " + pipResInfo.resId);
        }
        return validate;
    }

    private static final String ARCHIVE_KEY = "PIPResInfoArchivement";

    /**
     * Name of the ResourceFileCache; removeNetworkResource deletes resource folders under this
     * cache's directory.
     */
    private final String cacheName = "PipResourceManager";

    private ResourceFileCache cache;


    /**
     * Order matters: network entries go to index 0, and getFirstResource, indexOf and getByIndex
     * all read positions in this list.
     */
    private List<PIPResInfo> resInfos;

    public ResourceFileCache getCache() {
        return cache;
    }


    /**
     * The list and the cache have to exist before loadArchive, which reads the cache and may
     * append defaults to the list.
     */
    public PipResourceManager() {
        resInfos = new ArrayList<>();
        cache = new ResourceFileCache(App.getInstance().getApplicationContext(), cacheName);
        loadArchive();
    }

    /**
     * Runs only while the preference flag is missing or true, and clears the flag first so the
     * repair happens once. Every ASSET entry is removed and fresh defaults are appended after the
     * remaining entries, so network entries keep their places at the front.
     */
    private void repairData() {
        if (SharedPrefUtil.getBoolean2("needRepaire1125", true)) {
            SharedPrefUtil.putBoolean("needRepaire1125", false);

            List<PIPResInfo> shouldDels = new ArrayList<>();
            for (PIPResInfo resInfo : resInfos) {
                if (resInfo.getResType() == EResType.ASSET) {
                    shouldDels.add(resInfo);
                }
            }
            if (shouldDels.size() > 0) {
                resInfos.removeAll(shouldDels);
            }
            buildDefaultAssets();
            archive();
        }
    }

    private void loadArchive() {
        // Null here means no archive has been stored yet, or it was removed by clearArchive.
        Object jsonObj = cache.get(ARCHIVE_KEY, new CacheSerializer());
        if (jsonObj != null) {
            String jsonStr = (String) jsonObj;
            List<PIPResInfo> savedInfos = new Gson().fromJson(jsonStr, new TypeToken<List<PIPResInfo>>() {
            }.getType());

            List<PIPResInfo> items = new ArrayList<>();

            // Should-first entries are collected apart from the rest so they can be placed in
            // front of all other entries.
            List<PIPResInfo> shouldFirstlist = new ArrayList<>();
            if (savedInfos != null) {
                for (int i = 0; i < savedInfos.size(); i++) {
                    PIPResInfo info = savedInfos.get(i);
                    if (info.isShouldFirst()) {
                        shouldFirstlist.add(info);
                    } else {
                        if (isValid(info)) {
                            items.add(info);
                        }
                    }
                }
                if (shouldFirstlist.size() > 0) {
                    for (int j = 0; j < shouldFirstlist.size(); j++) {
                        PIPResInfo info = shouldFirstlist.get(j);
                        if (isValid(info)) {
                            // Each entry is inserted at index 0, so their saved order is reversed.
                            // Example: saved [X, A(first), B(first)] gives [X], then [A, X], then
                            // [B, A, X].
                            items.add(0, info);
                        }

                    }
                }

            }
            // A null savedInfos leaves items empty, so the list ends up empty before the repair
            // step.
            resInfos = new ArrayList<>();
            resInfos.addAll(items);


            repairData();

        } else {
            // A fresh install gets current defaults right away, so the flag is cleared and the
            // later repair never runs.
            SharedPrefUtil.putBoolean("needRepaire1125", false);
            buildDefaultAssets();
            archive();
        }

    }

    /**
     * Ignores null and any resId already in the list. Such a duplicate is neither replaced nor
     * re-archived. A new entry is marked NETWORK, put first and saved.
     */
    public void addNetworkResource(PIPResInfo resInfo) {
        if (resInfo == null) {
            return;
        }

        boolean contained = containsResId(resInfo.resId);
        if (contained) {
            return;
        }

        resInfo.setResType(EResType.NETWORK);
        insertFirst(resInfo);
        archive();
    }


    /**
     * Appends without a duplicate check and without archiving; buildDefaultAssets relies on this
     * to add entries in order.
     */
    protected void addResource(PIPResInfo resInfo) {

        resInfos.add(resInfo);
    }

    /**
     * @param pipInfo 网络下载资源
     */
    public void removeNetworkResource(PIPResInfo pipInfo) {
        // Only a NETWORK entry with the same resId is removed, so an ASSET entry with that id
        // stays. Removing inside the index loop works because the method returns right after. The
        // entry's folder under the cache directory is deleted when folderName is set.
        for (int i = 0; i < resInfos.size(); i++) {
            PIPResInfo resInfo = resInfos.get(i);
            if (resInfo.getResType() == EResType.NETWORK) {
                if (pipInfo.resId == resInfo.resId) {
                    resInfos.remove(resInfo);
                    if (!TextUtils.isEmpty(pipInfo.folderName)) {
                        String dir = getCache().getCacheDir2() + "/" + pipInfo.folderName;
                        File file = new File(dir);
                        if (file.exists()) {
                            FileUtils.deleteDirectory(dir, true);
                        }
                    }
                    archive();
                    return;
                }
            }
        }
    }

    public List<PIPResInfo> getResInfos() {
        return resInfos;
    }

    /**
     * Returns the first entry whose type is ASSET or NETWORK, skipping any other type, or null if
     * none matches.
     */
    public PIPResInfo getFirstResource() {
        PIPResInfo resInfo = null;
        for (PIPResInfo resInfo1 : resInfos) {
            if (resInfo1.getResType() == EResType.ASSET || resInfo1.getResType() == EResType.NETWORK) {
                resInfo = resInfo1;
                break;
            }
        }
        return resInfo;
    }

    /**
     * Linear scan returning the first match by resId, or null.
     */
    public PIPResInfo findByResId(int resId) {
        for (PIPResInfo resInfo : resInfos) {
            if (resInfo.resId == resId) {
                return resInfo;
            }
        }
        return null;
    }

    /**
     * Appends the bundled resources in a fixed order. Each entry gets an icon, a foreground mask
     * and a mask path under pipres/, plus a Rect. Entry 5205 leaves isVip as buildAssetPIPResInfo
     * set it; the others set it explicitly.
     */
    protected void buildDefaultAssets() {
        PIPResInfo resInfo2;

        resInfo2 = PIPResInfo.buildAssetPIPResInfo(809, "809",
                "pipres/809_icon.jpg",
                "pipres/809_mask_fg.png",
                "pipres/809_mask.png",
                new Rect(62, 30, 335, 605));
        resInfo2.isVip = false;
        addResource(resInfo2);

        resInfo2 = PIPResInfo.buildAssetPIPResInfo(663, "663",
                "pipres/663_icon.jpg",
                "pipres/663_mask_fg.png",
                "pipres/663_mask.png",
                new Rect(74, 124, 516, 502));
        resInfo2.isVip = false;
        addResource(resInfo2);

        resInfo2 = PIPResInfo.buildAssetPIPResInfo(5205, "5205",
                "pipres/5205_icon.jpg",
                "pipres/5205_mask_fg.png",
                "pipres/5205_mask.png",
                new Rect(143, 145, 551, 527));
        addResource(resInfo2);

        resInfo2 = PIPResInfo.buildAssetPIPResInfo(3, "3",
                "pipres/3_icon.jpg",
                "pipres/3_mask_fg.png",
                "pipres/3_mask.png",
                new Rect(129, 205, 463, 599));
        resInfo2.isVip = true;
        addResource(resInfo2);


        resInfo2 = PIPResInfo.buildAssetPIPResInfo(601, "601",
                "pipres/601_icon.jpg",
                "pipres/601_mask_fg.png",
                "pipres/601_mask.png",
                new Rect(203, 85, 522, 582));
        resInfo2.isVip = true;
        addResource(resInfo2);


        resInfo2 = PIPResInfo.buildAssetPIPResInfo(5213, "5213",
                "pipres/5213_icon.jpg",
                "pipres/5213_mask_fg.png",
                "pipres/5213_mask.png",
                new Rect(70, 147, 543, 469));
        resInfo2.isVip = true;
        addResource(resInfo2);


        resInfo2 = PIPResInfo.buildAssetPIPResInfo(5209, "5209",
                "pipres/5209_icon.jpg",
                "pipres/5209_mask_fg.png",
                "pipres/5209_mask.png",
                new Rect(85, 174, 519, 481));
        resInfo2.isVip = false;
        addResource(resInfo2);


        resInfo2 = PIPResInfo.buildAssetPIPResInfo(5218, "5218",
                "pipres/5218_icon.jpg",
                "pipres/5218_mask_fg.png",
                "pipres/5218_mask.png",
                new Rect(151, 116, 594, 553));
        resInfo2.isVip = true;
        addResource(resInfo2);


        resInfo2 = PIPResInfo.buildAssetPIPResInfo(5215, "5215",
                "pipres/5215_icon.jpg",
                "pipres/5215_mask_fg.png",
                "pipres/5215_mask.png",
                new Rect(121, 173, 513, 389));
        resInfo2.isVip = true;
        addResource(resInfo2);


        resInfo2 = PIPResInfo.buildAssetPIPResInfo(5202, "5202",
                "pipres/5202_icon.jpg",
                "pipres/5202_mask_fg.png",
                "pipres/5202_mask.png",
                new Rect(162, 133, 521, 581));
        resInfo2.isVip = true;
        addResource(resInfo2);


        resInfo2 = PIPResInfo.buildAssetPIPResInfo(5211, "5211",
                "pipres/5211_icon.jpg",
                "pipres/5211_mask_fg.png",
                "pipres/5211_mask.png",
                new Rect(112, 161, 508, 555));
        resInfo2.isVip = true;
        addResource(resInfo2);

        resInfo2 = PIPResInfo.buildAssetPIPResInfo(5212, "5212",
                "pipres/5212_icon.jpg",
                "pipres/5212_mask_fg.png",
                "pipres/5212_mask.png",
                new Rect(80, 170, 366, 431));
        resInfo2.isVip = true;
        addResource(resInfo2);
    }


    /**
     * Duplicates are checked with List.contains, which uses the object's equals, not resId;
     * addNetworkResource checks resId before calling this.
     */
    public void insertFirst(PIPResInfo pipResInfo) {
        if (resInfos != null) {
            if (!resInfos.contains(pipResInfo)) {
                resInfos.add(0, pipResInfo);
            }
        }
    }

    /**
     * Matches by resId. Example: ids [5, 7] and a query with id 7 give 1; no match or a null list
     * gives -1.
     */
    public int indexOf(PIPResInfo pipResInfo) {
        if (resInfos == null) {
            return -1;
        }

        int idx = -1;
        boolean founded = false;
        for (PIPResInfo filedRes : resInfos) {
            idx++;
            if (pipResInfo.resId == filedRes.resId) {
                founded = true;
                break;
            }
        }
        if (!founded) {
            return -1;
        }

        return idx;
    }

    /**
     * Bounds-checked: a negative or too-large index gives null instead of throwing.
     */
    public PIPResInfo getByIndex(int index) {
        if (index >= 0 && resInfos != null && index < resInfos.size()) {
            return resInfos.get(index);
        }
        return null;
    }

    /**
     * Linear scan by resId; an empty or null list gives false.
     */
    public boolean containsResId(int resId) {
        boolean contained = false;
        if (resInfos != null && resInfos.size() > 0) {
            for (int i = 0; i < resInfos.size(); i++) {
                if (resInfos.get(i).resId == resId) {
                    contained = true;
                    break;
                }
            }
        }
        return contained;

    }


    /**
     * Static with one permit, so only one cache write runs at a time, whichever instance starts
     * the task.
     */
    private static Semaphore archiveSemaphore = new Semaphore(1);

    private class ArchiveTask extends BaseAsyncTask<Void, Void, Void> {

        /**
         * Holds the list reference passed by archive(), which is the manager's own list.
         */
        private List<PIPResInfo> resInfos;

        public ArchiveTask(List<PIPResInfo> resInfos) {
            this.resInfos = resInfos;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // An empty list writes nothing, so the stored archive is only removed by clearArchive.
            if (resInfos != null && resInfos.size() > 0) {
                DebugLog2.verbose(" AsyncArchiveTask archive begin size:" + resInfos.size());
                // JSON is built before taking the permit, so only the cache write itself is
                // serialized.
                String result = new Gson().toJson(resInfos);
                try {
                    archiveSemaphore.acquire();
                    try {
                        cache.put(ARCHIVE_KEY, result, new CacheSerializer());
                    } catch (Exception e) {
                        // A failed write is recorded, and the permit is still released on the next
                        // line.
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    archiveSemaphore.release();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
            DebugLog2.verbose("AsyncArchiveTask  archive end");
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }

    }

    /**
     * 保存存档
     */
    public void archive() {
        // Does nothing for an empty list; each call starts a new background write of the whole
        // list.
        if (resInfos != null && resInfos.size() > 0) {
            synchronized (ArchiveTask.class) {
                new ArchiveTask(resInfos).execute();
            }

        }
    }

    /**
     * Empties the live list and deletes the stored archive, so a later load finds no archive and
     * rebuilds the defaults.
     */
    public void clearArchive() {
        if (resInfos != null) {
            resInfos.clear();
            cache.remove(ARCHIVE_KEY);
        }
    }

}
