/*
 * Shows a two-column grid of picture-in-picture resources and hands a tapped, already stored
 * resource to a PipSelectListener before removing itself. The list starts from PipResourceManager,
 * is replaced by the bundled pip_res.json asset, then by the remote config value on each refresh.
 * Each cell shows a local bitmap once the resource is stored, or a remote icon otherwise. A free
 * resource downloads at once; a VIP one first goes through a VideoAdDialog and a rewarded ad, with
 * UnlockAdListener and RewardLoadListener calling back into startDownload and showRewardAd5. While
 * downloading, a worker thread advances a timed progress value that progressHandler pushes to the
 * bar.
 */
package com.velritia.collage.pip.view;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.vellaria.ad.manager.RewardAdManager;
import com.velritia.artfilter.R;
import com.velritia.collage.helpr.AdUnlockManager;
import com.velritia.collage.model.BaseJson;
import com.velritia.collage.model.PIPResInfo;
import com.velritia.collage.pip.helper.PipDownloader;
import com.velritia.collage.pip.helper.PipResourceManager;
import com.velritia.collage.rx.RxBus;
import com.velritia.collage.rx.StringHolder;
import com.velritia.collage.ui.common.BaseActivity;
import com.velritia.collage.ui.common.VideoAdDialog;
import com.velritia.collage.ui.main.fragment.PendingPositionFragment;
import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.DensityUtil;
import com.velritia.collage.util.io.FileUtils;
import com.velritia.collage.util.RemoteConfigManager;
import com.velritia.collage.util.ui.ThrottledClickListener;

import analytics.Analytics;

import java.util.List;

import functions.CheckedFunction;

public class PipLibFragment extends PendingPositionFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private static final String TAG = "PosterMaterialActivity";
    private FrameLayout topLayout;
    private FrameLayout backButton;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private FrameLayout progressLayout;
    private ImageView posterImage;
    private ProgressBar progressBar;

    private PosterAdapter adapter;

    private PipSelectListener listener;

    private int itemSize;

    private List<PIPResInfo> resList;

    private int offset = 0;
    /**
     * Set true by startDownload and false by either download callback; the progress thread loops
     * while it is true, and refreshResList does nothing while it is set.
     */
    private boolean downloading = false;
    /**
     * Set by a successful download; progressHandler reads it when the progress thread ends to
     * decide whether to fill the bar to 100.
     */
    private boolean downloaded = false;
    /**
     * Written by the progress thread and read by progressHandler on the handler's thread; it
     * climbs to at most 87 (see startProgressAnimation).
     */
    private int progressValue = 0;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * progress messages from the worker thread are applied there. Message 0 repaints the current
     * progressValue; message 1 is sent once, when downloading turns false.
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    progressBar.setProgress(progressValue);
                    break;
                case 1:
                    // Only a successful download fills the bar; a failed one fades out at whatever
                    // value it had reached.
                    if (downloaded) {
                        progressBar.setProgress(100);
                    }
                    hideProgress();
                    break;
            }
        }
    };

    public interface PipSelectListener {
        void onSelected(@NonNull PIPResInfo resInfo);
    }

    private void onResListUpdated() {

    }

    /**
     * commitAllowingStateLoss lets the removal run even after the host has saved its state, in
     * which case the removal may not survive a restore.
     */
    private void popFragment() {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    private PIPResInfo findResById(int resId) {
        for (int i = 0; i < resList.size(); i++) {
            PIPResInfo info = resList.get(i);
            if (info.resId == resId) {
                return info;
            }
        }
        return null;
    }

    private class PosterViewHolder extends RecyclerView.ViewHolder {

        public PosterViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_image);
            onlineBadge = itemView.findViewById(R.id.view_online);
            cardView = itemView.findViewById(R.id.poster_card_view);
            loadingBar = itemView.findViewById(R.id.pb_load);
            container = itemView.findViewById(R.id.ly_container);
        }

        private ImageView icon;
        private ImageView onlineBadge;
        private CardView cardView;
        private ProgressBar loadingBar;
        private FrameLayout container;
    }


    /**
     * Binds cells straight from resList, so every place that replaces resList or stores a resource
     * must call notifyDataSetChanged afterwards.
     */
    private class PosterAdapter extends RecyclerView.Adapter<PosterViewHolder> {
        @Override
        public void onBindViewHolder(@NonNull PosterViewHolder holder, int position) {
            try {
                PIPResInfo info = resList.get(position);
                // Whether a cell counts as downloaded is asked of PipResourceManager by resId on
                // each bind, not stored in the list item.
                PIPResInfo localInfo = PipResourceManager.getInstance().findByResId(info.resId);
                if (localInfo == null) {
                    Glide.with(holder.icon)
                            .load(info.icon)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(holder.icon);
                    // VIP items get the lock image; free items get resource 0, which clears the
                    // image while the badge view stays visible.
                    holder.onlineBadge.setImageResource(isVipRes(info) ? R.mipmap.gr_lock : 0);
                    holder.onlineBadge.setVisibility(View.VISIBLE);
                } else {
                    // Clearing Glide first stops a pending remote load from a recycled cell
                    // replacing the local bitmap when it finishes.
                    Glide.with(holder.icon).clear(holder.icon);
                    Bitmap iconBitmap = localInfo.getIconBitmap();
                    holder.icon.setImageBitmap(iconBitmap);
                    holder.onlineBadge.setVisibility(View.INVISIBLE);
                }
                // Every cell is forced to an itemSize square regardless of the layout's own size.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.container.getLayoutParams();
                layoutParams.width = itemSize;
                layoutParams.height = itemSize;
                holder.container.requestLayout();
                // The click captures this position's info, so a rebind replaces the listener with
                // one for the new item.
                holder.icon.setOnClickListener(new ThrottledClickListener() {
                    @Override
                    public void onThrottledClick(View v) {
                        onResClick(info);
                    }
                });
            } catch (Exception e) {
                // An error in one cell is printed and that cell is left as it was, so the rest of
                // the grid still binds.
                e.printStackTrace();
            }
        }

        @NonNull
        @Override
        public PosterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_poster_res_holder, parent, false);
            return new PosterViewHolder(view);
        }

        @Override
        public int getItemCount() {
            if (resList != null) {
                return resList.size();
            }
            return 0;
        }
    }

    /**
     * The listener is only kept in a field, not in the arguments bundle, so a fragment recreated
     * by the system has a null listener and taps on stored items do nothing.
     */
    public static PipLibFragment newInstance(@NonNull PipSelectListener listener) {
        PipLibFragment fragment = new PipLibFragment();
        fragment.listener = listener;
        return fragment;
    }

    /**
     * Tells other RxBus subscribers that a resource was stored, using the plain string key
     * pip_res_downloaded.
     */
    private void postDownloadedEvent() {
        try {
            RxBus.getInstance().post(new StringHolder("pip_res_downloaded"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The tapped item is looked up again in PipResourceManager so the listener receives the stored
     * copy rather than the list entry.
     */
    private void onResClick(PIPResInfo resInfo) {
        if (resInfo == null) {
            return;
        }
        PIPResInfo localInfo = PipResourceManager.getInstance().findByResId(resInfo.resId);
        // The fragment is removed only when a listener received the item; without one the tap
        // leaves the grid open.
        if (localInfo != null) {
            //已下载 使用
            if (listener != null) {
                listener.onSelected(localInfo);
                popFragment();
            }
        } else {
            //未下载
            if (isVipRes(resInfo)) {
                //会员素材
                requestUnlockAd(resInfo);
            } else {
                //免费素材 直接下载
                downloadFree(resInfo);
            }
        }
    }

    private boolean isVipRes(PIPResInfo info) {
        return info.isVip();
    }

    private void downloadFree(PIPResInfo info) {
        startDownload(info);
    }

    private void initSizeAndData() {
        // Two columns each get half the screen width less 15dp for the gaps; on a 1080 px wide
        // screen where dp2px(15) is 45, each cell is 540 - 45 = 495 px square.
        itemSize = (DensityUtil.getScreenWidth()) / 2 - DensityUtil.dp2px(15.0F);
        // Seeds the grid from the resources the manager already knows, before any JSON is parsed.
        resList = PipResourceManager.getInstance().getResInfos();
    }

    private void parseResJson(String json) {
        List<PIPResInfo> list = BaseJson.get().toList(json, PIPResInfo.class);
        // A null or empty result keeps the current list, so an empty config value never blanks the
        // grid. adapter must already exist, which is why bindViews runs before loadLocalJson.
        if (list != null && list.size() > 0) {
            resList = list;
            adapter.notifyDataSetChanged();
            onResListUpdated();
        }
    }

    private void loadLocalJson() {
        try {
            // Reads the bundled list from assets; any read or parse error is printed and the list
            // from initSizeAndData stays.
            String json = FileUtils.readAssetText(getContext(), "pip_res.json");
            parseResJson(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshResList() {
        // Refreshing is refused during a download, and the spinner is turned off so the pull
        // gesture does not leave it spinning.
        if (downloading) {
            refreshLayout.setRefreshing(false);
            return;
        }
        refreshLayout.setRefreshing(true);
        // Asks the remote config for the pip_res_config key; the callback stops the spinner
        // whether or not a value came back.
        RemoteConfigManager.getInstance().fetchConfig("pip_res_config", new CheckedFunction<RemoteConfigManager.ConfigResult, Boolean>() {
            @Override
            public Boolean apply(RemoteConfigManager.ConfigResult configResult) throws Exception {
                if (configResult.hasValue) {
                    parseResJson(configResult.value);
                }
                refreshLayout.setRefreshing(false);
                return null;
            }
        });
    }

    private int indexOfResId(int resId) {
        for (int i = 0; i < resList.size(); i++) {
            PIPResInfo resInfo = resList.get(i);
            if (resId == resInfo.resId) {
                return i;
            }
        }
        return 0;
    }

    private void scrollToIndex(int index) {
        recyclerView.scrollToPosition(index);
        ((GridLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(index, 0);
    }

    @Override
    public void onRefresh() {
        refreshResList();
    }

    private void startProgressAnimation() {
        // The counter restarts from zero and the overlay appears before the thread starts, so the
        // first tick shows 3.
        progressValue = 0;
        progressLayout.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Loops every 100 ms until a download callback clears downloading, then sends
                // message 1 exactly once to end the bar.
                while (downloading) {
                    try {
                        // Adds 3 per tick while below 85: 3, 6, ... 84, then 87, where it stays
                        // after 29 ticks, about 2.9 s, until the real result arrives.
                        if (progressValue < 85) {
                            progressValue += 3;
                        }
                        progressHandler.sendEmptyMessage(0);
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                //download end
                progressHandler.sendEmptyMessage(1);
            }
        }).start();
    }

    private void hideProgress() {
        // Fades the overlay from opaque to clear over 300 ms after a 1 s pause, so the final bar
        // value stays visible for a moment.
        Animation animation = new AlphaAnimation(1.0f, 0f);
        animation.setDuration(300);
        animation.setStartOffset(1000);
        // fillAfter is false, so the view returns to full alpha when the animation ends;
        // onAnimationEnd therefore hides it and restores alpha explicitly.
        animation.setFillAfter(false);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (progressLayout != null) {
                    // Resets the overlay, bar and preview image to their starting state so the
                    // next download starts from the placeholder.
                    progressLayout.setVisibility(View.INVISIBLE);
                    progressLayout.setAlpha(1.0f);
                    progressValue = 0;
                    progressBar.setProgress(0);
                    posterImage.setImageResource(R.mipmap.gr_sticker_holder);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        progressLayout.startAnimation(animation);
    }

    /**
     * Only one unlock dialog exists at a time; while unlockDialog is set, further taps on locked
     * items open nothing. The dialog is shown only when the host is a BaseActivity.
     */
    private void showUnlockDialog(PIPResInfo info) {
        if (unlockDialog == null) {
            if (getContext() instanceof BaseActivity) {
                unlockDialog = VideoAdDialog.showAdDialog(((BaseActivity) getContext()).getSupportFragmentManager(), "unlockAd", info.getIcon(), info.getIconBitmap(), new UnlockAdListener(this, info));
            }
        }
    }

    /**
     * Package-visible so UnlockAdListener and RewardLoadListener can read and clear it; it is
     * cleared when the dialog closes or the rewarded ad opens.
     */
    VideoAdDialog unlockDialog;

    private void requestUnlockAd(PIPResInfo info) {
        // Logs the analytics event on every locked tap, even when a dialog is already open and no
        // new one appears.
        Analytics.logEvent("SHOW_REWARD_VIDEO_AD", "where", "PIPLibFragment");
        showUnlockDialog(info);
    }

    final void startDownload(PIPResInfo info) {
        // Returns early when the fragment is detached, since the views and the Glide request below
        // need an attached activity.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        //start download
        downloading = true;
        // downloading must be true before this call, otherwise the progress thread's loop ends at
        // once.
        startProgressAnimation();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) posterImage.getLayoutParams();
        // Makes the preview square by copying its layout width into its height.
        layoutParams.height = layoutParams.width;
        posterImage.requestLayout();
        Glide.with(this)
                .load(info.icon)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(RequestOptions.placeholderOf(R.mipmap.gr_sticker_holder))
                .into(posterImage);
        // Both callbacks reset downloading, which ends the progress thread; on success the adapter
        // is refreshed so the tapped cell now binds to its stored bitmap.
        PipDownloader.getInstance().downloadPipInfo(info, new PipDownloader.DownloadCallback() {
            @Override
            public void onSuccess2(PIPResInfo pipResInfo) {
                downloading = false;
                downloaded = true;
                hideProgress();
                adapter.notifyDataSetChanged();
                postDownloadedEvent();
            }

            // A failure leaves the item unstored, so tapping it again repeats the unlock or
            // download flow; the toast is skipped once the fragment is no longer added.
            @Override
            public void onFailure2(PIPResInfo pipResInfo) {
                downloading = false;
                hideProgress();
                if (isAdded()) {
                    Toast.makeText(getContext(), R.string.download_failed, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    final void showRewardAd5(PIPResInfo info) {
        try {
            // The context is cast to BaseActivity; if it is something else the cast throws and the
            // catch below drops the request.
            RewardAdManager.getInstance().showRewardAd((BaseActivity) getContext(), "", new RewardAdManager.RewardedAdActionListener() {
                @Override
                public void onRewardedAdClosed() {
                    DebugLog2.verbose("onRewardedAdClosed");
                }

                @Override
                public void onRewardedAdFailedToShow(AdError adError) {
                    DebugLog2.verbose("onRewardedAdFailedToShow = " + adError.getMessage());
                }

                // The dialog is dismissed once the ad is on screen, which also frees the slot for
                // a new dialog.
                @Override
                public void onRewardedAdOpened() {
                    DebugLog2.verbose("onRewardedAdOpened");
                    if (unlockDialog != null) {
                        unlockDialog.dismiss();
                        unlockDialog = null;
                    }
                }

                // The reward records the unlock with AdUnlockManager and then starts the same
                // download a free item gets.
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    DebugLog2.verbose("onUserEarnedReward = " + rewardItem.getType());
                    if (info != null) {
                        AdUnlockManager.getInstance().addPipResUnlock(info.resId);
                        startDownload(info);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void bindViews(View view) {
        topLayout = view.findViewById(R.id.ly_top);
        backButton = view.findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);

        progressLayout = view.findViewById(R.id.ly_progress);
        posterImage = view.findViewById(R.id.iv_image);
        progressBar = view.findViewById(R.id.pb_download);

        refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.main_blue);
        refreshLayout.setOnRefreshListener(this);

        recyclerView = view.findViewById(R.id.recycler_view);
        adapter = new PosterAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        // Top padding plus the decoration's bottom offsets give 10dp above the first row and below
        // every row.
        recyclerView.setPadding(0, DensityUtil.dp2px(10.0F), 0, 0);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            private int spacing = DensityUtil.dp2px(10.0F);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Column comes from position parity: the outer side gets the full spacing and the
                // inner side half, so with spacing 30 a row is 30 | 15 + 15 | 30 and every gap
                // measures 30.
                int position = parent.getChildAdapterPosition(view);
                int column = position % 2;
                if (column == 0) {
                    outRect.left = spacing;
                    outRect.right = spacing / 2;
                } else if (column == 1) {
                    outRect.left = spacing / 2;
                    outRect.right = spacing;
                }
                outRect.bottom = spacing;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back button is routed here; it removes the fragment the same way a selection
        // does.
        if (v.getId() == backButton.getId()) {
            popFragment();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initSizeAndData();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_pip_lib, container, false);
        bindViews(view);
        loadLocalJson();
        refreshResList();
        return view;
    }
}
