/*
 * Builds one category tab from three stacked children: the icon filling the view, a one-line title
 * at the bottom centre and a lock badge at the top end corner. Later children are added later, so
 * the title and badge draw over the icon. The title colour follows the selected state, and every
 * path that changes the state or either colour calls refreshTitleColor, so those setters can be
 * called in any order.
 */
package com.velritia.collage.stickers.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * One tab of the sticker category strip: the category's icon, its title under it (in the normal
 * or the selected colour) and a lock badge in the corner while the category is locked.
 */
public class StickerCategoryItemView extends FrameLayout {
    private final ImageView imageView;
    private final TextView titleView;
    private final ImageView lockView;
    private int normalColor;
    private int selectedColor;

    public StickerCategoryItemView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are given in dp and turned into pixels by the density; at density 3 the icon
        // padding is 18 px and the badge is 42 px square.
        int padding = Math.round(6 * density);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setPadding(padding, padding, padding, padding);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setTextSize(9);
        titleView.setSingleLine();
        // The title takes no space until setTitle gets non-empty text.
        titleView.setVisibility(View.GONE);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        lockView = new ImageView(context);
        lockView.setVisibility(View.GONE);
        int badge = Math.round(14 * density);
        addView(lockView, new LayoutParams(badge, badge, Gravity.TOP | Gravity.END));
    }

    /**
     * Both colours start at 0, which is fully transparent, so a visible title needs both colours
     * set.
     */
    public void setNormalColor(int color) {
        normalColor = color;
        refreshTitleColor();
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        refreshTitleColor();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // A translucent white wash marks the selected tab; 0 removes it, replacing any background
        // set on the view earlier.
        setBackgroundColor(selected ? 0x33FFFFFF : 0);
        refreshTitleColor();
    }

    private void refreshTitleColor() {
        // Reads the state stored by View.setSelected, which is why setSelected calls super before
        // this.
        titleView.setTextColor(isSelected() ? selectedColor : normalColor);
    }

    public void setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }

    /** Loads the icon from a url or path with Glide. */
    public void setImage(String url) {
        // Glide loads asynchronously, so the icon appears after this returns.
        Glide.with(this).load(url).into(imageView);
    }

    public void setImageBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    /** Shows iconRes as the lock badge while locked. */
    public void setLockState(boolean locked, int iconRes) {
        // With iconRes 0 the badge keeps whatever image it last had; unlocking only hides the
        // badge and does not clear its image.
        if (locked && iconRes != 0) {
            lockView.setImageResource(iconRes);
        }
        lockView.setVisibility(locked ? View.VISIBLE : View.GONE);
    }
}
