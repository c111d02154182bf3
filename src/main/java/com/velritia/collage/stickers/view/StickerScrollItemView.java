/*
 * Shows one sticker as a round icon inside a FrameLayout, and every constructor inflates the item
 * layout and finds the icon view. setStickerInfo stores the sticker and loads its icon with Glide.
 * For null it clears the image, so a reused item does not keep an old picture.
 */
package com.velritia.collage.stickers.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.Glide;
import com.velritia.artfilter.R;
import com.velritia.collage.stickers.info.StickerInfo;
import com.velritia.collage.view.CircleImageView;

public class StickerScrollItemView extends FrameLayout {

    private CircleImageView iconView;

    private StickerInfo stickerInfo;
    public StickerScrollItemView(@NonNull Context context) {
        super(context);
        initView();
    }

    public StickerScrollItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StickerScrollItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public StickerScrollItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * inflate attaches the layout to this view, so iconView is found among its children.
     */
    private void initView() {
        inflate(getContext(), R.layout.sticker_scroll_item_view, this);
        iconView = findViewById(R.id.iv_icon);


    }

    private void setStickerInfo(StickerInfo stickerInfo) {
        this.stickerInfo = stickerInfo;
        if(stickerInfo != null) {
            Glide.with(getContext()).load(stickerInfo.getIcon()).into(iconView);
        } else {
            iconView.setImageBitmap(null);
        }
    }




}
