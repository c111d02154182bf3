/*
 * A horizontal strip of colour swatches backed by a RecyclerView, with an optional leading none
 * entry. XML attributes are read first. initView then inflates the layout, copies the shared
 * palette and sets up the adapter, which sizes and shapes each ColorCircleItemView from the stored
 * item size and layout mode. A tap stores the tapped position as the selection, rebinds every row
 * to move the selected flag, and reports the colour and index to the listener.
 */
package com.velritia.collage.view.compose.color;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.DensityUtil;
import com.velritia.collagemaker.R;

import java.util.ArrayList;

public class ColorScrollView extends FrameLayout {
    /**
     * Corner radius used in square mode.
     */
    private int squareRadius = DensityUtil.dp2px(6);
    private int itemWidth;
    private int itemHeight;
    /**
     * Replaced in initView with 7 dp in circle mode and 3 dp otherwise.
     */
    private int  itemMargin = DensityUtil.dp2px(3);

    private RecyclerView recyclerView;
    private ColorAdapter adapter;
    private ArrayList<ColorItem> colorList;

    // 0: circle, 1: square
    private int layoutMode;
    private boolean useCircle;

    private boolean hasNoneOption;
    /**
     * Position in colorList, not a palette id. With the none option, 0 is the none entry.
     */
    private int selectedIndex = 0;
    public interface OnColorSelectedListener {
        void onColorSelected(int color, int index);
    }

    private OnColorSelectedListener listener;

    private OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the adapter position set in onBindViewHolder, so it indexes colorList
            // directly. The none entry reports colour 0.
            int index = (int) v.getTag();
            selectedIndex = index;
            adapter.notifyDataSetChanged();
            if (listener != null) {
                listener.onColorSelected(colorList.get(index).getColor(), index);
            }
        }
    };

    private class ColorViewHolder extends RecyclerView.ViewHolder {
        private ColorCircleItemView circleView;
        private ImageView flagView;

        public ColorViewHolder(@NonNull View itemView) {
            super(itemView);
            circleView = itemView.findViewById(com.velritia.artfilter.R.id.item_color);
            flagView = itemView.findViewById(com.velritia.artfilter.R.id.flag_selected);
        }
    }

    private class ColorAdapter extends RecyclerView.Adapter<ColorViewHolder> {
        @NonNull
        @Override
        public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    com.velritia.artfilter.R.layout.view_holder_color_item, parent, false);
            return new ColorViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ColorViewHolder holder, int position) {
            // Only the selected row shows its flag. The others stay INVISIBLE, so every row keeps
            // the same size.
            holder.flagView.setVisibility(position == selectedIndex ? View.VISIBLE : View.INVISIBLE);

            ColorItem item = colorList.get(position);
            // Example: with itemWidth 38 and layoutMode 0, the radius is 19. The circle view draws
            // circles from its own size, though, and uses this value only for rectangles.
            int radius = layoutMode == 1 ? squareRadius : itemWidth / 2;

            if (hasNoneOption && position == 0) {
                holder.circleView.setImageResource(com.velritia.artfilter.R.mipmap.gr_color_none);
            } else {
                // Clearing the image on the other rows stops a recycled view from keeping the none
                // icon.
                holder.circleView.setImageBitmap(null);
            }

            holder.circleView.setRadius(radius);
            holder.circleView.setCircle(layoutMode == 0 ? true : false);
            holder.circleView.setFillColor(item.getColor());

            // The cast needs the swatch's parent in the item layout to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.circleView.getLayoutParams();
            params.width = itemWidth;
            params.height = itemHeight;
            params.leftMargin = itemMargin;
            params.rightMargin = itemMargin;

            holder.circleView.requestLayout();

            // Setting the tag and listener on each bind keeps the position current when views are
            // recycled.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(itemClickListener);
        }

        @Override
        public int getItemCount() {
            return colorList.size();
        }
    }

    /**
     * Built without attributes, the item width and height stay 0, hasNoneOption is false and
     * layoutMode is 0, so swatches are circles.
     */
    public ColorScrollView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ColorScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before initView, because initView uses hasNoneOption and
        // layoutMode.
        readAttributes(context, attrs);
        initView(context);
    }

    public ColorScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initView(context);
    }

    private void readAttributes(Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Y);
        // Both sizes default to 38 pixels when the attribute is absent.
        itemWidth = typedArray.getDimensionPixelSize(2, 38);
        itemHeight = typedArray.getDimensionPixelSize(1, 38);
        hasNoneOption = typedArray.getBoolean(4, false);
        useCircle = typedArray.getBoolean(0, false);
        // Defaults to square mode.
        layoutMode = typedArray.getInteger(3, 1);

        typedArray.recycle();
    }

    private void setupRecyclerView() {
        DebugLog2.verbose("ColorScrollView itemWidht = " + itemWidth);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ColorAdapter();
        recyclerView.setAdapter(adapter);
    }

    private void initView(Context context) {
        View.inflate(context, com.velritia.artfilter.R.layout.view_color_selector, this);
        recyclerView = findViewById(com.velritia.artfilter.R.id.recycle_view);

        colorList = new ArrayList<>();
        // A copy, so inserting the none entry does not change the shared palette.
        colorList.addAll(ColorPalette.getInstance().colors);

        if (hasNoneOption) {
            // Ensure that the first item in the color list is "NONE"
            if (!ColorPalette.isNone(colorList.get(0))) {
                colorList.add(0, ColorPalette.getInstance().createNoneItem());
            }
        }

        itemMargin = DensityUtil.dp2px(layoutMode == 0 ? 7 : 3);
        setupRecyclerView();
    }

    public void clearSelection() {
        // Resets to the first row: the none entry if present, else the first palette colour. The
        // listener is not called.
        selectedIndex = 0;
        adapter.notifyDataSetChanged();
    }

    /**
     * The first matching row wins, and with no match the previous selection stays. The listener is
     * not called.
     */
    public void setColorSelected(int color) {
        for (int i = 0; i < colorList.size(); i++) {
            if (color == colorList.get(i).getColor()) {
                selectedIndex = i;
                break;
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Changes only the width; rebinding every row applies it to each swatch.
     */
    public void setItemWidth(int width) {
        itemWidth = width;
        adapter.notifyDataSetChanged();
    }

    public void setListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }
}
