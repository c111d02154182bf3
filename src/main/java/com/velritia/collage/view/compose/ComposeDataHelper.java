package com.velritia.collage.view.compose;

import app.collage.frames.ComposeInfoRepository;
import com.velritia.collage.model.PatternInfo;
import com.velritia.collage.service.material.BackgroundGridsManager;
import com.velritia.collage.view.compose.framebg.TPhotoCollageComposeInfo;

import java.util.List;

public class ComposeDataHelper {

    /**
     * Returns the first compose info for the given size, or null when the repository returns an
     * empty list.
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
        return new BackgroundGridsManager().getWhitePattern();
    }
}
