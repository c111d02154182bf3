/*
 * Describes one filter, stored either in app assets or in a downloaded group folder, and turns it
 * into a GL program through the a_2 interface. getFilterProgram gives the original entry a plain
 * GlFilter; any other entry gets an f_2 built by getCommonFilterInfo, which resolves curve, LUT
 * and blend file names against the FilterManager cache folder for non-asset entries, and
 * ImageFilterRenderer.createCommonFilter builds the program from it. getGlitchProgram covers group
 * ids 110 and 109 separately, deriving shift settings from the filter id or reading a shader from
 * the group folder. Parcel writing and reading share one fixed field order.
 */
package com.velritia.collage.filter;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.velritia.collage.App;
import com.velritia.collage.model.BaseResInfo;
import com.velritia.collage.model.EResType;
import com.velritia.collage.util.io.FileUtils;
import com.velritia.photoselector.util.DeviceUtils2;

import jp.co.cyberagent.android.gpuimage.grafika.filter.export.a_2;
import jp.co.cyberagent.android.gpuimage.grafika.filter.ChromaticShiftFilter;
import jp.co.cyberagent.android.gpuimage.grafika.filter.GlFilter;
import jp.co.cyberagent.android.gpuimage.grafika.filter.TimeIntensityFilter;
import jp.co.cyberagent.android.gpuimage.grafika.filter.export.ImageFilterRenderer;
import jp.co.cyberagent.android.gpuimage.grafika.filter.export.f_2;

import loader.BitmapDecoder;

public class FilterInfo extends BaseResInfo implements a_2, Parcelable {
    int filterId;
    int groupId;
    boolean isOrigin;

    /**
     * Bare file names for non-asset entries, joined as cacheDir/folderName/name in
     * getCommonFilterInfo; for asset entries they are passed on unchanged.
     */
    String curvePath;
    String lutPath;
    String blendPath;

    /**
     * Stays -1 unless a blend type is set; copied into f_2 field a.
     */
    int blendType = -1;
    /**
     * Default strength 0.8; getGlitchProgram does not read this field, since its parameter of the
     * same name shadows it.
     */
    float filterLevel = 0.8f;

    /**
     * Set by setGlitchProgram or the setters, and overwritten by getGlitchProgram for group 110.
     */
    int glitchMode, glitchOrient;
    float glitchOffset;
    /**
     * Shader file name inside the group folder, read by getGlitchProgram for group 109.
     */
    String glitchPath;


    /**
     * Entries start as ASSET; downloaded entries need setResType, or their paths are not joined
     * with the cache folder.
     */
    public FilterInfo() {
        this.setResType(EResType.ASSET);
    }

    public int getFilterId() {
        return filterId;
    }

    public int getGroupId() {
        return groupId;
    }

    public boolean isOrigin() {
        return isOrigin;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getCurvePath() {
        return curvePath;
    }

    public String getLutPath() {
        return lutPath;
    }

    public String getBlendPath() {
        return blendPath;
    }

    public int getBlendType() {
        return blendType;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setCurvePath(String curvePath) {
        this.curvePath = curvePath;
    }

    public void setLutPath(String lutPath) {
        this.lutPath = lutPath;
    }

    public void setBlendPath(String blendPath) {
        this.blendPath = blendPath;
    }

    public void setBlendType(int blendType) {
        this.blendType = blendType;
    }

    public void setFilterId(int filterId) {
        this.filterId = filterId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setFilterLevel(float filterLevel) {
        this.filterLevel = filterLevel;
    }

    public float getFilterLevel() {
        return filterLevel;
    }

    @Override
    public void setResType(EResType resType) {
        this.resType = resType;
    }


    public int getGlitchMode() {
        return glitchMode;
    }

    public int getGlitchOrient() {
        return glitchOrient;
    }

    public float getGlitchOffset() {
        return glitchOffset;
    }

    public String getGlitchPath() {
        return glitchPath;
    }

    public void setGlitchMode(int glitchMode) {
        this.glitchMode = glitchMode;
    }

    public void setGlitchOffset(float glitchOffset) {
        this.glitchOffset = glitchOffset;
    }

    public void setGlitchOrient(int glitchOrient) {
        this.glitchOrient = glitchOrient;
    }

    public void setGlitchPath(String glitchPath) {
        this.glitchPath = glitchPath;
    }

    /**
     * Sets the three glitch values together and leaves glitchPath as it is.
     */
    public void setGlitchProgram(int mode, float offset, int orient) {
        this.glitchMode = mode;
        this.glitchOffset = offset;
        this.glitchOrient = orient;
    }

    public GlFilter getGlitchProgram(float filterLevel) {
        if (groupId == 110) {
            ChromaticShiftFilter glitchFilter = new ChromaticShiftFilter();
            // Trace: id 11004 gives pos 4, so offset 0.06, orient 2 since pos > 3, and mode (4 %
            // 3) + 1 = 2; at level 0.5 the filter gets offset 0.03. Id 11000 gives offset 0,
            // orient 1, mode 1.
            int pos = filterId - 11000;

            if (pos == 0) {
                this.glitchOffset = 0.0f;
                this.glitchOrient = 1;
                this.glitchMode = 1;
            } else {
                this.glitchOffset = 0.06f;
                this.glitchOrient = pos > 3 ? 2 : 1;
                this.glitchMode = (pos % 3) + 1;
            }

            // The fields are written before use, so the getters report the values of the latest
            // call.
            glitchFilter.setOffset(glitchOffset * filterLevel);
            glitchFilter.setColorMode(glitchMode);
            glitchFilter.setDirection(glitchOrient);

            return glitchFilter;
        } else if (groupId == 109) {
            // shader source is read from the downloaded group folder
            String source = null;
            // A missing or unreadable shader file is only logged, and TimeIntensityFilter is then built with a
            // null source.
            try {
                String filePath = FilterManager.getInstance().getCache().getCacheDir2() + "/" + folderName + "/" + glitchPath;
                source = FileUtils.readUtf8Text(filePath);
            } catch (Exception e) {
                e.printStackTrace();
            }

            TimeIntensityFilter timeFilter = new TimeIntensityFilter(source);
            timeFilter.setIntensity(1.0f);

            // Only ids 10907 and 10902 are scaled: at level 0.8 they get time 4.0 and 8.0, while
            // other ids get 0.8.
            if (filterId == 10907) {
                filterLevel *= 5;
            } else if (filterId == 10902) {
                filterLevel *= 10;
            }

            timeFilter.setTime(filterLevel);

            return timeFilter;
        }

        // Any other group gets no glitch program.
        return null;
    }


    @Override
    public String getFilterName() {
        return name;
    }

    @Override
    public GlFilter getFilterProgram(float frameNum) {
        // Returns null if building the program throws. The original entry always gets a pass-through GlFilter and no
        // path data.
        GlFilter programImpl = null;
        try {
            if (isOrigin) {
                programImpl = new GlFilter();
            } else {
                // frameNum is passed through untouched to the renderer.
                programImpl = ImageFilterRenderer.createCommonFilter(App.getInstance().getApplicationContext(), getCommonFilterInfo(), frameNum);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return programImpl;
    }

    /**
     * Example: a network entry in folder f1 with lutPath a.png and cache folder D gets b =
     * D/f1/a.png, and empty paths leave their field unset. Asset entries copy the three paths as
     * they are, null or empty included. Field d holds the curve path, b the LUT, c the blend, a
     * the blend type, e the origin flag and f whether the entry is an asset.
     */
    public f_2 getCommonFilterInfo() {
        f_2 info = new f_2();
        if (resType != EResType.ASSET) {
            String basePath = FilterManager.getInstance().getCache().getCacheDir2();
            if (!TextUtils.isEmpty(curvePath))
                info.d = basePath + "/" + folderName + "/" + curvePath;
            if (!TextUtils.isEmpty(lutPath))
                info.b = basePath + "/" + folderName + "/" + lutPath;
            if (!TextUtils.isEmpty(blendPath))
                info.c = basePath + "/" + folderName + "/" + blendPath;
        } else {
            info.d = curvePath;
            info.b = lutPath;
            info.c = blendPath;
        }

        info.a = blendType;
        info.e = isOrigin;
        info.f = resType == EResType.ASSET;
        return info;

    }


    @Override
    public String getName() {
        return name;
    }


    @Override
    public String getIcon() {
        return icon;
    }

    /**
     * Null for an empty icon name. Asset icons load through DeviceUtils2; any other resource type,
     * null included, reads the FilterManager cache under the key folder/icon.
     */
    public Bitmap getIconImage() {
        if (TextUtils.isEmpty(icon)) {
            return null;
        }

        Bitmap image;
        if (resType == EResType.ASSET) {
            image = DeviceUtils2.loadAssetBitmap(App.getInstance().getApplicationContext(), icon);
        } else {
            String key = folderName + "/" + icon;
            image = (Bitmap) FilterManager.getInstance().getCache().get(key, new BitmapDecoder());
        }
        return image;
    }

    @Override
    public EResType getResType() {
        return resType;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Superclass data comes first, then these fields; the Parcel constructor reads them back in
     * the same order, so any field added or moved must change both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.filterId);
        dest.writeInt(this.groupId);
        dest.writeByte(this.isOrigin ? (byte) 1 : (byte) 0);
        dest.writeString(this.name);
        dest.writeString(this.icon);
        dest.writeString(this.folderName);
        dest.writeString(this.curvePath);
        dest.writeString(this.lutPath);
        dest.writeString(this.blendPath);
        dest.writeInt(this.blendType);
        dest.writeFloat(this.filterLevel);
        // Stored as the enum ordinal, or -1 for null; reading maps it back through
        // EResType.values(), so both ends rely on the same constant order.
        dest.writeInt(this.resType == null ? -1 : this.resType.ordinal());
        dest.writeInt(this.glitchMode);
        dest.writeInt(this.glitchOrient);
        dest.writeFloat(this.glitchOffset);
        dest.writeString(this.glitchPath);
    }

    protected FilterInfo(Parcel in) {
        super(in);
        this.filterId = in.readInt();
        this.groupId = in.readInt();
        this.isOrigin = in.readByte() != 0;
        this.name = in.readString();
        this.icon = in.readString();
        this.folderName = in.readString();
        this.curvePath = in.readString();
        this.lutPath = in.readString();
        this.blendPath = in.readString();
        this.blendType = in.readInt();
        this.filterLevel = in.readFloat();
        int tmpResType = in.readInt();
        this.resType = tmpResType == -1 ? null : EResType.values()[tmpResType];
        this.glitchMode = in.readInt();
        this.glitchOrient = in.readInt();
        this.glitchOffset = in.readFloat();
        this.glitchPath = in.readString();
    }

    public static final Parcelable.Creator<FilterInfo> CREATOR = new Parcelable.Creator<FilterInfo>() {
        @Override
        public FilterInfo createFromParcel(Parcel source) {
            return new FilterInfo(source);
        }

        @Override
        public FilterInfo[] newArray(int size) {
            return new FilterInfo[size];
        }
    };
}
