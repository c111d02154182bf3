/*
 * Lets the user draw on the host activity's doodle view and, on close, flattens that drawing over
 * the activity's edit bitmap into a new image reported to editorHost. onAttach and setupDoodleView
 * fetch the shared view, show it, enable touch, clear earlier strokes and connect it to this
 * fragment's DoodleActionView. onDestroyView and onDetach hide it and disconnect it. onApply
 * reports true with no result, while onClose reports false with the composed bitmap and its temp
 * file when strokes exist.
 */
package com.velritia.collage.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velritia.collage.doodle.BrushDoodleView;
import com.velritia.collage.doodle.view.DoodleActionView;
import com.velritia.collage.ui.common.BaseCollageFragment;
import com.velritia.collage.ui.tusdk.custom.EditResult;
import com.velritia.collage.util.BitmapUtil;
import com.velritia.collagemaker.databinding.FragmentImageDoodleBinding;

public class DoodleFragment extends BaseCollageFragment implements DoodleActionView.OnDoodleActionListener  {
    public static final String FRAGMENT_NAME = "Doodle";

    private FragmentImageDoodleBinding binding;

    private BrushDoodleView doodleView;
    private Bitmap baseBitmap;
    private boolean initialized = false;


    /**
     * The activity may return no doodle view, so it is shown and made touchable only when one
     * exists.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        doodleView = activityRef.get().getDoodleView();
        if (doodleView!=null){
            doodleView.setEnableTouch(true);
            doodleView.setVisibility(View.VISIBLE);
        }
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        binding = FragmentImageDoodleBinding.inflate(inflater,container,false);
        initBinding();
        setupDoodleView();
        return binding.getRoot();
    }

    /**
     * Keeps the edit bitmap as the base for composeResultBitmap and clears strokes left from an
     * earlier session; unlike onAttach, this assumes the doodle view is non-null.
     */
    private void setupDoodleView() {
        baseBitmap = activityRef.get().getEditBitmap();
        doodleView = activityRef.get().getDoodleView();
        doodleView.clear();

        binding.doodleActionView.setDoodleView(doodleView);
        binding.doodleActionView.setDoodleListener(this);
    }

    /**
     * Draws the base bitmap unscaled onto a same-size ARGB_8888 canvas, then the doodle layer
     * scaled uniformly so its width matches; a 2000-wide base and a 1000-wide layer give scale 2
     * on both axes. An exception while drawing leaves whatever was already drawn, and one while
     * creating the bitmap returns null.
     */
    private Bitmap composeResultBitmap() {
        Bitmap result = null;
        try {
            int dstWidth = baseBitmap.getWidth();
            result = Bitmap.createBitmap(dstWidth, baseBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint mPaint = new Paint();
            mPaint.setColor(Color.WHITE);
            mPaint.setAntiAlias(true);

            Matrix bitmapMatrix = new Matrix();
            try {
                canvas.drawBitmap(baseBitmap, bitmapMatrix, mPaint);
                Bitmap stickerBitmap = doodleView.getBitmap();

                // Scale the doodle layer to the width of the base bitmap
                float scale = dstWidth* 1.0f /stickerBitmap.getWidth();
                bitmapMatrix.postScale(scale,scale);
                canvas.save();
                canvas.drawBitmap(stickerBitmap,bitmapMatrix,mPaint);
                canvas.restore();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    private void initBinding() {
    }

    /**
     * Disconnects the action view and hides the doodle view, which belongs to the activity and
     * stays after this view is gone.
     */
    @Override
    public void onDestroyView() {
        binding.doodleActionView.setDoodleView(null);
        if (doodleView!=null){
            doodleView.setVisibility(View.INVISIBLE);
        }
        super.onDestroyView();
    }

    /**
     * Hides the doodle view again and also removes this fragment as the action listener.
     */
    @Override
    public void onDetach() {
        if (doodleView!=null){
            doodleView.setVisibility(View.INVISIBLE);
        }
        binding.doodleActionView.setDoodleView(null);
        binding.doodleActionView.setDoodleListener(null);
        super.onDetach();
    }




    @Override
    public void onApply() {
        if (editorHost != null){
            editorHost.onResult(FRAGMENT_NAME,true, null);
        }
    }
    /**
     * canUndo serves as the check that strokes exist; without it the result carries no bitmap or
     * file. onEditConfirmed runs on the activity first in either case.
     */
    @Override
    public void onClose() {
        activityRef.get().onEditConfirmed();
        EditResult result = new EditResult();
        if (doodleView.canUndo()){
            Bitmap currentBitmap = composeResultBitmap();
            if (currentBitmap != null){
                result.bitmap = currentBitmap;
                result.file = BitmapUtil.saveBitmapToTemp(currentBitmap);
            }
        }
        if (editorHost != null){
            editorHost.onResult(FRAGMENT_NAME,false, result);
        }
    }


}
