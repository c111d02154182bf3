/*
 * Shows a photo saved by an editor and shares its URI through ShareHelper to a chosen app or the
 * system chooser. The URI comes in as an intent extra from launch. The preview is decoded off the
 * main thread by ImageLoadTask, scaled so its longer side is at most the screen width, and set
 * once the callback arrives.
 */
package com.velritia.collage.ui.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.velritia.artfilter.R;
import com.velritia.collage.ui.common.BaseActivity;
import com.velritia.collage.ui.photoselector.ImageLoadTask;
import com.velritia.collage.util.DensityUtil;
import com.velritia.collage.util.ShareHelper;

import java.util.ArrayList;

/**
 * The screen the editors open once a photo is saved to the album: shows the photo and shares it
 * to WhatsApp, Facebook, Messenger, Instagram, LINE or any app through the system chooser.
 */
public class PhotoShareActivity extends BaseActivity implements View.OnClickListener, ImageLoadTask.PhotoSelectCallback {

    private static final String EXTRA_PHOTO_URI = "photo_uri";

    private Uri photoUri;
    private ImageView photoView;

    /** uri is the saved file's (file://) uri. */
    public static void launch(Activity activity, Uri uri) {
        Intent intent = new Intent(activity, PhotoShareActivity.class);
        intent.putExtra(EXTRA_PHOTO_URI, uri);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_share);
        photoUri = getIntent().getParcelableExtra(EXTRA_PHOTO_URI);
        photoView = findViewById(R.id.iv_photo);
        // All buttons share this activity as their click listener, and onClick tells them apart by
        // view id.
        int[] buttons = {R.id.btn_back, R.id.btn_share_whatsapp, R.id.btn_share_facebook, R.id.btn_share_messenger,
                R.id.btn_share_instagram, R.id.btn_share_line, R.id.btn_share_more};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }
        // Without a URI nothing is loaded and the preview stays empty.
        if (photoUri != null) {
            ImageLoadTask task = new ImageLoadTask();
            task.setCallback(this);
            task.setMaxSize(DensityUtil.getScreenWidth());
            ArrayList<Uri> uris = new ArrayList<>();
            uris.add(photoUri);
            task.execute(uris);
        }
    }

    @Override
    public void onImagesLoaded(ArrayList<Bitmap> bitmaps, int requestCode) {
        // The list holds at least one bitmap here, because an empty result goes to onLoadFailed
        // instead.
        photoView.setImageBitmap(bitmaps.get(0));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.btn_share_whatsapp) {
            // Each share button passes the same URI with both optional arguments left null.
            ShareHelper.shareToWhatsApp(this, photoUri, null, null);
        } else if (id == R.id.btn_share_facebook) {
            ShareHelper.shareToFacebook(this, photoUri, null, null);
        } else if (id == R.id.btn_share_messenger) {
            ShareHelper.shareToMessenger(this, photoUri, null, null);
        } else if (id == R.id.btn_share_instagram) {
            ShareHelper.shareToInstagram(this, photoUri, null, null);
        } else if (id == R.id.btn_share_line) {
            ShareHelper.shareToLine(this, photoUri, null, null);
        } else if (id == R.id.btn_share_more) {
            ShareHelper.shareImageChooser(this, photoUri);
        }
    }
}
