/*
 * Hosts three tool panels for the collage screen (a styles panel, a corner panel and a background
 * panel) and shows one at a time with a matching title. setMode switches between them: it pushes
 * the cached edge and radius into the corner panel, or resets the background panel's scroll. The
 * panels report changes straight to the ComposePhotoesActivity given as context. The close button
 * goes through HandleListener, except in ratio mode, where it only closes the ratio panel.
 * setDataByCount refreshes the styles panel for a photo count and caches the default gap and
 * radius of that panel's last layout.
 */
package com.velritia.collage.ui.compose;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velritia.artfilter.R;
import com.velritia.collage.model.PatternInfo;
import com.velritia.collage.service.material.BackgroundGridsManager;
import com.velritia.collage.view.compose.ComposeModuleBgView;
import com.velritia.collage.view.compose.ComposeModuleCornerView;
import com.velritia.collage.view.compose.ComposeModuleFramesView;
import com.velritia.collage.view.compose.color.ColorPalette;
import com.velritia.collage.view.compose.framebg.TPhotoCollageComposeInfo;

public class CollageHandleView  extends FrameLayout implements View.OnClickListener {

    private ComposeModuleFramesView framesView;
    private ComposeModuleCornerView cornorView;
    private ComposeModuleBgView bgView;

    private TextView titleView;
    private FrameLayout btn_close;
    private Context context;
    int photoesCount;
    /**
     * These values are pushed into the corner panel by applyCornerStyle, and set by
     * setDataByCount, setEdge and setRadius.
     */
    float edge;
    float radius;
    private HandleListener handleListener;
    /**
     * The current panel: 0 styles, 1 corners, 2 backgrounds, 3 ratio. onClick reads it to decide
     * what close does.
     */
    private int mode;

    public CollageHandleView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * The context must be a ComposePhotoesActivity, because it is cast here to register the
     * listeners of all three panels.
     */
    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_collage_handle, this, true);
        titleView = findViewById(R.id.tv_tool_bar_title);
        btn_close = findViewById(R.id.btn_handle_close);
        btn_close.setOnClickListener(this);
        //设置边框
        this.framesView = findViewById(R.id.view_styles);
        this.framesView.setOnModuleClickListener((ComposePhotoesActivity) context);
        this.cornorView = findViewById(R.id.view_effects);
        this.cornorView.setOnCornorChangeListener((ComposePhotoesActivity) context);
        this.bgView = findViewById(R.id.view_background);
        this.bgView.setOnBgChangeListener((ComposePhotoesActivity) context);
        this.bgView.setActivity((ComposePhotoesActivity) context);
    }

    public CollageHandleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public void setMode(int m) {
        this.mode = m;
        // Each of the first three branches shows one panel and hides the others; mode 3 only
        // changes the title and leaves panel visibility as it was.
        if (m == 0) {//边框
            this.titleView.setText(getContext().getString(R.string.collage_styles));
            this.cornorView.setVisibility(View.INVISIBLE);
            this.bgView.setVisibility(View.INVISIBLE);
            this.framesView.setVisibility(View.VISIBLE);
        } else if (m == 1) {//圆角
            //确保当前布局是最新的画布数据
            applyCornerStyle();
            this.titleView.setText(getContext().getString(R.string.collage_edge));
            this.framesView.setVisibility(View.INVISIBLE);
            this.cornorView.setVisibility(View.VISIBLE);
            this.bgView.setVisibility(View.INVISIBLE);
        } else if (m == 2) {//背景
            this.titleView.setText(getContext().getString(R.string.backgrounds));
            this.cornorView.setVisibility(View.INVISIBLE);
            this.framesView.setVisibility(View.INVISIBLE);
            this.bgView.setVisibility(View.VISIBLE);
            //要确保加载了当前背景内容
            refreshBackground();
        } else if (m == 3) {//画布比例
            this.titleView.setText(getContext().getString(R.string.action_ratio));
        }
    }

    public void refreshBackground() {
        if (this.bgView == null) return;
        this.bgView.resetGroupScroll();
    }

    public void applyCornerStyle() {
        this.cornorView.setRadius(radius);
        this.cornorView.setEdge(edge);
    }

    public boolean getClose() {
        return this.framesView.getClose();
    }

    @Override
    public void onClick(View view) {
        if (view == this.btn_close) {
            // In ratio mode, close steps back to styles mode instead of notifying the listener; in
            // any other mode the listener decides what happens.
            if (this.mode == 3) {//比例
                this.framesView.dismissRatioPanel();
                this.mode = 0;
                this.titleView.setText(getContext().getString(R.string.collage_styles));
            } else {
                if (handleListener != null) {
                    handleListener.onCloseClicked();
                }
            }
        }
    }

    /**
     * Only true has an effect; false leaves the ratio panel as it is.
     */
    public void setClose(boolean b) {
        if (b) {
            this.framesView.dismissRatioPanel();
        }
    }

    public void setDataByCount(int count) {
        this.photoesCount = count;
        //切换布局
        this.framesView.setPhotosCount(count);
        // Edge and radius are reset to the new layout's defaults, replacing any values set through
        // setEdge and setRadius.
        TPhotoCollageComposeInfo info = this.framesView.getLastComposeInfo();
        this.edge = info.getDefaultGap();
        this.radius = info.getRoundRadius();
        //如果当前是圆角视图。立刻应用新的布局
        if (this.cornorView != null && (this.cornorView.getVisibility() == View.VISIBLE)) {
            applyCornerStyle();
        }
    }

    public void setEdge(float e) {
        this.edge = e;
    }

    public void setHandleViewListener(HandleListener listener) {
        this.handleListener = listener;
    }

    public void setInitBgSelect(PatternInfo pi) {
        //查看是否是纯色
        if (pi.getBgColor() < 0) {//--如果是不透明的颜色
            // An ARGB int is negative when its alpha is 0x80 or more, so opaque white 0xFFFFFFFF
            // is -1. Such colors are matched against the palette, and an id of -1 means the color
            // is not in the palette and nothing is selected. Other values are treated as a pattern
            // and looked up by name.
            int color = pi.getBgColor();
            //找id
            int id = ColorPalette.getInstance().getIdByColor(color);
            if (id != -1) {
                this.bgView.setColorSelected(color, id);
            }
        } else {
            String name = pi.getName();
            PatternInfo lpi = BackgroundGridsManager.getInstance().findPatternByName(name);
            if (lpi != null) {
                this.bgView.setGroupInfoSelected(lpi);
            }
        }

    }

    public void setRadius(float e) {
        this.radius = e;
    }

    public interface HandleListener {
        void onStylesSelected();
        void onCloseClicked();
        void onRadiusChanged();
        void onEdgeChanged();
    }

}
