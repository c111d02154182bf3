/*
 * Groups sticker categories under one type id, with names per language and an icon.
 */
package com.velritia.collage.stickers.info;

import java.util.List;

public class StickerTypeInfo
{
    public int typeId;
    public String typeNameCN;
    public String typeNameZH;
    public String typeNameEN;
    public String typeIcon;
    public List<StickerCategoryInfo> typeArray;
}
