/*
 * Shows one horizontal row of filter groups, each drawn as a FilterItemView with an icon, a
 * coloured title and a rate or lock badge, and can also show a "more" tile. The owner fills the
 * row through setGroupInfos, which copies the given list into groupInfos and rebinds, and
 * FolderAdapter reads that shared list on every bind. Taps go to the GroupItemClickListener set
 * with setItemClickListener: ordinary tiles call onGroupSelected with their own info, and the
 * "more" tile calls onMoreClick. scrollToGroup brings a group's tile to the left edge of the row.
 */
package com.velritia.collage.ui.custom.filter.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velritia.artfilter.R;
import com.velritia.collage.filter.FilterGroupInfo;
import com.velritia.collage.filter.FilterManager;
import com.velritia.collage.model.EResType;
import com.velritia.collage.util.ui.ThrottledClickListener;
import com.velritia.photoselector.util.DeviceUtils2;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import network.NetworkUtils;

/**
 * 单排显示的滤镜收纳列表
 */
public class CVFilterFolderScrollView extends FrameLayout {
    private RecyclerView recyclerView;
    private FolderAdapter adapter;
    private GroupItemClickListener itemClickListener;

    private final String TAG = "CVFilterFolderScrollView";

    private ArrayList<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Owned list the adapter reads; setGroupInfos replaces its contents rather than the reference,
     * so the adapter always sees this same object.
     */
    private ArrayList<FilterGroupInfo> groupInfos = new ArrayList<>();

    private class FilterViewHolder extends RecyclerView.ViewHolder {
        FilterItemView filterView;

        /**
         * The scale type is set once per holder, so every icon bound later fills its square by
         * cropping, whatever its aspect ratio.
         */
        public FilterViewHolder(@NonNull View itemView) {
            super(itemView);
            filterView = itemView.findViewById(R.id.item_filter);
            filterView.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    /**
     * Appends a placeholder group whose groupId of -200 is the marker onBindViewHolder checks to
     * draw the "more" tile instead of a real group.
     */
    private void addMoreItem() {
        FilterGroupInfo groupInfo = new FilterGroupInfo();
        groupInfo.groupId = -200;
        groupInfos.add(groupInfo);
    }

    public interface GroupItemClickListener {
        void onGroupSelected(FilterGroupInfo info);

        void onMoreClick();
    }

    private class FolderAdapter extends RecyclerView.Adapter<FilterViewHolder> {

        @NotNull
        @Override
        public FilterViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.filter_folder_item_view, parent, false);
            return new FilterViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NotNull FilterViewHolder holder, int position) {
            // Position indexes groupInfos directly, so this list and getItemCount must stay in
            // step; setGroupInfos rebinds after every replacement.
            FilterGroupInfo info = groupInfos.get(position);

            // The -200 marker row gets the "more" button and its own click target; holders are
            // recycled between marker and normal rows, so both branches set the button state and
            // the click listener on every bind.
            if (info.groupId == -200) {
                holder.filterView.showMoreButton();
                holder.filterView.setOnClickListener(new ThrottledClickListener() {
                    @Override
                    public void onThrottledClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onMoreClick();
                        }
                    }
                });
            } else {
                // Whether FilterManager already holds this group; it decides the badge below and
                // is read once per bind.
                boolean hasGroup = FilterManager.getInstance().hasGroupId(info.groupId);
                holder.filterView.hideMoreButton();

                // An icon string starting with "http", or an online resource type, is loaded by
                // Glide with the small placeholder shown meanwhile; otherwise the group's own icon
                // bitmap is used.
                if ((!TextUtils.isEmpty(info.icon) && info.icon.startsWith("http"))
                    || info.getResType() == EResType.ONLINE) {
                    Glide.with(holder.filterView.getImageView())
                            .load(info.icon)
                            .apply(RequestOptions.placeholderOf(R.mipmap.gr_filter_holder_small))
                            .into(holder.filterView.getImageView());
                } else {
                    // Clearing first stops a remote load started for the holder's previous row
                    // from finishing later and replacing this local bitmap.
                    Glide.with(holder.filterView.getImageView()).clear(holder.filterView.getImageView());
                    holder.filterView.getImageView().setImageBitmap(info.getIconBitmap());
                }

                holder.filterView.hideSelected();
                holder.filterView.getTitleView().setText(info.groupName);

                // An empty hexColor falls back to the background drawable; otherwise a string such
                // as "#FF8800" is parsed into a solid colour.
                if (TextUtils.isEmpty(info.hexColor)) {
                    holder.filterView.getTitleView().setBackgroundResource(R.mipmap.gr_bg_text);
                } else {
                    holder.filterView.getTitleView().setBackgroundColor(Color.parseColor(info.hexColor));
                }

                // A held group never shows a badge. Otherwise, for example, a group with
                // needReviewing set, not VIP, while the user has not rated, gets the rate icon; a
                // VIP group gets the lock icon whatever the rating state.
                if (hasGroup) {
                    holder.filterView.getIvRate().setVisibility(INVISIBLE);
                } else if (shouldShowRate(info, hasGroup)) {
                    holder.filterView.getIvRate().setVisibility(VISIBLE);
                    if (isLocked(info)) {
                        holder.filterView.getIvRate().setImageResource(R.mipmap.gr_lock);
                    } else {
                        holder.filterView.getIvRate().setImageResource(R.mipmap.gr_rate);
                    }
                } else {
                    holder.filterView.getIvRate().setVisibility(INVISIBLE);
                }
                holder.filterView.setOnClickListener(new ThrottledClickListener() {
                    @Override
                    public void onThrottledClick(View view) {
                        if (itemClickListener != null) {
                            itemClickListener.onGroupSelected(info);
                        }
                    }
                });
            }
        }

        /**
         * The VIP flag alone picks the lock icon over the rate icon.
         */
        private boolean isLocked(FilterGroupInfo info) {
            return info.isVip();
        }

        /**
         * Returns true when a review is required and not yet given, or when the group is VIP;
         * false for held groups and for null.
         */
        private boolean shouldShowRate(FilterGroupInfo info, boolean hasGroup) {
            if (hasGroup) {
                // 是否是普通的星星或者锁
                return false;
            }

            if (info == null) return false;

            if (info.needReviewing && !NetworkUtils.RateHelper.hasRated(getContext())) {
                return true;
            } else {
                return isLocked(info);
            }
        }

        @Override
        public int getItemCount() {
            return groupInfos != null ? groupInfos.size() : 0;
        }
    }

    public CVFilterFolderScrollView(@NonNull Context context) {
        super(context);
        initView();
    }

    public CVFilterFolderScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CVFilterFolderScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflation must come first so findViewById finds the RecyclerView inside this frame.
     */
    private void initView() {
        View.inflate(getContext(), R.layout.view_folder_filter_scroll, this);
        initHook();
        adapter = new FolderAdapter();
        recyclerView = findViewById(R.id.folder_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            // One dp converted to pixels once when the decoration is built; if one dp is 3 px, the
            // first tile gets a 60 px left gap and neighbouring tiles are 6 px apart (3 px on each
            // side).
            int edgePadding = DeviceUtils2.dpToPx(getContext(), 1);

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.set(edgePadding * 20, 0, edgePadding, 0);
                } else {
                    outRect.set(edgePadding, 0, edgePadding, 0);
                }
            }
        });
    }

    private void initHook() {

    }

    public void notifyDataChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Null leaves the row empty. Only the element references are copied, so later changes to the
     * caller's list are not shown until this is called again.
     */
    public void setGroupInfos(ArrayList<FilterGroupInfo> groupInfos) {
        this.groupInfos.clear();
        if (groupInfos != null) {
            this.groupInfos.addAll(groupInfos);
        }
        notifyDataChanged();
    }

    public void setItemClickListener(GroupItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Linear search by groupId; an id with no match yields 0, so an unknown group scrolls the row
     * back to its start.
     */
    private int findGroupPosition(int groupId) {
        for (int i = 0; i < groupInfos.size(); i++) {
            if (groupId == groupInfos.get(i).groupId) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Ids of zero or below, including the -200 marker, are ignored. scrollToPositionWithOffset
     * with offset 0 puts the tile at the left edge, where scrollToPosition alone would only make
     * it visible; for example, a group at index 3 ends up as the first fully shown tile.
     */
    public void scrollToGroup(int groupId) {
        if (recyclerView != null) {
            if (groupId > 0) {
                int position = findGroupPosition(groupId);
                recyclerView.scrollToPosition(position);
                ((LinearLayoutManager)recyclerView.getLayoutManager())
                        .scrollToPositionWithOffset(position,0);
            }
        }
    }
}
