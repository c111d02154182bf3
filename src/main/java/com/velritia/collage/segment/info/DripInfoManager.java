/*
 * Holds the in-memory lists of drip shapes and drip backgrounds and restores them from JSON
 * archives in two resource file caches when the singleton is built. Each time a new resId is
 * added, the whole list is written back in a background task. When no drip is restored, one asset
 * drip is installed and archived; the background list gets no such default. Lookups scan the lists
 * linearly by resId, and two single-permit semaphores keep writes to the same archive from
 * overlapping.
 */
package com.velritia.collage.segment.info;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.velritia.collage.App;
import com.velritia.collage.model.EResType;
import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.cache.ResourceFileCache;
import com.velritia.photoselector.util.BaseAsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

import serialization.CacheSerializer;

public class DripInfoManager {

    /**
     * Used both as the cache name for drips and as the log tag for drip archiving.
     */
    private static final String DRIP_TAG = "DripInfoManager";
    private static final String DRIP_BG_TAG = "DripBgInfoManager";

    private static final String DRIP_INFO_ARCHIVEFILENAME = "DripInfoArchive";
    private static final String DRIP_BG_INFO_ARCHIVEFILENAME = "DripBgInfoArchive";

    private static DripInfoManager instance;

    /**
     * Static single-permit semaphores: at most one task at a time writes the drip archive, and
     * separately at most one writes the background archive.
     */
    private static Semaphore dripSemp = new Semaphore(1);
    private static Semaphore dripBgSemp = new Semaphore(1);

    public static DripInfoManager getInstance() {
        if (instance == null) {
            synchronized (DripInfoManager.class) {
                if (instance == null) {
                    instance = new DripInfoManager();
                }
            }
        }
        return instance;
    }

    private ResourceFileCache dripFileCache;
    private ResourceFileCache dripBgFileCache;

    // -----------------------------------------------------
    private List<DripInfo> allDripInfos = new ArrayList<>();
    private ArrayList<DripInfo> onlineDripInfos = new ArrayList<>();

    /**
     * Field initializers run before init, so this list is an empty ArrayList when no archive
     * exists or the archive cannot be read; unarchive replaces it with the list Gson builds.
     */
    private List<DripBgInfo> allDripBgInfos = new ArrayList<>();
    private ArrayList<DripBgInfo> onlineDripBgInfos = new ArrayList<>();

    public DripInfoManager() {
        init();
    }

    /**
     * Order matters: the caches must exist before unarchive reads them, and the default drip is
     * added only after unarchive has had the chance to fill the list.
     */
    private void init() {

        dripFileCache = new ResourceFileCache(
                App.getAppContext(), DRIP_TAG);

        dripBgFileCache = new ResourceFileCache(
                App.getAppContext(), DRIP_BG_TAG);

        unarchive();

        // True whenever no drip was restored, whether the archive was missing, was deleted as
        // unreadable, or held no entries.
        if (allDripInfos == null || allDripInfos.size() == 0) {
            preInstallDrip();
            archiveDripInfo();
        }

    }

    // 预装默认水滴
    private void preInstallDrip() {
        // Builds an asset-backed entry whose paths point into the app's assets; it is only
        // appended here, and init archives it.
        DripInfo dripInfo = new DripInfo();
        dripInfo.setResType(EResType.ASSET);
        dripInfo.resId = 100103;
        dripInfo.setDripPath("drip/100103.webp");
        dripInfo.icon = "drip/100103_icon.webp";
        dripInfo.name = "WaterDrip3";

        allDripInfos.add(dripInfo);
    }

    public ResourceFileCache getDripFileCache() {
        return dripFileCache;
    }

    public ResourceFileCache getDripBgFileCache() {
        return dripBgFileCache;
    }

    /**
     * Null is ignored and an id already present is kept, so a second download of the same resId
     * neither replaces the stored entry nor rewrites the archive.
     */
    public void addDripInfo(DripInfo dripInfo) {
        if (dripInfo == null) {
            return;
        }
        if (!isExistDripInfoById(dripInfo.resId)) {
            allDripInfos.add(dripInfo);
            archiveDripInfo();
        }
    }

    public void addDripBgInfo(DripBgInfo dripBgInfo) {
        if (dripBgInfo == null) {
            return;
        }
        if (!isExistDripBgInfoById(dripBgInfo.resId)) {
            allDripBgInfos.add(dripBgInfo);
            archiveDripBgInfo();
        }
    }

    /**
     * Returns the first entry with this resId in list order, or null when none matches.
     */
    public DripInfo getDripInfoById(int resId) {
        if (allDripInfos != null) {
            for (DripInfo dripInfo : allDripInfos) {
                if (dripInfo.resId == resId) {
                    return dripInfo;
                }
            }
        }
        return null;
    }

    public DripBgInfo getDripBgInfoById(int resId) {
        if (allDripBgInfos != null) {
            for (DripBgInfo dripBgInfo : allDripBgInfos) {
                if (dripBgInfo.resId == resId) {
                    return dripBgInfo;
                }
            }
        }
        return null;
    }

    /**
     * Same scan as getDripInfoById; addDripInfo uses it to reject duplicate ids.
     */
    public boolean isExistDripInfoById(int resId) {
        if (allDripInfos != null) {
            for (DripInfo dripInfo : allDripInfos) {
                if (dripInfo.resId == resId) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isExistDripBgInfoById(int resId) {
        if (allDripBgInfos != null) {
            for (DripBgInfo dripBgInfo : allDripBgInfos) {
                if (dripBgInfo.resId == resId) {
                    return true;
                }
            }
        }
        return false;
    }

    // archive drip backgrounds
    private void archiveDripBgInfo() {
        // Both archive methods lock the same class object, so creating and starting tasks is
        // serialized between them; the file write itself is ordered by the semaphore inside the
        // task.
        synchronized (AsyncArchiveDripTask.class) {

            // The task receives the live list rather than a snapshot, so it serializes whatever
            // the list holds when its background step runs.
            AsyncArchiveDripBgTask asyncArchiveDripBgTask
                    = new AsyncArchiveDripBgTask(allDripBgInfos);
            asyncArchiveDripBgTask.execute();
        }
    }

    private void archiveDripInfo() {
        synchronized (AsyncArchiveDripTask.class) {

            AsyncArchiveDripTask asyncArchiveDripTask
                    = new AsyncArchiveDripTask(allDripInfos);
            asyncArchiveDripTask.execute();
        }
    }

    private class AsyncArchiveDripBgTask extends BaseAsyncTask<Void, Void, Void> {

        private List<DripBgInfo> mArray;

        public AsyncArchiveDripBgTask(List<DripBgInfo> array) {
            mArray = array;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // An empty list is skipped, and the archive on disk is left as it was.
                if (mArray != null && mArray.size() > 0) {

                    DebugLog2.wtf(DRIP_BG_TAG,
                            " AsyncArchiveTask archive drip_bg begin size:" + mArray.size());

                    // The whole list is serialized each time, so the archive always holds the full
                    // set rather than only the new entry.
                    String json = new Gson().toJson(mArray);
                    DebugLog2.verbose(json);

                    // an interrupted acquire skips both the write and the release
                    dripBgSemp.acquire();
                    // A failed put is recorded and still falls through to release, so the next
                    // write is not blocked.
                    try {
                        dripBgFileCache.put(
                                DRIP_BG_INFO_ARCHIVEFILENAME,
                                json, new CacheSerializer());
                    } catch (Exception ex) {
                        FirebaseCrashlytics.getInstance().recordException(ex);
                    }
                    dripBgSemp.release();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            DebugLog2.wtf(DRIP_BG_TAG, "AsyncArchiveTask  archive end");

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    private class AsyncArchiveDripTask extends BaseAsyncTask<Void, Void, Void> {

        private List<DripInfo> mArray;

        public AsyncArchiveDripTask(List<DripInfo> array) {
            mArray = array;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                if (mArray != null && mArray.size() > 0) {

                    DebugLog2.wtf(DRIP_TAG,
                            " AsyncArchiveTask archive drip begin size:" + mArray.size());

                    String json = new Gson().toJson(mArray);
                    DebugLog2.verbose(json);

                    // an interrupted acquire skips both the write and the release
                    dripSemp.acquire();
                    try {
                        dripFileCache.put(
                                DRIP_INFO_ARCHIVEFILENAME,
                                json, new CacheSerializer());
                    } catch (Exception ex) {
                        FirebaseCrashlytics.getInstance().recordException(ex);
                    }
                    dripSemp.release();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            DebugLog2.wtf(DRIP_TAG, "AsyncArchiveTask  archive end");

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    private void unarchive() {

        // The cache returns an Object; anything that is not a String fails the cast below and is
        // caught by the outer handler, which deletes the archive.
        Object srcJson = dripFileCache.get(
                DRIP_INFO_ARCHIVEFILENAME,
                new CacheSerializer());
        if(srcJson!=null){

            try {
                String jsonString = (String) srcJson;
                Gson gson = new Gson();

                try {

                    // On bad JSON the archive is deleted and the list keeps its empty initial
                    // value, so init then installs the default drip.
                    allDripInfos = gson.fromJson(jsonString,
                            new TypeToken<List<DripInfo>>() {}.getType());
                } catch (JsonSyntaxException jse) {

                    dripFileCache.remove(DRIP_INFO_ARCHIVEFILENAME);
                }
            } catch (Exception ex) {

                dripFileCache.remove(DRIP_INFO_ARCHIVEFILENAME);
            }
        }

        // Backgrounds are restored on their own, so a broken drip archive does not stop this one
        // from loading.
        Object srcBgJson = dripBgFileCache.get(
                DRIP_BG_INFO_ARCHIVEFILENAME,
                new CacheSerializer());
        if(srcBgJson!=null){

            try {
                String jsonString = (String) srcBgJson;
                Gson gson = new Gson();

                try {

                    allDripBgInfos = gson.fromJson(jsonString,
                            new TypeToken<List<DripBgInfo>>() {}.getType());
                } catch (JsonSyntaxException jse) {

                    dripBgFileCache.remove(DRIP_BG_INFO_ARCHIVEFILENAME);
                }
            } catch (Exception ex) {

                dripBgFileCache.remove(DRIP_BG_INFO_ARCHIVEFILENAME);
            }
        }
    }

}
