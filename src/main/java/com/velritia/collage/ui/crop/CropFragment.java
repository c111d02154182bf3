/*
 * Shows a bitmap in a crop screen and returns the cropped, rotated or flipped result through a
 * callback. The image view, the crop overlay and the mask are stacked in one area sized from the
 * display, and resetCropLayout derives from the bitmap the fitted rectangle, the initial crop
 * rectangle, the view-to-source ratio and the display matrix. Rotate and flip replace the stored
 * bitmap with a transformed copy; rotating also rebuilds the layout because the aspect changes.
 * Complete redraws the bitmap at source scale and cuts out the crop view's rectangle; cancel
 * reports null. initViewSize must run before initViews, because the layout params use viewWidth
 * and viewHeight.
 */
package com.velritia.collage.ui.crop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velritia.artfilter.R;
import com.velritia.collage.ui.common.BaseFragment2;
import com.velritia.collage.ui.tusdk.custom.EditResult;
import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.ui.ThrottledClickListener;
import com.velritia.collage.view.TImageButton;
import com.velritia.photoselector.util.DeviceUtils2;

import t3.ItemSelectListener;

/**
 * Fragment that owns one bitmap at a time, takes aspect presets from the action scroll view
 * through ItemSelectListener, and reports the outcome to the CropCallback given to newInstance.
 */
public class CropFragment extends BaseFragment2 implements ItemSelectListener {
    public static final String TAG = "Crop";

    /**
     * Receives null on cancel; on completion it receives a result whose bitmap can be null if
     * cropping fails.
     */
    public interface CropCallback {
        void onCropped(EditResult result);
    }


    //布局控件
    private FrameLayout imageArea;
    private CustomCropActionScrollView actionScrollView;
    private FrameLayout rotateLayout;
    private FrameLayout cancelButton;
    private FrameLayout completeButton;
    private TImageButton rotateLeftButton;
    private TImageButton rotateRightButton;
    private TImageButton flipHButton;
    private TImageButton flipVButton;

    private CropMaskView maskView;
    private CropImageView cropView;
    //回调接口
    private CropCallback listener;

    //原始图片
    private Bitmap bitmap;
    /**
     * When 2, getCroppedBitmap uses the initial crop rectangle instead of the crop view's current
     * rectangle.
     */
    private int cropMode = 0;
    //旋转过
    private boolean isRotated = false;
    //缩放
    private float scale = 1.0f;
    //旋转角度
    private float rotation = 0f;
    //原始图片的大小和屏幕显示比
    private float ratio = 1.0f;
    //旋转后大小
    private float rotatedWidth = 0;
    private float rotatedHeight = 0;
    //显示区域大小
    private float viewWidth = 0;
    private float viewHeight = 0;
    //初始裁剪区
    private Rect cropRect;
    /**
     * Reused across calls by reset, so applyRotation allocates it only once.
     */
    private Matrix imageMatrix;
    private ImageView imageView;

    //单击回调
    private ThrottledClickListener clickListener = new ThrottledClickListener() {
        @Override
        public void onThrottledClick(View view) {
            // All six buttons share this listener, and the view id picks the action.
            if (view.getId() == R.id.btn_cancel) {
                cancel();
            } else if (view.getId() == R.id.btn_complete) {
                complete();
            } else if (view.getId() == R.id.btn_rotate_left) {
                rotate(true);
            } else if (view.getId() == R.id.btn_rotate_right) {
                rotate(false);
            } else if (view.getId() == R.id.btn_fliph) {
                flip(true);
            } else if (view.getId() == R.id.btn_flipv) {
                flip(false);
            }
        }
    };

    /**
     * A null result tells the callback that nothing was produced.
     */
    private void cancel() {
        if (listener != null) {
            listener.onCropped(null);
        }
    }

    private void complete() {
        Bitmap clipedBitmap;
        // If the preset strip is visible, the crop rectangle is applied; otherwise the whole
        // current bitmap is returned unchanged.
        if (actionScrollView.getVisibility() == View.VISIBLE) {
            clipedBitmap = getCroppedBitmap();
        } else {
            clipedBitmap = bitmap;
        }
        EditResult result = new EditResult();
        result.bitmap = clipedBitmap;
        if (listener != null) {
            listener.onCropped(result);
        }
    }

    /**
     * Flipping keeps width and height, so the crop layout is not rebuilt, unlike rotate.
     */
    private void flip(boolean isHorFlip) {
        // 0: 水平翻转, 1: 垂直翻转
        int mode = isHorFlip ? 0 : 1;
        Bitmap imgs = flipBitmap(bitmap, mode);
        // Only a newly produced bitmap replaces the stored one and the displayed image.
        if (imgs != bitmap) {
            imageView.setImageBitmap(imgs);
            //保存翻转后的图像
            bitmap = imgs;
        }
    }

    /**
     * Negative degrees turn counter-clockwise; a 90-degree turn swaps width and height.
     */
    private void rotate(boolean isLeft) {
        float degrees = 90.f;
        if (isLeft) {
            degrees = -90.f;
        }
        Bitmap imgs = rotateBitmap(bitmap, degrees);
        if (imgs != bitmap) {
            imageView.setImageBitmap(imgs);
            //保存旋转后的图像
            bitmap = imgs;
            // The aspect ratio changed, so the fitted rect, crop rect, ratio and matrix must all
            // be recomputed.
            resetCropLayout();
        }
    }

    private void initViews(View rootView) {
        actionScrollView = (CustomCropActionScrollView) rootView.findViewById(R.id.crop_scroll_view);
        actionScrollView.resetSelection();
        actionScrollView.setCallback(this);

        imageArea = (FrameLayout) rootView.findViewById(R.id.ly_imgae_area);
        // One params object for all three layers keeps image, crop overlay and mask the same size
        // and centred on each other.
        FrameLayout.LayoutParams viewlp = new FrameLayout.LayoutParams((int) viewWidth, (int) viewHeight);
        viewlp.gravity = Gravity.CENTER;
        imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageArea.addView(imageView, viewlp);
        cropView = new CropImageView(getContext());
        imageArea.addView(cropView, viewlp);
        maskView = new CropMaskView(getContext());
        // The mask is added last so it sits on top, and it stays hidden until made visible.
        maskView.setVisibility(View.INVISIBLE);
        imageArea.addView(maskView, viewlp);

        cancelButton = (FrameLayout) rootView.findViewById(R.id.btn_cancel);
        completeButton = (FrameLayout) rootView.findViewById(R.id.btn_complete);
        rotateLeftButton = (TImageButton) rootView.findViewById(R.id.btn_rotate_left);
        rotateRightButton = (TImageButton) rootView.findViewById(R.id.btn_rotate_right);
        flipHButton = (TImageButton) rootView.findViewById(R.id.btn_fliph);
        flipVButton = (TImageButton) rootView.findViewById(R.id.btn_flipv);

        cancelButton.setOnClickListener(clickListener);
        completeButton.setOnClickListener(clickListener);
        rotateLeftButton.setOnClickListener(clickListener);
        rotateRightButton.setOnClickListener(clickListener);
        flipHButton.setOnClickListener(clickListener);
        flipVButton.setOnClickListener(clickListener);

        rotateLayout = (FrameLayout)rootView.findViewById(R.id.rotate_layout);
        rotateLayout.setVisibility(View.VISIBLE);

        // A bitmap passed to setBitmap before the view existed is only shown here.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            resetCropLayout();
        }
    }

    /**
     * Stores the angle, derives the rotated bounding size of the crop rect and the scale that
     * makes the bitmap cover it, then builds the display matrix. With 0 degrees, sin is 0 and cos
     * is 1, so rotatedWidth and rotatedHeight equal the crop rect's width and height.
     */
    private void applyRotation(float rotation) {
        if (rotation != 0) {
            isRotated = true;
        } else {
            isRotated = false;
        }
        this.rotation = rotation;
        double radian = rotation * Math.PI / 180;
        // rotatedSqare is the horizontal extent of the crop rect turned by the angle, and
        // rotatedSqare2 is its vertical extent.
        double rotatedSqare = Math.abs(cropRect.height() * Math.sin(radian))
                + Math.abs(cropRect.width() * Math.cos(radian));
        double rotatedSqare2 = Math.abs(cropRect.width() * Math.sin(radian))
                + Math.abs(cropRect.height() * Math.cos(radian));
        // Turns that bounding box back by the same angle and truncates to whole pixels;
        // getCroppedBitmap sizes its canvas from these values.
        rotatedHeight = (int) (rotatedSqare2 * Math.abs(Math.cos(radian))
                + rotatedSqare * Math.abs(Math.sin(radian)));
        rotatedWidth = (int) (rotatedSqare2 * Math.abs(Math.sin(radian))
                + rotatedSqare * Math.abs(Math.cos(radian)));
        // Larger of the two fits, so the bitmap covers the box on both axes; for example, a
        // 2000x1000 bitmap with a 1000x500 crop rect gets scale max(0.5, 0.5) = 0.5.
        scale = (float) (Math.max(rotatedSqare / (float) bitmap.getWidth(),
                rotatedSqare2 / (float) bitmap.getHeight()));

        if (imageMatrix == null) {
            imageMatrix = new Matrix();
        } else {
            imageMatrix.reset();
        }
        // Order matters: scale first, then rotate about the scaled centre, then translate that
        // centre to the view centre; with the example above the translation is (0, 500) in a
        // 1000x1500 view.
        imageMatrix.postScale(scale, scale);
        imageMatrix.postRotate(rotation, scale * bitmap.getWidth() /2f, scale * bitmap.getHeight() /2f);
        imageMatrix.postTranslate(viewWidth/2f - scale * bitmap.getWidth() /2f, (viewHeight - scale * bitmap.getHeight()) / 2f);
        imageView.setImageMatrix(imageMatrix);
    }

    /**
     * The listener is set directly on the instance rather than through arguments.
     */
    public static CropFragment newInstance(CropCallback listener) {
        CropFragment fragment = new CropFragment();
        fragment.listener = listener;
        return fragment;
    }

    /**
     * The display size minus 6 dp horizontally and 160 dp vertically becomes the image area.
     */
    private void initViewSize(){
        //视图显示区域
        viewWidth = DeviceUtils2.getDisplayWidth(getContext())-DeviceUtils2.dpToPx(getContext(),6);
        viewHeight = DeviceUtils2.getDisplayHeight(getContext()) - DeviceUtils2.dpToPx(getContext(),160);
    }

    /**
     * Every call discards the user's crop and preset, returning to free ratio and zero rotation.
     */
    private void resetCropLayout() {
        RectF rect = calcImageRect();
        RectF tmpRect = new RectF(rect);
        cropView.setCropContentRect(tmpRect);
        cropView.setFloatRationWH(0f);//自由比例

        actionScrollView.resetSelection();

        cropRect = calcCropRect(rect);
        maskView.setClearRect(cropRect);
        // Source pixels per view pixel; a 2000-pixel-wide bitmap in a 1000-pixel crop rect gives
        // 2.
        ratio = ((float) bitmap.getWidth()) / cropRect.width();
        applyRotation(0f);
    }

    /**
     * Mode 0 negates x (mirrors left-right); mode 1 negates y (mirrors top-bottom); any other mode
     * returns null.
     */
    private Bitmap flipBitmap(Bitmap src, int mode) {
        float[] flipArray = null;
        switch (mode) {
            case 1:
                flipArray = new float[]{
                        1, 0, 0,
                        0, -1, 0,
                        0, 0, 1
                };
                break;
            case 0:
                flipArray = new float[]{
                        -1, 0, 0,
                        0, 1, 0,
                        0, 0, 1
                };
                break;
        }
        if (null == flipArray) {
            // 未知的翻转模式
            return null;
        } else {
            Matrix matrix = new Matrix();
            matrix.setValues(flipArray);
            // The filter flag enables bilinear sampling; the result is a new bitmap of the same
            // size.
            return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        }
    }

    /**
     * Rotates about the origin; createBitmap then shifts the result so that it starts at zero,
     * giving a bitmap with swapped dimensions for ±90 degrees.
     */
    private Bitmap rotateBitmap(Bitmap bitmap, float rotateDegree) {
        Matrix matrix = new Matrix();
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        matrix.postRotate(rotateDegree);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    public static @LayoutRes int getLayoutId(){
        return R.layout.fragment_layout_custom_crop;
    }



    /**
     * Fits a rectangle with the image's aspect into the view area, centred, and rounds it to
     * integer pixels.
     */
    private Rect calcCropRect(RectF imgRect) {
        float w = this.viewWidth;
        float h = this.viewHeight;
        float ratio = imgRect.width() / imgRect.height();
        float wRadio = w / ratio;
        float hRadio = h * ratio;

        // newW ends up holding the height and newH the width. For a 1000x1500 view and a 1000x500
        // image rect, ratio 2 > 0.667, so newW = 500 and newH = 1000, giving Rect(0, 500, 1000,
        // 1000).
        float newW = 0;
        float newH = 0;
        //图片比较扁平
        if (ratio > w / h) {
            newW = (int) wRadio;
            newH = w;
        } else {
            newW = h;
            newH = (int) hRadio;
        }

        //居中显示
        int left = (int) ((w - newH) / 2);
        int top = (int) ((h - newW) / 2);
        int right = (int) (left + newH);
        int bottom = (int) (top + newW);

        return new Rect(left, top, right, bottom);
    }

    /**
     * Renders the bitmap into a canvas sized to the rotated crop box in source pixels, then cuts
     * the crop view's rectangle out of it; returns null when no rotated size exists or on any
     * exception.
     */
    private @Nullable Bitmap getCroppedBitmap() {
        Paint maskPaint = null;
        if (rotatedHeight <= 0 || rotatedWidth <= 0) {
            return null;
        }
        try {
            maskPaint = new Paint();
            maskPaint.setAntiAlias(true);
            maskPaint.setColor(Color.WHITE);
            maskPaint.setStrokeWidth(4);
            // At rotation 0, the canvas is the crop rect scaled back to source size, e.g. 1000x500
            // times ratio 2 gives 2000x1000.
            Bitmap bimap = Bitmap.createBitmap((int) (rotatedWidth * ratio), (int) (rotatedHeight * ratio), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bimap);
            Matrix matrix = new Matrix();
            // scale times ratio is close to 1 at rotation 0, so the bitmap is drawn at about its
            // own resolution, rotated about its scaled centre and centred in the canvas.
            float scale2 = this.scale * ratio;
            matrix.setScale(scale2, scale2);
            matrix.postRotate(rotation, (float) scale2 * bitmap.getWidth() / 2f, scale2 * (float) bitmap.getHeight() / 2f);
            matrix.postTranslate(bimap.getWidth() / 2 - scale2 * (float) bitmap.getWidth() / 2f, (bimap.getHeight() / 2 - scale2 * (float) bitmap.getHeight() / 2f));
            canvas.drawBitmap(bitmap, matrix, maskPaint);
            Rect currentCropRect = cropView.getCropRect();
            if (cropMode == 2) {
                currentCropRect = cropRect;
            }
            //x,y为bimap的坐标
            int x = (int) (ratio * (currentCropRect.left + (rotatedWidth-cropRect.width())/2f - cropRect.left));
            // With cropRect (0,500,1000,1000), rotatedWidth 1000 and ratio 2, a crop view rect
            // (100,600,600,900) gives x = 200, y = 200, width2 = 1000 and height2 = 600.
            if (x < 0) {
                x = 0;
            }
            int y = (int) (ratio * (currentCropRect.top + (rotatedHeight-cropRect.height())/2f - cropRect.top));
            if (y < 0) {
                y = 0;
            }
            int width2 = (int) (ratio * currentCropRect.width());
            int height2 = (int) (ratio * currentCropRect.height());
            // A rectangle that reaches past the canvas or has no area falls back to the uncropped
            // bitmap instead of failing in createBitmap.
            if (x + width2 > bimap.getWidth() || y + height2 > bimap.getHeight() || height2 <=0 || width2 <= 0) {
                return bitmap;
            }

            Bitmap ret = Bitmap.createBitmap(bimap, x, y, width2, height2);
            DebugLog2.verbose("saveimage bitmap:" + ret.getWidth() + "," + ret.getHeight());

            //修改图片大小为偶数
            int tmpw = ret.getWidth();
            int tmpH = ret.getHeight();
            // Odd sides shrink by one pixel each; createScaledBitmap resamples to that size rather
            // than trimming an edge.
            if ((tmpw%2 != 0) || (tmpH%2 != 0)) {
                if (tmpw%2 != 0) {
                    tmpw -= 1;
                }
                if (tmpH%2 != 0) {
                    tmpH -= 1;
                }
            }

            Bitmap ret2 = Bitmap.createScaledBitmap(ret, tmpw, tmpH, true);
            return ret2;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Fits the bitmap into the view area, keeping aspect, and centres it. For a 1000x1500 view and
     * a 2000x1000 bitmap, 2.0 > 0.667 keeps scale = 2000/1000 = 2, giving 1000x500 at left 0, top
     * 500.
     */
    private RectF calcImageRect() {
        float screenWidth = viewWidth;
        float screenHeight = viewHeight;

        float imageW = (float) bitmap.getWidth();
        float imageH = (float) bitmap.getHeight();

        float scale = imageW / screenWidth;
        if (imageW / imageH < screenWidth / screenHeight) {
            scale = imageH / screenHeight;
        }

        float w = imageW / scale;
        float h = imageH / scale;

        float l = ((float) (screenWidth - w)) / 2f;
        float t = ((float) (screenHeight - h)) / 2f;
        DebugLog2.verbose("viewW = " + screenWidth + " viewH = " + screenHeight + " imageW = " + imageW + " imageH = " + imageH);
        DebugLog2.verbose("scale :" + scale + " w = " + w + " h = " + h + " left = " + l + " top = " + t);

        RectF rect = new RectF(l, t, l + w, t + h);
        return rect;
    }

    /**
     * Before the view exists, the bitmap is only stored; initViews shows it and builds the layout
     * later.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (imageView != null) {
            imageView.setImageBitmap(bitmap);
            resetCropLayout();
        }
    }

    /**
     * Maps preset names to a width/height ratio for the crop view, with 0 meaning free; only "1-1"
     * ignores case, and unknown names leave the ratio as it was.
     */
    @Override
    public void onItemSelected(String name, Object extra) {
        DebugLog2.verbose("itemSelected crop name = " + name);
        if ("1-1".equalsIgnoreCase(name)) {
            cropView.setFloatRationWH(1.0f);
        } else if (name.compareTo("free") == 0) {
            cropView.setFloatRationWH(0.0f);
        } else if (name.compareTo("goldenH") == 0) {
            cropView.setFloatRationWH(1.618f);
        } else if (name.compareTo("goldenV") == 0) {
            cropView.setFloatRationWH(0.618f);
        } else if (name.compareTo("2-3") == 0) {
            cropView.setFloatRationWH(2 / 3f);
        } else if (name.compareTo("3-4") == 0) {
            cropView.setFloatRationWH(0.75f);
        } else if (name.compareTo("9-16") == 0) {
            cropView.setFloatRationWH(0.5625f);
        } else if (name.compareTo("3-2") == 0) {
            cropView.setFloatRationWH(1.5f);
        } else if (name.compareTo("4-3") == 0) {
            cropView.setFloatRationWH(4 / 3f);
        } else if (name.compareTo("16-9") == 0) {
            cropView.setFloatRationWH(16 / 9f);
        }
    }

    /**
     * Sizes are computed first because initViews builds its layout params from them.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initViewSize();
        initViews(view);
        return view;
    }
}
