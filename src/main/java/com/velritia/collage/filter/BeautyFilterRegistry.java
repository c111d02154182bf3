/*
 * Keeps a fixed, ordered list of 32 beauty filter types for the collage filter code. The
 * constructor fills the list through initFilters, and getInstance hands out one lazily created
 * shared registry. Callers read the list through getBeautyFilters, which returns the registry's
 * own list, so the order of the adds is the order every caller sees.
 */
package com.velritia.collage.filter;

import jp.co.cyberagent.android.gpuimage.grafika.filter.export.FilterFactory;

import java.util.ArrayList;

public class BeautyFilterRegistry {

    /**
     * Stays null until the first getInstance call creates the shared registry.
     */
    private static BeautyFilterRegistry instance;
    private ArrayList<FilterFactory.BeautyFilterType> beautyFilters = new ArrayList();

    /**
     * The outer null test skips locking once the registry exists; the inner test under the class
     * lock stops two threads that both saw null from each building a registry.
     */
    public static BeautyFilterRegistry getInstance() {
        if (instance == null) {
            synchronized (BeautyFilterRegistry.class) {
                if (instance == null)
                    instance = new BeautyFilterRegistry();
            }
        }
        return instance;
    }

    /**
     * The constructor is public, so any instance made directly also builds its own full list of 32
     * entries.
     */
    public BeautyFilterRegistry() {
        initFilters();
    }

    /**
     * Runs once per instance, from the constructor. List positions follow the add order, so SOFTEN
     * is at index 0 and inserting an entry shifts the index of every later one.
     */
    private void initFilters() {
        beautyFilters.add(FilterFactory.BeautyFilterType.BEAUTYCAM_FILTER_SOFTEN);
        beautyFilters.add(FilterFactory.BeautyFilterType.BEAUTYCAM_FILTER_LUT_TIANMI);

        beautyFilters.add(FilterFactory.BeautyFilterType.BEAUTYCAM_FILTER_LUT_ABAO);
        beautyFilters.add(FilterFactory.BeautyFilterType.BEAUTYCAM_FILTER_LUT_BlueMoon);
        beautyFilters.add(FilterFactory.BeautyFilterType.BEAUTYCAM_FILTER_LUT_Dramatic);
        beautyFilters.add(FilterFactory.BeautyFilterType.BEAUTYCAM_FILTER_LUT_HappyTogether);
        beautyFilters.add(FilterFactory.BeautyFilterType.BEAUTYCAM_FILTER_LUT_LUANFENG);
        beautyFilters.add(FilterFactory.BeautyFilterType.BEAUTYCAM_FILTER_LUT_Lonely);

        beautyFilters.add(FilterFactory.BeautyFilterType.BEAUTYCAM_FILTER_LUT_DREAM);
        beautyFilters.add(FilterFactory.BeautyFilterType.BEAUTYCAM_FILTER_LUT_MENGLONG);
        beautyFilters.add(FilterFactory.BeautyFilterType.BEAUTYCAM_FILTER_LUT_JINGMI);
        beautyFilters.add(FilterFactory.BeautyFilterType.BEAUTYCAM_FILTER_LUT_Champagne);
        beautyFilters.add(FilterFactory.BeautyFilterType.BEAUTYCAM_FILTER_LUT_ROSY);

        beautyFilters.add(FilterFactory.BeautyFilterType.BEAUTYCAM_FILTER_LUT_TEST_01);
        beautyFilters.add(FilterFactory.BeautyFilterType.BEAUTYCAM_FILTER_LUT_Blooming);
        beautyFilters.add(FilterFactory.BeautyFilterType.BEAUTYCAM_FILTER_LUT_TEST_04);
        beautyFilters.add(FilterFactory.BeautyFilterType.BEAUTYCAM_FILTER_LUT_TEST_05);
        beautyFilters.add(FilterFactory.BeautyFilterType.BEAUTYCAM_FILTER_LUT_TEST_06);
        beautyFilters.add(FilterFactory.BeautyFilterType.BEAUTYCAM_FILTER_LUT_TEST_02);

        beautyFilters.add(FilterFactory.BeautyFilterType.BEAUTYCAM_FILTER_LUT_ABAO_LIBRA);
        beautyFilters.add(FilterFactory.BeautyFilterType.BEAUTYCAM_FILTER_LUT_XIAOQINGXIN);
        beautyFilters.add(FilterFactory.BeautyFilterType.BEAUTYCAM_FILTER_LUT_QINGSHUANG);
        beautyFilters.add(FilterFactory.BeautyFilterType.BEAUTYCAM_FILTER_LUT_QINGXIN);

        beautyFilters.add(FilterFactory.BeautyFilterType.BBEAUTYCAM_FILTER_LUT_UNA);
        beautyFilters.add(FilterFactory.BeautyFilterType.BEAUTYCAM_FILTER_LUT_Chaplin);
        beautyFilters.add(FilterFactory.BeautyFilterType.BEAUTYCAM_FILTER_LUT_HEIBAI);
        beautyFilters.add(FilterFactory.BeautyFilterType.BEAUTYCAM_FILTER_LUT_HuiPiSe);
        beautyFilters.add(FilterFactory.BeautyFilterType.BEAUTYCAM_FILTER_LUT_ZhongXingHuang);

        beautyFilters.add(FilterFactory.BeautyFilterType.BEAUTYCAM_FILTER_LUT_HuiLanZong);
        beautyFilters.add(FilterFactory.BeautyFilterType.BEAUTYCAM_FILTER_LUT_BaoFengSha);
        beautyFilters.add(FilterFactory.BeautyFilterType.BEAUTYCAM_FILTER_LUT_Smokey);
        beautyFilters.add(FilterFactory.BeautyFilterType.BEAUTYCAM_FILTER_LUT_Paparazzi);

    }

    /**
     * Returns the internal list itself rather than a copy, so additions or removals by a caller
     * change what later callers of this registry get.
     */
    public ArrayList<FilterFactory.BeautyFilterType> getBeautyFilters() {
        return beautyFilters;
    }
}
