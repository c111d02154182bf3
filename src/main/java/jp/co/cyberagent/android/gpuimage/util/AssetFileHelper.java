/*
 * Copies bundled assets into a hidden folder under external storage and decodes asset images into
 * bitmaps. copyAssetDir walks an asset path recursively. It makes a matching directory for each
 * asset folder and hands each leaf to copyAsset, which streams it to the same relative path under
 * the .videoeditor folder. The copied "gameplay" tree therefore lands at the path getGameplayPath
 * returns, and getParticlesPath and getPostprocessPath append a subfolder and file name to that
 * path.
 */
package jp.co.cyberagent.android.gpuimage.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetFileHelper {
    private static final String ASSET_HELPER_TAG = "h";

    public static final String VIDEOEDITOR_DIR = "/.videoeditor/";
    public static final String GAMEPLAY_DIR =  VIDEOEDITOR_DIR + "gameplay/";

    public static void copyAsset(Context context, String file) {
        AssetManager assetManager = context.getAssets();
        InputStream in;
        try {
            in = assetManager.open(file);
            String outDir = Environment.getExternalStorageDirectory() + VIDEOEDITOR_DIR;
            OutputStream out = new FileOutputStream(outDir + file);
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            in = null;
            out.flush();
            out.close();
            out = null;

        } catch (Exception e) {
            e.getMessage();
        }
    }

    public static void copyAssetDir(Context context, String path) {
        AssetManager assetManager = context.getAssets();
        try {
            String[] filenames = assetManager.list(path);
            // AssetManager.list returns no entries for a plain file, so an empty listing is
            // treated as a single file to copy.
            if (filenames.length == 0) {
                copyAsset(context, path);
            } else {
                String outDir = Environment.getExternalStorageDirectory()
                        + VIDEOEDITOR_DIR+ path;
                File dir = new File(outDir);
                // mkdir makes only the last path level. Deeper folders exist because the recursion
                // creates each parent before descending into it.
                if (!dir.exists())
                    dir.mkdir();

                for (int i = 0; i < filenames.length; i++) {
                    copyAssetDir(context, path + "/" + filenames[i]);
                }
            }
        } catch (IOException e) {
            return;
        }
    }

    public static void copyGameplayAssets(Context context) {
        AssetFileHelper.copyAssetDir(context, "gameplay");
    }

    public static Bitmap loadBitmap(Context context, String file) {
        Bitmap bitmap = null;

        InputStream in;
        try {
            BitmapFactory.Options dst_bitmap_options = new BitmapFactory.Options();
            // With inScaled false the bitmap keeps the image's pixel size instead of being scaled
            // for screen density. The method returns null if opening or decoding fails.
            dst_bitmap_options.inScaled = false;
            dst_bitmap_options.inPreferredConfig = Bitmap.Config.ARGB_8888;

            AssetManager assetManager = context.getAssets();
            in = assetManager.open(file);
            bitmap = BitmapFactory.decodeStream(in, null, dst_bitmap_options);
            in.close();
        } catch (Exception e) {

        }
        return bitmap;
    }

    static String gameplayPath = null;
    public static String getGameplayPath() {
        // The path is computed, and its directories made, on the first call only. Later calls
        // return the cached string.
        if (gameplayPath == null) {
            gameplayPath = Environment.getExternalStorageDirectory() + GAMEPLAY_DIR;
            File gameplayDir = new File(gameplayPath);
            if (!gameplayDir.exists())
                gameplayDir.mkdirs();
        }

        return gameplayPath;
    }

    public static String getParticlesPath(Context context, String file) {
        String path = getGameplayPath() + "particles/" + file;
        return path;
    }

    public static String getPostprocessPath(Context context, String file) {
        return getGameplayPath() + "postprocess/" + file;
    }
}
