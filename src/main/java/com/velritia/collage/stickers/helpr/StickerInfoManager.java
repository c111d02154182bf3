/*
 * Keeps one shared list of downloaded sticker records and a fixed set of built-in asset stickers.
 * The downloaded list is stored as JSON in a file cache, and recent use is stored as a
 * comma-joined id string in shared preferences. Building the manager loads the archive, creates
 * the built-ins, reloads or drops records that fail validation, and queues a background re-archive
 * if anything changed. Lookups search downloaded records first, then built-ins. Category builders
 * turn the recent-id string into ordered sticker lists, and background archive writes take turns
 * through a static one-permit semaphore.
 */
package com.velritia.collage.stickers.helpr;

import android.os.AsyncTask;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.velritia.collage.App;
import com.velritia.collage.model.BaseResInfo;
import com.velritia.collage.model.EResType;
import com.velritia.collage.stickers.info.StickerCategoryInfo;
import com.velritia.collage.stickers.info.StickerInfo;
import com.velritia.collage.stickers.info.StickerTypeInfo;
import com.velritia.collage.util.SharedPrefUtil;
import com.velritia.collage.util.cache.ResourceFileCache;
import com.velritia.photoselector.util.DeviceUtils2;

import serialization.CacheSerializer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

/**
 * Lazily created singleton; all state below lives in the one instance returned by getInstance.
 */
public class StickerInfoManager {

    public static String TAG = "StickerInfoManager";
    public static String ARCHIVE_KEY = "sticker_archive";
    /**
     * Preference value has the form ",id,id,...,"; markRecentlyUsed keeps the most recent id
     * first.
     */
    public static String RECENT_USE_KEY = "KRecentUseStickers";

    /**
     * Writes a snapshot list as JSON under ARCHIVE_KEY on a background thread. A null or empty
     * snapshot writes nothing, so an emptied list is never persisted through this path.
     */
    private class ArchiveTask extends AsyncTask<Void, Void, Void> {
        private List<StickerInfo> pendingStickers;

        public ArchiveTask(List<StickerInfo> stickers) {
            pendingStickers = stickers;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (pendingStickers != null && pendingStickers.size() >0) {
                Gson gson = new Gson();
                String jsonStr = gson.toJson(pendingStickers);
                try {
                    // The inner catch means a failed put still reaches the release, so later
                    // writers are not blocked. If interrupted while waiting, no permit was taken,
                    // nothing is written and nothing is released.
                    archiveLock.acquire();
                    try {
                        cache.put(ARCHIVE_KEY, jsonStr, new CacheSerializer());
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    archiveLock.release();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * 30 * 4 = 120; getRecentIds stops reading ids once it has this many.
     */
    public static int MAX_RECENT_COUNT = 30 * 4;

    /**
     * Replaced wholesale by loadArchive in the constructor. It is also the monitor used by
     * findSticker, containsSticker and addSticker.
     */
    List<StickerInfo> stickers = new ArrayList<>();
    List<StickerInfo> builtinStickers = new ArrayList<>();
    /**
     * Built once on the first getRecentCategory call and then reused; later markRecentlyUsed calls
     * do not change it.
     */
    StickerCategoryInfo recentCategory  = null;

    private ResourceFileCache cache;

    /**
     * One permit, static, so at most one ArchiveTask writes the archive at a time.
     */
    private static Semaphore archiveLock = new Semaphore(1);

    private static StickerInfoManager instance;

    /**
     * Order matters: the cache must exist before loadArchive reads it. Built-ins must exist before
     * validation, because isValidSticker rejects built-in ids. Reloading runs before removal so
     * entries recoverable from cached files are kept, and the rest are then dropped.
     */
    private StickerInfoManager() {
        if (cache == null) {
            cache = new ResourceFileCache(App.getInstance().getApplicationContext(),
                    TAG);
        }

        loadArchive();
        initBuiltinStickers();
        boolean needSaveArchive = reloadInvalidStickers();

        boolean needRemove = removeInvalidStickers();
        if (needRemove) {
            needSaveArchive = true;
        }

        if(needSaveArchive) {
            // Copying the list means the background task serializes a snapshot rather than the
            // live list.
            List<StickerInfo> mStickers = new ArrayList<>(stickers);
            archiveAsync(mStickers);
        }
    }

    /**
     * Collects failures first and removes them afterwards, so the index loop never sees shifted
     * positions. Returns true only if at least one record was removed.
     */
    private boolean removeInvalidStickers() {
        if (stickers != null && stickers.size()>0) {
            List<StickerInfo> removeList = new ArrayList<>();
            for (int i = 0; i < stickers.size(); i++) {
                StickerInfo sticker = stickers.get(i);
                if (!isValidSticker(sticker)) {
                  removeList.add(sticker);
                }
            }

            if(removeList.size()>0) {
                stickers.removeAll(removeList);
                return true;
            }
        }

        return false;
    }

    /**
     * Builds 30 built-in records. The comma string grows like ",10722," then ",10722,10179,",
     * ending with ",...,11043,", matching the recent-id format.
     */
    private void initBuiltinStickers() {
        StickerInfo stickerRes = createSticker(10722, 4, 0);
        String localStickerResIds = "," + stickerRes.resId + ",";
        builtinStickers.add(stickerRes);

        stickerRes = createSticker(10179, 1, 0);
        localStickerResIds += stickerRes.resId + ",";
        builtinStickers.add(stickerRes);

        stickerRes = createSticker(10181, 4, 0);
        localStickerResIds += stickerRes.resId + ",";
        builtinStickers.add(stickerRes);

        stickerRes = createSticker(10529, 0, 0);
        localStickerResIds += stickerRes.resId + ",";
        builtinStickers.add(stickerRes);

        stickerRes = createSticker(11191, 2, 0);
        localStickerResIds += stickerRes.resId + ",";
        builtinStickers.add(stickerRes);

        stickerRes = createSticker(10350, 1, 0);
        localStickerResIds += stickerRes.resId + ",";
        builtinStickers.add(stickerRes);

        stickerRes = createSticker(11011, 0, 0);
        localStickerResIds += stickerRes.resId + ",";
        builtinStickers.add(stickerRes);

        stickerRes = createSticker(10274, 5, 0);
        localStickerResIds += stickerRes.resId + ",";
        builtinStickers.add(stickerRes);

        stickerRes = createSticker(11381, 0, 0);
        localStickerResIds += stickerRes.resId + ",";
        builtinStickers.add(stickerRes);

        stickerRes = createSticker(11032, 0, 0);
        localStickerResIds += stickerRes.resId + ",";
        builtinStickers.add(stickerRes);

        stickerRes = createSticker(10679, 0, 0);
        localStickerResIds += stickerRes.resId + ",";
        builtinStickers.add(stickerRes);

        stickerRes = createSticker(10176, 2, 0);
        localStickerResIds += stickerRes.resId + ",";
        builtinStickers.add(stickerRes);

        stickerRes = createSticker(10522, 0, 0);
        localStickerResIds += stickerRes.resId + ",";
        builtinStickers.add(stickerRes);

        stickerRes = createSticker(10324, 3, 0);
        localStickerResIds += stickerRes.resId + ",";
        builtinStickers.add(stickerRes);

        stickerRes = createSticker(10525, 0, 0);
        localStickerResIds += stickerRes.resId + ",";
        builtinStickers.add(stickerRes);

        stickerRes = createSticker(10171, 2, 0);
        localStickerResIds += stickerRes.resId + ",";
        builtinStickers.add(stickerRes);

        stickerRes = createSticker(10349, 1, 0);
        localStickerResIds += stickerRes.resId + ",";
        builtinStickers.add(stickerRes);

        stickerRes = createSticker(10367, 2, 0);
        localStickerResIds += stickerRes.resId + ",";
        builtinStickers.add(stickerRes);

        stickerRes = createSticker(11247, 1, 0);
        localStickerResIds += stickerRes.resId + ",";
        builtinStickers.add(stickerRes);

        stickerRes = createSticker(11012, 0, 0);
        localStickerResIds += stickerRes.resId + ",";
        builtinStickers.add(stickerRes);

        stickerRes = createSticker(11250, 5, 0);
        localStickerResIds += stickerRes.resId + ",";
        builtinStickers.add(stickerRes);

        stickerRes = createSticker(10217, 1, 0);
        localStickerResIds += stickerRes.resId + ",";
        builtinStickers.add(stickerRes);

        stickerRes = createSticker(10177, 6, 0);
        localStickerResIds += stickerRes.resId + ",";
        builtinStickers.add(stickerRes);

        stickerRes = createSticker(11010, 0, 0);
        localStickerResIds += stickerRes.resId + ",";
        builtinStickers.add(stickerRes);

        stickerRes = createSticker(11230, 0, 0);
        localStickerResIds += stickerRes.resId + ",";
        builtinStickers.add(stickerRes);

        stickerRes = createSticker(10280, 5, 0);
        localStickerResIds += stickerRes.resId + ",";
        builtinStickers.add(stickerRes);

        stickerRes = createSticker(11244, 1, 0);
        localStickerResIds += stickerRes.resId + ",";
        builtinStickers.add(stickerRes);

        stickerRes = createSticker(10383, 2, 0);
        localStickerResIds += stickerRes.resId + ",";
        builtinStickers.add(stickerRes);

        stickerRes = createSticker(11018, 5, 0);
        localStickerResIds += stickerRes.resId + ",";
        builtinStickers.add(stickerRes);

        stickerRes = createSticker(11043, 2, 0);
        localStickerResIds += stickerRes.resId + ",";
        builtinStickers.add(stickerRes);

        //将内置的贴纸加入最近使用列表
        if(!SharedPrefUtil.getBoolean2("kHasConfigLocalIds", false)) {
            // The flag is set first, so seeding happens only on the first run. With the default
            // "," the result is ",,10722,...,11043,", and getRecentIds skips the empty token.
            // Built-ins are appended after any existing ids, so they rank behind them.
            SharedPrefUtil.putBoolean("kHasConfigLocalIds", true);
            String stickeridStr = SharedPrefUtil.getString3(RECENT_USE_KEY, ",");
            stickeridStr += localStickerResIds;
            SharedPrefUtil.putString(RECENT_USE_KEY, stickeridStr);
        }
    }

    /**
     * Asset record whose paths derive from the id: 10722 gives
     * "stickers/sticker_res_10722/icon.png" and ".../src.png".
     */
    private StickerInfo createSticker(int resId, int icany, int color) {
        StickerInfo sticker = new StickerInfo();
        sticker.resId = resId;
        String path = "stickers/sticker_res_" + sticker.resId;
        sticker.setResType(EResType.ASSET);

        sticker.icon =   path + "/icon.png";
        sticker.src =  path + "/src.png";
        sticker.margin = 0;
        return sticker;
    }

    /**
     * The first call runs the constructor on the caller's thread, which includes the cache read
     * and preference writes.
     */
    public static StickerInfoManager getInstance() {
        if (instance == null) {
            instance = new StickerInfoManager();
        }
        return instance;
    }

    /**
     * Parses the preference string into positive ids in stored order, keeping duplicates and
     * capping at MAX_RECENT_COUNT. For example, ",5,,7," yields [5, 7]. A non-numeric token makes
     * Integer.parseInt throw NumberFormatException, which is not caught here.
     */
    private List<Integer> getRecentIds() {
        String recentStickerids = SharedPrefUtil.getString3(RECENT_USE_KEY, ",");
        if (!recentStickerids.startsWith(",")) {
            recentStickerids = ","+recentStickerids;
        }
        String[] ids = recentStickerids.split(",");
        List<Integer> recentIds = new ArrayList<>();
        for (String id : ids) {
            if (id.length()>0 && Integer.parseInt(id)>0) {
                recentIds.add(Integer.valueOf(id));
            }
            if (recentIds.size() >= MAX_RECENT_COUNT) {
                break;
            }
        }
        return recentIds;
    }

    /**
     * Ignores null and any id already known, built-ins included. The snapshot is taken outside the
     * lock, then archived in the background.
     */
    public void addSticker(StickerInfo ss) {
        if (ss == null)
            return;
        if (containsSticker(ss.resId)) {
            return;
        }
        synchronized (stickers){
            stickers.add(ss);
        }
        List<StickerInfo> mStickers = new ArrayList<>(stickers);
        archiveAsync(mStickers);
    }

    /**
     * Reads the cached JSON string into the list and drops entries whose icon is null or empty.
     * Any exception while casting, parsing or filtering removes the archive entry from the cache.
     */
    private void loadArchive() {
        Object obj = cache.get(ARCHIVE_KEY, new CacheSerializer());
        if (obj != null) {
            try {
                String jsonStr = (String) obj;
                Gson gson = new Gson();
                try {
                    stickers = gson.fromJson(jsonStr, new TypeToken<List<StickerInfo>>() {
                    }.getType());
                    List<StickerInfo> removeList = new ArrayList<>();
                    for (int i = 0; i < stickers.size(); i++) {
                        StickerInfo sticker = stickers.get(i);
                        // Equivalent to icon being null or empty.
                        if (sticker.icon == null || (sticker.icon != null && sticker.icon.length() == 0)) {
                            removeList.add(sticker);
                        }
                    }

                    if(removeList.size()>0){
                        for (int i = 0; i < removeList.size(); i++) {
                            stickers.remove(removeList.get(i));
                        }
                    }
                } catch (JsonSyntaxException e) {
                    cache.remove(ARCHIVE_KEY);
                }
            } catch (Exception e) {
                cache.remove(ARCHIVE_KEY);
            }
        }
    }

    /**
     * Moves the id to the front. For example, stored ",3,5,9," marked with 5 becomes ",5,3,9,".
     * Because the read is capped at 120 before adding, the stored string can hold 121 ids, and the
     * next read trims it back to 120.
     */
    public void markRecentlyUsed(int id) {
        List<Integer> ids = getRecentIds();
        if (ids.size()>0 && ids.contains(id)) {
            // Integer.valueOf selects remove(Object), removing only the first matching id, rather
            // than remove(int index).
            ids.remove(Integer.valueOf(id));
        }
        ids.add(0, Integer.valueOf(id));

        StringBuilder stringBuilder = new StringBuilder(",");
        for (int i = 0; i < ids.size(); i++) {
            stringBuilder.append(ids.get(i));
            stringBuilder.append(",");
        }
       SharedPrefUtil.putString(RECENT_USE_KEY, stringBuilder.toString());
    }


    /**
     * Synchronous write on the caller's thread without taking archiveLock. It serializes the live
     * list and skips an empty one.
     */
    public void saveArchive() {
        List<StickerInfo> ss = getStickers();
        if (ss != null && ss.size()>0) {
            Gson gson = new Gson();
            String jsonStr = gson.toJson(ss);
            cache.put(ARCHIVE_KEY, jsonStr, new CacheSerializer());
        }
    }

    /**
     * The class lock only covers creating and starting the task; the order of writes is governed
     * by archiveLock. Under the AsyncTask contract, execute is called from the main thread.
     */
    public void archiveAsync(List<StickerInfo> ss) {
        synchronized (ArchiveTask.class) {
            ArchiveTask task = new ArchiveTask(ss);
            task.execute();
        }
    }

    /**
     * Stores an empty string rather than deleting the key.
     */
    public void clearArchive()  {
        stickers.clear();
        getCache().put(ARCHIVE_KEY, "", new CacheSerializer());
    }

    /**
     * Acts only on NETWORK records whose resId matches, and casts the argument to StickerInfo.
     * With a folder name, it deletes that folder under the cache directory. Otherwise it removes
     * the cache entries named by the last path segment of icon and src, for example
     * ".../abc/icon.png" gives "icon.png". The archive is re-saved after each match.
     */
    public void removeSticker(BaseResInfo stickerInfo) {
        List<StickerInfo> ss = getStickers();
        for (int i = 0; i < ss.size(); i++) {
            StickerInfo s = ss.get(i);
            if(s.getResType() == EResType.NETWORK && s.resId == stickerInfo.resId) {
                ss.remove(s);
                StickerInfo sticker = (StickerInfo) stickerInfo;
                if (stickerInfo.folderName != null && stickerInfo.folderName.length()>0) {
                    String cacheDir = cache.getCacheDir2();
                    String filePath = cacheDir + "/" + stickerInfo.folderName;
                    File file = new File(filePath);
                    if (file.exists()) {
                        DeviceUtils2.deleteRecursively(file);
                    }
                } else {
                    int iconEndIndex = sticker.icon.lastIndexOf("/");
                    String iconFileName = sticker.icon.substring(iconEndIndex + 1);
                    cache.remove(iconFileName);
                    int softEndIndex = sticker.src.lastIndexOf("/");
                    String softFileName = sticker.src.substring(softEndIndex + 1);
                    cache.remove(softFileName);
                }

                saveArchive();
            }
        }
    }

    /**
     * Returns the live list itself, so callers that modify it change the manager's state.
     */
    public List<StickerInfo> getStickers() {
        return stickers;
    }

    /**
     * Returns three types in order: recommend, decoration (both with empty arrays), then a Local
     * type rebuilt on every call.
     */
    public List<StickerTypeInfo> getStickerTypes() {
        List<StickerTypeInfo> stickerTypeInfoList = new ArrayList<>();
        StickerTypeInfo stickerTypeInfo = new StickerTypeInfo();
        stickerTypeInfo.typeId = StickerInfo.kTZRecommendTypeID;
        stickerTypeInfo.typeNameCN = "推荐";
        stickerTypeInfo.typeNameZH = "推薦";
        stickerTypeInfo.typeNameEN = "Hot";
        stickerTypeInfo.typeArray = new ArrayList<>();
        stickerTypeInfoList.add(stickerTypeInfo);

        stickerTypeInfo = new StickerTypeInfo();
        stickerTypeInfo.typeId = StickerInfo.kTZDecorationTypeID;
        stickerTypeInfo.typeNameCN = "装饰";
        stickerTypeInfo.typeNameZH = "裝飾";
        stickerTypeInfo.typeNameEN = "Decoration";
        stickerTypeInfo.typeArray = new ArrayList<>();
        stickerTypeInfoList.add(stickerTypeInfo);

        stickerTypeInfo = getLocalType();
        stickerTypeInfoList.add(stickerTypeInfo);
        return stickerTypeInfoList;
    }

    /**
     * Returns null when no recent id resolves to a record. Otherwise it returns a category with
     * listId 0.
     */
    public StickerCategoryInfo getDownloadedCategory() {
        List<StickerInfo> localStickers = getDownloadedStickers();
        if (localStickers.size()<=0) {
            return null;
        }
        StickerCategoryInfo category = new StickerCategoryInfo();
        category.listId = 0;
        category.listArray = localStickers;
        category.listNameCN = "已下载";
        category.listNameZH = "已下載";
        category.listNameEN = "Downloaded";
        return category;
    }

    /**
     * Maps recent ids, in order, to records through findSticker, so built-ins are included too.
     * Ids without a record are skipped, and duplicate ids repeat the same record.
     */
    public List<StickerInfo> getDownloadedStickers() {
        List<Integer> ids = getRecentIds();

        List<StickerInfo> localStickers = new ArrayList<>();
        if(ids !=null && ids.size()>0){
            for (int i = 0; i < ids.size(); i++) {
                int id = ids.get(i);
                StickerInfo sticker = findSticker(id);
                if (sticker != null ) {
                    localStickers.add(sticker);
                }
            }
        }

        return localStickers;
    }

    public ResourceFileCache getCache() {
        return cache;
    }

    /**
     * Holds the downloaded category only when getDownloadedCategory returns one; otherwise
     * typeArray stays empty.
     */
    public StickerTypeInfo getLocalType() {
        StickerTypeInfo typeInfo = new StickerTypeInfo();
        typeInfo.typeId = StickerInfo.kTZLocalTypeID;
        typeInfo.typeNameCN = "本地";
        typeInfo.typeNameZH = "本地";
        typeInfo.typeNameEN = "Local";
        typeInfo.typeArray = new ArrayList<>();

        StickerCategoryInfo category = getDownloadedCategory();
        if (category != null) {
            typeInfo.typeArray.add(category);
        }

        return typeInfo;
    }

    /**
     * The list gets the same contents getDownloadedStickers would give at the first call, under
     * listId -100.
     */
    public StickerCategoryInfo getRecentCategory() {
        if (recentCategory == null) {
            recentCategory = new StickerCategoryInfo();
            recentCategory.listId = -100;
            recentCategory.listNameEN = "Recent";
            recentCategory.listNameCN = "最近使用";
            recentCategory.listNameZH = "最近使用";
            recentCategory.listArray = new ArrayList<>();

            List<Integer> recentIds = getRecentIds();
            for (int i = 0; i < recentIds.size(); i++) {
                int id = recentIds.get(i);
                StickerInfo sticker = findSticker(id);
                if (sticker != null) {
                    recentCategory.listArray.add(sticker);
                }
            }
        }
        return recentCategory;
    }

    /**
     * The first match wins, searching downloaded records before built-ins. Returns null if neither
     * list has the id.
     */
    public StickerInfo findSticker(int stickerId)  {
        synchronized (stickers) {
            for (int i = 0; i < stickers.size(); i++) {
                StickerInfo temp = stickers.get(i);
                if (temp.resId == stickerId) {
                    return temp;
                }
            }
            for (int i = 0; i < builtinStickers.size(); i++) {
                StickerInfo temp = builtinStickers.get(i);
                if (temp.resId == stickerId) {
                    return temp;
                }
            }
        }


        return null;
    }

    /**
     * Built-in ids count as invalid, so the constructor drops any archived record sharing a
     * built-in id. Other records pass only if both src and icon are non-empty strings; files are
     * not checked.
     */
    public  boolean isValidSticker(StickerInfo sticker) {

        if (sticker == null) {
            return false;
        }
        for (int i = 0; i < builtinStickers.size(); i++) {
            StickerInfo s = builtinStickers.get(i);
            if (sticker.resId == s.resId) {
                return false; //内置贴纸视为无效
            }
        }

        String srcPath = sticker.src;
        if (srcPath != null && srcPath.length()>0) {
            String iconPath = sticker.icon;
            if (iconPath != null && iconPath.length()>0) {
                return true;
            }
        }
        return false;
    }


    /**
     * Same search as findSticker, but it reports presence only.
     */
    public boolean containsSticker(int resId) {
        synchronized (stickers)
        {
            for (int i = 0; i < stickers.size(); i++) {
                StickerInfo temp = stickers.get(i);
                if (temp.resId == resId) {
                    return true;
                }
            }
            for (int i = 0; i < builtinStickers.size(); i++) {
                StickerInfo temp = builtinStickers.get(i);
                if (temp.resId == resId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns a new list holding only NETWORK records, in archive order.
     */
    public List<?> getNetworkStickers() {
        List<StickerInfo> ss = getStickers();
        List<StickerInfo> nwss = new ArrayList<>();
        for (StickerInfo s : ss) {
            if(s.getResType() == EResType.NETWORK) {
                nwss.add(s);
            }
        }
        return nwss;
    }


    /**
     * Each record failing isValidSticker is replaced in place by what
     * StickerHelper.loadLocalSticker builds from the cache directory. Using set keeps indices
     * stable during the loop. An exception on one record is printed and the loop moves on.
     * Replacements that still fail, null included, are dropped by removeInvalidStickers, which the
     * constructor runs next.
     */
    public boolean reloadInvalidStickers() {
        boolean needSaveArchive = false;
        try {
            for (int i = 0; i < stickers.size(); i++) {
                StickerInfo sticker = stickers.get(i);
                try {
                    boolean isFileInvalid = !isValidSticker(sticker);

                    if (isFileInvalid) {
                        StickerInfo ss = StickerHelper.loadLocalSticker(cache.getCacheDir2(), sticker.resId);
                        stickers.set(i, ss);
                        needSaveArchive = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return needSaveArchive;
    }

}
