/*
 * Runs a text-sticker editor over a decoded photo, forwarding font, color, stroke, shadow and
 * background choices to TextStickerComposeView. editMode (0 text color, 1 stroke, 2 shadow)
 * decides which property the shared color strip and the two seek bars change. The color and
 * progress fields hold per-target state that is pushed to the sticker view and reloaded from a
 * sticker's layout info when it is selected. Completing renders the photo plus stickers into a new
 * bitmap on a background thread and passes it to saveImage; the save callbacks hand the result to
 * the FilterEditCallback. onRootViewCreated runs initDefaults before initViews because view setup
 * reads sourceBitmap and the progress values.
 */
package com.velritia.collage.ui.custom.text;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import analytics.Analytics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.vellaria.ad.view.NativeView;
import com.velritia.artfilter.R;
import com.velritia.collage.helpr.AdRemoteConfigHelper;
import com.velritia.collage.model.PatternGroupInfo;
import com.velritia.collage.model.PatternInfo;
import com.velritia.collage.service.material.BackgroundGridsManager;
import com.velritia.collage.ui.common.BaseFragment;
import com.velritia.collage.ui.custom.FilterEditCallback;
import com.velritia.collage.ui.custom.TextSeekBar;
import com.velritia.collage.ui.custom.text.helpr.TextFontInfo;
import com.velritia.collage.ui.custom.text.helpr.TextStickerUtils;
import com.velritia.collage.ui.tusdk.custom.EditResult;
import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.DensityUtil;
import com.velritia.collage.util.ViewAnimUtil;
import com.velritia.collage.util.ui.ThrottledClickListener;
import com.velritia.collage.view.compose.color.ColorScrollView;
import com.velritia.collage.view.compose.framebg.CollageBGScrollView;
import com.velritia.collage.view.compose.framebg.PatternGroupScrollView;

import java.util.ArrayList;
import java.util.List;

public class TextStickerFragment extends BaseFragment implements
        TextStickerComposeView.TextStickerDelegate, TextFontScrollView.ItemClickListener,
        CollageBGScrollView.ItemClickListener, PatternGroupScrollView.OnGroupClickListener {

    /**
     * Receives the finished EditResult in onSaveFinished and onSaveResult; while null, results are
     * not delivered.
     */
    private FilterEditCallback listener;

    // 编辑模式（字体、边框、阴影）
    private int editMode = 0;
    private int fontColor;
    private int shadowColor;
    private int strokeColor;
    /**
     * Stroke seek-bar position; the applied stroke width is progress/5, so the default 20 gives
     * width 4 and 100 gives 20.
     */
    private int strokeProgress ;
    /**
     * Shadow seek-bar position; the applied offset is progress/100*20-10, so 0..100 maps to
     * -10..10 and the default 60 gives 2.
     */
    private int shadowProgress;
    /**
     * Last background picked from the color strip; updateBgGroup reads its resId to preselect a
     * page item, using 0 while it is null.
     */
    private PatternInfo bgPattern;

    private int selectedTab = 0;
    private int maxProgress = 100;

    private Bitmap sourceBitmap;

    private FrameLayout closeButtonLayout;
    private LinearLayout colorContainer;
    private FrameLayout fontContainer;
    private TextSeekBar shadowSeekBar;
    private TextSeekBar strokeSeekBar;

    private ImageView cancelButton;
    private ImageView completeButton;
    private ImageView colorButton;
    private ImageView fontButton;
    private ImageView inputButton;
    private ImageView addButton;

    private TextView fontColorButton;
    private TextView strokeColorButton;
    private TextView shadowColorButton;
    private ImageView bgColorButton;

    private TextStickerComposeView stickerView;
    private TextFontScrollView fontScrollView;
    private ColorScrollView colorScrollView;
    private RelativeLayout functionView;
    private FrameLayout imageContainer;
    private ImageView imageView;

    private NativeView bannerAdView;

    private FrameLayout bgColorContainer;
    private FrameLayout bgBackButton;
    private ColorScrollView bgColorView;
    private CollageBGScrollView bgPageView;
    private PatternGroupScrollView bgGroupView;
    private LinearLayout bgSubContainer;
    /**
     * Ratio of source-bitmap pixels to container pixels, set by fitImageContainer; drawStickers
     * uses it to map on-screen stickers onto the full-size bitmap.
     */
    private float scale = 1;
    /**
     * Font resource applied once after the first layout; values of 0 or below mean no initial
     * font.
     */
    private int initialFontId = 0;

    /**
     * Shared by both seek bars; only the bar matching editMode is visible, so editMode identifies
     * which one moved.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (editMode == 2) {
                // The cast truncates toward zero: progress 75 gives 5, and progress 33 gives -3.4,
                // which becomes -3.
                stickerView.setTextStickerShadowOffset((int) (progress / 100.0 * 20.0 - 10.0));
                shadowProgress = progress;
                // The label is centred on 50 (progress 60 shows "10"), which is a different scale
                // from the offset actually applied.
                shadowSeekBar.setTextProgressString(String.valueOf(progress - 50));
            }
            else if (editMode == 1) {
                // Integer division: progress 37 gives width 7.
                int strokeValue = progress / 5;
                stickerView.setTextStickerStrokeWidth(strokeValue);
                strokeProgress = progress;
            }
        }

        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * Adds a new sticker and restores default colors and progress. Stroke and shadow colors go to
     * 0 so that selectColorTarget substitutes black when those targets are next chosen; the
     * seek-bar positions themselves are not updated here.
     */
    private void resetEditState(){
        stickerView.addTextSticker();
        fontColor = Color.WHITE;
        strokeColor = 0;
        shadowColor = 0;
        shadowProgress = 60;
        strokeProgress = 20;
    }

    /**
     * Dispatches on the clicked view's id. The last branch compares against bgBackButton's id at
     * click time, so bgBackButton must already be set by initBgPanel.
     */
    private ThrottledClickListener clickListener = new ThrottledClickListener() {
        @Override
        public void onThrottledClick(View view) {
            if (view.getId() == R.id.lsq_cancelButton) {
                cancel();
            } else if (view.getId() == R.id.lsq_completeButton) {
                complete();
            } else if (view.getId() == R.id.btn_text_color) {
                showColorPanel();
            } else if (view.getId() == R.id.btn_text_font) {
                showFontPanel();
            } else if (view.getId() == R.id.btn_text_add) {
                resetEditState();
            } else if (view.getId() == R.id.btn_text_input) {
                openTextInput();
            } else if (view.getId() == R.id.lsq_fontColorButton) {
                selectColorTarget(0);
            } else if (view.getId() == R.id.lsq_strokeColorButton) {
                selectColorTarget(1);
            } else if (view.getId() == R.id.lsq_shadowColorButton) {
                selectColorTarget(2);
            } else if (view.getId() == R.id.btn_text_bg_color) {
                showBgPanel();
            } else if (view.getId() == R.id.btn_text_close) {
                toggleFunctionPanel();
            } else if (view.getId() == bgBackButton.getId()) {
                // Hides the background sub-panel, animating toward the location stored by the last
                // onGroupClick.
                positionSubPanel(location);
            }
        }
    };

    /**
     * Builds a fresh PatternInfo carrying only the color, then resets the group selection to index
     * 0 and clears the page selection so only the color strip shows a choice.
     */
    private ColorScrollView.OnColorSelectedListener bgColorListener = new ColorScrollView.OnColorSelectedListener() {
        @Override
        public void onColorSelected(int color, int index) {
            bgPattern = new PatternInfo();
            bgPattern.bgColor = color;
            stickerView.setTextBGColor(bgPattern);
            bgGroupView.setPositionSelected(0);
            bgPageView.clearSelection();
        }
    } ;

    /**
     * Applies the picked color to the target chosen by editMode. The stroke and shadow branches
     * also reapply width or offset from the stored progress, so a sticker receives both values
     * together.
     */
    private ColorScrollView.OnColorSelectedListener textColorListener = new ColorScrollView.OnColorSelectedListener() {
        @Override
        public void onColorSelected(int color, int index) {

            try {
                // Logging failures are caught so they cannot stop the color from being applied.
                Analytics.logEvent("Text_Sticker_Color", String.format("Color_%d", editMode), String.valueOf(index));
            }catch (Exception e){
                e.printStackTrace();
            }
            if(editMode==0) {
                fontColor = color;
                stickerView.setTextStickerColor(color);
            }
            else if(editMode==1) {
                strokeColor = color;
                int strokeValue = strokeProgress / 5;
                stickerView.setTextStickerStrokeWidth(strokeValue);
                stickerView.setTextStickerStrokeColor(color);
            }
            else if(editMode==2) {
                shadowColor = color;
                int shadowValue = (int) (shadowProgress / 100.0 * 20.0 - 10.0);
                stickerView.setTextStickerShadowOffset(shadowValue);
                stickerView.setTextShadowColor(color);
            }

            // Brings the seek bar and color strip back in line with the stored values for the
            // current mode.
            refreshColorSelection();
        }
    };

    /**
     * Screen position of the last clicked background group, used as the origin of the circular
     * reveal and hide; it stays at 0,0 until a group is clicked.
     */
    private int[] location = {0,0};

    /**
     * Also reached when the soft keyboard hides; both paths defer to the base class's
     * handleEditorAction.
     */
    private void cancel() {
        handleEditorAction();
    }

    private void showColorPanel() {
        // Returns early if the tab is already active. A rotation of 180 on the close button means
        // the function panel is expanded, so switching tabs collapses it.
        if(colorButton.isSelected())
            return;

        colorButton.setSelected(true);
        fontButton.setSelected(false);
        bgColorButton.setSelected(false);

        colorContainer.setVisibility(View.VISIBLE);
        fontContainer.setVisibility(View.INVISIBLE);
        bgColorContainer.setVisibility(View.INVISIBLE);

        if (closeButtonLayout.getRotation() == 180) {
            closeButtonLayout.setRotation(0);
            hideFunctionView();
        }
    }


    private void complete() {
        // Bitmap rendering runs off the UI thread. The bitmap may be null if creation failed;
        // onSaveFinished posts back to the UI thread before calling the listener.
        new Thread(new Runnable() {
            public void run() {

                EditResult resultBitmap = new EditResult();
                resultBitmap.bitmap = createResultBitmap();

                saveImage(resultBitmap);

            }
        }).start();
    }

    /**
     * Switches the color target and applies its stored values to the sticker immediately, so the
     * stroke or shadow appears as soon as its tab is chosen.
     */
    private void selectColorTarget(int mode) {
        editMode = mode;

        fontColorButton.setSelected(mode == 0);
        shadowColorButton.setSelected(mode == 2);
        strokeColorButton.setSelected(mode == 1);

        shadowSeekBar.setVisibility(mode == 2 ? View.VISIBLE : View.INVISIBLE);
        strokeSeekBar.setVisibility(mode == 1 ? View.VISIBLE : View.INVISIBLE);

        // Only the font container is hidden; the color container's visibility is left as it was.
        fontContainer.setVisibility(View.INVISIBLE);

        // A 0 here comes from resetEditState or from a sticker with no stroke color, and black is
        // used in its place.
        if(strokeColor==0){
            strokeColor = Color.BLACK;// 描边颜色默认为黑色
        }

        if(shadowColor==0){
            shadowColor = Color.BLACK;// 阴影颜色默认为黑色
        }

        // The strip highlights the color of the current target: font for 0, stroke for 1, shadow
        // otherwise.
        int selectColor = mode == 0 ?  fontColor : (mode ==1 ? strokeColor : shadowColor);
        colorScrollView.setColorSelected(selectColor);

        if(mode==1) {
            stickerView.setTextStickerStrokeColor(strokeColor);
            int strokeValue = strokeProgress / 5;
            stickerView.setTextStickerStrokeWidth(strokeValue);
        }
        else if(mode==2) {
            stickerView.setTextShadowColor(shadowColor);
            int shadowValue = (int) (shadowProgress / 100.0 * 20.0 - 10.0);
            stickerView.setTextStickerShadowOffset(shadowValue);
        }
    }

    private void showFontPanel() {
        if(fontButton.isSelected())
            return;

        colorButton.setSelected(false);
        fontButton.setSelected(true);
        bgColorButton.setSelected(false);

        colorContainer.setVisibility(View.INVISIBLE);
        fontContainer.setVisibility(View.VISIBLE);
        bgColorContainer.setVisibility(View.INVISIBLE);

        if (closeButtonLayout.getRotation() == 180) {
            closeButtonLayout.setRotation(0);
            hideFunctionView();
        }
    }

    private void showBgPanel() {
        if(bgColorButton.isSelected())
            return;

        colorButton.setSelected(false);
        fontButton.setSelected(false);
        bgColorButton.setSelected(true);

        colorContainer.setVisibility(View.INVISIBLE);
        fontContainer.setVisibility(View.INVISIBLE);
        bgColorContainer.setVisibility(View.VISIBLE);

        if (closeButtonLayout.getRotation() == 180) {
            closeButtonLayout.setRotation(0);
            hideFunctionView();
        }
    }

    private void toggleFunctionPanel() {
        // The close button's rotation doubles as the panel state: 0 means collapsed, so it rotates
        // to 180 and expands, and vice versa.
        if (closeButtonLayout.getRotation() == 0) {
            closeButtonLayout.setRotation(180);
            showFunctionView();
        } else {
            closeButtonLayout.setRotation(0);
            hideFunctionView();
        }
    }

    private void positionSubPanel(int[] location) {
        // Falls back to 0,0 when no group location is known. The reveal centre sits 25dp from
        // location on each axis; false runs the hiding animation.
        if(location == null)
            location = new int[]{0, 0};

        int centerX = location[0] + DensityUtil.dp2px(25);
        int centerY= location[1] + DensityUtil.dp2px(25);
        ViewAnimUtil.revealCircular(bgSubContainer, centerX, centerY, false);
    }

    private void showFunctionView() {

        // Expands with 180dp; hideFunctionView collapses with -180dp.
        ViewAnimUtil.collapseFromBottom(functionView, (RelativeLayout.LayoutParams) functionView.getLayoutParams(), DensityUtil.dp2px(180));
    }

    private void initBannerAd() {
        bannerAdView = findTypedView(R.id.banner_native_view);
        // The remote config decides whether the banner is used. Its ad id is replaced only when
        // the config supplies a non-empty one.
        if (AdRemoteConfigHelper.getInstance().adShow) {
            if(!TextUtils.isEmpty(AdRemoteConfigHelper.getInstance().adIdBanner)){
                bannerAdView.setAdId("photopickbanner", AdRemoteConfigHelper.getInstance().adIdBanner);
            }
            bannerAdView.fetchAd();
            bannerAdView.setCallback(new NativeView.CallbackAdapter() {
                @Override
                public void onClickedAd() {
                   Analytics.logEvent("BannerADClicked", "in", "TextSticker");
                }

                @Override
                public void onFirstShowAd() {
                   Analytics.logEvent("BannerADShow", "in", "TextSticker");

                   // Once the banner shows, fitImageContainer reserves 60dp more height for it and
                   // the image container is resized.
                   fitImageContainer();
                    updateBannerVisibility();
                }
            });

        } else {
            bannerAdView.setVisibility(View.GONE);
        }
    }

    private void initBgPanel() {

        bgBackButton = findTypedView(R.id.btn_text_bg_back);
        bgBackButton.setOnClickListener(clickListener);
        bgColorContainer = findTypedView(R.id.ly_text_bg_color_view);
        bgColorContainer.setVisibility(View.INVISIBLE);
        bgColorView = findTypedView(R.id.color_text_bg_view);
        bgPageView = findTypedView(R.id.text_bg_page_view);
        bgGroupView = findTypedView(R.id.text_bg_group_view);
        bgSubContainer = findTypedView(R.id.sub_text_bg_view_container);

        bgColorView.setListener(bgColorListener);

        // Group order ends up color first, gradient second, then the home groups. The list
        // therefore always has at least two entries, and the first page shown holds the color
        // group's items.
        List<PatternInfo> bgs = new ArrayList<>();
        List<PatternGroupInfo> groups = new ArrayList<>();
        groups.addAll(BackgroundGridsManager.getInstance().getHomeGroups());
        groups.add(0, PatternGroupInfo.gradientInfo());
        groups.add(0, PatternGroupInfo.colorInfo());
        bgGroupView.setData(groups);

        // The groups list is never empty here, so bgs always comes from the color group.
        bgs = groups.size()>0 ? groups.get(0).getBgInfos(): bgs;
        bgPageView.setData(bgs);

        bgPageView.setItemClickListener(this);
        bgGroupView.setItemClickListener(this);
    }

    private void initViews() {
        imageView = findTypedView(R.id.lsq_imageView);
        imageContainer = findTypedView(R.id.ly_image_container);
        cancelButton = findTypedView(R.id.lsq_cancelButton);
        completeButton = findTypedView(R.id.lsq_completeButton);
        colorButton = findTypedView(R.id.btn_text_color);
        fontButton = findTypedView(R.id.btn_text_font);
        inputButton = findTypedView(R.id.btn_text_input);
        addButton = findTypedView(R.id.btn_text_add);

        fontColorButton = findTypedView(R.id.lsq_fontColorButton);
        strokeColorButton = findTypedView(R.id.lsq_strokeColorButton);
        shadowColorButton = findTypedView(R.id.lsq_shadowColorButton);
        bgColorButton = findTypedView(R.id.btn_text_bg_color);
        closeButtonLayout = findTypedView(R.id.btn_text_close);
        closeButtonLayout.setVisibility(View.VISIBLE);

        // The sticker view receives the input field and its layout so that it can drive text entry
        // itself.
        stickerView = findTypedView(R.id.lsq_text_stickerView);

        EditText inputText = findTypedView(R.id.edit_text_input);
        FrameLayout inputLayout = findTypedView(R.id.ly_input);
        stickerView.setInputLayout(inputLayout);
        stickerView.setTextInput(inputText);

        stickerView.setDelegate(this);
        functionView = findTypedView(R.id.layout_text_function_view);

        fontContainer = findTypedView(R.id.ly_font_container);
        colorContainer = findTypedView(R.id.ly_color_container);

        fontScrollView = findTypedView(R.id.font_scroll_view);
        fontScrollView.setItemClickedListener(this);

        // Must run before any click can reach bgBackButton's id check in clickListener.
        initBgPanel();

        colorScrollView = findTypedView(R.id.color_scroll_view);
        colorScrollView.setListener(textColorListener);

        shadowSeekBar = findTypedView(R.id.shadow_seek_bar);
        // Seek bars start at the values set by initDefaults, and the shadow label uses the same
        // minus-50 scale as seekBarListener.
        shadowSeekBar.setProgress(shadowProgress);
        shadowSeekBar.setTextProgressString(String.valueOf(shadowProgress - 50));
        shadowSeekBar.setOnSeekBarChangeListener(seekBarListener);
        shadowSeekBar.setVisibility(View.INVISIBLE);

        strokeSeekBar = findTypedView(R.id.stroke_seek_bar);
        strokeSeekBar.setProgress(strokeProgress);
        strokeSeekBar.setOnSeekBarChangeListener(seekBarListener);
        strokeSeekBar.setVisibility(View.INVISIBLE);

        cancelButton.setOnClickListener(clickListener);
        completeButton.setOnClickListener(clickListener);
        inputButton.setOnClickListener(clickListener);
        colorButton.setOnClickListener(clickListener);

        // The font tab and the font-color target start selected, matching editMode 0.
        fontButton.setSelected(true);
        fontButton.setOnClickListener(clickListener);

        addButton.setOnClickListener(clickListener);

        fontColorButton.setSelected(true);
        fontColorButton.setOnClickListener(clickListener);
        strokeColorButton.setOnClickListener(clickListener);
        shadowColorButton.setOnClickListener(clickListener);
        bgColorButton.setOnClickListener(clickListener);

        closeButtonLayout.setOnClickListener(clickListener);

        initBannerAd();

        imageView.setImageBitmap(sourceBitmap);

        fitImageContainer();

        // Waits for the first layout so the initial sticker is added to a sized container; the
        // listener removes itself so this runs only once.
        imageContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                imageContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                resetEditState();
                restoreFontSelection();
            }
        });
    }

    /**
     * Draws the source at full resolution onto a new canvas and then the stickers scaled by scale.
     * The draw filter is set after the source is drawn, so it affects only the stickers. On an
     * exception or OutOfMemoryError the error is recorded and either null or a partly drawn bitmap
     * is returned.
     */
    private Bitmap createResultBitmap() {
        DebugLog2.verbose("makeResultImage scale: " + this.scale + " srcImage.w:" + this.sourceBitmap.getWidth() + " StickerView:" + this.stickerView.getWidth());
        Bitmap newBitmap = null;
        try {
            newBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(newBitmap);

            final Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            paint.setAntiAlias(true);
            paint.setStrokeWidth(4);

            canvas.drawBitmap(sourceBitmap, 0, 0, paint);

            canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                    Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

            stickerView.drawStickers(canvas, scale ,paint);

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (OutOfMemoryError e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return newBitmap;
    }

    public static TextStickerFragment newInstance() {
        TextStickerFragment fragment = new TextStickerFragment();
        // Flags the base class to save the result to temporary storage.
        fragment.setSaveToTemp(true);
        return fragment;
    }

    public static int getLayoutResId2() {
        return R.layout.fragment_layout_custom_text_sticker;
    }

    /**
     * Ignores null. The color group shows the color strip; any other group reloads the page list
     * with its patterns and preselects bgPattern's resId. Either way the sub-panel is then
     * revealed from the stored location.
     */
    private void updateBgGroup(PatternGroupInfo group) {
        if(group==null)
            return;

        if(group.isColor()){
            bgColorView.setVisibility(View.VISIBLE);
            bgPageView.setVisibility(View.INVISIBLE);
        }
        else{
            bgPageView.setData(group.getBgInfos());
            int selectedid = bgPattern==null? 0 : bgPattern.resId;
            bgPageView.setSelectedId(selectedid);
            bgPageView.setVisibility(View.VISIBLE);
            bgColorView.setVisibility(View.INVISIBLE);
        }

        positionBgSubPanel(location);

    }

    private void initDefaults() {
        // Decodes the photo that later steps size and draw against; the defaults match those set
        // by resetEditState, except that stroke and shadow start black here.
        sourceBitmap = decodePhotoBitmap();
        shadowProgress = 60;
        strokeProgress = 20;
        strokeColor = Color.BLACK;
        shadowColor = Color.BLACK;
        fontColor = Color.WHITE;
    }

    /**
     * Fits the bitmap into the screen minus 90dp, plus 60dp more when the banner has loaded.
     * Example: a 1080x2000 screen at density 3 leaves height 1730; a 3000x2000 bitmap has ratio
     * 1.5, above 1080/1730≈0.62, so it is width-bound with scale≈2.78, giving a 1080x720
     * container.
     */
    private void fitImageContainer() {
        int hdTop = bannerAdView.hasLoaded() ? 60 : 0 ;
        float height = DensityUtil.getScreenHeight() - DensityUtil.dp2px(90+hdTop);
        float width = DensityUtil.getScreenWidth() ;

        float w = sourceBitmap.getWidth();
        float h = sourceBitmap.getHeight();

        float scale1 = w/h;
        float scale2 = width/height;

        scale = scale1 > scale2 ?  w/width : h/height ;

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageContainer.getLayoutParams();
        params.width = (int) (w/scale);
        params.height = (int) (h/scale);
        imageContainer.requestLayout();
    }

    /**
     * Shows the loaded banner only once, sliding it in when the config asks for animation; it
     * stays gone if nothing has loaded.
     */
    private void updateBannerVisibility() {

        if (bannerAdView.hasLoaded()) {
            if (bannerAdView.getVisibility() == View.VISIBLE) return;
            bannerAdView.setVisibility(View.VISIBLE);
            if (AdRemoteConfigHelper.getInstance().adBannerAnimate) {
                ViewAnimUtil.slideHorizontal(bannerAdView, 0);
            }
        } else {
            bannerAdView.setVisibility(View.GONE);
        }
    }

    /**
     * Prepares the input state before the keyboard is shown.
     */
    private void openTextInput(){
        stickerView.prepareTextInput();
        stickerView.showTextInput();
    }

    private void positionBgSubPanel(int[] location) {
        // The measured width is only logged.
        int measureWidth = bgPageView.getMeasuredWidth();

        DebugLog2.verbose("measureWidth = " + measureWidth);

        try{
            // Any exception from the reveal, such as a null location passed through onGroupClick,
            // is caught and printed.
            int centerX = location[0] + DensityUtil.dp2px(25);
            int centerY = location[1] + DensityUtil.dp2px(25);
            ViewAnimUtil.revealCircular(bgSubContainer, centerX, centerY, true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void restoreFontSelection() {
        // Selects the font in the list and applies it as if the user had picked it, which also
        // logs the choice.
        if(initialFontId>0){
            fontScrollView.setSelectedId(initialFontId);
            TextFontInfo fontInfo = TextStickerUtils.getInstance().findFontByResId(initialFontId);
            onFontSelected(fontInfo);
        }
    }

    private void hideFunctionView() {
        // Refreshes the group list before the panel collapses.
        bgGroupView.refresh();
        int endY = -DensityUtil.dp2px(180);
        ViewAnimUtil.collapseFromBottom(functionView, (RelativeLayout.LayoutParams) functionView.getLayoutParams(), endY);
    }

    private void refreshColorSelection() {
        // Mode 0 only updates the strip. The stroke and shadow modes also move their seek bar and
        // reapply width or offset, so the sticker and the controls stay in line.
        if (editMode == 0) {
            colorScrollView.setColorSelected(fontColor);
        } else if (editMode == 1) {
            strokeSeekBar.setProgress(strokeProgress);
            colorScrollView.setColorSelected(strokeColor);
            int strokeValue = strokeProgress / 5;
            stickerView.setTextStickerStrokeWidth(strokeValue);
        } else if (editMode == 2) {
            shadowSeekBar.setProgress(shadowProgress);
            shadowSeekBar.setTextProgressString(String.valueOf(shadowProgress - 50));
            colorScrollView.setColorSelected(shadowColor);
            int shadowValue = (int) (shadowProgress / 100.0 * 20.0 - 10.0);
            stickerView.setTextStickerShadowOffset(shadowValue);
        }
    }

    /**
     * Takes effect only if called before the container's first layout, when restoreFontSelection
     * runs.
     */
    public void setInitialFontId(int resId) {
        this.initialFontId = resId;
    }

    @Override
    protected void onRootViewCreated(ViewGroup rootView) {
        super.onRootViewCreated(rootView);
        initDefaults();
        initViews();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout id must be set before the base class inflates the view.
        setLayoutResId(getLayoutResId2());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void setListener2(FilterEditCallback listener2) {
        this.listener = listener2;
    }

    @Override
    public void onStickerDeselected(TextStickerView stickerView) {

    }

    @Override
    public void onTextStickerSelected(TextStickerView stickerView) {
        DebugLog2.verbose("didSelectTextSticker");
        if(stickerView!=null){

            StickerLayoutInfo layoutInfo = stickerView.getStickerLayoutInfo();
            if(layoutInfo!=null){
                shadowProgress = (layoutInfo.shadowSize + 10) * 5;
                strokeProgress = layoutInfo.strokeSize * 5;
                shadowColor = layoutInfo.shadowColor;
                strokeColor = layoutInfo.strokeColor;
                fontColor = layoutInfo.textColor;
                refreshColorSelection();
            }
        }
    }

    @Override
    public void onKeyboardVisibilityChanged(boolean visible) {
        if(!visible){ // 软键盘隐藏时 结束编辑
            cancel();
        }
    }

    @Override
    public void onFontSelected(TextFontInfo fontInfo) {
        if(fontInfo!=null && stickerView!=null) {
            stickerView.setTextFontInfo(fontInfo);
            try {
                Analytics.logEvent("Text_Sticker_Font", "FontName", String.valueOf(fontInfo.displayName));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onGroupClick(PatternGroupInfo group, int[] location) {
        this.location = location;

        updateBgGroup(group);
    }

    public void onIndexChanged(int index) {
    }

    @Override
    protected void onRootViewPreDraw(final ViewGroup rootView) {
        super.onRootViewPreDraw(rootView);
    }

    @Override
    public void onItemClick(PatternInfo patternInfo) {
        bgColorView.clearSelection();
        bgGroupView.setPositionSelected(bgGroupView.getClickIndex());

        if(stickerView!=null) {
            stickerView.setTextBGColor(patternInfo);
        }
    }

    @Override
    protected void onSaveFinished(final EditResult result) {
        postToUiThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGroupSelected(TextStickerFragment.this, result);
                }
            }
        });
    }

    @Override
    protected void onSaveResult(EditResult result) {
        if (listener != null) {
            listener.onGroupSelected(TextStickerFragment.this, result);
        }
    }
}
