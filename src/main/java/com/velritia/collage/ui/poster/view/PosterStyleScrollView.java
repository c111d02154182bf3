/*
 * Shows a horizontal strip of poster style thumbnails, inflated into this FrameLayout from a
 * layout that holds a RecyclerView. Callers fill it with setPosterData, which copies entries into
 * posterData. Callers can also call setSelectInfoId, which stores the highlighted resource id in
 * the adapter and scrolls that entry to the leading edge. The adapter reads the same posterData to
 * bind each row with an icon, an aspect-scaled width, a selection mark and a lock or rate badge.
 * Tapping an icon records its id, reports the entry and position to the listener, and rebinds
 * every row so the mark follows the tap.
 */
package com.velritia.collage.ui.poster.view;

import android.content.Context;
import android.graphics.Rect;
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
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.velritia.artfilter.R;
import com.velritia.collage.ui.custom.filter.view.FilterItemView;
import com.velritia.collage.ui.poster.PosterInfoManager;
import com.velritia.collage.ui.poster.model.TPhotoComposeInfo;
import com.velritia.collage.util.DensityUtil;
import com.velritia.photoselector.util.DeviceUtils2;

import java.util.ArrayList;

public class PosterStyleScrollView extends FrameLayout {
    public interface OnStyleClickListener {
        void onStyleSelected(TPhotoComposeInfo info, int index);
    }

    private OnStyleClickListener listener;

    /**
     * Owned copy that the adapter reads directly; setPosterData replaces its contents rather than
     * the reference, so the adapter never sees a stale list.
     */
    private ArrayList<TPhotoComposeInfo> posterData = new ArrayList<>();

    private RecyclerView recyclerView;

    private StyleAdapter adapter;

    // Position of the item with the given resource id, or 0 when it is not present.
    private int indexOfResId(int resId) {
        // Linear scan in which duplicate ids resolve to the first match; a missing id falls back
        // to position 0, so the strip scrolls to its start.
        for (int i=0;i<posterData.size();i++) {
            if (resId == posterData.get(i).resId) {
                return i;
            }
        }
        return 0;
    }

    public PosterStyleScrollView(@NonNull Context context) {
        super(context);
        initView();
    }

    public PosterStyleScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PosterStyleScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void setupExtras() {
    }

    private void initView() {
        // The layout is attached to this view, which is why findViewById can locate recycler_view
        // right afterwards.
        inflate(getContext(), R.layout.view_poster_scroll, this);
        setupExtras();
        adapter = new StyleAdapter();

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            int spaceLeft = DeviceUtils2.dpToPx(getContext(), 5.0F);

            // The first item gets a wider leading gap.
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // With spaceLeft at 5dp, the first item gets 20dp on its left and every other item
                // 5dp, each with 5dp on the right, so neighbouring items sit 10dp apart.
                outRect.set( parent.getChildAdapterPosition(view) == 0 ? spaceLeft * 4 : spaceLeft, 0, spaceLeft, 0);
            }
        });
    }

    public void setListener(OnStyleClickListener listener) {
        this.listener = listener;
    }

    public void setPosterData(ArrayList<TPhotoComposeInfo> list) {
        // Clearing first means a null list leaves the strip empty instead of keeping old entries.
        posterData.clear();
        if (list != null) {
            posterData.addAll(list);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    public void setSelectInfoId(int resId) {
        if (adapter != null) {
            // Only the stored id changes here; the visible marks update when rows are next bound.
            adapter.selectedResId = resId;
        }
        // Ids of zero or below still set the selection but skip the scroll.
        if (recyclerView != null && resId > 0) {
            int index = indexOfResId(resId);
            recyclerView.scrollToPosition(index);
            LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
            // An offset of 0 pins the item's start to the list's leading edge, whereas
            // scrollToPosition alone only brings it into view.
            layoutManager.scrollToPositionWithOffset(index, 0);
        }
    }

    private class StyleViewHolder extends RecyclerView.ViewHolder {
        ImageView iconImage;
        ImageView selectedImage;
        FrameLayout styleView;
        ImageView downloadImage;

        public StyleViewHolder(@NonNull View itemView) {
            super(itemView);
            iconImage = (ImageView) itemView.findViewById(R.id.iv_icon_image);
            iconImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            selectedImage = (ImageView) itemView.findViewById(R.id.iv_selected);

            downloadImage = (ImageView) itemView.findViewById(R.id.iv_download);

            styleView = (FrameLayout) itemView.findViewById(R.id.style_view);
        }

        public void setBadge(int resId) {
            downloadImage.setImageResource(resId);
            // A resource id of 0 hides the badge while keeping its space, because INVISIBLE still
            // takes part in layout.
            downloadImage.setVisibility(resId == 0 ? INVISIBLE : VISIBLE);
        }
    }

    private class StyleAdapter extends RecyclerView.Adapter<StyleViewHolder> {
        /**
         * Zero matches no row unless an entry itself has resId 0, so nothing is marked until a
         * selection is made.
         */
        int selectedResId = 0;

        final int itemSize = DensityUtil.dp2px(80.0F);
        final int thumbnailHeight = (int)(itemSize * 3 / 4f);

        @Override
        public void onBindViewHolder(@NonNull StyleViewHolder holder, int position) {
            TPhotoComposeInfo info = posterData.get(position);

            // Entries known to PosterInfoManager show the bitmap it holds; all others are fetched
            // with Glide and cross-faded in.
            if (PosterInfoManager.getInstance().containsId(info.resId)) {
                TPhotoComposeInfo posterInfo = PosterInfoManager.getInstance().findById(info.resId);
                holder.iconImage.setImageBitmap(posterInfo.getIconBitmap());
            } else {
                Glide
                        .with(holder.iconImage)
                        .load(info.getIcon())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(holder.iconImage);
            }
            holder.selectedImage.setVisibility(selectedResId == info.resId ? VISIBLE : INVISIBLE);

            FrameLayout.LayoutParams params = (LayoutParams) holder.styleView.getLayoutParams();
            // Square entries use itemSize, while others keep their aspect ratio at a fixed height;
            // for a 3:4 entry with itemSize 240px, the width is 3 * 240 / 4 = 180px.
            params.width = info.width == info.height ? itemSize : (int)((float)info.width * itemSize / info.height);
            params.height = itemSize;
            holder.styleView.requestLayout();

            int downloadImage = 0;
            // The VIP lock takes priority over the rate badge; when neither applies, the badge
            // stays 0 and setBadge hides it.
            if (info.isVip()) {
                downloadImage = R.mipmap.gr_lock;
            } else if (info.needRate()) {
                downloadImage = R.mipmap.gr_rate;
            }
            holder.setBadge(downloadImage);

            // Each bind replaces the recycled view's listener, so a tap always refers to the entry
            // currently bound to this holder.
            holder.iconImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedResId = info.resId;
                    if (view instanceof FilterItemView) {
                        ((FilterItemView)view).showSelected();
                    }
                    if (listener != null) {
                        // The position is read at tap time rather than captured at bind time, so
                        // it reflects any shifts since binding.
                        int index = holder.getAdapterPosition();
                        listener.onStyleSelected(info, index);
                    }
                    // Rebinding all rows clears the mark on the previously selected row and shows
                    // it on the new one.
                    notifyDataSetChanged();
                }
            });
        }

        @NonNull
        @Override
        public StyleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View convertView = LayoutInflater.from(getContext()).inflate(R.layout.view_item_poster_style, parent, false);
            StyleViewHolder holder = new StyleViewHolder(convertView);
            return holder;
        }

        @Override
        public int getItemCount() {
            return posterData != null ? posterData.size() : 0;
        }
    }
}
