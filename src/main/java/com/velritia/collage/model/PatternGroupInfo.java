/*
 * Wraps a list of PatternInfo entries plus a kind tag that separates real pattern groups from the
 * colour, gradient and mosaic pseudo groups built by the static factories. The pseudo groups get
 * fixed negative resIds (-1 mosaic, -2 colour, -3 gradient), which keeps them distinct from each
 * other under resId equality. VIP locking combines the stored flag with premium status and
 * rewarded-ad unlocks. Kind and list are parcelled after the base fields.
 */
package com.velritia.collage.model;

import android.graphics.Bitmap;
import android.os.Parcel;

import com.velritia.collage.App;
import com.velritia.collage.helpr.AdUnlockManager;
import com.velritia.collage.service.material.BackgroundGridsManager;
import com.velritia.collage.service.material.GradientRepository;
import com.velritia.collage.util.BitmapLoader;

import java.util.ArrayList;
import java.util.List;

import network.NetworkUtils;

/**
 * A group of background patterns (bundled, downloaded or online), or one of the three pseudo
 * groups the background strips show first: colours, gradients and mosaic. Groups are equal when
 * their resIds are.
 */
public class PatternGroupInfo extends BaseResInfo {

    private static final int KIND_PATTERN = 0;
    private static final int KIND_COLOR = 1;
    private static final int KIND_GRADIENT = 2;
    private static final int KIND_MOSAIC = 3;

    /**
     * Defaults to pattern, so any group built through the public constructor counts as a real
     * pattern group.
     */
    private int kind = KIND_PATTERN;

    private ArrayList<PatternInfo> bgInfos = new ArrayList<>();

    public PatternGroupInfo() {
    }

    public static PatternGroupInfo colorInfo() {
        PatternGroupInfo group = pseudoGroup(KIND_COLOR, -2, "color");
        // The single entry has no image and no gradient, so PatternInfo.isColor holds for it.
        group.bgInfos.add(new PatternInfo());
        return group;
    }

    /** The gradient presets of GradientRepository, one pattern each. */
    public static PatternGroupInfo gradientInfo() {
        PatternGroupInfo group = pseudoGroup(KIND_GRADIENT, -3, "gradient");
        GradientRepository repository = GradientRepository.getInstance();
        // Indexes from 0 until the repository returns null, so only a contiguous run of gradients
        // is taken; gradients at 0 to 4 with null at 5 give five patterns.
        for (int i = 0; repository.getGradient(i) != null; i++) {
            PatternInfo info = new PatternInfo();
            info.gradientInfo = repository.getGradient(i);
            info.resId = info.gradientInfo.resId;
            info.setResType(EResType.RES);
            group.bgInfos.add(info);
        }
        return group;
    }

    public static PatternGroupInfo mosaicInfo() {
        PatternGroupInfo group = pseudoGroup(KIND_MOSAIC, -1, "mosaic");
        group.bgInfos.add(PatternInfo.mosaicInfo());
        return group;
    }

    private static PatternGroupInfo pseudoGroup(int kind, int resId, String name) {
        PatternGroupInfo group = new PatternGroupInfo();
        group.kind = kind;
        group.resId = resId;
        group.name = name;
        group.setResType(EResType.RES);
        return group;
    }

    /**
     * Returns the live list, so changes made by a caller change the group.
     */
    public List<PatternInfo> getBgInfos() {
        return bgInfos;
    }

    public void setBgInfos(List<PatternInfo> bgInfos) {
        // Copies the given list, so later changes to the caller's list do not reach the group;
        // null becomes an empty list.
        this.bgInfos = bgInfos == null ? new ArrayList<>() : new ArrayList<>(bgInfos);
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public boolean isColor() {
        return kind == KIND_COLOR;
    }

    public boolean isGradient() {
        return kind == KIND_GRADIENT;
    }

    public boolean isMosaic() {
        return kind == KIND_MOSAIC;
    }

    /** Locked while flagged VIP and not unlocked by a rewarded ad (no purchase exists). */
    @Override
    public boolean isVip() {
        return isVip
                && !NetworkUtils.isPremiumUser(App.getAppContext())
                && !AdUnlockManager.getInstance().isPatternUnlocked(resId);
    }

    /** A downloaded group's icon is a file name inside its folder of the background cache. */
    @Override
    public Bitmap getIconBitmap() {
        if (getResType() == EResType.NETWORK && icon != null) {
            return BitmapLoader.decodeFilePath(BackgroundGridsManager.getInstance().getCache().getCacheDir2()
                    + "/" + folderName + "/" + icon);
        }
        return super.getIconBitmap();
    }

    @Override
    public boolean equals(Object o) {
        // Equality uses only resId, so two groups with the same id but different lists or kinds
        // are equal; hashCode returns resId to stay consistent with that in hash sets.
        return o instanceof PatternGroupInfo && ((PatternGroupInfo) o).resId == resId;
    }

    @Override
    public int hashCode() {
        return resId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the base fields and read back in the same order by the Parcel constructor;
        // reordering either side breaks unparcelling.
        dest.writeInt(kind);
        dest.writeTypedList(bgInfos);
    }

    protected PatternGroupInfo(Parcel in) {
        super(in);
        kind = in.readInt();
        bgInfos = in.createTypedArrayList(PatternInfo.CREATOR);
    }

    public static final Creator<PatternGroupInfo> CREATOR = new Creator<PatternGroupInfo>() {
        @Override
        public PatternGroupInfo createFromParcel(Parcel source) {
            return new PatternGroupInfo(source);
        }

        @Override
        public PatternGroupInfo[] newArray(int size) {
            return new PatternGroupInfo[size];
        }
    };
}
