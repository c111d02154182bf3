/*
 * Shows the PIP resources from PipResourceManager as a horizontal strip, with one item marked
 * selected and a lock badge on VIP items. Two lists are filled side by side by index: the full
 * resource records and lightweight item copies, and the adapter reads both by position. Tapping a
 * free item selects it and reports it to the ItemClickListener. Tapping a VIP item opens a
 * VideoAdDialog, whose UnlockAdCallback and AdLoadCallback call back into playRewardedAd. On an
 * earned reward the item is unlocked, reported and selected. At most one unlock dialog exists at a
 * time, tracked in unlockDialog.
 */
package com.velritia.collage.pip.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.vellaria.ad.manager.RewardAdManager;
import com.velritia.artfilter.R;
import com.velritia.collage.App;
import com.velritia.collage.helpr.AdUnlockManager;
import com.velritia.collage.model.EResType;
import com.velritia.collage.model.PIPResInfo;
import com.velritia.collage.pip.helper.PipResourceManager;
import com.velritia.collage.ui.common.BaseActivity;
import com.velritia.collage.ui.common.VideoAdDialog;
import com.velritia.collage.ui.custom.filter.view.FilterItemView;
import com.velritia.collage.util.DebugLog2;
import com.velritia.photoselector.util.DeviceUtils2;

import analytics.Analytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the PIP resources in a horizontal list.
 */
public class PIPInfoScrollView extends FrameLayout {
    private final String tag = "PIPInfoScrollView";
    private RecyclerView recyclerView;
    InfoAdapter adapter;
    /**
     * Kept index-aligned with itemInfos by setInfos; onBindViewHolder reads both at the same
     * position.
     */
    private ArrayList<PIPResInfo> infos = new ArrayList();
    private ArrayList<PIPItemInfo> itemInfos = new ArrayList();
    /**
     * Non-null only while an unlock dialog is on screen; cleared when the user closes it or when
     * the rewarded ad opens.
     */
    VideoAdDialog unlockDialog;
    ItemClickListener itemClickListener;

    public PIPInfoScrollView(@NonNull Context context) {
        super(context);
        initView();
    }

    public PIPInfoScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PIPInfoScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Linear search over infos; an unknown id falls back to position 0, so the strip scrolls to
     * the start instead of failing.
     */
    private int findPositionById(final int id) {
        for (int i = 0; i < infos.size(); i++) {
            PIPResInfo info = infos.get(i);
            if (id == info.resId) {
                return i;
            }
        }
        return 0;
    }

    private void initView() {
        // Runs before the adapter exists, so setInfos fills the lists but skips the default
        // selection and refresh; position 0 still looks selected because onBindViewHolder treats a
        // selectedId of 0 as the first item.
        loadInfos();
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_pip_scroll_view, this, true);
        recyclerView = findViewById(R.id.recycle_view);

        adapter = new InfoAdapter();

        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);

        // horizontal spacing around each item
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            int spacing = DeviceUtils2.dpToPx(getContext(), 5.0f);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds 5dp on each side of every item, so neighbouring items end up 10dp apart.
                outRect.set(spacing, 0, spacing, 0);
            }
        });
    }

    private boolean isVip(PIPResInfo info) {
        return info.isVip();
    }


    private void loadInfos() {
        try {
            // Any exception while reading resources is only printed, leaving the strip empty.
            List<PIPResInfo> list = PipResourceManager.getInstance().getResInfos();
            setInfos(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showUnlockAd(PIPResInfo info, int position) {
        Analytics.logEvent("SHOW_REWARD_VIDEO_AD", "where", "PIPLibFragment");

        showUnlockDialog(info, position);
    }

    /**
     * Also reached from UnlockAdCallback and AdLoadCallback once an ad is ready. Any exception
     * here is caught and only printed, including a failed cast of the context to BaseActivity.
     */
    final void playRewardedAd(PIPResInfo info, int position) {
        try {
            RewardAdManager.getInstance().showRewardAd((BaseActivity) getContext(), "", new RewardAdManager.RewardedAdActionListener() {
                @Override
                public void onRewardedAdClosed() {
                    DebugLog2.verbose("onRewardedAdClosed");
                }

                @Override
                public void onRewardedAdFailedToShow(AdError adError) {
                    DebugLog2.verbose("onRewardedAdFailedToShow = " + adError.getMessage());
                }

                @Override
                public void onRewardedAdOpened() {
                    DebugLog2.verbose("onRewardedAdOpened");
                    // Dismissing and clearing the dialog once the ad is on screen also makes a
                    // late AdLoadCallback skip playing another ad.
                    if (unlockDialog != null) {
                        unlockDialog.dismiss();
                        unlockDialog = null;
                    }
                }

                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    DebugLog2.verbose("onUserEarnedReward = " + rewardItem.getType());
                    // Unlocks the item and reports it, then moves the selection marker to it, as
                    // AdLoadCallback does on a failed load.
                    if (info != null) {
                        AdUnlockManager.getInstance().addPipResUnlock(info.resId);
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(info, position);
                        }

                        if (adapter != null) {
                            adapter.selectedId = info.resId;
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showUnlockDialog(PIPResInfo info, int position) {
        // Creates only one dialog at a time; a tap while one is open does nothing. A context that
        // is not a BaseActivity also does nothing, because the dialog needs its fragment manager.
        if (unlockDialog == null) {

            if (!(getContext() instanceof BaseActivity)) {
                return;
            }

            unlockDialog = VideoAdDialog.showAdDialog(
                    ((BaseActivity)getContext()).getSupportFragmentManager(),
                    "unlockAd",
                    info.getIcon(),
                    info.getIconBitmap(),
                    new UnlockAdCallback(this, info, position));
        }
    }

    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces both lists together. A null list leaves the strip empty. The first item becomes
     * selected only when the adapter exists and nothing is selected yet, and the strip always
     * scrolls back to the start.
     */
    public void setInfos(List<PIPResInfo> infos) {
        this.infos.clear();
        itemInfos.clear();
        if (infos != null) {

            this.infos.addAll(infos);

            for (int i = 0, n = infos.size(); i < n; i++) {
                PIPResInfo info = infos.get(i);

                // Marked as network when the resource type is NETWORK.
                PIPItemInfo itemInfo = new PIPItemInfo(info.resId, info.getName(), info.getIcon(), info.getResType() == EResType.NETWORK);
                if (adapter != null && i == 0 && adapter.selectedId == 0) {
                    adapter.selectedId = info.resId;
                }
                itemInfos.add(itemInfo);
            }
        }

        if (adapter != null) adapter.notifyDataSetChanged();
        if (recyclerView != null) recyclerView.scrollToPosition(0);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSelectInfoId(int resId) {
        if (adapter != null) {
            adapter.selectedId = resId;
        }

        // Ids of zero or less update the selection but do not scroll. For ids [3, 7, 9], passing 9
        // finds position 2 and scrollToPositionWithOffset puts that item at the left edge with no
        // offset.
        if(recyclerView != null && resId > 0) {
            int position = findPositionById(resId);
            recyclerView.scrollToPosition(position);
            LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
            lm.scrollToPositionWithOffset(position, 0);
        }
    }


    /**
     * Receives the tapped resource and its adapter position, both for free items and for items
     * unlocked through the ad flow.
     */
    public interface ItemClickListener {
        public void onItemClick(PIPResInfo info, int position);
    }

    class InfoAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        /**
         * A value of 0 means nothing is chosen yet, which onBindViewHolder draws as the first item
         * being selected.
         */
        int selectedId = 0;

        Handler handler = new Handler();

        private InfoAdapter() {}

        @Override
        public void onBindViewHolder(ItemViewHolder holder, final int position) {
            final PIPItemInfo info = itemInfos.get(position);
            final PIPResInfo resInfo = infos.get(position);

            Bitmap bitmap = resInfo.getIconBitmap();

            // handle selection state
            holder.selectedImage.setVisibility(selectedId == info.resId || (position == 0 && selectedId == 0) ? View.VISIBLE : View.INVISIBLE);

            // handle icon
            holder.iconImage.setImageBitmap(bitmap);

            // lock badge for VIP items
            holder.downloadImage.setVisibility(isVip(resInfo) ? View.VISIBLE : View.INVISIBLE);

            // handle item click
            holder.iconImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v instanceof FilterItemView) {
                        ((FilterItemView) v).showSelected();
                    }

                    // VIP taps start the unlock flow and leave the selection unchanged. Free taps
                    // move the selection only when a listener is set.
                    if (isVip(resInfo)) {
                        showUnlockAd(resInfo, position);
                    } else if (itemClickListener != null) {
                        selectedId = info.resId;
                        itemClickListener.onItemClick(resInfo, position);
                    }

                    // Rebinds every row so the selection marker moves from the old item to the new
                    // one.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_item_pip_info, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // Sized from itemInfos, which setInfos keeps the same length as infos.
            return itemInfos != null ?
                    itemInfos.size() : 0;
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView iconImage;
        ImageView downloadImage;
        ImageView selectedImage;
        TextView nameText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            iconImage = itemView.findViewById(R.id.iv_icon_image);
            iconImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            selectedImage = itemView.findViewById(R.id.iv_selected);
            downloadImage = itemView.findViewById(R.id.iv_download);
            // The lock image is set once per holder; onBindViewHolder only toggles whether it is
            // visible.
            downloadImage.setImageResource(R.mipmap.gr_lock);
            nameText = itemView.findViewById(R.id.tv_name);
        }

        /**
         * Binds the icon, preferring the cached bitmap over the icon path.
         */
        public void bindIcon(PIPItemInfo info, Bitmap cacheBitmap) {
            // A cached bitmap wins. Otherwise a non-empty icon path is loaded as an asset, and a
            // null or empty path clears the image.
            if (cacheBitmap != null) {
                iconImage.setImageBitmap(cacheBitmap);
            } else {
                if (info.getIcon() != null && !info.getIcon().isEmpty()) {
                    Bitmap bitmap = DeviceUtils2.loadAssetBitmap(App.getInstance().getApplicationContext(), info.getIcon());
                    iconImage.setImageBitmap(bitmap);
                } else {
                    iconImage.setImageBitmap(null);
                }
            }
        }
    }

    /**
     * Copy of the fields a row needs, built from each PIPResInfo in setInfos.
     */
    private class PIPItemInfo {
        private int resId;
        private String icon;
        private boolean network;
        private String name;

        public PIPItemInfo(int resId, String name, String icon, boolean network) {
            this.resId = resId;
            this.icon = icon;
            this.network = network;
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public boolean isNetwork() {
            return network;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNetwork(boolean network) {
            this.network = network;
        }
    }

}
