/*
 * Shows brush patterns in a horizontal RecyclerView and reports taps to an optional listener.
 * setDataList copies the patterns into the list the adapter reads and refreshes it. A tap stores
 * the selected position, passes that pattern to the listener, schedules a scroll check 100 ms
 * later and rebinds every item so the selection flag moves. The selected position starts at 0 and
 * is not reset when new data arrives.
 */
package com.velritia.collage.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velritia.artfilter.R;
import com.velritia.collage.model.PatternInfo;
import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.DensityUtil;

import java.util.ArrayList;

/**
 * 画笔view
 */
public class BrushScrollView extends FrameLayout {

    private final String TAG = "BrushScrollView";
    private RecyclerView recyclerView;
    private ArrayList<PatternInfo> patterns;
    private BrushScrollView.OnBrushSelectedListener listener;
    private BrushAdapter adapter;

    public BrushScrollView(Context context) {
        super(context);
        initView();
    }

    public BrushScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BrushScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * The layout is inflated into this view itself, so recycler_view must be defined in
     * brush_resource_scroll_view.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.brush_resource_scroll_view, this, true);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        patterns = new ArrayList<>();

        adapter = new BrushAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * A null list is ignored and the current items stay. Otherwise the items are copied, so later
     * changes to the caller's list do not reach the adapter until this is called again.
     */
    public void setDataList(ArrayList<PatternInfo> resources) {
        if (resources == null)
            return;

        patterns.clear();
        patterns.addAll(resources);
        DebugLog2.verbose("setDataList count:" + resources.size());
        adapter.notifyDataSetChanged();
    }

    public void setListener(OnBrushSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 画笔选择回调接口
     */
    public interface OnBrushSelectedListener {
        void onBrushSelected(PatternInfo patternInfo);
    }

    private class BrushAdapter extends RecyclerView.Adapter<BrushScrollView.BrushViewHolder> {
        private int selectedIndex = 0;

        /**
         * Scrolls by viewBorderWidth plus 2 pixels toward whichever side the item comes within
         * viewBorderWidth of. For viewBorderWidth 120 and left 50, 50 - 120 < 0, so the list
         * scrolls by -122. If both tests hold, both scrolls are requested.
         */
        private void ensureVisible(int left, int viewBorderWidth, int right, int recyclerWidth) {
            if (left - viewBorderWidth < 0) {
                recyclerView.smoothScrollBy(-viewBorderWidth - 2, 0);
            }
            if (right + viewBorderWidth > recyclerWidth) {
                recyclerView.smoothScrollBy(viewBorderWidth + 2, 0);
            }
        }

        /**
         * The listener runs before the scroll check and the rebind.
         */
        private void onItemSelected(int position, View v) {
            selectedIndex = position;
            if (listener != null) {
                listener.onBrushSelected(patterns.get(position));
            }

            // The left and right of the tapped view's parent are captured now, and the delayed
            // check uses these values rather than positions after the delay.
            if (v.getParent() != null && v.getParent() instanceof FrameLayout) {
                int left = ((FrameLayout) v.getParent()).getLeft();
                int right = ((FrameLayout) v.getParent()).getRight();
                final int recyclerWidth = recyclerView.getWidth();
                final int viewBorderWidth = DensityUtil.dp2px(60.0F);

                // new Handler() binds to the calling thread's looper, here the thread that
                // delivered the click.
                new Handler().postDelayed(() -> ensureVisible(left, viewBorderWidth, right, recyclerWidth), 100);
            }
            // Rebinds every item so the old flag hides and the new one shows.
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(BrushScrollView.BrushViewHolder holder, int position) {
            PatternInfo info = patterns.get(position);
            holder.image.setImageBitmap(info.getIconBitmap());
            holder.selectedFlag.setVisibility(selectedIndex == position ? View.VISIBLE : View.INVISIBLE);

            // The click lambda captures the position at bind time; each selection rebinds all
            // items, which refreshes these captures.
            holder.image.setOnClickListener(v -> onItemSelected(position, v));
        }

        @Override
        public int getItemCount() {
            if (patterns != null) {
                return patterns.size();
            }

            return 0;
        }

        @Override
        public BrushScrollView.BrushViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(getContext()).inflate(R.layout.view_item_brush_res, parent, false);
            return new BrushScrollView.BrushViewHolder(item);
        }
    }

    private class BrushViewHolder extends RecyclerView.ViewHolder {
        ImageView selectedFlag;
        StatusImageView image;

        public BrushViewHolder(View itemView) {
            super(itemView);
            image = (StatusImageView) itemView.findViewById(R.id.iv_main_view);
            image.setCornerRadius(6);
            selectedFlag = (ImageView) itemView.findViewById(R.id.flag_selected);
        }
    }
}
