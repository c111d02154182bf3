/*
 * Describes one photo slot with RectF frames, layer colors, image paths and a rotation, plus where
 * its images come from. getBitmapByPath resolves a relative image path against either the network
 * cache or the app assets, chosen by resType.
 */
package com.velritia.collage.ui.poster.model;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.velritia.collage.model.EResType;
import com.velritia.collage.ui.poster.PosterInfoManager;
import com.velritia.collage.util.BitmapLoader;

public class TPhotoMaskInfo {
    public RectF backgroundFrame;
    public String backgroundImagePath;
    public String backgroundStartColor;//	# 背景产品的起始颜色
    public String backgroundEndColor;//	# 背景产品的终止颜色
    public int backgroundColor;//	# 背景的纯色颜色

    public RectF foregroundFrame;
    public String foregroundImagePath;
    public int foregroundColor;

    public RectF innerFrame;
    public String maskImagePath;
    public float rotation;

    public String folderName; // 对应的文件夹名
    
    public String filterName;
    
    /**
     * Defaults to ASSET, so getBitmapByPath reads from assets unless this is set to NETWORK.
     */
    public EResType resType = EResType.ASSET;

    public void deleteFromCache() {
    	if (foregroundImagePath != null && foregroundImagePath.length() > 0) {
    	} 
    	if (backgroundImagePath != null && backgroundImagePath.length() > 0 ) {
    	}
    	if (maskImagePath != null && maskImagePath.length() > 0) {
    	} 
    }
    
    public Bitmap getBitmapByPath(String path) {
    	Bitmap ret = null;
    	if (resType == EResType.NETWORK) {
    		// Only the last path segment is kept. With folderName "f" and path "a/b.png" the file
    		// read is cacheDir2/f/b.png, whereas the asset branch reads f/a/b.png.
    		String fname = path.substring(path.lastIndexOf("/") + 1);
    		String localPath = PosterInfoManager.getInstance().getCache().getCacheDir2() + "/" + folderName + "/" + fname;
        	ret = BitmapLoader.decodeFilePath(localPath);
    	} else {
    		String assetPath = folderName + "/" + path;
    		ret = BitmapLoader.loadAssetBitmap(assetPath);
    	}
    	return ret;
    }
}
