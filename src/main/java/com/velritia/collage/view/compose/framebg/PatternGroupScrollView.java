package com.velritia.collage.view.compose.framebg;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.vellaria.ad.manager.RewardAdManager;
import com.velritia.artfilter.R;
import com.velritia.collage.helpr.AdUnlockManager;
import com.velritia.collage.model.EResType;
import com.velritia.collage.model.PatternGroupInfo;
import com.velritia.collage.service.material.BackgroundGridsManager;
import com.velritia.collage.service.material.PatternDownloader;
import com.velritia.collage.ui.common.BaseActivity;
import com.velritia.collage.ui.common.VideoAdDialog;
import com.velritia.collage.ui.main.RateDialogFragment;
import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.DensityUtil;
import com.velritia.collage.util.ui.ThrottledClickListener;
import com.velritia.collage.util.ui.ViewStyles;
import com.velritia.collage.view.StatusImageView;

import analytics.Analytics;

import java.util.ArrayList;
import java.util.List;

import network.NetworkUtils;

/**
 * Horizontal strip of pattern groups. Color, mosaic and gradient entries are built-in pickers.
 * Other groups are looked up in BackgroundGridsManager, and a group not found there must be rated
 * for, unlocked with a reward ad, or downloaded first.
 */
public class PatternGroupScrollView extends FrameLayout {

    List<PatternGroupInfo> groups = new ArrayList<>();

    private RecyclerView recyclerView;

    public PatternGroupScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private GroupAdapter adapter;

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_bg_scroll_view, this, true);
        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            // The first item gets 21dp on its left. Every item gets 8dp on its right.
            int leftSpacing = DensityUtil.dp2px(21.0F);
            int rightSpacing = DensityUtil.dp2px(8.0F);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    //第一个元素添加左间距
                    outRect.set(leftSpacing, 0, rightSpacing, 0);
                } else {
                    // 其他元素只添加右间距
                    outRect.set(0, 0, rightSpacing, 0);
                }
            }
        });
        adapter = new GroupAdapter();
        recyclerView.setAdapter(adapter);

    }

    /**
     * Adapter position of the last accepted click, or -1. refreshItem falls back to it when given
     * a negative index.
     */
    private int clickedIndex = -1;

    private boolean isVipRequired(PatternGroupInfo info) {
        if (info == null) return false;
        return info.isVip();
    }
    private boolean isRateRequired(PatternGroupInfo info) {
        if (info == null) return false;
        return info.needRate();
    }

   private void showUnlockFragment() {
       // Only a BaseActivity context can show the rate dialog. The "shown" record is written only
       // when the dialog was actually shown.
       if (getContext() instanceof BaseActivity) {
           RateDialogFragment.showDialog(((BaseActivity)getContext()).getSupportFragmentManager());
           NetworkUtils.RateHelper.recordRateShown(getContext());
       }

   }
   /**
    * Non-null while an unlock dialog is open. It is cleared by UnlockAdCallback.onClose and once
    * the reward ad opens.
    */
   VideoAdDialog unlockDialog;
    private void showUnlockDialog(PatternGroupInfo info) {
        // While a dialog is open, further requests are ignored, even requests for a different
        // group.
        if (unlockDialog == null) {
            if (! (getContext() instanceof BaseActivity)) return;
            unlockDialog = VideoAdDialog.showAdDialog(((BaseActivity) getContext()).getSupportFragmentManager(), "unlockAd", info.getIcon(), info.getIconBitmap(), new UnlockAdCallback(this, info));
        }
    }

   private void requestRewardUnlock(PatternGroupInfo info) {
        // Any exception from logging or showing the dialog is printed and swallowed, so a tap on a
        // locked group cannot crash the view.
        try {
            Analytics.logEvent("SHOW_REWARD_VIDEO_AD",
                    "where", "PatternGroupScrollView"
            );
            showUnlockDialog(info);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * 显示激励广告，获得奖励后解锁并下载该组
     */
    final void showRewardAd10(PatternGroupInfo info) {
        try {
            if (! (getContext() instanceof  BaseActivity)) return;
            RewardAdManager.getInstance().showRewardAd((BaseActivity) getContext(), "", new RewardAdManager.RewardedAdActionListener() {
                @Override
                public void onRewardedAdFailedToShow(AdError adError) {
                    DebugLog2.verbose("onRewardedAdFailedToShow = " + adError.getMessage());

                }

                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    DebugLog2.verbose("onUserEarnedReward = " + rewardItem.getType());
                    if (info != null) {
                        // The unlock is recorded by resId before the download starts, so it is
                        // kept whether or not the download succeeds.
                        AdUnlockManager.getInstance().addPatternUnlock(info.resId);
                        downloadPattern(info);
                    }
                }

                @Override
                public void onRewardedAdClosed() {
                    DebugLog2.verbose("onRewardedAdClosed");
                }

                @Override
                public void onRewardedAdOpened() {
                    DebugLog2.verbose("onRewardedAdOpened");
                    // The dialog is dismissed once the ad is on screen. Clearing the field lets
                    // the next locked tap open a new dialog.
                    if (unlockDialog != null) {
                        unlockDialog.dismiss();
                        unlockDialog = null;
                    }
                }
            });
        }catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    final void downloadPattern(PatternGroupInfo groupInfo) {
        // Set before the refresh so the item shows its progress bar, and so its click handler
        // ignores taps until a download callback clears the flag.
        groupInfo.isDownloading = true;
        // The index is looked up again rather than cached. If the group is no longer in groups,
        // indexOf gives -1 and refreshItem uses clickedIndex instead.
        refreshItem(groups.indexOf(groupInfo));
        PatternDownloader.getInstance().download(groupInfo, new PatternDownloader.PatternDownloadListener() {
            @Override
            public void onSuccess4(PatternGroupInfo patternGroupInfo) {
                groupInfo.isDownloading = false;
                // The position is looked up again on completion, because setData may have replaced
                // the list during the download.
                refreshItem(groups.indexOf(groupInfo));

            }

            @Override
            public void onFailure4(PatternGroupInfo patternGroupInfo) {
                DebugLog2.verbose("onPatternDownloadFailed");
                Toast.makeText(getContext(), R.string.download_failed, Toast.LENGTH_LONG).show();
                groupInfo.isDownloading = false;
                refreshItem(groups.indexOf(groupInfo));
            }

            @Override
            public void onProgress(float percent) {

            }
        });

    }


    public int getClickIndex() {
        return clickedIndex;
    }

    public void refresh() {
        if (adapter == null) return;
        adapter.notifyDataSetChanged();
    }

    public void refreshItem(int index) {
        // Falls back to the last clicked position when given a negative index.
        if (index < 0) {
            index = clickedIndex;
        }
        adapter.notifyItemChanged(index);
    }

    public void setData(List<PatternGroupInfo> patterns) {
        this.groups = patterns;
        adapter.notifyDataSetChanged();
    }

    public void setItemClickListener(OnGroupClickListener listener) {
        adapter.setListener(listener);
    }

    public void setPositionSelected(int position) {
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
    }
    public void setSelectedId(int id) {
        if (groups == null) return;
        // Unlike CollageBGScrollView, an id with no match leaves the current selection unchanged.
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).resId == id) {
                adapter.setSelectedPosition(i);
                adapter.notifyDataSetChanged();

                // 将第 i 项滚动到列表开头
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                } else {
                    recyclerView.scrollToPosition(i);
                }
                break;
            }
        }
    }

    /**
     * 设置View 高度,需要指定固定的高度值, MATCH_PARENT, WRAP_CONTENT 不对
     */
    public void setViewHeight(int height) {
        getLayoutParams().height = height;
        requestLayout();
    }

    public interface OnGroupClickListener {
        void onGroupClick(PatternGroupInfo fragmentInfo, int[] location);
    }

    public class GroupAdapter extends RecyclerView.Adapter<GroupViewHolder> {
        OnGroupClickListener listener;
        int selectedPosition = -1;

        @NonNull
        @Override
        public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_holder_collage_bg, parent, false);
            GroupViewHolder viewHolder = new GroupViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
            PatternGroupInfo patternInfo = groups.get(position);
            // The lock badge appears only for groups that are neither NETWORK nor ASSET. It shows
            // the lock for VIP groups, the rate icon for rate-required groups, and otherwise
            // resource 0.
            if (patternInfo.getResType() != EResType.NETWORK && patternInfo.getResType() != EResType.ASSET ) {
                holder.lockIcon.setVisibility(View.VISIBLE);
                holder.lockIcon.setImageResource(isVipRequired(patternInfo) ? R.mipmap.gr_lock : isRateRequired(patternInfo) ? R.mipmap.gr_rate : 0);
            } else {
                holder.lockIcon.setVisibility(View.INVISIBLE);
            }
            if (patternInfo.isColor()) {
                // Any pending Glide load is cleared so a request started for this recycled
                // holder's earlier binding cannot overwrite the local resource.
                Glide.with(holder.image).clear(holder.image);
                holder.image.setImageResource(R.mipmap.btn_colors);
                holder.image.setSelected(selectedPosition == position);
                // Built-in entries never show the lock badge, whatever their resource type.
                holder.lockIcon.setVisibility(View.INVISIBLE);
            }
else if (patternInfo.isMosaic()) {
                Glide.with(holder.image).clear(holder.image);
                holder.image.setImageResource(R.mipmap.btn_blur);
                holder.image.setSelected(selectedPosition == position);
                holder.lockIcon.setVisibility(View.INVISIBLE);
            }
                else if (patternInfo.isGradient()) {
                Glide.with(holder.image).clear(holder.image);
                holder.image.setImageResource(R.mipmap.gr_gradient);
                holder.image.setSelected(selectedPosition == position);
                holder.lockIcon.setVisibility(View.INVISIBLE);
            } else {
                holder.image.setSelected(selectedPosition == position);
                // An icon string containing "http", or an ONLINE group, is loaded through Glide.
                // Any other group uses its in-memory icon bitmap.
                if (patternInfo.getIcon().contains("http") || patternInfo.getResType() == EResType.ONLINE) {
                    Glide.with(holder.image).load(patternInfo.getIcon()).into(holder.image);
                } else {
                    Glide.with(holder.image).clear(holder.image);
                    holder.image.setImageBitmap(patternInfo.getIconBitmap());
                }
            }
            holder.progress.setVisibility(patternInfo.isDownloading ? View.VISIBLE : View.INVISIBLE);
            holder.image.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    // patternInfo is the object bound here, so taps on it are ignored while its
                    // download is running.
                    if (patternInfo.isDownloading) {
                        return ;
                    }
                    int index = holder.getAdapterPosition();
                    clickedIndex = index;

                    PatternGroupInfo patternGroupInfo = groups.get(holder.getAdapterPosition());
                    if (patternGroupInfo.isColor() || patternGroupInfo.isMosaic() || patternGroupInfo.isGradient()) {
                        //颜色list 点击的是默认的
                    } else {
                        //按 id 查找对应的组
                        patternGroupInfo = BackgroundGridsManager.getInstance().findGroupById(patternGroupInfo.resId);
                    }
                    if (patternGroupInfo == null) {
                        // The checks use the list entry itself, in this order: rate first, then
                        // VIP, then a plain download.
                        if (isRateRequired(groups.get(index))) {
                            showUnlockFragment();

                        } else if (isVipRequired(groups.get(index))) {
                            // click vip
                            requestRewardUnlock(groups.get(index));
                        } else {
                            // 下载
                            downloadPattern(groups.get(index));

                        }
                        return;

                    }
                    if (listener == null) return;
                    int[] location = new int[2];
                    holder.itemView.getLocationOnScreen(location);
                    // x stays in screen coordinates, but y is replaced with the item's Y inside
                    // its parent.
                    location[1] = (int)(holder.itemView.getY() );
                    listener.onGroupClick(patternGroupInfo,  location);

                }
            });

        }

        public void setListener(OnGroupClickListener listener) {
            this.listener = listener;
        }

        public void setSelectedPosition(int position) {
            this.selectedPosition = position;
        }

        @Override
        public int getItemCount() {
            if (groups == null) return 0;
            return groups.size();
        }
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {

        private StatusImageView image;
        private ImageView lockIcon;
        private ProgressBar progress;


        public GroupViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.collage_bg_view);
            lockIcon = itemView.findViewById(R.id.iv_lock);
            progress = itemView.findViewById(R.id.pb_download);
            image.setCornerRadius(6);
            ViewStyles.tintProgressBar(progress);
        }

    }

    public void clearSelection() {
        // Both the click index and the selection are reset, so refreshItem has no fallback
        // position afterwards.
        clickedIndex = -1;
        adapter.selectedPosition = -1;
        adapter.notifyDataSetChanged();
    }
}
