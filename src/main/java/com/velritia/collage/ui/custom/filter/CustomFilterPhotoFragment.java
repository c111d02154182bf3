/*
 * Lets the user pick a filter group and then a filter, and shows the filtered photo over the
 * original. Group lists are seeded from FilterManager and then replaced by the bundled JSON config
 * and by a remote config when present. A chosen filter is rendered on a worker thread from a
 * mutable copy of originalBitmap into processedBitmap, and the result is posted back to the UI
 * thread. Pressing the image hides the overlay so the original shows, and releasing restores it.
 * Complete wraps processedBitmap in an EditResult and saves it through the base class, which ends
 * in the callback.
 */
package com.velritia.collage.ui.custom.filter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import analytics.Analytics;
import com.vellaria.ad.view.NativeView;
import com.velritia.artfilter.R;
import com.velritia.collage.filter.FilterConfigLoader;
import com.velritia.collage.filter.FilterGroupInfo;
import com.velritia.collage.filter.FilterInfo;
import com.velritia.collage.filter.FilterManager;
import com.velritia.collage.filter.FilterSelectListener;
import com.velritia.collage.helpr.AdRemoteConfigHelper;
import com.velritia.collage.model.GroupBaseInfo;
import com.velritia.collage.ui.common.BaseFragment;
import com.velritia.collage.ui.custom.FilterEditCallback;
import com.velritia.collage.ui.custom.TextSeekBar;
import com.velritia.collage.ui.custom.filter.view.CVFilterFolderScrollView;
import com.velritia.collage.ui.custom.filter.view.CVFilterScrollView;
import com.velritia.collage.ui.main.GroupInfoDetailActivity;
import com.velritia.collage.ui.tusdk.custom.EditResult;
import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.RemoteConfigManager;
import com.velritia.collage.util.ViewAnimUtil;
import com.velritia.collage.util.io.FileUtils;
import com.velritia.collage.util.ui.ThrottledClickListener;
import com.velritia.photoselector.util.BitmapUtil;
import com.velritia.photoselector.util.DeviceUtils2;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.grafika.filter.GlFilter;
import jp.co.cyberagent.android.gpuimage.grafika.filter.export.ImageFilterRenderer;
import jp.co.cyberagent.android.gpuimage.grafika.filter.export.f_2;

import org.json.JSONObject;

/**
 * Acts as its own listener for seek bar releases, filter taps in the open group and taps on group
 * icons.
 */
public class CustomFilterPhotoFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener , FilterSelectListener,
        CVFilterFolderScrollView.GroupItemClickListener {

    //region 界面元素
    private RelativeLayout imageWrapView;
    private FrameLayout cancelButton;
    private FrameLayout completeButton;
    private CVFilterFolderScrollView folderScrollView;
    private CVFilterScrollView filterScrollView;
    private ImageView imageView;
    private ImageView processImageView;
    private FrameLayout filterConfigView;
    private TextSeekBar seekBar;
    private FrameLayout loadingContainer;
    private AVLoadingIndicatorView loadingIndicator;
    //endregion

    //region 图片数据
    private Bitmap thumbBitmap;
    private Bitmap originalBitmap;
    private Bitmap processedBitmap;
    //endregion

    //region 滤镜数据
    private ArrayList<FilterGroupInfo> groupInfos = new ArrayList<>();
    /**
     * Filter strength from 0 to 1. The seek bar maps it as progress / 100, and picking a filter
     * resets it to that filter's own level.
     */
    private float filterLevel = 0.8f;
    /**
     * Position in filterInfos of the current filter. It is reset to 0 whenever a group opens, so a
     * first tap on item 0 toggles the config view instead of applying the filter.
     */
    private int selectedIndex = 0;
    private int selectedFilterId = 0;
    /**
     * Group to open once the views exist. Values of 0 or less mean none, and it is cleared after a
     * single attempt.
     */
    private int pendingGroupId = 0;
    /**
     * Items of the group currently shown in the filter strip, replaced whenever a group opens.
     */
    private ArrayList<FilterInfo> filterInfos = new ArrayList<>();
    private ArrayList<Bitmap> filterThumbs = new ArrayList<>();
    private FrameLayout backButton;
    private FrameLayout subFilterContainer;
    private NativeView bannerAdView;
    private FilterEditCallback callback;
    //endregion


    //region 点击事件
    protected View.OnClickListener clickListener = new ThrottledClickListener() {
        @Override
        public void onThrottledClick(View v) {
            onClick(v);
        }
    };
    //endregion

    //region Fade 动画
    private AlphaAnimation fadeAnimation = null;
    //endregion

    private void setSeekBarProgress(int progress) {
        seekBar.setProgress(progress);
    }

    /**
     * 应用滤镜
     */
    private void applyFilter(f_2 info, GlFilter effect) {
        // With neither a program nor filter info there is nothing to render, so the current image
        // is left as it is.
        if(info == null && effect == null) return;

        try {
            if(info != null && info.e) {
                //透明滤镜，什么都不做
                processImageView.setImageBitmap(originalBitmap);
            } else {
                // Loading is shown before the worker starts and is hidden by the post in
                // processFilter's finally block.
                showLoading();
                final f_2 infoTmp = info;
                final GlFilter filterTmp = effect;
                // Filtering is done off the main thread. The result comes back through
                // postToUiThread in processFilter.
                new Thread(() -> {
                    processFilter(filterTmp, infoTmp);
                }).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getLayoutId() {
        return R.layout.fragment_layout_custom_filter;
    }

    /**
     * Reads the bundled config and parses it only when it is non-empty. A later remote result may
     * replace what this loads.
     */
    private void loadFiltersFromAssets() {
        try {
            String json = FileUtils.readAssetText(getContext(), "json_filters_config.json");
            if(!TextUtils.isEmpty(json)) {
                parseFilterConfig(json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the config view as well, so the seek bar is not left on screen once the filter strip
     * closes.
     */
    private void onBackClick() {
        hideSubFilterContainer();
        filterConfigView.setVisibility(View.INVISIBLE);
    }

    /**
     * The argument is used as a group id for the lookup. filterInfos is cleared even when no group
     * matches, so an unknown id opens an empty strip.
     */
    private void openFilterGroup(int groupIndex) {
        FilterGroupInfo groupInfo = FilterManager.getInstance().findGroupById(groupIndex);

        filterInfos.clear();
        if(groupInfo != null) {
            filterScrollView.setSelectedColor(groupInfo.hexColor);
            filterInfos.addAll(groupInfo.items);
            filterScrollView.setFilterData(filterInfos);
            filterScrollView.setFilterThumbData(thumbBitmap);
        }

        selectedIndex = 0;
        showSubFilterContainer();
    }


    private void hideLoading() {
        loadingIndicator.hide();
        loadingContainer.setVisibility(View.INVISIBLE);
    }

    private void hideSubFilterContainer() {
        // Uses half the back button's width and height as the reveal centre, and passes false to
        // collapse the container.
        ViewAnimUtil.revealCircular(subFilterContainer, backButton.getWidth()/2, backButton.getHeight()/2, false);
    }

    private void initBannerAd() {
        bannerAdView = (NativeView) findTypedView(R.id.banner_native_view);

        // Ads load only when the remote flag allows them. The banner id is overridden only when
        // the remote value is non-empty, and otherwise the view is removed from layout.
        if (AdRemoteConfigHelper.getInstance().adShow) {
            if(!TextUtils.isEmpty(AdRemoteConfigHelper.getInstance().adIdBanner)) {
                bannerAdView.setAdId("photopickbanner", AdRemoteConfigHelper.getInstance().adIdBanner);
            }

            bannerAdView.fetchAd();

            bannerAdView.setCallback(new NativeView.CallbackAdapter() {
                @Override
                public void onFirstShowAd() {
                    Analytics.logEvent("BannerADShow", "in", "Filter");
                    // Visibility is checked only after the first ad has shown, so the banner stays
                    // hidden until then.
                    updateBannerVisibility();
                }

                @Override
                public void onClickedAd() {
                    Analytics.logEvent("BannerADClicked", "in", "Filter");
                }
            });
        } else {
            bannerAdView.setVisibility(View.GONE);
        }
    }

    private void initFolderScroll() {
        folderScrollView = (CVFilterFolderScrollView) findTypedView(R.id.filter_group_scroll_view);
        folderScrollView.setItemClickListener(this);
    }

    private void initFilterScroll() {
        filterScrollView = (CVFilterScrollView) findTypedView(R.id.filter_scroll_view);
        filterScrollView.setListener(this);

        // Starts hidden so that openFilterGroup can reveal it.
        subFilterContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * The image wrapper, cancel and complete getters look up their views and attach listeners as a
     * side effect. imageView gets its own decoded bitmap, separate from originalBitmap.
     */
    private void initViews() {
        getImageWrapView();
        getCancelButton();
        getCompleteButton();
        imageView = (ImageView) findTypedView(R.id.iv_image);
        if(imageView != null) {
            Bitmap bitmap = decodePhotoBitmap();
            if (bitmap != null) imageView.setImageBitmap(bitmap);
        }

        processImageView = (ImageView) findTypedView(R.id.iv_process_image);
        filterConfigView = (FrameLayout) findTypedView(R.id.filter_config_view);
        filterConfigView.setVisibility(View.INVISIBLE);

        getSeekBar();

        loadingContainer = (FrameLayout) findTypedView(R.id.ly_loading_container);
        loadingContainer.setVisibility(View.INVISIBLE);

        loadingIndicator = (AVLoadingIndicatorView) findTypedView(R.id.avi_loading);

        backButton = (FrameLayout) findTypedView(R.id.btn_filter_back);
        backButton.setOnClickListener(clickListener);

        subFilterContainer = (FrameLayout) findTypedView(R.id.sub_filter_container);

        initBannerAd();
    }

    private void dispatchResult(EditResult result) {
        if (callback != null) {
            callback.onGroupSelected(this, result);
        }
    }

    private void showProcessedImage() {
        processImageView.setImageBitmap(processedBitmap);
        hideLoading();
    }

    private void onProcessDone() {
        hideLoading();
    }

    /**
     * Runs on the worker thread. Copying keeps originalBitmap unchanged, so every render starts
     * from the untouched photo. A glitch program takes precedence and is rendered at 1.0 because
     * its level was already given to getGlitchProgram; otherwise the common info uses filterLevel.
     */
    private void processFilter(GlFilter filter, f_2 info) {
        try {
            Bitmap bmp = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
            if (filter != null) {
                processedBitmap = ImageFilterRenderer.renderGlitchFilter(getContext(), bmp, filter, 1.0f);
            } else {
                processedBitmap = ImageFilterRenderer.renderCommonFilter(getContext(), bmp, info, filterLevel);
            }
            // On success loading is hidden by both posts. If rendering throws, only the finally
            // post runs and processedBitmap keeps its previous image.
            postToUiThread(() -> showProcessedImage());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            postToUiThread(() -> onProcessDone());
        }
    }

    //region 点击事件
    private boolean onImageTouch(View v, MotionEvent event) {
        // Pressing hides the processed overlay so the original image beneath it shows, and lifting
        // shows it again. Returning true consumes the gesture so the up event still arrives here.
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                processImageView.setVisibility(View.INVISIBLE);
                break;
            case MotionEvent.ACTION_UP:
                processImageView.setVisibility(View.VISIBLE);
                break;
        }

        return true;
    }
    //endregion

    //region 完成事件
    private void finishWithResultAsync() {
        finishWithResult();
    }

    /**
     * Renders items 1 onward of one glitch group over a sample bitmap from assets. Each index has
     * its own level, for example i = 4 gives 0.45, and any index not listed gives 1.0. Each pass
     * overwrites processedBitmap, so only the last render remains.
     */
    private void generateGlitchPreview() {
        String[] lookups = new String[] {
                "glitchnew",
        };
        int[] categoryIds = new int[] {
                109,
        };

        int index = 0;

        GroupBaseInfo group = FilterManager.getInstance().findGroupById(categoryIds[index]);

        Bitmap bmp = DeviceUtils2.loadAssetBitmap(getContext(), String.format("%s.png", lookups[index]));

        for (int i = 1; i < group.items.size(); i++) {
            FilterInfo filterInfo = (FilterInfo) group.items.get(i);

            float level = 1.0f;
            if (i == 1) {
                level = 0.5f;
            } else if (i == 3) {
                level = 0.3f;
            } else if (i == 4 || i == 5) {
                level = 0.45f;
            } else if (i == 7) {
                level = 0.89f;
            } else if (i == 6) {
                level = 0.79f;
            } else if (i == 10) {
                level = 0.9f;
            }

            processedBitmap = ImageFilterRenderer.renderGlitchFilter(getContext(),
                    bmp, filterInfo.getGlitchProgram(level), 1.0f);
        }
    }
    //endregion

    //region 生命周期

    public static CustomFilterPhotoFragment newInstance() {
        CustomFilterPhotoFragment fragment = new CustomFilterPhotoFragment();
        // The result is written to a temp file, which the editor keeps in its undo history.
        fragment.setSaveToTemp(true);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Must be set before super.onCreateView, which inflates this layout.
        setLayoutResId(getLayoutId());

        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    protected void onRootViewCreated(ViewGroup viewGroup) {
        DebugLog2.verbose("CustomFilterPhotoFragment onRootViewCreated");

        initImages();
        initViews();

        initFolderScroll();
        initFilterScroll();

        loadFiltersFromAssets();

        fetchRemoteFilterConfig();

        scrollToPendingGroup();
    }

    private void initImages() {
        // Seeds the group list, and the first group's items, from FilterManager before any config
        // is parsed.
        if(FilterManager.getInstance().getGroups() != null) {
            groupInfos.addAll(FilterManager.getInstance().getGroups());
        }

        if(groupInfos.size() > 0) {
            filterInfos.addAll(groupInfos.get(0).items);
        }

        // decodePhotoBitmap must return a bitmap here. Later steps copy and crop it without a null
        // check.
        originalBitmap = decodePhotoBitmap();
        processedBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // The 150 by 150 crop is what openFilterGroup passes to the strip for filter thumbnails.
        thumbBitmap = BitmapUtil.cropAndScale(originalBitmap, 150, 150);
    }

    /**
     * Invalid JSON or a null parse leaves the current groups as they are. Only a successful parse
     * replaces the whole list. The local list shadows the field, which is why the field is written
     * through this.
     */
    private void parseFilterConfig(String json) {
        if(TextUtils.isEmpty(json))  return;

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(jsonObject != null) {
            ArrayList<FilterGroupInfo> groupInfos = FilterConfigLoader.parseGroupList(jsonObject);
            if(groupInfos != null) {
                this.groupInfos.clear();
                this.groupInfos.addAll(groupInfos);
                folderScrollView.setGroupInfos(this.groupInfos);
            }
        }
    }

    private void fetchRemoteFilterConfig() {
        // Only a result that has a value replaces the groups. The lambda returns null to satisfy
        // the callback's return type.
        RemoteConfigManager.getInstance().fetchConfig("json_filters_config_new", configResult -> {
            if(configResult.hasValue) {
                parseFilterConfig(configResult.value);
            }
            return null;
        });
    }

    private void updateBannerVisibility() {

        // Returns early if the banner is already visible, so the fade does not replay on later
        // calls.
        if (bannerAdView.hasLoaded()) {
            if (bannerAdView.getVisibility() == View.VISIBLE) {
                return;
            }

            bannerAdView.setVisibility(View.VISIBLE);
            if (AdRemoteConfigHelper.getInstance().adBannerAnimate) {
                ViewAnimUtil.fadeToVisibility(bannerAdView, View.VISIBLE);
            }
        } else {
            bannerAdView.setVisibility(View.GONE);
        }
    }
    //endregion

    //region 自定义接口
    private void reserved() {}


    /**
     * Runs on the thread that onCompleteClick starts, so saveImage is called off the UI thread.
     */
    protected void finishWithResult() {
        EditResult ret = new EditResult();
        ret.bitmap = processedBitmap;
        saveImage(ret);
    }

    protected void onClick(View v)
    {

        // Each getter resolves its view and listener if needed, so the ids can be compared even if
        // the getter was never called before.
        if (v.getId() == getCancelButton().getId())
        {
            onCancelClick();
        }
        else if (v.getId() == getCompleteButton().getId())
        {
            onCompleteClick();
        }
        else if (v.getId() == backButton.getId())
        {
            onBackClick();
        }
    }

    protected FrameLayout getCancelButton()
    {
        // The lookup and the listener are attached only once, then the cached view is returned.
        if (cancelButton == null)
        {
            cancelButton = (FrameLayout) findTypedView(R.id.btn_cancel);
            if (cancelButton != null)
            {
                cancelButton.setOnClickListener(clickListener);
            }
        }
        return cancelButton;
    }

    //点击素材组图标回调
    @Override
    public void onGroupSelected(FilterGroupInfo groupInfo) {
        if(groupInfo == null) return;

        // Groups known to FilterManager open in place. Any other group opens its detail screen
        // instead.
        if (FilterManager.getInstance().hasGroupId(groupInfo.groupId)) {
            DebugLog2.verbose("open folder");
            openFilterGroup(groupInfo.groupId);
        } else {
            GroupInfoDetailActivity.start(getActivity(), groupInfo, true);
        }
    }

    @Override
    public void onMoreClick() {
    }

    public FrameLayout getCompleteButton()
    {
        if (completeButton == null)
        {
            completeButton = (FrameLayout) findTypedView(R.id.btn_complete);
            if (completeButton != null)
            {
                completeButton.setOnClickListener(clickListener);
            }
        }
        return completeButton;
    }

    @SuppressLint("ClickableViewAccessibility")
    public RelativeLayout getImageWrapView() {
        if(imageWrapView == null) {
            imageWrapView = (RelativeLayout) findTypedView(R.id.lsq_imageWrapView);
            imageWrapView.setOnTouchListener((v, event) -> onImageTouch(v, event));
        }

        return imageWrapView;
    }

    public TextSeekBar getSeekBar() {
        // Progress runs from 0 to 100, matching filterLevel times 100.
        if(seekBar == null ) {
            seekBar = (TextSeekBar) findTypedView(R.id.filter_seek_bar);
            seekBar.setProgress(100);
            seekBar.setMax(100);
            seekBar.setOnSeekBarChangeListener(this);
        }
        return seekBar;
    }

    protected void onCancelClick()
    {
        // Cancelling is delegated entirely to the base class handler.
        handleEditorAction();
    }

    protected void onCompleteClick() {
        // The result is built off the main thread. onSaveFinished then hands it back to the main
        // thread before calling the callback.
        new Thread(() -> finishWithResultAsync()).start();
    }

    @Override
    protected void onSaveFinished(EditResult result) {
        // Posts to the UI thread because the save started on a worker thread.
        postToUiThread(() -> dispatchResult(result));
    }

    @Override
    protected void onSaveResult(EditResult result) {
        // Calls the callback directly, without posting to the UI thread.
        if (callback != null) {
            callback.onGroupSelected(this, result);
        }
    }

    public void onFolderOpened(boolean newFolderOpened, int groupId) {
        // Does nothing unless a new folder was opened. In that case it refreshes the group icons
        // before opening the group.
        if (newFolderOpened) {
            if(folderScrollView != null) folderScrollView.notifyDataChanged();
            openFilterGroup(groupId);
        }
    }

    public void setCallback(FilterEditCallback callback) {
        this.callback = callback;
    }

    //endregion


    //region SeekBar

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        DebugLog2.verbose("onStartTrackingTouch getProgress = " + seekBar.getProgress());
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        DebugLog2.verbose("onProgressChanged getProgress = " + seekBar.getProgress());
        int i = seekBar.getProgress();
        filterLevel = i / 100f;

        // Guards against an empty strip, such as after an unknown group was opened.
        if(selectedIndex < filterInfos.size()) {
            FilterInfo filterInfo = filterInfos.get(selectedIndex);
            applyFilter(filterInfo.getCommonFilterInfo(), filterInfo.getGlitchProgram(filterLevel));
        }
    }
    //endregion

    //region filter scroll
    @Override
    public void onFilterSelected(FilterInfo filterInfo, int index) {
        // Tapping the current item toggles the strength slider. Tapping another item applies it at
        // its own default level; for example, a level of 0.7 moves the slider to 70.
        if(filterInfo == null) return;

        if(selectedIndex == index) {
            toggleConfigView();
        } else {
            selectedIndex = index;
            selectedFilterId = filterInfo.getFilterId();
            filterLevel = filterInfo.getFilterLevel();

            // Item 0 hides the slider. Any other item only moves the slider without showing it.
            if(selectedIndex == 0) {
                filterConfigView.setVisibility(View.INVISIBLE);
            } else {
                setSeekBarProgress((int) (filterLevel * 100));
            }

            FilterInfo info = filterInfos.get(index);
            Analytics.logEvent("Filter_Use_Event", "resid", String.valueOf(info.getFilterId()));
            applyFilter(info.getCommonFilterInfo(), info.getGlitchProgram(filterLevel));
        }
    }

    private void toggleConfigView() {
        if(filterConfigView.getVisibility() == View.VISIBLE) {
            filterConfigView.setVisibility(View.INVISIBLE);
        } else {
            filterConfigView.setVisibility(View.VISIBLE);
        }
    }
    //endregion

    //region 分组处理

    public void setPendingGroupId(int groupIndex) {
        pendingGroupId = groupIndex;
    }

    /**
     * Waits 300 ms before opening the group. The no-argument Handler posts to the looper of the
     * calling thread. The id is cleared even when the group is not found, so the attempt is never
     * repeated.
     */
    private void scrollToPendingGroup() {
        if (pendingGroupId > 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (FilterManager.getInstance().hasGroupId(pendingGroupId)) {
                        folderScrollView.scrollToGroup(pendingGroupId);
                        openFilterGroup(pendingGroupId);
                    }


                    pendingGroupId = 0;
                }
            }, 300);
        }
    }

    //endregion


    //region Loading
    private void showLoading() {
        loadingContainer.setVisibility(View.VISIBLE);
        loadingIndicator.show();
    }
    //endregion

    //region 子动画

    private void showSubFilterContainer() {
        ViewAnimUtil.revealCircular(subFilterContainer, backButton.getWidth()/2, backButton.getHeight()/2, true);
    }
    //endregion

    //region Fade In/Out
    public void fadeOut(final View targetView, int duration) {
        // A null view or a negative duration is ignored. Any fade still running is cancelled
        // first, so only one animation drives the view.
        if (targetView == null || duration < 0) {
            return;
        }

        if (fadeAnimation != null) {
            fadeAnimation.cancel();
        }

        fadeAnimation = new AlphaAnimation(1f, 0f);
        fadeAnimation.setDuration(duration);
        // Without fill-after the view snaps back after the animation. onAnimationEnd then resets
        // alpha to 1 and hides the view, so it reappears fully opaque when shown later.
        fadeAnimation.setFillAfter(false);

        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                targetView.setAlpha(1.0f);
                targetView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        targetView.startAnimation(fadeAnimation);
    }
    //endregion

    //region  onActivityResult
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Refreshes the group icons on a successful result with this request code. It opens a
        // group only when the GroupId extra exists.
        if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
            folderScrollView.notifyDataChanged();
            if (data.hasExtra("GroupId")) {
                // The fallback of 100 applies only if the extra is present but is not an int.
                int groupIndex = data.getIntExtra("GroupId", 100);
                folderScrollView.scrollToGroup(groupIndex);
                openFilterGroup(groupIndex);
            }
        }
    }
    //endregion
}
