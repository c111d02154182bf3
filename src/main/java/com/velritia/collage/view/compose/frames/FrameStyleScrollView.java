/*
 * Shows a horizontal strip of template thumbnails that the host fills with setData and watches
 * through setItemClickedListener. The adapter keeps one selectedPosition, starting at 0, and each
 * bind gives a row's CollageTemplateView its template and selected flag. A tap stores the row's
 * position, tells the listener, rebinds every row, and 100 ms later scrolls the strip if the
 * tapped cell lies within 100 dp of either edge. clearSelection sets the position to -1 so no row
 * matches.
 */
package com.velritia.collage.view.compose.frames;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velritia.artfilter.R;
import com.velritia.collage.model.BaseResInfo;
import com.velritia.collage.util.DensityUtil;
import com.velritia.collage.util.ui.ThrottledClickListener;
import com.velritia.collage.view.compose.framebg.TPhotoCollageComposeInfo;
import com.velritia.photoselector.util.DeviceUtils2;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FrameStyleScrollView extends FrameLayout {
    private RecyclerView recyclerView;

    private ArrayList<TPhotoCollageComposeInfo> items;

    private ItemClickedListener listener;

    /**
     * Only the XML constructor exists, so the view is meant to be inflated from a layout. The
     * items list is created before the adapter so getItemCount has a list to read.
     */
    public FrameStyleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_collage_frame_scroll_view, this, true);

        initItems();

        recyclerView = findViewById(R.id.style_recycle_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        // Gives every item a 20 dp gap on its right and the first item an extra 14 dp on its left.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            int rightPadding = DeviceUtils2.dpToPx(getContext(), 20.0f);
            int firstItemLeftPadding = DeviceUtils2.dpToPx(getContext(), 14.0f);
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // A view with no adapter position returns -1 here and gets the non-first offsets.
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.set(firstItemLeftPadding, 0, rightPadding, 0);
                } else {
                    outRect.set(0, 0, rightPadding, 0);
                }
            }
        });

        adapter = new StyleAdapter();
        recyclerView.setAdapter(adapter);
    }

    private void initItems() {
        items = new ArrayList<>();
    }

    public void clearSelection() {
        adapter.selectedPosition = -1;
        adapter.notifyDataSetChanged();
    }

    /**
     * Copies into the view's own list, so later changes to the caller's list are not seen; null
     * simply empties the strip. selectedPosition is kept, so the same index stays highlighted in
     * the new data.
     */
    public void setData(List<TPhotoCollageComposeInfo> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        adapter.notifyDataSetChanged();
    }

    public void setItemClickedListener(ItemClickedListener listener) {
        this.listener = listener;
    }

    private StyleAdapter adapter;

    public interface ItemClickedListener {
        void onItemClicked(BaseResInfo item);
    }

    private class StyleAdapter extends RecyclerView.Adapter<TemplateViewHolder> {

        /**
         * Starts at 0, so the first item shows as selected before any tap.
         */
        private int selectedPosition = 0;

        @Override
        public void onBindViewHolder(FrameStyleScrollView.TemplateViewHolder holder, int position) {
            TPhotoCollageComposeInfo info = items.get(position);
            holder.templateView.setInfo(info);
            holder.templateView.setSelected(selectedPosition == position);

            // A new listener is set on each bind, holding this row's holder and template.
            holder.container.setOnClickListener(new ThrottledClickListener() {

                // Scrolls left by padding plus 2 when the cell's left edge is within padding of
                // the strip's start, and right likewise at the end. Example: padding 300 px, left
                // 100 gives 100 - 300 < 0, so smoothScrollBy(-302, 0). Both checks can fire if the
                // cell is wider than the strip less twice the padding.
                private void scrollIntoView(int left, int padding, int right, int recycleWidth) {
                    if (left - padding < 0) {
                        recyclerView.smoothScrollBy(-padding - 2, 0);
                    }
                    if (right + padding > recycleWidth) {
                        recyclerView.smoothScrollBy(padding + 2, 0);
                    }
                }

                @Override
                public void onThrottledClick(View v) {
                    // Reads the holder's current position rather than the bound one, since rows
                    // can shift after binding.
                    selectedPosition = holder.getAdapterPosition();
                    if (listener != null) {
                        listener.onItemClicked(info);
                    }

                    // Rebinding every row clears the highlight on the previously selected row.
                    notifyDataSetChanged();

                    //Scroll into view
                    if (v.getParent() != null && v.getParent() instanceof FrameLayout) {

                        // Edges of the cell's parent frame are read now, at tap time, and passed
                        // by value to the delayed scroll.
                        int left = ((FrameLayout) v.getParent()).getLeft();
                        int right = ((FrameLayout) v.getParent()).getRight();
                        int recycleWidth = recyclerView.getWidth();
                        int padding = DensityUtil.dp2px(100.0f);
                        // The Handler is created on the click's thread, so the scroll runs there
                        // 100 ms later.
                        new Handler().postDelayed(() -> scrollIntoView(left, padding, right, recycleWidth), 100);
                    }
                }
            });
        }

        @NotNull
        @Override
        public TemplateViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_frame_item, parent, false);
            return new TemplateViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // Returns 0 while items is null.
            if (items != null) {
                return items.size();
            } else {
                return 0;
            }
        }
    }

    private class TemplateViewHolder extends RecyclerView.ViewHolder {

        private CollageTemplateView templateView;

        private ImageView iconView;

        private LinearLayout container;

        /**
         * Looks up the row's container, template view and icon by id once, when the row is
         * inflated.
         */
        public TemplateViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.ly_container);
            templateView = itemView.findViewById(R.id.temp_view);
            iconView = itemView.findViewById(R.id.iv_icon);
        }
    }

}
