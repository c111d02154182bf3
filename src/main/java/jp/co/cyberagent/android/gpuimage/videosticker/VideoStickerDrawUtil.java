/*
 * Subclasses StickerFilter and adds only a private log tag, with no behaviour of its own.
 */
package jp.co.cyberagent.android.gpuimage.videosticker;

import jp.co.cyberagent.android.gpuimage.videosticker.export.StickerFilter;

public class VideoStickerDrawUtil extends StickerFilter
{
  private static final String TAG = "VideoStickerDrawUtil";
}
