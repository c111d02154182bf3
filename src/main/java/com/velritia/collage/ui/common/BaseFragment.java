/*
 * Base for editing fragments that load a photo, save the edited result and report back. The source
 * photo comes from an in-memory bitmap or, failing that, a file. saveImage writes the result to a
 * temp file or to the album according to two flags and then calls onSaveFinished, while
 * postSaveResult delivers a result to onSaveResult on the UI thread. The URI, flags and file path
 * survive instance-state saving; the bitmap does not.
 */
package com.velritia.collage.ui.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velritia.collage.ui.tusdk.custom.EditResult;
import com.velritia.collage.util.BitmapUtil;
import com.velritia.collage.util.DebugLog2;

import java.io.File;

public abstract class BaseFragment extends BaseLayoutFragment {

    private Bitmap photoBitmap;

    private String photoUri;

    /**
     * Defaults to temp saving; saveImage checks this flag first, so temp wins when both flags are
     * true.
     */
    private boolean saveToTemp = true;

    private boolean saveToAlbum = false;

    private File photoFile;

    private void dispatchSaveResult(EditResult result) {
        onSaveResult(result);
    }

    /**
     * Called on the UI thread through postSaveResult.
     */
    protected abstract void onSaveResult(EditResult result);

    protected abstract void onSaveFinished(EditResult result);

    /**
     * Calls onSaveFinished in every case, even when neither flag is set or writing failed; check
     * result.file to tell success.
     */
    protected void saveImage(EditResult result) {
        if (isSaveToTemp()) {
            saveToTemp(result);
        } else if (isSaveToAlbum()) {
            saveToAlbum(result);
        }
        onSaveFinished(result);
    }

    /**
     * Prefers the stored bitmap; otherwise decodes photoFile afresh on every call without caching
     * it. Returns null when neither is set or decoding fails.
     */
    protected Bitmap decodePhotoBitmap() {
        Bitmap bitmap = this.photoBitmap;
        if (bitmap == null) {
            if (this.photoFile != null) {
                try {
                    bitmap = BitmapFactory.decodeFile(this.photoFile.getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                    bitmap = null;
                }
            }
        }
        return bitmap;
    }

    public String getPhotoUri() {
        return photoUri;
    }

    public File getPhotoFile() {
        return photoFile;
    }

    public boolean isSaveToAlbum() {
        return saveToAlbum;
    }

    public boolean isSaveToTemp() {
        return saveToTemp;
    }

    public Bitmap getPhotoBitmap() {
        return photoBitmap;
    }

    protected void postSaveResult(EditResult result) {
        // Dropped silently if the fragment has no activity at that moment.
        postToUiThread(() -> dispatchSaveResult(result));
    }

    protected void saveToAlbum(EditResult result) {
        // A null result or bitmap leaves result.file unchanged; otherwise it is replaced by the
        // written file, which may be null on failure.
        if (result != null && result.bitmap != null) {
            result.file = BitmapUtil.saveBitmapToAlbum(result.bitmap);
            if (result.file != null && result.file.exists()) {
                DebugLog2.verbose("saveToAlbum succeed");
                // The media scan lets the gallery list the new file.
                BitmapUtil.notifyMediaScan(result.file.getAbsolutePath(), getContext());
            } else {
                DebugLog2.verbose("saveToAlbum error");
            }
        }
    }

    protected void saveToTemp(EditResult result) {
        if (result != null && result.bitmap != null) {
            result.file = BitmapUtil.saveBitmapToTemp(result.bitmap);
            if (result.file != null && result.file.exists()) {
                DebugLog2.verbose("saveToTemp saveSucceed");
            } else {
                DebugLog2.verbose("saveToTemp error");
            }
        }
    }

    public void setPhotoBitmap(Bitmap photoBitmap) {
        this.photoBitmap = photoBitmap;
    }

    public void setPhotoUri(String photoUri) {
        this.photoUri = photoUri;
    }

    public void setSaveToAlbum(boolean saveToAlbum) {
        this.saveToAlbum = saveToAlbum;
    }

    public void setSaveToTemp(boolean saveToTemp) {
        this.saveToTemp = saveToTemp;
    }

    public void setPhotoFile(File photoFile) {
        this.photoFile = photoFile;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog2.verbose("onCreate ");
        // Only a recreated fragment has state to restore; a fresh one keeps the defaults.
        if (savedInstanceState != null) {
            try {
                String uriString = savedInstanceState.getString("photoUri");
                String tempFile = savedInstanceState.getString("tempFile");
                boolean isSaveToTemp = savedInstanceState.getBoolean("isSaveToTemp");
                boolean isSaveToAlbum = savedInstanceState.getBoolean("isSaveToAlbum");
                setSaveToTemp(isSaveToTemp);
                setSaveToAlbum(isSaveToAlbum);
                if (uriString != null) {
                    setPhotoUri(uriString);
                }
                if (tempFile != null) {
                    File file = new File(tempFile);
                    // A temp file deleted while the fragment was gone is skipped, leaving
                    // photoFile null.
                    if (file.exists()) {
                        setPhotoFile(file);
                    }
                }
                DebugLog2.verbose("onCreate uristring = " + uriString);
            } catch (Exception e) {
                e.printStackTrace();
                // If restoring throws, this either commits or continues editing, depending on the
                // host's edit status.
                handleEditorAction();
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoUri", getPhotoUri());
        outState.putBoolean("isSaveToTemp", isSaveToTemp());
        outState.putBoolean("isSaveToAlbum", isSaveToAlbum());
        // The bitmap itself is not saved; after recreation decodePhotoBitmap can only decode this
        // file.
        if (getPhotoFile() != null) {
            outState.putString("tempFile", getPhotoFile().getAbsolutePath());
        }
        DebugLog2.verbose("onSaveInstanceState");
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        DebugLog2.verbose("onViewStateRestored");
    }

    @Override
    public boolean isFullScreenMode() {
        return true;
    }
}
