/*
 * Glide module that teaches Glide to load StorageReference models through FirebaseImageLoader.
 */
package com.velritia.collage.util.net;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;
import com.firebase.ui.storage.images.FirebaseImageLoader;
import com.google.firebase.storage.StorageReference;

import java.io.InputStream;

@GlideModule
public class MyAppGlideModule extends AppGlideModule
{
	@Override
	public void registerComponents(Context context, Glide glide, Registry registry)
	{
		// append adds this loader after Glide's built-in ones, so a StorageReference passed to
		// Glide is fetched as an InputStream through Firebase Storage.
		registry.append(StorageReference.class, InputStream.class, new FirebaseImageLoader.Factory());
	}
}
