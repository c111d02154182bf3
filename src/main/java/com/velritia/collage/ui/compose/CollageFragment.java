/*
 * Hosts an ImageCollageView and sits between it and the compose activity. It keeps the photo list,
 * the current layout info, the background pattern and the canvas size, and passes edits such as
 * gap, radius, border, rotation, flips and undo on to the view. A photo list or layout info set
 * before onCreateView is stored and applied there. On creation it falls back to the host
 * activity's photos and layout index, picks the first layout for that photo count, sizes the view
 * and restores the saved background. Selection and swap events from the view are passed on to
 * outputListener.
 */
package com.velritia.collage.ui.compose;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.velritia.artfilter.R;
import com.velritia.collage.model.PatternInfo;
import com.velritia.collage.service.material.BackgroundGridsManager;
import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.PhotoSharedSettings;
import com.velritia.collage.view.ImageCollageView;
import com.velritia.collage.view.compose.ComposeDataHelper;
import com.velritia.collage.view.compose.framebg.TPhotoCollageComposeInfo;
import com.velritia.photoselector.util.DeviceUtils2;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CollageFragment extends Fragment implements ImageCollageView.ItemListener {
    ImageCollageView imageCollageView;
    /**
     * This list is shared by reference with the view and possibly with the host activity, and
     * swaps and replacements change it in place.
     */
    private List<Bitmap> bitmaps;
    /**
     * These are canvas bounds from setCanvasSize or the host activity; only canvasHeight limits
     * the view size in layoutForRatio.
     */
    private int canvasWidth;
    private int canvasHeight;
    /**
     * The view size last worked out by layoutForRatio, which is passed to setComposeInfo.
     */
    private int viewWidth;
    private int viewHeight;
    //当前布局
    private TPhotoCollageComposeInfo composeInfo;

    // 自定义背景图案
    private PatternInfo bgPattern;
    //缺省不能拖动
    private boolean transformEnabled;

    private ImageCollageView.ItemListener outputListener;

    // 读取背景
    private void restoreBackground() {
        // A saved nonzero color takes priority. Otherwise a saved pattern name is looked up, and
        // with neither the background is plain white. Any exception is printed and the current
        // background is kept.
        try {
            PatternInfo pattern = new PatternInfo();
            int bgColor = PhotoSharedSettings.getCollageBgColor();
            if (bgColor == 0) {
                String bgName = PhotoSharedSettings.getCollageBg();
                if (TextUtils.isEmpty(bgName)) {
                    pattern.setBgColor(Color.WHITE);
                } else {
                    pattern = BackgroundGridsManager.getInstance().findPatternByName(bgName);
                }
            } else {
                pattern.setBgColor(bgColor);
            }
            setBackground(pattern);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据特定比例更新ImageCollageView布局
     */
    private void layoutForRatio(float wh, boolean update) {
        // wh is height over width. The view fills the display width unless that would make it
        // taller than canvasHeight, in which case the height is capped. Example: with a width of
        // 1080 and canvasHeight 1200 the threshold is about 1.11, so wh 1.5 gives 800x1200 and wh
        // 0.75 gives 1080x810.
        int defaultWidth = DeviceUtils2.getDisplayWidth(getActivity());
        int w, h;
        if (wh > canvasHeight / (float) defaultWidth) {
            w = (int) (canvasHeight / wh);
            h = canvasHeight;
        } else {
            h = (int) (defaultWidth * wh);
            w = defaultWidth;
        }
        DebugLog2.verbose("current type wh:" + wh + " w:" + w + " h:" + h);
        // When update is false, only viewWidth and viewHeight change and the view's layout params
        // are left alone.
        if (update) {
            if (imageCollageView != null) {
                ViewGroup.LayoutParams lp = imageCollageView.getLayoutParams();
                lp.height = h;
                lp.width = w;
                imageCollageView.requestLayout();
            }
        }
        viewWidth = w;
        viewHeight = h;
    }

    /**
     * These three getters, like getEdge and getRadius, use the view without a null check, so
     * onCreateView must have run first.
     */
    public Bitmap getOutputBitmap() {
        return this.imageCollageView.getOutputImage();
    }

    public Bitmap getSelectedBitmap() {
        return this.imageCollageView.getSelectBitmap();
    }

    public int getSelectedIndex() {
        return this.imageCollageView.getSelectIndex();
    }

    @Override
    public void onItemSelected(boolean canReplace, int idx) {
        if (this.outputListener != null) {
            this.outputListener.onItemSelected(canReplace, idx);
        }
    }

    public void resetCollage() {
        if (imageCollageView != null) {
            imageCollageView.reset();
        }
    }

    // 设置数据
    public void setBitmaps(List<Bitmap> bitmaps){
        // A null list keeps the stored photos, but null is still passed to the view.
        if (bitmaps != null) {
            this.bitmaps = bitmaps;
        }
        if (imageCollageView != null){
            imageCollageView.setImages(bitmaps);
        }
    }

    //在不重新重刷整个拼图界面的情况下。直接替换指定的拼图图片
    public void replaceBitmap(Bitmap bitmap, int index){
        // An index past the end skips the list update, yet the index still goes to the view.
        if (index < this.bitmaps.size()){
            this.bitmaps.set(index, bitmap);
        }
        if (imageCollageView != null){
            imageCollageView.replaceImage(index, bitmap);
        }
    }

    //设置边框宽度
    public void setGap(float newGap){
        if (imageCollageView != null){
            imageCollageView.setGap(newGap);
        }
    }

    public void setCornerRadius(float radius) {
        if (imageCollageView != null) {
            imageCollageView.setCornerRadius(radius);
        }
    }

    //设置背景图案
    public void setBackground(PatternInfo pattern) {
        if (imageCollageView != null) {
            imageCollageView.setCollageBackgroud(pattern);
        }
        this.bgPattern = pattern;
    }

    // 静默设置参数
    public void setBitmapsSilently(List<Bitmap> bitmaps) {
        // Unlike setBitmaps, this also stores a null list.
        this.bitmaps = bitmaps;
        if (imageCollageView != null) {
            imageCollageView.loadImages(bitmaps, false);
        }
    }

    // 静默设置布局
    public void applyComposeInfo(TPhotoCollageComposeInfo composeInfo) {
        // A null layout is ignored. Before the view exists the info is only stored, and
        // onCreateView applies it later. Otherwise the view is first resized for the layout's
        // aspect ratio, so setComposeInfo gets the new height and width, in that order.
        if (composeInfo == null) return;
        if (imageCollageView != null) {
            layoutForRatio(composeInfo.getAspectRatio(), true);
            imageCollageView.setComposeInfo(composeInfo, viewHeight, viewWidth);
        }
        this.composeInfo = composeInfo;
    }

    public void setCanvasSize(int cw, int ch) {
        this.canvasWidth = cw;
        this.canvasHeight = ch;
    }

    public void setOutputListener(ImageCollageView.ItemListener listener) {
        this.outputListener = listener;
    }

    //设置允许变换
    public void setTransformEnabled(boolean enabled) {
        this.transformEnabled = enabled;
        if (this.imageCollageView != null){
            this.imageCollageView.setIsTransForm(enabled);
        }
    }

    //显示压图并选择
    public void replaceBitmapAndSelect(Bitmap bitmap, int i) {
        if (i < this.bitmaps.size()){
            this.bitmaps.set(i, bitmap);
        }
        if (imageCollageView != null){
            imageCollageView.setSelectBitmap(bitmap);
        }
    }

    //拖动拼图。进行图片交换
    @Override
    public void onItemsSwapped(View start, View target){
        // Each item view's tag must be its Integer index into bitmaps, and any other tag type
        // throws ClassCastException. The list is swapped first, then the view is rebuilt from it
        // and the listener is told.
        int startIndex = (Integer) start.getTag();
        int targetIndex = (Integer) target.getTag();
        new StringBuilder().append("start ").append(startIndex).append(", target ").append(targetIndex);
        if (bitmaps != null){
            Collections.swap(bitmaps, startIndex, targetIndex);
            //数据准备好，使用数据重新设置拼图页面
            if (imageCollageView != null) {
                imageCollageView.setCollageWithReplacedImages(bitmaps);
            }
            if (outputListener != null) {
                outputListener.onItemsSwapped(start, target);
            }
        }
    }

    // 释放内存
    public void release(){
        if (this.imageCollageView != null) {
            this.imageCollageView.release();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_collage, container, false);
        imageCollageView = rootView.findViewById(R.id.imageCollageView);
        imageCollageView.setItemOnClickListener(this);
        // An empty or unset list falls back to the host activity's list, so both then share the
        // same object.
        if (bitmaps == null || bitmaps.size() == 0){
            bitmaps = getHostActivity().bitmaps;
        }
        setBitmapsSilently(bitmaps);
        // With no photos no layout is applied, but the background is still restored.
        if (bitmaps.size() != 0) {
            if (composeInfo != null){
                applyComposeInfo(composeInfo);
            } else {
                //找到当前照片的个数对应的第一个布局
                composeInfo = ComposeDataHelper.getFirstComposeInfo(getHostActivity().layoutIndex, bitmaps.size());
                //按采样后的数据重新层析
                canvasHeight = getHostActivity().collageViewHeight;
                canvasWidth = getHostActivity().collageViewWidth;
                // The canvas size must come from the host before applyComposeInfo, because
                // layoutForRatio caps the view at canvasHeight.
                applyComposeInfo(composeInfo);
            }
        }
        //读取背景
        restoreBackground();
        return rootView;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Clearing empties the list object itself, which may be the host activity's list taken in
        // onCreateView.
        bitmaps.clear();
        bitmaps = null;
        imageCollageView.destroy(true);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setAspectRatio(int aspectRatio) {
        // This changes only the stored layout info; the view is not resized until applyComposeInfo
        // runs again.
        if (this.composeInfo != null) {
            this.composeInfo.setAspectRatio(aspectRatio);
        }
    }
    public void setBorderWidth(int borderWidth){
        if (this.imageCollageView != null) {
            this.imageCollageView.setBorderWidth(borderWidth);
        }
    }

    public void setBorderColor(int color) {
        if (this.imageCollageView != null) {
            this.imageCollageView.setBorderColor(color);
        }
    }
    public void clearPlaceholder() {
    }

    public void undo() {
        if (this.imageCollageView != null) {
            this.imageCollageView.undo();
        }
    }

    public void redo() {
        if (this.imageCollageView != null) {
            this.imageCollageView.redo();
        }
    }

    public void rotate(float degrees) {
        if (this.imageCollageView != null) {
            this.imageCollageView.rotateSelected(degrees);
        }
    }

    public void rotateBack(float degrees) {
        // This rotates the selected item by the negated angle, so 90 becomes -90.
        rotate(-degrees);
    }

    public void flipHorizontal() {
        if (this.imageCollageView != null) {
            this.imageCollageView.flipSelected(true);
        }
    }

    public void flipVertical() {
        if (this.imageCollageView != null) {
            this.imageCollageView.flipSelected(false);
        }
    }

    public void mirrorImage() {
        if (this.imageCollageView != null) {
            this.imageCollageView.mirrorSelected();
        }
    }

    public float getEdge() {
        return imageCollageView.getEdge();
    }

    /**
     * This throws ClassCastException if the fragment is attached to any other activity type.
     */
    protected ComposePhotoesActivity getHostActivity() {
        return (ComposePhotoesActivity) getActivity();
    }

    public float getRadius() {
        return imageCollageView.getRadius();
    }
}
