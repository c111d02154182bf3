/*
 * Combines a horizontally scrolling strip of category tabs with a horizontal RecyclerView of the
 * stickers in the selected category. setCategoryListInfo copies the categories, rebuilds one tab
 * per category and loads the stickers of the tab at selectedCategoryIndex. Tapping a tab changes
 * that index, swaps the sticker list, moves the selected state and nudges the strip so a
 * neighboring tab stays in view. The inner StickerAdapter keeps its own copy of the stickers and
 * reports taps to the StickerDelegate given through setDelegate.
 */
package com.velritia.collage.stickers.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velritia.artfilter.R;
import com.velritia.collage.stickers.info.StickerCategoryInfo;
import com.velritia.collage.stickers.info.StickerInfo;
import com.velritia.collage.util.DebugLog2;
import com.velritia.photoselector.util.DeviceUtils2;

import java.util.ArrayList;
import java.util.List;

public class StickerScrollView extends FrameLayout {

    private final String TAG = "StickerScrollView";

    private LinearLayout categoryContainer;
    private HorizontalScrollView categoryScrollView;
    private RecyclerView recycleView;
    private StickerAdapter adapter;
    private StickerDelegate delegate;
    private StickerCategoryItemView selectedCategoryView;
    /**
     * Holds a copy of the list passed to setCategoryListInfo; tab tags are indexes into it.
     */
    private  ArrayList<StickerCategoryInfo> categoryInfos = new ArrayList<>();
    private ArrayList<StickerInfo> stickerInfos = new ArrayList<>();
    /**
     * Starts at the first tab and is kept across calls to setCategoryListInfo, so a reloaded list
     * opens on the same tab position.
     */
    private int selectedCategoryIndex = 0;

    public StickerScrollView(@NonNull Context context) {
        super(context);
        initView();
    }

    public StickerScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StickerScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public StickerScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initView();
    }

    private void initView() {

        View.inflate(getContext(), R.layout.scroll_view_sticker, this);

        categoryContainer = findViewById(R.id.ly_category);
        categoryScrollView = findViewById(R.id.hsv_category);
        recycleView = findViewById(R.id.sticker_recycleview);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL,
                false));

        adapter = new StickerAdapter();
        // delegate is still null while the constructor runs, so sticker taps reach the host only
        // after setDelegate is called.
        adapter.setDelegate2(delegate);
        recycleView.setAdapter(adapter);
    }

    public RecyclerView getRecycleView() {
        return recycleView;
    }

    public void refreshStickers() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setCategoryListInfo(List<StickerCategoryInfo> stickerCategoryInfos) {
        categoryInfos.clear();
        if (stickerCategoryInfos != null) {
            categoryInfos.addAll(stickerCategoryInfos);
        }

        populateCategories();
    }

    public void setDataAdapter(StickerAdapter adapter) {
        if (adapter != null) {
            // Swapping the adapter carries over neither the delegate nor the current stickers, so
            // setDelegate must be called again afterwards for taps to be reported.
            this.adapter = adapter;
            if (recycleView != null) {
                recycleView.setAdapter(adapter);
            }
        }
    }

    public void setDelegate(StickerDelegate delegate) {
        this.delegate = delegate;
        adapter.setDelegate2(delegate);
    }

    private void updateStickers(List<StickerInfo> list) {
        // The list is copied here and the adapter copies it again, so later edits to the caller's
        // list do not show in the sticker row.
        stickerInfos.clear();
        if (list != null) {
            stickerInfos.addAll(list);
        }
        adapter.setStickers(stickerInfos);
        recycleView.scrollTo(0, 0);
    }

    private void populateCategories() {
        // Old tabs are removed first so repeated calls do not stack duplicates.
        categoryContainer.removeAllViews();
        if (categoryInfos == null) {
          return;
        }
        int size = categoryInfos.size();
        DebugLog2.verbose("stickerCategoryInfos.size = " + size);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);

        for (int i = 0; i < size; i++) {
            StickerCategoryInfo categoryInfo = categoryInfos.get(i);
            StickerCategoryItemView itemView = new StickerCategoryItemView(getContext());
            int normal = getResources().getColor(R.color.ui_font_color_white);
            itemView.setNormalColor(normal);
            int selected = getResources().getColor(R.color.ui_font_color_white);
            itemView.setSelectedColor(selected);
            // Selection follows the stored index rather than the previous tab view, since every
            // tab is a new view.
            itemView.setSelected(selectedCategoryIndex == i);
            itemView.setTitle(categoryInfo.getDisplayName());
            // The position tag is what the click listener uses to find the category.
            itemView.setTag(i);
            itemView.setOnClickListener(categoryClickListener);
            categoryContainer.addView(itemView, lp);
            if (i == selectedCategoryIndex) {
                selectedCategoryView = itemView;
            }
        }
        // If the stored index is past the end of a shorter new list, no tab is selected and the
        // sticker row keeps its previous contents.
        if (selectedCategoryIndex < categoryInfos.size()) {
            updateStickers(categoryInfos.get(selectedCategoryIndex).listArray);
        }
    }

    private OnClickListener categoryClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only tabs built in populateCategories, tagged with an Integer, are handled; other
            // views are ignored.
            if (!(view instanceof StickerCategoryItemView)) {
                return;
            }

            Object tag = view.getTag();
            if (!(tag instanceof Integer)) {
                return;
            }

            int index = (Integer) tag;
            selectedCategoryIndex = index;
            StickerCategoryInfo newCategory = categoryInfos.get(index);
            updateStickers(newCategory.listArray);

            // Only one tab is marked selected at a time; the previously selected view is cleared
            // before the tapped one takes over.
            selectedCategoryView.setSelected(false);
            view.setSelected(true);
            selectedCategoryView = (StickerCategoryItemView)view;

            // 选项卡展开
            int width = view.getWidth();
            int left = view.getLeft();
            int right = view.getRight();
            int scrollX = categoryScrollView.getScrollX();

            // 滚动条件，右边裁切
            if(right + width - scrollX > DeviceUtils2.getDisplayWidth(getContext())){
                categoryScrollView.smoothScrollBy(width, 0);
            } else if ((left - width - scrollX) < 0) {
                categoryScrollView.smoothScrollBy(-width, 0);
            }
        }
    };

    /**
     * Adapter behind the sticker row; unlike StickerCategoryAdapter it shows one flat list and
     * reports taps to a StickerDelegate.
     */
    private class StickerAdapter extends RecyclerView.Adapter<StickerViewHolder> {

        private ArrayList<StickerInfo> stickers = new ArrayList<>();
        StickerDelegate delegate;

        public StickerAdapter(ArrayList<StickerInfo> stickers) {
            if (stickers != null) {
                this.stickers.addAll(stickers);
            }
        }

        public StickerAdapter() {
        }

        public void setDelegate2(StickerDelegate delegate) {
            this.delegate = delegate;
        }

        /**
         * Clears and refills its own list rather than keeping the caller's, then rebinds every
         * row.
         */
        public void setStickers(ArrayList<StickerInfo> stickers) {
            if (this.stickers == null) {
                this.stickers = new ArrayList<>();
            }
            this.stickers.clear();
            if (stickers != null) {
                this.stickers.addAll(stickers);
            }

            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public StickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.view_item_sticker_res_holder,
                    parent,
                    false);
            return new StickerViewHolder(view);
        }

        @Override
        public int getItemCount() {

            return stickers != null ? stickers.size() : 0;
        }

        @Override
        public void onBindViewHolder(@NonNull StickerViewHolder holder, int position) {
            final StickerInfo sticker = stickers.get(position);
            holder.bind(sticker);
            holder.setItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DebugLog2.verbose("setOnClickedListener info = " + sticker.resId);
                    // The delegate is read when the tap happens, so setting it after binding still
                    // takes effect.
                    if (delegate != null) {
                        delegate.onStickerClick(sticker);
                    }
                }
            });
        }
    }
}
