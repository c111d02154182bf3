package com.velritia.photoselector.uicomp;

import java.util.Date;

/**
 * An item shown in a list grouped by day: the picker puts a date header before each day's items.
 */
public abstract class DatedItem {

    public abstract Date getDate();

    public abstract void setDate(Date date);
}
