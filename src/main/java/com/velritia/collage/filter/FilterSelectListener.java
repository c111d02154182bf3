/*
 * Callback taking the chosen FilterInfo and an int category for a filter selection.
 */
package com.velritia.collage.filter;

/**
 * 滤镜选择的回调接口
 */
public interface FilterSelectListener
{
    void onFilterSelected(FilterInfo filterInfo, int category);

}
