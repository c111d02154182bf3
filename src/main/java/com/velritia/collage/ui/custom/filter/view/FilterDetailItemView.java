/*
 * Shows one filter group as a detail panel: its name, its filter count, a two-column grid of
 * filter icons, a main Download/Use button, a rate/unlock button and a close button. setGroupInfo
 * must run first; it checks FilterManager to decide whether the group is already downloaded and
 * then binds the header and the grid. A tap on download or on unlock leads to startDownload. That
 * method runs a simulated progress timer, a 15-second timeout and the FilterDownloader request
 * side by side, and whichever finishes first updates the shared downloaded and downloading flags.
 * VIP groups go through a reward-ad dialog before downloading. Every outcome is reported to the
 * FilterDetailListener.
 */
package com.velritia.collage.ui.custom.filter.view;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.vellaria.ad.manager.RewardAdManager;
import com.velritia.artfilter.R;
import com.velritia.collage.App;
import com.velritia.collage.filter.FilterDownloader;
import com.velritia.collage.filter.FilterGroupInfo;
import com.velritia.collage.filter.FilterInfo;
import com.velritia.collage.filter.FilterManager;
import com.velritia.collage.helpr.AdUnlockManager;
import com.velritia.collage.ui.common.BaseActivity;
import com.velritia.collage.ui.common.VideoAdDialog;
import com.velritia.collage.ui.main.RateDialogFragment;
import com.velritia.collage.util.DensityUtil;
import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.ui.ThrottledClickListener;

import analytics.Analytics;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import network.NetworkUtils;

import io.reactivex.functions.Consumer;

/**
 * The click handlers read groupInfo without a null check, so setGroupInfo has to be called before
 * any button can be tapped.
 */
public class FilterDetailItemView extends FrameLayout {

    private final String TAG = "FilterDetailItemView";
    private RecyclerView recyclerView;
    private TextView nameView;
    private TextView numView;
    private FrameLayout downloadButton;
    private FrameLayout rateButton;
    private TextView downloadTextView;
    private TextView rateTextView;
    private FrameLayout closeButton;
    private ProgressBar progressBar;

    /**
     * Once the group is known to be downloaded, this is replaced by the copy that FilterManager
     * returns, so later reads of items and icons come from that copy.
     */
    private FilterGroupInfo groupInfo;
    /**
     * Becomes true once FilterManager has the group. It turns the main button into Use, hides the
     * rate button, makes the grid skip its first item and makes the grid bind bitmaps instead of
     * URLs.
     */
    private boolean downloaded = false;
    /**
     * Stops overlapping downloads. It is cleared by success, by a failure callback or by the
     * 15-second timeout.
     */
    private boolean downloading = false;

    private FilterDetailListener listener;
    private FilterDetailAdapter adapter;

    /**
     * Non-null while the ad unlock dialog is open. showAdLockDialog uses it to avoid opening a
     * second dialog, and the ad load callback uses it to tell whether the user closed the dialog
     * in the meantime.
     */
    private VideoAdDialog lockDialog;

    public FilterDetailItemView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public FilterDetailItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FilterDetailItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    /**
     * Inflates the layout directly into this FrameLayout, then wires a two-column grid and the
     * three click targets.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_page_filter_detail, this);
        recyclerView = findViewById(R.id.detail_recycler_view);
        nameView = findViewById(R.id.tv_name);
        numView = findViewById(R.id.tv_num);
        downloadButton = findViewById(R.id.btn_download);
        rateButton = findViewById(R.id.btn_rate);
        downloadTextView = findViewById(R.id.tv_download);
        rateTextView = findViewById(R.id.tv_rate);
        closeButton = findViewById(R.id.btn_filter_close);
        progressBar = findViewById(R.id.pb_download);

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new FilterDetailAdapter();
        recyclerView.setAdapter(adapter);

        // Gives each grid cell an 8dp gap below it.
        int offset = DensityUtil.dp2px(8.0F);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = offset;
            }
        });

        downloadButton.setOnClickListener(clickListener);
        rateButton.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
    }


    /**
     * This is a field initializer, so it runs before the constructor body calls initViews and is
     * non-null when attached. It dispatches by comparing the clicked view's id.
     */
    private ThrottledClickListener clickListener = new ThrottledClickListener() {
        @Override
        public void onThrottledClick(View v) {
            if (v.getId() == downloadButton.getId()) {
                onDownloadClick();
            } else if (v.getId() == rateButton.getId()) {
               onRateClick();

            } else if (v.getId() == closeButton.getId()) {
                onCloseClick();
            }
        }
    };

    /**
     * Reports the tap with the downloaded state as it was before any action. It then either starts
     * the download or hands the group id to onUseClick.
     */
    private void onDownloadClick() {
        if (listener != null) {
            listener.onActionClick(groupInfo.groupId, downloaded);
        }

        if (!downloaded) {
            // 滤镜组未下载的情况下执行

            startDownload();

        } else {
            // 滤镜组已下载的情况下执
            Analytics.logEvent("Filter_Detail_Use_Event");
            if (listener != null) {
                listener.onUseClick(groupInfo.groupId);
            }
        }
    }

    /**
     * VIP滤镜点击
     */
    private void onRateClick() {
        // The checks run in order. VIP groups open the reward-ad dialog. Groups that need a review
        // show the rate dialog only while the user has not rated and only when the context is a
        // BaseActivity. Any other group hides this button and downloads directly.
        if(requiresUnlock(groupInfo)){
            Analytics.logParamEvent("SHOW_REWARD_VIDEO_AD", "where", "FilterDetailView");
           showAdLockDialog();
        }else if (groupInfo.needReviewing && !NetworkUtils.RateHelper.hasRated(getContext())) {
            Analytics.logParamEvent("ShowRate", "SaveTimes", "FilterDownload");
            DebugLog2.verbose("name:"+getContext().getClass().getSimpleName());
            if (getContext() instanceof BaseActivity) {
                RateDialogFragment.showDialog(((BaseActivity)getContext()).getSupportFragmentManager());
                NetworkUtils.RateHelper.recordShown(getContext());
            }
        }else {
            rateButton.setVisibility(INVISIBLE);
            startDownload();
        }
    }

    /**
     * True exactly for VIP groups. It decides both the ad gate in onRateClick and part of
     * shouldShowRateButton.
     */
    private boolean requiresUnlock(FilterGroupInfo groupInfo) {
        return groupInfo.isVip();
    }


    private void onCloseClick() {
        if (listener != null) {
            listener.onClose();
        }
    }

    /**
     * Maps timer ticks 0 to 32 onto progress 0 to 96 in steps of 3; for example, tick 20 gives 60.
     * The bar reaches 100 only in the success callback.
     */
    private void updateProgress(Long value) throws Exception{
      progressBar.setProgress(value.intValue() * 3);
    }

    private void resetProgress() {
        progressBar.setProgress(0);
    }

    /**
     * Leaves the bar visible for one second, then fades it out over 300 ms.
     */
    private void fadeOutProgress() {
        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setDuration(300);
        fadeOut.setStartOffset(1000);
        // fillAfter keeps the bar at alpha 0 until the end callback hides it.
        fadeOut.setFillAfter(true);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the bar, puts alpha back to 1 and sets progress to 0, so the next
                // showProgress starts from an empty, fully opaque bar.
                if (progressBar != null) {
                    progressBar.setVisibility(View.INVISIBLE);
                    progressBar.setAlpha(1);
                    resetProgress();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        progressBar.startAnimation(fadeOut);
    }

    private void showProgress() {
        progressBar.setVisibility(VISIBLE);
    }

    /**
     * Returns early while a download is running, when there is no group or when the zip URL is
     * empty. Otherwise it switches the UI to downloading and starts three things at once: a
     * progress timer, a 15-second timeout and the real download.
     */
    private void startDownload() {

        if(downloading){
            return;
        }

        if(groupInfo ==null){
            return;
        }
        if(TextUtils.isEmpty(groupInfo.zipUrl)){
            return;
        }

        Analytics.logParamEvent("Filter_Download_Event", "groupId", String.valueOf(groupInfo.groupId));
        Analytics.logEvent("Filter_Detail_Download_Event");

        downloadTextView.setText(R.string.downloading);
        rateButton.setVisibility(INVISIBLE);
        downloading = true;
        showProgress();

        // One-element arrays let the anonymous callbacks below reach disposables through an
        // effectively final variable. 33 ticks, 100 ms apart and starting at once, fill the bar
        // over about 3.2 seconds on the main thread.
        final Disposable[] timerDisposable = {Observable.intervalRange(0, 33, 0, 100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateProgress)};

        final Disposable[] timeoutDisposable = new Disposable[1];
        // If neither callback disposes it within 15 seconds, this restores the Download label and
        // the rate button and reports failure. Because it clears downloading, a later failure
        // callback does nothing.
        timeoutDisposable[0] = Observable.timer(15, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long time) throws Exception {
                        Analytics.logParamEvent("Filter_Download_Complete", "key", "TimeOut");
                        downloading = false;
                        downloadTextView.setText(R.string.download);
                        rateButton.setVisibility(shouldShowRateButton(groupInfo) ? VISIBLE : INVISIBLE);
                        if (listener != null) {
                            listener.onDownloadResult(false, groupInfo.groupId);
                        }
                        if (timeoutDisposable[0] != null) {
                            timeoutDisposable[0].dispose();
                        }
                    }
                });


        DebugLog2.verbose("download:"+ groupInfo.zipUrl);
        FilterDownloader.getInstance().downloadGroup(groupInfo, new FilterDownloader.FilterDownloadCallback() {
            @Override
            public void onGroupDownloaded(FilterGroupInfo groupInfo) {
                DebugLog2.verbose("onFilterDownloadSucceed:" + groupInfo.groupId);

                Analytics.logParamEvent("Filter_Download_Complete", "key", "Success");
                if (timeoutDisposable[0] != null) {
                    timeoutDisposable[0].dispose();
                }

                downloaded = true;
                downloadTextView.setText(R.string.use);
                rateButton.setVisibility(INVISIBLE);
                // Swaps in the group held by FilterManager, and the listener receives that group's
                // id.
                FilterDetailItemView.this.groupInfo = FilterManager.getInstance().findGroupById(groupInfo.groupId);
                downloading = false;
                if (listener != null) {
                    listener.onDownloadResult(true, FilterDetailItemView.this.groupInfo.groupId);
                }
                if (timerDisposable[0] != null) {
                    timerDisposable[0].dispose();
                }

                // Jumps to 100 because the timer stops at 96, then fades the bar away.
                progressBar.setProgress(100);
                fadeOutProgress();
            }

            @Override
            public void onGroupDownloadFailed(FilterGroupInfo groupInfo) {
                DebugLog2.verbose("onFilterDownloadFailed:" + groupInfo.groupId);
                Analytics.logParamEvent("Filter_Download_Complete", "key", "Failed");
                // Skipped when the timeout has already reset the state, so the UI and the listener
                // are not told about the failure twice.
                if (downloading) {
                    downloadTextView.setText(R.string.download);
                    rateButton.setVisibility(shouldShowRateButton(groupInfo) ? VISIBLE : INVISIBLE);

                    if (timeoutDisposable[0] != null) {
                        timeoutDisposable[0].dispose();
                    }

                    if (listener != null) {
                        listener.onDownloadResult(false, FilterDetailItemView.this.groupInfo.groupId);
                    }
                    downloading = false;

                    if (timerDisposable[0] != null) {
                        timerDisposable[0].dispose();
                    }
                    resetProgress();
                    progressBar.setVisibility(INVISIBLE);
                }
            }
        });
    }

    /**
     * Shows a reward ad on the hosting BaseActivity. Any exception, including a failed cast of the
     * context, is caught and printed.
     */
    private void showRewardAd3() {
        try {
            RewardAdManager.getInstance().showRewardAd(((BaseActivity) getContext()), "",
                    new RewardAdManager.RewardedAdActionListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem reward) {
                            DebugLog2.verbose("onUserEarnedReward = " + reward.getType());
                            // Earning the reward records an unlock for this group and starts its
                            // download.
                            if (groupInfo != null) {
                                AdUnlockManager.getInstance().addFilterUnlock(groupInfo.groupId);
                                startDownload();
                            }
                        }

                        @Override
                        public void onRewardedAdFailedToShow(AdError adError) {
                            DebugLog2.verbose("onRewardedAdFailedToShow = " + adError.getMessage());
                        }

                        @Override
                        public void onRewardedAdOpened() {
                            DebugLog2.verbose("onRewardedAdOpened");
                            // Dismisses the lock dialog as soon as the ad opens and sets
                            // lockDialog to null.
                            if (lockDialog != null) {
                                lockDialog.dismiss();
                                lockDialog = null;
                            }
                        }

                        @Override
                        public void onRewardedAdClosed() {

                            DebugLog2.verbose("onRewardedAdClosed");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showAdLockDialog() {
        // Does nothing while a dialog is already open.
        if (lockDialog == null) {
            lockDialog = VideoAdDialog.showAdDialog(((BaseActivity) getContext()).getSupportFragmentManager(), "adlock",
                    groupInfo.groupIcon,groupInfo.getIconBitmap(), new VideoAdDialog.AdListener2() {
                        @Override
                        public void onConfirm() {
                            // If an ad is ready, it is shown at once. Otherwise the dialog
                            // switches to its waiting state while an ad loads.
                            if (RewardAdManager.getInstance().canShow()) {
                                showRewardAd3();
                            } else {
                                if(lockDialog !=null){
                                    lockDialog.showWaitingState();
                                }
                                RewardAdManager.getInstance().loadRewardAd(new RewardAdManager.RewardedAdLoadListener() {
                                    @Override
                                    public void onRewardedAdLoaded() {
                                        DebugLog2.verbose("onRewardedAdLoaded ");
                                        // A null lockDialog means the user closed the dialog while
                                        // the ad was loading, so the ad is not shown.
                                        if (lockDialog == null) {
                                            return;
                                        }
                                        showRewardAd3();
                                    }

                                    @Override
                                    public void onRewardedAdFailedToLoad(LoadAdError adError) {
                                        DebugLog2.verbose("onRewardedAdFailedToLoad = " + adError.getMessage());
                                        if(lockDialog !=null){
                                            lockDialog.showRewardState();
                                        }
                                        // If no ad loads, the dialog goes back to its reward state
                                        // and the download starts without the ad.
                                        startDownload();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onClose() {
                            if (lockDialog != null) {
                                // Clearing the field afterwards lets the next VIP tap open a new
                                // dialog.
                                lockDialog.dismissAllowingStateLoss();
                                lockDialog = null;
                            }
                        }
                    });
        }
    }

    /**
     * 滤镜界面是否显示Rate按钮
     */
    public boolean shouldShowRateButton(FilterGroupInfo group) {
        // Returns false once the group is downloaded or when it is null. Otherwise it returns true
        // when the group needs a rate, and true for VIP groups.
        if (downloaded) {
            return false;
        }
        if (group == null) {
            return false;
        }

        if (group.needRate()) {
            return true;
        }

        return requiresUnlock(group);
    }


    /**
     * Requires groupInfo to be set. When the group is downloaded the count is the item count minus
     * one, because refreshList drops the first item then; for example, 10 items show as 9. A null
     * item list shows 0.
     */
    private void bindDetails() {
        nameView.setText(groupInfo.groupName);
        numView.setText(String.format(getResources().getString(R.string.filters_num),
            groupInfo.items == null ? 0 : downloaded ? groupInfo.items.size()-1 : groupInfo.items.size()));
        downloadTextView.setText(getResources().getString(downloaded
            ? R.string.use : R.string.download));
        rateButton.setVisibility(shouldShowRateButton(groupInfo) ? VISIBLE : INVISIBLE);
        // A 16dp ad-video icon is placed left of the rate label only for VIP groups. The label
        // uses unlock_ad for VIP groups, rate_to_unlock for groups that need a review and download
        // for all others.
        Drawable leftDrawable = getResources().getDrawable(R.mipmap.gr_ad_video);
        leftDrawable.setBounds(0, 0, DensityUtil.dp2px(16.0F), DensityUtil.dp2px(16.0F));
        rateTextView.setCompoundDrawables(groupInfo.isVip?leftDrawable:null, null, null, null);
        rateTextView.setText(getResources().getText(groupInfo.isVip?R.string.unlock_ad : groupInfo.needReviewing ? R.string.rate_to_unlock : R.string.download));
    }

    /**
     * Does nothing when there is no group. For a downloaded group the grid gets a copy of the
     * items without the first one, and groupInfo.items itself is left unchanged.
     */
    private void refreshList() {
        if (groupInfo != null) {
            bindDetails();
            if (groupInfo.items.size() > 0) {
                if (downloaded) {
                    ArrayList<FilterInfo> itemsNew = new ArrayList<>(groupInfo.items);
                    itemsNew.remove(0);
                    adapter.setItems(itemsNew);
                } else {
                    adapter.setItems(groupInfo.items);
                }
            } else {
                adapter.setItems(groupInfo.items);
            }
            // setItems does not notify the grid, so this full refresh is what makes the grid
            // redraw.
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Uses the group id to ask FilterManager whether the group is downloaded, and if so binds
     * FilterManager's copy instead of the argument. The argument must not be null.
     */
    public void setGroupInfo(FilterGroupInfo groupInfo) {
        this.groupInfo = groupInfo;
        downloaded = FilterManager.getInstance().hasGroupId(groupInfo.groupId);
        if (downloaded) {
            this.groupInfo = FilterManager.getInstance().findGroupById(groupInfo.groupId);
        }
        refreshList();
    }

    public void setListener(FilterDetailListener listener) {
        this.listener = listener;
    }

    /**
     * Holds its own list of items. Binding reads the outer downloaded flag, so after that flag
     * changes refreshList must run to rebind the icons.
     */
    private class FilterDetailAdapter extends RecyclerView.Adapter<FilterIconHolder> {
        ArrayList<FilterInfo> items = new ArrayList<>();

        @Override
        public FilterIconHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_filter_detail_item, parent, false);
            return new FilterIconHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull FilterIconHolder holder, int position) {
            FilterInfo item = items.get(position);
            // Before download, icons load from their URL through Glide with the application
            // context. The image is cleared first so a recycled cell does not keep showing an old
            // icon while the new one loads.
            if (!downloaded) {
                if (!TextUtils.isEmpty(item.getIcon())) {
                    holder.iconView.setImageBitmap(null);
                    Glide.with(App.getInstance().getApplicationContext()).load(item.getIcon()).into(holder.iconView);
                } else {
                    holder.iconView.setImageResource(0);
                }
            } else {
                // After download, each item's in-memory bitmap is used. Resource 0 clears the
                // image when there is no bitmap.
                Bitmap iconImage = item.getIconImage();
                if (iconImage == null) {
                    holder.iconView.setImageResource(0);
                } else {
                    holder.iconView.setImageBitmap(iconImage);
                }
            }
        }

        @Override
        public int getItemCount() {
            if (items != null) {
                return items.size();
            }
            return 0;
        }

        /**
         * Copies the given items into the adapter's own list, so later changes to the caller's
         * list do not reach the adapter. A null argument leaves the list empty.
         */
        public void setItems(ArrayList<FilterInfo> items) {
            this.items.clear();
            if (items != null) {
                this.items.addAll(items);
            }
        }
    }

    private class FilterIconHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;

        public FilterIconHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon_image);
        }
    }

    public interface FilterDetailListener {
        void onClose();

        void onUseClick(int groupId);

        /**
         * @param form downloaded true  
         */
        void onActionClick(int groupId, boolean form);

        /**
         * Called with true from the success callback, and with false from the timeout or from a
         * failure that arrives while downloading.
         */
        void onDownloadResult(boolean success, int groupId);
    }
}
