/*
 * Shows one photo scaled to fit the screen, lets the user place stickers over it, and renders the
 * photo plus stickers into a bitmap at the photo's full size. onRootViewCreated runs three steps
 * in order: it loads the bitmaps, builds the views, then fetches remote sticker config. The
 * bundled asset config fills the category list first, and a remote value replaces it later, with
 * the downloaded category kept first. Every sticker pick goes through applySticker, which adds a
 * stored sticker at once or downloads it first. layoutImage sets the scale field, and renderResult
 * uses it when the Complete button renders on a worker thread.
 */
package com.velritia.collage.stickers.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import analytics.Analytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.vellaria.ad.view.NativeView;
import com.velritia.artfilter.R;
import com.velritia.collage.helpr.AdRemoteConfigHelper;
import com.velritia.collage.stickers.helpr.StickerDownloadManager;
import com.velritia.collage.stickers.helpr.StickerHelper;
import com.velritia.collage.stickers.helpr.StickerInfoManager;
import com.velritia.collage.stickers.info.StickerCategoryInfo;
import com.velritia.collage.stickers.info.StickerInfo;
import com.velritia.collage.stickers.view.StickerCategoryAdapter;
import com.velritia.collage.stickers.view.StickerComposeView;
import com.velritia.collage.stickers.view.StickerDelegate;
import com.velritia.collage.stickers.view.StickerPageScrollView;
import com.velritia.collage.ui.common.BaseFragment;
import com.velritia.collage.ui.custom.FilterEditCallback;
import com.velritia.collage.ui.tusdk.custom.EditResult;
import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.DensityUtil;
import com.velritia.collage.util.RemoteConfigManager;
import com.velritia.collage.util.ViewAnimUtil;
import com.velritia.collage.util.ui.ThrottledClickListener;
import com.velritia.photoselector.util.DeviceUtils2;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

/**
 * Both onStickerClick and onStickerClicked send the chosen sticker to applySticker, so picks from
 * the adapter and from the scroll view take the same path.
 */
public class CustomStickerPhotoFragment extends BaseFragment
        implements StickerDelegate, StickerCategoryAdapter.OnStickerClickListener {

    private NativeView bannerAd;
    private FrameLayout imageContainer;
    private StickerComposeView composeView;
    private ImageView photoView;
    private StickerPageScrollView stickerScrollView;
    private FrameLayout stickerBar;
    private ImageView closeButton;
    private AVLoadingIndicatorView loadingView;
    private ImageView cancelButton;
    private ImageView completeButton;

    /**
     * Rebuilt on each parseCategories call that gets a non-null list; the downloaded category,
     * when present, is always at index 0.
     */
    private ArrayList<StickerCategoryInfo> categories = new ArrayList<>();
    /**
     * Taken from StickerInfoManager in loadBitmaps; successful downloads are inserted at the head
     * of its listArray.
     */
    private StickerCategoryInfo currentCategory = null;

    /**
     * Source for both layoutImage's aspect and renderResult's base layer; it must be non-null
     * before initViews runs.
     */
    private Bitmap originalBitmap;
    /**
     * Starts as a mutable ARGB_8888 copy of the original and is replaced by the rendered result in
     * saveResult.
     */
    private Bitmap editedBitmap;
    private FilterEditCallback callback;
    /**
     * Zero means no pending sticker; applyPendingSticker reads it once, about 300 ms after
     * initViews, and resets it.
     */
    private int pendingStickerId = 0;
    private int pendingListId = 0;
    /**
     * Guards showStickerBar and hideStickerBar so the bar's 136dp animation offset is never
     * applied twice in the same direction.
     */
    private boolean stickerBarShown = false;

    /**
     * Ratio of bitmap width to on-screen width; a 3000px-wide photo shown 1000px wide gives 3,
     * which renderResult passes to drawStickers to map on-screen sticker positions to full
     * resolution.
     */
    float scale = 1;
    float imageAspect = 1;
    float viewAspect = 1;

    /**
     * Selecting a sticker on the compose view opens the sticker bar; a null selection leaves the
     * bar as it is.
     */
    private StickerComposeView.StickerViewActionListener stickerActionListener = new StickerComposeView.StickerViewActionListener() {
        @Override
        public void onStickerSelected(StickerInfo info) {
            if (info != null) {
                showStickerBar();
            }
        }
    };

    /**
     * One throttled listener is shared by the close, cancel and complete buttons, and handleClick
     * tells them apart by view id.
     */
    protected View.OnClickListener clickListener = new ThrottledClickListener() {
        @Override
        public void onThrottledClick(View v) {
            handleClick(v);
        }
    };

    /**
     * The flag is set before the animation starts; hideStickerBar calls the same helper with the
     * negative offset.
     */
    private void showStickerBar() {
        if (stickerBarShown) {
            return;
        }
        stickerBarShown = true;
        stickerScrollView.setCloseFlipped(true);
        ViewAnimUtil.collapseFromBottom(stickerBar, (RelativeLayout.LayoutParams) stickerBar.getLayoutParams(), DensityUtil.dp2px(136));
    }

    /**
     * Fits the photo into the free screen area while keeping its aspect ratio, then centres it by
     * widening the margins. Example: free area 1000x1500 (aspect 0.667) and a 4000x3000 photo
     * (aspect 1.333) gives width 1000, height 750, 375 added to the top and bottom margins, and
     * scale 4. It runs again when the banner first shows, because the banner reduces the free
     * height.
     */
    private void layoutImage() {
        // Banner height in dp, reserved only once the ad has loaded; it is added to the fixed 88dp
        // kept for other controls.
        int bannerHeight = bannerAd.hasLoaded() ? 60 : 0;

        imageAspect = originalBitmap.getWidth() * 1f / originalBitmap.getHeight();

        FrameLayout.LayoutParams imageContainerLayoutParams = (FrameLayout.LayoutParams) imageContainer.getLayoutParams();

        float viewportWidth = DeviceUtils2.getDisplayWidth(getContext()) - (imageContainerLayoutParams.leftMargin + imageContainerLayoutParams.rightMargin);
        float viewportHeight = DeviceUtils2.getDisplayHeight(getContext()) - (imageContainerLayoutParams.topMargin + imageContainerLayoutParams.bottomMargin)
                - DeviceUtils2.dpToPx(getContext(), 88 + bannerHeight);

        viewAspect = viewportWidth * 1f / viewportHeight;
        float finalWidth;
        float finalHeight;

        // 最优适应
        if (imageAspect > viewAspect) {
            finalWidth = viewportWidth;
            finalHeight = viewportWidth / imageAspect;
        } else {
            finalHeight = viewportHeight;
            finalWidth = viewportHeight * imageAspect;
        }

        scale = originalBitmap.getWidth() / finalWidth;

        imageContainerLayoutParams.width = (int) finalWidth;
        imageContainerLayoutParams.height = (int) finalHeight;
        // The leftover space is split evenly between opposite margins, so the container stays
        // centred.
        imageContainerLayoutParams.topMargin = (int) (imageContainerLayoutParams.topMargin + (viewportHeight - finalHeight) / 2);
        imageContainerLayoutParams.leftMargin = (int) (imageContainerLayoutParams.leftMargin + (viewportWidth - finalWidth) / 2);
        imageContainerLayoutParams.bottomMargin = (int) (imageContainerLayoutParams.bottomMargin + (viewportHeight - finalHeight) / 2);
        imageContainerLayoutParams.rightMargin = (int) (imageContainerLayoutParams.rightMargin + (viewportWidth - finalWidth) / 2);

        imageContainer.setLayoutParams(imageContainerLayoutParams);

        // The first call creates the photo view; later calls only resize it to match the
        // container.
        if (photoView == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(imageContainerLayoutParams.width, imageContainerLayoutParams.height);
            params.gravity = Gravity.CENTER;
            photoView = new ImageView(getContext());

            imageContainer.addView(photoView, params);
            photoView.setImageBitmap(originalBitmap);
        } else {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) photoView.getLayoutParams();
            params.width = imageContainerLayoutParams.width;
            params.height = imageContainerLayoutParams.height;
            photoView.requestLayout();
        }

        // The compose view is added after the photo view, so it draws on top of it and gets the
        // selection listener once, at creation.
        if (composeView == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(imageContainerLayoutParams.width, imageContainerLayoutParams.height);
            params.gravity = Gravity.CENTER;
            composeView = new StickerComposeView(getContext());
            composeView.setStickerViewActionLisener(stickerActionListener);
            imageContainer.addView(composeView, params);
        } else {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) composeView.getLayoutParams();
            params.width = imageContainerLayoutParams.width;
            params.height = imageContainerLayoutParams.height;
            composeView.requestLayout();
        }
    }

    /**
     * Registers this fragment as the scroll view's delegate, so sticker, category, close and
     * refresh events come back here.
     */
    private void initScrollView() {
        stickerScrollView = findTypedView(R.id.sticker_page_scroll_view);
        stickerScrollView.setDelegate(this);
    }

    /**
     * Shows the loading indicator; each of the success, invalid-data and failure callbacks hides
     * it again.
     */
    private void downloadSticker(StickerInfo sticker) {
        if (sticker == null) {
            DebugLog2.verbose("info selected is null");
            return;
        }
        showLoading();
        StickerDownloadManager.getInstance().downloadSticker(sticker, new StickerDownloadManager.StickerDownloadListener() {
            @Override
            public void onStart(StickerInfo info) {
                DebugLog2.verbose("downloadStart rid = " + info.resId);
            }

            @Override
            public void onProgress(StickerInfo info, float progress) {

            }

            @Override
            public void onSuccess(StickerInfo info) {
                DebugLog2.verbose("downloadFinished ");

                // A download without an icon or source is dropped, and the sticker is neither
                // stored nor shown.
                if (info == null || info.icon == null || info.src == null) {
                    DebugLog2.verbose("downinfo is null");
                    hideLoading();
                    return;
                }

                DebugLog2.verbose("downloadFinished rid = " + info.resId);

                // Registers the sticker so later picks of the same resId find it in applySticker
                // and skip the download.
                StickerInfoManager.getInstance().addSticker(info);

                StickerInfoManager.getInstance().markRecentlyUsed(info.resId);

                if (currentCategory != null && currentCategory.listArray != null) {
                    //pass in previous selected sticker not downloaded info
                    currentCategory.listArray.add(0, sticker);
                }

                if (composeView != null) {
                    composeView.addSticker(info, true);
                }

                hideLoading();
                // Refreshes the icons so the newly inserted head item of the downloaded category
                // appears.
                stickerScrollView.refreshCategoryIcons();
            }

            @Override
            public void onFailure(StickerInfo info) {
                DebugLog2.verbose("downloadFailed rid = " + info.resId);
                hideLoading();
            }
        });
    }

    /**
     * Order matters: layoutImage needs originalBitmap, and the remote callback's parseCategories
     * needs the scroll view that initViews creates.
     */
    @Override
    protected void onRootViewCreated(ViewGroup layout) {
        loadBitmaps();
        initViews();
        loadConfigAsync();
    }

    public static int getLayoutId() {
        return R.layout.fragment_custom_sticker;
    }

    /**
     * Reads the bundled config so categories show even before or without remote config; any read
     * or parse error is only printed.
     */
    private void loadStickerConfig() {
        try {
            String stickerConfig = com.velritia.collage.util.io.FileUtils.readAssetText(getContext(), "json_home_sticker_config.json");
            parseCategories(stickerConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The library's result comes back through onActivityResult.
     */
    private void openStickerLibrary() {
        StickerLibActivity.launchForResult(getActivity());
    }

    private void hideLoading() {
        loadingView.setVisibility(View.INVISIBLE);
        loadingView.hide();
    }

    /**
     * With ads disabled the banner is hidden and never loads, so layoutImage reserves no banner
     * space.
     */
    private void initBanner() {
        bannerAd = findTypedView(R.id.banner_native_view);
        if (AdRemoteConfigHelper.getInstance().adShow) {
            if (!TextUtils.isEmpty(AdRemoteConfigHelper.getInstance().adIdBanner)) {
                // The banner id is only replaced when the remote value is non-empty.
                bannerAd.setAdId("photopickbanner", AdRemoteConfigHelper.getInstance().adIdBanner);
            }
            bannerAd.fetchAd();
            bannerAd.setCallback(new NativeView.CallbackAdapter() {
                @Override
                public void onFirstShowAd() {
                    Analytics.logEvent("BannerADShow", "in", "Sticker");
                    // The layout is redone before the banner is shown, because the banner only
                    // counts as loaded now, which reserves its 60dp.
                    layoutImage();
                    showBanner();
                }

                @Override
                public void onClickedAd() {
                    Analytics.logEvent("BannerADClicked", "in", "Sticker");
                }
            });
        } else {
            bannerAd.setVisibility(View.GONE);
        }
    }

    /**
     * initBanner must run before layoutImage, which reads bannerAd, and initScrollView before
     * loadStickerConfig, which pushes categories into the scroll view; the pending sticker is
     * applied last.
     */
    private void initViews() {
        imageContainer = findTypedView(R.id.image_container);
        loadingView = findTypedView(R.id.avi_loading);
        closeButton = findTypedView(R.id.btn_close);
        closeButton.setOnClickListener(clickListener);
        stickerBar = findTypedView(R.id.lsq_sticker_bar);
        initBanner();
        // These getters are called for their side effect: they find each button and attach the
        // click listener.
        getCancelButton();
        getCompleteButton();
        layoutImage();
        initScrollView();
        loadStickerConfig();
        applyPendingSticker();
    }

    private void notifyCallback(EditResult result) {
        if (callback != null) {
            callback.onGroupSelected(this, result);
        }
    }

    /**
     * Skips configs with no value; the Boolean result is always null.
     */
    private Boolean onConfigLoaded(RemoteConfigManager.ConfigResult configResult) throws Exception {
        if (configResult.hasValue) {
            parseCategories(configResult.value);
        }
        return null;
    }

    /**
     * Draws the original at the origin, then the stickers scaled up by scale. If allocation fails
     * this returns null; if drawing fails it returns the partly drawn bitmap. Both errors are
     * recorded to Crashlytics rather than thrown.
     */
    private Bitmap renderResult(int newWidth, int newHeight) {
        DebugLog2.verbose(":scale " + scale);
        Bitmap result = null;

        try {
            result = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);

            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            paint.setAntiAlias(true);
            paint.setStrokeWidth(4);

            canvas.drawBitmap(originalBitmap, 0, 0, paint);
            composeView.drawStickers(canvas, scale, paint);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (OutOfMemoryError e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return result;
    }

    public static CustomStickerPhotoFragment newInstance() {
        CustomStickerPhotoFragment f = new CustomStickerPhotoFragment();
        return f;
    }

    /**
     * The copy is mutable ARGB_8888, independent of the decoded bitmap's config.
     */
    private void loadBitmaps() {
        originalBitmap = decodePhotoBitmap();
        editedBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        currentCategory = StickerInfoManager.getInstance().getDownloadedCategory();
    }

    /**
     * Empty input is ignored. A null parse result keeps the old list but still pushes it to the
     * scroll view. Parse errors are only printed.
     */
    private void parseCategories(String jsonConfig) {
        if (TextUtils.isEmpty(jsonConfig)) {
            return;
        }

        try {
            ArrayList<StickerCategoryInfo> parsed = StickerHelper.parseStickerCategories(jsonConfig);
            if (parsed != null) {
                categories.clear();
                if (currentCategory != null) {
                    categories.add(currentCategory);
                }
                categories.addAll(parsed);
            }
            stickerScrollView.setCategoryListInfo(categories);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadConfigAsync() {
        // Whenever the remote callback delivers a value, it rebuilds the list that the asset
        // config filled.
        RemoteConfigManager.getInstance().fetchConfig("home_sticker_config", configResult -> onConfigLoaded(configResult));
    }

    /**
     * The analytics call is wrapped so a logging failure never blocks the sticker. Stored stickers
     * use the manager's copy rather than the passed info.
     */
    private void applySticker(StickerInfo stickerInfo) {
        if (stickerInfo == null) {
            return;
        }
        try {
            Analytics.logEvent("Sticker_Use", "stickerId", String.valueOf(stickerInfo.resId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (StickerInfoManager.getInstance().containsSticker(stickerInfo.resId)) {
            StickerInfo info = StickerInfoManager.getInstance().findSticker(stickerInfo.resId);
            if (composeView != null) {
                composeView.addSticker(info, true);
            }
        } else {
            downloadSticker(stickerInfo);
        }
    }

    private void showBanner() {
        // Returning early when already visible stops the fade from replaying.
        if (bannerAd.hasLoaded()) {
            if (bannerAd.getVisibility() == View.VISIBLE) {
                return;
            }

            bannerAd.setVisibility(View.VISIBLE);

            if (AdRemoteConfigHelper.getInstance().adBannerAnimate) {
                ViewAnimUtil.fadeToVisibility(bannerAd, 0);
            }
        } else {
            bannerAd.setVisibility(View.GONE);
        }
    }

    /**
     * The sticker must already be known to StickerInfoManager; an unknown id applies nothing, and
     * the pending list id is then kept. The sticker id is cleared either way.
     */
    private void applyPendingSticker() {
        if (pendingStickerId > 0)  {
            // apply the pending sticker after a short delay
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    StickerInfo info = StickerInfoManager.getInstance().findSticker(pendingStickerId);
                    if (info != null) {
                        applySticker(info);
                        if (pendingListId > 0) {
                            stickerScrollView.setSelectedListId(pendingListId);
                            pendingListId = 0;
                        }
                    }
                    pendingStickerId = 0;
                }
            }, 300);
        }
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.show();
    }

    /**
     * Mirror of showStickerBar, using a negative offset.
     */
    private void hideStickerBar() {
        if (!stickerBarShown) {
            return;
        }
        stickerBarShown = false;
        stickerScrollView.setCloseFlipped(false);
        ViewAnimUtil.collapseFromBottom(stickerBar, (RelativeLayout.LayoutParams) stickerBar.getLayoutParams(), -DensityUtil.dp2px(136));
    }

    /**
     * Runs on the worker thread started by onComplete. It renders at the original size so that
     * scale maps stickers correctly, and result.bitmap is null if rendering could not allocate.
     */
    protected void saveResult() {
        EditResult result = new EditResult();
        editedBitmap = renderResult(originalBitmap.getWidth(), originalBitmap.getHeight());
        result.bitmap = editedBitmap;
        saveImage(result);
    }

    /**
     * Matches by id; the button getters find and hook up the buttons on first use.
     */
    protected void handleClick(View v) {
        if (v.getId() == getCancelButton().getId()) {
            onCancel();
        } else if (v.getId() == getCompleteButton().getId()) {
            onComplete();
        } else if (v.getId() == closeButton.getId()) {
            // Same toggle as onCloseRequested, so the button and the scroll view's close request
            // behave alike.
            if (!stickerBarShown) {
                showStickerBar();
            } else {
                hideStickerBar();
            }
        }
    }

    protected ImageView getCancelButton() {
        if (cancelButton == null) {
            cancelButton = findTypedView(R.id.lsq_cancelButton);
            if (cancelButton != null) {
                cancelButton.setOnClickListener(clickListener);
            }
        }

        return cancelButton;
    }

    public ImageView getCompleteButton() {
        if (completeButton == null) {
            completeButton = findTypedView(R.id.lsq_completeButton);
            if (completeButton != null) {
                completeButton.setOnClickListener(clickListener);
            }
        }

        return completeButton;
    }

    /**
     * Cancel is passed to the base class's handleEditorAction without rendering anything.
     */
    protected void onCancel() {
        handleEditorAction();
    }

    @Override
    protected void onSaveFinished(EditResult editResult) {
        DebugLog2.verbose("CustomStickerPhotoFragment onSaveFinished");
        // The callback is notified from the UI thread through postToUiThread.
        postToUiThread(() -> notifyCallback(editResult));
    }

    protected void onComplete() {
        // Rendering a full-size bitmap is done off the main thread. Delivery back to the UI thread
        // goes through onSaveFinished.
        new Thread(this::saveResult).start();
    }

    @Override
    public void onStickerClick(StickerInfo stickerInfo) {
        applySticker(stickerInfo);
    }

    @Override
    public void onStickerClicked(StickerInfo stickerInfo) {
        DebugLog2.verbose("select sticker info :" + stickerInfo.resId);
        applySticker(stickerInfo);
    }

    /**
     * Picking a category collapses the sticker bar if it is open.
     */
    @Override
    public void onCategorySelected(StickerCategoryInfo categoryInfo) {
        hideStickerBar();
    }

    @Override
    public void onCloseRequested() {
        if (!stickerBarShown) {
            showStickerBar();
        } else {
            hideStickerBar();
        }
    }

    public void setCallback(FilterEditCallback callback) {
        this.callback = callback;
    }

    /**
     * Unlike onSaveFinished, this notifies the callback directly on the calling thread.
     */
    @Override
    protected void onSaveResult(EditResult editResult) {
        DebugLog2.verbose("CustomStickerPhotoFragment onSaveResult");
        if (this.callback != null) {
            this.callback.onGroupSelected(this, editResult);
        }
    }

    /**
     * Read only inside the delayed task that initViews schedules, so it has to be set before or
     * soon after the view is built.
     */
    public void setPendingListId(int pendingListId) {
        this.pendingListId = pendingListId;
    }

    @Override
    public void onRefreshRequested() {
        openStickerLibrary();
    }

    /**
     * Same timing rule as setPendingListId; zero or negative means no pending sticker.
     */
    public void setPendingStickerId(int pendingStickerId) {
        this.pendingStickerId = pendingStickerId;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog2.verbose("onActivityResult requestCode = " + requestCode + " resultCode = " + resultCode);
        // Only a successful result for request 1001 with data is handled; missing extras default
        // to 0.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001 && data != null) {
            int listId = data.getIntExtra("group_key", 0);
            int ridKey = data.getIntExtra("rid_key", 0);
            stickerScrollView.setSelectedListId(listId);
            stickerScrollView.refreshCategories();
            // An unknown rid gives null, which applySticker ignores.
            StickerInfo info = StickerInfoManager.getInstance().findSticker(ridKey);
            applySticker(info);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The layout id must be set before the base class inflates the root view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayoutResId(getLayoutId());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the callback means a save that finishes after detach notifies no one, because
        // both notify paths check for null.
        this.callback = null;
    }
}
