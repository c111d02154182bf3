package com.velritia.collage.ui.smudge;

import android.graphics.Bitmap;

/**
 * Reports from a MosaicGLSurfaceView: the painted result, and whether undo and redo are possible.
 */
public interface OperateDelegate {
    void onBitmapChosen(Bitmap bitmap);

    void onUndoRedoChanged(boolean undo, boolean redo);
}
