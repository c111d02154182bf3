/*
 * Builds image filters on demand from a single enum of filter types, each configured from
 * hard-coded curve points, overlay colours, blend settings, frame rectangles or lookup images read
 * from the app's assets. createFilter is the only entry point: it returns null for a null context
 * or type, then a switch runs one branch that constructs the filter, loads any bitmaps through
 * loadAssetBitmap or loadSkinToneLut, applies setters and returns it, while types with no branch
 * also get null. loadAssetBitmap decodes an asset at its stored pixel size in ARGB_8888 and
 * reports any failure by returning null, so a missing asset reaches a filter constructor or setter
 * as a null bitmap rather than as an exception. No state is kept between calls, so every call that
 * needs bitmaps decodes them again and every non-null result is a new filter object.
 */
package jp.co.cyberagent.android.gpuimage.grafika.filter.export;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.Rect;

import java.io.File;
import java.io.InputStream;

import jp.co.cyberagent.android.gpuimage.grafika.filter.ColorOverlayFilter;
import jp.co.cyberagent.android.gpuimage.grafika.filter.GlFilter;
import jp.co.cyberagent.android.gpuimage.grafika.filter.GrainFilter;
import jp.co.cyberagent.android.gpuimage.grafika.filter.ImageBlendFilter;
import jp.co.cyberagent.android.gpuimage.grafika.filter.LookupFilter;
import jp.co.cyberagent.android.gpuimage.grafika.filter.OldFilmFilter;
import jp.co.cyberagent.android.gpuimage.grafika.filter.PipFrameFilter;
import jp.co.cyberagent.android.gpuimage.grafika.filter.SaturnRingsFilter;
import jp.co.cyberagent.android.gpuimage.grafika.filter.SelectiveColorFilter;
import jp.co.cyberagent.android.gpuimage.grafika.filter.SimpleCurveFilter;
import jp.co.cyberagent.android.gpuimage.grafika.filter.SoftenFilter;
import jp.co.cyberagent.android.gpuimage.grafika.filter.VignetteBlurFilter;

/**
 * Holds no fields and every member is static, so callers use the class name directly and nothing
 * is shared between calls except the app's asset files and its external files directory.
 */
public class FilterFactory {

    /**
     * 美颜滤镜参数
     */
    public static enum BeautyFilterType {
        /**
         * The four TEMPLATE constants have no branch in createFilter, so passing any of them
         * returns null through the default case. Each constant's position in this list sets its
         * ordinal(), so inserting or moving a constant renumbers every constant after it.
         */
        BEAUTYCAM_FILTER_TEMPLATE1,
        BEAUTYCAM_FILTER_TEMPLATE2,
        BEAUTYCAM_FILTER_TEMPLATE3,
        BEAUTYCAM_FILTER_TEMPLATE4,

        /**
         * Built as a SoftenFilter around one vignette image from the assets; if that image fails
         * to decode, the constructor receives null instead.
         */
        BEAUTYCAM_FILTER_SOFTEN,

        /**
         * Built with LookupFilter's no-argument constructor, so unlike the named lookup constants
         * further down, createFilter loads neither a lookup image nor the skin-tone table for it.
         */
        BEAUTYCAM_FILTER_LOOKUPTABLE,

        /**
         * Built as a BlendFilter from its no-argument constructor; createFilter applies no bitmaps
         * or settings to it.
         */
        BEAUTYCAM_FILTER_BLEND,

        /**
         * Built as a PipFrameFilter around a bottle frame and mask with a 612-by-612 frame
         * rectangle; it is declared outside the FIXSIZE_BEGIN/FIXSIZE_END run even though its
         * frame size matches those constants.
         */
        BEAUTYCAM_FILTER_PIPCAMERA_TEST,

        /**
         * Of these three curve constants only SIMPLE_CURVE_FILTER_LIGHT has a branch in
         * createFilter; CUTE and DARKNESS fall to the default case and yield null.
         */
        SIMPLE_CURVE_FILTER_CUTE,//可爱
        SIMPLE_CURVE_FILTER_LIGHT,//亮白
        SIMPLE_CURVE_FILTER_DARKNESS,

        /**
         * The MF_BEGIN and MF_END markers have no branch and return null. The nine constants
         * between them all build a GrainFilter over the skin-tone table, with the grain level
         * equal to the constant's number, so MF4 ends in setGrainLevel(4).
         */
        BEAUTYCAM_FILTER_MF_BEGIN,
        BEAUTYCAM_FILTER_MF1,
        BEAUTYCAM_FILTER_MF2,
        BEAUTYCAM_FILTER_MF3,
        BEAUTYCAM_FILTER_MF4,
        BEAUTYCAM_FILTER_MF5,
        BEAUTYCAM_FILTER_MF6,
        BEAUTYCAM_FILTER_MF7,
        BEAUTYCAM_FILTER_MF8,
        BEAUTYCAM_FILTER_MF9,
        BEAUTYCAM_FILTER_MF_END,

        /**
         * No constant from this BEGIN marker through its matching END marker has a branch in
         * createFilter, so every one of them, the markers included, returns null.
         */
        BEAUTYCAM_FILTER_INSTAGRAM_BEGIN,
        BEAUTYCAM_FILTER_INSTAGRAM_Classic,
        BEAUTYCAM_FILTER_INSTAGRAM_SOOC,
        BEAUTYCAM_FILTER_INSTAGRAM_Rise,
        BEAUTYCAM_FILTER_INSTAGRAM_Valencia,
        BEAUTYCAM_FILTER_INSTAGRAM_Retro,
        BEAUTYCAM_FILTER_INSTAGRAM_Sutro,
        BEAUTYCAM_FILTER_INSTAGRAM_Sierra,
        BEAUTYCAM_FILTER_INSTAGRAM_Willow,
        BEAUTYCAM_FILTER_INSTAGRAM_Walden,
        BEAUTYCAM_FILTER_INSTAGRAM_Apollo,
        BEAUTYCAM_FILTER_INSTAGRAM_Amaro,
        BEAUTYCAM_FILTER_INSTAGRAM_LordKelvin,

        BEAUTYCAM_FILTER_INSTAGRAM_Nashville,
        BEAUTYCAM_FILTER_INSTAGRAM_Lomofi,

        BEAUTYCAM_FILTER_INSTAGRAM_Inkwell,
        BEAUTYCAM_FILTER_INSTAGRAM_1977,
        BEAUTYCAM_FILTER_INSTAGRAM_Brannan,
        BEAUTYCAM_FILTER_INSTAGRAM_Earlybird,
        BEAUTYCAM_FILTER_INSTAGRAM_Hudson,
        BEAUTYCAM_FILTER_INSTAGRAM_Mayfair,
        BEAUTYCAM_FILTER_INSTAGRAM_XProII,
        BEAUTYCAM_FILTER_INSTAGRAM_Toaster,
        BEAUTYCAM_FILTER_INSTAGRAM_Hefe,

        BEAUTYCAM_FILTER_INSTAGRAM_END,

        //星环滤镜效果系列
        BEAUTYCAM_FILTER_SATURNRINGS_BEGIN,
        /**
         * Each of the ten numbered constants builds its own SaturnRingsFilter with different
         * curves and colour levels; the BEGIN and END markers around them have no branch and
         * return null.
         */
        BEAUTYCAM_FILTER_SATURNRINGS_1,
        BEAUTYCAM_FILTER_SATURNRINGS_2,
        BEAUTYCAM_FILTER_SATURNRINGS_3,
        BEAUTYCAM_FILTER_SATURNRINGS_4,
        BEAUTYCAM_FILTER_SATURNRINGS_5,
        BEAUTYCAM_FILTER_SATURNRINGS_6,
        BEAUTYCAM_FILTER_SATURNRINGS_7,
        BEAUTYCAM_FILTER_SATURNRINGS_8,
        BEAUTYCAM_FILTER_SATURNRINGS_9,
        BEAUTYCAM_FILTER_SATURNRINGS_10,
        BEAUTYCAM_FILTER_SATURNRINGS_END,

        /**
         * None of the constants in this bracketed run has a branch in createFilter, so each
         * returns null; their numbering starts at 3 rather than 1.
         */
        BEAUTYCAM_FILTER_BXXX_BEGIN,
        BEAUTYCAM_FILTER_BXXX_3,
        BEAUTYCAM_FILTER_BXXX_4,
        BEAUTYCAM_FILTER_BXXX_5,
        BEAUTYCAM_FILTER_BXXX_6,
        BEAUTYCAM_FILTER_BXXX_7,
        BEAUTYCAM_FILTER_BXXX_8,
        BEAUTYCAM_FILTER_BXXX_9,
        BEAUTYCAM_FILTER_BXXX_10,
        BEAUTYCAM_FILTER_BXXX_11,
        BEAUTYCAM_FILTER_BXXX_END,

        /**
         * No constant in this GROUPSET run, markers included, has a branch, so createFilter
         * returns null for all of them. The fourth set is numbered 1, 2 and 4.
         */
        BEAUTYCAM_FILTER_GROUPSET_BEGIN,
        BEAUTYCAM_FILTER_GROUPSET1_1,
        BEAUTYCAM_FILTER_GROUPSET1_2,
        BEAUTYCAM_FILTER_GROUPSET1_3,

        BEAUTYCAM_FILTER_GROUPSET2_1,
        BEAUTYCAM_FILTER_GROUPSET2_2,
        BEAUTYCAM_FILTER_GROUPSET2_3,
        BEAUTYCAM_FILTER_GROUPSET3_1,
        BEAUTYCAM_FILTER_GROUPSET3_2,
        BEAUTYCAM_FILTER_GROUPSET3_3,

        BEAUTYCAM_FILTER_GROUPSET4_1,
        BEAUTYCAM_FILTER_GROUPSET4_2,
        BEAUTYCAM_FILTER_GROUPSET4_4,
        BEAUTYCAM_FILTER_GROUPSET_END,

        /**
         * The ASSORTED run has no branches in createFilter, so every constant here, markers
         * included, yields null.
         */
        BEAUTYCAM_FILTER_ASSORTED_BEGIN,
        BEAUTYCAM_FILTER_ASSORTED_Lavender,
        BEAUTYCAM_FILTER_ASSORTED_Lomo,
        BEAUTYCAM_FILTER_ASSORTED_Softpink,
        BEAUTYCAM_FILTER_ASSORTED_Exposed,
        BEAUTYCAM_FILTER_ASSORTED_BeachBlue_dusk,
        BEAUTYCAM_FILTER_ASSORTED_END,

        /**
         * The VINTANGE run, spelled as it stands, has no branches; createFilter returns null for
         * each of its constants.
         */
        BEAUTYCAM_FILTER_VINTANGE_BEGIN,
        BEAUTYCAM_FILTER_VINTANGE_1,
        BEAUTYCAM_FILTER_VINTANGE_2,
        BEAUTYCAM_FILTER_VINTANGE_3,
        BEAUTYCAM_FILTER_VINTANGE_4,
        BEAUTYCAM_FILTER_VINTANGE_END,

        /**
         * The COLORLEAK run has no branches in createFilter, so all ten of its constants, markers
         * included, return null.
         */
        BEAUTYCAM_FILTER_COLORLEAK_BEGIN,
        BEAUTYCAM_FILTER_COLORLEAK_1,
        BEAUTYCAM_FILTER_COLORLEAK_2,
        BEAUTYCAM_FILTER_COLORLEAK_3,
        BEAUTYCAM_FILTER_COLORLEAK_4,
        BEAUTYCAM_FILTER_COLORLEAK_5,
        BEAUTYCAM_FILTER_COLORLEAK_6,
        BEAUTYCAM_FILTER_COLORLEAK_7,
        BEAUTYCAM_FILTER_COLORLEAK_8,
        BEAUTYCAM_FILTER_COLORLEAK_END,

        /**
         * Only SELECTIVECOLOR_20 has a branch in createFilter; every other constant in this run,
         * markers included, returns null. The numbering skips 4, 9 and 17, so a suffix is a label
         * rather than a count of the constants before it.
         */
        BEAUTYCAM_FILTER_SELECTIVECOLOR_BEGIN,
        BEAUTYCAM_FILTER_SELECTIVECOLOR_1,
        BEAUTYCAM_FILTER_SELECTIVECOLOR_2,
        BEAUTYCAM_FILTER_SELECTIVECOLOR_3,
        BEAUTYCAM_FILTER_SELECTIVECOLOR_5,
        BEAUTYCAM_FILTER_SELECTIVECOLOR_6,
        BEAUTYCAM_FILTER_SELECTIVECOLOR_7,
        BEAUTYCAM_FILTER_SELECTIVECOLOR_8,
        BEAUTYCAM_FILTER_SELECTIVECOLOR_10,
        BEAUTYCAM_FILTER_SELECTIVECOLOR_11,
        BEAUTYCAM_FILTER_SELECTIVECOLOR_12,
        BEAUTYCAM_FILTER_SELECTIVECOLOR_13,
        BEAUTYCAM_FILTER_SELECTIVECOLOR_14,
        BEAUTYCAM_FILTER_SELECTIVECOLOR_15,
        BEAUTYCAM_FILTER_SELECTIVECOLOR_16,
        BEAUTYCAM_FILTER_SELECTIVECOLOR_18,
        BEAUTYCAM_FILTER_SELECTIVECOLOR_19,
        BEAUTYCAM_FILTER_SELECTIVECOLOR_20,
        BEAUTYCAM_FILTER_SELECTIVECOLOR_END,

        /**
         * BLACKWHITE_1 and BLACKWHITE_2 both build a ColorOverlayFilter: the first with equal grey
         * components and a fourth value of 0.7, the second with all four components zero.
         */
        BEAUTYCAM_FILTER_BLACKWHITE_BEGIN,
        BEAUTYCAM_FILTER_BLACKWHITE_1,
        BEAUTYCAM_FILTER_BLACKWHITE_2,
        BEAUTYCAM_FILTER_BLACKWHITE_END,

        /**
         * All twenty constants between these markers build a ColorOverlayFilter from one fixed
         * four-float colour and nothing else; the markers themselves have no branch and return
         * null.
         */
        BEAUTYCAM_FILTER_PHOTOFILTER_BEGIN,
        BEAUTYCAM_FILTER_PHOTOFILTER_Red,
        BEAUTYCAM_FILTER_PHOTOFILTER_DeepRed,
        BEAUTYCAM_FILTER_PHOTOFILTER_Green,
        BEAUTYCAM_FILTER_PHOTOFILTER_Blue,
        BEAUTYCAM_FILTER_PHOTOFILTER_DeepBlue,
        BEAUTYCAM_FILTER_PHOTOFILTER_Yellow,
        BEAUTYCAM_FILTER_PHOTOFILTER_DeepYellow,
        BEAUTYCAM_FILTER_PHOTOFILTER_Violet,
        BEAUTYCAM_FILTER_PHOTOFILTER_Magenta,
        BEAUTYCAM_FILTER_PHOTOFILTER_Sepia,
        BEAUTYCAM_FILTER_PHOTOFILTER_Cyan,
        BEAUTYCAM_FILTER_PHOTOFILTER_Orange,
        BEAUTYCAM_FILTER_PHOTOFILTER_Coolingfilter1,
        BEAUTYCAM_FILTER_PHOTOFILTER_Coolingfilter2,
        BEAUTYCAM_FILTER_PHOTOFILTER_Coolingfilter3,
        BEAUTYCAM_FILTER_PHOTOFILTER_Warmingfilter1,
        BEAUTYCAM_FILTER_PHOTOFILTER_Warmingfilter2,
        BEAUTYCAM_FILTER_PHOTOFILTER_Warmingfilter3,
        BEAUTYCAM_FILTER_PHOTOFILTER_DeepEmerald,
        BEAUTYCAM_FILTER_PHOTOFILTER_UnderWater,
        BEAUTYCAM_FILTER_PHOTOFILTER_END,

        /**
         * From LIANGBAI down to LUT_END, each constant builds a LookupFilter from its own asset
         * image plus the skin-tone table, with a single exception noted further down; the BEGIN
         * and END markers return null.
         */
        BEAUTYCAM_FILTER_LUT_BEGIN,
        BEAUTYCAM_FILTER_LUT_LIANGBAI,
        BEAUTYCAM_FILTER_LUT_MENGLONG,
        BEAUTYCAM_FILTER_LUT_TIANMI,
        BEAUTYCAM_FILTER_LUT_ABAO,
        BEAUTYCAM_FILTER_LUT_ABAO_EARTH,
        BEAUTYCAM_FILTER_LUT_ABAO_FAIR,
        BEAUTYCAM_FILTER_LUT_ABAO_LIBRA,
        BEAUTYCAM_FILTER_LUT_XIARI,
        BEAUTYCAM_FILTER_LUT_QINGXIN,
        BEAUTYCAM_FILTER_LUT_QINGSHUANG,
        BEAUTYCAM_FILTER_LUT_LIANGLI,
        BEAUTYCAM_FILTER_LUT_XIAOQINGXIN,
        BEAUTYCAM_FILTER_LUT_LUANFENG,
        BEAUTYCAM_FILTER_LUT_JINGMI,
        BEAUTYCAM_FILTER_LUT_HEIBAI,
        /**
         * Its name starts with a doubled B, and the switch in createFilter uses this exact
         * spelling; it builds the same two-bitmap LookupFilter as its neighbours.
         */
        BBEAUTYCAM_FILTER_LUT_UNA,
        BEAUTYCAM_FILTER_LUT_TEST_01,
        BEAUTYCAM_FILTER_LUT_TEST_02,
        BEAUTYCAM_FILTER_LUT_TEST_03,
        BEAUTYCAM_FILTER_LUT_TEST_04,
        BEAUTYCAM_FILTER_LUT_TEST_05,
        BEAUTYCAM_FILTER_LUT_TEST_06,
        BEAUTYCAM_FILTER_LUT_DREAM,
        BEAUTYCAM_FILTER_LUT_ROSY,
        BEAUTYCAM_FILTER_LUT_Angel,
        BEAUTYCAM_FILTER_LUT_Gorgeous,
        BEAUTYCAM_FILTER_LUT_HK,
        BEAUTYCAM_FILTER_LUT_PINK,
        BEAUTYCAM_FILTER_LUT_TOKYO,
        /**
         * This TEST constant has no branch in createFilter, so it returns null, unlike every other
         * constant between LUT_BEGIN and LUT_END.
         */
        BEAUTYCAM_FILTER_LUT_TEST_B612,
        BEAUTYCAM_FILTER_LUT_B612_01,
        BEAUTYCAM_FILTER_LUT_B612_02,
        BEAUTYCAM_FILTER_LUT_B612_03,
        BEAUTYCAM_FILTER_LUT_B612_04,
        BEAUTYCAM_FILTER_LUT_B612_05,

        /**
         * The constants _06 to _10 load the same five asset images as _01 to _05, in the same
         * order, so _06 and _01 produce identical filters, as do _07 and _02 and so on.
         */
        BEAUTYCAM_FILTER_LUT_B612_06,
        BEAUTYCAM_FILTER_LUT_B612_07,
        BEAUTYCAM_FILTER_LUT_B612_08,
        BEAUTYCAM_FILTER_LUT_B612_09,
        BEAUTYCAM_FILTER_LUT_B612_10,
        BEAUTYCAM_FILTER_LUT_END,

        //新查找表
        BEAUTYCAM_FILTER_LUT_NEW_0,
        /**
         * These constants, starting with LUT_NEW_0, are declared after LUT_END, so they lie
         * outside that bracketed run even though createFilter builds them the same way: an asset
         * image named -lookup-N.png plus the skin-tone table.
         */
        BEAUTYCAM_FILTER_LUT_NEW_1,
        BEAUTYCAM_FILTER_LUT_NEW_2,
        BEAUTYCAM_FILTER_LUT_NEW_3,
        BEAUTYCAM_FILTER_LUT_NEW_4,
        BEAUTYCAM_FILTER_LUT_NEW_5,
        BEAUTYCAM_FILTER_LUT_NEW_6,
        BEAUTYCAM_FILTER_LUT_NEW_7,
        BEAUTYCAM_FILTER_LUT_NEW_8,
        BEAUTYCAM_FILTER_LUT_NEW_9,
        BEAUTYCAM_FILTER_LUT_NEW_10,
        BEAUTYCAM_FILTER_LUT_NEW_11,
        BEAUTYCAM_FILTER_LUT_NEW_12,
        /**
         * The three WHITE variants read -lookup-white1.png to -lookup-white3.png, again paired
         * with the skin-tone table.
         */
        BEAUTYCAM_FILTER_LUT_NEW_WHITE1,
        BEAUTYCAM_FILTER_LUT_NEW_WHITE2,
        BEAUTYCAM_FILTER_LUT_NEW_WHITE3,

        /**
         * LOMO and OLDTIME build an ImageBlendFilter whose constructor takes a lookup image, then
         * apply a second asset image as both the blend bitmap and the mask in multiply mode.
         */
        BEAUTYCAM_FILTER_LOMO,
        BEAUTYCAM_FILTER_OLDTIME,

        /**
         * OLDFILM and OLDFILM_2 build an OldFilmFilter, which takes no image in its constructor,
         * and differ only in the texture asset used as blend bitmap and mask.
         */
        BEAUTYCAM_FILTER_OLDFILM,
        BEAUTYCAM_FILTER_OLDFILM_2,

        /**
         * GRACE, AZURE, SKY and GLOAM have no branch in createFilter, so it returns null for each
         * of them.
         */
        BEAUTYCAM_FILTER_GRACE,
        BEAUTYCAM_FILTER_AZURE,
        BEAUTYCAM_FILTER_SKY,
        BEAUTYCAM_FILTER_GLOAM,

        /**
         * Each of the fifteen LIGHT constants builds an ImageBlendFilter on the same base lookup
         * image and differs only in its texture asset, its blend mode (screen or lighten), the
         * first argument to setMask and its alpha.
         */
        BEAUTYCAM_FILTER_LIGHT_Beam,//光束
        BEAUTYCAM_FILTER_LIGHT_Sunshine,//阳光
        BEAUTYCAM_FILTER_LIGHT_Glass,//玻璃
        BEAUTYCAM_FILTER_LIGHT_Firework,//烟火
        BEAUTYCAM_FILTER_LIGHT_Disco,//迪斯科
        BEAUTYCAM_FILTER_LIGHT_Galaxy,//银河
        BEAUTYCAM_FILTER_LIGHT_7,
        BEAUTYCAM_FILTER_LIGHT_City,//城市
        BEAUTYCAM_FILTER_LIGHT_Novel,//小说
        BEAUTYCAM_FILTER_LIGHT_Poem,//诗集
        BEAUTYCAM_FILTER_LIGHT_Flower,//花朵
        BEAUTYCAM_FILTER_LIGHT_Texture,//纹理
        BEAUTYCAM_FILTER_LIGHT_11,
        BEAUTYCAM_FILTER_LIGHT_Ink,//艺术水墨
        BEAUTYCAM_FILTER_LIGHT_13,//油彩绘

        /**
         * These eighteen named constants each pair an asset lookup image with the skin-tone table;
         * they are declared outside any BEGIN/END markers.
         */
        BEAUTYCAM_FILTER_LUT_ZhongXingHuang,
        BEAUTYCAM_FILTER_LUT_ShenHuiDu,
        BEAUTYCAM_FILTER_LUT_HuiZongHong,
        BEAUTYCAM_FILTER_LUT_HuiPiSe,
        BEAUTYCAM_FILTER_LUT_HuiLanZong,
        BEAUTYCAM_FILTER_LUT_HuangQingZi,
        BEAUTYCAM_FILTER_LUT_BaoFengSha,
        BEAUTYCAM_FILTER_LUT_WuMingXi,
        BEAUTYCAM_FILTER_LUT_HappyTogether,
        BEAUTYCAM_FILTER_LUT_Blooming,
        BEAUTYCAM_FILTER_LUT_BlueMoon,
        BEAUTYCAM_FILTER_LUT_Champagne,
        BEAUTYCAM_FILTER_LUT_Dramatic,
        BEAUTYCAM_FILTER_LUT_Lonely,
        BEAUTYCAM_FILTER_LUT_MoonRise,
        BEAUTYCAM_FILTER_LUT_Paparazzi,
        BEAUTYCAM_FILTER_LUT_Smokey,
        BEAUTYCAM_FILTER_LUT_Chaplin,


        /**
         * Every constant between FIXSIZE_BEGIN and FIXSIZE_END builds a PipFrameFilter whose frame
         * rectangle is 612 by 612 and then calls prepare(); the two markers have no branch and
         * return null.
         */
        BEAUTYCAM_FILTER_FIXSIZE_BEGIN,
        BEAUTYCAM_FILTER_PIP_LOVE_0,
        BEAUTYCAM_FILTER_PIP_LOVE_1,
        BEAUTYCAM_FILTER_PIP_LOVE_2,
        BEAUTYCAM_FILTER_PIP_LOVE_3,
        BEAUTYCAM_FILTER_PIP_LOVE_4,
        BEAUTYCAM_FILTER_PIP_LOVE_5,
        BEAUTYCAM_FILTER_PIP_LOVE_6,
        BEAUTYCAM_FILTER_PIP_LOVE_7,
        BEAUTYCAM_FILTER_PIP_LOVE_8,
        BEAUTYCAM_FILTER_PIP_LOVE_9,
        BEAUTYCAM_FILTER_PIP_LOVE_10,
        BEAUTYCAM_FILTER_PIP_LOVE_11,
        BEAUTYCAM_FILTER_PIP_LOVE_12,
        BEAUTYCAM_FILTER_PIP_LOVE_13,

        BEAUTYCAM_FILTER_PIP_FASHION_0,
        BEAUTYCAM_FILTER_PIP_FASHION_1,
        BEAUTYCAM_FILTER_PIP_FASHION_2,
        BEAUTYCAM_FILTER_PIP_FASHION_3,
        BEAUTYCAM_FILTER_PIP_FASHION_4,
        BEAUTYCAM_FILTER_PIP_FASHION_5,
        BEAUTYCAM_FILTER_PIP_FASHION_6,
        BEAUTYCAM_FILTER_PIP_FASHION_7,
        BEAUTYCAM_FILTER_PIP_FASHION_8,
        BEAUTYCAM_FILTER_PIP_FASHION_9,
        BEAUTYCAM_FILTER_PIP_FASHION_10,
        /**
         * The FASHION numbering skips 11; FASHION_12 has its own branch reading from a fashion12
         * folder.
         */
        BEAUTYCAM_FILTER_PIP_FASHION_12,

        /**
         * The FUNNY numbering starts at 1, while the LOVE and FASHION series start at 0.
         */
        BEAUTYCAM_FILTER_PIP_FUNNY_1,
        BEAUTYCAM_FILTER_PIP_FUNNY_2,
        BEAUTYCAM_FILTER_PIP_FUNNY_3,
        BEAUTYCAM_FILTER_PIP_FUNNY_4,
        BEAUTYCAM_FILTER_PIP_FUNNY_5,
        BEAUTYCAM_FILTER_PIP_FUNNY_6,
        BEAUTYCAM_FILTER_PIP_FUNNY_7,
        BEAUTYCAM_FILTER_PIP_FUNNY_8,
        BEAUTYCAM_FILTER_PIP_FUNNY_9,
        BEAUTYCAM_FILTER_PIP_FUNNY_10,
        BEAUTYCAM_FILTER_PIP_FUNNY_11,
        BEAUTYCAM_FILTER_FIXSIZE_END,


        /**
         * GAUSSIANBLUR has no branch in createFilter and returns null; only the vignette variant
         * declared next is built.
         */
        BEAUTYCAM_FILTER_GAUSSIANBLUR,

        /**
         * Built as a VignetteBlurFilter over a vignette image from the assets, with the vignette
         * enabled and strength 1.0.
         */
        BEAUTYCAM_FILTER_VIGNETEE_GAUSSIANBLUR,
        //原Lookup table
        BEAUTYCAM_FILTER_LOOKUP_0,
        /**
         * LOOKUP_0 to LOOKUP_12 read lookup0.png to lookup12.png with the skin-tone table; these
         * names have no leading hyphen, unlike the LUT_NEW assets, so the two series read
         * different files.
         */
        BEAUTYCAM_FILTER_LOOKUP_1,
        BEAUTYCAM_FILTER_LOOKUP_2,
        BEAUTYCAM_FILTER_LOOKUP_3,
        BEAUTYCAM_FILTER_LOOKUP_4,
        BEAUTYCAM_FILTER_LOOKUP_5,
        BEAUTYCAM_FILTER_LOOKUP_6,
        BEAUTYCAM_FILTER_LOOKUP_7,
        BEAUTYCAM_FILTER_LOOKUP_8,
        BEAUTYCAM_FILTER_LOOKUP_9,
        BEAUTYCAM_FILTER_LOOKUP_10,
        BEAUTYCAM_FILTER_LOOKUP_11,
        BEAUTYCAM_FILTER_LOOKUP_12,

        /**
         * The WHITE variants of this series read lookup_white1.png to lookup_white3.png, with an
         * underscore, again paired with the skin-tone table.
         */
        BEAUTYCAM_FILTER_LOOKUP_WHITE1,
        BEAUTYCAM_FILTER_LOOKUP_WHITE2,
        BEAUTYCAM_FILTER_LOOKUP_WHITE3,

        //外国风格
        ENSTYLE_FILTER_PINK1,
        /**
         * Every constant from ENSTYLE_FILTER_PINK1 through LILY_FILTER_20 builds a LookupFilter
         * whose second argument is null, so for these types createFilter never reads the skin-tone
         * table from external files or assets.
         */
        ENSTYLE_FILTER_PINK2,
        ENSTYLE_FILTER_PINK3,
        ENSTYLE_FILTER_PINK4,
        ENSTYLE_FILTER_PINK5,

        ENSTYLE_FILTER_NY,
        ENSTYLE_FILTER_SEA_OF_LOVE,
        ENSTYLE_FILTER_TOKYO,
        ENSTYLE_FILTER_HK,
        ENSTYLE_FILTER_ROMAN,
        ENSTYLE_FILTER_SEOUL,

        /**
         * The Paris constants read numbered images from the paletteFilter asset folder, and
         * several of those images are reused by later groups: 59.png, read by Paris_FILTER_01, is
         * also read by PinkMoon_Filter_06, TWINKLE_FILTER_01, _02 and _04, BOKEH_FILTER_01 and
         * RAINBOW_FILTER_01.
         */
        Paris_FILTER_01,
        Paris_FILTER_02,
        Paris_FILTER_03,
        Paris_FILTER_04,
        Paris_FILTER_05,
        Paris_FILTER_06,
        Paris_FILTER_07,
        Paris_FILTER_08,
        Paris_FILTER_09,
        Paris_FILTER_10,
        Paris_FILTER_11,
        Paris_FILTER_12,

        /**
         * Tokyo_FILTER_05 reads 182.png, the same image as Summer_FILTER_02, TWINKLE_FILTER_10 and
         * BOKEH_FILTER_04 and _05, so all five types build identical filters.
         */
        Tokyo_FILTER_01,
        Tokyo_FILTER_02,
        Tokyo_FILTER_03,
        Tokyo_FILTER_04,
        Tokyo_FILTER_05,
        Tokyo_FILTER_06,
        Tokyo_FILTER_07,
        Tokyo_FILTER_08,
        Tokyo_FILTER_09,
        Tokyo_FILTER_10,
        Tokyo_FILTER_11,
        Tokyo_FILTER_12,

        /**
         * Wedding_FILTER_01 to _04 read 183.png to 186.png, _05 reads 192.png, _06 to _10 read
         * 187.png to 191.png, and _11 and _12 read 12.png and 17.png.
         */
        Wedding_FILTER_01,
        Wedding_FILTER_02,
        Wedding_FILTER_03,
        Wedding_FILTER_04,
        Wedding_FILTER_05,
        Wedding_FILTER_06,
        Wedding_FILTER_07,
        Wedding_FILTER_08,
        Wedding_FILTER_09,
        Wedding_FILTER_10,
        Wedding_FILTER_11,
        Wedding_FILTER_12,

        /**
         * The odd-numbered PinkMoon constants up to _09 read 215.png to 219.png, images no other
         * group uses; the even-numbered ones and _11 reuse Paris images, for example
         * PinkMoon_Filter_02 and Paris_FILTER_03 both read 166.png.
         */
        PinkMoon_Filter_01,
        PinkMoon_Filter_02,
        PinkMoon_Filter_03,
        PinkMoon_Filter_04,
        PinkMoon_Filter_05,
        PinkMoon_Filter_06,
        PinkMoon_Filter_07,
        PinkMoon_Filter_08,
        PinkMoon_Filter_09,
        PinkMoon_Filter_10,
        PinkMoon_Filter_11,
        PinkMoon_Filter_12,

        /**
         * Summer_FILTER_03 to _12 read 195.png to 204.png, the suffix plus 192, so
         * Summer_FILTER_07 reads 199.png; _01 reads 194.png and _02 reuses 182.png.
         */
        Summer_FILTER_01,
        Summer_FILTER_02,
        Summer_FILTER_03,
        Summer_FILTER_04,
        Summer_FILTER_05,
        Summer_FILTER_06,
        Summer_FILTER_07,
        Summer_FILTER_08,
        Summer_FILTER_09,
        Summer_FILTER_10,
        Summer_FILTER_11,
        Summer_FILTER_12,

        /**
         * HK_FILTER_01 to _08 read 205.png to 212.png, the suffix plus 204; _09 and _10 read
         * 152.png and 87.png, and _11 and _12 read 213.png and 214.png.
         */
        HK_FILTER_01,
        HK_FILTER_02,
        HK_FILTER_03,
        HK_FILTER_04,
        HK_FILTER_05,
        HK_FILTER_06,
        HK_FILTER_07,
        HK_FILTER_08,
        HK_FILTER_09,
        HK_FILTER_10,
        HK_FILTER_11,
        HK_FILTER_12,

        /**
         * NAVY_FILTER_01 to _12 read 220.png to 231.png in order, so the file number is the suffix
         * plus 219; NAVY_FILTER_12 reads 231.png.
         */
        NAVY_FILTER_01,
        NAVY_FILTER_02,
        NAVY_FILTER_03,
        NAVY_FILTER_04,
        NAVY_FILTER_05,
        NAVY_FILTER_06,
        NAVY_FILTER_07,
        NAVY_FILTER_08,
        NAVY_FILTER_09,
        NAVY_FILTER_10,
        NAVY_FILTER_11,
        NAVY_FILTER_12,

        /**
         * TWINKLE_FILTER_01, _02 and _04 all read 59.png and _08 and _09 both read 165.png, so
         * each of those sets builds identical filters; the rest reuse images of the Paris, Tokyo
         * and Wedding groups.
         */
        TWINKLE_FILTER_01,
        TWINKLE_FILTER_02,
        TWINKLE_FILTER_03,
        TWINKLE_FILTER_04,
        TWINKLE_FILTER_05,
        TWINKLE_FILTER_06,
        TWINKLE_FILTER_07,
        TWINKLE_FILTER_08,
        TWINKLE_FILTER_09,
        TWINKLE_FILTER_10,

        /**
         * Every BOKEH constant reuses an image already read by the Paris or Tokyo groups; _04 and
         * _05 both read 182.png and so build identical filters.
         */
        BOKEH_FILTER_01,
        BOKEH_FILTER_02,
        BOKEH_FILTER_03,
        BOKEH_FILTER_04,
        BOKEH_FILTER_05,
        BOKEH_FILTER_06,
        BOKEH_FILTER_07,

        /**
         * NEON_FILTER_01 and _04 read 234.png and 238.png, which no other paletteFilter branch
         * reads; _02, _03 and _05 reuse 193.png, 180.png and 178.png.
         */
        NEON_FILTER_01,
        NEON_FILTER_02,
        NEON_FILTER_03,
        NEON_FILTER_04,
        NEON_FILTER_05,

        /**
         * RAINBOW_FILTER_01 and _02 reuse 59.png and 165.png, the images of Paris_FILTER_01 and
         * Paris_FILTER_02.
         */
        RAINBOW_FILTER_01,
        RAINBOW_FILTER_02,

        /**
         * CHERRY_FILTER_01 to _20 read 242.png to 261.png in order, so the file number is the
         * suffix plus 241; CHERRY_FILTER_07 reads 248.png.
         */
        CHERRY_FILTER_01,
        CHERRY_FILTER_02,
        CHERRY_FILTER_03,
        CHERRY_FILTER_04,
        CHERRY_FILTER_05,
        CHERRY_FILTER_06,
        CHERRY_FILTER_07,
        CHERRY_FILTER_08,
        CHERRY_FILTER_09,
        CHERRY_FILTER_10,
        CHERRY_FILTER_11,
        CHERRY_FILTER_12,
        CHERRY_FILTER_13,
        CHERRY_FILTER_14,
        CHERRY_FILTER_15,
        CHERRY_FILTER_16,
        CHERRY_FILTER_17,
        CHERRY_FILTER_18,
        CHERRY_FILTER_19,
        CHERRY_FILTER_20,

        /**
         * The LILY constants read from the lilyFilter folder, whose file names start with the
         * constant's number and an underscore, so LILY_FILTER_06 reads 6_79.png and LILY_FILTER_15
         * reads 15_11.png.
         */
        LILY_FILTER_01,
        LILY_FILTER_02,
        LILY_FILTER_03,
        LILY_FILTER_04,
        LILY_FILTER_05,
        LILY_FILTER_06,
        LILY_FILTER_07,
        LILY_FILTER_08,
        LILY_FILTER_09,
        LILY_FILTER_10,
        LILY_FILTER_11,
        LILY_FILTER_12,
        LILY_FILTER_13,
        LILY_FILTER_14,
        LILY_FILTER_15,
        LILY_FILTER_16,
        LILY_FILTER_17,
        LILY_FILTER_18,
        LILY_FILTER_19,
        LILY_FILTER_20,

        /**
         * TYPE_UNKNOWN has no branch in createFilter and returns null through the default case.
         */
        BEAUTYCAM_FILTER_TYPE_UNKNOWN
    }

    /**
     * 液化滤镜参数
     */
    public static enum LiquifyFilterType {
        LIQUIFY_FILTER_BULGE,
        LIQUIFY_FILTER_PINCH,
        LIQUIFY_FILTER_STRETCH,
        LIQUIFY_FILTER_SWIRL
    }


    /**
     * Opens the named file from the app's assets and decodes it, returning null instead of
     * throwing when the file is missing or cannot be read. Callers in createFilter pass the result
     * straight into filter constructors and setters, so a failed load shows up there as a null
     * bitmap. Each call decodes a new Bitmap, even for a path already decoded earlier.
     */
    public static Bitmap loadAssetBitmap(Context context, String filename) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Turning off density scaling keeps the decoded bitmap at the image's stored pixel size,
        // so pixel coordinates such as the 612-by-612 frame rectangles below refer to the image
        // exactly as packaged.
        options.inScaled = false;
        // Requests four 8-bit channels per pixel so lookup images and masks keep full per-channel
        // precision and an alpha channel.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // Stays null when opening or decoding fails, and is then what the method returns.
        Bitmap bitmap = null;

        try {
            // AssetManager.open throws an IOException when no asset has this path; the empty catch
            // below turns that into a null result.
            final InputStream stream = context.getAssets()
                    .open(filename);

            // decodeStream returns null rather than throwing when the data is not a decodable
            // image, so a corrupt asset also ends as a null result.
            bitmap = BitmapFactory.decodeStream(stream, null, options);
            stream.close();
        } catch (final Exception e) {
        }

        return bitmap;
    }


    /**
     * Builds a new filter for the given type on each call, decoding any bitmaps it needs from the
     * assets or external files every time; nothing is cached. Returns null when either argument is
     * null or the type has no branch. A non-null result can still hold null bitmaps when an asset
     * failed to load, because loadAssetBitmap reports that only by returning null.
     */
    public static GlFilter createFilter(Context context, BeautyFilterType filterType) {
        // Checked before the switch because switching on a null enum throws a
        // NullPointerException, and every bitmap-loading branch needs the context for asset
        // access.
        if (filterType == null || context == null) {
            return null;
        }

        // Each branch constructs, configures and returns its filter, so control never falls
        // through from one case into the next; a type without a branch reaches default.
        switch (filterType) {
            case SIMPLE_CURVE_FILTER_LIGHT: {
                SimpleCurveFilter filter = new SimpleCurveFilter();
                // progress is given on a 0–100 scale and divided by 100 when passed to setValues,
                // so 20 becomes 0.2.
                float progress = 20;
                // With vignette at 0, the first value passed to setValues is 1 − 0 × 0.6 / 45 =
                // 1.0; a vignette of 45 would give 0.4 and one of 22.5 would give 0.7.
                float vignette = 0;
                // Curve points are (x, y) pairs written as n/255 so 8-bit levels can be read off:
                // (128/255, 158/255) is about (0.502, 0.620), above the diagonal. Every list in
                // this case starts at (0, 0) and ends at (1, 1).
                PointF[] Red = new PointF[]{new PointF(0, 0), new PointF(128 / 255.f, 158 / 255.f), new PointF(255 / 255.f, 255 / 255.f)};
                PointF[] Green = new PointF[]{new PointF(0, 0), new PointF(198 / 255.f, 202 / 255.f), new PointF(1, 1)};
                // Only the two end points, so this list is the straight diagonal from (0, 0) to
                // (1, 1) with no inner point.
                PointF[] Blue = new PointF[]{new PointF(0, 0), new PointF(1, 1)};
                PointF[] Luminance = new PointF[]{new PointF(0, 0), new PointF(189 / 255.f, 195 / 255.f), new PointF(1, 1)};
                // The four lists go in the order of the local names: red, green, blue, then
                // luminance.
                filter.setCurves(Red, Green, Blue, Luminance);
                // Three values in this order: the vignette-derived factor, progress as a fraction,
                // and the raw vignette value; with the numbers above this is {1.0, 0.2, 0}.
                filter.setValues(new float[]{1.f - vignette * 0.6f / 45.f, progress / 100.f, vignette});
                return filter;
            }
            case BEAUTYCAM_FILTER_SOFTEN: {
                // If this asset fails to decode, null reaches the SoftenFilter constructor.
                Bitmap bmp = loadAssetBitmap(context, "customfilters/vignette-light1.jpg");
                SoftenFilter softenFilter = new SoftenFilter(bmp);
                return softenFilter;
            }

            case BEAUTYCAM_FILTER_LOOKUPTABLE: {
                return new LookupFilter();
            }

            case BEAUTYCAM_FILTER_MF1: {
                // Each MF branch decodes its own copy of the skin-tone table, from the external
                // files directory when that file exists and otherwise from the bundled asset.
                GrainFilter filter = new GrainFilter(loadSkinToneLut(context));
                filter.setGrainLevel(1);
                return filter;
            }
            case BEAUTYCAM_FILTER_MF2: {
                GrainFilter filter = new GrainFilter(loadSkinToneLut(context));
                filter.setGrainLevel(2);
                return filter;
            }
            case BEAUTYCAM_FILTER_MF3: {
                GrainFilter filter = new GrainFilter(loadSkinToneLut(context));
                filter.setGrainLevel(3);
                return filter;
            }
            case BEAUTYCAM_FILTER_MF4: {
                GrainFilter filter = new GrainFilter(loadSkinToneLut(context));
                filter.setGrainLevel(4);
                return filter;
            }
            case BEAUTYCAM_FILTER_MF5: {
                GrainFilter filter = new GrainFilter(loadSkinToneLut(context));
                filter.setGrainLevel(5);
                return filter;
            }
            case BEAUTYCAM_FILTER_MF6: {
                GrainFilter filter = new GrainFilter(loadSkinToneLut(context));
                filter.setGrainLevel(6);
                return filter;
            }
            case BEAUTYCAM_FILTER_MF7: {
                GrainFilter filter = new GrainFilter(loadSkinToneLut(context));
                filter.setGrainLevel(7);
                return filter;
            }
            case BEAUTYCAM_FILTER_MF8: {
                GrainFilter filter = new GrainFilter(loadSkinToneLut(context));
                filter.setGrainLevel(8);
                return filter;
            }
            // MF9 sets the highest grain level in this method; the MF_END marker after it has no
            // branch.
            case BEAUTYCAM_FILTER_MF9: {
                GrainFilter filter = new GrainFilter(loadSkinToneLut(context));
                filter.setGrainLevel(9);
                return filter;
            }
            case BEAUTYCAM_FILTER_BLEND: {
                return new BlendFilter();
            }

            case BEAUTYCAM_FILTER_SATURNRINGS_1: {


                // The SATURNRINGS branches configure the same class in up to three steps:
                // setFirstCurves, then optionally setSecondCurves, then setColorLevels. Only cases
                // 5 to 9 call setSecondCurves, and case 10 sets colour levels alone.
                SaturnRingsFilter filter = new SaturnRingsFilter();
                // Four point lists, each an ascending run of (x, y) pairs from (0, 0) to (1, 1)
                // with values already scaled to 0–1; here the second and third lists are two-point
                // diagonals and only the first and fourth bend.
                filter.setFirstCurves(
                        new PointF[]{
                                new PointF(0, 0.0f),
                                new PointF(0.57647059f, 0.71764706f),
                                new PointF(1.0f, 1.0f)
                        },
                        new PointF[]{
                                new PointF(0, 0),
                                new PointF(1.0f, 1.0f)
                        },
                        new PointF[]{
                                new PointF(0, 0),
                                new PointF(1.0f, 1.0f)
                        },
                        new PointF[]{
                                new PointF(0, 0.0f),
                                new PointF(0.28235294f, 0.33725490f),
                                new PointF(0.64705882f, 0.73333333f),
                                new PointF(1.0f, 1.0f)
                        });

                // Three four-float arrays; the first three values of each are written as n/255 and
                // the fourth is 1.0 in all three arrays for this case.
                filter.setColorLevels(
                        new float[]{254 / 255.0f, 1.0f, 168 / 255.0f, 1.0f},
                        new float[]{8 / 255.0f, 57 / 255.0f, 66 / 255.0f, 1.0f},
                        new float[]{2 / 255.0f, 6 / 255.0f, 30 / 255.0f, 1.0f});

                return filter;
            }


            case BEAUTYCAM_FILTER_SATURNRINGS_2: {
                SaturnRingsFilter filter = new SaturnRingsFilter();
                // The first list has four points, and both inner points sit slightly above the
                // diagonal, at about (0.345, 0.353) and (0.655, 0.686).
                filter.setFirstCurves(
                        new PointF[]{
                                new PointF(0, 0.0f),
                                new PointF(0.34509804f, 0.35294118f),
                                new PointF(0.65490196f, 0.68627451f),
                                new PointF(1.0f, 1.0f)
                        },
                        new PointF[]{
                                new PointF(0, 0),
                                new PointF(0.3529411764705882f, 0.29803921568627451f),
                                new PointF(1.0f, 1.0f)
                        },
                        new PointF[]{
                                new PointF(0, 0),
                                new PointF(1.0f, 1.0f)
                        },
                        new PointF[]{
                                new PointF(0, 0.0f),
                                new PointF(0.45490196f, 0.36078431f),
                                new PointF(1.0f, 1.0f)
                        });

                // All three colour-level arrays again end in 1.0, but the second array's first
                // three values are far brighter than its neighbours, with 1.0 in the middle slot.
                filter.setColorLevels(
                        new float[]{62 / 255.0f, 8 / 255.0f, 29 / 255.0f, 1.0f},
                        new float[]{252 / 255.0f, 1.0f, 29 / 255.0f, 1.0f},
                        new float[]{14 / 255.0f, 28 / 255.0f, 97 / 255.0f, 1.0f});

                return filter;
            }

            case BEAUTYCAM_FILTER_SATURNRINGS_3: {
                SaturnRingsFilter filter = new SaturnRingsFilter();
                // The fourth list crosses the diagonal: its first inner point (0.2745, 0.2353)
                // lies below it and its second (0.7333, 0.8275) lies above.
                filter.setFirstCurves(
                        new PointF[]{
                                new PointF(0, 0.0f),
                                new PointF(0.33725490f, 0.40784314f),
                                new PointF(0.60784314f, 0.71764706f),
                                new PointF(1.0f, 1.0f)
                        },
                        new PointF[]{
                                new PointF(0, 0),
                                new PointF(1.0f, 1.0f)
                        },
                        new PointF[]{
                                new PointF(0, 0),
                                new PointF(1.0f, 1.0f)
                        },
                        new PointF[]{
                                new PointF(0, 0.0f),
                                new PointF(0.27450980f, 0.23529412f),
                                new PointF(0.73333333f, 0.82745098f),
                                new PointF(1.0f, 1.0f)
                        });

                filter.setColorLevels(
                        new float[]{132 / 255.0f, 11 / 255.0f, 79 / 255.0f, 1.0f},
                        new float[]{247 / 255.0f, 227 / 255.0f, 170 / 255.0f, 1.0f},
                        new float[]{5 / 255.0f, 20 / 255.0f, 63 / 255.0f, 1.0f});

                return filter;
            }

            case BEAUTYCAM_FILTER_SATURNRINGS_4: {
                SaturnRingsFilter filter = new SaturnRingsFilter();
                // The first list's single inner point (0.545, 0.757) sits 0.21 above the diagonal,
                // the largest lift among the first lists of cases 1 to 4.
                filter.setFirstCurves(
                        new PointF[]{
                                new PointF(0, 0.0f),
                                new PointF(0.54509804f, 0.75686275f),
                                new PointF(1.0f, 1.0f)
                        },
                        new PointF[]{
                                new PointF(0, 0),
                                new PointF(1.0f, 1.0f)
                        },
                        new PointF[]{
                                new PointF(0, 0),
                                new PointF(1.0f, 1.0f)
                        },
                        new PointF[]{
                                new PointF(0, 0.0f),
                                new PointF(0.63921569f, 0.81176471f),
                                new PointF(1.0f, 1.0f)
                        });

                filter.setColorLevels(
                        new float[]{111 / 255.0f, 24 / 255.0f, 24 / 255.0f, 1.0f},
                        new float[]{177 / 255.0f, 1.0f, 171 / 255.0f, 1.0f},
                        new float[]{1 / 255.0f, 2 / 255.0f, 23 / 255.0f, 1.0f});

                return filter;
            }

            case BEAUTYCAM_FILTER_SATURNRINGS_5: {
                SaturnRingsFilter filter = new SaturnRingsFilter();

                // Here the first and second lists bend below the diagonal, at about (0.4, 0.267)
                // and (0.329, 0.188), while the fourth crosses it.
                filter.setFirstCurves(
                        new PointF[]{
                                new PointF(0, 0.0f),
                                new PointF(0.4f, 0.26666668f),
                                new PointF(1.0f, 1.0f)
                        },
                        new PointF[]{
                                new PointF(0, 0),
                                new PointF(0.32941177f, 0.1882353f),
                                new PointF(1.0f, 1.0f)
                        },
                        new PointF[]{
                                new PointF(0, 0),
                                new PointF(1.0f, 1.0f)
                        },
                        new PointF[]{
                                new PointF(0, 0),
                                new PointF(0.32941177f, 0.3137255f),
                                new PointF(0.69411767f, 0.78039217f),
                                new PointF(1.0f, 1.0f)
                        });
                // setSecondCurves takes the same four-list shape as setFirstCurves; in this case
                // its first and fourth lists carry inner points and the middle two are diagonals.
                filter.setSecondCurves(
                        new PointF[]{
                                new PointF(0, 0.0f),
                                new PointF(0.32156864f, 0.36862746f),
                                new PointF(0.64705884f, 0.69411767f),
                                new PointF(1.0f, 1.0f)
                        },
                        new PointF[]{
                                new PointF(0, 0),
                                new PointF(1.0f, 1.0f)
                        },
                        new PointF[]{
                                new PointF(0, 0),
                                new PointF(1.0f, 1.0f)
                        },
                        new PointF[]{
                                new PointF(0, 0),
                                new PointF(0.30588236f, 0.3137255f),
                                new PointF(0.6784314f, 0.8039216f),
                                new PointF(1.0f, 1.0f)
                        });

                // Only the first colour level is non-zero; the second and third arrays are all
                // zeros, their fourth value included.
                filter.setColorLevels(
                        new float[]{69 / 255.0f, 14 / 255.0f, 20 / 255.0f, 1.0f},
                        new float[]{0, 0, 0, 0},
                        new float[]{0, 0, 0, 0});

                return filter;
            }

            case BEAUTYCAM_FILTER_SATURNRINGS_6: {
                SaturnRingsFilter filter = new SaturnRingsFilter();
                // Both the first and second lists lift well above the diagonal here, at about
                // (0.471, 0.804) and (0.576, 0.804).
                filter.setFirstCurves(
                        new PointF[]{
                                new PointF(0, 0.0f),
                                new PointF(0.47058824f, 0.80392157f),
                                new PointF(1.0f, 1.0f)
                        },
                        new PointF[]{
                                new PointF(0, 0),
                                new PointF(0.5764705882f, 0.8039215686f),
                                new PointF(1.0f, 1.0f)
                        },
                        new PointF[]{
                                new PointF(0, 0),
                                new PointF(1.0f, 1.0f)
                        },
                        new PointF[]{
                                new PointF(0, 0),
                                new PointF(0.56078431f, 0.74901961f),
                                new PointF(1.0f, 1.0f)
                        });
                // The second set then pulls its second list below the diagonal at about (0.494,
                // 0.392), opposite to the first set's lift on the same list.
                filter.setSecondCurves(
                        new PointF[]{
                                new PointF(0, 0.0f),
                                new PointF(0.64705882f, 0.73333335f),
                                new PointF(1.0f, 1.0f)
                        },
                        new PointF[]{
                                new PointF(0, 0),
                                new PointF(0.4941176471f, 0.3921568627f),
                                new PointF(1.0f, 1.0f)
                        },
                        new PointF[]{
                                new PointF(0, 0),
                                new PointF(1.0f, 1.0f)
                        },
                        new PointF[]{
                                new PointF(0, 0),
                                new PointF(0.36862745f, 0.29019608f),
                                new PointF(0.70980392f, 0.74901961f),
                                new PointF(1.0f, 1.0f)
                        });

                // The first and third colour levels end in 0.5 instead of 1.0, and the middle
                // array is all zeros.
                filter.setColorLevels(
                        new float[]{4 / 255.0f, 5 / 255.0f, 51 / 255.0f, 0.5f},
                        new float[]{0, 0, 0, 0},
                        new float[]{3 / 255.0f, 11 / 255.0f, 35 / 255.0f, 0.5f});

                return filter;
            }

            case BEAUTYCAM_FILTER_SATURNRINGS_7: {
                SaturnRingsFilter filter = new SaturnRingsFilter();
                // Cases 7 and 8 use the same first curves and the same second curves point for
                // point, and case 9 repeats them with shorter float literals.
                filter.setFirstCurves(
                        new PointF[]{
                                new PointF(0, 0.0f),
                                new PointF(0.4f, 0.3529412f),
                                new PointF(0.7254902f, 0.7490196f),
                                new PointF(1.0f, 1.0f)
                        },
                        new PointF[]{
                                new PointF(0, 0),
                                new PointF(0.5764705882f, 0.8039215686f),
                                new PointF(1.0f, 1.0f)
                        },
                        new PointF[]{
                                new PointF(0, 0),
                                new PointF(1.0f, 1.0f)
                        },
                        new PointF[]{
                                new PointF(0, 0),
                                new PointF(0.67058824f, 0.70196078f),
                                new PointF(1.0f, 1.0f)
                        });
                // The second list of this set has two inner points on opposite sides of the
                // diagonal: (0.306, 0.478) above and (0.678, 0.647) below.
                filter.setSecondCurves(
                        new PointF[]{
                                new PointF(0, 0.0f),
                                new PointF(0.60784314f, 0.68627451f),
                                new PointF(1.0f, 1.0f)
                        },
                        new PointF[]{
                                new PointF(0, 0),
                                new PointF(0.3058823529f, 0.4784313725f),
                                new PointF(0.6784313725f, 0.6470588235f),
                                new PointF(1.0f, 1.0f)
                        },
                        new PointF[]{
                                new PointF(0, 0),
                                new PointF(1.0f, 1.0f)
                        },
                        new PointF[]{
                                new PointF(0, 0),
                                new PointF(0.40784314f, 0.32941176f),
                                new PointF(1.0f, 1.0f)
                        });

                // The middle colour level is zero in every component, with its colours written as
                // 0 / 255.0f; the first and third end in 1.0.
                filter.setColorLevels(
                        new float[]{134 / 255.0f, 15 / 255.0f, 160 / 255.0f, 1.0f},
                        new float[]{0 / 255.0f, 0 / 255.0f, 0 / 255.0f, 0},
                        new float[]{89 / 255.0f, 79 / 255.0f, 9 / 255.0f, 1.0f});

                return filter;
            }

            case BEAUTYCAM_FILTER_SATURNRINGS_8: {
                SaturnRingsFilter filter = new SaturnRingsFilter();
                filter.setFirstCurves(
                        new PointF[]{
                                new PointF(0, 0.0f),
                                new PointF(0.4f, 0.3529412f),
                                new PointF(0.7254902f, 0.7490196f),
                                new PointF(1.0f, 1.0f)
                        },
                        new PointF[]{
                                new PointF(0, 0),
                                new PointF(0.5764705882f, 0.8039215686f),
                                new PointF(1.0f, 1.0f)
                        },
                        new PointF[]{
                                new PointF(0, 0),
                                new PointF(1.0f, 1.0f)
                        },
                        new PointF[]{
                                new PointF(0, 0),
                                new PointF(0.67058824f, 0.70196078f),
                                new PointF(1.0f, 1.0f)
                        });
                filter.setSecondCurves(
                        new PointF[]{
                                new PointF(0, 0.0f),
                                new PointF(0.60784314f, 0.68627451f),
                                new PointF(1.0f, 1.0f)
                        },
                        new PointF[]{
                                new PointF(0, 0),
                                new PointF(0.3058823529f, 0.4784313725f),
                                new PointF(0.6784313725f, 0.6470588235f),
                                new PointF(1.0f, 1.0f)
                        },
                        new PointF[]{
                                new PointF(0, 0),
                                new PointF(1.0f, 1.0f)
                        },
                        new PointF[]{
                                new PointF(0, 0),
                                new PointF(0.40784314f, 0.32941176f),
                                new PointF(1.0f, 1.0f)
                        });

                // Only the colour levels separate this case from case 7: the first array matches,
                // but the third is zeroed too, leaving a single non-zero level.
                filter.setColorLevels(
                        new float[]{134 / 255.0f, 15 / 255.0f, 160 / 255.0f, 1.0f},
                        new float[]{0 / 255.0f, 0 / 255.0f, 0 / 255.0f, 0},
                        new float[]{0 / 255.0f, 0 / 255.0f, 0 / 255.0f, 0});

                return filter;
            }

            case BEAUTYCAM_FILTER_SATURNRINGS_9: {
                SaturnRingsFilter filter = new SaturnRingsFilter();
                // Same curve points as cases 7 and 8, written with float literals rounded to fewer
                // digits, so any difference in output comes from that rounding and the colour
                // levels.
                filter.setFirstCurves(
                        new PointF[]{
                                new PointF(0, 0.0f),
                                new PointF(0.4f, 0.3529412f),
                                new PointF(0.7254902f, 0.7490196f),
                                new PointF(1.0f, 1.0f)
                        },
                        new PointF[]{
                                new PointF(0, 0),
                                new PointF(0.5764706f, 0.8039216f),
                                new PointF(1.0f, 1.0f)
                        },
                        new PointF[]{
                                new PointF(0, 0),
                                new PointF(1.0f, 1.0f)
                        },
                        new PointF[]{
                                new PointF(0, 0),
                                new PointF(0.67058825f, 0.7019608f),
                                new PointF(1.0f, 1.0f)
                        });
                filter.setSecondCurves(
                        new PointF[]{
                                new PointF(0, 0.0f),
                                new PointF(0.60784316f, 0.6862745f),
                                new PointF(1.0f, 1.0f)
                        },
                        new PointF[]{
                                new PointF(0, 0),
                                new PointF(0.30588236f, 0.47843137f),
                                new PointF(0.6784314f, 0.64705884f),
                                new PointF(1.0f, 1.0f)
                        },
                        new PointF[]{
                                new PointF(0, 0),
                                new PointF(1.0f, 1.0f)
                        },
                        new PointF[]{
                                new PointF(0, 0),
                                new PointF(0.40784314f, 0.32941177f),
                                new PointF(1.0f, 1.0f)
                        });

                // Here only the third colour level is set, with a fourth value of 0.5; the first
                // two arrays are zeros.
                filter.setColorLevels(
                        new float[]{0, 0, 0, 0},
                        new float[]{0, 0, 0, 0},
                        new float[]{89 / 255.0f, 79 / 255.0f, 9 / 255.0f, 0.5f});

                return filter;
            }

            case BEAUTYCAM_FILTER_SATURNRINGS_10: {
                // This case calls neither curve setter; only the first colour level is non-zero,
                // with a fourth value of 1.0.
                SaturnRingsFilter filter = new SaturnRingsFilter();
                filter.setColorLevels(
                        new float[]{91 / 255.0f, 7 / 255.0f, 8 / 255.0f, 1.0f},
                        new float[]{0, 0, 0, 0},
                        new float[]{0, 0, 0, 0});

                return filter;
            }

            case BEAUTYCAM_FILTER_SELECTIVECOLOR_20: {
                // Four point lists, but two start above zero and end below one: the second runs
                // from (0, 0.0588) to (1, 0.9412) with flat sections at both ends, while the
                // fourth runs from (0, 0.0941) to (1, 0.8784) and is flat only at the start.
                SelectiveColorFilter filter = new SelectiveColorFilter();
                filter.setCurves(
                        new PointF[]{
                                new PointF(0, 0),
                                new PointF(0.47843137f, 0.47843137f),
                                new PointF(1.0f, 1.0f)
                        },
                        new PointF[]{
                                new PointF(0, 0.05882353f),
                                new PointF(0.15294118f, 0.05882353f),
                                new PointF(0.3372549f, 0.2784314f),
                                new PointF(0.5411765f, 0.47843137f),
                                new PointF(0.6784314f, 0.7137255f),
                                new PointF(0.85490197f, 0.9411765f),
                                new PointF(1.0f, 0.9411765f)
                        },
                        new PointF[]{
                                new PointF(0, 0),
                                new PointF(0.09411765f, 0.15686275f),
                                new PointF(0.28235295f, 0.34901962f),
                                new PointF(0.4862745f, 0.5411765f),
                                new PointF(0.77254903f, 0.8784314f),
                                new PointF(1.0f, 1.0f)
                        },
                        new PointF[]{
                                new PointF(0, 0.09411765f),
                                new PointF(0.12941177f, 0.09411765f),
                                new PointF(0.42745098f, 0.32941177f),
                                new PointF(0.70980394f, 0.7882353f),
                                new PointF(1.0f, 0.8784314f)
                        });
                return filter;
            }

            case BEAUTYCAM_FILTER_PHOTOFILTER_Red: {
                // setColor takes four floats; the first three follow red, green, blue order, as
                // the Red, Green and Blue cases show, and the fourth ranges in these cases from
                // 0.15 for Blue to 0.35 for Warmingfilter3 and is 0.2 for most.
                ColorOverlayFilter filter = new ColorOverlayFilter();
                filter.setColor(new float[]{0.7607843f, 0.101960786f, 0.101960786f, 0.2f});
                return filter;
            }
            case BEAUTYCAM_FILTER_PHOTOFILTER_DeepRed: {
                ColorOverlayFilter filter = new ColorOverlayFilter();
                // Pure red in the first component with the other two at zero, compared with the
                // softer mix used for the Red case.
                filter.setColor(new float[]{1.0f, 0.0f, 0.0f, 0.2f});
                return filter;
            }
            case BEAUTYCAM_FILTER_PHOTOFILTER_Green: {
                ColorOverlayFilter filter = new ColorOverlayFilter();
                filter.setColor(new float[]{0.09803922f, 0.7882353f, 0.09803922f, 0.2f});
                return filter;
            }
            case BEAUTYCAM_FILTER_PHOTOFILTER_Blue: {
                ColorOverlayFilter filter = new ColorOverlayFilter();
                // Blue is the only photo-filter colour with a fourth value of 0.15.
                filter.setColor(new float[]{0.11372549f, 0.20784314f, 0.8f, 0.15f});
                return filter;
            }
            case BEAUTYCAM_FILTER_PHOTOFILTER_DeepBlue: {
                ColorOverlayFilter filter = new ColorOverlayFilter();
                filter.setColor(new float[]{0.0f, 0.13333334f, 0.8039216f, 0.2f});
                return filter;
            }
            case BEAUTYCAM_FILTER_PHOTOFILTER_Yellow: {
                ColorOverlayFilter filter = new ColorOverlayFilter();
                filter.setColor(new float[]{0.9764706f, 0.8901961f, 0.10980392f, 0.2f});
                return filter;
            }
            case BEAUTYCAM_FILTER_PHOTOFILTER_DeepYellow: {
                ColorOverlayFilter filter = new ColorOverlayFilter();
                // DeepYellow uses 0.3 as its fourth value, one of the four photo-filter colours
                // that do not use 0.2.
                filter.setColor(new float[]{1.0f, 0.8352941f, 0.0f, 0.3f});
                return filter;
            }
            case BEAUTYCAM_FILTER_PHOTOFILTER_Violet: {
                ColorOverlayFilter filter = new ColorOverlayFilter();
                filter.setColor(new float[]{0.60784316f, 0.11372549f, 0.91764706f, 0.2f});
                return filter;
            }
            case BEAUTYCAM_FILTER_PHOTOFILTER_Magenta: {
                ColorOverlayFilter filter = new ColorOverlayFilter();
                filter.setColor(new float[]{0.8901961f, 0.09411765f, 0.8901961f, 0.2f});
                return filter;
            }
            case BEAUTYCAM_FILTER_PHOTOFILTER_Sepia: {
                ColorOverlayFilter filter = new ColorOverlayFilter();
                filter.setColor(new float[]{0.6745098f, 0.47843137f, 0.2f, 0.2f});
                return filter;
            }
            case BEAUTYCAM_FILTER_PHOTOFILTER_Cyan: {
                ColorOverlayFilter filter = new ColorOverlayFilter();
                filter.setColor(new float[]{0.11372549f, 0.79607844f, 0.91764706f, 0.2f});
                return filter;
            }
            case BEAUTYCAM_FILTER_PHOTOFILTER_Orange: {
                ColorOverlayFilter filter = new ColorOverlayFilter();
                filter.setColor(new float[]{0.9529412f, 0.5176471f, 0.09019608f, 0.2f});
                return filter;
            }
            case BEAUTYCAM_FILTER_PHOTOFILTER_Coolingfilter1: {
                ColorOverlayFilter filter = new ColorOverlayFilter();
                // The three cooling colours all have a full blue component and differ only in
                // their first two components.
                filter.setColor(new float[]{0.0f, 0.42745098f, 1.0f, 0.2f});
                return filter;
            }
            case BEAUTYCAM_FILTER_PHOTOFILTER_Coolingfilter2: {
                ColorOverlayFilter filter = new ColorOverlayFilter();
                filter.setColor(new float[]{0.5f, 0.6745098f, 1.0f, 0.2f});
                return filter;
            }
            case BEAUTYCAM_FILTER_PHOTOFILTER_Coolingfilter3: {
                ColorOverlayFilter filter = new ColorOverlayFilter();
                filter.setColor(new float[]{0.0f, 0.70980394f, 1.0f, 0.2f});
                return filter;
            }
            case BEAUTYCAM_FILTER_PHOTOFILTER_Warmingfilter1: {
                ColorOverlayFilter filter = new ColorOverlayFilter();
                // Warmingfilter1 uses 0.25 as its fourth value and Warmingfilter3 uses 0.35, the
                // two highest among the photo filters.
                filter.setColor(new float[]{0.80784315f, 0.5019608f, 0.0f, 0.25f});
                return filter;
            }
            case BEAUTYCAM_FILTER_PHOTOFILTER_Warmingfilter2: {
                ColorOverlayFilter filter = new ColorOverlayFilter();
                filter.setColor(new float[]{0.9647059f, 0.78431374f, 0.50980395f, 0.2f});
                return filter;
            }
            case BEAUTYCAM_FILTER_PHOTOFILTER_Warmingfilter3: {
                ColorOverlayFilter filter = new ColorOverlayFilter();
                filter.setColor(new float[]{0.92156863f, 0.41960785f, 0.11372549f, 0.35f});
                return filter;
            }
            case BEAUTYCAM_FILTER_PHOTOFILTER_DeepEmerald: {
                ColorOverlayFilter filter = new ColorOverlayFilter();
                filter.setColor(new float[]{0.0f, 0.39215687f, 0.0f, 0.2f});
                return filter;
            }
            case BEAUTYCAM_FILTER_PHOTOFILTER_UnderWater: {
                ColorOverlayFilter filter = new ColorOverlayFilter();
                filter.setColor(new float[]{0.0f, 0.7607843f, 0.69411767f, 0.2f});
                return filter;
            }
            case BEAUTYCAM_FILTER_BLACKWHITE_1: {
                ColorOverlayFilter filter = new ColorOverlayFilter();
                // Equal red, green and blue give a neutral grey; the fourth value 0.7 is the
                // largest passed to setColor in this method.
                filter.setColor(new float[]{0.5f, 0.5f, 0.5f, 0.7f});
                return filter;
            }
            case BEAUTYCAM_FILTER_BLACKWHITE_2: {
                ColorOverlayFilter filter = new ColorOverlayFilter();
                filter.setColor(new float[]{0.0f, 0.0f, 0.0f, 0.0f});
                return filter;
            }

            case BEAUTYCAM_FILTER_LOMO:
            {
                // The constructor takes the lookup image; the multiply texture is supplied
                // separately through setBlendBitmap.
                ImageBlendFilter filter = new ImageBlendFilter(
                        loadAssetBitmap(context, "customfilters/lookup_classiclomo.png"));
                // The same asset is decoded again below for the mask, so the blend bitmap and the
                // mask are separate Bitmap objects holding the same pixels.
                Bitmap blendImage = loadAssetBitmap(context, "customfilters/lomoclassic.jpg");
                filter.setBlendBitmap(blendImage);
                filter.setBlendMode(BlendMode.BlendModeMultiply);
                Bitmap mask = loadAssetBitmap(context, "customfilters/lomoclassic.jpg");
                // The first argument is false here, as in most ImageBlendFilter branches; only the
                // City, Novel and Poem light branches pass true. The middle argument is null in
                // every setMask call in this method.
                filter.setMask(false, null, mask);
                return filter;
            }

            case BEAUTYCAM_FILTER_OLDTIME:
            {

                // Same structure as LOMO, with a different lookup image and with a PNG texture
                // used as blend bitmap and mask.
                ImageBlendFilter filter = new ImageBlendFilter(loadAssetBitmap(context, "customfilters/lookup_earlybird.png"));
                Bitmap blendImage = loadAssetBitmap(context, "customfilters/earlybird_mask.png");
                filter.setBlendBitmap(blendImage);
                filter.setBlendMode(BlendMode.BlendModeMultiply);
                Bitmap mask = loadAssetBitmap(context, "customfilters/earlybird_mask.png");
                filter.setMask(false, null, mask);
                return filter;
            }
            case BEAUTYCAM_FILTER_OLDFILM: {
                // OldFilmFilter takes no lookup image, so unlike LOMO the only bitmaps are the
                // texture used as blend bitmap and mask.
                OldFilmFilter filter = new OldFilmFilter();
                Bitmap blendImage = loadAssetBitmap(context, "customfilters/oldphoto.jpg");
                filter.setBlendBitmap(blendImage);
                filter.setBlendMode(BlendMode.BlendModeMultiply);
                Bitmap mask = loadAssetBitmap(context, "customfilters/oldphoto.jpg");
                filter.setMask(false, null, mask);
                // Alpha 1.0 is set explicitly in both OLDFILM branches, after the mask.
                filter.setAlpha(1.0f);
                return filter;
            }

            case BEAUTYCAM_FILTER_OLDFILM_2: {
                OldFilmFilter filter = new OldFilmFilter();
                Bitmap blendImage = loadAssetBitmap(context, "customfilters/old.jpg");
                filter.setBlendBitmap(blendImage);
                filter.setBlendMode(BlendMode.BlendModeMultiply);
                Bitmap mask = loadAssetBitmap(context, "customfilters/old.jpg");
                filter.setMask(false, null, mask);
                filter.setAlpha(1.0f);
                return filter;
            }

            case BEAUTYCAM_FILTER_LIGHT_Beam: {
                // alpha is declared first and applied last, after blend bitmap, mode and mask; the
                // LIGHT branches use 1.0 for the first seven, 0.7 for City and Novel, 0.6 for
                // LIGHT_13 and 0.5 for the rest.
                float alpha = 1.0f;
                // All fifteen LIGHT branches construct on filter0021.png, the same lookup image
                // that the LUT_QINGSHUANG branch pairs with the skin-tone table.
                ImageBlendFilter filter = new ImageBlendFilter(loadAssetBitmap(context, "customfilters/filter0021.png"));
                Bitmap blend = loadAssetBitmap(context, "customfilters/blend_light1.jpg");
                filter.setBlendBitmap(blend);
                // Screen mode for Beam, Sunshine and Glass; Firework, Disco, Galaxy and LIGHT_7
                // use lighten, and City onwards return to screen.
                filter.setBlendMode(BlendMode.BlendModeScreen);
                filter.setMask(false, null, loadAssetBitmap(context, "customfilters/blend_light1.jpg"));
                filter.setAlpha(alpha);
                return filter;
            }

            case BEAUTYCAM_FILTER_LIGHT_Sunshine: {
                float alpha = 1.0f;
                ImageBlendFilter filter = new ImageBlendFilter(loadAssetBitmap(context, "customfilters/filter0021.png"));
                Bitmap blend = loadAssetBitmap(context, "customfilters/blend_light2.jpg");
                filter.setBlendBitmap(blend);
                filter.setBlendMode(BlendMode.BlendModeScreen);
                filter.setMask(false, null, loadAssetBitmap(context, "customfilters/blend_light2.jpg"));
                filter.setAlpha(alpha);
                return filter;
            }

            case BEAUTYCAM_FILTER_LIGHT_Glass: {
                float alpha = 1.0f;
                ImageBlendFilter filter = new ImageBlendFilter(loadAssetBitmap(context, "customfilters/filter0021.png"));
                Bitmap blend = loadAssetBitmap(context, "customfilters/blend_light3.jpg");
                filter.setBlendBitmap(blend);
                filter.setBlendMode(BlendMode.BlendModeScreen);
                filter.setMask(false, null, loadAssetBitmap(context, "customfilters/blend_light3.jpg"));
                filter.setAlpha(alpha);
                return filter;
            }

            case BEAUTYCAM_FILTER_LIGHT_Firework: {
                float alpha = 1.0f;
                ImageBlendFilter filter = new ImageBlendFilter(loadAssetBitmap(context, "customfilters/filter0021.png"));
                Bitmap blend = loadAssetBitmap(context, "customfilters/blend_light4.jpg");
                filter.setBlendBitmap(blend);
                // First of the four LIGHT branches that use BlendModeLighten instead of screen.
                filter.setBlendMode(BlendMode.BlendModeLighten);
                filter.setMask(false, null, loadAssetBitmap(context, "customfilters/blend_light4.jpg"));
                filter.setAlpha(alpha);
                return filter;
            }

            case BEAUTYCAM_FILTER_LIGHT_Disco: {
                float alpha = 1.0f;
                ImageBlendFilter filter = new ImageBlendFilter(loadAssetBitmap(context, "customfilters/filter0021.png"));
                Bitmap blend = loadAssetBitmap(context, "customfilters/blend_light5.jpg");
                filter.setBlendBitmap(blend);
                filter.setBlendMode(BlendMode.BlendModeLighten);
                filter.setMask(false, null, loadAssetBitmap(context, "customfilters/blend_light5.jpg"));
                filter.setAlpha(alpha);
                return filter;
            }


            case BEAUTYCAM_FILTER_LIGHT_Galaxy: {
                float alpha = 1.0f;
                ImageBlendFilter filter = new ImageBlendFilter(loadAssetBitmap(context, "customfilters/filter0021.png"));
                Bitmap blend = loadAssetBitmap(context, "customfilters/blend_light6.jpg");
                filter.setBlendBitmap(blend);
                filter.setBlendMode(BlendMode.BlendModeLighten);
                filter.setMask(false, null, loadAssetBitmap(context, "customfilters/blend_light6.jpg"));
                filter.setAlpha(alpha);
                return filter;
            }

            case BEAUTYCAM_FILTER_LIGHT_7: {
                float alpha = 1.0f;
                ImageBlendFilter filter = new ImageBlendFilter(loadAssetBitmap(context, "customfilters/filter0021.png"));
                Bitmap blend = loadAssetBitmap(context, "customfilters/blend_light7.jpg");
                filter.setBlendBitmap(blend);
                filter.setBlendMode(BlendMode.BlendModeLighten);
                filter.setMask(false, null, loadAssetBitmap(context, "customfilters/blend_light7.jpg"));
                filter.setAlpha(alpha);
                return filter;
            }

            case BEAUTYCAM_FILTER_LIGHT_City: {
                // City is the first LIGHT branch to pass true as setMask's first argument and to
                // use an alpha below 1.0.
                float alpha = 0.7f;
                ImageBlendFilter filter = new ImageBlendFilter(loadAssetBitmap(context, "customfilters/filter0021.png"));
                Bitmap blend = loadAssetBitmap(context, "customfilters/blend_light_city.jpg");
                filter.setBlendBitmap(blend);
                filter.setBlendMode(BlendMode.BlendModeScreen);
                filter.setMask(true, null, loadAssetBitmap(context, "customfilters/blend_light_city.jpg"));
                filter.setAlpha(alpha);
                return filter;
            }

            case BEAUTYCAM_FILTER_LIGHT_Novel: {
                float alpha = 0.7f;
                ImageBlendFilter filter = new ImageBlendFilter(loadAssetBitmap(context, "customfilters/filter0021.png"));
                Bitmap blend = loadAssetBitmap(context, "customfilters/blend_light_novel.jpg");
                filter.setBlendBitmap(blend);
                filter.setBlendMode(BlendMode.BlendModeScreen);
                filter.setMask(true, null, loadAssetBitmap(context, "customfilters/blend_light_novel.jpg"));
                filter.setAlpha(alpha);
                return filter;
            }

            case BEAUTYCAM_FILTER_LIGHT_Poem: {
                // Poem keeps the true mask flag of City and Novel but lowers alpha to 0.5.
                float alpha = 0.5f;
                ImageBlendFilter filter = new ImageBlendFilter(loadAssetBitmap(context, "customfilters/filter0021.png"));
                Bitmap blend = loadAssetBitmap(context, "customfilters/blend_light_poem.jpg");
                filter.setBlendBitmap(blend);
                filter.setBlendMode(BlendMode.BlendModeScreen);
                filter.setMask(true, null, loadAssetBitmap(context, "customfilters/blend_light_poem.jpg"));
                filter.setAlpha(alpha);
                return filter;
            }

            case BEAUTYCAM_FILTER_LIGHT_Flower: {
                // From Flower on, the mask flag is false again while alpha stays below 1.0.
                float alpha = 0.5f;
                ImageBlendFilter filter = new ImageBlendFilter(loadAssetBitmap(context, "customfilters/filter0021.png"));
                Bitmap blend = loadAssetBitmap(context, "customfilters/blend_light_flower1.jpg");
                filter.setBlendBitmap(blend);
                filter.setBlendMode(BlendMode.BlendModeScreen);
                filter.setMask(false, null, loadAssetBitmap(context, "customfilters/blend_light_flower1.jpg"));
                filter.setAlpha(alpha);
                return filter;
            }

            case BEAUTYCAM_FILTER_LIGHT_Texture: {
                float alpha = 0.5f;
                ImageBlendFilter filter = new ImageBlendFilter(loadAssetBitmap(context, "customfilters/filter0021.png"));
                Bitmap blend = loadAssetBitmap(context, "customfilters/blend_light_flower2.jpg");
                filter.setBlendBitmap(blend);
                filter.setBlendMode(BlendMode.BlendModeScreen);
                filter.setMask(false, null, loadAssetBitmap(context, "customfilters/blend_light_flower2.jpg"));
                filter.setAlpha(alpha);
                return filter;
            }

            case BEAUTYCAM_FILTER_LIGHT_11: {
                float alpha = 0.5f;
                ImageBlendFilter filter = new ImageBlendFilter(loadAssetBitmap(context, "customfilters/filter0021.png"));
                Bitmap blend = loadAssetBitmap(context, "customfilters/blend_light_green.jpg");
                filter.setBlendBitmap(blend);
                filter.setBlendMode(BlendMode.BlendModeScreen);
                filter.setMask(false, null, loadAssetBitmap(context, "customfilters/blend_light_green.jpg"));
                filter.setAlpha(alpha);
                return filter;
            }

            case BEAUTYCAM_FILTER_LIGHT_Ink: {
                float alpha = 0.5f;
                ImageBlendFilter filter = new ImageBlendFilter(loadAssetBitmap(context, "customfilters/filter0021.png"));
                Bitmap blend = loadAssetBitmap(context, "customfilters/blend_light_ink.jpg");
                filter.setBlendBitmap(blend);
                filter.setBlendMode(BlendMode.BlendModeScreen);
                filter.setMask(false, null, loadAssetBitmap(context, "customfilters/blend_light_ink.jpg"));
                filter.setAlpha(alpha);
                return filter;
            }

            case BEAUTYCAM_FILTER_LIGHT_13: {
                // LIGHT_13 is the only LIGHT branch with alpha 0.6.
                float alpha = 0.6f;
                ImageBlendFilter filter = new ImageBlendFilter(loadAssetBitmap(context, "customfilters/filter0021.png"));
                Bitmap blend = loadAssetBitmap(context, "customfilters/blend_light_oil.jpg");
                filter.setBlendBitmap(blend);
                filter.setBlendMode(BlendMode.BlendModeScreen);
                filter.setMask(false, null, loadAssetBitmap(context, "customfilters/blend_light_oil.jpg"));
                filter.setAlpha(alpha);
                return filter;
            }

            case BEAUTYCAM_FILTER_LUT_ZhongXingHuang:
            {
                // The named lookup branches pass two bitmaps: the effect's own lookup image first
                // and the skin-tone table second, both decoded on this call.
                return new LookupFilter(
                        loadAssetBitmap(context, "customfilters/filter0027.png"), loadSkinToneLut(context));
            }


            case BEAUTYCAM_FILTER_LUT_ShenHuiDu:
            {
                return new LookupFilter(
                        loadAssetBitmap(context, "customfilters/shenhuidu.png"), loadSkinToneLut(context));
            }
            case BEAUTYCAM_FILTER_LUT_HuiZongHong:
            {
                // Each of these branches calls loadSkinToneLut afresh, so adding or removing
                // skinToneLUT.jpg in the external files directory changes the next filter built,
                // with no restart needed.
                return new LookupFilter(
                        loadAssetBitmap(context, "customfilters/huizonghong.png"), loadSkinToneLut(context));
            }
            case BEAUTYCAM_FILTER_LUT_HuangQingZi:
            {

                return new LookupFilter(
                        loadAssetBitmap(context, "customfilters/huangqingzi.png"), loadSkinToneLut(context));
            }
            case BEAUTYCAM_FILTER_LUT_HuiPiSe:
            {

                // HuiPiSe, HuiLanZong and BaoFengSha read filter0026, filter0028 and filter0029
                // while ZhongXingHuang reads filter0027, so asset numbers do not follow
                // declaration order.
                return new LookupFilter(
                        loadAssetBitmap(context, "customfilters/filter0026.png"), loadSkinToneLut(context));

            }
            case BEAUTYCAM_FILTER_LUT_HuiLanZong:
            {

                return new LookupFilter(
                        loadAssetBitmap(context, "customfilters/filter0028.png"), loadSkinToneLut(context));

            }
            case BEAUTYCAM_FILTER_LUT_BaoFengSha:
            {

                return new LookupFilter(
                        loadAssetBitmap(context, "customfilters/filter0029.png"), loadSkinToneLut(context));

            }
            case BEAUTYCAM_FILTER_LUT_WuMingXi:
            {

                return new LookupFilter(
                        loadAssetBitmap(context, "customfilters/wumingxi.png"), loadSkinToneLut(context));

            }
            case BEAUTYCAM_FILTER_LUT_HappyTogether:
            {
                // HappyTogether, Blooming, BlueMoon, Champagne, Dramatic and Lonely read
                // filter0005, 0014, 0003, 0011, 0004 and 0007; the numbers bear no relation to
                // their order in the enum.
                return new LookupFilter(
                        loadAssetBitmap(context, "customfilters/filter0005.png"), loadSkinToneLut(context));

            }
            case BEAUTYCAM_FILTER_LUT_Blooming:
            {

                return new LookupFilter(
                        loadAssetBitmap(context, "customfilters/filter0014.png"), loadSkinToneLut(context));

            }
            case BEAUTYCAM_FILTER_LUT_BlueMoon:
            {

                return new LookupFilter(
                        loadAssetBitmap(context, "customfilters/filter0003.png"), loadSkinToneLut(context));

            }
            case BEAUTYCAM_FILTER_LUT_Champagne:
            {

                return new LookupFilter(
                        loadAssetBitmap(context, "customfilters/filter0011.png"), loadSkinToneLut(context));

            }
            // Chaplin is handled here although it is declared last in its group; the order of
            // cases in the switch does not need to follow declaration order.
            case BEAUTYCAM_FILTER_LUT_Chaplin:
            {

                return new LookupFilter(
                        loadAssetBitmap(context, "customfilters/filter0024.png"), loadSkinToneLut(context));

            }
            case BEAUTYCAM_FILTER_LUT_Dramatic:
            {

                return new LookupFilter(
                        loadAssetBitmap(context, "customfilters/filter0004.png"), loadSkinToneLut(context));

            }

            case BEAUTYCAM_FILTER_LUT_Lonely:
            {

                return new LookupFilter(
                        loadAssetBitmap(context, "customfilters/filter0007.png"), loadSkinToneLut(context));

            }

            case BEAUTYCAM_FILTER_LUT_MoonRise:
            {

                return new LookupFilter(
                        loadAssetBitmap(context, "customfilters/moonrise.png"), loadSkinToneLut(context));

            }

            case BEAUTYCAM_FILTER_LUT_Paparazzi:
            {

                return new LookupFilter(
                        loadAssetBitmap(context, "customfilters/filter0031.png"), loadSkinToneLut(context));
            }
            case BEAUTYCAM_FILTER_LUT_Smokey:
            {

                return new LookupFilter(
                        loadAssetBitmap(context, "customfilters/filter0030.png"), loadSkinToneLut(context));

            }
            // LIANGBAI begins the run declared between LUT_BEGIN and LUT_END, built with the same
            // two-bitmap LookupFilter form as the named lookups above.
            case BEAUTYCAM_FILTER_LUT_LIANGBAI:
            {
                return new LookupFilter(
                        loadAssetBitmap(context, "customfilters/00_lb.png"), loadSkinToneLut(context));
            }

            case BEAUTYCAM_FILTER_LUT_MENGLONG:
            {


                return new LookupFilter(
                        loadAssetBitmap(context, "customfilters/filter0009.png"), loadSkinToneLut(context));
            }

            case BEAUTYCAM_FILTER_LUT_TIANMI:
            {


                return new LookupFilter(
                        loadAssetBitmap(context, "customfilters/filter0001.png"), loadSkinToneLut(context));
            }
            // This case and XIAOQINGXIN's have no braces; they work without them because the
            // return ends the case, and any statement placed after that return would not compile
            // as unreachable.
            case BEAUTYCAM_FILTER_LUT_HEIBAI:
                return new LookupFilter(
                        loadAssetBitmap(context, "customfilters/filter0025.png"), loadSkinToneLut(context));
            case BEAUTYCAM_FILTER_LUT_ABAO:

            {

                // ABAO and ABAO_LIBRA read filter0002 and filter0019, while ABAO_EARTH and
                // ABAO_FAIR read Earth.png and Fair.png.
                return new LookupFilter(
                        loadAssetBitmap(context, "customfilters/filter0002.png"), loadSkinToneLut(context));
            }
            case BEAUTYCAM_FILTER_LUT_ABAO_EARTH:

            {

                return new LookupFilter(
                        loadAssetBitmap(context, "customfilters/Earth.png"), loadSkinToneLut(context));
            }
            case BEAUTYCAM_FILTER_LUT_ABAO_FAIR:

            {

                return new LookupFilter(
                        loadAssetBitmap(context, "customfilters/Fair.png"), loadSkinToneLut(context));
            }
            case BEAUTYCAM_FILTER_LUT_ABAO_LIBRA:

            {

                return new LookupFilter(
                        loadAssetBitmap(context, "customfilters/filter0019.png"), loadSkinToneLut(context));
            }

            case BEAUTYCAM_FILTER_LUT_XIARI:

            {

                // XIARI and Angel read filter_3.png and filter_4.png, the underscore-numbered
                // assets, unlike the four-digit filter00NN names used by most branches here.
                return new LookupFilter(
                        loadAssetBitmap(context, "customfilters/filter_3.png"), loadSkinToneLut(context));
            }

            case BEAUTYCAM_FILTER_LUT_QINGXIN:

            {

                return new LookupFilter(
                        loadAssetBitmap(context, "customfilters/filter0022.png"), loadSkinToneLut(context));
            }

            case BEAUTYCAM_FILTER_LUT_QINGSHUANG:

            {

                // filter0021.png is also the base lookup image of every LIGHT branch; here it is
                // combined with the skin-tone table instead of a blend texture.
                return new LookupFilter(
                        loadAssetBitmap(context, "customfilters/filter0021.png"), loadSkinToneLut(context));
            }

            case BEAUTYCAM_FILTER_LUT_LIANGLI:

            {

                return new LookupFilter(
                        loadAssetBitmap(context, "customfilters/04_rg.png"), loadSkinToneLut(context));
            }
            case BEAUTYCAM_FILTER_LUT_XIAOQINGXIN:
                return new LookupFilter(
                        loadAssetBitmap(context, "customfilters/filter0020.png"), loadSkinToneLut(context));

            case BEAUTYCAM_FILTER_LUT_LUANFENG:

            {

                return new LookupFilter(
                        loadAssetBitmap(context, "customfilters/filter0006.png"), loadSkinToneLut(context));
            }
            case BEAUTYCAM_FILTER_LUT_JINGMI:

            {
                return new LookupFilter(
                        loadAssetBitmap(context, "customfilters/filter0010.png"), loadSkinToneLut(context));
            }


            case BBEAUTYCAM_FILTER_LUT_UNA:
            {
                return new LookupFilter(
                        loadAssetBitmap(context, "customfilters/filter0023.png"), loadSkinToneLut(context));
            }

            case BEAUTYCAM_FILTER_LUT_TEST_01:

            {
                // The six TEST branches read filter0013, filter0018, lookup_test03, filter0015,
                // filter0016 and filter0017, in that order.
                return new LookupFilter(
                        loadAssetBitmap(context, "customfilters/filter0013.png"), loadSkinToneLut(context));
            }
            case BEAUTYCAM_FILTER_LUT_TEST_02:
            {
                return new LookupFilter(
                        loadAssetBitmap(context, "customfilters/filter0018.png"), loadSkinToneLut(context));
            }
            case BEAUTYCAM_FILTER_LUT_TEST_03:
            {
                return new LookupFilter(
                        loadAssetBitmap(context, "customfilters/lookup_test03.png"), loadSkinToneLut(context));
            }

            case BEAUTYCAM_FILTER_LUT_TEST_04: {
                return new LookupFilter(
                        loadAssetBitmap(context, "customfilters/filter0015.png"), loadSkinToneLut(context));
            }
            case BEAUTYCAM_FILTER_LUT_TEST_05: {
                return new LookupFilter(
                        loadAssetBitmap(context, "customfilters/filter0016.png"), loadSkinToneLut(context));
            }
            case BEAUTYCAM_FILTER_LUT_TEST_06: {
                return new LookupFilter(
                        loadAssetBitmap(context, "customfilters/filter0017.png"), loadSkinToneLut(context));
            }

            case BEAUTYCAM_FILTER_LUT_DREAM:

            {
                return new LookupFilter(
                        loadAssetBitmap(context, "customfilters/filter0008.png"), loadSkinToneLut(context));
            }
            case BEAUTYCAM_FILTER_LUT_ROSY:

            {
                return new LookupFilter(
                        loadAssetBitmap(context, "customfilters/filter0012.png"), loadSkinToneLut(context));
            }

            case BEAUTYCAM_FILTER_LUT_Angel:

            {
                return new LookupFilter(
                        loadAssetBitmap(context, "customfilters/filter_4.png"), loadSkinToneLut(context));

            }

            case BEAUTYCAM_FILTER_LUT_Gorgeous:

            {
                // The only lookup branch that reads from the curveMapping asset folder instead of
                // customfilters.
                return new LookupFilter(loadAssetBitmap(context, "curveMapping/lookup_brannan.png"),
                        loadSkinToneLut(context));
            }

            case BEAUTYCAM_FILTER_LUT_HK: {
                // HK, PINK and TOKYO read HK_1.png, Pink_1.png and tokyo.png, each paired with the
                // skin-tone table.
                return new LookupFilter(loadAssetBitmap(context, "customfilters/HK_1.png"),
                        loadSkinToneLut(context));
            }
            case BEAUTYCAM_FILTER_LUT_PINK: {
                return new LookupFilter(loadAssetBitmap(context, "customfilters/Pink_1.png"),
                        loadSkinToneLut(context));
            }
            case BEAUTYCAM_FILTER_LUT_TOKYO: {
                // tokyo.png is also read by ENSTYLE_FILTER_PINK4, which passes null instead of the
                // skin-tone table, so the two filters differ only in that second argument.
                return new LookupFilter(loadAssetBitmap(context, "customfilters/tokyo.png"),
                        loadSkinToneLut(context));
            }
            case BEAUTYCAM_FILTER_LUT_B612_01: {
                return new LookupFilter(loadAssetBitmap(context, "customfilters/B612_10001.png"),
                        loadSkinToneLut(context));
            }
            case BEAUTYCAM_FILTER_LUT_B612_02: {
                return new LookupFilter(loadAssetBitmap(context, "customfilters/B612_10002.png"),
                        loadSkinToneLut(context));
            }
            case BEAUTYCAM_FILTER_LUT_B612_03: {
                return new LookupFilter(loadAssetBitmap(context, "customfilters/B612_10003.png"),
                        loadSkinToneLut(context));
            }
            case BEAUTYCAM_FILTER_LUT_B612_04: {
                return new LookupFilter(loadAssetBitmap(context, "customfilters/B612_10004.png"),
                        loadSkinToneLut(context));
            }
            case BEAUTYCAM_FILTER_LUT_B612_05: {
                return new LookupFilter(loadAssetBitmap(context, "customfilters/B612_10005.png"),
                        loadSkinToneLut(context));
            }
            case BEAUTYCAM_FILTER_LUT_B612_06: {
                // Reuses the image of the _01 branch; _07 to _10 below likewise repeat the images
                // of _02 to _05.
                return new LookupFilter(loadAssetBitmap(context, "customfilters/B612_10001.png"),
                        loadSkinToneLut(context));
            }
            case BEAUTYCAM_FILTER_LUT_B612_07: {
                return new LookupFilter(loadAssetBitmap(context, "customfilters/B612_10002.png"),
                        loadSkinToneLut(context));
            }
            case BEAUTYCAM_FILTER_LUT_B612_08: {
                return new LookupFilter(loadAssetBitmap(context, "customfilters/B612_10003.png"),
                        loadSkinToneLut(context));
            }
            case BEAUTYCAM_FILTER_LUT_B612_09: {
                return new LookupFilter(loadAssetBitmap(context, "customfilters/B612_10004.png"),
                        loadSkinToneLut(context));
            }
            case BEAUTYCAM_FILTER_LUT_B612_10: {
                return new LookupFilter(loadAssetBitmap(context, "customfilters/B612_10005.png"),
                        loadSkinToneLut(context));
            }

            case BEAUTYCAM_FILTER_LUT_NEW_0: {
                // The LUT_NEW assets start with a hyphen and use the bare number, so LUT_NEW_7
                // reads -lookup-7.png.
                return new LookupFilter(loadAssetBitmap(context, "customfilters/-lookup-0.png"),
                        loadSkinToneLut(context));
            }
            case BEAUTYCAM_FILTER_LUT_NEW_1: {
                return new LookupFilter(loadAssetBitmap(context, "customfilters/-lookup-1.png"),
                        loadSkinToneLut(context));
            }
            case BEAUTYCAM_FILTER_LUT_NEW_2: {
                return new LookupFilter(loadAssetBitmap(context, "customfilters/-lookup-2.png"),
                        loadSkinToneLut(context));
            }
            case BEAUTYCAM_FILTER_LUT_NEW_3: {
                return new LookupFilter(loadAssetBitmap(context, "customfilters/-lookup-3.png"),
                        loadSkinToneLut(context));
            }
            case BEAUTYCAM_FILTER_LUT_NEW_4: {
                return new LookupFilter(loadAssetBitmap(context, "customfilters/-lookup-4.png"),
                        loadSkinToneLut(context));
            }
            case BEAUTYCAM_FILTER_LUT_NEW_5: {
                return new LookupFilter(loadAssetBitmap(context, "customfilters/-lookup-5.png"),
                        loadSkinToneLut(context));
            }
            case BEAUTYCAM_FILTER_LUT_NEW_6: {
                return new LookupFilter(loadAssetBitmap(context, "customfilters/-lookup-6.png"),
                        loadSkinToneLut(context));
            }
            case BEAUTYCAM_FILTER_LUT_NEW_7: {
                return new LookupFilter(loadAssetBitmap(context, "customfilters/-lookup-7.png"),
                        loadSkinToneLut(context));
            }
            case BEAUTYCAM_FILTER_LUT_NEW_8: {
                return new LookupFilter(loadAssetBitmap(context, "customfilters/-lookup-8.png"),
                        loadSkinToneLut(context));
            }
            case BEAUTYCAM_FILTER_LUT_NEW_9: {
                return new LookupFilter(loadAssetBitmap(context, "customfilters/-lookup-9.png"),
                        loadSkinToneLut(context));
            }
            case BEAUTYCAM_FILTER_LUT_NEW_10: {
                return new LookupFilter(loadAssetBitmap(context, "customfilters/-lookup-10.png"),
                        loadSkinToneLut(context));
            }
            case BEAUTYCAM_FILTER_LUT_NEW_11: {
                return new LookupFilter(loadAssetBitmap(context, "customfilters/-lookup-11.png"),
                        loadSkinToneLut(context));
            }
            case BEAUTYCAM_FILTER_LUT_NEW_12: {
                return new LookupFilter(loadAssetBitmap(context, "customfilters/-lookup-12.png"),
                        loadSkinToneLut(context));
            }

            case BEAUTYCAM_FILTER_LUT_NEW_WHITE1: {
                // The white variants read -lookup-white1.png to -lookup-white3.png with the
                // skin-tone table.
                return new LookupFilter(loadAssetBitmap(context, "customfilters/-lookup-white1.png"),
                        loadSkinToneLut(context));
            }

            case BEAUTYCAM_FILTER_LUT_NEW_WHITE2: {
                return new LookupFilter(loadAssetBitmap(context, "customfilters/-lookup-white2.png"),
                        loadSkinToneLut(context));
            }

            case BEAUTYCAM_FILTER_LUT_NEW_WHITE3: {
                return new LookupFilter(loadAssetBitmap(context, "customfilters/-lookup-white3.png"),
                        loadSkinToneLut(context));
            }

            case BEAUTYCAM_FILTER_VIGNETEE_GAUSSIANBLUR: {
                // If the vignette image fails to load, the constructor receives null; the enable
                // flag and strength 1.0 are applied either way.
                VignetteBlurFilter filter = new VignetteBlurFilter(loadAssetBitmap(context, "customfilters/instagram_vignette1.jpg"));
                filter.setVignetteEnabled(true);
                filter.setStrength(1.0f);
                return filter;
            }

            case BEAUTYCAM_FILTER_LOOKUP_0: {
                // The older lookup assets have no hyphen: LOOKUP_7 reads lookup7.png, and the
                // white ones use an underscore, so WHITE2 reads lookup_white2.png.
                return new LookupFilter(loadAssetBitmap(context, "customfilters/lookup0.png"),
                        loadSkinToneLut(context));
            }
            case BEAUTYCAM_FILTER_LOOKUP_1: {
                return new LookupFilter(loadAssetBitmap(context, "customfilters/lookup1.png"),
                        loadSkinToneLut(context));
            }
            case BEAUTYCAM_FILTER_LOOKUP_2: {
                return new LookupFilter(loadAssetBitmap(context, "customfilters/lookup2.png"),
                        loadSkinToneLut(context));
            }
            case BEAUTYCAM_FILTER_LOOKUP_3: {
                return new LookupFilter(loadAssetBitmap(context, "customfilters/lookup3.png"),
                        loadSkinToneLut(context));
            }
            case BEAUTYCAM_FILTER_LOOKUP_4: {
                return new LookupFilter(loadAssetBitmap(context, "customfilters/lookup4.png"),
                        loadSkinToneLut(context));
            }
            case BEAUTYCAM_FILTER_LOOKUP_5: {
                return new LookupFilter(loadAssetBitmap(context, "customfilters/lookup5.png"),
                        loadSkinToneLut(context));
            }
            case BEAUTYCAM_FILTER_LOOKUP_6: {
                return new LookupFilter(loadAssetBitmap(context, "customfilters/lookup6.png"),
                        loadSkinToneLut(context));
            }
            case BEAUTYCAM_FILTER_LOOKUP_7: {
                return new LookupFilter(loadAssetBitmap(context, "customfilters/lookup7.png"),
                        loadSkinToneLut(context));
            }
            case BEAUTYCAM_FILTER_LOOKUP_8: {
                return new LookupFilter(loadAssetBitmap(context, "customfilters/lookup8.png"),
                        loadSkinToneLut(context));
            }
            case BEAUTYCAM_FILTER_LOOKUP_9: {
                return new LookupFilter(loadAssetBitmap(context, "customfilters/lookup9.png"),
                        loadSkinToneLut(context));
            }
            case BEAUTYCAM_FILTER_LOOKUP_10: {
                return new LookupFilter(loadAssetBitmap(context, "customfilters/lookup10.png"),
                        loadSkinToneLut(context));
            }
            case BEAUTYCAM_FILTER_LOOKUP_11: {
                return new LookupFilter(loadAssetBitmap(context, "customfilters/lookup11.png"),
                        loadSkinToneLut(context));
            }
            case BEAUTYCAM_FILTER_LOOKUP_12: {
                return new LookupFilter(loadAssetBitmap(context, "customfilters/lookup12.png"),
                        loadSkinToneLut(context));
            }
            case BEAUTYCAM_FILTER_LOOKUP_WHITE1: {
                return new LookupFilter(loadAssetBitmap(context, "customfilters/lookup_white1.png"),
                        loadSkinToneLut(context));
            }
            case BEAUTYCAM_FILTER_LOOKUP_WHITE2: {
                return new LookupFilter(loadAssetBitmap(context, "customfilters/lookup_white2.png"),
                        loadSkinToneLut(context));
            }
            case BEAUTYCAM_FILTER_LOOKUP_WHITE3: {
                return new LookupFilter(loadAssetBitmap(context, "customfilters/lookup_white3.png"),
                        loadSkinToneLut(context));
            }

            case BEAUTYCAM_FILTER_PIP_LOVE_0: {
                // Every FIXSIZE branch passes 1.0f to the constructor, then calls setFrames with
                // the frame image, its full 612-by-612 rectangle, the mask image and a second,
                // smaller rectangle, and finally calls prepare().
                PipFrameFilter filter = new PipFrameFilter(1.0f);
                // Rect arguments are left, top, right, bottom, so Rect(74, 124, 516, 502) covers
                // 442 by 378 pixels of the 612-pixel frame.
                filter.setFrames(loadAssetBitmap(context, "pipFrame/love/love0/love0.png"), new Rect(0, 0, 612, 612),
                        loadAssetBitmap(context, "pipFrame/love/love0/love0_mask.png"), new Rect(74, 124, 516, 502));
                // prepare() comes after setFrames has supplied both bitmaps and both rectangles,
                // the order every FIXSIZE branch follows.
                filter.prepare();
                return filter;
            }

            case BEAUTYCAM_FILTER_PIP_LOVE_1: {
                PipFrameFilter filter = new PipFrameFilter(1.0f);
                // Every LOVE branch reads love/loveN/loveN.png and loveN_mask.png, so the folder
                // and file numbers match the constant, here 1.
                filter.setFrames(loadAssetBitmap(context, "pipFrame/love/love1/love1.png"), new Rect(0, 0, 612, 612),
                        loadAssetBitmap(context, "pipFrame/love/love1/love1_mask.png"), new Rect(61, 152, 541, 528));
                filter.prepare();
                return filter;
            }
            case BEAUTYCAM_FILTER_PIP_LOVE_2: {
                PipFrameFilter filter = new PipFrameFilter(1.0f);
                filter.setFrames(loadAssetBitmap(context, "pipFrame/love/love2/love2.png"), new Rect(0, 0, 612, 612),
                        loadAssetBitmap(context, "pipFrame/love/love2/love2_mask.png"), new Rect(155, 88, 532, 561));
                filter.prepare();
                return filter;
            }
            case BEAUTYCAM_FILTER_PIP_LOVE_3: {
                PipFrameFilter filter = new PipFrameFilter(1.0f);
                filter.setFrames(loadAssetBitmap(context, "pipFrame/love/love3/love3.png"), new Rect(0, 0, 612, 612),
                        loadAssetBitmap(context, "pipFrame/love/love3/love3_mask.png"), new Rect(92, 30, 478, 516));
                filter.prepare();
                return filter;
            }
            case BEAUTYCAM_FILTER_PIP_LOVE_4: {
                PipFrameFilter filter = new PipFrameFilter(1.0f);
                filter.setFrames(loadAssetBitmap(context, "pipFrame/love/love4/love4.png"), new Rect(0, 0, 612, 612),
                        loadAssetBitmap(context, "pipFrame/love/love4/love4_mask.png"), new Rect(116, 158, 489, 521));
                filter.prepare();
                return filter;
            }
            case BEAUTYCAM_FILTER_PIP_LOVE_5: {
                PipFrameFilter filter = new PipFrameFilter(1.0f);
                // Rect(147, 0, 610, 461) starts at the frame's top edge and is 463 wide by 461
                // high.
                filter.setFrames(loadAssetBitmap(context, "pipFrame/love/love5/love5.png"), new Rect(0, 0, 612, 612),
                        loadAssetBitmap(context, "pipFrame/love/love5/love5_mask.png"), new Rect(147, 0, 610, 461));
                filter.prepare();
                return filter;
            }
            case BEAUTYCAM_FILTER_PIP_LOVE_6: {
                PipFrameFilter filter = new PipFrameFilter(1.0f);
                // Rect(226, 72, 557, 349) is 331 wide by 277 high, wider than tall.
                filter.setFrames(loadAssetBitmap(context, "pipFrame/love/love6/love6.png"), new Rect(0, 0, 612, 612),
                        loadAssetBitmap(context, "pipFrame/love/love6/love6_mask.png"), new Rect(226, 72, 557, 349));
                filter.prepare();
                return filter;
            }
            case BEAUTYCAM_FILTER_PIP_LOVE_7: {
                PipFrameFilter filter = new PipFrameFilter(1.0f);
                filter.setFrames(loadAssetBitmap(context, "pipFrame/love/love7/love7.png"), new Rect(0, 0, 612, 612),
                        loadAssetBitmap(context, "pipFrame/love/love7/love7_mask.png"), new Rect(117, 113, 606, 532));
                filter.prepare();
                return filter;
            }
            case BEAUTYCAM_FILTER_PIP_LOVE_8: {
                PipFrameFilter filter = new PipFrameFilter(1.0f);
                filter.setFrames(loadAssetBitmap(context, "pipFrame/love/love8/love8.png"), new Rect(0, 0, 612, 612),
                        loadAssetBitmap(context, "pipFrame/love/love8/love8_mask.png"), new Rect(77, 40, 457, 414));
                filter.prepare();
                return filter;
            }
            case BEAUTYCAM_FILTER_PIP_LOVE_9: {
                PipFrameFilter filter = new PipFrameFilter(1.0f);
                filter.setFrames(loadAssetBitmap(context, "pipFrame/love/love9/love9.png"), new Rect(0, 0, 612, 612),
                        loadAssetBitmap(context, "pipFrame/love/love9/love9_mask.png"), new Rect(41, 96, 578, 542));
                filter.prepare();
                return filter;
            }
            case BEAUTYCAM_FILTER_PIP_LOVE_10: {
                PipFrameFilter filter = new PipFrameFilter(1.0f);
                filter.setFrames(loadAssetBitmap(context, "pipFrame/love/love10/love10.png"), new Rect(0, 0, 612, 612),
                        loadAssetBitmap(context, "pipFrame/love/love10/love10_mask.png"), new Rect(119, 208, 450, 567));
                filter.prepare();
                return filter;
            }
            case BEAUTYCAM_FILTER_PIP_LOVE_11: {
                PipFrameFilter filter = new PipFrameFilter(1.0f);
                filter.setFrames(loadAssetBitmap(context, "pipFrame/love/love11/love11.png"), new Rect(0, 0, 612, 612),
                        loadAssetBitmap(context, "pipFrame/love/love11/love11_mask.png"), new Rect(44, 75, 507, 593));
                filter.prepare();
                return filter;
            }
            case BEAUTYCAM_FILTER_PIP_LOVE_12: {
                PipFrameFilter filter = new PipFrameFilter(1.0f);
                filter.setFrames(loadAssetBitmap(context, "pipFrame/love/love12/love12.png"), new Rect(0, 0, 612, 612),
                        loadAssetBitmap(context, "pipFrame/love/love12/love12_mask.png"), new Rect(64, 89, 578, 523));
                filter.prepare();

                return filter;
            }
            case BEAUTYCAM_FILTER_PIP_LOVE_13: {
                PipFrameFilter filter = new PipFrameFilter(1.0f);
                filter.setFrames(loadAssetBitmap(context, "pipFrame/love/love13/love13.png"), new Rect(0, 0, 612, 612),
                        loadAssetBitmap(context, "pipFrame/love/love13/love13_mask.png"), new Rect(153, 107, 463, 415));
                filter.prepare();

                return filter;
            }
            case BEAUTYCAM_FILTER_PIP_FASHION_0: {
                PipFrameFilter filter = new PipFrameFilter(1.0f);
                // The FASHION and FUNNY series reuse the same file names, fashion.png and
                // funny.png and their _mask files, and are told apart only by their numbered
                // folders.
                filter.setFrames(loadAssetBitmap(context, "pipFrame/fashion/fashion0/fashion.png"), new Rect(0, 0, 612, 612),
                        loadAssetBitmap(context, "pipFrame/fashion/fashion0/fashion_mask.png"), new Rect(205, 0, 612, 609));

                filter.prepare();
                return filter;
            }

            case BEAUTYCAM_FILTER_PIP_FASHION_1: {
                PipFrameFilter filter = new PipFrameFilter(1.0f);
                filter.setFrames(loadAssetBitmap(context, "pipFrame/fashion/fashion1/fashion.png"), new Rect(0, 0, 612, 612),
                        loadAssetBitmap(context, "pipFrame/fashion/fashion1/fashion_mask.png"), new Rect(59, 125, 505, 454));
                filter.prepare();
                return filter;
            }
            case BEAUTYCAM_FILTER_PIP_FASHION_2: {
                PipFrameFilter filter = new PipFrameFilter(1.0f);
                filter.setFrames(loadAssetBitmap(context, "pipFrame/fashion/fashion2/fashion.png"), new Rect(0, 0, 612, 612),
                        loadAssetBitmap(context, "pipFrame/fashion/fashion2/fashion_mask.png"), new Rect(33, 159, 584, 437));
                filter.prepare();
                return filter;
            }
            case BEAUTYCAM_FILTER_PIP_FASHION_3: {
                PipFrameFilter filter = new PipFrameFilter(1.0f);
                filter.setFrames(loadAssetBitmap(context, "pipFrame/fashion/fashion3/fashion.png"), new Rect(0, 0, 612, 612),
                        loadAssetBitmap(context, "pipFrame/fashion/fashion3/fashion_mask.png"), new Rect(148, 49, 596, 480));
                filter.prepare();
                return filter;
            }
            case BEAUTYCAM_FILTER_PIP_FASHION_4: {
                PipFrameFilter filter = new PipFrameFilter(1.0f);
                filter.setFrames(loadAssetBitmap(context, "pipFrame/fashion/fashion4/fashion.png"), new Rect(0, 0, 612, 612),
                        loadAssetBitmap(context, "pipFrame/fashion/fashion4/fashion_mask.png"), new Rect(93, 44, 499, 447));
                filter.prepare();
                return filter;
            }
            case BEAUTYCAM_FILTER_PIP_FASHION_5: {
                PipFrameFilter filter = new PipFrameFilter(1.0f);
                filter.setFrames(loadAssetBitmap(context, "pipFrame/fashion/fashion5/fashion.png"), new Rect(0, 0, 612, 612),
                        loadAssetBitmap(context, "pipFrame/fashion/fashion5/fashion_mask.png"), new Rect(90, 61, 451, 541));
                filter.prepare();
                return filter;
            }
            case BEAUTYCAM_FILTER_PIP_FASHION_6: {
                PipFrameFilter filter = new PipFrameFilter(1.0f);
                filter.setFrames(loadAssetBitmap(context, "pipFrame/fashion/fashion6/fashion.png"), new Rect(0, 0, 612, 612),
                        loadAssetBitmap(context, "pipFrame/fashion/fashion6/fashion_mask.png"), new Rect(40, 48, 525, 489));
                filter.prepare();
                return filter;
            }
            case BEAUTYCAM_FILTER_PIP_FASHION_7: {
                PipFrameFilter filter = new PipFrameFilter(1.0f);
                filter.setFrames(loadAssetBitmap(context, "pipFrame/fashion/fashion7/fashion.png"), new Rect(0, 0, 612, 612),
                        loadAssetBitmap(context, "pipFrame/fashion/fashion7/fashion_mask.png"), new Rect(92, 0, 613, 377));
                filter.prepare();
                return filter;
            }
            case BEAUTYCAM_FILTER_PIP_FASHION_8: {
                PipFrameFilter filter = new PipFrameFilter(1.0f);
                // Rect(0, 0, 410, 612) starts at the frame's corner and spans its full height at
                // 410 wide.
                filter.setFrames(loadAssetBitmap(context, "pipFrame/fashion/fashion8/fashion.png"), new Rect(0, 0, 612, 612),
                        loadAssetBitmap(context, "pipFrame/fashion/fashion8/fashion_mask.png"), new Rect(0, 0, 410, 612));
                filter.prepare();
                return filter;
            }
            case BEAUTYCAM_FILTER_PIP_FASHION_9: {
                PipFrameFilter filter = new PipFrameFilter(1.0f);
                filter.setFrames(loadAssetBitmap(context, "pipFrame/fashion/fashion9/fashion.png"), new Rect(0, 0, 612, 612),
                        loadAssetBitmap(context, "pipFrame/fashion/fashion9/fashion_mask.png"), new Rect(97, 160, 448, 579));
                filter.prepare();
                return filter;
            }
            case BEAUTYCAM_FILTER_PIP_FASHION_10: {
                PipFrameFilter filter = new PipFrameFilter(1.0f);
                // Rect(113, 0, 533, 612) spans the full frame height at 420 wide.
                filter.setFrames(loadAssetBitmap(context, "pipFrame/fashion/fashion10/fashion.png"), new Rect(0, 0, 612, 612),
                        loadAssetBitmap(context, "pipFrame/fashion/fashion10/fashion_mask.png"), new Rect(113, 0, 533, 612));
                filter.prepare();
                return filter;
            }
            case BEAUTYCAM_FILTER_PIP_FASHION_12: {
                PipFrameFilter filter = new PipFrameFilter(1.0f);
                filter.setFrames(loadAssetBitmap(context, "pipFrame/fashion/fashion12/fashion.png"), new Rect(0, 0, 612, 612),
                        loadAssetBitmap(context, "pipFrame/fashion/fashion12/fashion_mask.png"), new Rect(64, 76, 546, 551));
                filter.prepare();
                return filter;
            }
            case BEAUTYCAM_FILTER_PIP_FUNNY_1: {
                PipFrameFilter filter = new PipFrameFilter(1.0f);
                filter.setFrames(loadAssetBitmap(context, "pipFrame/funny/funny1/funny.png"), new Rect(0, 0, 612, 612),
                        loadAssetBitmap(context, "pipFrame/funny/funny1/funny_mask.png"), new Rect(27, 132, 386, 452));
                filter.prepare();
                return filter;
            }
            case BEAUTYCAM_FILTER_PIP_FUNNY_2: {
                PipFrameFilter filter = new PipFrameFilter(1.0f);
                // Rect(92, 93, 478, 479) is 386 by 386, a square; FUNNY_4 and FUNNY_8 below are
                // square too, at 331 and 284 pixels.
                filter.setFrames(loadAssetBitmap(context, "pipFrame/funny/funny2/funny.png"), new Rect(0, 0, 612, 612),
                        loadAssetBitmap(context, "pipFrame/funny/funny2/funny_mask.png"), new Rect(92, 93, 478, 479));
                filter.prepare();
                return filter;
            }
            case BEAUTYCAM_FILTER_PIP_FUNNY_3: {
                PipFrameFilter filter = new PipFrameFilter(1.0f);
                // Rect(37, 121, 572, 612) reaches the bottom edge of the frame and is 535 wide by
                // 491 high.
                filter.setFrames(loadAssetBitmap(context, "pipFrame/funny/funny3/funny.png"), new Rect(0, 0, 612, 612),
                        loadAssetBitmap(context, "pipFrame/funny/funny3/funny_mask.png"), new Rect(37, 121, 572, 612));
                filter.prepare();
                return filter;
            }
            case BEAUTYCAM_FILTER_PIP_FUNNY_4: {
                PipFrameFilter filter = new PipFrameFilter(1.0f);
                filter.setFrames(loadAssetBitmap(context, "pipFrame/funny/funny4/funny.png"), new Rect(0, 0, 612, 612),
                        loadAssetBitmap(context, "pipFrame/funny/funny4/funny_mask.png"), new Rect(123, 146, 454, 477));
                filter.prepare();
                return filter;
            }
            case BEAUTYCAM_FILTER_PIP_FUNNY_5: {
                PipFrameFilter filter = new PipFrameFilter(1.0f);
                filter.setFrames(loadAssetBitmap(context, "pipFrame/funny/funny5/funny.png"), new Rect(0, 0, 612, 612),
                        loadAssetBitmap(context, "pipFrame/funny/funny5/funny_mask.png"), new Rect(117, 58, 524, 465));
                filter.prepare();
                return filter;
            }
            case BEAUTYCAM_FILTER_PIP_FUNNY_6: {
                PipFrameFilter filter = new PipFrameFilter(1.0f);
                filter.setFrames(loadAssetBitmap(context, "pipFrame/funny/funny6/funny.png"), new Rect(0, 0, 612, 612),
                        loadAssetBitmap(context, "pipFrame/funny/funny6/funny_mask.png"), new Rect(152, 153, 389, 500));
                filter.prepare();
                return filter;
            }
            case BEAUTYCAM_FILTER_PIP_FUNNY_7: {
                PipFrameFilter filter = new PipFrameFilter(1.0f);
                filter.setFrames(loadAssetBitmap(context, "pipFrame/funny/funny7/funny.png"), new Rect(0, 0, 612, 612),
                        loadAssetBitmap(context, "pipFrame/funny/funny7/funny_mask.png"), new Rect(154, 158, 587, 586));
                filter.prepare();
                return filter;
            }
            case BEAUTYCAM_FILTER_PIP_FUNNY_8: {
                PipFrameFilter filter = new PipFrameFilter(1.0f);
                filter.setFrames(loadAssetBitmap(context, "pipFrame/funny/funny8/funny.png"), new Rect(0, 0, 612, 612),
                        loadAssetBitmap(context, "pipFrame/funny/funny8/funny_mask.png"), new Rect(163, 187, 447, 471));
                filter.prepare();
                return filter;
            }
            case BEAUTYCAM_FILTER_PIP_FUNNY_9: {
                PipFrameFilter filter = new PipFrameFilter(1.0f);
                filter.setFrames(loadAssetBitmap(context, "pipFrame/funny/funny9/funny.png"), new Rect(0, 0, 612, 612),
                        loadAssetBitmap(context, "pipFrame/funny/funny9/funny_mask.png"), new Rect(175, 122, 470, 514));
                filter.prepare();
                return filter;
            }
            case BEAUTYCAM_FILTER_PIP_FUNNY_10: {
                PipFrameFilter filter = new PipFrameFilter(1.0f);
                filter.setFrames(loadAssetBitmap(context, "pipFrame/funny/funny10/funny.png"), new Rect(0, 0, 612, 612),
                        loadAssetBitmap(context, "pipFrame/funny/funny10/funny_mask.png"), new Rect(120, 88, 487, 498));
                filter.prepare();
                return filter;
            }
            case BEAUTYCAM_FILTER_PIP_FUNNY_11: {
                PipFrameFilter filter = new PipFrameFilter(1.0f);
                filter.setFrames(loadAssetBitmap(context, "pipFrame/funny/funny11/funny.png"), new Rect(0, 0, 612, 612),
                        loadAssetBitmap(context, "pipFrame/funny/funny11/funny_mask.png"), new Rect(60, 119, 529, 472));
                filter.prepare();
                return filter;
            }

            case BEAUTYCAM_FILTER_PIPCAMERA_TEST: {
                PipFrameFilter filter = new PipFrameFilter(1.0f);
                // Frame and mask come straight from the pipFrame folder rather than a numbered
                // subfolder; the second rectangle spans 276 by 582.
                filter.setFrames(loadAssetBitmap(context, "pipFrame/bottle.png"), new Rect(0, 0, 612, 612),
                        loadAssetBitmap(context, "pipFrame/bottle_mask.png"), new Rect(59, 30, 335, 612));
                return filter;
            }
            case ENSTYLE_FILTER_PINK1: {
                // From here to the last LILY branch LookupFilter gets null as its second argument,
                // so these branches never call loadSkinToneLut and read no external file.
                return new LookupFilter(loadAssetBitmap(context, "customfilters/pink_filter.png"), null);
            }
            case ENSTYLE_FILTER_PINK2: {
                return new LookupFilter(loadAssetBitmap(context, "customfilters/pink2.png"), null);
            }
            case ENSTYLE_FILTER_PINK3: {
                return new LookupFilter(loadAssetBitmap(context, "customfilters/pink3.png"), null);
            }
            case ENSTYLE_FILTER_PINK4: {
                // Reads the same tokyo.png as LUT_TOKYO, but without the skin-tone table.
                return new LookupFilter(loadAssetBitmap(context, "customfilters/tokyo.png"), null);
            }
            case ENSTYLE_FILTER_PINK5: {
                return new LookupFilter(loadAssetBitmap(context, "customfilters/hk.png"), null);
            }
            case ENSTYLE_FILTER_NY: {
                return new LookupFilter(loadAssetBitmap(context, "customfilters/4.png"), null);
            }
            case ENSTYLE_FILTER_SEA_OF_LOVE: {
                return new LookupFilter(loadAssetBitmap(context, "customfilters/27.png"), null);
            }
            case ENSTYLE_FILTER_TOKYO: {
                return new LookupFilter(loadAssetBitmap(context, "customfilters/30.png"), null);
            }
            case ENSTYLE_FILTER_HK: {
                // ENSTYLE_FILTER_HK reads 0.png, not the HK_1.png used by LUT_HK nor the hk.png
                // used by ENSTYLE_FILTER_PINK5.
                return new LookupFilter(loadAssetBitmap(context, "customfilters/0.png"), null);
            }
            case ENSTYLE_FILTER_ROMAN: {
                return new LookupFilter(loadAssetBitmap(context, "customfilters/37.png"), null);
            }
            case ENSTYLE_FILTER_SEOUL: {
                // customfilters/17.png is a different file from paletteFilter/17.png, which
                // Wedding_FILTER_12 reads, because the folders differ.
                return new LookupFilter(loadAssetBitmap(context, "customfilters/17.png"), null);
            }

            // The palette branches apply no setters after construction, so the image decoded from
            // paletteFilter alone decides the filter's effect.
            case Paris_FILTER_01: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/59.png"), null);
            }
            case Paris_FILTER_02: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/165.png"), null);
            }
            case Paris_FILTER_03: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/166.png"), null);
            }
            case Paris_FILTER_04: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/167.png"), null);
            }
            case Paris_FILTER_05: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/171.png"), null);
            }
            case Paris_FILTER_06: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/193.png"), null);
            }
            case Paris_FILTER_07: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/169.png"), null);
            }
            case Paris_FILTER_08: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/170.png"), null);
            }
            case Paris_FILTER_09: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/172.png"), null);
            }
            case Paris_FILTER_10: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/173.png"), null);
            }
            case Paris_FILTER_11: {
                // Paris_FILTER_11 and _12 read 158.png and 19.png; with 59.png they are the
                // group's only images numbered below 165.
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/158.png"), null);
            }
            case Paris_FILTER_12: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/19.png"), null);
            }

            case Tokyo_FILTER_01: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/174.png"), null);
            }
            case Tokyo_FILTER_02: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/175.png"), null);
            }
            case Tokyo_FILTER_03: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/176.png"), null);
            }
            case Tokyo_FILTER_04: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/177.png"), null);
            }
            case Tokyo_FILTER_05: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/182.png"), null);
            }
            case Tokyo_FILTER_06: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/164.png"), null);
            }
            case Tokyo_FILTER_07: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/178.png"), null);
            }
            case Tokyo_FILTER_08: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/179.png"), null);
            }
            case Tokyo_FILTER_09: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/180.png"), null);
            }
            case Tokyo_FILTER_10: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/181.png"), null);
            }
            case Tokyo_FILTER_11: {
                // Tokyo_FILTER_11 and _12 read 4.png and 42.png, outside the 164–182 range the
                // other ten Tokyo branches use.
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/4.png"), null);
            }
            case Tokyo_FILTER_12: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/42.png"), null);
            }

            case Wedding_FILTER_01: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/183.png"), null);
            }
            case Wedding_FILTER_02: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/184.png"), null);
            }
            case Wedding_FILTER_03: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/185.png"), null);
            }
            case Wedding_FILTER_04: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/186.png"), null);
            }
            case Wedding_FILTER_05: {
                // Wedding_FILTER_05 reads 192.png, out of sequence with its neighbours, and
                // TWINKLE_FILTER_06 and LILY's 12_192 name reuse that number.
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/192.png"), null);
            }
            case Wedding_FILTER_06: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/187.png"), null);
            }
            case Wedding_FILTER_07: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/188.png"), null);
            }
            case Wedding_FILTER_08: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/189.png"), null);
            }
            case Wedding_FILTER_09: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/190.png"), null);
            }
            case Wedding_FILTER_10: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/191.png"), null);
            }
            case Wedding_FILTER_11: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/12.png"), null);
            }
            case Wedding_FILTER_12: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/17.png"), null);
            }

            case PinkMoon_Filter_01: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/215.png"), null);
            }
            case PinkMoon_Filter_02: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/166.png"), null);
            }
            case PinkMoon_Filter_03: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/216.png"), null);
            }
            case PinkMoon_Filter_04: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/167.png"), null);
            }
            case PinkMoon_Filter_05: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/217.png"), null);
            }
            case PinkMoon_Filter_06: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/59.png"), null);
            }
            case PinkMoon_Filter_07: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/218.png"), null);
            }
            case PinkMoon_Filter_08: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/171.png"), null);
            }
            case PinkMoon_Filter_09: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/219.png"), null);
            }
            case PinkMoon_Filter_10: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/173.png"), null);
            }
            case PinkMoon_Filter_11: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/193.png"), null);
            }
            case PinkMoon_Filter_12: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/165.png"), null);
            }

            case Summer_FILTER_01: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/194.png"), null);
            }
            case Summer_FILTER_02: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/182.png"), null);
            }
            case Summer_FILTER_03: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/195.png"), null);
            }
            case Summer_FILTER_04: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/196.png"), null);
            }
            case Summer_FILTER_05: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/197.png"), null);
            }
            case Summer_FILTER_06: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/198.png"), null);
            }
            case Summer_FILTER_07: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/199.png"), null);
            }
            case Summer_FILTER_08: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/200.png"), null);
            }
            case Summer_FILTER_09: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/201.png"), null);
            }
            case Summer_FILTER_10: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/202.png"), null);
            }
            case Summer_FILTER_11: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/203.png"), null);
            }
            case Summer_FILTER_12: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/204.png"), null);
            }

            case HK_FILTER_01: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/205.png"), null);
            }
            case HK_FILTER_02: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/206.png"), null);
            }
            case HK_FILTER_03: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/207.png"), null);
            }
            case HK_FILTER_04: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/208.png"), null);
            }
            case HK_FILTER_05: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/209.png"), null);
            }
            case HK_FILTER_06: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/210.png"), null);
            }
            case HK_FILTER_07: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/211.png"), null);
            }
            case HK_FILTER_08: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/212.png"), null);
            }
            case HK_FILTER_09: {
                // HK_FILTER_09 and _10 break the run of new images with 152.png and 87.png before
                // _11 and _12 resume at 213.png.
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/152.png"), null);
            }
            case HK_FILTER_10: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/87.png"), null);
            }
            case HK_FILTER_11: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/213.png"), null);
            }
            case HK_FILTER_12: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/214.png"), null);
            }

            case NAVY_FILTER_01: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/220.png"), null);
            }
            case NAVY_FILTER_02: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/221.png"), null);
            }
            case NAVY_FILTER_03: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/222.png"), null);
            }
            case NAVY_FILTER_04: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/223.png"), null);
            }
            case NAVY_FILTER_05: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/224.png"), null);
            }
            case NAVY_FILTER_06: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/225.png"), null);
            }
            case NAVY_FILTER_07: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/226.png"), null);
            }
            case NAVY_FILTER_08: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/227.png"), null);
            }
            case NAVY_FILTER_09: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/228.png"), null);
            }
            case NAVY_FILTER_10: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/229.png"), null);
            }
            case NAVY_FILTER_11: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/230.png"), null);
            }
            case NAVY_FILTER_12: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/231.png"), null);
            }

            case TWINKLE_FILTER_01: {
                // TWINKLE_FILTER_01, _02 and _04 all decode 59.png, so these three types give
                // identical filters.
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/59.png"), null);
            }
            case TWINKLE_FILTER_02: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/59.png"), null);
            }
            case TWINKLE_FILTER_03: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/166.png"), null);
            }
            case TWINKLE_FILTER_04: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/59.png"), null);
            }
            case TWINKLE_FILTER_05: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/178.png"), null);
            }
            case TWINKLE_FILTER_06: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/192.png"), null);
            }
            case TWINKLE_FILTER_07: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/171.png"), null);
            }
            case TWINKLE_FILTER_08: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/165.png"), null);
            }
            case TWINKLE_FILTER_09: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/165.png"), null);
            }
            case TWINKLE_FILTER_10: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/182.png"), null);
            }

            case BOKEH_FILTER_01: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/59.png"), null);
            }
            case BOKEH_FILTER_02: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/172.png"), null);
            }
            case BOKEH_FILTER_03: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/169.png"), null);
            }
            case BOKEH_FILTER_04: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/182.png"), null);
            }
            case BOKEH_FILTER_05: {
                // Same image as BOKEH_FILTER_04, so the two types build identical filters.
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/182.png"), null);
            }
            case BOKEH_FILTER_06: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/175.png"), null);
            }
            case BOKEH_FILTER_07: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/178.png"), null);
            }

            case NEON_FILTER_01: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/234.png"), null);
            }
            case NEON_FILTER_02: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/193.png"), null);
            }
            case NEON_FILTER_03: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/180.png"), null);
            }
            case NEON_FILTER_04: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/238.png"), null);
            }
            case NEON_FILTER_05: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/178.png"), null);
            }

            case RAINBOW_FILTER_01: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/59.png"), null);
            }
            case RAINBOW_FILTER_02: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/165.png"), null);
            }

            case CHERRY_FILTER_01: {
                // CHERRY images continue the numbering straight after NEON_FILTER_04's 238.png
                // range, at 242.png for the first one.
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/242.png"), null);
            }
            case CHERRY_FILTER_02: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/243.png"), null);
            }
            case CHERRY_FILTER_03: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/244.png"), null);
            }
            case CHERRY_FILTER_04: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/245.png"), null);
            }
            case CHERRY_FILTER_05: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/246.png"), null);
            }
            case CHERRY_FILTER_06: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/247.png"), null);
            }
            case CHERRY_FILTER_07: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/248.png"), null);
            }
            case CHERRY_FILTER_08: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/249.png"), null);
            }
            case CHERRY_FILTER_09: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/250.png"), null);
            }
            case CHERRY_FILTER_10: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/251.png"), null);
            }
            case CHERRY_FILTER_11: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/252.png"), null);
            }
            case CHERRY_FILTER_12: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/253.png"), null);
            }
            case CHERRY_FILTER_13: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/254.png"), null);
            }
            case CHERRY_FILTER_14: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/255.png"), null);
            }
            case CHERRY_FILTER_15: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/256.png"), null);
            }
            case CHERRY_FILTER_16: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/257.png"), null);
            }
            case CHERRY_FILTER_17: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/258.png"), null);
            }
            case CHERRY_FILTER_18: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/259.png"), null);
            }
            case CHERRY_FILTER_19: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/260.png"), null);
            }
            case CHERRY_FILTER_20: {
                return new LookupFilter(loadAssetBitmap(context, "paletteFilter/261.png"), null);
            }

            case LILY_FILTER_01: {
                // Lily branches, like the palette ones, apply no setters after construction; the
                // lilyFilter image alone defines each filter.
                return new LookupFilter(loadAssetBitmap(context, "lilyFilter/1_178.png"), null);
            }
            case LILY_FILTER_02: {
                return new LookupFilter(loadAssetBitmap(context, "lilyFilter/2_187.png"), null);
            }
            case LILY_FILTER_03: {
                return new LookupFilter(loadAssetBitmap(context, "lilyFilter/3_183.png"), null);
            }
            case LILY_FILTER_04: {
                return new LookupFilter(loadAssetBitmap(context, "lilyFilter/4_234.png"), null);
            }
            case LILY_FILTER_05: {
                return new LookupFilter(loadAssetBitmap(context, "lilyFilter/5_174.png"), null);
            }
            case LILY_FILTER_06: {
                return new LookupFilter(loadAssetBitmap(context, "lilyFilter/6_79.png"), null);
            }
            case LILY_FILTER_07: {
                return new LookupFilter(loadAssetBitmap(context, "lilyFilter/7_175.png"), null);
            }
            case LILY_FILTER_08: {
                return new LookupFilter(loadAssetBitmap(context, "lilyFilter/8_235.png"), null);
            }
            case LILY_FILTER_09: {
                return new LookupFilter(loadAssetBitmap(context, "lilyFilter/9_236.png"), null);
            }
            case LILY_FILTER_10: {
                return new LookupFilter(loadAssetBitmap(context, "lilyFilter/10_237.png"), null);
            }
            case LILY_FILTER_11: {
                return new LookupFilter(loadAssetBitmap(context, "lilyFilter/11_176.png"), null);
            }
            case LILY_FILTER_12: {
                return new LookupFilter(loadAssetBitmap(context, "lilyFilter/12_192.png"), null);
            }
            case LILY_FILTER_13: {
                return new LookupFilter(loadAssetBitmap(context, "lilyFilter/13_238.png"), null);
            }
            case LILY_FILTER_14: {
                return new LookupFilter(loadAssetBitmap(context, "lilyFilter/14_184.png"), null);
            }
            case LILY_FILTER_15: {
                return new LookupFilter(loadAssetBitmap(context, "lilyFilter/15_11.png"), null);
            }
            case LILY_FILTER_16: {
                return new LookupFilter(loadAssetBitmap(context, "lilyFilter/16_239.png"), null);
            }
            case LILY_FILTER_17: {
                return new LookupFilter(loadAssetBitmap(context, "lilyFilter/17_240.png"), null);
            }
            case LILY_FILTER_18: {
                return new LookupFilter(loadAssetBitmap(context, "lilyFilter/18_241.png"), null);
            }
            case LILY_FILTER_19: {
                return new LookupFilter(loadAssetBitmap(context, "lilyFilter/19_177.png"), null);
            }
            case LILY_FILTER_20: {
                return new LookupFilter(loadAssetBitmap(context, "lilyFilter/20_164.png"), null);
            }

            // Reached by every BEGIN/END marker, by TYPE_UNKNOWN and by the other types declared
            // without a branch, such as GRACE or GAUSSIANBLUR; callers must handle this null as
            // well as the null returned for null arguments.
            default:
                return null;

        }
    }

    /**
     * Returns a new PhotoFilter on every call, built without a context or any asset, so it needs
     * none of createFilter's null checks.
     */
    public static PhotoFilter createPlainFilter() {
        return new PhotoFilter();
    }


    // Prefers a skin tone LUT stored in the app's external files, else the bundled asset.
    private static Bitmap loadSkinToneLut(Context context) {
        // getExternalFilesDir(null) can return null when shared storage is not available, so the
        // null check comes before exists().
        File fl = context.getExternalFilesDir(null);
        if (fl != null && fl.exists()) {
            // sk is used only for the existence test; the decode below builds the same path again
            // by string concatenation.
            File sk = new File(fl.getAbsolutePath(), "skinToneLUT.jpg");
            if (sk.exists()) {
                final BitmapFactory.Options options = new BitmapFactory.Options();
                // Only the pixel format is set on these options, matching the ARGB_8888 choice in
                // loadAssetBitmap.
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                // If the file exists but cannot be decoded, decodeFile returns null and that null
                // is returned; the bundled asset is tried only when the file is absent or the
                // directory is unavailable.
                return BitmapFactory.decodeFile(fl.getAbsolutePath() + "/skinToneLUT.jpg", options);
            }
        }

        // Fallback table bundled with the app; it goes through loadAssetBitmap, so a missing asset
        // gives null, and since this runs on each call every lookup or MF branch decodes its own
        // copy.
        return loadAssetBitmap(context, "customfilters/filter000.png");
    }
}
