/*
 * Callbacks a sticker panel uses to tell its host about category picks, sticker taps, refresh
 * requests and close requests.
 */
package com.velritia.collage.stickers.view;

import com.velritia.collage.stickers.info.StickerCategoryInfo;
import com.velritia.collage.stickers.info.StickerInfo;

public interface StickerDelegate {

  void onCategorySelected(StickerCategoryInfo category);

  /**
   * 点击了贴纸项
   */
  void onStickerClick(StickerInfo sticker);

  void onRefreshRequested();

  void onCloseRequested();
}
