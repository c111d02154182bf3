/*
 * Photo adjustment screen: decodes the photo, shows it in a GPUImageView sized to fit above the
 * bottom bar, and offers eleven adjustments as a scrolling button row driven by one 0–100 seek
 * bar. Each adjustment keeps its own bar position in adjustValues; picking a button restores that
 * position, and moving the bar maps it to a parameter on one shared AdjustFilter that is set on
 * the view again. Complete calls b(this) on the view; the bitmap later passed to e() is posted to
 * the UI thread, wrapped in an EditResult and saved, and onSaveFinished hands it to the callback.
 * initValues runs first in onRootViewCreated because initGpuView needs its bitmap and filter.
 */
package com.velritia.collage.ui.tusdk.custom;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import analytics.Analytics;

import com.vellaria.ad.view.NativeView;
import com.velritia.artfilter.R;
import com.velritia.collage.helpr.AdRemoteConfigHelper;
import com.velritia.collage.ui.adjust.AdjustFilter;
import com.velritia.collage.ui.common.BaseFragment;
import com.velritia.collage.ui.custom.TextSeekBar;
import com.velritia.collage.ui.custom.FilterEditCallback;
import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.DensityUtil;
import com.velritia.collage.util.ViewAnimUtil;
import com.velritia.collage.util.ui.ThrottledClickListener;
import com.velritia.collage.util.ui.ViewStyles;
import com.velritia.collage.view.TextButton;

import java.util.HashMap;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.export.GPUImage;

public class CustomAdjustFragment extends BaseFragment implements GPUImage.d_2 {

    /**
     * Height in dp kept free for the bottom controls when sizing and placing the preview.
     */
    private final int bottomBarHeight = 136;
    private final int stepCount = 10;
    /**
     * Last bar position (0–100) for each adjust key, so switching back to an adjustment restores
     * where it was left.
     */
    private HashMap<String, Integer> adjustValues;
    private Bitmap sourceBitmap;
    /**
     * Starts as a mutable ARGB_8888 copy of the source and is replaced by the bitmap handed to
     * publishResult.
     */
    private Bitmap previewBitmap;

    private FilterEditCallback listener;

    private FrameLayout cancelButton;
    private FrameLayout completeButton;
    private FrameLayout glContainer;
    private RelativeLayout opacityLayout;
    private TextSeekBar opacitySeekBar;

    private HorizontalScrollView actionScroll;
    private LinearLayout actionWrap;

    /**
     * iconIds, labelIds and adjustKeys are parallel: entry i of each makes button i, and
     * initValues and applyAdjustment refer to keys by index, so a reorder must be made in all
     * three and in those index uses.
     */
    private final int[] iconIds = new int[] {
            R.mipmap.lsq_style_default_edit_icon_brightness, // brightness
            R.mipmap.lsq_style_default_edit_icon_contrast, // contrast
            R.mipmap.lsq_style_default_edit_icon_temperature, // temperature
            R.mipmap.lsq_style_default_edit_icon_saturation, // saturation
            R.mipmap.lsq_style_default_edit_icon_fade, // fade
            R.mipmap.lsq_style_default_edit_icon_highlights, // highlights
            R.mipmap.lsq_style_default_edit_icon_shadows, // shadows
            R.mipmap.lsq_style_default_edit_icon_hue, // hue
            R.mipmap.lsq_style_default_edit_icon_vignette, // vignette
            R.mipmap.lsq_style_default_edit_icon_sharpness, // sharpness
            R.mipmap.lsq_style_default_edit_icon_grain, // grain
    };

    private final int[] labelIds = new int[] {
            R.string.lsq_filter_set_brightness, // brightness
            R.string.lsq_filter_set_contrast, // contrast
            R.string.lsq_filter_set_warm, // temperature
            R.string.lsq_filter_set_saturation, // saturation
            R.string.lsq_filter_set_fade, // fade
            R.string.lsq_filter_set_highlights, // highlights
            R.string.lsq_filter_set_shadows, // shadows
            R.string.lsq_filter_set_hue, // hue
            R.string.lsq_filter_set_vignette, // vignette
            R.string.lsq_filter_set_sharpness, // sharpness
            R.string.lsq_filter_set_grain, // grain
    };

    private final String[] adjustKeys = new String[] {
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

    private GPUImageView gpuImageView;
    /**
     * Brightness is current before any button is tapped, though no button shows as selected yet.
     */
    private String currentKey = adjustKeys[0];
    private TextButton selectedButton;
    private NativeView bannerAd;

    private AdjustFilter filter;

    /**
     * Set by selectAction just before it moves the bar itself, so the change event that follows
     * restores the bar without reapplying a value; the listener clears it on that event.
     */
    private boolean suppressSeek = false;

    private ThrottledClickListener clickListener = new ThrottledClickListener() {
        @Override
        public void onThrottledClick(View v) {
            if (v.getId() == R.id.btn_cancel) {
                handleCancel();
            } else if (v.getId() == R.id.btn_complete) {
                handleComplete();
            } else if (v.getTag() != null && v.getTag() instanceof String){
                selectAction(v);
            }
        }
    };

    private SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Exactly one event is swallowed per flag; fromUser is not checked, so every other
            // change is applied.
            if (suppressSeek) {
                suppressSeek = false;
                return;
            }

            applyAdjustment(progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };


    private void applyAdjustment(int progress) {
        if (gpuImageView == null) return;

        // The raw bar position is stored before mapping, which is what selectAction restores
        // later.
        adjustValues.put(currentKey, progress);
        // Centres the range: progress 0..100 becomes −50..50, so the default 50 gives 0.
        float total = progress - 50;
        if (currentKey.equalsIgnoreCase(adjustKeys[0])) {
            // Brightness runs −1..1; progress 75 gives 25 / 50 = 0.5.
            float percent = total / 50.F;
            filter.setBrightness(percent);
        } else if (currentKey.equalsIgnoreCase(adjustKeys[1])) {
            // Contrast stays near 1: progress 0 gives 0.7, 50 gives 1, 100 gives 1.3.
            float percent = total * 0.3F / 50.F + 1;
            filter.setContrast(percent);
        } else if (currentKey.equalsIgnoreCase(adjustKeys[2])) {
            // Temperature uses the same −1..1 mapping as brightness.
            float percent = total / 50.F;
            filter.setTemperature(percent);
        } else if (currentKey.equalsIgnoreCase(adjustKeys[3])) {
            float percent = total / 50.F;
            // Only the positive side is boosted, so saturation runs from 0 at progress 0 to 1.05 +
            // 1 = 2.05 at progress 100.
            if (percent > 0) {
                percent *= 1.05F;
            }
            percent = percent + 1;
            filter.setSaturation(percent);
        } else if (currentKey.equalsIgnoreCase(adjustKeys[4])) {
            // Fade uses the raw position, 0..1, so its default of 0 means no fade.
            float percent = progress / 100.F;
            filter.setFade(percent);
        } else if (currentKey.equalsIgnoreCase(adjustKeys[5])) {
            // Highlights run 0.25..1.75; progress 100 gives 50 × 0.75 / 50 + 1 = 1.75.
            float percent = total * 0.75F / 50.F + 1;
            filter.setHighlights(percent);
        } else if (currentKey.equalsIgnoreCase(adjustKeys[6])) {
            // Shadows run 0.45..1.55 around a neutral 1.
            float percent = total * 0.55F / 50.F + 1;
            filter.setShadows(percent);
        } else if (currentKey.equalsIgnoreCase(adjustKeys[7])) {
            // Hue runs −10..10; progress 60 gives 10 / 5 = 2.
            float percent = total / 5.F;
            filter.setHue(percent);
        } else if (currentKey.equalsIgnoreCase(adjustKeys[8])) {
            // Vignette runs 0..1 from the raw position, default 0.
            float percent = progress / 100.f;
            filter.setVignette(percent);
        } else if (currentKey.equalsIgnoreCase(adjustKeys[9])) {
            // sharpness is not applied to the filter
        } else if (currentKey.equalsIgnoreCase(adjustKeys[10])) {
            // Grain maps 0..100 to 0..0.06; progress 50 gives 0.5 × 0.04 × 1.5 = 0.03.
            float percent = progress / 100.f;
            percent = percent * 0.04F;
            percent = percent * 1.5F;
            filter.setGrain(percent);
        }

        // The same shared filter object is set on the view again after every change.
        gpuImageView.setFilter(filter);
    }

    private void initBannerAd() {
        bannerAd = (NativeView) findTypedView(R.id.banner_native_view);
        if (AdRemoteConfigHelper.getInstance().adShow) {
            // The banner id is replaced only when config supplies a non-empty one; otherwise the
            // view fetches with the id it already has.
            if (!TextUtils.isEmpty(AdRemoteConfigHelper.getInstance().adIdBanner)) {
                bannerAd.setAdId("photopickbanner", AdRemoteConfigHelper.getInstance().adIdBanner);
            }
            bannerAd.fetchAd();
            // The banner becomes visible only once an ad first shows, and each show or click is
            // logged with the "Adjust" tag.
            bannerAd.setCallback(new NativeView.CallbackAdapter() {
                @Override
                public void onFirstShowAd() {
                    Analytics.logEvent("BannerADShow", "in", "Adjust");
                    showBannerAd();
                }

                @Override
                public void onClickedAd() {
                    Analytics.logEvent("BannerADClicked", "in", "Adjust");
                }
            });
        } else {
            // With ads off the banner takes no space.
            bannerAd.setVisibility(View.GONE);
        }
    }

    private void initGpuView() {
        // The container is sized and placed before the GPU view is added, so the view fills just
        // the preview area.
        layoutGpuView();

        gpuImageView = new GPUImageView(getContext());
        // This grey shows wherever the image does not cover the view.
        gpuImageView.setBackgroundColor(0xFFD2D2D2);
        gpuImageView.setImage(sourceBitmap);

        gpuImageView.setFilter(filter);

        glContainer.addView(gpuImageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    private void initViews() {
        cancelButton = (FrameLayout) findTypedView(R.id.btn_cancel);
        completeButton = (FrameLayout) findTypedView(R.id.btn_complete);
        glContainer = (FrameLayout) findTypedView(R.id.gl_container);

        opacityLayout = (RelativeLayout) findTypedView(R.id.opacity_layout);
        opacitySeekBar = (TextSeekBar) findTypedView(R.id.scn_opacity_seekbar);
        actionScroll = (HorizontalScrollView) findTypedView(R.id.action_scrollview);
        actionWrap = (LinearLayout) findTypedView(R.id.ly_action_wrapview);

        // The bar is set to 0..100 at 50 before the listener is attached, so this setup applies no
        // adjustment.
        opacitySeekBar.setMax(100);
        opacitySeekBar.setProgress(50);
        opacitySeekBar.setOnSeekBarChangeListener(seekListener);

        cancelButton.setOnClickListener(clickListener);
        completeButton.setOnClickListener(clickListener);

        buildActionButtons();

        initBannerAd();
    }

    protected void handleCancel() {
        handleEditorAction();
    }

    protected void handleComplete() {
        DebugLog2.debugFormat("dev---","handleCompleteButton");
        // Does nothing if the GPU view was never created.
        if (gpuImageView != null) {
            gpuImageView.b(this);
        }
    }

    /**
     * The result carries only the bitmap; its file is left unset here.
     */
    private void publishResult(Bitmap bitmap) {
        EditResult r = new EditResult();
        previewBitmap = bitmap;
        r.bitmap = bitmap;
        saveImage(r);
    }

    @Override
    protected void onSaveFinished(EditResult result) {
        if (listener != null) {
            listener.onGroupSelected(this, result);
        }
    }

    /**
     * The callback is stored straight on the instance, not in fragment arguments.
     */
    public static CustomAdjustFragment newInstance(FilterEditCallback listener) {
        CustomAdjustFragment fragment = new CustomAdjustFragment();
        fragment.listener = listener;
        fragment.setSaveToTemp(true);
        return fragment;
    }

    public static int getLayoutId() {
        return R.layout.fragment_layout_custom_adjustment;
    }

    @Override
    protected void onSaveResult(EditResult result) {

    }

    @Override
    protected void onRootViewCreated(ViewGroup rootView) {
        DebugLog2.verbose("CustomAdjustFragment " + "loadView");
        initValues();
        initViews();

        initGpuView();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout id must be set before the base class inflates the root view.
        setLayoutResId(getLayoutId());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initValues() {
        // decodePhotoBitmap must return a bitmap here; size, copy and preview all use it.
        sourceBitmap = decodePhotoBitmap();
        previewBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);

        // Defaults are each key's neutral position: 50 for the two-sided adjustments (brightness
        // 0, contrast 1, saturation 1) and 0 for fade, vignette, sharpness and grain.
        adjustValues = new HashMap<>();
        adjustValues.put(adjustKeys[0], 50);
        adjustValues.put(adjustKeys[1], 50);
        adjustValues.put(adjustKeys[2], 50);
        adjustValues.put(adjustKeys[3], 50);
        adjustValues.put(adjustKeys[4], 0);
        adjustValues.put(adjustKeys[5], 50);
        adjustValues.put(adjustKeys[6], 50);
        adjustValues.put(adjustKeys[7], 50);
        adjustValues.put(adjustKeys[8], 0);
        adjustValues.put(adjustKeys[9], 0);
        adjustValues.put(adjustKeys[10], 0);

        filter = new AdjustFilter();
    }

    private void showBannerAd() {
        // Returns early when already visible, so the slide animation runs only once; with no ad
        // loaded the banner is hidden.
        if (bannerAd.hasLoaded()) {
            if (bannerAd.getVisibility() == View.VISIBLE) {
                return;
            }

            bannerAd.setVisibility(View.VISIBLE);
            if (AdRemoteConfigHelper.getInstance().adBannerAnimate) {
                ViewAnimUtil.slideHorizontal(bannerAd, 0);
            }
        } else {
            bannerAd.setVisibility(View.GONE);
        }
    }

    private void layoutGpuView() {
        Point size = computePreviewSize();

        int h = DensityUtil.getScreenHeight();
        int w = DensityUtil.getScreenWidth();

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.width = size.x;
        lp.height = size.y;
        // Centres the preview horizontally; for example, screen width 1080 and preview width 1000
        // give a 40 px left margin.
        lp.leftMargin = (w - lp.width) / 2;
        // Centres vertically in the space above the bottom bar, then shifts down by 30 dp.
        lp.topMargin = (h - DensityUtil.dp2px(bottomBarHeight) - lp.height) / 2 + DensityUtil.dp2px(30);

        glContainer.setLayoutParams(lp);
    }

    private Point computePreviewSize() {
        // The fit area is the screen less 20 dp of width and less the bar plus 80 dp of height.
        float screenWidth = DensityUtil.getScreenWidth() - DensityUtil.dp2px(20);
        float screenHeight = DensityUtil.getScreenHeight() - DensityUtil.dp2px(bottomBarHeight + 80);

        int imageWidth = sourceBitmap.getWidth();
        int imageHeight = sourceBitmap.getHeight();

        float imageRatio = imageWidth / (float) imageHeight;
        float screenRatio = screenWidth / screenHeight;
        float scaleRatio = imageWidth / screenWidth;
        // Fits the image by whichever side is tighter, keeping its aspect. In a 1000×1500 area a
        // 2000×1000 image scales by 2 to 1000×500, while a 1000×2000 image (ratio 0.5 < 0.667)
        // scales by height, 2000 / 1500, to 750×1500. Smaller images are scaled up the same way.
        if (imageRatio < screenRatio) {
            scaleRatio = imageHeight / screenHeight;
        }

        int previewWidth = (int) (imageWidth / scaleRatio);
        int previewHeight = (int) (imageHeight / scaleRatio);

        return new Point(previewWidth, previewHeight);
    }

    private void buildActionButtons(){
        actionWrap.removeAllViews();

        for (int i = 0; i < iconIds.length; i++) {
            createActionButton(i);
        }
    }

    protected View createActionButton(int index) {
        // A negative index gives no button.
        if (index < 0) return null;

        int label = labelIds[index];
        int icon = iconIds[index];

        // Each button is a fifth less than a quarter of the screen width, so about four and a half
        // show at once and the row scrolls.
        int width = (int)Math.floor((float)DensityUtil.getScreenWidth() / 4.5);
        TextButton button = new TextButton(getActivity());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.setMargins(0, 0, 0, 0);

        button.setLayoutParams(lp);
        button.setGravity(Gravity.CENTER);
        int padding = DensityUtil.dp2px(10.0F);
        button.setPadding(0, padding, 0, padding);
        button.setSelectColor(getResources().getColor(R.color.main_blue));
        button.setTextColor(getResources().getColor(R.color.ui_font_no_select_color));
        button.setNormalColor(getResources().getColor(R.color.ui_font_no_select_color));
        button.setTextSize(10.F);
        button.setText(getResources().getString(label));

        Drawable topDrawable = getContext().getResources().getDrawable(icon);
        topDrawable.setBounds(0, 0, topDrawable.getIntrinsicWidth(), topDrawable.getIntrinsicHeight());
        button.setCompoundDrawables(null, topDrawable, null, null);

        // The adjust key as tag is what the click listener and selectAction use to find the
        // adjustment.
        button.setTag(adjustKeys[index]);
        button.setSelected(false);

        button.setOnClickListener(clickListener);

        if (actionWrap != null) {
            actionWrap.addView(button);
        }

        ViewStyles.applyRippleBackground(button);
        return button;
    }

    private void selectAction(View view) {
        if (selectedButton != null) {
            selectedButton.setSelected(false);
        }

        if (view instanceof TextButton) {
            view.setSelected(true);
        }

        // The cast relies on only TextButtons carrying a String tag here.
        selectedButton = (TextButton) view;

        Object tag = view.getTag();
        currentKey = tag.toString();

        DebugLog2.verbose("handleActionClicked name = " + currentKey);

        // Every key from adjustKeys was seeded in initValues, so this lookup finds a value for any
        // button built here.
        int value = adjustValues.get(currentKey);
        // A change event (which clears the flag) fires only when the progress really changes.
        if (opacitySeekBar.getProgress() != value) {
            suppressSeek = true;
            opacitySeekBar.setProgress(value);
        }
    }

    @Override
    public void e(Bitmap bitmap) {
        // publishResult touches view state and the save path, so it is moved onto the UI thread.
        postToUiThread(() -> {
            publishResult(bitmap);
        });
    }
}
