/*
 * Shows a horizontal strip of single filters for one list of FilterInfo. setFilterData builds two
 * parallel lists, filterInfos and one FilterItem per filter in items; initView first fills them
 * from FilterManager's full filter list. setFilterThumbData puts one source bitmap per filter into
 * thumbBitmaps, and FilterAdapter then renders each filter onto that bitmap on a background
 * thread, stores the result back in thumbBitmaps and marks the item so it is not rendered again.
 * The adapter's selectedId marks the highlighted tile, and a tap notifies the FilterSelectListener
 * and nudges the strip by about one tile.
 */
package com.velritia.collage.ui.custom.filter.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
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

import com.velritia.artfilter.R;
import com.velritia.collage.App;
import com.velritia.collage.filter.FilterInfo;
import com.velritia.collage.filter.FilterManager;
import com.velritia.collage.filter.FilterSelectListener;
import com.velritia.photoselector.util.DeviceUtils2;

import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.grafika.filter.export.ImageFilterRenderer;

/**
 * 横向的滤镜列表
 */
public class CVFilterScrollView extends FrameLayout {
    private RecyclerView recyclerView;

    private class FilterItem {
        private int filterId;
        private String name;
        private String icon;
        /**
         * Read by the adapter as "thumbnail ready": when true the stored thumbnail is shown,
         * otherwise the filter's icon while the thumbnail is rendered.
         */
        private boolean selected;
        private boolean loaded = false;

        public FilterItem(int filterId, String name, String icon, boolean selected) {
            this.filterId = filterId;
            this.name = name;
            this.icon = icon;
            this.selected = selected;
        }

        public String getIcon() {
            return icon;
        }

        public boolean isLoaded() {
            return loaded;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setLoaded(boolean loaded) {
            this.loaded = loaded;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    private Bitmap defaultBitmap;
    private ArrayList<Bitmap> iconBitmaps = new ArrayList<>();
    /**
     * filterInfos and items are filled together in setFilterData and share indexes; thumbBitmaps
     * is either empty or, after setFilterThumbData, holds one entry per filter at the same index.
     */
    private ArrayList<FilterInfo> filterInfos = new ArrayList<>();
    private ArrayList<FilterItem> items = new ArrayList<>(); // data source
    private ArrayList<Bitmap> thumbBitmaps = new ArrayList<>(); // bitmap source
    private ArrayList<String> colors = new ArrayList<>();
    /**
     * Title background applied to every tile on bind; it is set by the group view before it loads
     * that group's filters.
     */
    private String selectedColor;

    private class FilterItemViewHolder extends RecyclerView.ViewHolder {
        FilterItemView filterView;

        public FilterItemViewHolder(@NonNull View itemView) {
            super(itemView);
            filterView = itemView.findViewById(R.id.item_filter);
            filterView.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        /**
         * The passed bitmap wins; without one, the item's icon string is loaded as an asset path;
         * with neither, the image is cleared so a recycled holder does not keep the previous
         * tile's picture.
         */
        public void bindItem(FilterItem item, Bitmap bitmap) {
            filterView.getTitleView().setText(item.getName());
            if (bitmap != null) {
                filterView.getImageView().setImageBitmap(bitmap);
            } else {
                if (item.getIcon() != null && !item.getIcon().isEmpty()) {
                    filterView.getImageView().setImageBitmap(
                            DeviceUtils2.loadAssetBitmap(App.getInstance().getApplicationContext(), item.getIcon()));
                } else {
                    filterView.getImageView().setImageBitmap(null);
                }
            }
        }

        public void setTitleColor(String color) {
            // An empty or null colour gives a black title background; otherwise the string is
            // parsed as a colour.
            if (TextUtils.isEmpty(color)) {
                filterView.getTitleView().setBackgroundColor(Color.BLACK);
            } else {
                filterView.getTitleView().setBackgroundColor(Color.parseColor(color));
            }
        }
    }

    private FilterSelectListener filterClickListener;

    private class FilterAdapter extends RecyclerView.Adapter<FilterItemViewHolder> {
        /**
         * filterId of the highlighted tile, starting at 0; a click or setSelectInfoId writes it,
         * and it is compared on every bind.
         */
        int selectedId = 0;

        /**
         * Created with the adapter inside initView, so it is bound to that thread's Looper and its
         * posts run there rather than on the rendering thread.
         */
        Handler handler = new Handler();

        private Bitmap applyFilterEffect(FilterInfo filterInfo, Bitmap src) {
            // Groups 110 and 109 go through the glitch renderer with the filter's level and a last
            // argument of 1; every other filter goes through the common renderer with a last
            // argument of 0.9f.
            if (filterInfo.getGroupId() == 110
                    || filterInfo.getGroupId() == 109) {
                return ImageFilterRenderer.renderGlitchFilter(getContext(),
                        src,
                        filterInfo.getGlitchProgram(filterInfo.getFilterLevel()),
                        1);
            } else {
                return ImageFilterRenderer.renderCommonFilter(getContext(),
                        src,
                        filterInfo.getCommonFilterInfo(),
                        0.9f);
            }
        }

        @Override
        public void onBindViewHolder(FilterItemViewHolder holder, int position) {
            FilterItem item = items.get(position);
            FilterInfo info = filterInfos.get(position);

            Bitmap iconBitmap = info.getIconImage();

            boolean isFromThumb = false;
            Bitmap bitmap = iconBitmap;
            // A thumbnail replaces the icon only when thumbBitmaps has an entry for this position,
            // which is only after setFilterThumbData has been called.
            if (position < thumbBitmaps.size()) {
                bitmap = thumbBitmaps.get(position);
                isFromThumb = true;
            }
            // Position 0 is always marked ready, so its source thumbnail is never sent through a
            // filter and is shown unchanged.
            if (position == 0) {
                item.setSelected(true);
            }
            // Each not-yet-ready thumbnail starts one render. For example, with ten filters and a
            // thumbnail set, the first bind of position 3 renders filter 3 on the source bitmap;
            // when it finishes, item 3 is marked and thumbBitmaps[3] holds the filtered result, so
            // later binds show it directly.
            if (isFromThumb && bitmap != null && !item.isSelected()) {
                Bitmap finalBitmap = bitmap;
                // Render the filtered thumbnail off the main thread
                new Thread(new Runnable() {
                    private int itemPosition;
                    {
                        // Copies the bind position into the runnable, so the render uses the
                        // filter at that index.
                        itemPosition = position;
                    }

                    private void setIconBitmap(FilterItemViewHolder holder, Bitmap bitmap) {
                        holder.filterView.getImageView().setImageBitmap(bitmap);
                    }

                    @Override
                    public void run() {
                        Bitmap filterBitmap = applyFilterEffect(filterInfos.get(itemPosition),
                                finalBitmap);
                        item.setSelected(true);
                        // If rendering returns null, the unfiltered source is stored instead, so
                        // the tile still gets an image and is not rendered again.
                        if (filterBitmap == null) {
                            filterBitmap = finalBitmap;
                        }
                        // Replaces the entry in place under a lock on thumbBitmaps; the size check
                        // skips the store if the list has since been cleared or shrunk.
                        if (itemPosition < thumbBitmaps.size()) {
                            synchronized (thumbBitmaps) {
                                thumbBitmaps.remove(itemPosition);
                                thumbBitmaps.add(itemPosition, filterBitmap);
                            }
                        }
                        Bitmap temp = filterBitmap;
                        // The image view is updated through the handler so the change happens on
                        // the handler's thread; the holder is the one captured at bind time.
                        handler.post(() -> setIconBitmap(holder, temp));
                    }
                }).start();
            }
            // A ready item shows its thumbnail (or its icon when no thumbnail exists); an item
            // still rendering shows the filter icon meanwhile.
            holder.bindItem(item, item.isSelected() ? bitmap : iconBitmap);

            if (selectedId == item.filterId) {
                holder.filterView.showSelected();
            } else {
                holder.filterView.hideSelected();
            }

            holder.setTitleColor(selectedColor);

            holder.filterView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stores the new choice and highlights this tile at once; the full rebind
                    // below then clears the old highlight.
                    selectedId = item.filterId;
                    if (view instanceof FilterItemView) {
                        ((FilterItemView) view).showSelected();
                    }

                    if (filterClickListener != null) {
                        filterClickListener.onFilterSelected(filterInfos.get(position), position);
                    }

                    // Scroll distance is one 50 dp tile plus 5 dp, run 100 ms later. With a 1080
                    // px strip, a tile at 700–850 px has its right edge past 540 and moves the
                    // strip right; a tile lying wholly in the left half always has left below 540,
                    // so the strip moves left.
                    int left = view.getLeft();
                    int right = view.getRight();
                    int width = recyclerView.getWidth();
                    int itemWidth = DeviceUtils2.dpToPx(getContext(), 50);
                    int padding = DeviceUtils2.dpToPx(getContext(), 5);

                    handler.postDelayed(() -> {
                        if (right > width / 2) {
                            recyclerView.smoothScrollBy(itemWidth + padding, 0);
                        } else if (left < width / 2) {
                            recyclerView.smoothScrollBy(-itemWidth - padding, 0);
                        }
                    }, 100);

                    notifyDataSetChanged();
                }
            });

        }

        @Override
        public FilterItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.filter_item_view, parent, false);
            return new FilterItemViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }
    }

    private FilterAdapter adapter;

    public CVFilterScrollView(@NonNull Context context) {
        super(context);
        initView();
    }

    public CVFilterScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CVFilterScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * loadFilterData runs before the adapter and recyclerView exist, so setFilterData skips its
     * notify and scroll; the lists are already filled when the adapter is attached.
     */
    private void initView() {
        View.inflate(getContext(), R.layout.view_filter_scroll, this);
        loadFilterData();

        adapter = new FilterAdapter();
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    private void loadFilterData() {
        ArrayList<FilterInfo> filters = FilterManager.getInstance().getFilters();
        setFilterData(filters);
    }

    /**
     * Only stored here, with no rebind; it shows on the next bind, for example the one
     * setFilterData triggers.
     */
    public void setSelectedColor(String selectedColor) {
        this.selectedColor = selectedColor;
        colors.add(selectedColor);
    }

    /**
     * Thumbnails are cleared too, so old images are never paired with new filters;
     * setFilterThumbData must be called again to get previews. The strip then returns to its first
     * tile.
     */
    public void setFilterData(ArrayList<FilterInfo> filters) {
        this.thumbBitmaps.clear();

        this.filterInfos.clear();
        this.items.clear();

        if (filters != null) {
            this.filterInfos.addAll(filters);

            int size = filters.size();
            for (int i = 0;i < size;i++) {
                FilterInfo info = filters.get(i);
                FilterItem item = new FilterItem(info.getFilterId(), info.getName(), info.getIcon(), false);
                this.items.add(item);
            }
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * The same bitmap reference is added once per filter, so it must be called after setFilterData
     * to match filterInfos' size. A null bitmap keeps the current thumbnails but still rebinds.
     */
    public void setFilterThumbData(Bitmap bitmap) {
        if (bitmap != null) {
            thumbBitmaps.clear();
            for (int i = 0;i < filterInfos.size();i++) {
                thumbBitmaps.add(bitmap);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setListener(FilterSelectListener listener) {
        this.filterClickListener = listener;
    }

    /**
     * Changes only the stored id without rebinding, so the highlight moves on the next bind.
     */
    public void setSelectInfoId(int filterId) {
        if (adapter != null) {
            adapter.selectedId = filterId;
        }
    }
}
