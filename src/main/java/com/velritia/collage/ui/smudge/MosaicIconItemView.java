/*
 * Builds one icon cell: it inflates a layout holding an ImageView and keeps that image's selected
 * state in step with the cell's own.
 */
package com.velritia.collage.ui.smudge;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.velritia.artfilter.R;

public class MosaicIconItemView extends FrameLayout {
    public MosaicIconItemView(Context context) {
        super(context);
        initView();
    }

    private ImageView imageView;

    public MosaicIconItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this FrameLayout makes the inflated layout its child, which lets
        // findViewById below reach the image.
        inflater.inflate(R.layout.view_mosaic_item, this, true);

        imageView = findViewById(R.id.imageview);
    }

    public void setImage(Bitmap bitmap){
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Sets the inner image's selected state along with the cell's.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        imageView.setSelected(selected);
    }
}
