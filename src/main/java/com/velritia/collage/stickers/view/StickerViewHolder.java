/*
 * Binds one sticker to a row image: an online sticker's preview is loaded from its URL with Glide,
 * and any other sticker shows its icon bitmap directly; the click listener goes on the image view.
 */
package com.velritia.collage.stickers.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.velritia.artfilter.R;
import com.velritia.collage.App;
import com.velritia.collage.model.EResType;
import com.velritia.collage.stickers.info.StickerInfo;

public class StickerViewHolder extends RecyclerView.ViewHolder {

    private ImageView imageView;
    private View onlineBadge;
    private StickerInfo sticker;

    public StickerViewHolder(@NonNull View itemView) {
        super(itemView);

        imageView = itemView.findViewById(R.id.iv_image);
        onlineBadge = itemView.findViewById(R.id.view_online);
    }

    public void setItemClickListener(View.OnClickListener listener) {
        imageView.setOnClickListener(listener);
    }

    public void bind(StickerInfo info) {
        sticker = info;
        // A null sticker clears the image so a recycled row shows nothing.
        if (info == null) {
            imageView.setImageBitmap(null);
            return;
        }

        EResType resType = info.getResType();
        if (resType == EResType.ONLINE) {

            // The old bitmap is cleared before the request so a recycled row does not flash the
            // previous sticker while the preview loads.
            imageView.setImageBitmap(null);
            // With cross-fade enabled the placeholder fades out as the loaded image fades in,
            // instead of the image drawing over it.
            DrawableCrossFadeFactory anim = new DrawableCrossFadeFactory.Builder()
                    .setCrossFadeEnabled(true)
                    .build();
            App application = App.getInstance();
            Context appContext = application.getApplicationContext();
            // Loading with the application context ties the request to the app's lifecycle rather
            // than to an activity's.
            Glide.with(appContext)
                    .load(info.previewUrl)
                    .transition(DrawableTransitionOptions.withCrossFade(anim))
                    .apply(RequestOptions.placeholderOf(R.mipmap.gr_sticker_holder))
                    .into(imageView);
        } else {
            imageView.setImageBitmap(info.getIconBitmap());
        }
    }
}
