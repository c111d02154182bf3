/*
 * Describes one text font: its display and file names, whether it is bundled or downloaded, and up
 * to four style variants (normal, bold, italic, bold italic). Each variant has an asset file name
 * plus a loaded Typeface. init fills the variants from asset paths, getFontNameWithIndex picks a
 * variant name by style number, and isVip decides whether the font is still locked for the current
 * user. TextStickerUtils and the download manager read and set the public fields directly.
 */
package com.velritia.collage.ui.custom.text.helpr;

import android.graphics.Typeface;

import com.velritia.collage.App;
import com.velritia.collage.helpr.AdUnlockManager;
import com.velritia.collage.model.BaseResInfo;

import network.NetworkUtils;

import org.json.JSONObject;

/**
 * Extends BaseResInfo for name, resId and isVip, which the overrides below read and write.
 */
public class TextFontInfo extends BaseResInfo {

    /**
     * Loaded style variants; each stays null until init or a setter supplies it.
     */
    private Typeface normalFontTypeface, boldFontTypeface, italicfFontTypeface, boldItalicFontTypeface;
    //字体
    private String normalFontName, boldFontName, italicFontName, boldItalicFontName;
    public long size;
    public boolean isOnlineFont;//是否是在线字体
    public String fontUrl;//在线字体下载连接
    public String fontFileName;//对应下载或者打包的文件名
    public String displayName;//字体名

    public static TextFontInfo parseFontInfoByJsonObject(JSONObject jsonObject){
        TextFontInfo fontInfo = new TextFontInfo();
        fontInfo.isOnlineFont = true;
        return fontInfo;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isVip() {
        // The font is locked only when all three hold: the inherited isVip flag is set, the user
        // is not premium, and the font's resId has not been unlocked through AdUnlockManager. If
        // any one fails, the result is false.
        if(isVip&&!NetworkUtils.isPremiumUser(App.getAppContext())&&
                !AdUnlockManager.getInstance().isFontUnlocked(resId)){
            return true;
        }
        return false;
    }

    public String getNormalFontName() {
        return normalFontName;
    }

    public String getBoldFontName() {
        return boldFontName;
    }

    public String getItalicFontName() {
        return italicFontName;
    }

    public String getBoldItalicFontName() {
        return boldItalicFontName;
    }

    // 0 normal, 1 italic, 2 bold, 3 bold italic
    public String getFontNameWithIndex(int style) {
        // default shares the case 0 branch, so any number outside 0 to 3, such as -1 or 4, gives
        // the normal name.
        switch (style) {
            case 0:
            default:
                return getNormalFontName();
            case 2:
                return getBoldFontName();
            case 1:
                return getItalicFontName();
            case 3:
                return getBoldItalicFontName();
        }
    }

    public Typeface getNormalFontTypeface() {
        return normalFontTypeface;
    }

    public Typeface getBoldFontTypeface() {
        return boldFontTypeface;
    }

    public Typeface getItalicfFontTypeface() {
        return italicfFontTypeface;
    }

    public Typeface getBoldItalicFontTypeface() {
        return boldItalicFontTypeface;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    public void setNormalFontName(String normalFontName) {
        this.normalFontName = normalFontName;
    }

    public void setBoldFontName(String boldFontName) {
        this.boldFontName = boldFontName;
    }

    public void setItalicFontName(String italicFontName) {
        this.italicFontName = italicFontName;
    }

    public void setBoldItalicFontName(String boldItalicFontName) {
        this.boldItalicFontName = boldItalicFontName;
    }

    public void setNormalFontTypeface(Typeface normalFontTypeface) {
        this.normalFontTypeface = normalFontTypeface;
    }

    public void setBoldFontTypeface(Typeface boldFontTypeface) {
        this.boldFontTypeface = boldFontTypeface;
    }

    public void setItalicfFontTypeface(Typeface italicfFontTypeface) {
        this.italicfFontTypeface = italicfFontTypeface;
    }

    public void setBoldItalicFontTypeface(Typeface boldItalicFontTypeface) {
        this.boldItalicFontTypeface = boldItalicFontTypeface;
    }

    /**
     * Each non-null path is stored as that variant's name and loaded as an asset Typeface. A null
     * path clears only the Typeface and leaves any earlier name in place. Variants are handled in
     * the order normal, bold, italic, bold italic.
     */
    public void init(String displayName, String normal, String bold, String italic, String boldItalic) {
        setName(displayName);

        if (normal == null) {
            setNormalFontTypeface(null);
        } else {
            setNormalFontName(normal);
            Typeface nftf = Typeface.createFromAsset(App.getInstance().getAssets(), normal);
            setNormalFontTypeface(nftf);
        }

        if (bold == null) {
            setBoldFontTypeface(null);
        } else {
            setBoldFontName(bold);
            Typeface ftf = Typeface.createFromAsset(App.getInstance().getAssets(), bold);
            setBoldFontTypeface(ftf);
        }

        if (italic == null) {
            setItalicfFontTypeface(null);
        } else {
            setItalicFontName(italic);
            Typeface itf = Typeface.createFromAsset(App.getInstance().getAssets(), italic);
            setItalicfFontTypeface(itf);
        }

        if (boldItalic == null) {
            setBoldItalicFontTypeface(null);
        } else {
            setBoldItalicFontName(boldItalic);
            Typeface bitf = Typeface.createFromAsset(App.getInstance().getAssets(), boldItalic);
            setBoldItalicFontTypeface(bitf);
        }
    }

}
