/*
 * Keeps the app's list of downloaded SpriteInfo entries, stored as JSON in a ResourceFileCache and
 * reloaded when the singleton is built. Construction creates the cache, reads the archive back
 * into allInfos, then runs a one-time repair of segment types. addInfo appends entries with new
 * resIds and rewrites the whole archive on a background task, and a static one-permit semaphore
 * makes those writes take turns. The same cache object supplies the directory that
 * ParseSpriteInfoHelpr extracts into and that SpriteInfo reads images from.
 */
package com.velritia.collage.segment.info;

import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.velritia.collage.App;
import com.velritia.collage.model.GsonImplHelp;
import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.SharedPrefUtil;
import com.velritia.collage.util.cache.ResourceFileCache;
import com.velritia.collage.util.io.FileUtils;
import com.velritia.photoselector.util.BaseAsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

import serialization.CacheSerializer;

public class SpriteInfoManager {

    private static final String TAG = "SpriteInfoManager";
    private static SpriteInfoManager instance;
    /**
     * A single permit, so only one archive task writes the cache file at a time.
     */
    private static Semaphore semp = new Semaphore(1);

    /**
     * unarchive replaces this list as a whole, and the archive task receives this same list
     * object, not a copy.
     */
    private List<SpriteInfo> allInfos = new ArrayList<>();
    private ArrayList<SpriteInfo> onlineInfos = new ArrayList<>();
    private static final String ARCHIVEFILENAME = "SpriteInfoArchive";

    private ResourceFileCache fileCache;

    public static SpriteInfoManager getInstance() {
        if (instance == null) {
            synchronized (SpriteInfoManager.class) {
                if (instance == null) {
                    instance = new SpriteInfoManager();
                }
            }
        }
        return instance;
    }

    public SpriteInfoManager() {
        init();
    }

    /**
     * The order matters: fileCache must exist before unarchive reads from it, and repairData walks
     * the entries that unarchive loaded.
     */
    private void init() {
        fileCache = new ResourceFileCache(App.getAppContext(), TAG);

        unarchive();

        repairData();
    }

    /**
     * Ignores null and any resId already present, so duplicates are never stored; each addition
     * schedules a full rewrite of the archive.
     */
    public void addInfo(SpriteInfo spriteInfo) {
        if (spriteInfo != null) {
            if (!isExistInfoById(spriteInfo.resId)) {
                allInfos.add(spriteInfo);

                archive();
            }
        }
    }


    public void requestSpriteInfos() {
    }


    /**
     * Falls back to the bundled json_neo_config.json asset when no saved config string exists.
     */
    private String getPreferenceConfig() {
        String spriteInfoConfig  = SharedPrefUtil.getString5(App.getInstance().getApplicationContext(), TAG, "spriteInfoConfig");
        if (TextUtils.isEmpty(spriteInfoConfig)) {
            spriteInfoConfig = FileUtils.readAssetText(App.getAppContext(), "json_neo_config.json");
        }
        return spriteInfoConfig;
    }

    private void saveRemoteConfig(String onlineConfig) {
        if (onlineConfig != null) {
            SharedPrefUtil.putString(TAG, "spriteInfoConfig", onlineConfig);
        }
    }

    private void receiveConfig(String configData) {
        try {
            if (TextUtils.isEmpty(configData)) {
                return;
            }
            GsonImplHelp mGsonHelp = new GsonImplHelp();
            List<SpriteInfo> spriteInfos = mGsonHelp.toList(configData, SpriteInfo.class);

            onlineInfos = new ArrayList<>(onlineInfos);

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (onlineInfos == null) {
            onlineInfos = new ArrayList<>();
        }
    }

    /**
     * Linear search that returns the first entry with the given id, or null.
     */
    public SpriteInfo getInfoById(int resId) {
        if (allInfos != null) {
            for (SpriteInfo spriteInfo : allInfos){
                if (spriteInfo.resId == resId) {
                    return spriteInfo;
                }
            }
        }
        return null;
    }

    public ArrayList<SpriteListInfo> getListInfos() {
        ArrayList<SpriteListInfo> neoListInfos = new ArrayList<>();

        return neoListInfos;
    }

    public boolean isExistInfoById(int resId) {
        if (allInfos != null) {
            for (SpriteInfo spriteInfo : allInfos) {
                if (spriteInfo.resId == resId) {
                    return true;
                }
            }
        }
        return false;
    }

    private void repairData() {
        // Defaults to true, so the repair runs on the first start; the flag is cleared afterwards
        // even when nothing changed, so it runs only once.
        boolean needRapair = SharedPrefUtil.getBoolean2("repair_1_1_5", true);

        if (needRapair) {
            boolean isRepair = false;
            for (SpriteInfo spriteInfo : allInfos) {
                // Integer division drops the last two digits; for example resId 100437 gives 1004
                // and gets type 1, while 100537 gives 1005 and is left alone.
                if ((spriteInfo.resId / 100 == 1004) && spriteInfo.getSegmentType() != 1) {
                    spriteInfo.setSegmentType(1);
                    isRepair = true;
                }
            }

            // The archive is rewritten only if some entry changed.
            if (isRepair) {
                archive();
            }

            SharedPrefUtil.putBoolean("repair_1_1_5", false);
        }
    }

    private void unarchive() {
        // The archive holds a JSON string; if the cast or the parse fails, the cached file is
        // removed and allInfos keeps its previous value.
        Object data = fileCache.get(ARCHIVEFILENAME, new CacheSerializer());
        if (data != null) {
            try {
                String jsonData = (String) data;

                Gson gson = new Gson();
                try {

                    allInfos = gson.fromJson(jsonData, new TypeToken<List<SpriteInfo>>() {
                    }.getType());

                } catch (JsonSyntaxException e) {
                    fileCache.remove(ARCHIVEFILENAME);
                }
            } catch (Exception e) {
                fileCache.remove(ARCHIVEFILENAME);
            }
        }
    }

    private void archive() {
        // The lock covers only creating and starting the task; the write itself runs later in the
        // background.
        synchronized(AsyncArchiveTask.class) {
            new AsyncArchiveTask(allInfos).execute();
            // archive in async task
        }
    }

    private class AsyncArchiveTask extends BaseAsyncTask<Void, Void, Void> {

        private List<SpriteInfo> mArray;

        public AsyncArchiveTask(List<SpriteInfo> a) {
            mArray = a;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                // A null or empty list writes nothing, so the archive keeps its previous contents.
                if (mArray != null && mArray.size() > 0) {
                    DebugLog2.wtf(TAG, " AsyncArchiveTask archive sprite begin size:" + mArray.size());

                    Gson gson = new Gson();
                    String jsonData = gson.toJson(mArray);

                    DebugLog2.verbose(jsonData);

                    try {
                        // The permit is taken only after the JSON is built, so only the cache
                        // write takes turns; a failed put is reported to Crashlytics and the
                        // permit is still released.
                        semp.acquire();

                        try {
                            fileCache.put(ARCHIVEFILENAME, jsonData, new CacheSerializer());
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }

                        semp.release();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            DebugLog2.wtf(TAG, "AsyncArchiveTask  archive end");
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);

        }
    }

    /**
     * ParseSpriteInfoHelpr and SpriteInfo both build their extraction and image paths from this
     * cache's getCacheDir2 directory.
     */
    public ResourceFileCache getFileCache() {
        return fileCache;
    }

    public ArrayList<SpriteInfo> getOnlineInfos() {
        return onlineInfos;
    }

}
