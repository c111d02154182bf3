/*
 * Shows a horizontal strip of background patterns in which at most one item is highlighted. The
 * inner PatternAdapter reads the outer patterns list directly, so setData swaps the list and then
 * rebinds every row. The selection is a single index kept in the adapter. setSelectedId,
 * setSelectedIndex, clearSelection and taps each write that index and refresh the rows so each
 * holder redraws its selected state. A tap also reports the tapped PatternInfo to the
 * ItemClickListener and, after a short delay, scrolls the list so the tapped item is not cut off
 * at an edge.
 */
package com.velritia.collage.view.compose.framebg;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velritia.artfilter.R;
import com.velritia.collage.model.PatternInfo;
import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.DensityUtil;
import com.velritia.collage.util.ui.ThrottledClickListener;
import com.velritia.collage.view.StatusImageView;

import java.util.ArrayList;
import java.util.List;

public class CollageBGScrollView extends FrameLayout {

    /**
     * The adapter reads this list by position. setData replaces the reference, and getItemCount
     * treats null as an empty list.
     */
    List<PatternInfo> patterns = new ArrayList<>();

    private RecyclerView recyclerView;

    public CollageBGScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private PatternAdapter adapter;

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_bg_scroll_view, this, true);
        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        // The first item gets 3dp on its left plus 5dp on its right, and every later item gets
        // only 5dp on its right. So the strip starts 3dp in and items sit 5dp apart.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            int leftSpacing = DensityUtil.dp2px(3.0F);
            int rightSpacing = DensityUtil.dp2px(5.0F);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.set(leftSpacing, 0, rightSpacing, 0); // 第一个元素添加左间距
                } else {
                    outRect.set(0, 0, rightSpacing, 0); // 其他元素只添加右间距
                }
            }
        });
        adapter = new PatternAdapter();
        recyclerView.setAdapter(adapter);

    }

    /**
     * -1 means no item is selected. A full rebind is needed so the row that was highlighted clears
     * its selected state.
     */
    public void clearSelection(){
        adapter.selectedIndex = -1;
        adapter.notifyDataSetChanged();
    }

    public void setData(List<PatternInfo> patterns) {
        this.patterns = patterns;
        adapter.notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener listener) {
        adapter.setListener(listener);
    }

    /**
     * Only the first pattern whose resId equals id is selected, and the adapter is notified only
     * when such a match is found.
     */
    public void setSelectedId(int id) {
        adapter.selectedIndex = -1;
        if (patterns == null) return;
        for (int i = 0; i < patterns.size(); i++) {
            if (patterns.get(i).resId == id) {
                adapter.selectedIndex = i;
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * There is no range check here. An index outside the list matches no bound position, so no row
     * shows as selected.
     */
    public void setSelectedIndex(int index) {
        adapter.selectedIndex = index;
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置View 高度,需要指定固定的高度值, MATCH_PARENT, WRAP_CONTENT 不对
     */
    public void setViewHeight(int height) {
        // Requires the view to already have layout params, that is, to be inflated into or added
        // to a parent.
        getLayoutParams().height = height;
        requestLayout();
    }

    public interface ItemClickListener {
        void onItemClick(PatternInfo fragmentInfo);
    }

    public class PatternAdapter extends RecyclerView.Adapter<BgViewHolder> {
        ItemClickListener listener;
        /**
         * Adapter position of the highlighted item, or -1 for none.
         */
        int selectedIndex = -1;

        @NonNull
        @Override
        public BgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_holder_collage_bg, parent, false);
            BgViewHolder viewHolder = new BgViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull BgViewHolder holder, int position) {
            PatternInfo patternInfo = patterns.get(position);
            if (patternInfo.isGradient()) {
                // Gradient patterns show the drawable at index 0 of their gradient info, and the
                // others show their icon bitmap.
                holder.image.setImageDrawable(patternInfo.getGradientInfo().getDrawable(0));
            } else {
                holder.image.setImageBitmap(patternInfo.getIconBitmap());
            }
            // Holders are recycled, so the selected state must be set on every bind or a reused
            // row could keep a stale highlight.
            holder.image.setSelected(selectedIndex == position);
            DebugLog2.verbose("onBindViewHolder select = " + selectedIndex);
            holder.image.setOnClickListener(new ThrottledClickListener() {
                /**
                 * 当前选中的 view 超出了屏幕，滚动到可见区域
                 */
                private void scrollIntoView(int left, int offset, int right, int recyclerViewWidth) {
                    if (left - offset < 0) {
                        recyclerView.smoothScrollBy(-offset - 2, 0);
                    }
                    if (right + offset > recyclerViewWidth) {
                        recyclerView.smoothScrollBy(offset + 2, 0);
                    }
                }

                @Override
                public void onThrottledClick(View v) {
                    // Uses the holder's current adapter position rather than the position captured
                    // at bind time, since rows can move after binding.
                    selectedIndex = holder.getAdapterPosition();
                    if (listener != null) {
                        listener.onItemClick(patterns.get(holder.getAdapterPosition()));
                    }
                    // 延迟 100ms 后按 item 位置滚动到可见区域
                    if (v.getParent() != null && v.getParent() instanceof FrameLayout) {
                        // The item container's bounds and the list width are read now, so the
                        // delayed scroll works from the positions at tap time.
                        final int left = ((FrameLayout)v.getParent()).getLeft();
                        final int right = ((FrameLayout)v.getParent()).getRight();
                        int recyclerViewWidth = recyclerView.getWidth();
                        // 取两张图的距离
                        int offset = DensityUtil.dp2px(58.0F);
                        // The no-argument Handler binds to the looper of the current thread, which
                        // is the UI thread during a click.
                        new Handler().postDelayed(() -> {
                            scrollIntoView(left, offset, right,  recyclerViewWidth);
                        }, 100);

                    }
                    // A full rebind redraws both the old and the new selected rows.
                    notifyDataSetChanged();

                }
            });
        }

        public void setListener(ItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            if (CollageBGScrollView.this.patterns == null) return 0;
            return CollageBGScrollView.this.patterns.size();
        }
    }

    public class BgViewHolder extends RecyclerView.ViewHolder {

        private StatusImageView image;


        public BgViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.collage_bg_view);
            // Rounds every thumbnail with a corner radius of 6.
            image.setCornerRadius(6);
        }

    }
}
