/*
 * Holds the views of one poster list item, looked up once by id when the holder is created, so
 * binding code can reuse them through getters. It also lets the adapter toggle a new badge and a
 * status icon.
 */
package com.velritia.collage.ui.poster.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.velritia.artfilter.R;

public class PosterViewHolder extends RecyclerView.ViewHolder {
    private ImageView imageView;
    private ImageView onlineIcon;
    private CardView cardView;
    private FrameLayout container;
    private ImageView newFlag;
    private TextView nameView;

    public PosterViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.iv_image);
        onlineIcon = itemView.findViewById(R.id.view_online);
        cardView = itemView.findViewById(R.id.poster_card_view);
        container = itemView.findViewById(R.id.ly_container);
        newFlag = itemView.findViewById(R.id.iv_new_flag);
        nameView = itemView.findViewById(R.id.tv_res_name);
    }

    public CardView getCardView() {
        return cardView;
    }

    public FrameLayout getContainer() {
        return container;
    }

    public ImageView getImageView() {
        return imageView;
    }

    /**
     * Typed as View even though the field is an ImageView.
     */
    public View getOnlineIcon() {
        return onlineIcon;
    }

    public TextView getNameView() {
        return nameView;
    }

    /**
     * INVISIBLE rather than GONE keeps the badge's space, so the item layout does not shift.
     */
    public void setNewFlagVisible(boolean isVisible) {
        if (isVisible) {
            newFlag.setVisibility(View.VISIBLE);
        } else {
            newFlag.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only the lock and rate icons are shown; any other resource id clears the icon by setting
     * resource 0.
     */
    public void setOnlineIcon(int resId) {
        if (resId == R.mipmap.gr_lock || resId == R.mipmap.gr_rate) {
            onlineIcon.setImageResource(resId);
        } else {
            onlineIcon.setImageResource(0);
        }
    }
}
