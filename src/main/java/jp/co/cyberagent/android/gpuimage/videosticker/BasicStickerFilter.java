/*
 * Declares a subclass of StickerFilter that adds no fields or methods of its own, so all of its
 * behaviour comes from that parent.
 */
package jp.co.cyberagent.android.gpuimage.videosticker;

import jp.co.cyberagent.android.gpuimage.videosticker.export.StickerFilter;

public class BasicStickerFilter extends StickerFilter
{
}
