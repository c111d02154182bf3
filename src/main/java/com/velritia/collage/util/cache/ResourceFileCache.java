/*
 * Keeps the FileCache behaviour but moves the files into a private app directory named resCache
 * instead of the system-clearable cache directory.
 */
package com.velritia.collage.util.cache;

import android.content.Context;

import java.io.File;

public class ResourceFileCache extends FileCache {

  public ResourceFileCache(Context context, String cacheName) {
    super(context, cacheName);
  }

  @Override
  protected String createCacheDir(Context context, String cacheName) {

      String cacheDir = context.getApplicationContext().getDir("resCache", Context.MODE_PRIVATE).getAbsolutePath();

      cacheDir += "/" + cacheName;
      new File(cacheDir).mkdirs();

    return cacheDir;
  }

    /**
     * Exposes the resolved directory path that the base class uses for every key file.
     */
    public String getCacheDir2() {
        return cacheDir;
    }

}
