package com.velritia.collage.filter;

import jp.co.cyberagent.android.gpuimage.grafika.filter.export.e_2;

import java.util.ArrayList;

/**
 * Holds the beauty filter constants in a fixed list. The order of additions below is the order
 * callers receive.
 */
public class BeautyFilterRegistry {

    private static BeautyFilterRegistry instance;
    private ArrayList<e_2.b_2> beautyFilters = new ArrayList();

    /**
     * Created lazily. The second null check inside the lock stops two threads that both saw null
     * from each building an instance.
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
     * The constructor is public, so a direct construction builds its own separate list instead of
     * sharing the singleton's.
     */
    public BeautyFilterRegistry() {
        initFilters();
    }

    private void initFilters() {
        beautyFilters.add(e_2.b_2.BEAUTYCAM_FILTER_SOFTEN);
        beautyFilters.add(e_2.b_2.BEAUTYCAM_FILTER_LUT_TIANMI);

        beautyFilters.add(e_2.b_2.BEAUTYCAM_FILTER_LUT_ABAO);
        beautyFilters.add(e_2.b_2.BEAUTYCAM_FILTER_LUT_BlueMoon);
        beautyFilters.add(e_2.b_2.BEAUTYCAM_FILTER_LUT_Dramatic);
        beautyFilters.add(e_2.b_2.BEAUTYCAM_FILTER_LUT_HappyTogether);
        beautyFilters.add(e_2.b_2.BEAUTYCAM_FILTER_LUT_LUANFENG);
        beautyFilters.add(e_2.b_2.BEAUTYCAM_FILTER_LUT_Lonely);

        beautyFilters.add(e_2.b_2.BEAUTYCAM_FILTER_LUT_DREAM);
        beautyFilters.add(e_2.b_2.BEAUTYCAM_FILTER_LUT_MENGLONG);
        beautyFilters.add(e_2.b_2.BEAUTYCAM_FILTER_LUT_JINGMI);
        beautyFilters.add(e_2.b_2.BEAUTYCAM_FILTER_LUT_Champagne);
        beautyFilters.add(e_2.b_2.BEAUTYCAM_FILTER_LUT_ROSY);

        beautyFilters.add(e_2.b_2.BEAUTYCAM_FILTER_LUT_TEST_01);
        beautyFilters.add(e_2.b_2.BEAUTYCAM_FILTER_LUT_Blooming);
        beautyFilters.add(e_2.b_2.BEAUTYCAM_FILTER_LUT_TEST_04);
        beautyFilters.add(e_2.b_2.BEAUTYCAM_FILTER_LUT_TEST_05);
        beautyFilters.add(e_2.b_2.BEAUTYCAM_FILTER_LUT_TEST_06);
        beautyFilters.add(e_2.b_2.BEAUTYCAM_FILTER_LUT_TEST_02);

        beautyFilters.add(e_2.b_2.BEAUTYCAM_FILTER_LUT_ABAO_LIBRA);
        beautyFilters.add(e_2.b_2.BEAUTYCAM_FILTER_LUT_XIAOQINGXIN);
        beautyFilters.add(e_2.b_2.BEAUTYCAM_FILTER_LUT_QINGSHUANG);
        beautyFilters.add(e_2.b_2.BEAUTYCAM_FILTER_LUT_QINGXIN);

        beautyFilters.add(e_2.b_2.BBEAUTYCAM_FILTER_LUT_UNA);
        beautyFilters.add(e_2.b_2.BEAUTYCAM_FILTER_LUT_Chaplin);
        beautyFilters.add(e_2.b_2.BEAUTYCAM_FILTER_LUT_HEIBAI);
        beautyFilters.add(e_2.b_2.BEAUTYCAM_FILTER_LUT_HuiPiSe);
        beautyFilters.add(e_2.b_2.BEAUTYCAM_FILTER_LUT_ZhongXingHuang);

        beautyFilters.add(e_2.b_2.BEAUTYCAM_FILTER_LUT_HuiLanZong);
        beautyFilters.add(e_2.b_2.BEAUTYCAM_FILTER_LUT_BaoFengSha);
        beautyFilters.add(e_2.b_2.BEAUTYCAM_FILTER_LUT_Smokey);
        beautyFilters.add(e_2.b_2.BEAUTYCAM_FILTER_LUT_Paparazzi);

    }

    /**
     * Returns the live list, so any caller that modifies it changes the list for every user of the
     * singleton.
     */
    public ArrayList<e_2.b_2> getBeautyFilters() {
        return beautyFilters;
    }
}
