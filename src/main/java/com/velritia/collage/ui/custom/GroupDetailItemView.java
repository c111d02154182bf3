/*
 * Shows one resource group (stickers, posters or background patterns, chosen by mode 0, 1 or 2) as
 * a two-column grid with a name, an item count and download and unlock buttons. setGroupInfo or
 * setGroupInfoWithMode loads the items and checks each one against the local managers to set the
 * shared downloaded flag, then refreshes the labels. A tap on the download button reports to the
 * listener and then either reports use or starts the download for the current mode. The rate
 * button sends VIP groups through a reward video dialog and rating-gated groups through a rate
 * dialog. Download callbacks clear downloading, update downloaded, notify the listener and fade
 * out or reset the progress bar.
 */
package com.velritia.collage.ui.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.vellaria.ad.manager.RewardAdManager;
import com.velritia.artfilter.R;
import com.velritia.collage.App;
import com.velritia.collage.helpr.AdUnlockManager;
import com.velritia.collage.model.BaseResInfo;
import com.velritia.collage.model.GroupBaseInfo;
import com.velritia.collage.model.PatternGroupInfo;
import com.velritia.collage.model.PatternInfo;
import com.velritia.collage.service.material.BackgroundGridsManager;
import com.velritia.collage.service.material.PatternDownloader;
import com.velritia.collage.stickers.helpr.StickerDownloadManager.CategoryDownloadManager;
import com.velritia.collage.stickers.helpr.StickerInfoManager;
import com.velritia.collage.stickers.info.StickerCategoryInfo;
import com.velritia.collage.stickers.info.StickerInfo;
import com.velritia.collage.ui.common.BaseActivity;
import com.velritia.collage.ui.common.VideoAdDialog;
import com.velritia.collage.ui.main.RateDialogFragment;
import com.velritia.collage.ui.poster.PosterDownloadManager;
import com.velritia.collage.ui.poster.PosterInfoManager;
import com.velritia.collage.ui.poster.model.TPhotoComposeInfo;
import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.DensityUtil;
import com.velritia.collage.util.ui.ThrottledClickListener;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

import analytics.Analytics;
import network.NetworkUtils;

import org.jetbrains.annotations.NotNull;

/**
 * loadItems, updateViews, handleRateClick and startDownload all branch on mode, so the mode must
 * be set before the group is, which setGroupInfoWithMode does in that order.
 */
public class GroupDetailItemView extends FrameLayout {
    private RecyclerView recyclerView;
    private TextView tvName;
    private TextView tvNum;

    private FrameLayout btnDownload;
    private FrameLayout btnRate;
    private FrameLayout btnClose;

    private TextView tvDownload;
    private TextView tvRate;

    private ProgressBar progressBar;

    /**
     * Stays null until a group is set. The click handlers read it without a null check, so a group
     * must be set before the buttons are used.
     */
    private GroupBaseInfo<? extends BaseResInfo> groupInfo;

    private GroupDetailAdapter adapter;

    private GroupDetailListener listener;

    private final String tag = "FilterDetailItemView";

    private VideoAdDialog adDialog;

    /**
     * A value outside 0 to 2 matches no branch in loadItems, so the grid keeps whatever list it
     * had before.
     */
    private int mode = 0;//0 sticker, 1 poster,2 pattern

    /**
     * downloaded is worked out again on every loadItems and after each download. downloading
     * blocks startDownload from running twice and is cleared only in the download callbacks.
     */
    private boolean downloaded = false, downloading = false;
    private int progress = 0;
    /**
     * startDownload lowers this to 1 for groups of more than 10 items, and it is not raised again
     * for this view.
     */
    private int batchSize = 3;

    /**
     * One throttled listener serves all three buttons and tells them apart by view id. initViews
     * registers it on each button.
     */
    private ThrottledClickListener clickListener = new ThrottledClickListener() {
        @Override
        public void onThrottledClick(View v) {
            if (v.getId() == btnDownload.getId()) {
                handleDownloadClick();
            } else if (v.getId() == btnRate.getId()) {
                handleRateClick();
            } else if (v.getId() == btnClose.getId()) {
                notifyClose();
            }
        }
    };

    /**
     * Every constructor inflates the layout through initViews, so the child views and the adapter
     * exist before any setter runs.
     */
    public GroupDetailItemView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public GroupDetailItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public GroupDetailItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();

    }

    public void setInfoMode(int mode) {
        this.mode = mode;
    }

    /**
     * Writes the mode into both this view and the group before loading, so loadItems already sees
     * the new mode. Unlike setGroupInfo, this needs a non-null group because it calls setGroupType
     * on it.
     */
    public void setGroupInfoWithMode(GroupBaseInfo<? extends BaseResInfo> groupInfo, int mode) {
        this.mode = mode;
        groupInfo.setGroupType(mode);
        setGroupInfo(groupInfo);
    }

    /**
     * A null group is stored, but loadItems then does nothing, so the labels and grid keep their
     * old content.
     */
    public void setGroupInfo(GroupBaseInfo<? extends BaseResInfo> groupInfo) {
        this.groupInfo = groupInfo;
        loadItems();
    }

    public void setListener(GroupDetailListener listener) {
        this.listener = listener;
    }

    private void notifyClose() {
        if (listener != null) {
            listener.onClose();
        }
    }

    /**
     * Builds the adapter list for the current mode and decides downloaded. For stickers and
     * posters the flag starts true and any item missing from its manager turns it false. With
     * three stickers where the second is not installed, the flag ends false and the grid shows two
     * installed stickers and one placeholder built from the base info.
     */
    private void loadItems() {
        if (groupInfo != null) {
            if (mode == 0) {
                //stickers
                ArrayList<StickerInfo> arrayList = new ArrayList<>();
                downloaded = true;
                // fromIterable with no scheduler emits on the calling thread, so the list is full
                // before setItems on the next line reads it.
                Observable.fromIterable(groupInfo.items).map(this::loadCachedSticker).subscribe(stickerInfo -> addNonNull(arrayList, stickerInfo));
                adapter.setItems(arrayList);
            } else if (mode == 1) {
                //poster
                downloaded = true;
                ArrayList<TPhotoComposeInfo> arrayList = new ArrayList<>();
                Observable.fromIterable(groupInfo.items).map(this::loadCachedPoster).subscribe(posterInfo -> addPoster(arrayList, posterInfo));
                adapter.setItems(arrayList);
            } else if (mode == 2) {
                //backgrounds
                PatternGroupInfo targetGroupInfo = BackgroundGridsManager.getInstance().findGroupById(groupInfo.groupId);
                downloaded = targetGroupInfo != null;
                if (targetGroupInfo == null) {
                    // The group's items are wrapped in a new list, so the adapter does not hold
                    // the group's own list object.
                    adapter.setItems(new ArrayList<>(groupInfo.items));
                } else {
                    adapter.setItems(new ArrayList<>(targetGroupInfo.getBgInfos()));
                }
            }
            // setItems only swaps the reference, so this call is what makes the RecyclerView
            // rebind.
            adapter.notifyDataSetChanged();
            updateViews();
        }
    }

    /**
     * Returns the installed sticker when the manager has it, or else a placeholder made from the
     * base info. A placeholder also clears downloaded as a side effect.
     */
    private StickerInfo loadCachedSticker(BaseResInfo baseResInfo) throws Exception {
        StickerInfo stickerInfo = StickerInfoManager.getInstance().findSticker(baseResInfo.resId);//coz, if not downloaded, this will be null.
        if (stickerInfo == null) {
            downloaded = false;
            stickerInfo = new StickerInfo(baseResInfo);
        }
        return stickerInfo;
    }

    private static void addNonNull(ArrayList<StickerInfo> arrayList, StickerInfo info) throws Exception {
        if (info != null) {
            arrayList.add(info);
        }
    }

    /**
     * Works like loadCachedSticker but for posters: a miss builds a placeholder and clears
     * downloaded.
     */
    private TPhotoComposeInfo loadCachedPoster(BaseResInfo baseResInfo) throws Exception {
        TPhotoComposeInfo tPhotoComposeInfo = PosterInfoManager.getInstance().findById(baseResInfo.resId);
        if (tPhotoComposeInfo == null) {
            tPhotoComposeInfo = new TPhotoComposeInfo(baseResInfo);
            downloaded = false;
        }
        return tPhotoComposeInfo;
    }

    private static void addPoster(ArrayList<TPhotoComposeInfo> arrayList, TPhotoComposeInfo info) throws Exception {
        arrayList.add(info);
    }

    /**
     * The listener first gets the state from before the click, and only then does the download
     * start or use get reported. The same analytics event is logged whatever the mode.
     */
    private void handleDownloadClick() {
        if (listener != null) {
            listener.onDownloadClick(groupInfo.groupId, downloaded);
        }
        if (!downloaded) {
            startDownload();
        } else {
            Analytics.logEvent("Sticker_Group_Use_Event");
            if (listener != null) {
                listener.onUse(groupInfo.groupId);
            }
        }
    }

    /**
     * VIP is checked before rating, so a group that is both goes through the reward ad path. The
     * ad tag is the sticker tag for mode 0, the poster tag for mode 1 and the pattern tag for any
     * other mode.
     */
    private void handleRateClick() {
        if (groupInfo.isVip()) {
            String adsTag = "HomePosterLib";
            if (mode == 0) {
                adsTag = "HomeStickerLib";
            } else if (mode == 1) {
                adsTag = "HomePosterLib";
            } else {
                adsTag = "HomePatternLib";
            }
            Analytics.logEvent("SHOW_REWARD_VIDEO_AD", "where", adsTag);
            showUnlockDialog();
        } else if (groupInfo.needRate()) {
            String adsTag = "HomePosterLib";
            if (mode == 0) {
                adsTag = "HomeStickerLib";
            } else if (mode == 1) {
                adsTag = "HomePosterLib";
            } else {
                adsTag = "HomePatternLib";
            }
            Analytics.logEvent("ShowRate", "SaveTimes", adsTag);
            // The rate dialog needs a fragment manager, so when the context is not a BaseActivity
            // nothing is shown or recorded.
            if (getContext() instanceof BaseActivity) {
                RateDialogFragment.showDialog(((BaseActivity) getContext()).getSupportFragmentManager());
                NetworkUtils.RateHelper.recordShown(getContext());
            }
        } else {
            // Neither gate applies, so the button is hidden and the download starts straight away.
            btnRate.setVisibility(View.INVISIBLE);
            startDownload();
        }
    }

    /**
     * Waits 1000 ms and then fades for 300 ms, so the finished bar stays visible for about 1.3 s.
     * fillAfter keeps it transparent until the end callback hides it, restores full alpha and
     * zeroes the progress, so the next download starts with a visible bar.
     */
    private void fadeOutProgress() {
        Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);

        fadeOut.setDuration(300);
        fadeOut.setStartOffset(1000);
        fadeOut.setFillAfter(true);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.INVISIBLE);
                    progressBar.setAlpha(1.0f);
                    resetProgress();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        progressBar.startAnimation(fadeOut);
    }

    private void updateViews() {
        tvName.setText(groupInfo.groupName);
        // The count comes from the group's own item list, not the adapter list, so for an
        // installed pattern group it can differ from the number of cells shown.
        tvNum.setText(String.format(
                getResources().getString(mode == 0 ? R.string.sticker_num : (mode == 1 ? R.string.poster_num : R.string.bg_num)),
                groupInfo.items == null ? 0 : groupInfo.items.size()));
        tvDownload.setText(getResources().getString(downloaded ? R.string.use : R.string.download));
        // The rate button shows only while needsUnlock is true, which already folds in the
        // downloaded state.
        btnRate.setVisibility(needsUnlock(groupInfo) ? View.VISIBLE : View.INVISIBLE);
        // The label reads the isVip and needReviewing fields directly: VIP gives the ad-unlock
        // text, otherwise reviewing gives the rate text, otherwise the download text.
        tvRate.setText(getResources().getText(groupInfo.isVip ? R.string.unlock_ad : groupInfo.needReviewing ? R.string.rate_to_unlock : R.string.download));
        Drawable img = getResources().getDrawable(R.mipmap.gr_ad_video);
        // setCompoundDrawables draws a drawable using its existing bounds, so a 16 dp square has
        // to be set here or the icon would not appear.
        img.setBounds(0, 0, DensityUtil.dp2px(16.0f), DensityUtil.dp2px(16.0f));
        tvRate.setCompoundDrawables(groupInfo.isVip ? img : null, null, null, null);
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_page_filter_detail, this);
        recyclerView = findViewById(R.id.detail_recycler_view);
        tvName = findViewById(R.id.tv_name);
        tvNum = findViewById(R.id.tv_num);
        btnDownload = findViewById(R.id.btn_download);
        btnRate = findViewById(R.id.btn_rate);
        tvDownload = findViewById(R.id.tv_download);
        tvRate = findViewById(R.id.tv_rate);
        btnClose = findViewById(R.id.btn_filter_close);
        progressBar = findViewById(R.id.pb_download);
        // The grid has two columns. The decoration below adds only an 8 dp bottom gap under each
        // cell.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new GroupDetailAdapter();
        recyclerView.setAdapter(adapter);
        int decoration = DensityUtil.dp2px(8.0f);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The other offsets stay at whatever the base implementation sets.
                outRect.bottom = decoration;
            }
        });
        btnDownload.setOnClickListener(clickListener);
        btnRate.setOnClickListener(clickListener);
        btnClose.setOnClickListener(clickListener);
    }

    /**
     * Clears both the bar and the progress field and hides the bar. It runs on failure and at the
     * end of the fade-out.
     */
    private void resetProgress() {
        progressBar.setProgress(0);
        progress = 0;
        progressBar.setVisibility(View.INVISIBLE);
    }

    private void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
        // Starts at 5 so the bar is visibly non-empty before the first progress callback arrives.
        progressBar.setProgress(5);
    }

    /**
     * Uses this view's downloaded flag, not anything from the argument, so an installed group
     * never needs unlocking. Otherwise a null group gives false, and a group gets true when
     * needRate() or isVip() holds.
     */
    public boolean needsUnlock(GroupBaseInfo groupBaseInfo) {
        if (downloaded) {
            return false;
        }
        if (groupBaseInfo == null) {
            return false;
        }
        if (groupBaseInfo.needRate()) {
            return true;
        }
        if (groupBaseInfo.isVip()) {
            return true;
        }
        return false;
    }

    /**
     * Holds only the reference passed to setItems. Callers must call notifyDataSetChanged
     * afterwards, as loadItems does.
     */
    private class GroupDetailAdapter extends RecyclerView.Adapter<GroupItemViewHolder> {
        ArrayList<? extends BaseResInfo> items = new ArrayList<>();

        @NotNull
        @Override
        public GroupItemViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_filter_detail_item, parent, false);
            return new GroupItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NotNull GroupItemViewHolder holder, int position) {
            BaseResInfo info = items.get(position);
            // The placeholder is set first on every bind, because recycled holders may still show
            // the previous item.
            holder.holderImage.setImageResource(R.mipmap.gr_common_holder);
            if (!TextUtils.isEmpty(info.icon)) {
                String url = info.icon;
                // The icon is used when the group is downloaded, when the icon already contains
                // "http", or when there is no preview URL. Otherwise the preview URL is used. For
                // example, an item that is not installed, has a local icon path and a preview URL
                // containing "http" loads the remote preview.
                if (downloaded || info.icon.contains("http") || TextUtils.isEmpty(info.previewUrl)) {
                    url = info.icon;
                } else {
                    url = info.previewUrl;
                }
                // A URL without "http" is treated as a local item whose bitmap comes from
                // getIconBitmap.
                if (!url.contains("http")) {
                    // Clearing Glide first stops a pending remote load from an earlier bind of
                    // this holder from overwriting the local bitmap.
                    Glide.with(App.getInstance()).clear(holder.iconImage);
                    holder.iconImage.setImageBitmap(info.getIconBitmap());
                    holder.holderImage.setImageResource(0);
                } else {
                    Glide.with(App.getInstance().getApplicationContext()).load(url).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            holder.holderImage.setImageResource(0);
                            return false;
                        }
                    }).into(holder.iconImage);
                }
            } else {
                // An item with no icon shows only the placeholder.
                holder.iconImage.setImageResource(0);
            }
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null list, so a null passed to setItems does not crash layout here.
            return items != null ? items.size() : 0;
        }

        public void setItems(ArrayList<? extends BaseResInfo> newItems) {
            items = newItems;
        }
    }

    /**
     * Holds the icon view and the placeholder view that sits under it, both taken from the item
     * layout.
     */
    private class GroupItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconImage, holderImage;

        public GroupItemViewHolder(View view) {
            super(view);
            iconImage = view.findViewById(R.id.iv_icon_image);
            holderImage = view.findViewById(R.id.common_holder);
        }
    }

    /**
     * The context is cast to BaseActivity inside the try, so a cast failure or any error from the
     * ad manager is only printed. Opening the ad dismisses and releases the unlock dialog.
     */
    private void showRewardAd2() {
        try {
            RewardAdManager.getInstance().showRewardAd(((BaseActivity) this.getContext()), "", new RewardAdManager.RewardedAdActionListener() {
                @Override
                public void onRewardedAdOpened() {
                    DebugLog2.verbose("onRewardedAdOpened");
                    if (GroupDetailItemView.this.adDialog != null) {
                        GroupDetailItemView.this.adDialog.dismiss();
                        GroupDetailItemView.this.adDialog = null;
                    }
                }

                @Override
                public void onRewardedAdClosed() {
                    DebugLog2.verbose("onRewardedAdClosed");
                }

                @Override
                public void onRewardedAdFailedToShow(AdError adErrorInfo) {
                    DebugLog2.verbose("onRewardedAdFailedToShow = " + adErrorInfo.getMessage());
                }

                // The unlock is recorded under the group id for the current mode before the
                // download starts, so the group no longer needs the ad later.
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    DebugLog2.verbose("onUserEarnedReward = " + rewardItem.getType());

                    if (groupInfo != null) {
                        if (mode == 0) {
                            AdUnlockManager.getInstance().addStickerUnlock(groupInfo.groupId);
                        } else if (mode == 1) {
                            AdUnlockManager.getInstance().addPosterUnlock(groupInfo.groupId);
                        } else if (mode == 2) {
                            AdUnlockManager.getInstance().addPatternUnlock(groupInfo.groupId);
                        }
                        startDownload();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * The null check lets only one unlock dialog exist at a time. The field is cleared when the
     * user closes the dialog or when the ad opens.
     */
    private void showUnlockDialog() {
        if (adDialog == null) {
            adDialog = VideoAdDialog.showAdDialog(((BaseActivity) getContext()).getSupportFragmentManager(), "adlock", groupInfo.groupIcon, groupInfo.getIconBitmap(), new VideoAdDialog.AdListener2() {
                @Override
                public void onConfirm() {

                    // If an ad is ready it is shown now. Otherwise the dialog switches to its
                    // waiting state while an ad loads.
                    if (RewardAdManager.getInstance().canShow()) {
                        showRewardAd2();
                    } else {
                        if (adDialog != null) {
                            adDialog.showWaitingState();
                        }
                        RewardAdManager.getInstance().loadRewardAd(new RewardAdManager.RewardedAdLoadListener() {
                            @Override
                            public void onRewardedAdLoaded() {
                                DebugLog2.verbose("onRewardedAdLoaded ");
                                // A null dialog means the user closed it while the ad was loading,
                                // so the ad is not shown.
                                if (adDialog == null) {
                                    return;
                                }
                                showRewardAd2();
                            }

                            @Override
                            public void onRewardedAdFailedToLoad(LoadAdError adErrorInfo) {
                                DebugLog2.verbose("onRewardedAdFailedToLoad = " + adErrorInfo.getMessage());
                                // On a load failure the dialog returns to its reward state and the
                                // download starts anyway.
                                if (adDialog != null) {
                                    adDialog.showRewardState();
                                }
                                startDownload();
                            }


                        });
                    }
                }

                @Override
                public void onClose() {
                    if (adDialog != null) {
                        adDialog.dismissAllowingStateLoss();
                        adDialog = null;
                    }
                }
            });
        }
    }

    /**
     * downloading is set before the mode-specific download is dispatched, so another click during
     * the download returns at the first check. The group's items must be non-null because their
     * size is read.
     */
    private void startDownload() {
        if (downloading) {
            return;
        }
        if (groupInfo == null) {
            return;
        }

        Analytics.logEvent("Sticker_Group_Download_Event", "groupId", String.valueOf(groupInfo.groupId));

        tvDownload.setText(R.string.downloading);
        btnRate.setVisibility(View.INVISIBLE);
        downloading = true;

        if (groupInfo.items.size() > 10) {
            batchSize = 1;
        }

        // The bar appears at 5 percent before any callback arrives.
        showProgressBar();

        if (mode == 0) {
            downloadStickerGroup();
        } else if (mode == 1) {
            downloadPosterGroup();
        } else if (mode == 2) {
            downloadPatternGroup();
        }
    }

    /**
     * Builds sticker descriptors whose icon and source are local paths named from the resource id.
     * For example, resId 42 gives "stickers/42_icon.png" and "stickers/42_src.png", and the remote
     * icon moves to previewUrl. toList gathers them into one category, so a single category
     * download covers the whole group.
     */
    @SuppressLint("DefaultLocale")
    private void downloadStickerGroup() {
        Observable.fromIterable(groupInfo.items)
                .map(baseResInfo -> {
                    StickerInfo stickerInfo = new StickerInfo();
                    stickerInfo.resId = baseResInfo.resId;
                    stickerInfo.icon = String.format("stickers/%d_icon.png", baseResInfo.resId);
                    stickerInfo.src = String.format("stickers/%d_src.png", baseResInfo.resId);
                    stickerInfo.previewUrl = baseResInfo.icon;
                    return stickerInfo;
                })
                .toList().subscribe(stickerInfoArray -> {
            StickerCategoryInfo categoryInfo = new StickerCategoryInfo();
            categoryInfo.listId = groupInfo.groupId;
            categoryInfo.listArray = stickerInfoArray;

            CategoryDownloadManager.getInstance().downloadCategory(categoryInfo, new CategoryDownloadManager.CategoryDownloadListener() {
                @Override
                public void onStart(int i) {

                }

                @Override
                public void onFinish(boolean success, int i) {
                    downloading = false;
                    // loadItems runs right after this and works out downloaded again from the
                    // sticker manager, so the label and rate button below follow what is actually
                    // installed.
                    downloaded = success;
                    loadItems();

                    if (listener != null) {
                        // The id passed on is the int the download manager reports, not
                        // necessarily the group id.
                        listener.onDownloadResult(success, i);
                    }
                    tvDownload.setText(downloaded ? R.string.use : R.string.download);
                    btnRate.setVisibility(needsUnlock(groupInfo) ? View.VISIBLE : View.INVISIBLE);
                    if (success) {
                        fadeOutProgress();
                    } else {
                        resetProgress();
                    }
                }

                @Override
                public void onProgress(StickerInfo stickerInfo, float v) {
                    // The fraction becomes a percentage: 0.42 gives 42.
                    progressBar.setProgress((int) (v * 100));
                }
            });
        });
    }

    /**
     * Copies each item's id, icon, VIP flag, zip URL and name into a fresh poster descriptor and
     * downloads them all in one batch. Unlike stickers, the grid is not reloaded afterwards. The
     * flag and label are set straight from the batch result.
     */
    private void downloadPosterGroup() {
        Observable.fromIterable(groupInfo.items).map(baseResInfo -> {
            TPhotoComposeInfo tPhotoComposeInfo = new TPhotoComposeInfo();
            tPhotoComposeInfo.resId = baseResInfo.resId;
            tPhotoComposeInfo.icon = baseResInfo.icon;
            tPhotoComposeInfo.isVip = baseResInfo.isVip;
            tPhotoComposeInfo.zipUrl = baseResInfo.zipUrl;
            tPhotoComposeInfo.name = baseResInfo.name;
            return tPhotoComposeInfo;
        }).toList().subscribe(new Consumer<List<TPhotoComposeInfo>>() {
            @Override
            public void accept(List<TPhotoComposeInfo> tPhotoComposeInfos) throws Exception {
                PosterDownloadManager.getInstance().batchDownload(tPhotoComposeInfos, new PosterDownloadManager.BatchDownloadListener() {
                    @Override
                    public void onProgress(TPhotoComposeInfo posterInfo, float progress) {
                        DebugLog2.verbose("onPosterDownloadProgress = " + progress);
                        progressBar.setProgress((int) (progress * 100));
                    }

                    @Override
                    public void onComplete(List<TPhotoComposeInfo> posterInfoList) {
                        DebugLog2.verbose("onPosterDownloadArraySucceed");
                        if (listener != null) {
                            listener.onDownloadResult(true, groupInfo.groupId);
                        }
                        downloaded = true;
                        downloading = false;
                        tvDownload.setText(R.string.use);
                        // After a poster batch succeeds the rate button is hidden outright,
                        // without calling needsUnlock.
                        btnRate.setVisibility(View.INVISIBLE);
                        fadeOutProgress();
                    }

                    @Override
                    public void onFailed(List<TPhotoComposeInfo> posterInfoList) {
                        DebugLog2.verbose("onPosterDownloadArrayFailed");
                        if (listener != null) {
                            listener.onDownloadResult(false, groupInfo.groupId);
                        }
                        downloaded = false;
                        downloading = false;
                        tvDownload.setText(R.string.download);
                        // After a failure the rate button shows again only if the group still
                        // needs unlocking.
                        btnRate.setVisibility(needsUnlock(groupInfo) ? View.VISIBLE : View.INVISIBLE);
                        resetProgress();
                    }
                });

            }
        });
    }

    /**
     * Builds a pattern group descriptor from the group's id, name, zip URL, VIP flag and reviewing
     * flag, gives it the group's pattern items, and downloads it as one unit.
     */
    private void downloadPatternGroup() {
        PatternGroupInfo groupInfo1 = new PatternGroupInfo();
        groupInfo1.resId = groupInfo.groupId;
        groupInfo1.name = groupInfo.groupName;
        groupInfo1.zipUrl = groupInfo.zipUrl;
        groupInfo1.isVip = groupInfo.isVip;
        groupInfo1.needReviewing = groupInfo.needReviewing;
        DebugLog2.verbose("item Size = " + groupInfo.items.size());
        Observable.fromIterable(groupInfo.items).map(new Function<BaseResInfo, PatternInfo>() {
            @Override
            public PatternInfo apply(BaseResInfo baseResInfo) throws Exception {
                if (baseResInfo instanceof PatternInfo) {
                    return (PatternInfo) baseResInfo;
                }
                return null;
            }
        }).filter(new Predicate<PatternInfo>() {
            @Override
            public boolean test(PatternInfo patternInfo) throws Exception {
                return patternInfo != null;
            }
        }).toList().subscribe(new Consumer<List<PatternInfo>>() {
            @Override
            public void accept(List<PatternInfo> patternInfos) throws Exception {
                DebugLog2.verbose("after filter size = " + patternInfos.size());
                // The filtered patterns are wrapped in a new list because the setter takes an
                // ArrayList.
                groupInfo1.setBgInfos(new ArrayList<>(patternInfos));
                PatternDownloader.getInstance().download(groupInfo1, new PatternDownloader.PatternDownloadListener() {
                    @Override
                    public void onSuccess4(PatternGroupInfo groupInfo) {
                        if (listener != null) {
                            listener.onDownloadResult(true, GroupDetailItemView.this.groupInfo.groupId);
                        }
                        downloaded = true;
                        downloading = false;
                        tvDownload.setText(R.string.use);
                        btnRate.setVisibility(View.INVISIBLE);
                        fadeOutProgress();
                    }

                    @Override
                    public void onFailure4(PatternGroupInfo groupInfo) {
                        if (listener != null) {
                            listener.onDownloadResult(false, GroupDetailItemView.this.groupInfo.groupId);
                        }
                        downloaded = false;
                        downloading = false;
                        tvDownload.setText(R.string.download);
                        btnRate.setVisibility(needsUnlock(GroupDetailItemView.this.groupInfo) ? View.VISIBLE : View.INVISIBLE);
                        resetProgress();
                    }

                    @Override
                    public void onProgress(float v) {
                        // The fraction becomes a percentage, as in the sticker and poster
                        // downloads.
                        progressBar.setProgress((int) (v * 100));
                    }
                });
            }
        });
    }

    /**
     * onDownloadClick fires before the download or use path runs. onDownloadResult carries the
     * group id for posters and patterns, and the manager's int for stickers.
     */
    public interface GroupDetailListener {
        void onClose();

        void onUse(int id);

        void onDownloadResult(boolean result, int id);

        void onDownloadClick(int id, boolean downloaded);
    }
}
