/*
 * Integer constants 1 to 4 naming sticker, filter, background and font group kinds.
 */
package com.velritia.collage.model;

public class  GroupType {

    public static int Type_Sticker = 1;

    public static int Type_Filter = 2;

    public static int Type_Background = 3;

    public static int Type_Font = 4;
}
