package com.velritia.collage.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A free-style collage template: where each photo lies, rotated and scaled.
 */
public class TPhotoFreeFrameLayoutInfo extends BaseResInfo {
    public List<TPhotoFreeComposeLayoutInfo> layoutInfos = new ArrayList<>();
    public boolean isRect;

    public void addLayoutInfo(TPhotoFreeComposeLayoutInfo info) {
        layoutInfos.add(info);
    }
}
