/*
 * Shows one mask slot of a poster as three stacked children. At the bottom is a full-size
 * background image view. Above it, a MaskImageView placed at the scaled inner frame holds the
 * user's photo. A full-size foreground image view sits on top. Flips and quarter turns are applied
 * to the photo bitmap and also collected in a matrix, which updateBitmap applies to each newly set
 * photo. drawLayers repaints the same three layers onto an outside canvas, clipping each one to
 * its scaled frame. A tap on the mask view notifies the listener and selects this view.
 */
package com.velritia.collage.ui.poster.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.velritia.collage.ui.poster.model.TPhotoComposeInfo;
import com.velritia.collage.ui.poster.model.TPhotoMaskInfo;
import com.velritia.collage.view.ImagesMovingView;
import com.velritia.collage.view.imagezoom.ImageViewTouch;

public class PosterMaskView extends FrameLayout implements ImageViewTouch.OnSingleTapListener {
    private static final String TAG = "PosterMaskView";
    private ImageView backgroundView;
    private ImageView foregroundView;
    private MaskImageView maskView;

    private TPhotoMaskInfo maskInfo;
    private Bitmap image;
    /**
     * Accumulates every flip and rotation done so far; updateBitmap applies it.
     */
    private Matrix matrix = new Matrix();
    private PosterTapListener tapListener;

    public PosterMaskView(@NonNull Context context, TPhotoMaskInfo info) {
        super(context);
        maskInfo = info;
        initViews(context);
    }

    /**
     * Children are added as background, mask, then foreground, which sets their drawing order, so
     * the foreground covers the photo.
     */
    private void initViews(Context context) {
        this.backgroundView = new ImageView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.START | Gravity.TOP;
        addView(backgroundView, lp);

        // A transparent color is not applied, which leaves the view's default background.
        if (this.maskInfo.backgroundColor != Color.TRANSPARENT) {
            this.backgroundView.setBackgroundColor(this.maskInfo.backgroundColor);
        }

        if (!TextUtils.isEmpty(this.maskInfo.backgroundImagePath)) {
            Bitmap bg = this.maskInfo.getBitmapByPath(this.maskInfo.backgroundImagePath);
            if (bg != null) {
                this.backgroundView.setImageBitmap(bg);
                // A loaded background image replaces any color set above.
                this.backgroundView.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        this.maskView = new MaskImageView(context);

        if (!TextUtils.isEmpty(this.maskInfo.maskImagePath)) {
            this.maskView.setMask(this.maskInfo.getBitmapByPath(this.maskInfo.maskImagePath));
        }

        // The mask view is sized and offset by the inner frame, converted to scaled units, within
        // this layout.
        LayoutParams lpMask = new LayoutParams(TPhotoComposeInfo.getScaledValue(this.maskInfo.innerFrame.width()), TPhotoComposeInfo.getScaledValue(this.maskInfo.innerFrame.height()));
        lpMask.gravity = Gravity.START | Gravity.TOP;
        lpMask.topMargin = TPhotoComposeInfo.getScaledValue(this.maskInfo.innerFrame.top);
        lpMask.leftMargin = TPhotoComposeInfo.getScaledValue(this.maskInfo.innerFrame.left);
        addView(this.maskView, lpMask);
        maskView.setSingleTapListener(this);

        this.foregroundView = new ImageView(context);
        LayoutParams lpFore = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lpFore.gravity = Gravity.START | Gravity.TOP;
        addView(foregroundView, lpFore);

        if (!TextUtils.isEmpty(this.maskInfo.foregroundImagePath)) {
            Bitmap fro = this.maskInfo.getBitmapByPath(this.maskInfo.foregroundImagePath);
            if (fro != null) {
                this.foregroundView.setImageBitmap(fro);
            }
        }
    }

    /**
     * The listener is told first, then this view and its mask view are marked selected.
     */
    @Override
    public void onSingleTap() {
        if (this.tapListener != null) {
            this.tapListener.onPosterTap(this);
        }
        setSelected(true);
    }

    public void setMovingViewDelegate(ImagesMovingView.MovingViewDelegate movingViewDelegate) {
        if (this.maskView != null) {
            this.maskView.setMovingListener(movingViewDelegate);
        }
    }

    public void setMaskViewScrollable(boolean scrollable) {
        if (this.maskView != null) {
            this.maskView.setScrollEnabled(scrollable);
        }

    }

    /**
     * The bitmap is shown, then replaced by a copy transformed with the accumulated matrix, so a
     * fresh photo keeps earlier flips and turns.
     */
    public void setImage(Bitmap bitmap) {
        maskView.setImageBitmap(bitmap);
        image = bitmap;
        updateBitmap();
    }

    public void setImageAnimated(Bitmap image, boolean isAnimate) {
        this.maskView.setBitmap(image, isAnimate);
        this.image = image;
        updateBitmap();
    }

    // Re-applies the accumulated flip/rotate transform to the current image.
    private void updateBitmap() {
        if(image != null) {
            image = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), this.matrix, true);
        }
        if (this.maskView != null) {
            this.maskView.setImageBitmap(image);
        }
    }

    /**
     * Requires a photo to be set. Mirrors around the bitmap's center (integer halves) into a new
     * bitmap; the flip is recorded in matrix only when the mask view exists.
     */
    public void flipHorizontal() {
        Matrix m = new Matrix();
        m.postScale(-1, 1, image.getWidth() / 2, image.getHeight() / 2);
        image = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), m, true);
        if (this.maskView != null) {
            this.maskView.setImageBitmap(image);
            this.matrix.postScale(-1, 1, image.getWidth() / 2, image.getHeight() / 2);
        }
    }

    public void flipVertical() {
        Matrix m = new Matrix();
        m.postScale(1, -1, image.getWidth() / 2, image.getHeight() / 2);
        image = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), m, true);
        if (this.maskView != null) {
            this.maskView.setImageBitmap(image);
            this.matrix.postScale(1, -1, image.getWidth() / 2, image.getHeight() / 2);
        }
    }

    /**
     * Each call yields a new bitmap with width and height swapped; four calls return it to the
     * original orientation.
     */
    public void rotate90() {
        Matrix m = new Matrix();
        m.postRotate(90);
        image = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), m, true);
        if (this.maskView != null) {
            this.maskView.setImageBitmap(image);
            this.matrix.postRotate(90);
        }
    }

    /**
     * Selection is mirrored onto the mask view.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (maskView != null) {
            maskView.setSelected(selected);
        }
    }

    /**
     * Each layer gets its own save/restore, so translations and clips don't stack. The photo layer
     * is offset by both the background and inner frame origins: scaled lefts of 10 and 20 place it
     * at x = 30. The foreground uses only its own frame.
     */
    public void drawLayers(Canvas canvas) {
        canvas.save();
        canvas.translate(TPhotoComposeInfo.getScaledValue(maskInfo.backgroundFrame.left),
                TPhotoComposeInfo.getScaledValue(maskInfo.backgroundFrame.top));
        canvas.clipRect(0, 0,
                TPhotoComposeInfo.getScaledValue(this.maskInfo.backgroundFrame.width()),
                TPhotoComposeInfo.getScaledValue(this.maskInfo.backgroundFrame.height()));
        backgroundView.draw(canvas);
        canvas.restore();

        canvas.save();
        canvas.translate(TPhotoComposeInfo.getScaledValue(maskInfo.backgroundFrame.left),
                TPhotoComposeInfo.getScaledValue(maskInfo.backgroundFrame.top));
        canvas.translate(TPhotoComposeInfo.getScaledValue(this.maskInfo.innerFrame.left),
                TPhotoComposeInfo.getScaledValue(this.maskInfo.innerFrame.top));
        canvas.clipRect(0, 0,
                TPhotoComposeInfo.getScaledValue(this.maskInfo.innerFrame.width()),
                TPhotoComposeInfo.getScaledValue(this.maskInfo.innerFrame.height()));
        maskView.drawContent(canvas);
        canvas.restore();

        canvas.save();
        canvas.translate(
                TPhotoComposeInfo.getScaledValue(this.maskInfo.foregroundFrame.left),
                TPhotoComposeInfo.getScaledValue(this.maskInfo.foregroundFrame.top)
        );
        canvas.clipRect(0, 0,
                TPhotoComposeInfo.getScaledValue(this.maskInfo.foregroundFrame.width()),
                TPhotoComposeInfo.getScaledValue(this.maskInfo.foregroundFrame.height()));
        foregroundView.draw(canvas);
        canvas.restore();
    }

    public void setSingleTapListener(PosterTapListener tapListener) {
        this.tapListener = tapListener;
    }


    /**
     * Receives the view whose mask was tapped.
     */
    public interface PosterTapListener {
        void onPosterTap(PosterMaskView posterMaskView);
    }

    /**
     * Returns the transformed bitmap as last built, not the one originally passed in.
     */
    public Bitmap getImage(){
        return image;
    }
}
