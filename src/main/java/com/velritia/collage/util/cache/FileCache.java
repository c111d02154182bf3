/*
 * Stores each value as its own file, named by the key, inside a directory created when the cache
 * is built. get, put and remove are synchronized on the instance, so one cache object never reads
 * and writes the same file at once. I/O failures are printed and sent to Crashlytics rather than
 * thrown. get then returns null, the same result as a miss.
 */
package com.velritia.collage.util.cache;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import serialization.Serializer;

public class FileCache extends Cache {

  protected String cacheDir;
	
	/**
	 * createCacheDir is overridable and runs inside this constructor, so a subclass override runs
	 * before that subclass's own fields are set.
	 */
	public FileCache(Context context, String cacheName) {
		cacheDir = createCacheDir(context, cacheName);
	}

	@Override
	public synchronized Object get(String key, Serializer serializer) {
		// The key is used as a path segment, so it must be a plain file name; a key containing "/"
		// points into a subdirectory that put never creates.
		File file = new File(cacheDir + "/" + key);
		BufferedInputStream is = null;
		try {
			// A missing file is a normal miss and returns null without touching Crashlytics.
			if(!file.exists())
				return null;
			is = new BufferedInputStream(new FileInputStream(file));
			return serializer.read(is);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			FirebaseCrashlytics.getInstance().recordException(e);
			return null;
		}catch(IOException e) {
			e.printStackTrace();
			FirebaseCrashlytics.getInstance().recordException(e);
			return null;
		}finally {
			if(null != is) {
				try {
					is.close();
				} catch (IOException e) {
					FirebaseCrashlytics.getInstance().recordException(e);
				}
			}
		}
	}

	@Override
	public synchronized void put(String key, Object value, Serializer serializer) {
		File file = new File(cacheDir + "/" + key);
		OutputStream os = null;
		try {
			// createNewFile does nothing when the file exists; the FileOutputStream then truncates
			// it, so put always overwrites the old value.
			file.createNewFile();
			os = new BufferedOutputStream(new FileOutputStream(file));
			serializer.write(os, value);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			FirebaseCrashlytics.getInstance().recordException(e);
		}catch (IOException e) {
			e.printStackTrace();
			FirebaseCrashlytics.getInstance().recordException(e);
		}finally {
			if(null != os) {
				try {
					// Closing the buffered stream flushes the last bytes, so a write error can
					// first appear here and is only recorded.
					os.close();
				} catch (IOException e) {
					FirebaseCrashlytics.getInstance().recordException(e);
				}
			}
		}
	}

	@Override
	public synchronized void remove(String key) {
		File file = new File(cacheDir + "/" + key);
		if (file.exists()) {
		  file.delete();
		}
	}

  /**
   * Puts the store under the app's cache directory, which Android may clear when storage is low;
   * entries can disappear between calls, and get then reports a miss.
   */
  protected String createCacheDir(Context context, String cacheName) {
    String cacheDir = context.getApplicationContext().getCacheDir().getAbsolutePath();
    cacheDir += "/opens/" + cacheName;
    new File(cacheDir).mkdirs();
    return cacheDir;
  }

}
