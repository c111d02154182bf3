/*
 * Keeps the background pattern groups and persists them as a Gson JSON string in a
 * `ResourceFileCache` under "background_archive_file". The constructor restores that archive. If
 * nothing was restored, it seeds two built-in asset groups, Love (1028) and Red (1021), and
 * archives them. `addGroup` appends groups with a new id and re-archives on a background task, and
 * a shared semaphore keeps cache writes one at a time. A separate "home" list comes from a bundled
 * asset and then from remote config, with the defaults merged in. `getHomeGroups` maps each home
 * entry to the local group with the same id, or marks it online.
 */
package com.velritia.collage.service.material;

import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.velritia.collage.App;
import com.velritia.collage.model.EResType;
import com.velritia.collage.model.PatternGroupInfo;
import com.velritia.collage.model.PatternInfo;
import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.RemoteConfigManager;
import com.velritia.collage.util.cache.ResourceFileCache;
import com.velritia.collage.util.io.FileUtils;
import com.velritia.photoselector.util.BaseAsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import java.util.concurrent.Semaphore;

import functions.CheckedFunction;
import serialization.CacheSerializer;

public class BackgroundGridsManager {
    private static final String TAG = "BackgroundGridsManager";
    private static final String ARCHIVE_KEY = "background_archive_file";
    private static BackgroundGridsManager instance;

    /**
     * Starts as a Vector, but a successful restore replaces it with the list Gson builds.
     */
    private List<PatternGroupInfo> patternGroups=new Vector<PatternGroupInfo>();
    private ResourceFileCache cache;
    /**
     * Stays null until `loadHomeConfig` has parsed at least one config.
     */
    private List<PatternGroupInfo> homeGroups;
    public BackgroundGridsManager(){
        cache= new ResourceFileCache(App.getAppContext(), "BackgroundGridsManager");
        loadArchive();
        // Seeding runs only when the restored list is empty, so a first launch writes the Love and
        // Red groups to the archive.
        if(patternGroups==null || patternGroups.size()==0) initDefaultGroups();
    }

    public static BackgroundGridsManager getInstance() {
        if(instance==null){
            synchronized (BackgroundGridsManager.class){
                if(instance==null){
                    instance = new BackgroundGridsManager();
                }
            }
        }

        return instance;
    }

    private List<PatternGroupInfo> createDefaultGroups() {
        List<PatternGroupInfo> result = new ArrayList<>();
        // Pattern ids are groupId*100+n. Love (1028) gives 102801 to 102806, and Red (1028-7 =
        // 1021) gives 102101 to 102106.
        int tmpId = 1028;
        // create love group
        PatternGroupInfo loveGroupInfo = new PatternGroupInfo();
        loveGroupInfo.resId =tmpId;
        loveGroupInfo.setResType(EResType.ASSET);
        loveGroupInfo.icon = "pattern/1028_icon.jpg";
        loveGroupInfo.name = "Love";
        loveGroupInfo.setBgInfos(new ArrayList<PatternInfo>());
        PatternInfo info2;
        for(int i=0;i<6;i++){
            info2 = PatternInfo.ItemByInfo(
                    String.format(Locale.US,"love_%d",i+1),
                    String.format(Locale.US,"pattern/love_%d_icon.jpg",i+1),
                    EResType.ASSET,
                    String.format(Locale.US,"pattern/love_%d.jpg",i+1)
            );
            info2.resId = loveGroupInfo.resId*100+i+1;
            info2.isTiledImage =true;
            loveGroupInfo.getBgInfos().add(info2);
        }

        result.add(loveGroupInfo);
        // create red group
        PatternGroupInfo redGroup = new PatternGroupInfo();
        redGroup.resId =tmpId-7;
        redGroup.setResType(EResType.ASSET);
        redGroup.icon = "pattern/1021_icon.jpg";
        redGroup.name = "Red";
        redGroup.setBgInfos(new ArrayList<PatternInfo>());
        PatternInfo info3;
        for(int i=0;i<6;i++){
            info3 = PatternInfo.ItemByInfo(
                    String.format(Locale.US,"red_%d",i+1),
                    String.format(Locale.US,"pattern/red_%d_icon.jpg",i+1),
                    EResType.ASSET,
                    String.format(Locale.US,"pattern/red_%d.jpg",i+1)
            );
            info3.resId = redGroup.resId*100+i+1;
            info3.isTiledImage =true;
            redGroup.getBgInfos().add(info3);
        }

        result.add(redGroup);

        return result;
    }

    private void initDefaultGroups(){
        this.patternGroups.addAll(createDefaultGroups());
        // The live list is handed to the task, which serializes it later on a worker thread.
        archiveGroups(patternGroups);
    }

    public void prepareResources(){

    }

    /**
     * The asset is parsed first so home groups exist right away. The remote callback replaces them
     * later, only when a non-empty value arrives.
     */
    public void loadHomeConfig(){
        try{
            String json = FileUtils.readAssetText(App.getAppContext(),"json_home_pattern_config.json");
            if(!TextUtils.isEmpty(json)){
                parseHomeConfig(json);
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }
        RemoteConfigManager.getInstance().fetchConfig("home_pattern_config", new CheckedFunction<RemoteConfigManager.ConfigResult, Boolean>() {
            @Override
            public Boolean apply(RemoteConfigManager.ConfigResult result) throws Exception {
                if(result.hasValue){
                    String json = result.value;
                    if(!TextUtils.isEmpty(json)){
                        parseHomeConfig(json);
                    }
                }
                return null;
            }
        });
    }

    private void parseHomeConfig(String json){
        try{
            if(TextUtils.isEmpty(json)) return;
            // If parsing throws, homeGroups keeps its previous value before the defaults are
            // merged.
            homeGroups = PatternGroupUtil.parseGroups(json);
        }catch (Exception ex){
            ex.printStackTrace();
        }

        if(homeGroups==null){
            homeGroups = new ArrayList<PatternGroupInfo>();
        }

        List<PatternGroupInfo> localGroups = createDefaultGroups();
        for(PatternGroupInfo groupInfo:localGroups){
            // A default group is appended unless an equal entry is already present, where equality
            // is decided by `PatternGroupInfo.equals`.
            if(!homeGroups.contains(groupInfo)){
                homeGroups.add(groupInfo);
            }
        }
    }

    public void releaseResources(){

    }

    private void loadArchive(){
        CacheSerializer serializer= new CacheSerializer();
        // The archive is expected to be a String. Any other stored type fails the cast, and the
        // outer catch drops the archive.
        Object obj = cache.get(ARCHIVE_KEY, serializer);
        if(obj!=null){
            try{
                String json = (String) obj;
                // load
                Gson  gson = new Gson();
                try {
                    patternGroups = gson.fromJson(json, new TypeToken<List<PatternGroupInfo>>() {
                    }.getType());
                    List<PatternInfo> children;
                    for(int i=0;i<patternGroups.size();i++){
                        children = patternGroups.get(i).getBgInfos();
                        List<PatternInfo> toRemovedList = new ArrayList<>();
                        for(int j=0;j<children.size();j++){
                            PatternInfo pInfo = children.get(j);
                            // Patterns with a null or empty icon are collected first and removed
                            // afterwards, so the index loop is not disturbed by removals.
                            if(pInfo.icon==null || pInfo.icon.length()==0){
                                toRemovedList.add(pInfo);
                            }
                        }
                        if(toRemovedList.size()>0){
                            for(int j=0;j<toRemovedList.size();j++){
                                children.remove(toRemovedList.get(j));
                            }
                        }

                    }
                }catch (JsonSyntaxException ex){
                    // Malformed JSON drops the archive and leaves the in-memory list empty, so the
                    // constructor seeds the defaults.
                    cache.remove(ARCHIVE_KEY);
                }

            }catch (Exception ex){
                cache.remove(ARCHIVE_KEY);
            }
        }
    }

    public void addGroup(PatternGroupInfo groupInfo){
        if(groupInfo==null) return;
        // Groups are deduplicated by resId. A group whose id already exists is ignored and nothing
        // is archived.
        PatternGroupInfo tmpObj = findGroupById(groupInfo.resId);
        if(tmpObj==null){
            this.patternGroups.add(groupInfo);
            archiveGroups(patternGroups);
        }
    }

    public void archiveGroups(List<PatternGroupInfo> groups){
        // This lock covers only creating and starting the task. The write itself is serialized by
        // `archiveLock`.
        synchronized (ArchiveTask.class){
            new ArchiveTask(groups).execute();
        }
    }

    private class ArchiveTask extends BaseAsyncTask<Void,Void,Void>{

        private List<PatternGroupInfo> groups;
        public ArchiveTask(List<PatternGroupInfo> groupsP) {
            groups = groupsP;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {

                // A null or empty list is never written, so this path cannot overwrite the archive
                // with nothing.
                if(groups!=null && groups.size()>0){
                    DebugLog2.wtf(TAG, " AsyncArchiveTask archive backgroundInfos begin size:"+groups.size());
                    PatternGroupInfo pinfo = groups.get(0);
                    DebugLog2.verbose("background json = "+pinfo.toString());
                    String json = new Gson().toJson(groups);
                    DebugLog2.verbose(json);

                    // write the archive while holding the lock
                    try {
                        archiveLock.acquire();

                        try{
                            CacheSerializer serializer= new CacheSerializer();
                            cache.put(ARCHIVE_KEY,json,serializer);
                        }catch (Exception ex){
                            FirebaseCrashlytics.getInstance().recordException(ex);
                        }

                        // The put's own exceptions are caught above, so the permit is always
                        // returned once acquired.
                        archiveLock.release();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }

            DebugLog2.wtf(TAG,"AsyncArchiveTask  archive end");
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }


    /**
     * Static, with a single permit, so every `ArchiveTask` writes to the cache one at a time.
     */
    private static Semaphore archiveLock=new Semaphore(1);
    public void clearAll(){
        patternGroups.clear();
        homeGroups.clear();
        // Stores an empty string under the key instead of removing it.
        this.getCache().put(ARCHIVE_KEY,"",new CacheSerializer());
    }

    public PatternInfo getWhitePattern(){
        PatternInfo info = PatternInfo.ItemByInfo("white","pattern/icon_white.png",EResType.ASSET,-1);
        return  info;
    }

    public List<PatternGroupInfo> getPatternGroups() {
        return patternGroups;
    }

    public ResourceFileCache getCache(){
        return cache;
    }

    /**
     * Returns the first group's pattern list, or null when there are no groups.
     */
    public List<PatternInfo> getBgInfos2() {
        if(patternGroups!=null && patternGroups.size()>0){
            return patternGroups.get(0).getBgInfos();
        }else{
            return null;
        }

    }

    /**
     * Matches pattern names inside each group, not group names. "LOVE_3" returns the Love group
     * that holds "love_3".
     */
    public PatternGroupInfo findGroupByName(String pName){
        PatternGroupInfo result = null;
        try{
            PatternGroupInfo pTmpInfo;
            for(int i=0;i<patternGroups.size();i++){
                pTmpInfo = patternGroups.get(i);
                List<PatternInfo> patterns  = pTmpInfo.getBgInfos();
                for(PatternInfo pInfo:patterns){
                    // A pattern with a null name throws here. The throw is caught and the search
                    // ends with null.
                    if(pInfo.name.equalsIgnoreCase(pName)){
                        return pTmpInfo;
                    }
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Linear scan returning the first group whose resId matches, or null.
     */
    public PatternGroupInfo findGroupById(int pResId){
        PatternGroupInfo result = null;

        PatternGroupInfo tmpObj;
        for(int i=0;i<patternGroups.size();i++){
            tmpObj = patternGroups.get(i);
            if(tmpObj.resId==pResId){
                result = tmpObj;
                break;
            }
        }

        return result;
    }

    public PatternInfo findPatternByName(String pName){
        PatternInfo result = null;
        try{
            List<PatternInfo> patterns;
            for(int i=0;i<patternGroups.size();i++){
                patterns = patternGroups.get(i).getBgInfos();
                for(PatternInfo pInfo:patterns){
                    if(pInfo.name.equalsIgnoreCase(pName)){
                        return pInfo;
                    }
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Each home entry is replaced by the local group with the same id when one exists. Otherwise
     * the stored home entry itself is marked ONLINE. Without home groups, the live `patternGroups`
     * list is returned.
     */
    public List<PatternGroupInfo> getHomeGroups() {
        if(homeGroups!=null && homeGroups.size()>0){
            List<PatternGroupInfo> result = new ArrayList<>();

            for(int i=0;i<homeGroups.size();i++){
                PatternGroupInfo groupInfo = homeGroups.get(i);
                PatternGroupInfo matchGroupInfo  = findGroupById(groupInfo.resId);
                if(matchGroupInfo!=null){
                    result.add(matchGroupInfo);
                }else {
                    groupInfo.setResType(EResType.ONLINE);
                    result.add(groupInfo);
                }
            }

            return result;
        }else{
            return patternGroups;
        }

    }
}
