/*
 * Decodes the photo at the intent's path, scales it so its longer side is at most 1024, and lists
 * ArtStyleManager's styles in a horizontal RecyclerView. A click goes through onStyleClicked: a
 * VIP style goes to a rewarded ad, whose reward records an unlock and calls onStyleClicked again
 * with the same style; a style not yet downloaded is fetched by ArtStyleDownloader; a downloaded
 * one reaches applyStyle. applyStyle runs the model on a single background thread and posts the
 * result back to the UI thread, where it becomes styledBitmap. save writes styledBitmap, or the
 * source photo while none is applied, into the album.
 */
package com.velritia.collage.ui.artlab;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.vellaria.ad.manager.RewardAdManager;
import com.velritia.artfilter.R;
import com.velritia.collage.helpr.AdUnlockManager;
import com.velritia.collage.model.ArtStyleInfo;
import com.velritia.collage.service.material.ArtStyleDownloader;
import com.velritia.collage.service.material.ArtStyleManager;
import com.velritia.collage.ui.common.BaseActivity;
import com.velritia.collage.ui.share.PhotoShareActivity;
import com.velritia.collage.util.BitmapLoader;
import com.velritia.collage.util.BitmapUtil;
import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.NCNNStyleModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The art-style editor: shows a photo, lists the styles of ArtStyleManager, applies the chosen one
 * through NCNNStyleModel (its model downloaded first when missing, a VIP style unlocked by a
 * rewarded ad) and saves the result into the album.
 */
public class ArtLabEditActivity extends BaseActivity {
    public static final String EXTRA_IMAGE_PATH = "ImagePath";
    public static final String EXTRA_FROM = "FromType";
    /**
     * Param paths starting with this prefix are opened from the app's assets with the prefix
     * stripped; any other path is read as a plain file (see readParam).
     */
    private static final String ASSET_PREFIX = "file:///android_asset/";
    /** Longer side of the photo handed to the model. */
    private static final int MAX_SIZE = 1024;

    private ImageView imageView;
    private View loadingView;
    private Bitmap sourceBitmap;
    private Bitmap styledBitmap;
    /**
     * A single thread, so style runs queue up and run one at a time in click order; onDestroy
     * shuts it down.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void start2(Context context, String path, int from) {
        Intent intent = new Intent(context, ArtLabEditActivity.class);
        intent.putExtra(EXTRA_IMAGE_PATH, path);
        intent.putExtra(EXTRA_FROM, from);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_art_lab_edit);
        imageView = findViewById(R.id.iv_art_image);
        loadingView = findViewById(R.id.pb_art_loading);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_save).setOnClickListener(v -> save());

        // If decoding fails, sourceBitmap stays null and both onStyleClicked and save return
        // without doing anything.
        sourceBitmap = scaleDown(BitmapLoader.decodeFilePath(getIntent().getStringExtra(EXTRA_IMAGE_PATH)));
        imageView.setImageBitmap(sourceBitmap);

        RecyclerView styleList = findViewById(R.id.rv_art_styles);
        styleList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        styleList.setAdapter(new StyleAdapter(ArtStyleManager.getInstance().getArtStyleInfos()));
    }

    @Override
    protected void onDestroy() {
        // shutdownNow drops queued runs and interrupts the running one; a run that still finishes
        // posts back, which is why the UI callback checks isFinishing.
        executor.shutdownNow();
        super.onDestroy();
    }

    private static Bitmap scaleDown(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // Example: 3000x2000 gives scale 1024/3000 ≈ 0.341 and a 1024x683 bitmap; a photo whose
        // longer side is already at most 1024 is returned as the same object.
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= MAX_SIZE) {
            return bitmap;
        }
        float scale = (float) MAX_SIZE / longer;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }

    /** A locked style is unlocked by a rewarded ad; a style whose model is missing is downloaded first. */
    private void onStyleClicked(ArtStyleInfo info) {
        if (sourceBitmap == null) {
            return;
        }
        // The VIP check comes first, so a VIP style reaches the download or apply branches only
        // through the onStyleClicked call made after a reward.
        if (info.isVip()) {
            unlockByRewardAd(info);
        } else if (ArtStyleManager.getInstance().isDownloaded(info)) {
            applyStyle(info);
        } else {
            // The spinner is hidden by showFailure if the download fails; on success applyStyle
            // keeps it shown until the model finishes.
            loadingView.setVisibility(View.VISIBLE);
            ArtStyleDownloader.getInstance().downloadArtStyle(info, new ArtStyleDownloader.DownloadCallback() {
                @Override
                public void onSuccess3(ArtStyleInfo style) {
                    applyStyle(style);
                }

                @Override
                public void onFailure3(ArtStyleInfo style) {
                    showFailure();
                }
            });
        }
    }

    private void unlockByRewardAd(ArtStyleInfo info) {
        RewardAdManager.getInstance().loadRewardAd(new RewardAdManager.RewardedAdLoadListener() {
            @Override
            public void onRewardedAdFailedToLoad(LoadAdError error) {
                // A failed ad load only logs: no spinner was shown and the user sees no message.
                DebugLog2.verbose("onRewardedAdFailedToLoad = " + error.getMessage());
            }

            @Override
            public void onRewardedAdLoaded() {
                RewardAdManager.getInstance().showRewardAd(ArtLabEditActivity.this, "", new RewardAdManager.RewardedAdActionListener() {
                    @Override
                    public void onRewardedAdFailedToShow(AdError error) {
                        DebugLog2.verbose("onRewardedAdFailedToShow = " + error.getMessage());
                    }

                    @Override
                    public void onRewardedAdOpened() {
                    }

                    @Override
                    public void onRewardedAdClosed() {
                    }

                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        // Records the unlock under the style's resId, then repeats the click for
                        // the same style.
                        AdUnlockManager.getInstance().addArtStyleUnlock(info.resId);
                        onStyleClicked(info);
                    }
                });
            }
        });
    }

    /** Runs the model off the main thread on the photo's pixels and shows the result. */
    private void applyStyle(ArtStyleInfo info) {
        loadingView.setVisibility(View.VISIBLE);
        // Captured before queueing, so the task works on the photo as it was at click time.
        final Bitmap source = sourceBitmap;
        executor.execute(() -> {
            Bitmap result = null;
            try {
                // The param may come from assets or a file; the model is always read from the file
                // at getRealModelPath. Both are read fully into memory before the model is
                // initialised.
                byte[] param = readParam(info.paramPath);
                byte[] model = readAll(new FileInputStream(info.getRealModelPath()));
                NCNNStyleModel styleModel = new NCNNStyleModel();
                // If initialisation returns false, result stays null and the UI side shows the
                // failure toast.
                if (styleModel.InitNCNNmodelFromArray(param, model)) {
                    int w = source.getWidth();
                    int h = source.getHeight();
                    int[] pixels = new int[w * h];
                    source.getPixels(pixels, 0, w, 0, 0, w, h);
                    int[] styled = styleModel.NCNNStyleTransformInt(w, h, pixels, 0, Math.max(w, h));
                    // The output is used only when it is non-null and holds exactly one int per
                    // pixel, w * h; anything else counts as a failure.
                    if (styled != null && styled.length == w * h) {
                        result = Bitmap.createBitmap(styled, w, h, Bitmap.Config.ARGB_8888);
                    }
                }
            } catch (IOException | RuntimeException | UnsatisfiedLinkError ex) {
                ex.printStackTrace();
            }
            final Bitmap shown = result;
            runOnUiThread(() -> {
                // The activity may be closing while the model runs; then nothing is touched.
                if (isFinishing()) {
                    return;
                }
                loadingView.setVisibility(View.GONE);
                if (shown == null) {
                    showFailure();
                    return;
                }
                // sourceBitmap is left unchanged, so each new style starts from the plain photo,
                // not from the previous styled result.
                styledBitmap = shown;
                imageView.setImageBitmap(shown);
            });
        });
    }

    private byte[] readParam(String path) throws IOException {
        if (path.startsWith(ASSET_PREFIX)) {
            return readAll(getAssets().open(path.substring(ASSET_PREFIX.length())));
        }
        return readAll(new FileInputStream(path));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        // try-with-resources closes the stream handed in, even when a read throws, so callers must
        // not use it afterwards.
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private void showFailure() {
        loadingView.setVisibility(View.GONE);
        Toast.makeText(this, R.string.art_lab_failed, Toast.LENGTH_SHORT).show();
    }

    /** Saves the styled photo (the plain one while no style is applied) and opens the share screen. */
    private void save() {
        // Before any style succeeds this saves the scaled-down source, not the full-size original.
        Bitmap bitmap = styledBitmap != null ? styledBitmap : sourceBitmap;
        if (bitmap == null) {
            return;
        }
        File file = BitmapUtil.saveBitmapToAlbum(bitmap);
        // A null file means the album write failed; the same failure toast as a failed style is
        // shown.
        if (file == null) {
            showFailure();
            return;
        }
        BitmapUtil.notifyMediaScan(file.getAbsolutePath(), this);
        Toast.makeText(this, R.string.art_lab_saved, Toast.LENGTH_SHORT).show();
        // The share screen receives a file Uri pointing at the saved album copy.
        PhotoShareActivity.launch(this, Uri.fromFile(file));
    }

    private class StyleAdapter extends RecyclerView.Adapter<StyleAdapter.Holder> {
        private final List<ArtStyleInfo> styles;

        StyleAdapter(List<ArtStyleInfo> styles) {
            this.styles = styles;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_art_style, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            ArtStyleInfo info = styles.get(position);
            Glide.with(holder.icon).load(info.icon).into(holder.icon);
            // The lock badge marks VIP styles, the ones that go through the rewarded ad.
            holder.lock.setVisibility(info.isVip() ? View.VISIBLE : View.GONE);
            // The listener captures the item bound at this position, so a recycled holder always
            // clicks the style it currently shows.
            holder.itemView.setOnClickListener(v -> onStyleClicked(info));
        }

        @Override
        public int getItemCount() {
            return styles.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ImageView icon;
            final View lock;

            Holder(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.iv_style_icon);
                lock = itemView.findViewById(R.id.tv_style_lock);
            }
        }
    }
}
