/*
 * Turns poster template JSON into a TPhotoComposeInfo, either from a bundled asset config or from
 * a downloaded zip. On the download path, loadPosterConfig calls extractPosterZip to write the
 * bytes into the cache folder and unpack them into poster_<id>, then reads that folder's
 * config.json and hands the text to parseNetworkConfig. Both parse methods fill the poster fields,
 * then a list of photo masks, then a list of decorations, using parseColor and parseRectF for
 * color strings and frame strings. The poster's folderName is set before the lists are built
 * because every mask and decoration copies it.
 */
package com.velritia.collage.ui.poster;

import android.graphics.Color;
import android.graphics.RectF;
import android.text.TextUtils;

import com.velritia.collage.model.EResType;
import com.velritia.collage.ui.poster.model.TDecorateInfo;
import com.velritia.collage.ui.poster.model.TPhotoComposeInfo;
import com.velritia.collage.ui.poster.model.TPhotoMaskInfo;
import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.io.FileUtils;
import com.velritia.collage.util.io.ZipUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stateless holder of static parsing and unpacking helpers; it keeps no fields, so calls share
 * state only through the cache folder on disk.
 */
public class PosterConfigParser {

    /**
     * Maps a color string to an ARGB int. A null or empty string, or any string Color.parseColor
     * rejects (it throws IllegalArgumentException), yields Color.TRANSPARENT instead of an
     * exception. One bad color therefore cannot abort the entry being parsed.
     */
    private static int parseColor(String colorStr) {
        if (TextUtils.isEmpty(colorStr)) {
            return Color.TRANSPARENT;
        }
        
        try {
            return Color.parseColor(colorStr);
        } catch (Exception e) {
            return Color.TRANSPARENT;
        }
    }

    // Parses "x,y,width,height" into a RectF
    private static RectF parseRectF(String rectStr) {
        // Null or empty input gives an all-zero RectF rather than null, so callers always get a
        // usable object.
        if (TextUtils.isEmpty(rectStr)) {
            return new RectF();
        }

        RectF rect = new RectF();
        String[] data = rectStr.split(",");
        // The string must split into exactly four parts, or the rect stays all zero. The last two
        // parts are a width and height, turned into right and bottom edges. For example,
        // "10,20,100,50" gives left 10, top 20, right 110, bottom 70. A part that is not a number
        // makes Float.valueOf throw NumberFormatException, which reaches the caller's per-entry
        // catch.
        if(data!=null&& data.length==4) {
            rect.set(Float.valueOf(data[0]), Float.valueOf(data[1]),
                    Float.valueOf(data[0])+ Float.valueOf(data[2]), Float.valueOf(data[1])+ Float.valueOf(data[3]));
        }
        return rect;
    }

    /**
     * Builds a poster from a bundled asset config and never returns null. resId is assigned before
     * the try, so malformed JSON still returns an object carrying res, with every parsed field
     * left at its default.
     */
    public static TPhotoComposeInfo parseAssetConfig(String content, int res) {
        TPhotoComposeInfo posterInfo = new TPhotoComposeInfo();
        posterInfo.resId = res;
        try {
            JSONObject json = new JSONObject(content);
            // The JSON key "resId" supplies the string name. The int resId field comes from the
            // res parameter instead. The name becomes part of folderName below.
            if (json.has("resId")) {
                posterInfo.name = json.getString("resId");
            }

            // getInt also accepts a numeric string or a fractional number, truncating 1080.7 to
            // 1080. The size falls back to 1080 when the key is absent.
            if (json.has("width")) {
                posterInfo.width = json.getInt("width");
            }else {
                posterInfo.width = 1080.0f;
            }
            
            if (json.has("height")) {
                posterInfo.height = json.getInt("height");
            }else {
                posterInfo.height = 1080.0f;
            }
            
            // The poster background color is stored as the raw string and is not checked here,
            // unlike foregroundColor, which parseColor turns into an int.
            if (json.has("backgroundColor")) {
                posterInfo.backgroundColor = json.getString("backgroundColor");
            }
            
            if (json.has("backgroundImagePath")) {
                posterInfo.backgroundImagePath = json.getString("backgroundImagePath");
            }
            if (json.has("foregroundImagePath")) {
                posterInfo.foregroundImagePath = json.getString("foregroundImagePath");
            }
            
            if (json.has("foregroundColor")) {
                String colorStr = json.getString("foregroundColor");
                posterInfo.foregroundColor = parseColor(colorStr);
            }
            
            // For example, name "spring" gives "posters/spring". This must come before the two
            // lists because each mask and decoration copies the value.
            posterInfo.folderName = String.format("posters/%s", posterInfo.name);

            if (json.has("icon")) {
                posterInfo.icon = json.getString("icon");
            }
            posterInfo.setResType(EResType.ASSET);
            // The list is created even when the key is missing, so it is never null and imageCount
            // becomes 0 in that case.
            posterInfo.photoMaskInfoArray = new ArrayList<>();
            if (json.has("photoMaskInfoArray")) {
                JSONArray maskInfoArray = json.getJSONArray("photoMaskInfoArray");
                for (int i = 0; i < maskInfoArray.length(); i++) {
                    // getJSONObject throws if an element is not an object. That call sits outside
                    // the per-entry try, so the outer catch ends parsing there: later masks and
                    // every decoration are skipped, but the poster is still returned.
                    JSONObject maskInfoJson = maskInfoArray.getJSONObject(i);
                    TPhotoMaskInfo maskInfo = new TPhotoMaskInfo();
                    // A failure inside this try stops filling the current mask. The mask is still
                    // added with whatever fields were set by then, so it still counts toward
                    // imageCount.
                    try {
                        maskInfo.resType = EResType.ASSET;
                        if (maskInfoJson.has("maskImagePath")) {
                            maskInfo.maskImagePath = maskInfoJson.getString("maskImagePath");
                        }
                        if (maskInfoJson.has("backgroundFrame")) {
                            String frameStr = maskInfoJson.getString("backgroundFrame");
                            maskInfo.backgroundFrame = parseRectF(frameStr);
                        }
                        
                        // This assigns the same RectF reference, not a copy, so changing one frame
                        // later also changes the other.
                        maskInfo.foregroundFrame = maskInfo.backgroundFrame;
                        
                        if (maskInfoJson.has("backgroundImagePath")) {
                            maskInfo.backgroundImagePath = maskInfoJson.getString("backgroundImagePath");
                        }
                        if (maskInfoJson.has("foregroundImagePath")) {
                            maskInfo.foregroundImagePath = maskInfoJson.getString("foregroundImagePath");
                        }
                        
                        if (maskInfoJson.has("backgroundColor")) {
                            String colorStr = maskInfoJson.getString("backgroundColor");
                            maskInfo.backgroundColor = parseColor(colorStr);
                        }
                        
                        if (maskInfoJson.has("innerFrame")) {
                            String frameStr = maskInfoJson.getString("innerFrame");
                            maskInfo.innerFrame = parseRectF(frameStr);
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                    maskInfo.folderName = posterInfo.folderName;
                    posterInfo.photoMaskInfoArray.add(maskInfo);
                }
            }
            // The count includes partially parsed masks from the inner catch, one per array
            // element that was reached.
            posterInfo.imageCount = posterInfo.photoMaskInfoArray.size();

            posterInfo.decorateInfoArray = new ArrayList<>();
            if (json.has("decorateInfoArray")) {
                JSONArray decorateInfoArray = json.getJSONArray("decorateInfoArray");
                for (int i = 0; i < decorateInfoArray.length(); i++) {
                    JSONObject decorateJson = decorateInfoArray.getJSONObject(i);
                    TDecorateInfo decorateInfo = new TDecorateInfo();
                    // This is set before the try so an entry that fails midway still points at the
                    // poster folder. resType is not assigned on this path, so it keeps whatever
                    // TDecorateInfo's default is.
                    decorateInfo.folderName = posterInfo.folderName;
                    // Keys are read in this order. An exception at an earlier key skips every
                    // later one, including the textColor, fontSize and isShadow defaults further
                    // down.
                    try {
                        if (decorateJson.has("frame")) {
                            String frameStr = decorateJson.getString("frame");
                            decorateInfo.frame = parseRectF(frameStr);
                        }
                        
                        if (decorateJson.has("imagePath")) {
                            decorateInfo.imagePath = decorateJson.getString("imagePath");
                        }
                        
                        if (decorateJson.has("type")) {
                            decorateInfo.type = decorateJson.getInt("type");
                        }
                        
                        if (decorateJson.has("movable")) {
                            decorateInfo.movable = decorateJson.getBoolean("movable");
                        }
                        
                        if (decorateJson.has("editable")) {
                            decorateInfo.editable = decorateJson.getBoolean("editable");
                        }
                        
                        if (decorateJson.has("fontFamily")) {
                            decorateInfo.fontFamily = decorateJson.getString("fontFamily");
                        }
                        
                        if (decorateJson.has("rotation")) {
                            // getDouble accepts integers or fractions, and the result is narrowed
                            // to float.
                            decorateInfo.rotation = (float)decorateJson.getDouble("rotation");
                        }

                        if (decorateJson.has("isBold")) {
                            decorateInfo.isBold = decorateJson.getBoolean("isBold");
                        }

                        if (decorateJson.has("textAlignment")) {
                            decorateInfo.textAlignment = decorateJson.getInt("textAlignment");
                        }

                        if (decorateJson.has("backgroundColor")) {
                            decorateInfo.backgroundColor = decorateJson.getString("backgroundColor");
                        }

                        // A missing textColor gives white, but a present and unparseable one gives
                        // transparent through parseColor.
                        if (decorateJson.has("textColor")) {
                            String textColor = decorateJson.getString("textColor");
                            decorateInfo.textColor = parseColor(textColor);
                        }else {
                            decorateInfo.textColor = Color.WHITE;
                        }

                        if (decorateJson.has("text")) {
                            decorateInfo.text = decorateJson.getString("text");
                        }

                        if (decorateJson.has("isItalic")) {
                            decorateInfo.isItalic = decorateJson.getBoolean("isItalic");
                        }

                        // When the size is absent it falls back to 24. isShadow below falls back
                        // to false.
                        if (decorateJson.has("fontSize")) {
                            decorateInfo.fontSize = decorateJson.getInt("fontSize");
                        }else {
                            decorateInfo.fontSize = 24;
                        }
                        
                        if (decorateJson.has("isShadow")) {
                            decorateInfo.isShadow = decorateJson.getBoolean("isShadow");
                        }else {
                            decorateInfo.isShadow = false;
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The entry is added whether or not its try block finished.
                    posterInfo.decorateInfoArray.add(decorateInfo);
                }
            }

        }catch (Exception e) {
            e.printStackTrace();
        }
        // The result is never null. After a JSON failure it holds only the fields assigned before
        // the failing call.
        return posterInfo;
    }

    /**
     * Mirrors parseAssetConfig for downloaded posters, with these differences: folderName comes
     * from the numeric res, isPip is read, resType is NETWORK on the poster and on each mask and
     * decoration, and a decoration's backgroundColor defaults to "#ffffff". The same failure
     * behavior applies, so the result is never null.
     */
    public static TPhotoComposeInfo parseNetworkConfig(String content, int res) {
        TPhotoComposeInfo posterInfo = new TPhotoComposeInfo();
        posterInfo.resId = res;
        try {
            JSONObject json = new JSONObject(content);
            if (json.has("resId")) {
                posterInfo.name = json.getString("resId");
            }

            if (json.has("width")) {
                posterInfo.width = json.getInt("width");
            }else {
                posterInfo.width = 1080.0f;
            }

            if (json.has("height")) {
                posterInfo.height = json.getInt("height");
            }else {
                posterInfo.height = 1080.0f;
            }

            if (json.has("backgroundColor")) {
                posterInfo.backgroundColor = json.getString("backgroundColor");
            }

            if (json.has("backgroundImagePath")) {
                posterInfo.backgroundImagePath = json.getString("backgroundImagePath");
            }
            if (json.has("foregroundImagePath")) {
                posterInfo.foregroundImagePath = json.getString("foregroundImagePath");
            }

            if (json.has("foregroundColor")) {
                String colorStr = json.getString("foregroundColor");
                posterInfo.foregroundColor = parseColor(colorStr);
            }

            // Locale.US keeps the digits ASCII, so res 42 gives "poster_42". That is the same
            // folder name loadPosterConfig and extractPosterZip build for the unpacked zip.
            posterInfo.folderName = String.format(Locale.US, "poster_%d", res);

            if (json.has("icon")) {
                posterInfo.icon = json.getString("icon");
            }
            // Only this path reads isPip; asset posters keep the field's default.
            if (json.has("isPip")) {
                posterInfo.isPip = json.getBoolean("isPip");
            }
            posterInfo.setResType(EResType.NETWORK);
            posterInfo.photoMaskInfoArray = new ArrayList<>();
            if (json.has("photoMaskInfoArray")) {
                JSONArray maskInfoArray = json.getJSONArray("photoMaskInfoArray");
                for (int i = 0; i < maskInfoArray.length(); i++) {
                    JSONObject maskInfoJson = maskInfoArray.getJSONObject(i);
                    TPhotoMaskInfo maskInfo = new TPhotoMaskInfo();
                    try {
                        maskInfo.resType = EResType.NETWORK;
                        if (maskInfoJson.has("maskImagePath")) {
                            maskInfo.maskImagePath = maskInfoJson.getString("maskImagePath");
                        }
                        if (maskInfoJson.has("backgroundFrame")) {
                            String frameStr = maskInfoJson.getString("backgroundFrame");
                            maskInfo.backgroundFrame = parseRectF(frameStr);
                        }

                        maskInfo.foregroundFrame = maskInfo.backgroundFrame;

                        if (maskInfoJson.has("backgroundImagePath")) {
                            maskInfo.backgroundImagePath = maskInfoJson.getString("backgroundImagePath");
                        }
                        if (maskInfoJson.has("foregroundImagePath")) {
                            maskInfo.foregroundImagePath = maskInfoJson.getString("foregroundImagePath");
                        }

                        if (maskInfoJson.has("backgroundColor")) {
                            String colorStr = maskInfoJson.getString("backgroundColor");
                            maskInfo.backgroundColor = parseColor(colorStr);
                        }

                        if (maskInfoJson.has("innerFrame")) {
                            String frameStr = maskInfoJson.getString("innerFrame");
                            maskInfo.innerFrame = parseRectF(frameStr);
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                    maskInfo.folderName = posterInfo.folderName;
                    posterInfo.photoMaskInfoArray.add(maskInfo);
                }
            }
            posterInfo.imageCount = posterInfo.photoMaskInfoArray.size();

            posterInfo.decorateInfoArray = new ArrayList<>();
            if (json.has("decorateInfoArray")) {
                JSONArray decorateInfoArray = json.getJSONArray("decorateInfoArray");
                for (int i = 0; i < decorateInfoArray.length(); i++) {
                    // As on the asset path, a non-object element throws outside the per-entry try
                    // and ends the whole decoration loop through the outer catch.
                    JSONObject decorateJson = decorateInfoArray.getJSONObject(i);
                    TDecorateInfo decorateInfo = new TDecorateInfo();
                    decorateInfo.folderName = posterInfo.folderName;
                    // This is set before the try so the type survives a failure in the keys below.
                    decorateInfo.resType = EResType.NETWORK;
                    try {
                        if (decorateJson.has("frame")) {
                            String frameStr = decorateJson.getString("frame");
                            decorateInfo.frame = parseRectF(frameStr);
                        }

                        if (decorateJson.has("imagePath")) {
                            decorateInfo.imagePath = decorateJson.getString("imagePath");
                        }

                        if (decorateJson.has("type")) {
                            decorateInfo.type = decorateJson.getInt("type");
                        }

                        if (decorateJson.has("movable")) {
                            decorateInfo.movable = decorateJson.getBoolean("movable");
                        }

                        if (decorateJson.has("editable")) {
                            decorateInfo.editable = decorateJson.getBoolean("editable");
                        }

                        if (decorateJson.has("fontFamily")) {
                            decorateInfo.fontFamily = decorateJson.getString("fontFamily");
                        }

                        if (decorateJson.has("rotation")) {
                            decorateInfo.rotation = (float)decorateJson.getDouble("rotation");
                        }

                        if (decorateJson.has("isBold")) {
                            decorateInfo.isBold = decorateJson.getBoolean("isBold");
                        }

                        if (decorateJson.has("textAlignment")) {
                            decorateInfo.textAlignment = decorateJson.getInt("textAlignment");
                        }

                        // When absent it defaults to white, whereas the asset path leaves the
                        // field at its default.
                        if (decorateJson.has("backgroundColor")) {
                            decorateInfo.backgroundColor = decorateJson.getString("backgroundColor");
                        }else {
                            decorateInfo.backgroundColor = "#ffffff";
                        }

                        if (decorateJson.has("textColor")) {
                            String textColor = decorateJson.getString("textColor");
                            decorateInfo.textColor = parseColor(textColor);
                        }else {
                            decorateInfo.textColor = Color.WHITE;
                        }

                        if (decorateJson.has("text")) {
                            decorateInfo.text = decorateJson.getString("text");
                        }

                        if (decorateJson.has("isItalic")) {
                            decorateInfo.isItalic = decorateJson.getBoolean("isItalic");
                        }

                        if (decorateJson.has("fontSize")) {
                            decorateInfo.fontSize = decorateJson.getInt("fontSize");
                        }else {
                            decorateInfo.fontSize = 24;
                        }

                        if (decorateJson.has("isShadow")) {
                            decorateInfo.isShadow = decorateJson.getBoolean("isShadow");
                        }else {
                            decorateInfo.isShadow = false;
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                    posterInfo.decorateInfoArray.add(decorateInfo);
                }
            }

        }catch (Exception e) {
            e.printStackTrace();
        }
        return posterInfo;
    }

    /**
     * Returns null when data is null, when posterid is zero or negative, when extraction fails,
     * when config.json is missing or empty, or when reading it throws. Otherwise it returns
     * whatever parseNetworkConfig builds. The zip is always unpacked before the config file is
     * looked up.
     */
    public static TPhotoComposeInfo loadPosterConfig(byte[] data, int posterid) {
        TPhotoComposeInfo posterInfo = null;
        if (data != null&& posterid>0) {

            boolean result = extractPosterZip(data,posterid);
            if(!result){
                return posterInfo;
            }

            // This path must match the one extractPosterZip built. For posterid 7 it reads
            // <cache>/poster_7/config.json.
            String cacheFolder = PosterInfoManager.getInstance().getCache().getCacheDir2();

            String baseName = String.format(Locale.US,"poster_%d", posterid);
            String filePath = cacheFolder + "/" + baseName + "/config.json";
            File file = new File(filePath);
            try {
                if (file.exists()) {
                    String content = FileUtils.readUtf8Text(filePath);
                    // Content that is null or empty leaves posterInfo null instead of producing an
                    // empty poster.
                    if (content != null && content.length() > 0) {
                        posterInfo = parseNetworkConfig(content, posterid);
                    }
                }
            }catch (Exception e) {
                e.printStackTrace();
            }

        }
        return posterInfo;
    }

    // Writes the zip data to disk, unpacks it next to the zip and removes the zip on success
    private static boolean extractPosterZip(byte[] data, int posterid) {

        // The result stays false on any early return, so a caller sees false for both a create
        // failure and a write failure.
        boolean result = false;

        String cacheFolder = PosterInfoManager.getInstance().getCache().getCacheDir2();

        String baseName = String.format(Locale.US,"poster_%d", posterid);

        // For posterid 7 this gives <cache>/poster_7.zip, and the unpack folder is
        // <cache>/poster_7 beside it.
        String zipFilePath = cacheFolder + "/" + baseName + ".zip";
        String folderFilePath = cacheFolder + "/" + baseName;

        DebugLog2.verbose(" zipFilePath:"+zipFilePath+" folderFilePath" + folderFilePath);

        File zipFile = new File(zipFilePath);
        // An existing zip file is reused and overwritten by the write below. Failure to create a
        // new one ends the method before any write.
        if (!zipFile.exists()) {
            try {
                zipFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return result;
            }
        }

        // The outcome of the write decides whether extraction is attempted at all.
        result = ZipUtil.writeBytesToFile(data,zipFilePath);
        DebugLog2.verbose(" zipDatatoFile:"+result);

        if(result){
            try {
                // Any exception during unpacking turns the result false and leaves the zip file on
                // disk.
                ZipUtil.extractAllDecoded(zipFile, folderFilePath);
            }catch (Exception e){
                result =false;
            }

            // The zip is removed only after a successful unpack. The return value of delete is
            // ignored and does not affect the result.
            if(result&&zipFile.exists()){
                zipFile.delete();
            }
        }

        return result;
    }
}
