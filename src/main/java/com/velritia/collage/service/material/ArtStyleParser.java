/*
 * Turns the art-style JSON array into `ArtStyleInfo` objects and installs downloaded archives.
 * Installing writes the bytes to <cacheDir>/art_<resId>.zip and extracts them into
 * <cacheDir>/art_<resId>. The zip is deleted once extraction succeeds. The cache directory is
 * taken from the `ArtStyleManager` singleton.
 */
package com.velritia.collage.service.material;

import android.text.TextUtils;

import com.velritia.collage.model.ArtStyleInfo;
import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.io.ZipUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArtStyleParser {
    /**
     * Returns the same `pInfo` whether or not extraction succeeded. `folderName` is rewritten only
     * on success, to the value the list parser already assigns.
     */
    public static ArtStyleInfo installArtStyle(byte[] data, ArtStyleInfo pInfo){
        if(data==null || pInfo==null) return null;
        boolean completed = saveAndUnzip(data,pInfo.resId);
        if(completed){
            pInfo.folderName = String.format(Locale.US,"art_%d",pInfo.resId);
        }
        return pInfo;
    }

    public static List<ArtStyleInfo> parseArtStyleList(String json){
        // Null or empty input returns null, which callers treat as "keep what you have".
        if(TextUtils.isEmpty(json)) return null;

        List<ArtStyleInfo>  result = new ArrayList<>();
        try{
            // A malformed array or an entry missing resId, iconUrl or dlUrl throws. The catch
            // below then returns only the entries parsed before it.
            JSONArray jsonArray = new JSONArray(json);
            JSONObject tmpJo;
            for(int i=0;i<jsonArray.length();i++){
                tmpJo = jsonArray.getJSONObject(i);
                ArtStyleInfo info = new ArtStyleInfo();
                info.resId = tmpJo.getInt("resId");
                info.icon = tmpJo.getString("iconUrl");
                info.zipUrl = tmpJo.getString("dlUrl");
                // Every "zip" substring is replaced, not just the extension. For example,
                // "a12.zip" becomes "a12.bin", and "zipset/a.zip" becomes "binset/a.bin".
                info.modelPath = info.zipUrl.replace("zip","bin");
                info.paramPath = "file:///android_asset/art/common_param.bin";
                info.folderName = String.format(Locale.US,"art_%d",info.resId);
                // isVip and needReviewing are optional keys. When absent, the fields keep the
                // defaults of a new `ArtStyleInfo`.
                if(tmpJo.has("isVip")){
                    info.isVip = tmpJo.getBoolean("isVip");
                }
                if(tmpJo.has("needReviewing")){
                    info.needReviewing = tmpJo.getBoolean("needReviewing");
                }
                result.add(info);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return result;
    }

    private static boolean saveAndUnzip(byte[] data, int pResId) {
        String baseFolder = (ArtStyleManager.getInstance().getCache().getCacheDir2());
        String folderName = String.format(Locale.US,"art_%d", pResId);

        String tmpZip = baseFolder + "/" + folderName + ".zip";
        String outputFolder = baseFolder + "/" + folderName;
        DebugLog2.verbose("folder = "+tmpZip);
        File file = new File(tmpZip);
        // If the empty temporary file cannot be created, the install stops with false and nothing
        // is written.
        if(!file.exists()){
            try{
                file.createNewFile();
            }catch (IOException ex){
                ex.printStackTrace();
                return false;
            }
        }

        // If writing fails, extraction is skipped and false is returned.
        boolean completed = ZipUtil.writeBytesToFile(data,tmpZip);
        if(completed){
            try{
                completed = true;
                ZipUtil.extractAllDecoded(file,outputFolder);
            }catch (Exception ex){
                completed = false;
            }
            // The zip is removed only after a successful extraction. On failure it stays in place
            // and is overwritten by the next attempt for the same resId.
            if(completed && file.exists()){
                // delete the temporary zip file
                // if extract successfully
                file.delete();
            }
        }

        return completed;
    }
}
