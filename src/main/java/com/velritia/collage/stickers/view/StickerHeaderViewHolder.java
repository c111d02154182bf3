/*
 * Holds a sticker category header row: a title inside a container whose text color, background and
 * lock icon switch between a locked and an unlocked look.
 */
package com.velritia.collage.stickers.view;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velritia.artfilter.R;
import com.velritia.collage.util.DensityUtil;

public class StickerHeaderViewHolder extends RecyclerView.ViewHolder {

    private TextView titleView;
    private FrameLayout titleContainer;

    public StickerHeaderViewHolder(@NonNull View itemView) {
        super(itemView);

        titleView = itemView.findViewById(R.id.tv_title);
        titleContainer = itemView.findViewById(R.id.tv_bg_container);
    }

    public void setVipLocked(boolean lock) {
        Drawable drawable = titleContainer.getContext().getResources().getDrawable(R.mipmap.gr_ad_video_lock);
        // setCompoundDrawables draws nothing without bounds, so the icon is sized here to a 16 dp
        // square.
        drawable.setBounds(0, 0, DensityUtil.dp2px(16.0F), DensityUtil.dp2px(16.0F));
        // Locked headers get the icon before the title with white text; unlocked headers clear the
        // icon and use the blue text color.
        titleView.setCompoundDrawables(lock ? drawable : null, null, null, null);
        titleView.setTextColor(
                titleView.getContext().getResources()
                        .getColor(lock ? R.color.white : R.color.main_blue));

        // Both branches set the background because a recycled header keeps whatever the previous
        // category left on it.
        if (lock) {
            titleContainer.setBackgroundResource(R.drawable.bg_corner_red);
        } else {
            titleContainer.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
