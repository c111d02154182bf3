package com.velritia.collage.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velritia.artfilter.R;

/**
 * The type Tab item view.
 */
public class TabItemView extends FrameLayout {
    /**
     * Holds a drawable resource id, not a drawable.
     */
    private int selBackground = R.drawable.bg_round_blue;
    private FrameLayout tabButton;
    private TextView titleView;
    /**
     * These hold color resource ids, which setSelected resolves through the resources.
     */
    private int       normalTextColor = R.color.little_white;
    private int      selTextColor    = R.color.ui_font_color_white;
    /**
     * Only stored here; the title keeps its layout size until setTextSize is called.
     */
    private int      textSize        = 17;

    /**
     * Instantiates a new Tab item view.
     *
     * @param context the context
     */
    public TabItemView(@NonNull Context context) {
        super(context);
        this.inflateViews();
    }

    private void inflateViews() {
        // Attaches the layout to this view, so btn_tab and tv_tab_title are found among its own
        // children.
        LayoutInflater.from(this.getContext()).inflate(R.layout.view_item_tab, this, true);
        this.tabButton = (FrameLayout) this.findViewById(R.id.btn_tab);
        this.titleView = (TextView) this.findViewById(R.id.tv_tab_title);
    }

    /**
     * Gets title view.
     *
     * @return the title view
     */
    public TextView getTitleView() {
        return this.titleView;
    }

    /**
     * Sets select background.
     *
     * @param background the background
     */
    public void setSelBackground(int background) {
        // Takes effect the next time setSelected is called.
        this.selBackground = background;
    }

    /**
     * Sets select text color.
     *
     * @param color the color
     */
    public void setSelTextColor(int color) {
        this.selTextColor = color;
    }

    /**
     * Sets selected.
     *
     * @param issSeleced the iss seleced
     */
    @Override
    public void setSelected(boolean issSeleced) {
        super.setSelected(issSeleced);
        // Selected shows selBackground on the tab button; unselected removes the background
        // entirely.
        if (issSeleced) {
            this.titleView.setTextColor(this.getContext().getResources().getColor(this.selTextColor));
            this.tabButton.setBackgroundResource(this.selBackground);
        } else {
            this.titleView.setTextColor(this.getContext().getResources().getColor(this.normalTextColor));
            this.tabButton.setBackground((Drawable)null);
        }
    }

    /**
     * Sets text color.
     *
     * @param color the color
     */
    public void setTextColor(int color) {
        // Takes a color resource id, like the other color fields, and applies on the next
        // setSelected.
        this.normalTextColor = color;
    }

    /**
     * Sets text size.
     *
     * @param textSize the text size
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        this.getTitleView().setTextSize(2, textSize);
    }

    /**
     * Instantiates a new Tab item view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public TabItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.inflateViews();
    }

    /**
     * Instantiates a new Tab item view.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     */
    public TabItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.inflateViews();
    }
}
