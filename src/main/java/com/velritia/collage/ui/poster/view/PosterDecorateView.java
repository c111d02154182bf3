/*
 * A TextStickerComposeView that inflates the decorate_view layout into itself, keeps the image and
 * text views from that layout, and holds the TDecorateLayoutInfo passed at construction so callers
 * can read it back.
 */
package com.velritia.collage.ui.poster.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velritia.artfilter.R;
import com.velritia.collage.ui.custom.text.TextStickerComposeView;
import com.velritia.collage.ui.poster.model.TDecorateLayoutInfo;

/**
 * 可以跟随手势移动的贴图元素
 */
public class PosterDecorateView extends TextStickerComposeView {
    // 贴图的JAVA描述
    private TDecorateLayoutInfo decorateInfo;

    private ImageView contentImageView;
    private TextView contentTextView;

    private void afterInit()
    {
	}

    private  void inflateViews(Context context)
    {
        // Passing this as the root attaches the layout, and both child views are looked up from
        // the returned view.
        View h = View.inflate(context, R.layout.decorate_view, this);
        contentImageView = h.findViewById(R.id.contentImageView);
        contentTextView = h.findViewById(R.id.contentTextView);
    }
    public PosterDecorateView(Context context, TDecorateLayoutInfo info) {
        super(context);
        inflateViews(context);
        decorateInfo = info;
        afterInit();
    }

    public TDecorateLayoutInfo getDecorateInfo() {
        return decorateInfo;
    }

    /**
     * This constructor never sets decorateInfo, so getDecorateInfo returns null for views created
     * this way.
     */
    public PosterDecorateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateViews(context);

    }
}
