/*
 * Holds the in-memory list of poster infos behind a singleton and keeps it as a JSON archive in a
 * ResourceFileCache. Construction loads that archive and drops entries without an icon. It then
 * adds posters bundled in the app's assets that are not yet listed, and requests a save when
 * anything was added or the list is empty. appendInfo and prependInfo add an unseen id and save a
 * snapshot copy through a background task, and a one-permit semaphore makes archive writes run one
 * at a time. Lookups by id or by mask count scan the same list.
 */
package com.velritia.collage.ui.poster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.velritia.collage.App;
import com.velritia.collage.ui.poster.model.TPhotoComposeInfo;
import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.cache.ResourceFileCache;
import com.velritia.collage.util.io.FileUtils;
import com.velritia.photoselector.util.BaseAsyncTask;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Semaphore;

import serialization.CacheSerializer;

public class PosterInfoManager {
    public static final String ARCHIVE_KEY = "poster_archive";
    private static final String ASSET_FOLDER = "posters";
    private final String tag = "PosterInfoManager";
    private static PosterInfoManager instance;
    /**
     * One permit: a task holds it while writing ARCHIVE_KEY, so two writes never overlap.
     */
    private static Semaphore archiveLock = new Semaphore(1);

    private ArrayList<TPhotoComposeInfo> infoList = new ArrayList<>();
    private ResourceFileCache cache;

    /**
     * Public, but getInstance is what shares one instance; each construction reads the archive and
     * may start a save.
     */
    public PosterInfoManager() {
        init();
    }

    public static PosterInfoManager getInstance() {
        if (instance == null) {
            synchronized (PosterInfoManager.class) {
                if (instance == null) {
                    instance = new PosterInfoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Order matters: the cache must exist before loadArchive, and bundled posters are merged after
     * the archive so containsId skips ids already stored.
     */
    private void init() {
        cache = new ResourceFileCache(App.getInstance().getApplicationContext(), this.tag);
        loadArchive();

        boolean needUpdate = addBundledPosters();

        // An empty list still requests a save, but PosterArchiveTask writes nothing for an empty
        // list, so the archive is then left as it was.
        if (infoList == null || infoList.size() == 0) {
            ensureList();
            needUpdate = true;
        }

        if (needUpdate) {
            // Saves a copy so the background write does not see later changes to infoList.
            saveArchive(new ArrayList<>(infoList));
        }
    }

    /**
     * Adds the posters bundled under assets/posters/ID/config.json that the list lacks; returns
     * true when one was added.
     */
    private boolean addBundledPosters() {
        ensureList();
        boolean added = false;
        try {
            Context context = App.getInstance().getApplicationContext();
            String[] names = context.getAssets().list(ASSET_FOLDER);
            // A null listing is treated as empty.
            for (String name : names == null ? new String[0] : names) {
                // Some asset managers list the files below the folder too ("101/config.json").
                String folder = name.split("/")[0];
                // A folder name that is not a number throws; the catch below then ends the scan,
                // keeping any posters added before it.
                int id = Integer.parseInt(folder);
                // Also prevents a second add when the listing shows both 101 and 101/config.json.
                if (!containsId(id)) {
                    String content = FileUtils.readAssetText(context, ASSET_FOLDER + "/" + folder + "/config.json");
                    // Parsed from the asset's config.json and appended after any archived entries.
                    infoList.add(PosterConfigParser.parseAssetConfig(content, id));
                    added = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return added;
    }

    /**
     *  确保info对象不为null, 防止调用方对null对象爆栈
     */
    private void ensureList() {
        if (infoList == null) {
            infoList = new ArrayList<>();
        }
    }

    /**
     * Acts only on more than 42 entries: the list is reversed when its first entry has resId 1001,
     * and true is returned even without a reversal, e.g. 43 entries starting with id 5 give true
     * with the order unchanged.
     */
    private boolean normalizeList() {
        boolean result = false;
        try {
            if (infoList != null && infoList.size() > 42) {
                if (infoList.get(0).resId == 1001) {
                    Collections.reverse(infoList);
                }
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    private void loadArchive() {
        // The archive is stored as a JSON string; a cached value of another type fails the cast,
        // and the outer catch deletes the entry.
        Object cacheResult = cache.get(ARCHIVE_KEY, new CacheSerializer());
        if (cacheResult != null) {
            try {
                String archiveJson = (String)cacheResult;
                Gson gson = new Gson();
                try {
                    // If fromJson yields null, the size call below throws and the outer catch
                    // deletes the archive, leaving infoList null until ensureList runs in
                    // addBundledPosters.
                    infoList = gson.fromJson(archiveJson, new TypeToken<List<TPhotoComposeInfo>>(){}.getType());

                    // Entries with a null or empty icon are collected first and removed
                    // afterwards, because removing while indexing forward would skip the entry
                    // after each removal.
                    List<TPhotoComposeInfo> penddingRemoveList = new ArrayList<>();
                    for (int i = 0; i < infoList.size(); i++) {
                        TPhotoComposeInfo info = infoList.get(i);

                        if (info.icon == null || info.icon.length() == 0) {
                            penddingRemoveList.add(info);
                        }
                    }

                    if (penddingRemoveList.size() > 0) {
                        for (int i = 0; i < penddingRemoveList.size(); i++) {
                            TPhotoComposeInfo deleteInfo = penddingRemoveList.get(i);
                            infoList.remove(deleteInfo);
                        }
                    }

                } catch (JsonSyntaxException e) {
                    // Malformed JSON deletes the stored archive, and infoList keeps its empty
                    // initial value.
                    cache.remove(ARCHIVE_KEY);
                }
            } catch (Exception e) {
                cache.remove(ARCHIVE_KEY);
            }
        }
    }

    public void appendInfo(TPhotoComposeInfo info) {
        if (info == null) return;
        // Duplicate ids are ignored, so the first info stored for an id wins.
        if (containsId(info.resId)) return;

        synchronized (infoList) {
            infoList.add(info);
            // The save receives a copy taken while the list lock is held.
            saveArchive(new ArrayList<>(infoList));
        }
    }

    public void prependInfo(TPhotoComposeInfo info) {
        if (info == null) return;
        if (containsId(info.resId)) return;

        synchronized (infoList) {
            // Index 0 puts this entry ahead of all existing ones in getInfoList order.
            infoList.add(0, info);
            saveArchive(new ArrayList<>(infoList));
        }
    }

    public void saveArchive(List<TPhotoComposeInfo> info) {
        // The class lock only covers creating and starting the task; the write itself runs later
        // in the background under archiveLock.
        synchronized (PosterArchiveTask.class) {
            PosterArchiveTask task = new PosterArchiveTask(info);
            task.execute();
        }
    }

    public void clearArchive() {
        if (infoList != null) {
            infoList.clear();
            // Writes an empty string straight to the cache on this thread instead of through
            // PosterArchiveTask, since that task skips empty lists.
            cache.put(ARCHIVE_KEY, "", new CacheSerializer());
        }
    }

    public List<TPhotoComposeInfo> getInfoList() {
        // Returns the live list, so a caller's changes alter the manager's state and the next
        // archive.
        return infoList;
    }

    /**
     * Returns null when the file is missing or BitmapFactory cannot decode it; an opened stream is
     * always closed.
     */
    public Bitmap decodeBitmap(final String path) {
        File fp = new File(path);
        Bitmap mBitmap = null;
        BufferedInputStream is = null;
        try {
            if (fp.exists()) {
                is = new BufferedInputStream(new FileInputStream(fp));
                mBitmap = BitmapFactory.decodeStream(is);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
        return mBitmap;
    }

    private class PosterArchiveTask extends BaseAsyncTask<Void, Void, Void> {

        private List<TPhotoComposeInfo> pending;
        public PosterArchiveTask(List<TPhotoComposeInfo> list) {
            this.pending = list;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // A null or empty snapshot writes nothing and leaves the archive as it was.
            if (pending != null && pending.size() > 0) {
                DebugLog2.wtf(tag, " AsyncArchiveTask archive begin size:" + pending.size());
                Gson gson = new Gson();
                // Serializes before taking the permit, so only the cache write is held under the
                // lock.
                String arrayJson = gson.toJson(pending);
                try {
                    archiveLock.acquire();
                    try {
                        cache.put(ARCHIVE_KEY, arrayJson,new CacheSerializer());
                    }
                    catch (Exception e) {
                        // A failing put is reported to Crashlytics; the permit is still released
                        // on the next line.
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    archiveLock.release();
                } catch (InterruptedException e) {
                    // Interrupted while waiting for the permit: the write is skipped.
                    e.printStackTrace();
                }
            }

            DebugLog2.wtf(tag, "AsyncArchiveTask  archive end");

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    public ResourceFileCache getCache() {
        return cache;
    }

    public TPhotoComposeInfo findById(int rid) {
        TPhotoComposeInfo info = null;
        // Returns the first entry with a matching resId, or null when none matches.
        if (infoList.size() > 0) {
            for (int i = 0; i < infoList.size(); i++) {
                if (infoList.get(i).resId == rid) {
                    info = infoList.get(i);
                    break;
                }
            }
        }
        return info;
    }

    public ArrayList<TPhotoComposeInfo> listByMaskCount(int count) {
        ArrayList<TPhotoComposeInfo> result = new ArrayList<>();
        if (infoList != null) {
            for (int i = 0; i < infoList.size(); i++) {
                TPhotoComposeInfo info = infoList.get(i);
                // Entries with no mask array never match, even for count 0.
                if (info.photoMaskInfoArray != null && info.photoMaskInfoArray.size() == count) {
                    result.add(info);
                }
            }
        }

        return result;
    }

    public TPhotoComposeInfo randomByMaskCount(int count) {
        ArrayList<TPhotoComposeInfo> list = listByMaskCount(count);
        TPhotoComposeInfo info = null;
        if (list.size() > 0) {
            // Math.random() is below 1, so the index runs from 0 to size-1: with four matches, 0.8
            // gives index 3.
            info = list.get((int)(Math.random() * list.size()));
        }
        return info;
    }

    /**
     * Linear scan over the list; false when the list is null or empty.
     */
    public boolean containsId(int id) {
        boolean result = false;
        if (infoList != null) {
            for (int i = 0; i < infoList.size(); i++) {
                if (infoList.get(i).resId == id) {
                    return true;
                }
            }
        }

        return result;
    }
}
