/*
 * Keeps the app's list of text fonts, both bundled asset fonts and downloaded online fonts, and
 * persists it as JSON in a ResourceFileCache. The single instance loads the archive when built,
 * repairs bundled resIds, and seeds and archives the defaults when nothing was stored. Later
 * additions are re-archived by a background task whose writes a semaphore serializes. A non-empty
 * remote-config list replaces the local one for lookups by file name, resId and name. Typeface
 * loading picks assets or the download directory by the online flag.
 */
package com.velritia.collage.ui.custom.text.helpr;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.velritia.collage.App;
import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.RemoteConfigManager;
import com.velritia.collage.util.cache.ResourceFileCache;
import com.velritia.photoselector.util.BaseAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;

import functions.CheckedFunction;
import serialization.CacheSerializer;

public class TextStickerUtils {

    /**
     * One permit is shared by every ArchiveTask, so only one archive write to fontCache runs at a
     * time even when several tasks overlap.
     */
    private static Semaphore archiveSemaphore = new Semaphore(1);

    private final String tag = "TCustomFontManager";
    private static TextStickerUtils instance;
    /**
     * Holds the archived font list under archiveKey and also supplies the directory where
     * downloaded font files are stored.
     */
    private ResourceFileCache fontCache;
    private final String archiveKey = "fonts_archive";
    private List<TextFontInfo> fonts = new ArrayList<TextFontInfo>();//本地字体

    /**
     * Keyed by display name. Only addDefaultFonts fills it, so fonts restored from the archive or
     * added later are not in it.
     */
    private Map<String, TextFontInfo> fontMap = new HashMap<String, TextFontInfo>();

    /**
     * Parsed from remote config. It stays null until a value arrives, and when non-empty it
     * replaces fonts in getFontList.
     */
    private List<TextFontInfo> onlineFonts;//线上字体

    /**
     * Order matters. The cache must exist before loadArchive reads it, resIds are repaired on the
     * restored list, and only an empty result (first run or a discarded archive) is seeded with
     * the defaults and written back.
     */
    public TextStickerUtils() {
        fontCache = new ResourceFileCache(App.getAppContext(), "onlineFont");
        loadArchive();
        assignDefaultResIds();
        boolean needUpdateArchive = false;
        if (fonts == null || fonts.isEmpty()) {
            needUpdateArchive = true;
            addDefaultFonts();
        }
        if (needUpdateArchive) {
            archiveFonts(fonts);
        }
    }

    /**
     * Null info, a null or empty file name, or "Default" in any case gives the platform's normal
     * default typeface. Otherwise the file is read from the assets folder fonts, so "Didot.ttf"
     * loads fonts/Didot.ttf. Any exception is printed and gives null.
     */
    public static Typeface createTypeface(Context context, TextFontInfo textFontInfo) {
        Typeface result = null;
        try {
            if (textFontInfo == null
                    || textFontInfo.fontFileName == null
                    || TextUtils.isEmpty(textFontInfo.fontFileName)
                    || "Default".equalsIgnoreCase(textFontInfo.fontFileName)) {
                result = Typeface.defaultFromStyle(Typeface.NORMAL);
            } else {
                result = Typeface.createFromAsset(
                        context.getAssets(),
                        "fonts/" + textFontInfo.fontFileName);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return result;
    }

    /**
     * Bundled fonts come from assets. Online fonts come only from a non-empty file already in the
     * download directory, so a missing download gives null. A null info counts as online in
     * isOfflineFont, and the later exception is caught, so it also returns null.
     */
    public static Typeface loadTypeface(Context context, TextFontInfo textFontInfo) {
        Typeface result = null;
        if (TextStickerUtils.getInstance().isOfflineFont(textFontInfo)) {//local font
            result = createTypeface(context, textFontInfo);
        } else {//online font
            try {
                String path = TextStickerUtils.getInstance().getFontDirectory() + "/" + textFontInfo.fontFileName;
                File fontFile = new File(path);
                if(fontFile.exists()&&fontFile.length()==0){
                    fontFile.delete();
                }
                if (fontFile.exists()) {
                    result = Typeface.createFromFile(fontFile);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Built on the first call, which runs the constructor and its archive read on the calling
     * thread.
     */
    public static TextStickerUtils getInstance() {
        if (instance == null) {
            instance = new TextStickerUtils();
        }
        return instance;
    }

    /**
     * Adds fifteen entries to both fonts and fontMap. "Default" gets no resId here, then fourteen
     * bundled fonts are numbered 1000 to 1013 in the same order as the names in
     * assignDefaultResIds, so both paths give each font the same id.
     */
    private void addDefaultFonts() {
        TextFontInfo fontInfo = new TextFontInfo();
        fontInfo.isOnlineFont = false;
        fontInfo.fontFileName = "Default";
        fontInfo.displayName = "Default";
        fonts.add(fontInfo);
        fontMap.put(fontInfo.displayName, fontInfo);

        fontInfo = new TextFontInfo();
        fontInfo.resId = 1000;
        fontInfo.isOnlineFont = false;
        fontInfo.fontFileName = "Aleo-Regular.otf";
        fontInfo.displayName = "Aleo-Regular";
        fonts.add(fontInfo);
        fontMap.put(fontInfo.displayName, fontInfo);

        fontInfo = new TextFontInfo();
        fontInfo.resId = 1001;
        fontInfo.isOnlineFont = false;
        fontInfo.fontFileName = "BebasNeue.otf";
        fontInfo.displayName = "BebasNeue";
        fonts.add(fontInfo);
        fontMap.put("BebasNeue", fontInfo);

        fontInfo = new TextFontInfo();
        fontInfo.resId = 1002;
        fontInfo.isOnlineFont = false;
        fontInfo.fontFileName = "CaviarDreams.ttf";
        fontInfo.displayName = "CaviarDreams";
        fonts.add(fontInfo);
        fontMap.put("CaviarDreams", fontInfo);

        fontInfo = new TextFontInfo();
        fontInfo.resId = 1003;
        fontInfo.isOnlineFont = false;
        fontInfo.fontFileName = "Didot.ttf";
        fontInfo.displayName = "Didot";
        fonts.add(fontInfo);
        fontMap.put(fontInfo.displayName, fontInfo);

        fontInfo = new TextFontInfo();
        fontInfo.resId = 1004;
        fontInfo.isOnlineFont = false;
        fontInfo.fontFileName = "Helvetica Neue LT Std.otf";
        fontInfo.displayName = "Helvetica Neue LT Std";
        fonts.add(fontInfo);
        fontMap.put(fontInfo.displayName, fontInfo);

        fontInfo = new TextFontInfo();
        fontInfo.resId = 1005;
        fontInfo.isOnlineFont = false;
        fontInfo.fontFileName = "Lobster_1.3.otf";
        fontInfo.displayName = "Lobster_1.3";
        fonts.add(fontInfo);
        fontMap.put("Lobster_1.3", fontInfo);

        fontInfo = new TextFontInfo();
        fontInfo.resId = 1006;
        fontInfo.isOnlineFont = false;
        fontInfo.fontFileName = "Quote.ttf";
        fontInfo.displayName = "Quote";
        fonts.add(fontInfo);
        fontMap.put("Quote", fontInfo);

        fontInfo = new TextFontInfo();
        fontInfo.resId = 1007;
        fontInfo.isOnlineFont = false;
        fontInfo.fontFileName = "RomanticaStd-Condensed.otf";
        fontInfo.displayName = "RomanticaStd-Condensed";
        fonts.add(fontInfo);
        fontMap.put(fontInfo.displayName, fontInfo);

        fontInfo = new TextFontInfo();
        fontInfo.resId = 1008;
        fontInfo.isOnlineFont = false;
        fontInfo.fontFileName = "Rounder.otf";
        fontInfo.displayName = "Rounder";
        fonts.add(fontInfo);
        fontMap.put(fontInfo.displayName, fontInfo);

        fontInfo = new TextFontInfo();
        fontInfo.resId = 1009;
        fontInfo.isOnlineFont = false;
        fontInfo.fontFileName = "RounderBold.otf";
        fontInfo.displayName = "RounderBold";
        fonts.add(fontInfo);
        fontMap.put(fontInfo.displayName, fontInfo);

        fontInfo = new TextFontInfo();
        fontInfo.resId = 1010;
        fontInfo.isOnlineFont = false;
        fontInfo.fontFileName = "RounderItalic.otf";
        fontInfo.displayName = "RounderItalic";
        fonts.add(fontInfo);
        fontMap.put(fontInfo.displayName, fontInfo);

        fontInfo = new TextFontInfo();
        fontInfo.resId = 1011;
        fontInfo.isOnlineFont = false;
        fontInfo.fontFileName = "Aileron.otf";
        fontInfo.displayName = "Aileron";
        fonts.add(fontInfo);
        fontMap.put(fontInfo.displayName, fontInfo);

        fontInfo = new TextFontInfo();
        fontInfo.resId = 1012;
        fontInfo.isOnlineFont = false;
        fontInfo.fontFileName = "AlexBrush-Regular.ttf";
        fontInfo.displayName = "AlexBrush-Regular";
        fonts.add(fontInfo);
        fontMap.put(fontInfo.displayName, fontInfo);

        fontInfo = new TextFontInfo();
        fontInfo.resId = 1013;
        fontInfo.isOnlineFont = false;
        fontInfo.fontFileName = "AmaticSC-Regular.ttf";
        fontInfo.displayName = "AmaticSC-Regular";
        fonts.add(fontInfo);
        fontMap.put(fontInfo.displayName, fontInfo);
    }

    /**
     * 是否是本地字体
     *
     * @param fontInfo
     * @return 本地字体true  在线字体 false
     */
    private boolean isOfflineFont(TextFontInfo fontInfo) {
        // A null fontInfo throws inside the try and lands in the catch, so null is reported as an
        // online font.
        try {
            return !fontInfo.isOnlineFont;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Repairs restored lists whose bundled fonts lack a resId; the entry at index 1, the first
     * font after "Default" when seeded, is checked for 0. Each of the fourteen names gives resId
     * 1000 plus its index to the first entry whose display name matches ignoring case, so "Didot"
     * at index 3 gets 1003. The list is then re-archived. A one-entry list or a null display name
     * throws, and the catch abandons the rest.
     */
    private void assignDefaultResIds() {
        try {
            if (fonts == null || fonts.size() == 0) {
                return;
            }
            final String[] displayFontNames = {
                    "Aleo-Regular",
                    "BebasNeue",
                    "CaviarDreams",
                    "Didot",
                    "Helvetica Neue LT Std",
                    "Lobster_1.3",
                    "Quote",
                    "RomanticaStd-Condensed",
                    "Rounder",
                    "RounderBold",
                    "RounderItalic",
                    "Aileron",
                    "AlexBrush-Regular",
                    "AmaticSC-Regular"
            };
            if (fonts.get(1).resId == 0) {
                for (int i = 0; i < 14; ++i) {
                    for (TextFontInfo info : fonts) {
                        if (info.displayName.equalsIgnoreCase(displayFontNames[i])) {
                            info.resId = 1000 + i;
                            break;
                        }
                    }
                }
                archiveFonts(fonts);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores null, entries without a file name, and fonts that isFontDownloaded reports as
     * present: every bundled font, and any online font whose file exists with content. Other fonts
     * are appended without a duplicate check, and the whole list is archived.
     */
    public void addFont(TextFontInfo fontInfo) {
        if (fontInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(fontInfo.fontFileName)) {
            return;
        }
        if (isFontDownloaded(fontInfo)) {
            return;
        }
        if (fonts == null) {
            fonts = new ArrayList<TextFontInfo>();
        }
        fonts.add(fontInfo);
        archiveFonts(fonts);
    }

    /**
     * A null or empty list is never written. The task keeps a reference to the list, not a
     * snapshot. The class lock covers only starting the task; archiveSemaphore serializes the
     * write itself.
     */
    public void archiveFonts(List<TextFontInfo> fonts) {
        if (fonts != null && !fonts.isEmpty()) {
            synchronized (ArchiveTask.class) {
                new ArchiveTask(fonts).execute();
            }
        }
    }

    public void subscribeConfigUpdates() {
        RemoteConfigManager.getInstance().fetchConfig("json_font_config_editor", new CheckedFunction<RemoteConfigManager.ConfigResult, Boolean>() {
            @Override
            public Boolean apply(RemoteConfigManager.ConfigResult configResult) throws Exception {
                // Only a config result that has a value is passed on; otherwise the previous
                // online list stays.
                if (configResult.hasValue) {
                    String value = configResult.value;
                    parseOnlineFonts(value);
                }
                return null;
            }
        });
    }

    public List<TextFontInfo> getFontList() {
        // A remote list with at least one entry wins; a null or empty one falls back to the local
        // fonts.
        return (onlineFonts != null && !onlineFonts.isEmpty()) ? onlineFonts : fonts;
    }

    /**
     * Matches file names ignoring case. The first match in list order wins, and entries with an
     * empty file name are skipped.
     */
    public TextFontInfo findFontByFileName(String fileName) {
        if (fileName == null) {
            return null;
        }
        List<TextFontInfo> fontInfos = getFontList();
        for (int i = 0; i < fontInfos.size(); ++i) {
            TextFontInfo fontInfo = fontInfos.get(i);
            if (!TextUtils.isEmpty(fontInfo.fontFileName)) {
                if (fontInfo.fontFileName.equalsIgnoreCase(fileName)) {
                    return fontInfo;
                }
            }
        }
        return null;
    }

    /**
     * A linear scan that returns the first entry with an equal resId, or null.
     */
    public TextFontInfo findFontByResId(int resId) {
        List<TextFontInfo> fontInfos = getFontList();
        if (fontInfos != null) {
            for (int i = 0; i < fontInfos.size(); ++i) {
                if (resId == fontInfos.get(i).resId) {
                    return fontInfos.get(i);
                }
            }

        }
        return null;
    }

    /**
     * Tries the name as a file name first. If it contains none of the eight font extensions
     * anywhere, as with "Quote", each extension is appended in turn, "Quote.ttf" first, until a
     * file name matches. A name such as "Quote.ttf" that already has one gets no further tries.
     */
    public TextFontInfo findFontByName(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        TextFontInfo fontInfo = findFontByFileName(name);
        if (fontInfo == null) {
            boolean findFontName = false;
            if (name.contains(".ttf")
                    || name.contains(".TTF")
                    || name.contains(".otf")
                    || name.contains(".OTF")
                    || name.contains(".ttc")
                    || name.contains(".TTC")
                    || name.contains(".otc")
                    || name.contains(".OTC")
                    ) {
                findFontName = true;
            }
            if (!findFontName) {
                fontInfo = findFontByFileName(String.format("%s.%s", name, "ttf"));
                if (fontInfo != null) {
                    return fontInfo;
                }

                fontInfo = findFontByFileName(String.format("%s.%s", name, "TTF"));
                if (fontInfo != null) {
                    return fontInfo;
                }

                fontInfo = findFontByFileName(String.format("%s.%s", name, "otf"));
                if (fontInfo != null) {
                    return fontInfo;
                }

                fontInfo = findFontByFileName(String.format("%s.%s", name, "OTF"));
                if (fontInfo != null) {
                    return fontInfo;
                }

                fontInfo = findFontByFileName(String.format("%s.%s", name, "ttc"));
                if (fontInfo != null) {
                    return fontInfo;
                }

                fontInfo = findFontByFileName(String.format("%s.%s", name, "TTC"));
                if (fontInfo != null) {
                    return fontInfo;
                }

                fontInfo = findFontByFileName(String.format("%s.%s", name, "otc"));
                if (fontInfo != null) {
                    return fontInfo;
                }

                fontInfo = findFontByFileName(String.format("%s.%s", name, "OTC"));
            }
        }
        return fontInfo;
    }

    public String getFontDirectory() {
        if (fontCache == null) {
            fontCache = new ResourceFileCache(App.getAppContext(), "onlineFont");
        }
        return fontCache.getCacheDir2();
    }

    /**
     * Only the normal variant is filled, from the platform family name. No file name, display name
     * or resId is set, and the font is not added to any list.
     */
    public TextFontInfo createSystemFont(String name) {
        TextFontInfo fontInfo = new TextFontInfo();
        fontInfo.setNormalFontTypeface(Typeface.create(name, Typeface.NORMAL));
        fontInfo.setNormalFontName(name);
        return fontInfo;
    }

    /**
     * Searches only the local fonts, never the remote list, and compares display names ignoring
     * case. An empty name or no match returns a new "sans" system font on each call.
     */
    public TextFontInfo findFontByDisplayName(String name) {
        if (TextUtils.isEmpty(name)) {
            return createSystemFont("sans");
        }
        for (int i = 0; i < fonts.size(); ++i) {
            TextFontInfo fontInfo = fonts.get(i);
            if (name.equalsIgnoreCase(fontInfo.displayName)) {
                return fontInfo;
            }
        }
        return createSystemFont("sans");
    }

    /**
     * Bundled fonts always count as downloaded. For online fonts a zero-length file is deleted
     * before the existence check, so only a file with content counts. A null fontInfo passes
     * isOfflineFont as online and then throws on its file name.
     */
    public boolean isFontDownloaded(TextFontInfo fontInfo) {
        if(isOfflineFont(fontInfo)){
            return true;
        }
        String fontPath = getFontDirectory() + "/" + fontInfo.fontFileName;
        File fontFile = new File(fontPath);
        if (fontFile.exists() && fontFile.length() == 0) {
            fontFile.delete();
        }
        return fontFile.exists();
    }

    /**
     * An empty value or a parse failure leaves onlineFonts unchanged. A JSON null sets it to null,
     * which getFontList treats as no remote list.
     */
    public void parseOnlineFonts(String value) {
        try {
            if (TextUtils.isEmpty(value)) {
                return;
            }
            Gson gson = new Gson();
            java.lang.reflect.Type type = new TypeToken<List<TextFontInfo>>() {
            }.getType();
            onlineFonts = gson.fromJson(value, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Serializes the given list with Gson and stores the JSON in fontCache under archiveKey while
     * holding archiveSemaphore.
     */
    private class ArchiveTask extends BaseAsyncTask<Void, Void, Void> {
        private List<TextFontInfo> fonts;

        public ArchiveTask(List<TextFontInfo> fonts) {
            this.fonts = fonts;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (fonts != null && fonts.size() > 0) {
                DebugLog2.wtf(tag, " AsyncArchiveTask archive begin size:" + fonts.size());
                Gson gson = new Gson();
                String json = gson.toJson(fonts);
                try {
                    // The release sits outside the inner try, so a failing cache write, reported
                    // to Crashlytics, still frees the permit. An interrupted acquire skips the
                    // write and releases nothing.
                    archiveSemaphore.acquire();
                    try {
                        fontCache.put(archiveKey, json, new CacheSerializer());
                    }catch (Exception e){
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    archiveSemaphore.release();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            DebugLog2.wtf(tag, "AsyncArchiveTask  archive end");
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Restores fonts from the archived JSON, replacing the current list. A syntax error or any
     * other failure, such as a stored value that is not a String, removes the archive so the next
     * load finds nothing.
     */
    public void loadArchive() {
        Object value = fontCache.get(archiveKey, new CacheSerializer());
        if (value != null) {
            try {
                String json = (String) value;
                Gson gson = new Gson();
                try {
                    fonts = gson.fromJson(json, new TypeToken<List<TextFontInfo>>() {
                    }.getType());

                    //删除不合法的
                    List<TextFontInfo> remove = new ArrayList<>();
                    // Entries without a file name are collected first and removed after the scan,
                    // so removal never shifts indexes mid-loop. For example, a restored entry with
                    // fontFileName "" is dropped.
                    for(int i = 0;i<fonts.size();i++){
                        TextFontInfo fontInfo = fonts.get(i);
                        if(TextUtils.isEmpty(fontInfo.fontFileName)){
                            remove.add(fontInfo);
                        }
                    }
                    if(remove.size()>0){
                        for(int i = 0;i<remove.size();i++){
                            fonts.remove(remove.get(i));
                        }
                    }
                } catch (JsonSyntaxException e4) {
                    fontCache.remove(archiveKey);
                }
            } catch (Exception e5) {
                fontCache.remove(archiveKey);
            }
        }
    }
}
