/*
 * Shows the first of a list of photo file paths handed over by start(), with back, edit and save
 * buttons that act on the item at currentIndex. Back deletes that photo's file and drops it from
 * both lists, then finishes; pressing edit or save first clears deleteEnabled, so the file is
 * kept. onCreate reads the intent lists before building views, because initViews decodes the first
 * path. An inner pager adapter can also show each path as a page, loaded through Glide.
 */
package com.velritia.collage.ui.tusdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.vellaria.ad.manager.NativeAdManager;
import com.velritia.artfilter.R;
import com.velritia.collage.helpr.AdRemoteConfigHelper;
import com.velritia.collage.ui.adjust.PhotoEditActivity;
import com.velritia.collage.ui.common.BaseActivity;
import com.velritia.collage.ui.share.PhotoShareActivity;
import com.velritia.collage.util.BitmapLoader;
import com.velritia.collage.util.BitmapUtil;

import java.io.File;
import java.util.ArrayList;

public class PhotosPreviewActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = "PhotosPreviewActivity";
    public static final String PREVIEW_ITEMS_KEY = "PREVIEW_ITEMS_STRING";
    public static final String ORIGIN_ITEMS_KEY = "ORIGIN_ITEMS_STRING";
    public static final String DELETE_ITEMS_KEY = "DELETE_ITEMS_STRING";
    private FrameLayout backButton;
    private FrameLayout editButton;
    private FrameLayout saveButton;

    /**
     * originItems and previewItems are parallel: entry i of one belongs with entry i of the other,
     * which is why deleteCurrent removes the same index from both. loadIntentData replaces these
     * empty lists with the intent's lists, and those are null when an extra is missing.
     */
    private ArrayList<String> originItems = new ArrayList<>();
    private ArrayList<String> previewItems = new ArrayList<>();

    private ImageView imageView;

    /**
     * Position in previewItems that back, edit and save act on; it starts at 0, the same item
     * initViews shows.
     */
    private int currentIndex = 0;

    /**
     * openEdit and share clear this flag and nothing in this class sets it back, so after an edit
     * or share the back button keeps the file.
     */
    private boolean deleteEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_photos_preview);

        // Must run before initViews, which reads previewItems.get(0).
        loadIntentData();

        initViews();
    }

    private void initViews() {
        backButton = (FrameLayout) findViewById(R.id.btn_back);
        editButton = (FrameLayout) findViewById(R.id.btn_edit);
        saveButton = (FrameLayout) findViewById(R.id.btn_save);

        backButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        imageView = (ImageView) findViewById(R.id.iv_image);

        // Only the first path is decoded; with a null or empty list the image view stays blank.
        if(previewItems != null && previewItems.size() > 0) {
            Bitmap bitmap = BitmapLoader.decodeFilePath(previewItems.get(0));
            imageView.setImageBitmap(bitmap);
        }

        // Starts fetching a native ad for the "savewall" slot only when remote config turns ads
        // on.
        if (AdRemoteConfigHelper.getInstance().adShow) {
            NativeAdManager.getInstance("savewall", AdRemoteConfigHelper.getInstance().adIdSaveWall).fetchAd();
        }
    }

    private void loadIntentData() {
        if(getIntent() != null) {
            previewItems = getIntent().getStringArrayListExtra(PREVIEW_ITEMS_KEY);
            originItems = getIntent().getStringArrayListExtra(ORIGIN_ITEMS_KEY);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                deleteAndFinish();
                break;
            case R.id.btn_edit:
                openEdit();
                break;
            case R.id.btn_save:
                share();
                break;
            default:
                break;
        }
    }

    /**
     * Deletion comes before finish(), so leaving by back discards the current photo unless
     * deleteEnabled was cleared.
     */
    private void deleteAndFinish() {
        deleteCurrent();
        finish();
    }

    private void deleteCurrent() {
        if (deleteEnabled) {
            // Guards an empty list. originItems is checked on its own because it may be shorter:
            // with previewItems [a, b] and originItems [x], index 0 deletes a's file and removes a
            // and x.
            if (currentIndex < previewItems.size()) {
                deleteImageFile(previewItems.get(currentIndex));
                previewItems.remove(currentIndex);
                if (currentIndex < originItems.size()) {
                    originItems.remove(currentIndex);
                }
            }
        }
    }

    private void deleteImageFile(String path) {
        // delete file
        BitmapUtil.deleteFile(path);
    }

    private void share() {
        // The flag is cleared even when the index is out of range and nothing is shared.
        deleteEnabled = false;
        if (currentIndex < previewItems.size()) {
            PhotoShareActivity.launch(this, Uri.fromFile(new File(previewItems.get(currentIndex))));
        }
    }

    private void openEdit() {
        deleteEnabled = false;
        if (currentIndex < previewItems.size()) {
            PhotoEditActivity.startWithImage(this, Uri.fromFile(new File(previewItems.get(currentIndex))).toString());
        }
    }

    /**
     * A null caller returns silently; the lists go into the intent as given, and the caller holds
     * still while the preview fades in.
     */
    public static void start(Activity fromContext, ArrayList<String> previewItems, ArrayList<String> originItems) {
        if (fromContext == null) {
            return;
        }

        Intent intent = new Intent(fromContext, PhotosPreviewActivity.class);
        intent.putStringArrayListExtra(PREVIEW_ITEMS_KEY, previewItems);
        intent.putStringArrayListExtra(ORIGIN_ITEMS_KEY, originItems);
        fromContext.startActivity(intent);
        // activity anim
        fromContext.overridePendingTransition(R.anim.lsq_fade_in, R.anim.activity_hold);
    }



    /**
     * One page per path in items, each an inflated frame whose image Glide loads from the path.
     */
    private class PreviewPagerAdapter extends PagerAdapter {

        ArrayList<String> items;

        public PreviewPagerAdapter(ArrayList<String> itemList) {
            this.items = itemList;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as gone on a data change, so all
            // pages are rebuilt.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Pages made by instantiateItem are FrameLayouts and are removed one by one; any other
            // object clears the whole container.
            if (object instanceof FrameLayout) {
                container.removeView((FrameLayout) object);
            } else {
                container.removeAllViews();
            }
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            if (items == null) {
                return 0;
            }
            return items.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated without a parent and added to the container by hand below.
            FrameLayout view = (FrameLayout) LayoutInflater.from(getApplicationContext())
                    .inflate(R.layout.preview_image_view, null);
            ImageView iv = (ImageView) view.findViewById(R.id.iv_preview);
            // The old bitmap is cleared first; thumbnail(0.5f) shows a half-size image while the
            // full one loads.
            iv.setImageBitmap(null);

            Glide.with(iv).load(items.get(position))
                    .thumbnail(0.5f)
                    .into(iv);

            container.addView(view);

            return view;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself, so identity is the right match.
            return view == object;
        }
    }

}
