/*
 * Shows one sticker category as a four-column grid, with a download button that unlocks or fetches
 * the category. setListInfo copies the category's stickers into the adapter and decides whether
 * the VIP overlay shows. Tapping the button on a VIP category opens the lock dialog.
 * AdLockCallback and AdLoadListener then drive the reward ad through showRewardAd6 and
 * startDownload, and all three share the package-visible lockDialog field, which is cleared once
 * the ad opens or the dialog closes. Tapping it on a non-VIP category that needs a rating opens
 * the rate dialog instead. Taps on stickers in the grid are forwarded to the delegate.
 */
package com.velritia.collage.stickers.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.vellaria.ad.manager.RewardAdManager;
import com.velritia.artfilter.R;
import com.velritia.collage.helpr.AdUnlockManager;
import com.velritia.collage.stickers.helpr.StickerDownloadManager;
import com.velritia.collage.stickers.helpr.StickerInfoManager;
import com.velritia.collage.stickers.info.StickerCategoryInfo;
import com.velritia.collage.stickers.info.StickerInfo;
import com.velritia.collage.ui.common.BaseActivity;
import com.velritia.collage.ui.common.VideoAdDialog;
import com.velritia.collage.ui.main.RateDialogFragment;
import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.DensityUtil;
import analytics.Analytics;
import network.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class StickerPageItemView extends FrameLayout implements View.OnClickListener {

    /**
     * Implemented by the pager adapter in StickerPageScrollView, which passes each tap on to its
     * own listener.
     */
    public interface OnStickerClickListener{
        void onStickerClick(StickerInfo stickerInfo);
    }

    private RecyclerView stickerList;

    private FrameLayout loadingContainer;
    private ProgressBar downloadProgress;

    private FrameLayout vipContainer;
    private FrameLayout downloadButton;
    private TextView downloadText;

    /**
     * Package-visible so AdLockCallback and AdLoadListener can read and clear it. Null means no
     * lock dialog is open, so code that shows or resumes the ad checks it before use.
     */
    VideoAdDialog lockDialog;

    private StickerCategoryInfo categoryInfo;

    /**
     * Working copy of the current category's stickers, refilled by setListInfo. The adapter keeps
     * its own separate copy.
     */
    private List<StickerInfo> stickerInfos = new ArrayList<>();
    private OnStickerClickListener delegate;

    private StickerAdapter adapter;



    public StickerPageItemView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public StickerPageItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public StickerPageItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }



    private void initViews() {
        // Inflating with this view as parent attaches the layout's children here, which the
        // findViewById calls below need.
        LayoutInflater.from(getContext()).inflate(R.layout.view_item_page_sticker, this);
        stickerList = findViewById(R.id.rv_stickers);
        stickerList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new StickerAdapter();
        stickerList.setAdapter(adapter);

        loadingContainer = findViewById(R.id.ly_loading_container);
        downloadProgress = findViewById(R.id.pb_download);
        vipContainer = findViewById(R.id.vip_container);
        // The VIP overlay stays hidden until updateLockState finds a VIP category that is not
        // fully downloaded.
        vipContainer.setVisibility(GONE);
        downloadButton = findViewById(R.id.btn_download);
        downloadText = findViewById(R.id.tv_download);
        downloadButton.setOnClickListener(this);
    }

    /**
     * A null category counts as not needing a rating, so onClick then does nothing.
     */
    private boolean checkNeedRate(StickerCategoryInfo stickerCategoryInfo) {
         if(stickerCategoryInfo == null) {
             return false;
         }
         return stickerCategoryInfo.needRate();
    }

    private boolean isVipCategory(StickerCategoryInfo stickerCategoryInfo) {
        if(stickerCategoryInfo == null) {
            return false;
        }
        return stickerCategoryInfo.isVip();
    }

    private void showRateDialog() {
        if(getContext() instanceof BaseActivity) {
            RateDialogFragment.showDialog(((BaseActivity)getContext()).getSupportFragmentManager());
            NetworkUtils.RateHelper.recordShown(getContext());
        }
    }

    /**
     * Any exception while logging or opening the dialog is caught and printed, so the tap simply
     * does nothing. Examples are a context that is not a BaseActivity, or an empty sticker list in
     * showLockDialog.
     */
    private void requestRewardUnlock(StickerCategoryInfo stickerCategoryInfo) {
            try{
                Analytics.logEvent("SHOW_REWARD_VIDEO_AD", "where", "StickerPageScrollView");
                showLockDialog(stickerCategoryInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }

    }

    /**
     * Shows the reward ad from the hosting BaseActivity. When the ad opens, the lock dialog is
     * dismissed and cleared. When the user earns the reward, the category's listId is recorded
     * with AdUnlockManager before startDownload fetches it. Closing the ad or a failure to show it
     * only logs, and any lock dialog is left as it is.
     */
    final void showRewardAd6(StickerCategoryInfo info) {
        try {
            RewardAdManager.getInstance().showRewardAd((BaseActivity) getContext(), "",
                    new RewardAdManager.RewardedAdActionListener() {
                        @Override
                        public void onRewardedAdOpened() {
                            DebugLog2.verbose("onRewardedAdOpened") ;
                            if(lockDialog != null) {
                                lockDialog.dismiss();
                                lockDialog = null;
                            }
                        }

                        @Override
                        public void onRewardedAdClosed() {
                            DebugLog2.verbose("onRewardedAdClosed") ;
                        }

                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            DebugLog2.verbose("onUserEarnedReward = " + rewardItem.getType()) ;
                            if(info != null) {
                                AdUnlockManager.getInstance().addStickerUnlock(info.listId);
                                startDownload(info);
                            }
                        }

                        @Override
                        public void onRewardedAdFailedToShow(AdError adError) {
                            DebugLog2.verbose("onRewardedAdFailedToShow = " + adError.getMessage()) ;
                        }
                    });
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens at most one lock dialog: while lockDialog is set, further taps do nothing. The first
     * sticker of the category supplies the preview bitmap, so listArray must hold at least one
     * entry. The AdLockCallback created here ties the dialog's buttons to this view and category.
     */
    private void showLockDialog(StickerCategoryInfo stickerCategoryInfo) {
        if(lockDialog == null) {
            StickerInfo stickerInfo = stickerCategoryInfo.listArray.get(0);
            lockDialog = VideoAdDialog.showAdDialog(((BaseActivity)getContext()).getSupportFragmentManager(),"adlock",
                    stickerCategoryInfo.listIcon, stickerInfo.getIconBitmap(), new AdLockCallback(this,stickerCategoryInfo));
        }
    }

    /**
     * Downloads the whole category. While it runs, the loading container replaces the download
     * button. At the end the button comes back and the VIP overlay is hidden, whether or not the
     * download succeeded.
     */
    final void startDownload(StickerCategoryInfo info) {
        StickerDownloadManager.CategoryDownloadManager.getInstance().downloadCategory(info, new StickerDownloadManager.CategoryDownloadManager.CategoryDownloadListener() {
                    @Override
                    public void onStart(int categoryId) {
                        DebugLog2.verbose("downloadStart cid = " + categoryId );
                        loadingContainer.setVisibility(VISIBLE);
                        downloadButton.setVisibility(INVISIBLE);

                    }

                    @Override
                    public void onProgress(StickerInfo stickerInfo, float progress) {
                        // Progress is only logged; the progress bar is not updated here.
                        DebugLog2.verbose("downloadProgress id =  progress = " + progress );
                    }

                    @Override
                    public void onFinish(boolean success, int categoryId) {
                        DebugLog2.verbose("downloadFinished suc = " + success + " cid = " +  categoryId);
                        loadingContainer.setVisibility(INVISIBLE);
                        downloadButton.setVisibility(VISIBLE);
                        vipContainer.setVisibility(GONE);
                    }
                }
        );
    }

    /**
     * The category counts as downloaded only when StickerInfoManager knows every sticker's resId,
     * and the loop stops at the first missing one. The overlay with the ad-unlock label shows only
     * for a VIP category that is not fully downloaded. For example, a VIP category with three of
     * its four stickers present still shows the overlay.
     */
    private void updateLockState() {
        boolean isVip = isVipCategory(categoryInfo);
        boolean isDownloaded = true;
        for(StickerInfo stickerInfo:categoryInfo.listArray) {
            if(!StickerInfoManager.getInstance().containsSticker(stickerInfo.resId)) {
                isDownloaded = false;
                break;
            }
        }

        if(!isDownloaded && isVip) {
            vipContainer.setVisibility(VISIBLE);
            downloadText.setText(R.string.unlock_ad);
            Drawable image = getResources().getDrawable(R.mipmap.gr_ad_video_w);
            // setCompoundDrawables uses the drawable's own bounds, so the 16dp square set here
            // fixes the icon size beside the label.
            image.setBounds(0,0, DensityUtil.dp2px(16.0F),DensityUtil.dp2px(16.0F));
            downloadText.setCompoundDrawables( image,null,null, null);
        }else {
            vipContainer.setVisibility(GONE);
        }

    }

    /**
     * Only rebinds the rows; the sticker list itself does not change.
     */
    public void refreshStickers() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        DebugLog2.verbose(this.getClass().getSimpleName() + " onClick") ;
        int id = view.getId();
        // VIP takes priority over rating, so a category that is both goes only through the
        // reward-ad unlock.
        if(id == R.id.btn_download) {
            if(isVipCategory(categoryInfo)) {
                requestRewardUnlock(categoryInfo);
            } else if(checkNeedRate(categoryInfo)) {
                showRateDialog();
            }
        }
    }

    public void setDelegate(OnStickerClickListener delegate) {
        this.delegate = delegate;
    }

    /**
     * info must not be null, since its listArray is read. The list is cleared first, so a null or
     * empty listArray gives an empty grid instead of the previous category's stickers.
     */
    public void setListInfo(StickerCategoryInfo info) {
        this.categoryInfo = info;
        updateLockState();
        stickerInfos.clear();
        if(info.listArray != null && info.listArray.size() > 0) {
            stickerInfos.addAll(info.listArray);
        }
        adapter.setStickers(stickerInfos);
        adapter.notifyDataSetChanged();
    }

    private class StickerAdapter extends RecyclerView.Adapter<StickerViewHolder> {

        /**
         * The adapter's own list; setStickers replaces its contents rather than holding on to the
         * caller's list.
         */
        private List<StickerInfo> stickers = new ArrayList<>();

        @NonNull
        @Override
        public StickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_item_sticker_res_holder, parent, false);

            return new StickerViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull StickerViewHolder holder, int position) {
                try {
                    StickerInfo sticker = stickers.get(position);
                    holder.bind(sticker);
                    // A fresh listener on each bind captures this row's sticker, so a recycled
                    // holder never reports the sticker it showed before.
                    holder.setItemClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(delegate != null) {
                                delegate.onStickerClick(sticker);
                            }
                        }
                    });
                }catch (Exception e) {
                    // If the position is out of range or binding throws, the row is bound to null
                    // instead of keeping stale content.
                    holder.bind(null);
                }
        }



        public void setStickers(List<StickerInfo> sticker) {
            this.stickers.clear();
            this.stickers.addAll(sticker);
        }

        @Override
        public int getItemCount() {
            return this.stickers != null?this.stickers.size():0;
        }
    }

}
