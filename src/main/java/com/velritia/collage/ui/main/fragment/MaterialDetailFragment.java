/*
 * Shows one downloadable material group (stickers, background patterns or a filter group) as a
 * header plus a three-column preview grid, with one action button whose meaning follows the
 * group's state. A tap goes through onDownloadClicked: a downloaded group opens the photo selector
 * or hands its id back, a VIP group opens an ad-lock dialog whose rewarded ad records an unlock
 * and starts the download, a group needing a rating shows the rate dialog, and any other group
 * downloads at once. startDownload sends each type to its own downloader, and all of them report
 * through onDownloadFinished, which updates the shared downloading and downloaded flags and
 * redraws the button. groupInfo must be set, by newInstance, saved state or
 * GroupInfoDetailActivity.currentGroupInfo, before onCreateView runs checkDownloaded and builds
 * the views.
 */
package com.velritia.collage.ui.main.fragment;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.vellaria.ad.manager.RewardAdManager;
import com.velritia.artfilter.R;
import com.velritia.collage.filter.FilterDownloader;
import com.velritia.collage.filter.FilterGroupInfo;
import com.velritia.collage.filter.FilterManager;
import com.velritia.collage.helpr.AdUnlockManager;
import com.velritia.collage.model.BaseResInfo;
import com.velritia.collage.model.GroupBaseInfo;
import com.velritia.collage.model.PatternGroupInfo;
import com.velritia.collage.model.PatternInfo;
import com.velritia.collage.service.material.BackgroundGridsManager;
import com.velritia.collage.service.material.PatternDownloader;
import com.velritia.collage.stickers.helpr.StickerDownloadManager;
import com.velritia.collage.stickers.helpr.StickerInfoManager;
import com.velritia.collage.stickers.info.StickerCategoryInfo;
import com.velritia.collage.stickers.info.StickerInfo;
import com.velritia.collage.ui.common.BaseActivity;
import com.velritia.collage.ui.common.BaseFragment2;
import com.velritia.collage.ui.common.VideoAdDialog;
import com.velritia.collage.ui.main.GroupInfoDetailActivity;
import com.velritia.collage.ui.main.RateDialogFragment;
import com.velritia.collage.ui.photoselector.NewSinglePhotoSelectorActivity;
import com.velritia.collage.ui.tusdk.custom.PhotoSelectorMode;
import com.velritia.collage.util.DensityUtil;
import com.velritia.collage.util.DebugLog2;
import com.truizlop.sectionedrecyclerview.HeaderViewHolder;

import analytics.Analytics;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import network.NetworkUtils;
import decoration.ItemSpacingDecoration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own click listener; updateButtonState registers it on the download button, and
 * onClick reacts only to that button's id.
 */
public class MaterialDetailFragment extends BaseFragment2 implements View.OnClickListener {
    private final String logTag = "MaterialDetailFragment";

    private RecyclerView recyclerView;
    private FrameLayout downloadButton;
    private ProgressBar progressBar;
    private View headerView;
    private VideoAdDialog adLockDialog;
    /**
     * Bundle key under which groupInfo is parcelled in onSaveInstanceState and read back in
     * onCreateView and onViewStateRestored.
     */
    private final String groupInfoKey = "LIB_GROUP_INFO";

    private TextView downloadText;
    /**
     * The group on screen. Many methods read it without a null check, so it has to be in place
     * before the view is created.
     */
    private GroupBaseInfo<? extends BaseResInfo> groupInfo;
    /**
     * True from startDownload until onDownloadFinished; startDownload returns early while it is
     * set, so repeated taps cannot start a second download.
     */
    private boolean downloading;

    /**
     * Decides whether the button means use or unlock/download; set by checkDownloaded from the
     * local managers and by onDownloadFinished from the download result.
     */
    private boolean downloaded = false;
    private boolean fromSelector = false;
    private int progress = 0;

    // fromSelector: when the group is already downloaded, close instead of opening the photo selector
    public static MaterialDetailFragment newInstance(boolean fromSelector , GroupBaseInfo<? extends BaseResInfo> groupInfo) {
        // Values go straight into fields rather than into an arguments Bundle; only groupInfo is
        // written out again in onSaveInstanceState.
        MaterialDetailFragment detailFragment = new MaterialDetailFragment();
        detailFragment.groupInfo = groupInfo;
        detailFragment.fromSelector = fromSelector;
        return detailFragment;
    }

    /**
     * Branch order matters: downloaded wins first, then VIP, then rating, then a plain download,
     * so a VIP group that also needs a rating only ever shows the ad lock.
     */
    private void onDownloadClicked() {
        if (downloaded) {
            openPhotoSelector();
        } else if (isVipGroup()) {
            // Analytics label by type: backgrounds keep HomePatternLib, stickers get
            // HomeStickerLib, and anything else, filter groups included, gets HomePosterLib.
            String where = "HomePatternLib";
            if (groupInfo.isSticker()) {
                where = "HomeStickerLib";
            }else if (!groupInfo.isBackground()){
                where = "HomePosterLib";
            }

            Analytics.logEvent("SHOW_REWARD_VIDEO_AD" , "where" , where);
            showAdLockDialog();
        } else if (groupInfo.needRate()) {
            String where = "HomePatternLib";
            if (groupInfo.isSticker()) {
                where = "HomeStickerLib";
            }else if (!groupInfo.isBackground()){
                where = "HomePosterLib";
            }
            // No download starts on this path and the button is not redrawn, so it keeps its
            // rate-to-unlock label after the dialog.
            Analytics.logEvent("ShowRate" , "SaveTimes",where);
            if (getContext() instanceof BaseActivity){
                RateDialogFragment.showDialog(((BaseActivity) getContext()).getSupportFragmentManager());
                // The dialog is shown and recorded only when the context is a BaseActivity;
                // otherwise nothing visible happens on this tap.
                NetworkUtils.RateHelper.recordShown(getContext());
            }

        } else {
            startDownload();
        }
    }

    /**
     * Works out whether the group is already stored locally. Backgrounds count as downloaded when
     * BackgroundGridsManager knows the group id, and filters when FilterManager has the id.
     * Stickers count only if every item's resId is in StickerInfoManager, so one missing sticker
     * makes the whole group undownloaded, while an empty item list counts as downloaded. Any other
     * type leaves the flag at its current value, false on a new fragment.
     */
    private void checkDownloaded() {
        if (groupInfo == null){
            groupInfo = GroupInfoDetailActivity.currentGroupInfo;
        }
        if (groupInfo.isBackground()) {
            downloaded = BackgroundGridsManager.getInstance().findGroupById(groupInfo.groupId) != null;
        } else if (groupInfo.isSticker()) {
            downloaded = true;
            for (BaseResInfo info : groupInfo.items) {
                if (!StickerInfoManager.getInstance().containsSticker(info.resId)) {
                    downloaded = false;
                    break;
                }
            }
        } else if (groupInfo.isFilterGroup()){
            downloaded = FilterManager.getInstance().hasGroupId(groupInfo.groupId);
        }
    }

    /**
     * Both guards return silently, leaving the button as it was. Past them, the button switches to
     * the downloading label with no icon, the bar appears, and the matching downloader runs.
     */
    private void startDownload() {
        if (downloading) {
            return;
        }

        if (groupInfo == null) {
            return;
        }

        Analytics.logEvent("Sticker_Group_Download_Event", "groupId" , String.valueOf(groupInfo.groupId));

        downloadText.setText(R.string.downloading);
        downloadText.setCompoundDrawables(null, null, null, null);
        // Set before dispatch so that any tap arriving before a result is ignored by the guard
        // above.
        downloading = true;
        showProgress();
        if (groupInfo.isSticker()) {
            downloadStickers();
        } else if (groupInfo.isBackground()) {
            downloadPatterns();
        } else if (groupInfo.isFilterGroup()){
            downloadFilterGroup();
        }
    }

    /**
     * Runs a 30-second timer alongside the FilterDownloader request. If the timer fires first, it
     * logs a timeout and reports failure. Either downloader callback disposes the timer before
     * reporting its own result.
     */
    private void downloadFilterGroup() {
        // A one-slot array, because the anonymous callbacks can only capture effectively final
        // variables and the Disposable exists only after subscribe returns.
        final Disposable[] timerRef = new Disposable[1];
        // Counts on an io thread but delivers on the main thread, so onDownloadFinished touches
        // the views from the UI thread.
        Disposable timer = Observable.timer(30, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        Analytics.logEvent("Filter_Download_Complete" , "key" , "TimeOut");
                        onDownloadFinished(false);
                        if (timerRef[0] != null){
                            timerRef[0].dispose();
                        }
                    }
                });

        timerRef[0] = timer;

        DebugLog2.verbose("download:" + groupInfo.zipUrl);
        // No progress callback exists on this path, so the bar stays at the starting value of 5
        // until a result or the timeout arrives.
        FilterDownloader.getInstance().downloadGroup((FilterGroupInfo) groupInfo, new FilterDownloader.FilterDownloadCallback() {
            @Override
            public void onGroupDownloaded(FilterGroupInfo info) {
                DebugLog2.verbose("onFilterDownloadSucceed:" + info.groupId);
                if (timerRef[0] != null){
                    timerRef[0].dispose();
                }
                onDownloadFinished(true);
            }

            @Override
            public void onGroupDownloadFailed(FilterGroupInfo info) {
                DebugLog2.verbose("onFilterDownloadFailed:" + info.groupId);
                if (timerRef[0] != null){
                    timerRef[0].dispose();
                }
                onDownloadFinished(false);
            }
        });
    }

    @SuppressLint("CheckResult")
    private void downloadPatterns() {
        final PatternGroupInfo patternGroupInfo = new PatternGroupInfo();
        // The pattern group's resId carries the group id, the key that checkDownloaded later looks
        // up in BackgroundGridsManager.
        patternGroupInfo.resId = groupInfo.groupId;
        patternGroupInfo.name = groupInfo.groupName;
        patternGroupInfo.zipUrl = groupInfo.zipUrl;
        patternGroupInfo.isVip = groupInfo.isVip;
        patternGroupInfo.needReviewing = groupInfo.needReviewing;
        DebugLog2.verbose("item Size = " + groupInfo.items.size());
        Observable.fromIterable(groupInfo.items)
                .map(MaterialDetailFragment::toPatternInfo)
                .filter(MaterialDetailFragment::isNotNull)
                .toList()
                .subscribe(patternInfos -> onPatternsLoaded(patternGroupInfo,patternInfos));
    }

    /**
     * Returns the item itself when it is already a PatternInfo and null for any other item type;
     * no copy is made.
     */
    private static PatternInfo toPatternInfo(BaseResInfo topic) throws Exception {
        if (topic instanceof PatternInfo) {
            return (PatternInfo) topic;
        } else {
            return null;
        }
    }

    private static boolean isNotNull(PatternInfo t) throws Exception {
        return t != null;
    }

    /**
     * Hands the list to the group as a fresh ArrayList, then downloads it. Progress arrives as a
     * float that is scaled by 100 and truncated, so 0.42 shows 42 and 0.999 shows 99.
     */
    private void onPatternsLoaded(final PatternGroupInfo patternGroupInfo, final List<PatternInfo> patternInfos) throws Exception {
        DebugLog2.verbose("after infoList size = " + patternInfos.size());
        patternGroupInfo.setBgInfos(new ArrayList<>(patternInfos));
        PatternDownloader.getInstance().download(patternGroupInfo, new PatternDownloader.PatternDownloadListener() {
            @Override
            public void onSuccess4(PatternGroupInfo groupInfo) {
                onDownloadFinished(true);
            }

            @Override
            public void onFailure4(PatternGroupInfo groupInfo) {
                onDownloadFinished(false);
            }

            @Override
            public void onProgress(float downloadProgress) {
                setProgressValue((int) (downloadProgress * 100));
            }
        });
    }

    @SuppressLint({"DefaultLocale", "CheckResult"})
    private void downloadStickers() {
        Observable.fromIterable(groupInfo.items)
                .map(MaterialDetailFragment::toStickerInfo)
                .toList()
                .subscribe(this::onStickersLoaded);
    }

    /**
     * Builds local asset paths from the id: resId 12 gives stickers/12_icon.png and
     * stickers/12_src.png, while previewUrl reuses the item's icon.
     */
    private static StickerInfo toStickerInfo(BaseResInfo topic) throws Exception {
        StickerInfo stickerInfo = new StickerInfo();
        stickerInfo.resId = topic.resId;
        stickerInfo.icon = String.format("stickers/%d_icon.png", topic.resId);
        stickerInfo.src = String.format("stickers/%d_src.png", topic.resId);
        stickerInfo.previewUrl = topic.icon;
        return stickerInfo;
    }

    /**
     * Wraps the stickers in a category keyed by the group id. onStart is ignored, progress is
     * scaled the same way as for patterns, and onFinish passes its success flag straight through.
     */
    private void onStickersLoaded(final List<StickerInfo> stickerInfos) throws Exception {
        final StickerCategoryInfo categoryInfo = new StickerCategoryInfo();
        categoryInfo.listId = groupInfo.groupId;
        categoryInfo.listArray = stickerInfos;
        StickerDownloadManager.CategoryDownloadManager.getInstance().downloadCategory(categoryInfo, new StickerDownloadManager.CategoryDownloadManager.CategoryDownloadListener() {
            @Override
            public void onProgress(StickerInfo info, float progress) {
                DebugLog2.verbose("sticker downloadProgress >>>>>>>> " + progress);
                setProgressValue((int) (progress * 100));
            }

            @Override
            public void onStart(int stickerCount) {
            }

            @Override
            public void onFinish(boolean success, int downloadCount) {
                DebugLog2.verbose("sticker download finished >>>>>> " + downloadCount);
                onDownloadFinished(success);
            }
        });
    }

    private void onDownloadFinished(boolean success) {
        // 当Fragment不在界面时，Fragment的getContext为null，防止出现异常
        if (isDetached() || getContext() == null) {
            return;
        }
        // Both flags change before updateButtonState, which reads downloaded to choose the label
        // and background.
        downloading = false;
        downloaded = success;
        updateButtonState();
        // Success hides and resets the bar. Failure leaves the bar visible at 0, and the button
        // returns to its unlock or download label so the user can try again.
        if (success) {
            hideProgress();
        } else {
            setProgressValue(0);
        }
    }

    private void setProgressValue(int value) {
        progressBar.setProgress(value);
    }

    /**
     * Creates the dialog only if none is held; the field is cleared on close and when the ad
     * opens, which keeps repeated taps from stacking dialogs. The context is cast to BaseActivity
     * to reach its fragment manager.
     */
    private void showAdLockDialog() {
        if (adLockDialog == null) {
            adLockDialog = VideoAdDialog.showAdDialog(
                    ((BaseActivity) getContext()).getSupportFragmentManager(),
                    "adlock",
                    groupInfo.groupIcon,
                    groupInfo.getIconBitmap(),
                    new VideoAdDialog.AdListener2() {
                        @Override
                        public void onConfirm() {

                            // A ready ad is shown at once. Otherwise the dialog switches to its
                            // waiting state while an ad loads.
                            if (RewardAdManager.getInstance().canShow()) {
                                showRewardAd4();
                            } else {

                                if(adLockDialog != null){
                                    adLockDialog.showWaitingState();
                                }

                                RewardAdManager.getInstance().loadRewardAd(new RewardAdManager.RewardedAdLoadListener() {
                                    @Override
                                    public void onRewardedAdFailedToLoad(LoadAdError loadAdError) {
                                        DebugLog2.verbose("onRewardedAdFailedToLoad = " + loadAdError.getMessage());
                                        if(adLockDialog != null){
                                            adLockDialog.showRewardState();
                                        }
                                        // If the ad fails to load, the dialog goes back to its
                                        // reward state and the download starts anyway, so a
                                        // missing ad does not keep the group locked.
                                        startDownload();
                                    }

                                    @Override
                                    public void onRewardedAdLoaded() {
                                        DebugLog2.verbose("onRewardedAdLoaded ");
                                        // When the dialog was closed during loading, the loaded ad
                                        // is not shown.
                                        if(adLockDialog == null){
                                            return;
                                        }

                                        showRewardAd4();
                                    }
                                });

                            }
                        }

                        @Override
                        public void onClose() {
                            if(adLockDialog != null){
                                adLockDialog.dismissAllowingStateLoss();
                                adLockDialog = null;
                            }
                        }
                    }
            );
        }
    }

    /**
     * Any exception from showing the ad is caught and printed, and the dialog stays open. Opening
     * the ad dismisses the dialog. Earning the reward records an unlock for the group's type in
     * AdUnlockManager and then starts the download. Closing the ad or failing to show it only
     * logs.
     */
    private void showRewardAd4(){
        try {
            RewardAdManager.getInstance().showRewardAd((BaseActivity) getContext() ,"" ,  new RewardAdManager.RewardedAdActionListener() {
                @Override
                public void onRewardedAdOpened() {
                    DebugLog2.verbose("onRewardedAdOpened");
                    if (adLockDialog != null) {
                        adLockDialog.dismiss();
                        adLockDialog = null;
                    }
                }

                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    DebugLog2.verbose("onUserEarnedReward = " + rewardItem.getType());
                    if (groupInfo != null) {
                        if (groupInfo.isSticker()) {
                            AdUnlockManager.getInstance().addStickerUnlock(groupInfo.groupId);
                        } else if (groupInfo.isBackground()) {
                            AdUnlockManager.getInstance().addPatternUnlock(groupInfo.groupId);
                        } else if (groupInfo.isFilterGroup()){
                            AdUnlockManager.getInstance().addFilterUnlock(groupInfo.groupId);
                        }
                        startDownload();
                    }
                }

                @Override
                public void onRewardedAdClosed() {
                    DebugLog2.verbose("onRewardedAdClosed");
                }

                @Override
                public void onRewardedAdFailedToShow(AdError adError) {
                    DebugLog2.verbose("onRewardedAdFailedToShow = " + adError.getMessage());
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private boolean needsRate(GroupBaseInfo groupInfo) {
        if (groupInfo == null) {
            return false;
        }
        return groupInfo.needRate();
    }


    /**
     * Picks the background and base label from downloaded and re-registers the click listener. For
     * an undownloaded group, the label becomes unlock_ad for VIP groups, else rate_to_unlock if a
     * rating is needed, else download. The video icon is shown only on VIP groups.
     */
    private void updateButtonState() {
        downloadButton.setBackgroundResource(downloaded ? R.drawable.filter_use_bg : R.drawable.gr_filter_download_bg);

        downloadButton.setOnClickListener(this);

        downloadText.setText(getResources().getString(downloaded ? R.string.use : R.string.download));

        if (!downloaded) {
            downloadText.setTextColor(getContext().getResources().getColor(R.color.ui_font_color_white));
            downloadText.setText(getResources().getText(groupInfo.isVip() ? R.string.unlock_ad : groupInfo.needRate() ? R.string.rate_to_unlock : R.string.download));

            Drawable drawable = getResources().getDrawable(R.mipmap.gr_ad_video);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set here to a
            // 16dp square.
            drawable.setBounds(0, 0, DensityUtil.dp2px(16), DensityUtil.dp2px(16));
            downloadText.setCompoundDrawables(groupInfo.isVip() ? drawable : null, null, null, null);
        } else {
            downloadText.setTextColor(getContext().getResources().getColor(R.color.ui_font_selector_color));

            downloadText.setCompoundDrawables(null, null, null, null);
        }
    }

    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.recycle_view);
        // Three columns; the span lookup gives position 0, the header, the full row.
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? layoutManager.getSpanCount() : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        final int w = DensityUtil.dp2px(90);
        // Splits the width left after three 90dp cells into four gaps. For example, at density 3
        // on a 1080px screen, 90dp is 270px and (1080 - 810) / 4 gives 67 after integer division.
        final int horizontalSpacing = (DensityUtil.getScreenWidth() - w * 3) / 4;
        int verticalSpacing = 0;
        // Only background groups get 10dp of vertical spacing; every other type gets none.
        if (groupInfo != null && groupInfo.isBackground()) {
            verticalSpacing = DensityUtil.dp2px(10);
        }
        ItemSpacingDecoration decoration = new ItemSpacingDecoration(3, horizontalSpacing, verticalSpacing, false, true);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(new DetailAdapter());


        downloadButton = view.findViewById(R.id.btn_download_group);
        downloadText = view.findViewById(R.id.tv_download);
        progressBar = view.findViewById(R.id.pb_download);
        // Needs groupInfo and downloaded, which onCreateView settles through checkDownloaded
        // before calling this method.
        updateButtonState();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_download_group) {
            DebugLog2.verbose("btnDownloadClicked");
            onDownloadClicked();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DebugLog2.info(logTag , "onCreateView");

        // Restores from the Bundle only when no group was injected, as on a system re-creation.
        // checkDownloaded can still fall back to GroupInfoDetailActivity.currentGroupInfo after
        // that.
        if (savedInstanceState != null && groupInfo == null){
            groupInfo = savedInstanceState.getParcelable(groupInfoKey);

            DebugLog2.verbose("MaterialDetailFragment restore groupInfo >>>> " + (groupInfo == null?"null":"groupInfo"));
        }

        // Must run before initViews, because updateButtonState there reads the downloaded flag.
        checkDownloaded();

        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_material_detail, container, false);
        initViews(view);
        return view;
    }

    /**
     * A format string that takes one count: bg_num for backgrounds and sticker_num for every other
     * type.
     */
    protected String getCountText() {
        return getString(groupInfo.isBackground() ? R.string.bg_num : R.string.sticker_num);
    }

    protected boolean isVipGroup() {
        if(groupInfo == null){
            return false;
        }
        return groupInfo.isVip();
    }

    /**
     * Outside the selector, filter groups open the single-photo selector in FILTER mode with the
     * group id. Other groups open it in sticker or background mode with the group id and the first
     * item's resId, or 0 when that entry is null.
     */
    protected void openPhotoSelector() {
        // When opened from the selector, a downloaded group closes this screen and hands its id
        // back there.
        if (fromSelector){
            // Only a GroupInfoDetailActivity host receives the group id back; any other host is
            // just finished.
            if (getActivity() instanceof GroupInfoDetailActivity) {
                ((GroupInfoDetailActivity) getActivity()).finishWithGroup(groupInfo.groupId);
            } else {
                finishHostActivity();
            }
        }else {
            if (groupInfo.isFilterGroup()){
                NewSinglePhotoSelectorActivity.startWithFunction(getActivity(), PhotoSelectorMode.FILTER, groupInfo.groupId);
            } else {
                BaseResInfo info = groupInfo.items.get(0);
                NewSinglePhotoSelectorActivity.startWithFunctionAndList(getActivity(),groupInfo.isSticker() ? PhotoSelectorMode.STICKER : PhotoSelectorMode.BACKGROUND, info != null ? info.resId : 0, groupInfo.groupId);
            }
        }
    }

    /**
     * Null-checked so it is harmless before the views exist. It hides the bar, restores full alpha
     * and clears the progress value.
     */
    private void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
            progressBar.setAlpha(1.0f);
            resetProgress();
        }
    }

    private void resetProgress() {
        progressBar.setProgress(0);
        progress = 0;
        progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Starts at 5 rather than 0, so the bar shows visible progress before the first callback
     * arrives.
     */
    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(5);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        DebugLog2.verbose("MaterialDetailFragment onSaveInstanceState");
        outState.putParcelable(groupInfoKey , groupInfo);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, which already restores groupInfo or falls back to
        // currentGroupInfo, so this branch acts only if both left it null.
        super.onViewStateRestored(savedInstanceState);

        DebugLog2.verbose("MaterialDetailFragment onViewStateRestored");

        if (savedInstanceState != null && groupInfo == null){
            groupInfo = savedInstanceState.getParcelable(groupInfoKey);
            DebugLog2.verbose("MaterialDetailFragment restore groupInfo >>>> " + (groupInfo == null?"null":"groupInfo"));
        }
    }

    /**
     * Holds the iv_image view of one grid cell, which DetailAdapter fills through Glide.
     */
    private class ImageViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image);
        }
    }

    /**
     * Shows one header row at position 0, then one cell per item, reading groupInfo.items live.
     * With 9 items it reports 10 rows, and position 4 binds items[3].
     */
    private class DetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int TYPE_HEADER = 0;
        private final int TYPE_ITEM = 1;
        private int headerCount = 1;

        private int getItemsSize() {
            return groupInfo == null || groupInfo.items == null ? 0 : groupInfo.items.size();
        }

        @Override
        public int getItemCount() {
            if (groupInfo == null || groupInfo.items == null) {
                return headerCount;
            } else {
                return headerCount + groupInfo.items.size();
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Positions below headerCount are headers; with headerCount at 1, only position 0 is.
            if (headerCount != 0 && position < headerCount) {
                return TYPE_HEADER;
            } else {
                return TYPE_ITEM;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int type = getItemViewType(position);
            if (type == TYPE_HEADER) {
                // The header is bound through the fragment's headerView field rather than the
                // holder, so it fills whichever header view was inflated last.
                bindHeaderView();
            } else {
                ImageViewHolder imageViewHolder = (ImageViewHolder)holder;
                ImageView imageView = imageViewHolder.imageView;
                BaseResInfo resInfo = groupInfo.items.get(position - headerCount);
                // Glide.with(imageView) ties the request to the view, so a recycled cell's earlier
                // load is replaced by the new one.
                Glide.with(imageView).load(resInfo.getPreviewUrl()).into(imageView);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                // Stores the header in headerView for bindHeaderView, and wraps it in the library
                // HeaderViewHolder to give the adapter a holder.
                headerView = LayoutInflater.from(getContext()).inflate(R.layout.view_res_detail_header, parent, false);
                return new HeaderViewHolder(headerView, 0);
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_res_item, parent, false);
            return new ImageViewHolder(view);
        }
    }

    /**
     * Returns quietly until both the group and a header view exist. The name goes through
     * String.valueOf, so a null name shows as the text null. The count fills the format from
     * getCountText with items.size().
     */
    private void bindHeaderView() {
        if (groupInfo == null || headerView == null) {
            return;
        }
        ImageView groupIcon = headerView.findViewById(R.id.iv_main_view);
        TextView tvName = headerView.findViewById(R.id.tv_name);
        TextView tvCount = headerView.findViewById(R.id.tv_count);

        tvName.setText(String.valueOf(groupInfo.groupName));
        tvCount.setText(String.format(getCountText(), groupInfo.items.size()));

        Glide.with(groupIcon).load(groupInfo.groupIcon).into(groupIcon);
    }
}
