/*
 * Shows the device's photos in a four-column grid with a full-width date header above each day,
 * and collects picks in a selection strip that then opens an editor. On create it binds
 * MediaStoreScannerService and starts a scan once connected. The scan's finish callback arrives
 * off the main thread and is moved onto it before the adapter is filled from MediaResultStore.
 * Taps go to onPhotoClicked, which subclasses can override together with hasSelectionStrip. The
 * strip's completion callback calls openEditor, which chooses the poster or collage editor by
 * whether a poster resource id was passed in.
 */
package com.velritia.collage.ui.photoselector;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velritia.artfilter.R;
import com.velritia.collage.ui.common.BaseActivity;
import com.velritia.photoselector.MediaResultStore;
import com.velritia.photoselector.MediaStoreScannerService;
import com.velritia.photoselector.PhotoItem;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picks several photos for a collage (ComposePhotoesActivity) or a poster (PosterComposeActivity):
 * the device's photos from MediaStore in a grid grouped by day, newest first, and the picked ones
 * in PhotoSelectorFragment's strip, which hands their paths on in the order they were picked.
 */
public class NewPhotoSelectorActivity extends BaseActivity implements MediaStoreScannerService.ScanListener {

    /**
     * Intent extra keys; the poster id key is also passed on unchanged to the poster editor.
     */
    private static final String EXTRA_IMAGE_COUNT = "imageCount";
    private static final String EXTRA_POSTER_RES_ID = "post_resid";
    /**
     * Editors are named by class-name string and started through setClassName.
     */
    private static final String COMPOSE_ACTIVITY = "com.velritia.collage.ui.compose.ComposePhotoesActivity";
    private static final String POSTER_ACTIVITY = "com.velritia.collage.ui.poster.activity.PosterComposeActivity";
    private static final int COLUMNS = 4;

    private PhotoSelectorFragment selectorFragment;
    private PhotoGridAdapter adapter;
    /**
     * Remembers whether bindService succeeded, so onDestroy unbinds only a connection that was
     * made.
     */
    private boolean bound;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            ((MediaStoreScannerService.LocalBinder) binder).getService().startScan(NewPhotoSelectorActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * A poster template: exactly imageCount photos, then the poster editor with that template. Started
     * plainly (the home's collage entry) it takes up to the strip's maximum for a collage.
     */
    public static void startForPosterWithRes(Activity activity, int imageCount, int posterResId) {
        Intent intent = new Intent(activity, NewPhotoSelectorActivity.class);
        intent.putExtra(EXTRA_IMAGE_COUNT, imageCount);
        intent.putExtra(EXTRA_POSTER_RES_ID, posterResId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_selector);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());

        RecyclerView grid = findViewById(R.id.photo_grid);
        adapter = new PhotoGridAdapter();
        GridLayoutManager layoutManager = new GridLayoutManager(this, COLUMNS);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Headers take all four columns, so each date starts a new row and photos fill the
                // rows below it.
                return adapter.isHeader(position) ? COLUMNS : 1;
            }
        });
        grid.setLayoutManager(layoutManager);
        grid.setAdapter(adapter);

        if (hasSelectionStrip()) {
            // When there is no strip, selectorFragment stays null, so a subclass that returns
            // false must also override onPhotoClicked.
            selectorFragment = PhotoSelectorFragment.newInstance(this::openEditor);
            selectorFragment.setSelectedCount(getIntent().getIntExtra(EXTRA_IMAGE_COUNT, 0));
            // commitNow attaches the fragment at once rather than on a later frame.
            getSupportFragmentManager().beginTransaction().replace(R.id.selector_container, selectorFragment).commitNow();
        }
        bound = bindService(new Intent(this, MediaStoreScannerService.class), connection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        if (bound) {
            unbindService(connection);
        }
        super.onDestroy();
    }

    /** Called on the scanner's thread. */
    @Override
    public void onScanFinished(boolean successStatus) {
        // Hops to the UI thread because the adapter's rows and its change notification must be
        // touched there; the result flag is not checked.
        runOnUiThread(() -> adapter.setPhotos(MediaResultStore.getInstance().getPhotos()));
    }

    protected boolean hasSelectionStrip() {
        return true;
    }

    protected void onPhotoClicked(PhotoItem item) {
        selectorFragment.addPhoto(item);
        // Rebinds every row so that count badges on all cells reflect the strip's new contents.
        adapter.notifyDataSetChanged();
    }

    private void openEditor(ArrayList<String> paths) {
        Intent intent = new Intent();
        // The presence of the extra decides the target, not its value; a plain start without the
        // extra opens the collage editor.
        if (getIntent().hasExtra(EXTRA_POSTER_RES_ID)) {
            intent.setClassName(this, POSTER_ACTIVITY);
            intent.putExtra(EXTRA_POSTER_RES_ID, getIntent().getIntExtra(EXTRA_POSTER_RES_ID, 0));
        } else {
            intent.setClassName(this, COMPOSE_ACTIVITY);
        }
        intent.putStringArrayListExtra("CollageIds", paths);
        startActivity(intent);
    }

    /** Photos under a header for each day, in the order of their dates, newest first. */
    private class PhotoGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Holds Strings for date headers and PhotoItems for photos, in display order; the type of
         * each entry decides its view type and span.
         */
        private final List<Object> rows = new ArrayList<>();

        void setPhotos(List<PhotoItem> photos) {
            // Sorts the passed list in place, newest first, so photos of one day sit together and
            // each day gets a single header.
            Collections.sort(photos, (a, b) -> b.getDate().compareTo(a.getDate()));
            DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM);
            rows.clear();
            String day = null;
            for (PhotoItem photo : photos) {
                // Days are compared by their medium date string in the default locale. Example:
                // two photos of one day and one of an earlier day yield five rows: header, photo,
                // photo, header, photo.
                String photoDay = format.format(photo.getDate());
                if (!photoDay.equals(day)) {
                    day = photoDay;
                    rows.add(day);
                }
                rows.add(photo);
            }
            notifyDataSetChanged();
        }

        boolean isHeader(int position) {
            return rows.get(position) instanceof String;
        }

        @Override
        public int getItemViewType(int position) {
            return isHeader(position) ? 0 : 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int layout = viewType == 0 ? R.layout.item_photo_date_header : R.layout.item_photo_grid;
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Object row = rows.get(position);
            if (row instanceof String) {
                ((TextView) holder.itemView).setText((String) row);
                return;
            }
            PhotoItem photo = (PhotoItem) row;
            ImageView image = holder.itemView.findViewById(R.id.iv_photo);
            Glide.with(image).load(photo.getFilePath()).centerCrop().into(image);
            TextView count = holder.itemView.findViewById(R.id.tv_count);
            // The badge shows only when getCount is above zero.
            count.setVisibility(photo.getCount() > 0 ? View.VISIBLE : View.GONE);
            count.setText(String.valueOf(photo.getCount()));
            // The listener is set again on every bind because holders are reused for other photos.
            holder.itemView.setOnClickListener(v -> onPhotoClicked(photo));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
