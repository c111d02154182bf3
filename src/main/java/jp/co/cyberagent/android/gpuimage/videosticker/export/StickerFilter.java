package jp.co.cyberagent.android.gpuimage.videosticker.export;

import jp.co.cyberagent.android.gpuimage.grafika.filter.GlFilter;

/** Base of the video sticker filters (BasicStickerFilter, VideoStickerHelper, VideoStickerDrawUtil): a GL filter pass. */
public class StickerFilter extends GlFilter {
}
