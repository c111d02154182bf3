/*
 * Shows a vertical list of text fonts, copied once from TextStickerUtils when the view is built,
 * and lets the user pick one. A downloaded font is reported to the ItemClickListener at once. A
 * font not yet on the device goes through a gate first: a reward-video unlock for VIP fonts, a
 * rate dialog for fonts needing a rating, or a direct download otherwise. downloadFont flips the
 * font's isDownloading flag, so the adapter draws a progress row. When the download completes, the
 * adapter's pending selection becomes the selected row and the listener receives the font.
 */
package com.velritia.collage.ui.custom.text;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.vellaria.ad.manager.RewardAdManager;
import com.velritia.artfilter.R;
import com.velritia.collage.helpr.AdUnlockManager;
import com.velritia.collage.ui.common.BaseActivity;
import com.velritia.collage.ui.common.VideoAdDialog;
import com.velritia.collage.ui.custom.text.helpr.TextFontDownloadManager;
import com.velritia.collage.ui.custom.text.helpr.TextFontInfo;
import com.velritia.collage.ui.custom.text.helpr.TextStickerUtils;
import com.velritia.collage.ui.main.RateDialogFragment;
import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.DensityUtil;
import com.velritia.collage.util.ui.ViewStyles;

import analytics.Analytics;

import java.util.ArrayList;
import java.util.List;

import network.NetworkUtils;

public class TextFontScrollView extends FrameLayout {

    public interface ItemClickListener {
        void onFontSelected(TextFontInfo info);
    }
    private final String tag = "TextFontScrollView";

    private RecyclerView recyclerView;

    private ItemClickListener itemClickedListener;

    /**
     * Holds the rows the adapter shows; it is filled only in setupViews, so later changes to the
     * TextStickerUtils list do not appear here.
     */
    private List<TextFontInfo> fonts = new ArrayList<>();
    private FontAdapter adapter;

    public TextFontScrollView(@NonNull Context context) {
        super(context);

        setupViews();
    }

    public TextFontScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        setupViews();
    }

    public TextFontScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setupViews();
    }

    private void setupViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_scroll_text_font, this);
        recyclerView = findViewById(R.id.recycler_view);


        adapter = new FontAdapter();
        // A null font list leaves the list empty, so the view shows zero rows.
        if (null !=  TextStickerUtils.getInstance().getFontList()) {
            fonts.clear();
            fonts.addAll(TextStickerUtils.getInstance().getFontList());
        }
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);

        // Spacing: 20dp on both sides and 2.5dp above and below each row, except the first row,
        // which gets three times that gap (7.5dp) above it.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            int hOffset = DensityUtil.dp2px(20);
            int vOffset = DensityUtil.dp2px(2.5f);
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

                int position = parent.getChildAdapterPosition(view);
                outRect.set(hOffset, position == 0 ? vOffset * 3 : vOffset, hOffset, vOffset);
            }
        });

        recyclerView.setLayoutManager(manager);

        recyclerView.setAdapter(adapter);
    }

    /**
     * VIP is checked before rating, so a font that is both VIP and needs a rating takes the
     * reward-ad path. Only a font that is neither is downloaded straight away.
     */
    private void handleFontClick(TextFontInfo info) {
        if (requiresVip(info)) {
            requestRewardUnlock(info);
        } else if (requiresRate(info)){
            showRateDialog();
        } else {
            downloadFont(info);
        }
    }

    private boolean requiresRate(TextFontInfo info) {
        if (null == info) {
            return false;
        }

        return info.needRate();
    }

    private boolean requiresVip(TextFontInfo info) {
        if (null == info) {
            return false;
        }

        return info.isVip();
    }

    private void showRateDialog() {
        if (getContext() instanceof BaseActivity) {
            RateDialogFragment.showDialog(((BaseActivity) getContext()).getSupportFragmentManager());
            NetworkUtils.RateHelper.recordShown(getContext());
        }
    }

    private void requestRewardUnlock(TextFontInfo info) {
        Analytics.logEvent("SHOW_REWARD_VIDEO_AD", "where", "CustomText");
        showAdLockDialog(info);
    }

    /**
     * The dialog currently shown for a reward unlock. It is set to null once the dialog is
     * dismissed, and the ad callbacks treat null as "the user has left the dialog".
     */
    VideoAdDialog adLockDialog;

    private void showAdLockDialog(TextFontInfo info) {
        adLockDialog = VideoAdDialog.showAdDialog(((BaseActivity) getContext()).getSupportFragmentManager(),
                "adlock", info.icon, info.getIconBitmap(), new AdLockCallback(info));
    }

    /**
     * Handles the buttons of the unlock dialog for one font; the font is captured so the later ad
     * callbacks can still unlock and download it.
     */
    private class AdLockCallback implements VideoAdDialog.AdListener2 {

        TextFontInfo fontInfo;

        AdLockCallback(TextFontInfo fontInfo) {
            this.fontInfo = fontInfo;
        }

        @Override
        public void onClose() {
            // dismissAllowingStateLoss lets the close go through even if the activity has already
            // saved its state.
            if (adLockDialog != null) {
                adLockDialog.dismissAllowingStateLoss();
                adLockDialog = null;
            }
        }

        @Override
        public void onConfirm() {

            // If a reward ad is already loaded it is shown now; otherwise the dialog switches to
            // its waiting state and a load starts, and RewardAdLoadCallback continues once that
            // load finishes.
            if (RewardAdManager.getInstance().canShow()) {
                showRewardAd7(fontInfo);
            } else {
                if (null != adLockDialog){
                    adLockDialog.showWaitingState();
                }

                RewardAdManager.getInstance().loadRewardAd(new RewardAdLoadCallback(this));
            }
        }

        private class RewardAdLoadCallback implements RewardAdManager.RewardedAdLoadListener {

            AdLockCallback adLockCallback;

            RewardAdLoadCallback(AdLockCallback adLockCallback) {
                this.adLockCallback = adLockCallback;
            }

            @Override
            public void onRewardedAdLoaded() {
                DebugLog2.verbose("onRewardedAdLoaded ");

                // If the user closed the dialog while the ad was loading, the loaded ad is not
                // shown.
                if (null == adLockDialog) {
                    return;
                }

                showRewardAd7(adLockCallback.fontInfo);
            }

            @Override
            public void onRewardedAdFailedToLoad(LoadAdError loadAdError) {
                DebugLog2.verbose("onRewardedAdFailedToLoad = " + loadAdError.getMessage());
                //load failed, directly unlock font
                if (null != adLockDialog) {
                    adLockDialog.showRewardState();
                }

                // When no ad can be loaded, the font is downloaded anyway, so the user still gets
                // it.
                downloadFont(fontInfo);
            }
        }
    }



    /**
     * Shows the loaded reward ad over the hosting BaseActivity. Any exception from the ad manager
     * is printed and swallowed, so a failed show leaves the font locked.
     */
    private void showRewardAd7(TextFontInfo fontInfo) {
        try{
            RewardAdManager.getInstance().showRewardAd((BaseActivity)getContext(), "", new RewardAdManager.RewardedAdActionListener() {
                @Override
                public void onRewardedAdClosed() {
                    DebugLog2.verbose("onRewardedAdClosed");
                }

                @Override
                public void onRewardedAdFailedToShow( AdError adError) {
                    DebugLog2.verbose("onRewardedAdFailedToShow = " + adError.getMessage());
                }

                @Override
                public void onRewardedAdOpened() {
                    DebugLog2.verbose("onRewardedAdOpened");

                    // The unlock dialog is dismissed as soon as the ad is on screen, so it is not
                    // still there when the ad closes.
                    if (null != adLockDialog) {
                        adLockDialog.dismiss();
                        adLockDialog = null;
                    }
                }

                @Override
                public void onUserEarnedReward( @NonNull RewardItem rewardItem) {
                    DebugLog2.verbose("onUserEarnedReward = " + rewardItem.getType());
                    if (fontInfo != null) {
                        // The unlock is recorded by the font's resId before the download starts,
                        // so the font stays unlocked even if the download fails.
                        AdUnlockManager.getInstance().addFontUnlock(fontInfo.resId);
                        downloadFont(fontInfo);
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Starts a download and updates the list around it. The isDownloading flag blocks a second
     * download of the same font while one is running; a failure resets the flag so the font can be
     * tapped again.
     */
    void downloadFont(TextFontInfo fontInfo) {
        if (fontInfo.isDownloading) {
            return;
        }

        fontInfo.isDownloading = true;
        adapter.notifyDataSetChanged();

        TextFontDownloadManager.getInstance().downloadFont(fontInfo, new TextFontDownloadManager.DownloadListener() {
            @Override
            public void onDownloadProgress(TextFontInfo mFontInfo, float progress) {

            }

            @Override
            public void onDownloadFailed(TextFontInfo mFontInfo) {
                fontInfo.isDownloading = false;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onDownloadComplete(TextFontInfo mFontInfo) {

                fontInfo.isDownloading = false;
                // Whichever undownloaded row was tapped last becomes selected, even if another
                // download started in between.
                adapter.commitPendingSelection();
                adapter.notifyDataSetChanged();

                if (itemClickedListener != null) {
                    itemClickedListener.onFontSelected(mFontInfo);
                }
            }
        });
    }

    /**
     * Tracks two row positions: selectedPosition is the highlighted, usable font, and
     * pendingPosition is the undownloaded row the user tapped, which only becomes selected when a
     * download completes.
     */
    private class FontAdapter extends RecyclerView.Adapter<FontViewHolder> {

        private int selectedPosition = 0;
        private int pendingPosition = 0;

        @NonNull
        @Override
        public FontViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(TextFontScrollView.this.getContext()).inflate(R.layout.view_item_text_font, parent, false);
            return new FontViewHolder(itemView);
        }

        /**
         * A downloaded font is selected and reported at once. Any other font only sets the pending
         * row and enters the gate or download flow. The whole list is then redrawn, so the
         * highlight moves.
         */
        private void onItemClicked(TextFontInfo font, FontViewHolder holder, View view) {
            if (TextStickerUtils.getInstance().isFontDownloaded(font)) {
                if (itemClickedListener != null) {
                    itemClickedListener.onFontSelected(font);
                }
                selectedPosition = holder.getAdapterPosition();
            } else {
                pendingPosition = holder.getAdapterPosition();
                handleFontClick(font);
            }

            notifyDataSetChanged();
        }

        public void commitPendingSelection() {
            selectedPosition = pendingPosition;
        }

        @Override
        public void onBindViewHolder(@NonNull FontViewHolder holder, int position) {
            TextFontInfo info = fonts.get(position);

            // The grey preview URL is built by inserting "_gray" before the file suffix, e.g.
            // "x.png?alt=media" becomes "x_gray.png?alt=media". With an empty icon the URL stays
            // null.
            String onlinePreview = info.icon;

            String previewIconUID = null;

            if (!TextUtils.isEmpty(onlinePreview)) {
                previewIconUID = onlinePreview.replace(".png?alt=media", "_gray.png?alt=media");
            }

            holder.fontText.setText(info.displayName);


            holder.fontText.setTextColor(getResources().getColor(selectedPosition == position ? R.color.font_item_select_color : R.color.font_item_color));

            // Each row is drawn in one of three states: a downloaded font shows its name in its
            // own typeface, with the select flag on the chosen row; a downloading font shows its
            // grey preview with a spinner; any other font shows the preview plus a lock or rate
            // badge.
            if (TextStickerUtils.getInstance().isFontDownloaded(info)) {

                Typeface tf = TextStickerUtils.loadTypeface(getContext(), info);
                holder.fontText.setTypeface(tf);

                holder.onlineIcon.setVisibility(INVISIBLE);
                holder.previewImage.setVisibility(INVISIBLE);
                holder.fontText.setVisibility(VISIBLE);
                holder.downloadProgress.setVisibility(INVISIBLE);
                holder.selectFlag.setVisibility(selectedPosition == position ? VISIBLE : INVISIBLE);

            } else if (info.isDownloading) {
                holder.onlineIcon.setVisibility(INVISIBLE);
                holder.fontText.setVisibility(INVISIBLE);
                holder.previewImage.setVisibility(VISIBLE);
                holder.downloadProgress.setVisibility(VISIBLE);
                holder.selectFlag.setVisibility(INVISIBLE);

                Glide.with(holder.previewImage).load(previewIconUID).into(holder.previewImage);

            } else {
                Glide.with(holder.previewImage).load(previewIconUID).into(holder.previewImage);

                // Resource 0 clears the badge for fonts that need neither VIP nor a rating.
                holder.onlineIcon.setImageResource(requiresVip(info) ? R.mipmap.gr_lock : requiresRate(info) ? R.mipmap.gr_rate : 0);
                holder.onlineIcon.setVisibility(VISIBLE);
                holder.previewImage.setVisibility(VISIBLE);
                holder.fontText.setVisibility(INVISIBLE);
                holder.downloadProgress.setVisibility(INVISIBLE);
                holder.selectFlag.setVisibility(INVISIBLE);
            }

            // The listener is set again on every bind, so a recycled holder always refers to the
            // font it now shows.
            holder.itemView.setOnClickListener(view -> onItemClicked(info, holder, view));
        }



        @Override
        public int getItemCount() {
            return fonts.size();
        }

    }

    private class FontViewHolder extends RecyclerView.ViewHolder {

        TextView fontText;
        ImageView previewImage;//online resource preview image
        ImageView onlineIcon;//online resource tag icon such as vip or rate lock
        ProgressBar downloadProgress;
        View selectFlag;

        public FontViewHolder(View itemView) {
            super(itemView);

            fontText = itemView.findViewById(R.id.tv_text_font);
            selectFlag = itemView.findViewById(R.id.view_select_flag);
            previewImage = itemView.findViewById(R.id.iv_preview);
            onlineIcon = itemView.findViewById(R.id.iv_online);
            downloadProgress = itemView.findViewById(R.id.pb_download);
            ViewStyles.tintProgressBar(downloadProgress);
        }
    }

    public void setItemClickedListener(ItemClickListener listener) {
        this.itemClickedListener = listener;
    }

    /**
     * Selects the first font whose resId matches and scrolls it to the top of the list. If no font
     * matches, the selection and scroll position stay as they were.
     */
    public void setSelectedId(int resId) {
        for (int i = 0; i < fonts.size(); i++) {
            if (resId == fonts.get(i).resId) {
                adapter.selectedPosition = i;
                adapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(i);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                manager.scrollToPositionWithOffset(i, 0);

                break;
            }
        }

    }

}
