/*
 * Holds the list of available art styles and the file cache their downloads are unpacked into. The
 * constructor fills the list from the bundled asset "json_art_config.json". `updateRemoteConfig`
 * later replaces it with the remote "art_config" value when one exists. `ArtStyleParser` reads
 * this singleton's cache directory while installing, and `isDownloaded` checks that same directory
 * for a style's model file.
 */
package com.velritia.collage.service.material;

import com.velritia.collage.App;
import com.velritia.collage.model.ArtStyleInfo;
import com.velritia.collage.util.RemoteConfigManager;
import com.velritia.collage.util.cache.ResourceFileCache;
import com.velritia.collage.util.io.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import functions.CheckedFunction;

public class ArtStyleManager {

    private static ArtStyleManager instance;
    /**
     * Returned directly by `getArtStyleInfos`, so a remote update's clear and addAll change the
     * list that callers already hold.
     */
    private ArrayList<ArtStyleInfo> artStyleInfos =new ArrayList<ArtStyleInfo>();
    private ResourceFileCache cache;
    public ArtStyleManager(){
        cache= new ResourceFileCache(App.getInstance().getApplicationContext(), "ArtStyleInfo");
        loadLocalConfig();
    }

    public static ArtStyleManager getInstance() {
        if(instance==null){
            synchronized (ArtStyleManager.class){
                if(instance==null){
                    instance = new ArtStyleManager();
                }
            }

        }

        return instance;
    }


    private void loadLocalConfig(){
        String json = FileUtils.readAssetText(App.getAppContext(),"json_art_config.json");
        parseConfig(json);
    }

    /**
     * A null or empty string makes the parser return null, which keeps the current list. Text that
     * fails to parse returns an empty or partial list, which still replaces the current entries.
     */
    private void parseConfig(String json){
        try{
            List<ArtStyleInfo> list = ArtStyleParser.parseArtStyleList(json);
            if(list!=null){
                artStyleInfos.clear();
                artStyleInfos.addAll(list);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public void updateRemoteConfig(){
        RemoteConfigManager.getInstance().fetchConfig("art_config", new CheckedFunction<RemoteConfigManager.ConfigResult, Boolean>() {
            @Override
            public Boolean apply(RemoteConfigManager.ConfigResult result) throws Exception {
                if(result.hasValue){
                    parseConfig(result.value);
                }
                return null;
            }
        });
    }

    public ResourceFileCache getCache(){
        return cache;
    }

    public ArrayList<ArtStyleInfo> getArtStyleInfos(){
        return artStyleInfos;
    }

    public boolean isDownloaded(ArtStyleInfo infoP){
        if(infoP==null) return false;
        // Example: cache dir "/c", folderName "art_12" and modelPath "s12.bin" give
        // "/c/art_12/s12.bin". This only exists after the archive was extracted.
        String filePath = String.format("%s/%s/%s",
                this.getCache().getCacheDir2(),
                infoP.folderName, infoP.modelPath);
        File file = new File(filePath);

        return file.exists();
    }
}
