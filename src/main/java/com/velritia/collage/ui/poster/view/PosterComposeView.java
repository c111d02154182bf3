/*
 * Builds and drives the poster editor surface: a background image, one PosterMaskView per photo
 * slot, a decorate layer for text and stickers, and a foreground image, plus two full-size
 * overlays for dragging slots and for hinting editable text. Callers set the canvas size and
 * compose info and then call applyComposeInfo, which sets the static TPhotoComposeInfo.scale that
 * converts model coordinates into view pixels before it builds slots and decorate layout infos. A
 * drag starts in onMovingStart on ACTION_DOWN, moves the overlay on ACTION_MOVE, and on ACTION_UP
 * swapMaskImages matches the overlay's start and target rects against slot margins and swaps
 * bitmaps. Mask selection lives in selectedIndex and is cleared by container touches and decorate
 * clicks. getImageResult redraws every layer into a bitmap scaled from canvasWidth to the default
 * target size.
 */
package com.velritia.collage.ui.poster.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.velritia.artfilter.R;
import com.velritia.collage.ui.poster.model.TDecorateInfo;
import com.velritia.collage.ui.poster.model.TDecorateLayoutInfo;
import com.velritia.collage.ui.poster.model.TPhotoComposeInfo;
import com.velritia.collage.ui.poster.model.TPhotoMaskInfo;
import com.velritia.collage.ui.smudge.BlurUtils;
import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.ui.ImageSizeUtils;
import com.velritia.collage.view.ImagesMovingView;

import java.util.ArrayList;
import java.util.List;

/**
 * 合成组件
 * - Mask View
 * - Decorate View
 * - Moving View
 */
public class PosterComposeView
        extends FrameLayout
        implements TDecorateInfosLayerView.TextClickListener, ImagesMovingView.MovingViewDelegate, PosterMaskView.PosterTapListener {
    private static final String TAG = "PosterComposeView";

    // 小窗口的背景图
    private ImageView backgroundView;
    /**
     * Drawn after the masks and decorates in getImageResult, so it sits on top of everything in
     * the exported image.
     */
    private ImageView foregroundView;
    // 可画的区域
    private FrameLayout maskContainer;
    /**
     * One view per entry of photoMaskInfoArray, in the same order, rebuilt by applyComposeInfo;
     * each view's tag holds its Integer index.
     */
    private ArrayList<PosterMaskView> maskViews = new ArrayList<>();

    // 对话框
    private FrameLayout decorateContainer;
    /**
     * Created in code and added to decorateContainer at full size; it receives the layout infos
     * built from the compose info.
     */
    private TDecorateInfosLayerView decorateLayer;

    /**
     * Full-size overlay added after the inflated layout, so it draws above the slots; it is
     * visible only while a slot is being dragged.
     */
    private ImagesMovingView movingView = null;

    // 数据
    private TPhotoComposeInfo composeInfo;

    private float downX;
    private float downY;
    /**
     * Margins of the dragged slot, added to the event's x and y on ACTION_MOVE; e.g. a slot at
     * margin (100, 50) touched at (20, 30) moves the overlay to (120, 80).
     */
    private float offsetX;
    private float offsetY;

    // 画布的尺寸（一般是640）
    private int canvasWidth = 640;
    private int canvasHeight = 640;

    // 对话框
    private TDecorateInfosLayerTextHelpView textHelpView;

    /**
     * Layout infos kept by index in step with composeInfo.decorateInfoArray; updateTextHelpTargets
     * reads index i from both lists.
     */
    private ArrayList<TDecorateLayoutInfo>infos = new ArrayList<>();
    /**
     * Bitmaps handed to the slots; setMaskImage uses set(), so the list must already hold that
     * index, which setMaskImages sets up, and index 0 is the source of the blurred
     * picture-in-picture background.
     */
    private ArrayList<Bitmap> maskBitmaps = new ArrayList<>();
    /**
     * -1 means no slot is selected; the flip and rotate methods then act on slot 0.
     */
    private int selectedIndex = -1;

    /**
     * 遍历所有字对话框类显示辅助
     */
    private void updateTextHelpTargets() {
        // Any exception while building is only printed, so the hint view keeps whatever targets it
        // had before.
        try {
            if (this.infos != null && this.infos.size() > 0) {
                List<TDecorateInfosLayerTextHelpView.TextHelpItem> targets = new ArrayList<>(this.infos.size());
                for (int i = 0; i < this.infos.size(); i++) {
                    TDecorateLayoutInfo info = this.infos.get(i);
                    TDecorateInfo decorateInfo = composeInfo.decorateInfoArray.get(i);
                    RectF r = null;
                    // Only editable text decorates get a hint; contentRect is in model units, and
                    // getScaledRect converts it to view pixels through the static scale before it
                    // is rounded to an int Rect.
                    if (info.isText && info.editable) {
                        Rect rect = new Rect();
                        r = TPhotoComposeInfo.getScaledRect(info.contentRect);
                        r.round(rect);
                        // The rotation comes from the decorate info at the same index, so the hint
                        // box turns with the text it marks.
                        TDecorateInfosLayerTextHelpView.TextHelpItem item = textHelpView.createHelpItem(false, rect, decorateInfo.rotation);
                        targets.add(item);
                    }
                }
                if (this.textHelpView != null) {
                    // An empty list is passed on as null, so a layout with no editable text clears
                    // every hint.
                    if (targets.size() > 0)
                        this.textHelpView.setTargetRects(targets);
                    else
                        this.textHelpView.setTargetRects(null);
                }

            } else {
                if (this.textHelpView != null) {
                    this.textHelpView.setTargetRects(null);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public PosterComposeView(Context context) {
        super(context);

        // Each constructor ends in initViews, so the child views exist however the view is
        // created.
        this.initViews(context);
    }

    private void showTextHelp() {
        if (this.textHelpView != null) {
            // Targets are rebuilt before the hint is shown so they match the current infos;
            // fadeOut then hides the hint after a 1 s wait and a 1 s fade.
            this.updateTextHelpTargets();
            this.textHelpView.setVisibility(View.VISIBLE);
            fadeOut(this.textHelpView);
        }
    }

    /**
     * Deselects every slot and resets the index without telling the delegate; callers that need to
     * notify do so themselves.
     */
    private void clearSelection() {
        if (this.maskViews != null)
            for (PosterMaskView item : this.maskViews) {
                item.setSelected(false);
            }
        selectedIndex = -1;
    }

    private void swapMaskImages() {
        if (this.movingView != null) {
            Rect startWindow = this.movingView.getStartRect();
            Rect endWindow = this.movingView.getTargetRect();

            // Dropping a slot back on its own place gives equal rects, so nothing is swapped.
            if (!rectsEqual(startWindow, endWindow)) {
                if (startWindow != null && endWindow != null) {
                    // Lookup is by exact left, top, width and height, which matches because
                    // updateMovingTargets built the overlay targets from those same layout params.
                    PosterMaskView maskView1 = findMaskViewByRect(startWindow);
                    PosterMaskView maskView2 = findMaskViewByRect(endWindow);
                    if (maskView1 != null && maskView2 != null) {
                        // The tag is the Integer index set in applyComposeInfo, unboxed here.
                        int index1 = (int) maskView1.getTag();
                        int index2 = (int) maskView2.getTag();

                        // Only the bitmaps trade places; the views and their tags stay put, and
                        // the delegate receives both indices.
                        final Bitmap img1 = maskView1.getImage();
                        final Bitmap img2 = maskView2.getImage();
                        maskView1.setImage(img2);
                        maskView2.setImage(img1);
                        if (this.delegate != null)
                            this.delegate.onMaskSwapped(index1, index2);
                    }
                }
            }
            // 重要的清空！！
            this.movingView.setVisibility(INVISIBLE);
            // The overlay is reset whether or not a swap happened, so the next drag starts with no
            // image and isMoving false.
            this.movingView.setStartImage(null, null);
            this.movingView.isMoving = false;
        }
    }

    /**
     * Written on a worker thread by blurBackground and read on the UI thread; kept so
     * loadPipBackground(false) can reuse it without blurring again.
     */
    private Bitmap blurredBitmap = null;
    private void loadPipBackground(boolean loadNewest) {
        // Only picture-in-picture compositions get a blurred background; loadNewest forces a new
        // blur even when one is cached.
        if (composeInfo.isPip) {
            if (blurredBitmap != null && !loadNewest) {
                this.backgroundView.setImageBitmap(blurredBitmap);
            } else {
                // The blur runs on a new thread, and its result is posted back to the background
                // view.
                new Thread(this::blurBackground).start();
            }
        }
    }

    /**
     * Returns the first slot whose margins and size equal the rect, or null when none matches or
     * there are no slots.
     */
    private PosterMaskView findMaskViewByRect(Rect rect) {
        if (this.maskViews != null && this.maskViews.size() != 0) {
            for (int i = 0; i < this.maskViews.size(); ++i) {
                PosterMaskView item = this.maskViews.get(i);
                FrameLayout.LayoutParams params = (LayoutParams) item.getLayoutParams();
                int left = params.leftMargin;
                int top = params.topMargin;
                int width = params.width;
                int height = params.height;
                if (rect.left == left && rect.top == top && rect.width() == width && rect.height() == height) {
                    return item;
                }
            }
        }

        return null;
    }

    private PosterMaskView getMaskViewAt(int index) {
        // Rejects -1, so callers can pass selectedIndex without checking it first.
        if (index < 0 || this.maskViews == null || this.maskViews.size() <= index) {
            return null;
        }
        return this.maskViews.get(index);
    }

    /**
     * Returns -1 for a null mask or one that is not in the list.
     */
    private int indexOfMaskView(PosterMaskView mask) {
        if (mask != null && this.maskViews != null)
            return this.maskViews.indexOf(mask);
        return -1;
    }

    // 开启所有小窗口的手势，便于换位置
    private void setAllMaskViewScrollable(boolean scrollable) {
        // Runs on ACTION_UP after a drag so every slot accepts its own scroll gestures again.
        for (int i = 0; i < this.maskViews.size(); i++) {
            PosterMaskView mask = this.maskViews.get(i);
            mask.setMaskViewScrollable(scrollable);
        }
    }

    /**
     * Converts a model decorate into the layout info used by the decorate layer; a null frame is
     * replaced in the model itself by the unit rect (0, 0, 1, 1).
     */
    private TDecorateLayoutInfo toLayoutInfo(TDecorateInfo decorateInfo) {
        if (decorateInfo == null)
            return null;

        TDecorateLayoutInfo info = new TDecorateLayoutInfo();

        Matrix matrix = new Matrix();
        float rotation = decorateInfo.rotation;

        if (decorateInfo.frame == null) {
            decorateInfo.frame = new RectF(0, 0, 1, 1);
        }

        // 旋转
        float pivotX = 0;
        float pivotY = 0;
        // The pivot is the frame centre in view pixels, e.g. a 200×100 frame with scale 2 pivots
        // at (200, 100); with zero rotation the matrix stays identity.
        if (rotation != 0) {
            pivotX = decorateInfo.frame.width() / 2 * TPhotoComposeInfo.scale;
            pivotY = decorateInfo.frame.height() / 2 * TPhotoComposeInfo.scale;
        }
        matrix.postRotate(rotation, pivotX, pivotY);
        info.lastRotateTransform = matrix;
        if (decorateInfo.imagePath != null && decorateInfo.imagePath.length() > 0) {
            info.image = decorateInfo.getBitmapByPath(decorateInfo.imagePath);
        }
        // contentRect refers to the model's frame object itself, while bounds is a new frame-sized
        // rect at the origin.
        info.contentRect = decorateInfo.frame;
        info.bounds = new RectF(0, 0, decorateInfo.frame.width(), decorateInfo.frame.height());
        info.borderColor = android.R.color.transparent;
        info.borderWidth = 0;
        info.roundRadius = 0;
        info.backgroundAlpha = decorateInfo.backgroundAlpha;
        // The color is parsed only when the string is non-empty; a malformed string makes
        // Color.parseColor throw IllegalArgumentException, which applyComposeInfo's try block
        // catches.
        if (!TextUtils.isEmpty(decorateInfo.backgroundColor)) {
            info.backgroundColor = Color.parseColor(decorateInfo.backgroundColor);
        }
        info.backgroundImage = null;

        info.isText = decorateInfo.isText();

        info.type = decorateInfo.type;

        info.isBold = decorateInfo.isBold;
        info.fontSize = decorateInfo.fontSize;
        info.fontMaxCount = decorateInfo.fontMaxCount;

        info.text = decorateInfo.text;
        info.fontFamily = decorateInfo.fontFamily;
        info.textColor = decorateInfo.textColor;
        info.isShadow = decorateInfo.isShadow;
        info.textAlignment = decorateInfo.textAlignment;
        info.isOutline = decorateInfo.isOutline;
        info.isItalic = decorateInfo.isItalic;
        info.lines = decorateInfo.lines;
        info.letterSpace = decorateInfo.letterSpace;

        info.movable = decorateInfo.movable;
        info.editable = decorateInfo.editable;
        // The larger of fontMaxCount and the current text length, e.g. fontMaxCount 8 with a
        // 14-character text gives 14.
        info.lastMaxInputCount = Math.max(info.fontMaxCount, info.text != null ? info.text.length() : 0);
        info.textPreImgPath = decorateInfo.textPreImgPath;

        return info;
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with attachToRoot true makes the layout's views children of this view, which
        // the findViewById calls below rely on.
        inflater.inflate(R.layout.view_poster_compose, this, true);

        backgroundView = findViewById(R.id.view_background);
        backgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        foregroundView = findViewById(R.id.view_foreground);
        maskContainer = findViewById(R.id.mask_container);

        // Returning false leaves the event unconsumed; any ACTION_DOWN that reaches this listener
        // clears slot selection and reports null to the delegate.
        maskContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    DebugLog2.verbose("maskContainerView touchevent touchdown");
                    clearSelection();
                    if (delegate != null) {
                        delegate.onMaskSelectionChanged(null);
                    }
                }
                return false;
            }
        });

        decorateContainer = findViewById(R.id.decorate_container);
        // Built in code instead of the layout, with this view receiving its text clicks.
        decorateLayer = new TDecorateInfosLayerView(this.getContext());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        decorateContainer.addView(decorateLayer, params);
        this.decorateLayer.setTextClickListener(this);

        // Added to this view after the inflated children so it draws above them; it starts
        // invisible.
        movingView = new ImagesMovingView(this.getContext());
        movingView.setVisibility(INVISIBLE);
        LayoutParams params2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(movingView, params2);

        // 添加对话框类显示辅助
        textHelpView = new TDecorateInfosLayerTextHelpView(this.getContext());
        // Added last so it draws above the drag overlay; it stays hidden until showTextHelp.
        textHelpView.setVisibility(INVISIBLE);
        LayoutParams p5 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(textHelpView, p5);
    }

    public PosterComposeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.initViews(context);
    }

    public PosterComposeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.initViews(context);
    }

    // 更新小窗口的目标区域
    public void updateMovingTargets() {
        // Rebuilds the overlay's drop targets from each slot's current margins and size, e.g.
        // margin (10, 20) with size 300×200 gives the rect (10, 20, 310, 220).
        if (this.maskViews != null && this.maskViews.size() > 0) {
            // 小窗口坐标
            int count = this.maskViews.size();
            List<Rect> targets = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                Rect target = new Rect();
                PosterMaskView item = this.maskViews.get(i);
                LayoutParams p = (LayoutParams) item.getLayoutParams();

                int dx = p.leftMargin;
                int dy = p.topMargin;
                int width = p.width;
                int height = p.height;
                target.left = dx;
                target.right = target.left + width;
                target.top = dy;
                target.bottom = target.top + height;
                targets.add(target);
            }
            this.movingView.setTargetRects(targets);
        }
    }

    /**
     * 设置画布的尺寸
     *
     * @param canvasWidth 宽度
     * @param height      高度
     */
    public void setCanvasSize(int canvasWidth, int height) {
        // Must be set before applyComposeInfo, which derives the scale from canvasWidth;
        // getImageResult uses canvasWidth again for export.
        this.canvasWidth = canvasWidth;
        this.canvasHeight = height;
    }

    public void setMaskImage(int index, Bitmap image) {
        // An index past the last slot is ignored.
        if (this.maskViews == null || this.maskViews.size() <= index)
            return;

        maskBitmaps.set(index,image);
        PosterMaskView mask = this.maskViews.get(index);

        mask.setImageAnimated(image, false);
    }

    // 不带动画
    public void setMaskImageAndRefresh(int index, Bitmap image) {
        if (this.maskViews != null && this.maskViews.size() > index) {
            maskBitmaps.set(index,image);
            PosterMaskView mask = this.maskViews.get(index);

            mask.setImage(image);
        }

        // 第一张图片会渲染背景
        if (index == 0) {
            // Only a new image in slot 0 triggers a fresh blur, bypassing the cached bitmap.
            loadPipBackground(true);
        }
    }

    public void setMaskImages(ArrayList<Bitmap> images) {
        // Images are taken only when there are at least as many as slots; extra images stay in
        // maskBitmaps but are not shown, and the background still loads either way.
        if (images != null && this.maskViews != null && images.size() >= this.maskViews.size()) {
            maskBitmaps.clear();
            maskBitmaps.addAll(images);
            for (int i = 0; i < this.maskViews.size(); i++) {
                PosterMaskView item = this.maskViews.get(i);
                item.setImageAnimated(images.get(i), false);
            }
        }

        // false reuses the cached blur when there is one.
        loadPipBackground(false);
    }

    public void flipSelectedMaskVertical() {
        // With no selection this acts on the first mask, and it flips that
        // mask vertically.
        int selectedMask = 0;
        int index = this.getSelectIndex();
        if (index >= 0) {
            selectedMask = index;
        }
        PosterMaskView mask = this.getMaskViewAt(selectedMask);
        if (mask != null) {
            mask.flipVertical();
        }
    }

    @Override
    public void onMovingChanged(int x, int y) {
    }

    @Override
    public void onMovingStart(MotionEvent event, View view) {
        final int action = event.getAction();

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                // With fewer than two slots there is nothing to swap, so the overlay stays hidden
                // and ACTION_UP exits early.
                if (this.maskViews.size() < 2) {
                    return;
                }

                if (this.movingView != null) {
                    // 更新小窗口目标位置
                    this.updateMovingTargets();
                    this.movingView.setVisibility(VISIBLE);
                }

                // 原始位置
                Rect original = new Rect();
                // A start rect and image are recorded only when the drag begins on a MaskImageView
                // whose parent is a PosterMaskView.
                if (view instanceof MaskImageView) {
                    MaskImageView imgView = (MaskImageView) view;
                    PosterMaskView maskView = (PosterMaskView) imgView.getParent();
                    LayoutParams p = (LayoutParams) maskView.getLayoutParams();

                    int dx = p.leftMargin;
                    int dy = p.topMargin;
                    int width = p.width;
                    int height = p.height;
                    original.left = dx;
                    original.right = original.left + width;
                    original.top = dy;
                    original.bottom = original.top + height;

                    final float offsetX = dx;
                    final float offsetY = dy;
                    PosterComposeView.this.offsetX = offsetX;
                    PosterComposeView.this.offsetY = offsetY;
                    final Bitmap bmp = maskView.getImage();
                    if (this.movingView != null)
                        this.movingView.setStartImage(original, bmp);
                }

                downX = event.getX();
                downY = event.getY();
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                if (this.movingView != null) {
                    float dx = event.getX();
                    float dy = event.getY();

                    int dx2 = (int) (event.getX() + offsetX);
                    int dy2 = (int) (event.getY() + offsetY);
                    this.movingView.moveTo(dx2, dy2);
                }
            }
            break;
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_UP: {
                // A hidden overlay means no drag was started, for example with a single slot, so
                // no swap is attempted.
                if (this.movingView.getVisibility() == INVISIBLE) {
                    break;
                }
                swapMaskImages();

                setAllMaskViewScrollable(true);
            }
            break;

            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;
            default:
                break;
        }
    }

    @Override
    public void onPosterTap(PosterMaskView maskView) {
        // The index is -1 when the tapped mask is not in the list.
        int index = indexOfMaskView(maskView);
        // The previous slot is deselected only when a different slot is tapped; tapping the same
        // slot keeps it selected.
        if (this.selectedIndex != index) {
            PosterMaskView previous = getMaskViewAt(this.selectedIndex);
            if (previous != null) {
                previous.setSelected(false);
            }
        }
        this.selectedIndex = index;
        maskView.setSelected(true);
        // The delegate is told on every tap, including repeat taps on the same slot.
        if (this.delegate != null) {
            this.delegate.onMaskSelectionChanged(maskView);
        }
    }

    public Bitmap getImageResult() {
        // Width comes from ImageSizeUtils, and height keeps the composition's aspect ratio, e.g.
        // width 1080 with a 640×960 composition gives 1620; without compose info the result is
        // square.
        int targetSize = ImageSizeUtils.getDefaultTargetSize();
        int targetWidth = targetSize;
        int targetHeight = targetWidth;
        if (this.composeInfo != null) {
            // 高度根据宽度和比例计算而来
            targetHeight = (int) (targetWidth * composeInfo.height / composeInfo.width);
        }

        Bitmap bitmaps = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(bitmaps);

        // Scales view-pixel drawing up to the export width, e.g. 1080 / 640 = 1.6875.
        float scale = targetWidth * 1.f / canvasWidth;
        cv.scale(scale, scale);

        // 画背景
        this.backgroundView.draw(cv);

        // 画可画区内容
        for (int i = 0; i < this.maskViews.size(); i++) {
            PosterMaskView view = this.maskViews.get(i);
            view.drawLayers(cv);
        }

        // 画对话框
        this.decorateLayer.drawDecorates(cv);
        // 画前景
        this.foregroundView.draw(cv);

        return bitmaps;
    }

    @Override
    public void onDecorateClicked(DecorateRender decorateRender) {
        DebugLog2.verbose("PosterComposeView onDecorateClicked");
        if (decorateRender != null) {
            clearSelection();
            decorateRender.setSelected(true);
        }

        if (this.delegate != null) {
            this.delegate.onDecorateSelected(decorateRender);
        }
    }

    public int getSelectIndex() {
        return selectedIndex;
    }

    public DecorateRender getSelectedDecorate() {
        return decorateLayer.getSelectedDecorate();
    }

    public void addDecorate() {
        // The default text decorate is appended to infos and the layer only, not to
        // composeInfo.decorateInfoArray.
        TDecorateLayoutInfo info = toLayoutInfo(TDecorateInfo.getDefaultTextRender());
        this.infos.add(info);
        this.decorateLayer.addDecorate(info);
    }

    public void clearDecorateSelection() {
        clearSelection();
        // Clears both slot selection and decorate selection, unlike onDecorateClicked, which
        // clears only the slots.
        this.decorateLayer.clearSelection();
    }

    public interface ComposeDelegate {
        void onMasksExchanged(PosterMaskView mask1, PosterMaskView mask2);
        void onMaskSwapped(int index1, int index2);
        void onMaskSelectionChanged(PosterMaskView mask);
        void onDecorateSelected(DecorateRender decorateRender);
    }

    /**
     * Waits 1 s, fades over 1 s, then sets the view INVISIBLE in onAnimationEnd; since fillAfter
     * is false the alpha returns to 1, so the visibility change is what keeps it hidden.
     */
    public void fadeOut(final View view) {
        Animation alpha = new AlphaAnimation(1.0f, 0.0f);
        alpha.setStartOffset(1000);  // 1s后才开始动画
        alpha.setDuration(1000);//设置动画持续时间
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(alpha);
        animationSet.setRepeatCount(0);
        animationSet.setFillEnabled(true);
        animationSet.setFillAfter(false);

        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        view.startAnimation(animationSet);//开始动画
    }


    // 数据加载
    public void applyComposeInfo() {
        // Does nothing before setComposeInfo; otherwise it first sets the static scale used by
        // every getScaledValue and getScaledRect, e.g. canvas 640 over a compose width of 1280
        // gives 0.5.
        if (this.composeInfo == null) {
            return;
        }
        // 准备缩放比例
        TPhotoComposeInfo.scale = canvasWidth * 1.f / composeInfo.width;

        // 背景图片的处理
        try {
            // Each section has its own try, so a failure in one still lets the later sections run.
            if (this.composeInfo.isPip) {
                loadPipBackground(false);
            } else {
                // Background order of preference: the image file, then the composition's color,
                // then white.
                if (!TextUtils.isEmpty(this.composeInfo.backgroundImagePath)) {
                    Bitmap bitmap = this.composeInfo.getBackgroundBitmap();
                    if (bitmap != null) {
                        this.backgroundView.setImageBitmap(bitmap);
                    } else {
                        this.backgroundView.setImageBitmap(null);
                        if (!TextUtils.isEmpty(this.composeInfo.backgroundColor)) {
                            this.backgroundView.setBackgroundColor(Color.parseColor(this.composeInfo.backgroundColor));
                        } else {
                            this.backgroundView.setBackgroundColor(Color.WHITE);
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(this.composeInfo.backgroundColor)) {
                        this.backgroundView.setImageBitmap(null);
                        this.backgroundView.setBackgroundColor(Color.parseColor(this.composeInfo.backgroundColor));
                    } else {
                        this.backgroundView.setBackgroundColor(Color.WHITE);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // 照片蒙版
        try {
            // Old slots are removed before rebuilding, so indices and tags restart at 0.
            maskContainer.removeAllViews();
            this.maskViews.clear();

            // 小窗口坐标
            List<Rect> targets = new ArrayList<>();
            List<Path> paths = new ArrayList<>();
            for (int i = 0; i < this.composeInfo.photoMaskInfoArray.size(); i++) {
                TPhotoMaskInfo maskInfo = this.composeInfo.photoMaskInfoArray.get(i);
                // The slot's backgroundFrame converted to view pixels through the scale set above.
                Rect target = new Rect(
                        TPhotoComposeInfo.getScaledValue(maskInfo.backgroundFrame.left),
                        TPhotoComposeInfo.getScaledValue(maskInfo.backgroundFrame.top),
                        TPhotoComposeInfo.getScaledValue(maskInfo.backgroundFrame.right),
                        TPhotoComposeInfo.getScaledValue(maskInfo.backgroundFrame.bottom)
                );
                targets.add(target);
                // A rectangular path through the slot's four corners, handed to the overlay as a
                // swap shape.
                Path path = new Path();
                path.moveTo(target.left, target.top);
                path.lineTo(target.right, target.top);
                path.lineTo(target.right, target.bottom);
                path.lineTo(target.left, target.bottom);
                paths.add(path);

                PosterMaskView maskView = new PosterMaskView(this.getContext(), maskInfo);
                LayoutParams params = new LayoutParams(target.width(), target.height());
                params.topMargin = target.top;
                params.leftMargin = target.left;
                // The index stored here is what swapMaskImages reports to the delegate.
                maskView.setTag(i);
                maskView.setMovingViewDelegate(this);
                maskView.setSingleTapListener(this);
                maskContainer.addView(maskView, params);
                this.maskViews.add(maskView);
            }

            // 小窗口坐标
            this.movingView.setTargetRects(targets);
            // 小窗口交换
            this.movingView.setTargetPaths(paths);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            // Rebuilt in the same order as decorateInfoArray so the indices line up for
            // updateTextHelpTargets.
            this.infos.clear();
            for (int i = 0; i < this.composeInfo.decorateInfoArray.size(); i++) {
                TDecorateLayoutInfo item = toLayoutInfo(this.composeInfo.decorateInfoArray.get(i));
                this.infos.add(item);
            }
            this.decorateLayer.setDecorateInfos(this.infos);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // 前景图
        try {
            // Without a foreground path the foreground is cleared, so an overlay from a previous
            // composition does not linger.
            if (!TextUtils.isEmpty(this.composeInfo.foregroundImagePath)) {
                foregroundView.setImageBitmap(this.composeInfo.getForegroundBitmap());
            } else {
                foregroundView.setImageBitmap(null);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // 对话框类显示辅助
        showTextHelp();
    }

    public void rotateSelectedMask() {
        // With no selection this acts on the first mask, and it rotates that
        // mask by 90 degrees.
        int index = 0;
        int a = this.getSelectIndex();
        if (a >= 0) {
            index = a;
        }
        PosterMaskView mask = this.getMaskViewAt(index);
        if (mask != null) {
            mask.rotate90();
        }
    }

    public void setComposeInfo(TPhotoComposeInfo composeInfo) {
        // Only stored here; it takes effect when applyComposeInfo runs.
        this.composeInfo = composeInfo;
    }

    private PosterComposeView.ComposeDelegate delegate;

    public void setPosterComposeViewDelegate(PosterComposeView.ComposeDelegate delegate) {
        this.delegate = delegate;
    }

    public void setTextColor(int color) {
        // This and the next two setters change only the decorate currently selected in the layer.
        this.decorateLayer.setCurSelectedDecorateTextColor(color);
    }

    public void setTextFont(Typeface typeface) {
        this.decorateLayer.setCurSelectedDecorateTypeface(typeface);
    }

    public void setTextString(String text) {
        this.decorateLayer.setCurSelectedDecorateText(text);
    }

    private void applyBlurredBackground() {
        // Runs on the UI thread through post; if no blur was produced, the background is white.
        if (blurredBitmap != null) {
            backgroundView.setImageBitmap(blurredBitmap);
        } else {
            backgroundView.setBackgroundColor(Color.WHITE);
        }
    }

    private void blurBackground(){
        try {
            // Slot 0's bitmap is blurred with 35 passed to BlurUtils.blur; nothing happens while
            // maskBitmaps is empty.
            if(maskBitmaps !=null && maskBitmaps.size() > 0){
                Bitmap bitmap = this.maskBitmaps.get(0);
                blurredBitmap = BlurUtils.blur(bitmap, 35);

                // Posting to backgroundView moves the view update back to the UI thread.
                backgroundView.post(this::applyBlurredBackground);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 由于设计被小窗口的大小一样，可对换位置
     * 镜像与原始位置对比，用于判断是否需要交换位置
     */
    private boolean rectsEqual(Rect r1, Rect r2) {
        // A null rect compares as unequal, so swapMaskImages moves on to its own null checks.
        if (r1 == null || r2 == null) return false;
        return r1.left == r2.left &&
                r1.top == r2.top &&
                r1.bottom == r2.bottom &&
                r1.right == r2.right;
    }

    public void flipSelectedMaskHorizontal() {
        // With no selection this acts on the first mask, and it flips that
        // mask horizontally.
        int index = 0;
        int a = this.getSelectIndex();
        if (a >= 0) {
            index = a;
        }
        PosterMaskView mask = this.getMaskViewAt(index);
        if (mask != null) {
            mask.flipHorizontal();
        }
    }

    public boolean hasSelectedDecorate(){
        return decorateLayer.hasSelectedDecorate();
    }
}
