/*
 * Runs the filter, glitch and adjustment screen of a photo editor. The nested presenter, taken
 * from the host activity in initData, holds the editable state: twelve adjustment values, four
 * tone-curve point lists, the chosen normal and glitch filters, and their strengths.
 * getGroupFilter chains that state into one filter for the activity's GPU view. The fragment
 * snapshots the presenter at entry, changes it through seek bar, tab, curve and filter-list
 * callbacks that each end in doFilter for a live preview, and on apply compares against the
 * snapshot. If anything differs, it renders the origin bitmap on a worker thread and reports
 * through editorHost; otherwise it reports an unchanged result. Filter groups come from
 * FilterManager, then from a local asset JSON and a remote config.
 */
package com.velritia.collage.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velritia.artfilter.R;
import com.velritia.collage.filter.FilterConfigLoader;
import com.velritia.collage.filter.FilterGroupInfo;
import com.velritia.collage.filter.FilterInfo;
import com.velritia.collage.filter.FilterManager;
import com.velritia.collage.filter.FilterSelectListener;
import com.velritia.collage.ui.adjust.PhotoEditActivity;
import com.velritia.collage.ui.adjust.ToneCurveView;
import com.velritia.collage.ui.common.BaseCollageFragment;
import com.velritia.collage.ui.custom.TextSeekBar;
import com.velritia.collage.ui.custom.filter.CustomFilterMaterialActivity;
import com.velritia.collage.ui.custom.filter.view.CVFilterFolderScrollView;
import com.velritia.collage.ui.main.GroupInfoDetailActivity;
import com.velritia.collage.ui.tusdk.custom.EditResult;
import com.velritia.collage.util.BitmapUtil;
import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.DensityUtil;
import com.velritia.collage.util.RemoteConfigManager;
import com.velritia.collage.util.ViewAnimUtil;
import com.velritia.collage.util.io.FileUtils;
import com.velritia.collage.util.ui.ThrottledClickListener;
import com.velritia.collage.util.ui.ViewStyles;
import com.velritia.collage.view.ImageTextButton;
import com.velritia.collagemaker.databinding.FragmentImageFilterBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.d_2;
import jp.co.cyberagent.android.gpuimage.export.GPUImage;
import jp.co.cyberagent.android.gpuimage.grafika.filter.GlFilter;
import jp.co.cyberagent.android.gpuimage.grafika.filter.SharpenFilter;
import jp.co.cyberagent.android.gpuimage.grafika.filter.export.ImageFilterRenderer;
import jp.co.cyberagent.android.gpuimage.grafika.filter.l0_2;
import com.velritia.collage.ui.adjust.AdjustFilter;

import org.json.JSONObject;

public class ImageFilterFragment extends BaseCollageFragment implements SeekBar.OnSeekBarChangeListener, CVFilterFolderScrollView.GroupItemClickListener, ToneCurveView.CurveUpdateListener {

    /**
     * Keeps filter state in one object that the fragment reads and writes field by field, because
     * the fragment can reach its private members. The parcel carries only curves, adjustments,
     * filter infos, selections and current levels. Bitmaps, image views, the activity reference
     * and the last levels are not written.
     */
    public static class ImageFilterPresenter implements Parcelable {
        /**
         * Source bitmap for rendering; updateFilterWithBitmap replaces it and renderFilterBitmap
         * reads it.
         */
        private Bitmap mOriginImage;
        private Bitmap mProcessImage;
        private ImageView mOriImageView;
        private ImageView mProcessImageView;
        /**
         * Held weakly, so get() returns null once the activity is gone; doFilter and
         * updateFilterWithBitmap read it directly and need the activity alive.
         */
        private WeakReference<PhotoEditActivity> mActivityRef;


        //滤镜
        private HashMap<Integer, Integer> adjustData; // 调节项信息
        /**
         * Filled by updateCurveFilter from the four point lists; it sits last in the chain built
         * by getGroupFilter.
         */
        private l0_2 curveFilter = new l0_2(); // 调色脚本
        /**
         * applyAdjust writes every adjustment except sharpness here; the same instance is reused
         * by each getGroupFilter call, so its parameters persist between previews.
         */
        private AdjustFilter adjustFilter = new AdjustFilter();
        /**
         * Only the sharpness adjustment writes to this filter.
         */
        private SharpenFilter sharpFilter = new SharpenFilter();

        private FilterInfo normalFilterInfo; // 普通风格滤镜
        private FilterInfo glitchFilterInfo; // 故障风格滤镜
        /**
         * Filter ids committed by the last applyChanges; hasFilterChanged compares them with the
         * fragment's current selections.
         */
        private int lastSelectedFilter = 0; // 上一次选中滤镜
        private int lastSelectedGlitch = 0; // 上一次选中故障
        /**
         * Curve control points in normalized 0..1 space; resetCurvePoints sets each list to the
         * straight diagonal from (0,0) to (1,1).
         */
        private ArrayList<PointF> rbgComponentPoints;
        private ArrayList<PointF> redPoints;
        private ArrayList<PointF> greenPoints;
        private ArrayList<PointF> bluePoints;
        /**
         * Chooses which of the four lists onCurveChanged replaces and which one updateCurveView
         * shows.
         */
        private int selectedRGB = 0; // 0 = 全部， 1 = 红色， 2 = 绿色， 3 = 蓝色

        /**
         * Strengths in 0..1, taken as seek bar progress divided by 100, so progress 40 gives 0.4.
         */
        private float normalFilterLevel = 1.0f; //普通风格滤镜的滤镜强度
        private float glitchFilterLevel = 0.15f; //故障风格滤镜的强度

        /**
         * Levels saved at the last apply; when the fragment opens it copies them, and back press
         * writes them back as the current levels.
         */
        private float lastFilterLevel = 1.0f;
        private float lastGlitchLevel = 0.15f;

        /**
         * Stores the activity weakly, then init fills default adjustments and identity curves.
         */
        public ImageFilterPresenter(PhotoEditActivity activity) {
            this.mActivityRef = new WeakReference<>(activity);
            init();
        }

        // 载入数据
        private void init() {
            // Same twelve values as the fragment's adjustDefaults, indexed by adjustment key. Only
            // the map is filled here; the adjust and sharpen filters get no values until
            // applyAdjust runs.
            int[] defValues = new int[]{0, 50, 50, 50, 50, 0, 50, 50, 50, 0, 0, 0};
            adjustData = new HashMap<>();
            for (int i = 0; i < defValues.length; i++) {
                adjustData.put(i, defValues[i]);
            }
            // Also pushes the identity curves into curveFilter, so a new presenter previews with
            // no curve change.
            resetCurvePoints();
        }

        /**
         * Copies the lists and map into new containers so later edits on one presenter do not
         * change the other, though the PointF elements are still shared. adjustFilter and
         * sharpFilter are not copied and keep this presenter's parameters; only the curve filter
         * is rebuilt from the copied points.
         */
        public void copyFilterDataFrom(ImageFilterPresenter other) {
            this.rbgComponentPoints = new ArrayList<>(other.rbgComponentPoints);
            this.redPoints = new ArrayList<>(other.redPoints);
            this.greenPoints = new ArrayList<>(other.greenPoints);
            this.bluePoints = new ArrayList<>(other.bluePoints);
            this.adjustData = new HashMap<>(other.adjustData);
            this.normalFilterInfo = other.normalFilterInfo;
            this.glitchFilterInfo = other.glitchFilterInfo;
            this.lastSelectedFilter = other.lastSelectedFilter;
            this.lastSelectedGlitch = other.lastSelectedGlitch;
            this.selectedRGB = other.selectedRGB;
            this.normalFilterLevel = other.normalFilterLevel;
            this.glitchFilterLevel = other.glitchFilterLevel;
            this.lastFilterLevel = other.lastFilterLevel;
            this.lastGlitchLevel = other.lastGlitchLevel;

            updateCurveFilter();
        }

        /**
         * Turns each list into an array and passes all four to the curve filter in one call. An
         * exception is printed and swallowed, and the filter keeps its previous curves.
         */
        public void updateCurveFilter() {
            try {
                curveFilter.f0(
                        rbgComponentPoints.toArray(new PointF[0]),
                        redPoints.toArray(new PointF[0]),
                        greenPoints.toArray(new PointF[0]),
                        bluePoints.toArray(new PointF[0])
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void resetCurvePoints() {
            selectedRGB = 0; // 0 = 全部， 1 = 红色， 2 = 绿色， 3 = 蓝色
            rbgComponentPoints = new ArrayList<>();
            redPoints = new ArrayList<>();
            greenPoints = new ArrayList<>();
            bluePoints = new ArrayList<>();

            // Two passes give each list exactly the points (0,0) and (1,1): i = 0 gives the first
            // and i = 1 the second.
            for (int i = 0; i < 2; i++) {
                rbgComponentPoints.add(new PointF(i * 1.0f, i * 1.0f));
                redPoints.add(new PointF(i * 1.0f, i * 1.0f));
                greenPoints.add(new PointF(i * 1.0f, i * 1.0f));
                bluePoints.add(new PointF(i * 1.0f, i * 1.0f));
            }

            updateCurveFilter();
        }

        /**
         * Leaves adjustData empty rather than at defaults; initData treats an empty map as missing
         * and refills it. curveFilter is replaced before resetCurvePoints runs, so the new
         * instance receives the identity curves. sharpFilter is kept and set to zero.
         */
        public void resetFilter() {
            adjustData.clear();
            normalFilterInfo = null;
            lastSelectedFilter = 0;
            normalFilterLevel = 1.0f;
            adjustFilter = new AdjustFilter();
            curveFilter = new l0_2();
            sharpFilter.setSharpness(0);
            resetGlitchFilter();
            resetCurvePoints();
        }

        /**
         * Restores the glitch defaults: 0.15 strength, id 0 and no glitch filter.
         */
        public void resetGlitchFilter() {
            glitchFilterLevel = 0.15f;
            lastSelectedGlitch = 0;
            glitchFilterInfo = null;
        }

        /**
         * Builds the chain first, then hands it to the activity's GPU view for the live preview;
         * nothing is shown if that view is absent.
         */
        private void doFilter() {
            jp.co.cyberagent.android.gpuimage.d_2 filter = getGroupFilter();

            DebugLog2.verbose("doFilter");
            if (mActivityRef.get().getGpuImageView() == null) {
                return;
            }

            mActivityRef.get().getGpuImageView().setFilter(filter);
        }

        /**
         * Chains adjust, then normal filter, then glitch, then sharpen, then curve, in that fixed
         * order. The list and wrapper are new on each call, but the adjust, sharpen and curve
         * instances are shared, so the chain reflects the latest applyAdjust and updateCurveFilter
         * calls.
         */
        public d_2 getGroupFilter() {
            ArrayList<GlFilter> filterList = new ArrayList<>();

            if (adjustFilter != null) {
                filterList.add(adjustFilter);
            }

            if (normalFilterInfo != null) {
                // The normal program is built at full strength and then scaled by
                // normalFilterLevel, e.g. 0.6 for progress 60.
                GlFilter filter = normalFilterInfo.getFilterProgram(1.0f);
                if (filter != null) {
                    filter.setFilterLevel(normalFilterLevel);
                    filterList.add(filter);
                }
            }

            if (glitchFilterInfo != null) {
                GlFilter filter = glitchFilterInfo.getGlitchProgram(glitchFilterLevel);
                // The glitch program is built at the current level and then has that level applied
                // again through setFilterLevel; the normal filter instead is built at 1.0 and scaled
                // afterwards.
                if (filter != null) {
                    filter.setFilterLevel(glitchFilterLevel);
                    filterList.add(filter);
                }
            }

            if (sharpFilter != null) {
                filterList.add(sharpFilter);
            }

            if (curveFilter != null) {
                filterList.add(curveFilter);
            }
            return new d_2(filterList);
        }

        /**
         * Does nothing for a null bitmap. The chain is built on the calling thread before the
         * worker starts, so edits made during rendering do not affect this result. The worker
         * renders and then posts the UI updates, the temp-file save and the "Filter" edit record
         * back to the main thread.
         */
        public void updateFilterWithBitmap(Bitmap bitmap) {
            if (bitmap == null) {
                return;
            }
            this.mOriginImage = bitmap;
            DebugLog2.verbose("updateFilter 切换原图， 重新加载滤镜");

            GlFilter gpuImageFilter = getGroupFilter();

            // 开始处理界面
            mActivityRef.get().showLoading();

            new Thread(() -> {
                try {
                    // The renderer gets a mutable ARGB_8888 copy, so mOriginImage itself is never
                    // passed to it.
                    Bitmap resultBitmap = mOriginImage.copy(Bitmap.Config.ARGB_8888, true);

                    mProcessImage = ImageFilterRenderer.renderFilter(
                            mActivityRef.get(),
                            resultBitmap,
                            gpuImageFilter
                    );


                    // 处理完成界面恢复
                    mActivityRef.get().runOnUiThread(() -> {
                        // mProcessImageView must be set through setProcessImageView before this
                        // posted block runs.
                        mProcessImageView.setImageBitmap(mProcessImage);
                        mActivityRef.get().setEditBitmap(mProcessImage, false);
                        mActivityRef.get().hideLoading();
                        File tempFile = BitmapUtil.saveBitmapToTemp(mProcessImage);
                        mActivityRef.get().addEditRecord(tempFile, "Filter");

                        mActivityRef.get().refreshEditState();
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();

        }

        public Bitmap getOriginImage() {
            return mOriginImage;
        }

        public void setOriginImage(Bitmap bitmap) {
            mOriginImage = bitmap;
        }

        public Bitmap getProcessImage() {
            return mProcessImage;
        }

        public void setProcessImage(Bitmap bitmap) {
            mProcessImage = bitmap;
        }

        public ImageView getOriImageView() {
            return mOriImageView;
        }

        public void setOriImageView(ImageView mOriImageView) {
            this.mOriImageView = mOriImageView;
        }

        public void setProcessImageView(ImageView mProcessImageView) {
            this.mProcessImageView = mProcessImageView;
        }


        /* parcelable implements */
        public static final Creator<ImageFilterPresenter> CREATOR = new Creator<ImageFilterPresenter>() {
            @Override
            public ImageFilterPresenter createFromParcel(Parcel in) {
                // Delegates to the Parcel constructor, which reads fields in the order
                // writeToParcel wrote them.
                return new ImageFilterPresenter(in);
            }

            @Override
            public ImageFilterPresenter[] newArray(int size) {
                return new ImageFilterPresenter[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Builds a presenter bound to the same activity, so init runs first and its defaults are
         * then overwritten. The copy's adjust and sharpen filters are fresh, and until
         * updateCurveFilter is called its curve filter still holds the identity curves set during
         * construction.
         */
        public static ImageFilterPresenter saveFilterState(ImageFilterPresenter source) {
            ImageFilterPresenter copy = new ImageFilterPresenter(source.mActivityRef.get());
            // rgb component
            copy.rbgComponentPoints = new ArrayList<>(source.rbgComponentPoints);
            copy.redPoints = new ArrayList<>(source.redPoints);
            copy.greenPoints = new ArrayList<>(source.greenPoints);
            copy.bluePoints = new ArrayList<>(source.bluePoints);

            // adjust
            copy.adjustData = new HashMap<>(source.adjustData);

            // filter 引用即可，不需要深拷贝
            copy.normalFilterInfo = source.normalFilterInfo;
            copy.glitchFilterInfo = source.glitchFilterInfo;

            copy.lastSelectedFilter = source.lastSelectedFilter;
            copy.lastSelectedGlitch = source.lastSelectedGlitch;
            copy.selectedRGB = source.selectedRGB;
            copy.normalFilterLevel = source.normalFilterLevel;
            copy.glitchFilterLevel = source.glitchFilterLevel;
            copy.lastFilterLevel = source.lastFilterLevel;
            copy.lastGlitchLevel = source.lastGlitchLevel;
            // 这里要深拷贝曲线和调整数据，不然两个引用指向同一个ArrayList/HashMap，恢复时会互相影响
            return copy;
        }

        /**
         * The write order here must match the read order in the Parcel constructor field for
         * field. lastFilterLevel and lastGlitchLevel are not written, so a rebuilt presenter gets
         * their initial values of 1.0 and 0.15.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(rbgComponentPoints);
            dest.writeTypedList(redPoints);
            dest.writeTypedList(greenPoints);
            dest.writeTypedList(bluePoints);
            // A HashMap with Integer keys and values is Serializable, so the whole map is written
            // as one object.
            dest.writeSerializable(adjustData);
            dest.writeParcelable(normalFilterInfo, flags);
            dest.writeParcelable(glitchFilterInfo, flags);
            dest.writeInt(lastSelectedFilter);
            dest.writeInt(lastSelectedGlitch);
            dest.writeInt(selectedRGB);
            dest.writeFloat(normalFilterLevel);
            dest.writeFloat(glitchFilterLevel);
        }

        /**
         * init is not called, so mActivityRef stays unset and the restored points are not pushed
         * into curveFilter until updateCurveFilter runs.
         */
        protected ImageFilterPresenter(Parcel in) {
            rbgComponentPoints = in.createTypedArrayList(PointF.CREATOR);
            redPoints = in.createTypedArrayList(PointF.CREATOR);
            greenPoints = in.createTypedArrayList(PointF.CREATOR);
            bluePoints = in.createTypedArrayList(PointF.CREATOR);
            adjustData = (HashMap<Integer, Integer>) in.readSerializable();
            normalFilterInfo = in.readParcelable(FilterInfo.class.getClassLoader());
            glitchFilterInfo = in.readParcelable(FilterInfo.class.getClassLoader());
            lastSelectedFilter = in.readInt();
            lastSelectedGlitch = in.readInt();
            selectedRGB = in.readInt();
            normalFilterLevel = in.readFloat();
            glitchFilterLevel = in.readFloat();
        }

    }

    // 初始化当前页面UI
    private void initView(View view) {
        DebugLog2.verbose("ImageFilterFragment initView");

        // 注册seekbar
        filterConfigView = activityRef.get().findViewById(R.id.filter_config_view);
        filterSeekBar = activityRef.get().findViewById(R.id.filter_seek_bar);
        filterSeekBar.setOnSeekBarChangeListener(this);

        // 初始化曲线工具箱
        toneCurveView = activityRef.get().findViewById(R.id.tone_curve_view);
        toneCurveView.setCurveUpdateListener(this);
        curveContainer = activityRef.get().findViewById(R.id.curve_container);

        // selectedRgbChannel was copied from the presenter in initData, so the tab marker matches
        // the channel saved from an earlier visit.
        updateRgbTabs(selectedRgbChannel);

        initAbButton();
        initListeners();
        addAllAdjustButtons();
        updateTitle();

        binding.btnRgbComponent.setOnClickListener(this::onRgbComponentClick);
        binding.btnRed.setOnClickListener(this::onRedClick);
        binding.btnGreen.setOnClickListener(this::onGreenClick);
        binding.btnBlue.setOnClickListener(this::onBlueClick);
        binding.btnApply.setOnClickListener(this::onApplyClick);
        binding.btnCancel.setOnClickListener(this::onCancelClick);
        binding.btnCurveReset.setOnClickListener(this::onCurveResetClick);

    }

    // AB 按钮负责原图、效果图切换
    private boolean onAbTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 显示原图
                if (activityRef != null && activityRef.get().getGpuImageView() != null) {
                    activityRef.get().getGpuImageView().setFilter(new GlFilter());
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 显示结果图
                if (activityRef != null && activityRef.get().getGpuImageView() != null) {
                    activityRef.get().getGpuImageView().setFilter(presenter.getGroupFilter());
                }
                break;
        }

        return true;
    }

    /**
     * The four channel buttons map to 0 for all channels, then 1 red, 2 green and 3 blue, which is
     * the same coding selectedRGB uses.
     */
    private void onRgbComponentClick(View v) {
        selectRgbChannel(0);
    }

    private void onRedClick(View v) {
        selectRgbChannel(1);
    }

    private void onGreenClick(View v) {
        selectRgbChannel(2);
    }

    private void onBlueClick(View v) {
        selectRgbChannel(3);
    }

    /**
     * With the curve tools open this only closes them and keeps the edited curves; otherwise it
     * commits the whole screen through applyChanges.
     */
    private void onApplyClick(View v) {
        toggleCurveControls();
    }

    /**
     * Discards curve edits by restoring the lists snapshotted in initData.
     */
    private void onCancelClick(View v) {
        restoreCurveBackup();
    }

    private void onCurveResetClick(View v) {
        resetCurve();
    }

    // 保存合成后的图片
    private void saveProcessedImage(Bitmap bitmap) {
        if (activityRef == null || activityRef.get() == null) {
            return;
        }

        activityRef.get().hideLoading();
        activityRef.get().setEditBitmap(bitmap, false);

        File tempFile = BitmapUtil.saveBitmapToTemp(bitmap);
        EditResult result = new EditResult();
        result.bitmap = bitmap;
        result.file = tempFile;

        editorHost.onResult("Filter", false, result);

        applying = false;
    }

    // 渲染处理后的图片
    private void renderFilterBitmap() {

        GPUImage gpuImage = new GPUImage(activityRef.get());
        GlFilter groupFilter = presenter.getGroupFilter();
        if(groupFilter == null){
            return;
        }
        gpuImage.z(groupFilter);

        Bitmap bitmap = gpuImage.m(presenter.getOriginImage());

        if (activityRef != null && activityRef.get() != null) {
            activityRef.get().runOnUiThread(() -> {
                saveProcessedImage(bitmap);
            });
        }
    }

    // 设置数据填充
    private void setGroupInfos2(List<FilterGroupInfo> list) throws Exception {
        groupInfos.clear();
        groupInfos.addAll(list);
        binding.filterGroupScrollView.setGroupInfos(groupInfos);
    }

    /**
     * Declares Exception so it can be passed as an RxJava Predicate, whose test method may throw.
     */
    private static boolean isNotGlitch(FilterGroupInfo info) throws Exception {
        return !info.isGlitch();
    }

    // 处理滤镜参数配置
    private Boolean onFiltersConfigLoaded(RemoteConfigManager.ConfigResult result) throws Exception {
        if (result.hasValue) {
            parseFiltersJson(result.value);
        }
        restoreFilterFromArgs();
        return null;
    }


    /**
     * Argument keys read in initData: a group id to open, and the starting mode.
     */
    public static final String KEY_RES_ID = "key_resId";
    public static final String KEY_FILTER_MODE = "key_filterMode";
    public static final String TAB_FILTER = "Filter";
    public static final String TAB_GLITCH = "Glitch";
    public static final String TAB_ADJUST = "Adjust";
    private final String tagName = "ImageFilterFragment";

    /**
     * The icon, title, key and default arrays are parallel and indexed by adjustment index. That
     * index is also the button tag and the adjustData key, so all four arrays must keep the same
     * length and order.
     */
    private final int[] adjustIconRes = {
            R.drawable.edit_icon_curve_selector,
            R.drawable.edit_icon_brightness_selector,
            R.drawable.edit_icon_contrast_selector,
            R.drawable.edit_icon_temperature_selector,
            R.drawable.edit_icon_saturation_selector,
            R.drawable.edit_icon_fade_selector,
            R.drawable.edit_icon_highlights_selector,
            R.drawable.edit_icon_shadows_selector,
            R.drawable.edit_icon_hue_selector,
            R.drawable.edit_icon_vignette_selector,
            R.drawable.edit_icon_sharpness_selector,
            R.drawable.edit_icon_grain_selector
    };

    private final int[] adjustTitleRes = {
            R.string.lsq_filter_set_curve,
            R.string.lsq_filter_set_brightness,
            R.string.lsq_filter_set_contrast,
            R.string.lsq_filter_set_warm,
            R.string.lsq_filter_set_saturation,
            R.string.lsq_filter_set_fade,
            R.string.lsq_filter_set_highlights,
            R.string.lsq_filter_set_shadows,
            R.string.lsq_filter_set_hue,
            R.string.lsq_filter_set_vignette,
            R.string.lsq_filter_set_sharpness,
            R.string.lsq_filter_set_grain
    };

    private final String[] adjustKeys = {
            "adjust_curve",
            "adjust_brightness",
            "adjust_contrast",
            "adjust_warm",
            "adjust_saturation",
            "adjust_fade",
            "adjust_highlight",
            "adjust_shadow",
            "adjust_hue",
            "adjust_vignette",
            "adjust_sharpness",
            "adjust_grain"
    };


    /**
     * Matches the presenter's init defaults; 50 is neutral for the two-sided items, and 0 for
     * fade, vignette, sharpness and grain.
     */
    private final int[] adjustDefaults = new int[]{
            0,   // curve
            50,  // brightness
            50,  // contrast
            50,  // warm
            50,  // saturation
            0,   // fade
            50,  // highlight
            50,  // shadow
            50,  // hue
            0,   // vignette
            0,  // sharpness
            0    // grain
    };

    /**
     * Index 1 (brightness) starts selected, matching adjustIndex's starting value, so the seek bar
     * edits brightness before any tab is tapped.
     */
    private final int initialTab = 1;

    private FragmentImageFilterBinding binding;
    private ImageFilterPresenter presenter;

    /**
     * Cached 150x150 thumbnail made once from the origin image and reused for each group's filter
     * previews.
     */
    private Bitmap thumbBitmap;

    /**
     * Normal filter present at entry; onBackPressed puts it back into the presenter.
     */
    private FilterInfo initialFilterInfo;   // 记录进入时的滤镜

    private FrameLayout filterConfigView;
    private TextSeekBar filterSeekBar;

    private ToneCurveView toneCurveView;
    private FrameLayout curveContainer;

    private FrameLayout abButton;

    private ImageTextButton selectedTabButton;

    /**
     * 0 edits the normal filter strength, 1 the glitch strength, and 2 the adjustments, as
     * onProgressChanged branches; group ids 109 and 110 force 1.
     */
    private int filterMode = 0;
    private int resId = 0;
    /**
     * Key in adjustData that the seek bar currently edits; 0 opens the curve tools instead.
     */
    private int adjustIndex = 1;

    // 曲线相关
    private ArrayList<PointF> savedRgbPoints;
    private ArrayList<PointF> savedRedPoints;
    private ArrayList<PointF> savedGreenPoints;
    private ArrayList<PointF> savedBluePoints;
    /**
     * Adjustment values at entry, compared by hasAdjustChanged.
     */
    private HashMap<Integer, Integer> savedAdjustData; // 初始调节项值

    /**
     * Fragment copies of the current levels; applyChanges commits them as the presenter's last
     * levels.
     */
    private float normalLevel = 1.0f; //普通风格滤镜的滤镜强度
    private float glitchLevel = 0.15f; //故障风格滤镜的强度

    /**
     * Last applied levels copied from the presenter at entry, used for the change test and for
     * back press.
     */
    private float lastNormalLevel = 1.0f;
    private float lastGlitchLevel = 0.15f;

    /**
     * Ids chosen in this session; hasFilterChanged compares them with the presenter's committed
     * ids.
     */
    private int selectedFilterId = 0;
    private int selectedGlitchId = 0;

    /**
     * Entry copies of the committed ids, written back on back press.
     */
    private int lastSelectedFilter = 0; // 上一次选中滤镜
    private int lastSelectedGlitch = 0; // 上一次选中故障

    private int selectedRgbChannel; // 0 = 全部， 1 = 红色， 2 = 绿色， 3 = 蓝色

    private ArrayList<FilterGroupInfo> groupInfos = new ArrayList<>();

    /**
     * True from applyChanges until saveProcessedImage finishes; onBackPressed returns false while
     * it is set.
     */
    private boolean applying = false;

    private FilterSelectListener normalFilterListener = new FilterSelectListener() {

        @Override
        public void onFilterSelected(FilterInfo filter, int index) {
            onNormalFilterSelected(filter, index);
        }
    };

    /**
     * Mirrors onNormalFilterSelected for glitch filters. Tapping the glitch already chosen only
     * toggles the strength panel, and showing it sets the bar from the level, e.g. 0.15 gives
     * progress 15.
     */
    private FilterSelectListener glitchFilterListener = new FilterSelectListener() {
        @Override
        public void onFilterSelected(FilterInfo filter, int index) {

            // 重复选中效果时不重新处理
            if (presenter.glitchFilterInfo != null && presenter.glitchFilterInfo.getFilterId() == filter.getFilterId()) {
                if (filterConfigView.getVisibility() == View.VISIBLE) {
                    filterConfigView.setVisibility(View.INVISIBLE);
                } else {
                    filterConfigView.setVisibility(View.VISIBLE);
                    filterSeekBar.setProgress((int) (presenter.glitchFilterLevel * 100));
                }
                return;
            }


            selectedGlitchId = filter.getFilterId();
            presenter.glitchFilterInfo = filter;
            presenter.doFilter();
        }
    };

    /**
     * Shared by the back button and every adjustment button, with the throttling handled by the
     * listener base class. Tapping the already selected tab does nothing.
     */
    private View.OnClickListener tabClickListener = new ThrottledClickListener() {
        @Override
        public void onThrottledClick(View v) {
            if (v.getId() == binding.btnFilterBack.getId()) {
                hideCurveControls();
                return;
            }
            if (v.getTag() == selectedTabButton.getTag()) {
                return;
            }

            // Tag 0 opens the curve tools and hides the seek bar. Other tags show the bar at the
            // stored value, or at 0 if none is stored, and setProgress then fires
            // onProgressChanged with that value.
            adjustIndex = (int) v.getTag();

            if (adjustIndex == 0) {
                showCurveControls();
                filterConfigView.setVisibility(View.INVISIBLE);
            } else {
                filterConfigView.setVisibility(View.VISIBLE);
                Integer value = presenter.adjustData.get(adjustIndex);
                value = value == null ? 0 : value;
                filterSeekBar.setProgress(value);
            }

            selectedTabButton.setSelected(false);
            // The clicked view's parent becomes the selected button and carries the highlight.
            selectedTabButton = (ImageTextButton) v.getParent();
            selectedTabButton.setSelected(true);
        }
    };

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public ImageFilterFragment() {

    }

    // region common event
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        DebugLog2.verbose("ImageFilterFragment onAttach");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding = FragmentImageFilterBinding.inflate(inflater, container, false);
        initData();

        initView(binding.getRoot());

        return binding.getRoot();
    }

    /**
     * 滤镜是否更改，只要有一个发生更改就返回true
     */
    private boolean hasFilterChanged() {
        return
                presenter.lastSelectedFilter != selectedFilterId ||
                        presenter.lastSelectedGlitch != selectedGlitchId ||
                        Math.abs(presenter.normalFilterLevel - lastNormalLevel) > 0.05 ||
                        Math.abs(presenter.glitchFilterLevel - lastGlitchLevel) > 0.05 ||
                        hasAdjustChanged() ||
                        hasCurveChanged()
                ;
    }


    @Override
    public void onDetach() {
        super.onDetach();

        DebugLog2.verbose("ImageFilterFragment onDetach");
        if (activityRef == null || activityRef.get() == null) {
            return;
        }

        filterSeekBar.setOnSeekBarChangeListener(null);
        filterSeekBar = null;

        filterConfigView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLog2.verbose("ImageFilterFragment TAG +onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        DebugLog2.verbose("ImageFilterFragment onDestroyView");
        activityRef.get().hideLoading();

        filterConfigView.setVisibility(View.INVISIBLE);
        hideCurveView();

        toneCurveView.setCurveUpdateListener(null);
        toneCurveView = null;
        curveContainer = null;

        abButton.setOnClickListener(null);
        abButton = null;
    }

    @Override
    public boolean onBackPressed() {
        if (applying) return false;

        if (binding.curveToolsContainer.getVisibility() == View.VISIBLE) {
            restoreCurveBackup();
            return true;
        }

        presenter.lastSelectedFilter = lastSelectedFilter;
        presenter.lastSelectedGlitch = lastSelectedGlitch;
        presenter.normalFilterInfo = initialFilterInfo;
        presenter.lastGlitchLevel = lastGlitchLevel;
        presenter.lastFilterLevel = lastNormalLevel;
        presenter.normalFilterLevel = lastNormalLevel;
        presenter.glitchFilterLevel = lastGlitchLevel;
        return super.onBackPressed();
    }

    /**
     * The presenter's committed ids and levels are updated before the worker starts, so the next
     * hasFilterChanged compares against this apply.
     */
    public void applyChanges() {
        // 隐藏seek bar
        filterConfigView.setVisibility(View.INVISIBLE);

        if (editorHost != null) {
            if (hasFilterChanged()) {
                applying = true;
                activityRef.get().showLoading();

                presenter.lastSelectedGlitch = selectedGlitchId;
                presenter.lastSelectedFilter = selectedFilterId;
                presenter.lastFilterLevel = normalLevel;
                presenter.lastGlitchLevel = glitchLevel;
                new Thread(this::renderFilterBitmap).start();
            } else {
                editorHost.onResult("Filter", true, null);
            }
        }
    }
    //endregion


    //region  initData
    private void initData() {
        presenter = activityRef.get().getFilterPresenter();
        Bundle args = getArguments();
        if (args != null) {
            // 当传递了 resId 后需要自动选中对应资源
            if (args.containsKey(KEY_RES_ID)) {
                resId = args.getInt(KEY_RES_ID);
            }
            if (args.containsKey(KEY_FILTER_MODE)) {
                filterMode = args.getInt(KEY_FILTER_MODE);
            }

            if (resId == 109 || resId == 110) {
                filterMode = 1;
            }
        }

        // A missing or empty map, as left by resetFilter, is refilled with defaults, and the
        // snapshot gets the same values.
        if (presenter.adjustData == null || presenter.adjustData.isEmpty()) {
            presenter.adjustData = new HashMap<>();

            savedAdjustData = new HashMap<>();

            for (int i = 0; i < adjustDefaults.length; i++) {
                presenter.adjustData.put(i, adjustDefaults[i]);
                savedAdjustData.put(i, adjustDefaults[i]);
            }

        } else {
            // 将必须保存的原始值备份到其他地方
            savedAdjustData = new HashMap<>(presenter.adjustData);

            // 将演示控制类中的值恢复到对应的 ImageFilterPresenter 类型的滤镜中
            for (int i = 0; i < presenter.adjustData.size(); i++) {
                // Keys run 0..11, so with twelve entries the loop reaches every key. applyAdjust
                // rebuilds the adjust and sharpen filters' parameters from the stored values,
                // because a presenter restored from a parcel or copy holds only the values.
                if (presenter.adjustData.containsKey(i)) {
                    applyAdjust(i, presenter.adjustData.get(i));
                }
            }
        }

        // 获取分组信息
        groupInfos.addAll(FilterManager.getInstance().getGroups());

        // 保存原始曲线点位，以便撤销
        savedRgbPoints = new ArrayList<>(presenter.rbgComponentPoints);
        savedRedPoints = new ArrayList<>(presenter.redPoints);
        savedGreenPoints = new ArrayList<>(presenter.greenPoints);
        savedBluePoints = new ArrayList<>(presenter.bluePoints);

        selectedGlitchId = presenter.lastSelectedGlitch;
        selectedFilterId = presenter.lastSelectedFilter;
        lastSelectedFilter = presenter.lastSelectedFilter;
        lastSelectedGlitch = presenter.lastSelectedGlitch;

        normalLevel = presenter.normalFilterLevel;
        glitchLevel = presenter.glitchFilterLevel;

        lastNormalLevel = presenter.lastFilterLevel;
        lastGlitchLevel = presenter.lastGlitchLevel;

        selectedRgbChannel = presenter.selectedRGB;
    }


    /**
     * Built once from the origin image; a later change of origin is not reflected. On failure the
     * trace is printed and the previous value, possibly null, is returned.
     */
    private Bitmap getThumbnail() {
        try {
            // 获取缩略图，频繁触发需要缓存
            if (thumbBitmap == null && presenter.getOriginImage() != null) {
                thumbBitmap = com.velritia.photoselector.util.BitmapUtil.cropAndScale(presenter.getOriginImage(), 150, 150);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return thumbBitmap;
    }
    // endregion

    // region loadFilters
    @SuppressLint("CheckResult")
    private void parseFiltersJson(String content) {
        if (TextUtils.isEmpty(content)) return;
        JSONObject json = null;
        try {
            json = new JSONObject(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != json) {
            List<FilterGroupInfo> filterGroupInfoList = FilterConfigLoader.parseGroupList(json);
            if (null != filterGroupInfoList) {
                Observable.fromIterable(filterGroupInfoList)
                        .filter(ImageFilterFragment::isNotGlitch)
                        .toList()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::setGroupInfos2);
            }
        }
    }

    /**
     * Asks the remote config for this key; onFiltersConfigLoaded handles the answer.
     */
    private void loadFiltersConfig() {
        final String key = "json_filters_config_new";
        RemoteConfigManager.getInstance().fetchConfig(key, this::onFiltersConfigLoaded);
    }
    // endregion

    //region initUI
    private void initGroupList() {
        binding.filterGroupScrollView.setItemClickListener(this);
        binding.filterGroupScrollView.setGroupInfos(groupInfos);
    }

    /**
     * filterMode picks which listener the filter strip reports to, so it must already be set. An
     * existing normal filter is preselected and remembered for back press. Local and remote
     * configs are both requested, and each one replaces the group list.
     */
    private void initListeners() {
        initGroupList();

        // 顶部菜单事件
        binding.btnFilterBack.setOnClickListener(tabClickListener);

        // 注册UI事件
        binding.subFilterContainer.setVisibility(View.INVISIBLE);
        binding.filterScrollView.setListener(filterMode == 1 ? glitchFilterListener : normalFilterListener);
        if (presenter.normalFilterInfo != null) {
            initialFilterInfo = presenter.normalFilterInfo;
            binding.filterScrollView.setSelectInfoId(initialFilterInfo.getFilterId());
        }

        // 特性加载config 配置
        {
            loadLocalFiltersConfig();
            loadFiltersConfig();
        }
    }

    /**
     * Reads the bundled filter config; a missing or unreadable asset is printed and skipped.
     */
    private void loadLocalFiltersConfig() {
        try {
            String content = FileUtils.readAssetText(activityRef.get(), "json_filters_config.json");
            if (!TextUtils.isEmpty(content)) {
                parseFiltersJson(content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Acts only for a positive resId that FilterManager knows. It opens that group and selects its
     * first filter as the normal filter. resId is then cleared, so later config callbacks do not
     * select again.
     */
    private void restoreFilterFromArgs() {
        if (resId > 0 && FilterManager.getInstance().hasGroupId(resId)) {
            binding.filterGroupScrollView.scrollToGroup(resId);
            showFilterGroup(resId);
            FilterGroupInfo groupInfo = FilterManager.getInstance().findGroupById(resId);
            FilterInfo filterInfo = groupInfo.getFirstInfo();
            binding.filterScrollView.setSelectInfoId(filterInfo.getFilterId());
            onNormalFilterSelected(filterInfo, 1);
            // 调整不需要scroll
            {
                if (resId == 109 || resId == 110) {
                    filterMode = 1;
                } else {
                    binding.filterGroupScrollView.scrollToGroup(resId);
                }
            }
        }
        resId = 0;
    }

    /**
     * The touch listener drives the before-and-after preview through onAbTouch.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initAbButton() {
        abButton = activityRef.get().findViewById(R.id.btn_ab);
        abButton.setVisibility(View.VISIBLE);
        abButton.setOnTouchListener((View v, MotionEvent event) -> onAbTouch(v, event));
    }

    /**
     * Mode 0 uses the filter title, and modes 1 and 2 use the adjustment title. Mode 2 shows the
     * adjustment strip in place of the filter list.
     */
    private void updateTitle() {
        binding.tvToolBarTitle.setText(getString(
                filterMode == 0 ? R.string.lsq_edit_entry_filter : R.string.lsq_filter_set_adjustment
        ));

        {
            binding.filterContainer.setVisibility(filterMode != 2 ? View.VISIBLE : View.GONE);
            binding.lyAdjustContainer.setVisibility(filterMode == 2 ? View.VISIBLE : View.GONE);
            filterConfigView.setVisibility(View.INVISIBLE);
        }
    }
    // endregion

    // region curve

    // 监听曲线变化并调用对应算法
    @Override
    public void onCurveChanged(ArrayList<PointF> points) {
        if (presenter.selectedRGB == 0) {
            presenter.rbgComponentPoints = points;
        } else if (presenter.selectedRGB == 1) {
            presenter.redPoints = points;
        } else if (presenter.selectedRGB == 2) {
            presenter.greenPoints = points;
        } else if (presenter.selectedRGB == 3) {
            presenter.bluePoints = points;
        }
        presenter.updateCurveFilter();
        presenter.doFilter();

    }

    /**
     * Loads the active channel's points into the curve view when it opens.
     */
    private void showCurveControls() {
        binding.btnCancel.setVisibility(View.VISIBLE);
        curveContainer.setVisibility(View.VISIBLE);
        binding.curveToolsContainer.setVisibility(View.VISIBLE);

        updateCurveView(presenter.selectedRGB);
    }


    /**
     * Runs for the back button: a circular reveal, centered on that button, closes the sub-filter
     * panel.
     */
    private void hideCurveControls() {
        hideCurveWithAnim();
        filterConfigView.setVisibility(View.INVISIBLE);
    }

    private void toggleCurveControls() {
        if (binding.curveToolsContainer.getVisibility() == View.VISIBLE) {
            hideCurveView();
        } else {
            applyChanges();
        }
    }

    private void hideCurveWithAnim() {
        ViewAnimUtil.revealCircular(binding.subFilterContainer, binding.btnFilterBack.getWidth() / 2, binding.btnFilterBack.getHeight() / 2, false);
    }

    /**
     * Only hides the curve views; the edited points stay in the presenter.
     */
    private void hideCurveView() {
        binding.btnCancel.setVisibility(View.INVISIBLE);
        curveContainer.setVisibility(View.INVISIBLE);
        binding.curveToolsContainer.setVisibility(View.GONE);
    }

    /**
     * Keeps four things in step: the presenter's channel, the tab markers, the curve view's color
     * mode and the points it shows.
     */
    public void selectRgbChannel(int channel) {
        presenter.selectedRGB = channel;
        updateRgbTabs(presenter.selectedRGB);
        toneCurveView.setColorMode(presenter.selectedRGB);
        updateCurveView(presenter.selectedRGB);
    }

    /**
     * Any type other than 0, 1 or 2 shows the blue list.
     */
    private void updateCurveView(int type) {
        ArrayList<PointF> points = null;
        if (type == 0) {
            points = presenter.rbgComponentPoints;
        } else if (type == 1) {
            points = presenter.redPoints;
        } else if (type == 2) {
            points = presenter.greenPoints;
        } else {
            points = presenter.bluePoints;
        }
        toneCurveView.setKeyPoints(points);
        toneCurveView.updateScreenPoints();
    }

    private void updateRgbTabs(int selected) {
        binding.flagSelectedRgb.setVisibility(selected == 0 ? View.VISIBLE : View.INVISIBLE);
        binding.flagSelectedRed.setVisibility(selected == 1 ? View.VISIBLE : View.INVISIBLE);
        binding.flagSelectedGreen.setVisibility(selected == 2 ? View.VISIBLE : View.INVISIBLE);
        binding.flagSelectedBlue.setVisibility(selected == 3 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Sizes are checked first, so each loop can index the current list by the saved index. Points
     * count as moved only beyond 0.005 on either axis: (0.5,0.5) against (0.504,0.5) is unchanged,
     * while (0.5,0.51) is changed. An exception leaves the result false.
     */
    private boolean hasCurveChanged() {
        boolean changed = false;

        changed = presenter.rbgComponentPoints.size() != savedRgbPoints.size() ||
                presenter.redPoints.size() != savedRedPoints.size() ||
                presenter.greenPoints.size() != savedGreenPoints.size() ||
                presenter.bluePoints.size() != savedBluePoints.size();

        if (changed) {
            return true;
        }

        try {
            for (int i = 0; i < savedRgbPoints.size(); i++) {
                PointF sourcePoint = savedRgbPoints.get(i);
                PointF targetPoint = presenter.rbgComponentPoints.get(i);
                if (Math.abs(sourcePoint.x - targetPoint.x) > 0.005f || Math.abs(sourcePoint.y - targetPoint.y) > 0.005f) {
                    return true;
                }
            }

            for (int i = 0; i < savedRedPoints.size(); i++) {
                PointF sourcePoint = savedRedPoints.get(i);
                PointF targetPoint = presenter.redPoints.get(i);
                if (Math.abs(sourcePoint.x - targetPoint.x) > 0.005f || Math.abs(sourcePoint.y - targetPoint.y) > 0.005f) {
                    return true;
                }
            }

            for (int i = 0; i < savedGreenPoints.size(); i++) {
                PointF sourcePoint = savedGreenPoints.get(i);
                PointF targetPoint = presenter.greenPoints.get(i);
                if (Math.abs(sourcePoint.x - targetPoint.x) > 0.005f || Math.abs(sourcePoint.y - targetPoint.y) > 0.005f) {
                    return true;
                }
            }

            for (int i = 0; i < savedBluePoints.size(); i++) {
                PointF sourcePoint = savedBluePoints.get(i);
                PointF targetPoint = presenter.bluePoints.get(i);
                if (Math.abs(sourcePoint.x - targetPoint.x) > 0.005f || Math.abs(sourcePoint.y - targetPoint.y) > 0.005f) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return changed;
    }

    /**
     * Copies the snapshot again so later edits cannot alter it; the selected channel is left as it
     * is.
     */
    private void restoreCurveBackup() {
        hideCurveView();
        presenter.rbgComponentPoints = new ArrayList<>(savedRgbPoints);
        presenter.redPoints = new ArrayList<>(savedRedPoints);
        presenter.greenPoints = new ArrayList<>(savedGreenPoints);
        presenter.bluePoints = new ArrayList<>(savedBluePoints);
        presenter.updateCurveFilter();
        presenter.doFilter();
    }

    /**
     * resetCurvePoints also sets the presenter channel to 0, so the view and tabs are moved to the
     * combined channel to match.
     */
    private void resetCurve() {
        presenter.resetCurvePoints();
        presenter.updateCurveFilter();
        presenter.doFilter();

        toneCurveView.setColorMode(0);
        toneCurveView.setKeyPoints(presenter.rbgComponentPoints);
        toneCurveView.updateScreenPoints();

        updateRgbTabs(0);
    }

    // endregion curve

    // region adjust
    private void addAllAdjustButtons() {
        binding.lyAdjustView.removeAllViews();

        int i = 0;
        for (String key : adjustKeys) {
            addAdjustButton(i);
            i++;
        }
    }

    /**
     * Stores the value, then switches on key - 1, so key 0 (curve) falls through to default and
     * changes no filter.
     */
    private void applyAdjust(int key, int value) {
        presenter.adjustData.put(key, value);

        switch (key - 1) {
            case 0: // brightness
                // Maps 0..100 onto -1..1: progress 75 gives 0.5.
                presenter.adjustFilter.setBrightness((value - 50) / 50f);
                break;
            case 1: // contrast
                // Maps onto 0.7..1.3: progress 0 gives 0.7, 50 gives 1.0 and 100 gives 1.3.
                presenter.adjustFilter.setContrast((value - 50) * 0.3f / 50 + 1f);
                break;
            case 2: // warm
                presenter.adjustFilter.setTemperature((value - 50) / 50f);
                break;
            case 3: // saturation
                // The positive side is stretched by 1.05: progress 100 gives 1 + 1.05 = 2.05, and
                // progress 0 gives 1 - 1 = 0.
                float warm = (value - 50) / 50f;
                if (warm > 0) {
                    warm *= 1.05f;
                }
                presenter.adjustFilter.setSaturation(1 + warm);
                break;
            case 4: // fade
                presenter.adjustFilter.setFade(value / 100f);
                break;

            case 5: // highlight
                // Maps onto 0.25..1.75: progress 0 gives 0.25 and 100 gives 1.75.
                presenter.adjustFilter.setHighlights((value - 50) * 0.75f / 50 + 1);
                break;

            case 6: // shadow
                // Maps onto 0.45..1.55 around 1.0 at progress 50.
                presenter.adjustFilter.setShadows((value - 50) * 0.55f / 50 + 1);
                break;

            case 7: // hue
                // Maps onto -10..10: progress 0 gives -10 and 100 gives 10.
                presenter.adjustFilter.setHue((value - 50.f) / 5);
                break;
            case 8: // vignette
                presenter.adjustFilter.setVignette(value / 100f);
                break;
            case 9: // sharpness
                // Even at progress 0 the sharpness is 0.11, and progress 100 gives 0.71;
                // resetFilter sets it to 0 directly.
                presenter.sharpFilter.setSharpness((value / 100f) * 0.6f + 0.11f);
                break;
            case 10: // grain
                // Maps onto 0..0.06: progress 100 gives 1 * 0.04 * 1.5 = 0.06.
                presenter.adjustFilter.setGrain((value / 100f) * 0.04f * 1.5f);
                break;
            default:
                break;
        }
    }

    /**
     * Width is the screen width divided by 5.5 and floored, e.g. 1080 / 5.5 = 196.36, giving 196
     * px. The initialTab button starts selected and is recorded for tabClickListener.
     */
    private View addAdjustButton(int index) {
        int size = (int) Math.floor(DensityUtil.getScreenWidth() / 5.5f);
        int width = size;

        ImageTextButton button = new ImageTextButton(getContext());
        button.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        button.setGravity(Gravity.CENTER);
        button.setTextSize(10);
        button.setText(getResources().getString(adjustTitleRes[index]));
        button.getImageView().setImageResource(adjustIconRes[index]);
        button.setTag(index);
        if (index == initialTab) {
            button.setSelected(true);
            selectedTabButton = button;
        } else {
            button.setSelected(false);
        }
        button.setOnClickListener(tabClickListener);
        binding.lyAdjustView.addView(button);
        ViewStyles.applyRippleBackground(button);
        return button;
    }

    /**
     * Walks keys 0 up to the map's size. A saved value missing for a key counts as a change. A
     * missing current value throws, which is caught, and the method returns false.
     */
    private boolean hasAdjustChanged() {
        if (presenter == null || presenter.adjustData == null) {
            return false;
        }

        try {
            for (int i = 0; i < presenter.adjustData.size(); i++) {
                Integer currentValue = presenter.adjustData.get(i);
                Integer savedValue = savedAdjustData.get(i);
                if (!currentValue.equals(savedValue)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
    // endregion

    // region adjust&&common
    private void showFilterGroup(int groupId) {
        FilterGroupInfo info = FilterManager.getInstance().findGroupById(groupId);
        binding.filterScrollView.setSelectedColor(info.hexColor);
        binding.filterScrollView.setFilterData(info.items);
        binding.filterScrollView.setFilterThumbData(getThumbnail());
        scrollToCenter();
    }

    /**
     * Despite the name, this opens the sub-filter panel with a circular reveal centered on the
     * back button.
     */
    private void scrollToCenter() {
        ViewAnimUtil.revealCircular(binding.subFilterContainer, binding.btnFilterBack.getWidth() / 2, binding.btnFilterBack.getHeight() / 2, true);
    }

    // endregion

    // region common1
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // 手动拖动滤镜强度
        if (filterMode == 0) {
            normalLevel = progress / 100f;
            presenter.normalFilterLevel = normalLevel;
            if (presenter.normalFilterInfo != null) {
                presenter.doFilter();
            }
        } else if (filterMode == 1) {
            glitchLevel = progress / 100f;
            presenter.glitchFilterLevel = glitchLevel;
            if (presenter.glitchFilterInfo != null) {
                presenter.doFilter();
            }
        } else if (filterMode == 2) {
            applyAdjust(adjustIndex, progress);
            presenter.doFilter();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Refreshes the group strip and opens the group only when selected is true; a null binding
     * skips just the refresh.
     */
    public void refreshGroup(boolean selected, int groupId) {
        if (selected) {
            if (binding != null) {
                binding.filterGroupScrollView.notifyDataChanged();
            }
            showFilterGroup(groupId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        DebugLog2.verbose("ImageFilterFragment onResume");
        if (binding != null) {
            binding.filterGroupScrollView.notifyDataChanged();
        }

        try {
            if (activityRef.get().getGpuImageView() != null) {
                activityRef.get().getGpuImageView().setFilter(presenter.getGroupFilter());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* click events */
    @Override
    public void onGroupSelected(FilterGroupInfo info) {
        if (info == null) return;

        if (FilterManager.getInstance().hasGroupId(info.groupId)) {
            DebugLog2.verbose("open folder");
            showFilterGroup(info.groupId);
        } else {
            GroupInfoDetailActivity.start(getActivity(), info, true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        DebugLog2.verbose("onActivityResult resutltCode:" + resultCode);
        if (resultCode != Activity.RESULT_OK) return;
        DebugLog2.verbose("onActivityResult --------------------");

        // For a successful request 1003, a returned group id is scrolled to and opened; the 100
        // default is never used here because hasExtra is checked first.
        if (requestCode == 1003) {
            binding.filterGroupScrollView.notifyDataChanged();
            if (data.hasExtra("GroupId")) {
                int groupId = data.getIntExtra("GroupId", 100);
                binding.filterGroupScrollView.scrollToGroup(groupId);
                showFilterGroup(groupId);

                DebugLog2.verbose("groupid : " + groupId);
            }

        }

        DebugLog2.verbose("onActivityResult");
    }

    @Override
    public void onMoreClick() {
        CustomFilterMaterialActivity.start(activityRef.get());
    }

    /**
     * Tapping the filter already chosen only toggles the strength panel; showing it sets the bar
     * from the level, e.g. 0.75 gives progress 75. A new choice records its id and previews it at
     * the current normalFilterLevel.
     */
    public void onNormalFilterSelected(FilterInfo filter, int index) {

        // 重复选中效果时不重新处理
        if (presenter.normalFilterInfo != null && presenter.normalFilterInfo.getFilterId() == filter.getFilterId()) {
            if (filterConfigView.getVisibility() == View.VISIBLE) {
                filterConfigView.setVisibility(View.INVISIBLE);
            } else {
                filterConfigView.setVisibility(View.VISIBLE);
                filterSeekBar.setProgress((int) (presenter.normalFilterLevel * 100));
            }
            return;
        }

        selectedFilterId = filter.getFilterId();
        presenter.normalFilterInfo = filter;
        presenter.doFilter();


    }
    // endregion
}
