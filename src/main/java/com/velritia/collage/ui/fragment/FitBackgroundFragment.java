/*
 * Lets the user pick an output aspect ratio and a background (solid color, gradient, tiled or
 * stretched image, or blur) for the photo shown in the host activity, then renders the final
 * bitmap. onCreateView reads the arguments and the saved ratio index, builds the ratio lookup
 * tables, wires the tab, ratio and background listeners, restores the stored background and
 * selects the starting ratio, then may preselect a pattern group. Background choices are applied
 * straight to the activity's background ImageView, and ratio choices go to the activity through
 * setFitRatio and refreshFitLayout. Complete saves the choices, composes and saves the image and
 * passes it to editorHost; cancel restores the stored background.
 */
package com.velritia.collage.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import analytics.Analytics;

import com.velritia.artfilter.R;
import com.velritia.collage.model.PatternGroupInfo;
import com.velritia.collage.model.PatternInfo;
import com.velritia.collage.service.material.BackgroundGridsManager;
import com.velritia.collage.ui.common.BaseCollageFragment;
import com.velritia.collage.ui.tusdk.custom.EditResult;
import com.velritia.collage.util.BitmapUtil;
import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.PhotoSharedSettings;
import com.velritia.collage.util.ui.ThrottledClickListener;
import com.velritia.collage.view.DragFrameLayout;
import com.velritia.collage.view.compose.ComposeModuleBgView;
import com.velritia.collage.view.compose.color.ColorPalette;
import com.velritia.collagemaker.databinding.FragmentImageFitBinding;
import com.velritia.photoselector.util.DeviceUtils2;

public class FitBackgroundFragment extends BaseCollageFragment implements ComposeModuleBgView.OnBgChangeListener, View.OnClickListener {
    public static final String KEY_RES_ID = "key_resId";
    public static final String KEY_LIST_ID = "key_listId";
    public static final String FIT_TYPE = "Fit";
    private FragmentImageFitBinding binding;
    private FrameLayout selectedView;
    private FrameLayout imageContainer;
    private ImageView bgView;
    private DragFrameLayout dragLayout;

    private final float tolerance = 0.005f;
    private PatternInfo selectedInfo;
    private Bitmap sourceBitmap;
    /**
     * Ratio index shared by the ratios and indicatorIds tables; readArguments overwrites this with
     * the saved setting.
     */
    private int selectedIndex = 0;
    /**
     * Read once when the fragment is built; restoreBackground treats a negative value as a color,
     * because ARGB ints with a high alpha byte are negative (opaque white 0xFFFFFFFF is -1).
     */
    private int defaultBgColor = PhotoSharedSettings.getPhotoEditorBgColor();
    private String defaultBgName = PhotoSharedSettings.getPhotoEditorBg();
    /**
     * indicatorIds maps ratio index to indicator ImageView id, buttonToIndex maps ratio button id
     * to index, and ratios maps index to width divided by height.
     */
    private ArrayMap<Integer, Integer> indicatorIds;
    private ArrayMap<Integer, Integer> buttonToIndex;
    private ArrayMap<Integer, Float> ratios;

    /**
     * -1 means the argument was absent; loadPatternGroup acts only when both ids are positive.
     */
    private int resId = -1;
    private int listId = -1;

    private void showColorTab() {
        binding.tvRatio.setTextColor(getContext().getResources().getColor(R.color.ui_font_no_select_color));
        binding.tvBackground.setTextColor(getContext().getResources().getColor(R.color.ui_font_selector_color));
        binding.tvRatio.setBackground(null);
        binding.tvBackground.setBackgroundResource(R.drawable.tab_bg_selected);
        binding.viewBackground.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE, so the panel keeps its space while hidden.
        binding.layoutRatioContainer.root.setVisibility(View.INVISIBLE);
    }

    private void showPatternTab() {
        binding.tvRatio.setTextColor(getContext().getResources().getColor(R.color.ui_font_selector_color));
        binding.tvBackground.setTextColor(getContext().getResources().getColor(R.color.ui_font_no_select_color));
        binding.tvRatio.setBackgroundResource(R.drawable.tab_bg_selected);
        binding.tvBackground.setBackground(null);
        binding.viewBackground.setVisibility(View.INVISIBLE);
        binding.layoutRatioContainer.root.setVisibility(View.VISIBLE);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = FragmentImageFitBinding.inflate(inflater, container, false);
        // readArguments must come first, because initViews reads selectedIndex and the ratio
        // tables it fills; loadPatternGroup runs last, after restoreBackground has already updated
        // the panel.
        readArguments();
        initViews();
        loadPatternGroup();
        return binding.getRoot();
    }

    private void loadPatternGroup() {
        if (resId > 0 && listId > 0) {
            PatternGroupInfo info = BackgroundGridsManager.getInstance().findGroupById(listId);
            if (info == null) {
                return;
            }
            binding.viewBackground.showGroupPatterns(info);
            // Only the group's first pattern is preselected; storing it in selectedInfo means
            // complete saves it even if the user picks nothing else.
            selectedInfo = info.getBgInfos().get(0);
            if (selectedInfo == null) return;
            binding.viewBackground.selectPattern(selectedInfo);
            binding.viewBackground.setGroupInfoSelectedById(info.resId);
        }
    }

    private float getRatio(int index) {
        Float ratio = ratios.get(index);
        // An index missing from the table falls back to 1, a square output; for example a saved
        // index of 12 gives 1.
        return ratio == null ? 1 : ratio;
    }

    private void applyBackground(PatternInfo info) {
        try {
            // Each branch clears the image bitmap first so an earlier pattern image cannot cover
            // the new background.
            if (info.isColor()) {
                bgView.setImageBitmap(null);
                bgView.setBackgroundColor(info.getBgColor());
            } else {
                if (info.isGradient()) {
                    bgView.setImageBitmap(null);
                    bgView.setImageDrawable(info.getGradientInfo().getDrawable(0));
                    bgView.setBackgroundColor(Color.TRANSPARENT);
                } else {
                    Bitmap patternBitmap = info.getImageBitmap();
                    if (info.isTiledImage()) {
                        bgView.setImageBitmap(null);
                        // Tiled images go on the view background with REPEAT on both axes, so the
                        // bitmap repeats instead of being stretched.
                        BitmapDrawable drawable = new BitmapDrawable(getResources(), patternBitmap);
                        drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                        bgView.setBackground(drawable);
                    } else {
                        bgView.setImageBitmap(null);
                        bgView.setBackgroundColor(Color.TRANSPARENT);
                        bgView.setImageBitmap(patternBitmap);
                    }


                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyBlurBackground() {
        // Only the image is replaced; the background color or drawable set earlier stays behind
        // it.
        bgView.setImageBitmap(activityRef.get().getBlurBitmap());
        try {
            Analytics.logEvent("Edit_Fit_Layout_Bg_Color", "bgColor", "Blur");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void restoreBackground() {
        // Complete stores 0 as the color when a pattern is chosen, so 0 falls through to the name
        // lookup; an empty or unknown name ends in the blur background.
        if (defaultBgColor < 0) {
            int position = ColorPalette.getInstance().getIdByColor(defaultBgColor);
            binding.viewBackground.onColorSelected(defaultBgColor, position);
            bgView.setBackgroundColor(defaultBgColor);
        } else if (!TextUtils.isEmpty(defaultBgName)) {
            PatternInfo patternInfo = BackgroundGridsManager.getInstance().findPatternByName(defaultBgName);
            if (patternInfo != null) {
                binding.viewBackground.setGroupInfoSelected(patternInfo);
                applyBackground(patternInfo);
            } else {
                applyBlurBackground();
            }
        } else {
            applyBlurBackground();
        }
    }

    private void initBgPanel() {
        binding.viewBackground.setOnBgChangeListener(this);
        binding.viewBackground.setActivity(activityRef.get());
    }

    private void initRatioMaps() {
        indicatorIds = new ArrayMap<>();
        // These index numbers are also the values saved by setPhotoEditorRatio, so changing them
        // changes how saved settings are read back.
        indicatorIds.put(0, R.id.iv_11);
        indicatorIds.put(9, R.id.iv_12);
        indicatorIds.put(5, R.id.iv_32);
        indicatorIds.put(6, R.id.iv_23);
        indicatorIds.put(2, R.id.iv_43);
        indicatorIds.put(1, R.id.iv_34);
        indicatorIds.put(3, R.id.iv_54);
        indicatorIds.put(4, R.id.iv_45);
        indicatorIds.put(7, R.id.iv_169);
        indicatorIds.put(8, R.id.iv_916);
        indicatorIds.put(10, R.id.iv_fb);
        indicatorIds.put(11, R.id.iv_twitter);

        buttonToIndex = new ArrayMap<>();
        buttonToIndex.put(R.id.btn_11, 0);
        buttonToIndex.put(R.id.btn_12, 9);
        buttonToIndex.put(R.id.btn_32, 5);
        buttonToIndex.put(R.id.btn_23, 6);
        buttonToIndex.put(R.id.btn_43, 2);
        buttonToIndex.put(R.id.btn_34, 1);
        buttonToIndex.put(R.id.btn_54, 3);
        buttonToIndex.put(R.id.btn_45, 4);
        buttonToIndex.put(R.id.btn_169, 7);
        buttonToIndex.put(R.id.btn_916, 8);
        buttonToIndex.put(R.id.btn_fb, 10);
        buttonToIndex.put(R.id.btn_twitter, 11);

        ratios = new ArrayMap<>();
        ratios.put(0, 1f);
        // Values are width over height: index 9 gives 0.5, a portrait output twice as tall as it
        // is wide, and index 10 gives 2.7.
        ratios.put(9, 1 / 2f);
        ratios.put(5, 3 / 2f);
        ratios.put(6, 2 / 3f);
        ratios.put(2, 4 / 3f);
        ratios.put(1, 3 / 4f);
        ratios.put(3, 5 / 4f);
        ratios.put(4, 0.8f);
        ratios.put(7, 16 / 9f);
        ratios.put(10, 27 / 10f);
        ratios.put(8, 9 / 16f);
        ratios.put(11, 2f);
    }

    private void initViews() {
        binding.btnCancel.setOnClickListener(this);
        binding.btnComplete.setOnClickListener(this);

        // These views belong to the activity layout, not to this fragment's binding, so they are
        // looked up on the activity.
        imageContainer = (FrameLayout) activityRef.get().findViewById(R.id.image_container);
        bgView = (ImageView) activityRef.get().findViewById(R.id.iv_bg_view);
        dragLayout = activityRef.get().findViewById(R.id.drag_framelayout);
        binding.lyRatioTab.setOnClickListener(this::onPatternTabClick);
        binding.lyBackgroundTab.setOnClickListener(this::onColorTabClick);
        bindRatioClicks();
        initBgPanel();
        // Runs after initBgPanel because it updates the panel's selection as well as bgView;
        // sourceBitmap is fetched last and used only by makeResultImage.
        restoreBackground();
        selectInitialRatio();
        sourceBitmap = activityRef.get().getSourceBitmap();
    }

    private void bindRatioClicks() {
        // Every direct child of ratioContent shares one listener, which finds the index through
        // that child's id in buttonToIndex.
        for (int i = 0; i < binding.layoutRatioContainer.ratioContent.getChildCount(); i++) {
            binding.layoutRatioContainer.ratioContent.getChildAt(i).setOnClickListener(itemClickListener);
        }
    }

    private View.OnClickListener itemClickListener = new ThrottledClickListener() {
        @Override
        public void onThrottledClick(View v) {
            // Tapping the ratio already selected does nothing; an unknown button id falls back to
            // index 0, the 1:1 ratio.
            if (selectedView == v) {
                return;
            }
            Integer getButtonId = buttonToIndex.get(v.getId());
            if (getButtonId == null) {
                getButtonId = 0;
            }
            Integer imageViewId = indicatorIds.get(getButtonId);
            v.findViewById(imageViewId == null ? R.id.iv_11 : imageViewId).setSelected(true);
            if (selectedView != null) {
                // The previous indicator is found as child 0 of the previous button, while the new
                // one is found by id inside the tapped view.
                selectedView.getChildAt(0).setSelected(false);
            }
            if (v instanceof FrameLayout) {
                // selectedView changes only for FrameLayout buttons, but the index and the
                // activity ratio are updated for any tapped child.
                selectedView = (FrameLayout) v;
            }
            selectedIndex = getButtonId;
            activityRef.get().setFitRatio(getRatio(getButtonId));
            activityRef.get().refreshFitLayout();
        }
    };

    private void selectInitialRatio() {
        Integer imageViewId = indicatorIds.get(selectedIndex);
        imageViewId = imageViewId == null ? R.id.iv_11 : imageViewId;
        ImageView imageView = binding.layoutRatioContainer.ratioContent.findViewById(imageViewId);
        imageView.setSelected(true);
        // The indicator's parent is the ratio button, so it serves as the tapped view for later
        // equality checks and scrolling.
        selectedView = (FrameLayout) imageView.getParent();
        // Posted so that getLeft and getWidth are read after layout has measured the button.
        imageView.post(this::scrollToSelected);
        activityRef.get().setFitRatio(getRatio(selectedIndex));
        activityRef.get().refreshFitLayout();
    }

    private void scrollToSelected() {
        // The posted runnable may run after the fragment is detached, so it stops when there is no
        // context.
        if (getContext() == null) {
            return;
        }
        int left = selectedView.getLeft();
        // Centers the button on screen: left 600, width 120 and screen width 1080 give x = 600 +
        // 60 - 540 = 120.
        int x = left + selectedView.getWidth() / 2 - DeviceUtils2.getScreenWidth(getContext()) / 2;
        View ratioScrollView = binding.layoutRatioContainer.root.findViewById(R.id.ratio_scroll_view);
        ratioScrollView.scrollTo(x, 0);
    }

    private void onPatternTabClick(View view) {
        showPatternTab();
    }

    private void onColorTabClick(View view) {
        showColorTab();
    }

    private Bitmap makeResultImage() {
        // Stays null if anything throws before createBitmap, and callers then skip saving the
        // result.
        Bitmap result = null;
        try {
            int viewTargetW = bgView.getWidth();
            int viewTargetH = bgView.getHeight();
            int imageW = sourceBitmap.getWidth();
            int imageH = sourceBitmap.getHeight();

            // Width over height of the source, compared with the chosen ratio to decide how the
            // photo fits.
            float imageOrientation = imageW * 1.0f / imageH;
            float ratio = getRatio(selectedIndex);
            int length = Math.min(imageW, imageH);
            int targetLength;
            // The shorter source side picks the output width from fixed steps: an 1200x800 source
            // has 800, which gives 960.
            if (length <= 640) {
                targetLength = 640;
            } else if (length <= 960) {
                targetLength = 960;
            } else if (length <= 1660) {
                targetLength = 1660;
            } else {
                targetLength = 1920;
            }

            int targetW = targetLength;
            // Height follows the ratio: width 960 at 4/3 gives 720.
            int targetH = (int) (targetW / ratio);
            DebugLog2.verbose("makeResultImage w = " + targetW + " h = " + targetH);


            result = Bitmap.createBitmap(targetW, targetH, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            paint.setAntiAlias(true);
            try {
                canvas.save();
                // The background is drawn from the on-screen bgView, scaled uniformly by output
                // width over view width.
                float scaleBg = targetW * 1.0f / viewTargetW;
                canvas.scale(scaleBg, scaleBg);
                bgView.draw(canvas);
                canvas.restore();
            } catch (Exception e) {
                e.printStackTrace();
            }
            float rectTranDX = 0;
            float rectTranDY = 0;
            // Default is height fit; the branches below may switch to width fit and add a
            // centering offset.
            float scale = targetH * 1.0f / imageH;
            // 图片比目标更瘦 保持高度不变 水平居中
            if (ratio > imageOrientation) {
                float scaleH = targetH * 1.0f / imageH;
                rectTranDX = (targetW - imageW * scaleH) * 1.0f / 2;
            }
            // 图片比目标更矮 保持宽度不变 垂直居中
            else if (ratio < imageOrientation) {
                // Output is taller than the source, so the source fills the width and is shifted
                // down by half the leftover height.
                scale = targetW * 1.0f / imageW;
                float scaleW = targetW * 1.0f / imageW;
                rectTranDY = (targetH - imageH * scaleW) * 1.0f / 2;
            }
            // 比例相同
            else {
                scale = targetH * 1.0f / imageH;
            }
            Matrix m = new Matrix();
            m.postScale(scale, scale);
            m.postTranslate(rectTranDX, rectTranDY);

            if (dragLayout != null) {
                // The drag offset is scaled by the same targetW / viewTargetW factor used for the
                // background, so both axes use the width-based factor.
                float dragDX = dragLayout.getDragViewLeft() * targetW * 1.0f;
                float dragDY = dragLayout.getDragViewTop() * targetW * 1.0f;
                m.postTranslate(dragDX / viewTargetW, dragDY / viewTargetW);
            }
            canvas.drawBitmap(sourceBitmap, m, paint);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey(KEY_RES_ID)) {
                resId = bundle.getInt(KEY_RES_ID);
            }
            if (bundle.containsKey(KEY_LIST_ID)) {
                listId = bundle.getInt(KEY_LIST_ID);
            }
        }
        // Tables are built here, before initViews, and the saved ratio index is loaded with them.
        initRatioMaps();
        selectedIndex = PhotoSharedSettings.getPhotoEditorRatio();
    }

    @Override
    public void onBgChanged(PatternInfo info) {
        // Mosaic maps to the blur background and leaves selectedInfo unchanged, so complete saves
        // the previous non-mosaic choice.
        if (info.isMosaic()) {
            applyBlurBackground();
        } else {
            selectedInfo = info;
            applyBackground(info);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_cancel) {
            // With no stored name the stored color is put back; otherwise the named pattern is
            // reapplied, and a failed lookup is absorbed by applyBackground.
            if (TextUtils.isEmpty(defaultBgName)) {
                bgView.setBackgroundColor(defaultBgColor);
            } else {
                PatternInfo patternInfo = BackgroundGridsManager.getInstance().findPatternByName(defaultBgName);
                applyBackground(patternInfo);
            }
            if (editorHost != null) {
                // true with a null result marks the edit as cancelled.
                editorHost.onResult(FIT_TYPE, true, null);
            }
        } else if (v.getId() == R.id.btn_complete) {
            PhotoSharedSettings.setPhotoEditorRatio(selectedIndex);
            if (selectedInfo != null) {
                if (selectedInfo.isColor()) {
                    // A color is saved with an empty name, and a pattern with color 0, which
                    // matches the order restoreBackground checks them in.
                    PhotoSharedSettings.setPhotoEditorBgColor(selectedInfo.getBgColor());
                    PhotoSharedSettings.setPhotoEditorBg("");
                } else {
                    PhotoSharedSettings.setPhotoEditorBgColor(0);
                    PhotoSharedSettings.setPhotoEditorBg(selectedInfo.getName());
                }
            }
            // The activity is told before composing; makeResultImage reads bgView and the drag
            // layout as they are after this call.
            activityRef.get().onFitCompleted();
            EditResult result = new EditResult();
            Bitmap resultImage = makeResultImage();
            if (resultImage != null) {
                result.bitmap = resultImage;
                // The bitmap and temp file are attached only when composing produced a bitmap;
                // otherwise the host gets an empty EditResult.
                result.file = BitmapUtil.saveBitmapToTemp(resultImage);
            }
            if (editorHost != null) {
                editorHost.onResult(FIT_TYPE, false, result);
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops references to the activity's views and detaches the drag view, since these views
        // outlive this fragment's view.
        imageContainer = null;
        bgView = null;
        if (dragLayout != null) {
            dragLayout.setDragView((View) null);
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        DebugLog2.verbose("");
    }
}
