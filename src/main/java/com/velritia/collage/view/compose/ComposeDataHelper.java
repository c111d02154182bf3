/*
 * Static helpers that supply collage defaults and restore the last saved collage settings. Layout
 * info comes from a newly made ComposeInfoRepository, background patterns from the
 * BackgroundGridsManager singleton, and stored values from PhotoSharedSettings. No state is kept
 * between calls.
 */
package com.velritia.collage.view.compose;

import android.graphics.Color;
import android.text.TextUtils;

import app.collage.frames.ComposeInfoRepository;
import com.velritia.collage.model.PatternInfo;
import com.velritia.collage.service.material.BackgroundGridsManager;
import com.velritia.collage.util.PhotoSharedSettings;
import com.velritia.collage.view.compose.framebg.TPhotoCollageComposeInfo;

import java.util.List;

public class ComposeDataHelper {

    /**
     * Builds a new repository on every call and takes the first layout it returns. Returns null
     * when that list is empty, so callers must check the result.
     */
    public static TPhotoCollageComposeInfo getFirstComposeInfo(int width, int height) {
        List<TPhotoCollageComposeInfo> composeInfos = (new ComposeInfoRepository()).getComposeInfos(width, height);
        if (composeInfos.size() > 0) {
            return composeInfos.get(0);
        }
        return null;
    }

    public static int getDefaultIndex() {
        return 0;
    }

    public static PatternInfo getDefaultPattern() {
        return BackgroundGridsManager.getInstance().getWhitePattern();
    }

    /** The ratio index of the last collage. */
    public static int getLastModuleIndex() {
        return PhotoSharedSettings.getCollageRatio();
    }

    public static TPhotoCollageComposeInfo getComposeInfo(int ratioIndex, int photoCount) {
        return getFirstComposeInfo(ratioIndex, photoCount);
    }

    /** The background of the last collage: its colour, else its pattern, else white. */
    public static PatternInfo getLastPattern() {
        int color = PhotoSharedSettings.getCollageBgColor();
        String name = PhotoSharedSettings.getCollageBg();
        // A saved colour of 0 means no colour was stored, and only then is the pattern name looked
        // up. With colour 0 and a known name, the stored pattern is returned. With colour 0 and an
        // unknown or empty name, the result is white. Any non-zero colour gives a plain pattern of
        // that colour, and the name is ignored.
        PatternInfo pattern = color == 0 && !TextUtils.isEmpty(name)
                ? BackgroundGridsManager.getInstance().findPatternByName(name) : null;
        if (pattern == null) {
            pattern = new PatternInfo();
            pattern.setBgColor(color == 0 ? Color.WHITE : color);
        }
        return pattern;
    }
}
