/*
 * Shows a pull-to-refresh list of text fonts. The list is first filled from the locally bundled
 * fonts and then replaced by a list parsed from a remote JSON config. Tapping a font that is not
 * yet downloaded goes through handleFontClick. VIP fonts open a video-ad unlock dialog whose
 * callbacks call back into showRewardedAd and downloadFont. Rate-gated fonts open the rate dialog,
 * and all other fonts download straight away behind a progress overlay. Downloaded fonts go to the
 * host's OnFontSelectedListener or, if there is none, to the photo selector.
 */
package com.velritia.collage.ui.main.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellaria.ad.manager.RewardAdManager;
import com.velritia.artfilter.R;
import com.velritia.collage.helpr.AdUnlockManager;
import com.velritia.collage.ui.common.BaseActivity;
import com.velritia.collage.ui.common.VideoAdDialog;
import com.velritia.collage.ui.custom.text.helpr.TextFontDownloadManager;
import com.velritia.collage.ui.custom.text.helpr.TextFontInfo;
import com.velritia.collage.ui.custom.text.helpr.TextStickerUtils;
import com.velritia.collage.ui.main.RateDialogFragment;
import com.velritia.collage.ui.photoselector.NewSinglePhotoSelectorActivity;
import com.velritia.collage.ui.tusdk.custom.PhotoSelectorMode;
import com.velritia.collage.util.DensityUtil;
import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.FileUtils;
import com.velritia.collage.util.RemoteConfigManager;
import com.velritia.collage.util.ui.ThrottledClickListener;

import analytics.Analytics;
import network.NetworkUtils;
import functions.CheckedFunction;

import java.lang.reflect.Type;
import java.util.List;

public class FontLibFragment extends PendingPositionFragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "FontLibFragment";

    private int pageSize = 3;

    private RecyclerView fontList;

    private FontAdapter adapter;

    private SwipeRefreshLayout refreshLayout;

    private FrameLayout loadingLayout;

    private ImageView previewImage;

    private ProgressBar progressBar;

    private OnFontSelectedListener listener;

    /**
     * Backing list for the adapter. It is null until loadLocalFonts runs, and parseFontConfig
     * replaces it with a new list.
     */
    private List<TextFontInfo> fonts;

    /**
     * The VIP check comes first, so a font that is both VIP and rate-gated goes to the ad unlock
     * and not to the rate dialog.
     */
    private void handleFontClick(TextFontInfo font) {
        if (isVipFont(font)) {
            requestAdUnlock(font);
        } else if (isRateRequired(font)) {
            showRateDialog();
        } else {
            downloadFont(font);
        }
    }

    /**
     * 加载本地默认字体
     */
    private void loadLocalFonts() {
        // The reference is swapped rather than filled in place, so rows change only after the
        // notify below.
        fonts = TextStickerUtils.getInstance().getFontList();
        adapter.notifyDataSetChanged();
    }

    private void fadeOutProgress() {
        // Fades the overlay after a 1000 ms start offset plus a 300 ms fade, so it disappears
        // about 1.3 s after being started.
        Animation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(300);
        anim.setStartOffset(1000);
        // With fill-after off, the overlay returns to full opacity when the fade ends.
        // onAnimationEnd therefore hides it and resets the alpha, progress and preview for the
        // next download.
        anim.setFillAfter(false);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {
            }

            @Override public void onAnimationEnd(Animation animation) {
                if (loadingLayout == null) {
                    return;
                }

                loadingLayout.setVisibility(View.INVISIBLE);
                loadingLayout.setAlpha(1.0f);
                progressBar.setProgress(0);
                previewImage.setImageResource(R.mipmap.gr_common_holder);
            }

            @Override public void onAnimationRepeat(Animation animation) {

            }
        });

        loadingLayout.startAnimation(anim);
    }

    private void initViews(View rootView) {
        loadingLayout = rootView.findViewById(R.id.ly_progress);
        previewImage = rootView.findViewById(R.id.iv_image);
        progressBar = rootView.findViewById(R.id.pb_download);

        // The overlay starts hidden; showProgress reveals it when a download begins.
        loadingLayout.setVisibility(View.INVISIBLE);

        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.main_blue);
        refreshLayout.setOnRefreshListener(this);


        fontList = (RecyclerView) rootView.findViewById(R.id.font_recycle_view);
        fontList.setLayoutManager(new LinearLayoutManager(getContext()));
        fontList.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Adds 5 dp of space above every row, converted to pixels once when the decoration is
            // created.
            int offset = DensityUtil.dp2px(5);
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.top = offset;
            }
        });

        adapter = new FontAdapter();
        fontList.setAdapter(adapter);
    }

    /**
     * Local fonts are shown first, so the list is not empty while the remote config is being
     * fetched.
     */
    private void initData() {
        loadLocalFonts();
        fetchOnlineFonts();
    }

    /**
     * A null font counts as not rate-gated.
     */
    private boolean isRateRequired(TextFontInfo font) {
        if (font == null) {
            return false;
        }

        return font.needRate();
    }

    /**
     * A null font counts as not VIP. This check is used both for tap routing and for the ad icon
     * on rows that are not yet downloaded.
     */
    private boolean isVipFont(TextFontInfo font) {
        if (font == null) {
            return false;
        }

        return font.isVip();
    }

    private void prepareViews() {

    }

    /**
     * Starts the refresh spinner and requests the font JSON under the key json_font_config_editor.
     * Only a result that has a value is passed on, and parseFontConfig is what stops the spinner.
     */
    private void fetchOnlineFonts() {
        refreshLayout.setRefreshing(true);
        RemoteConfigManager.getInstance()
                .fetchConfig("json_font_config_editor", new CheckedFunction<RemoteConfigManager.ConfigResult, Boolean>() {
                    @Override public Boolean apply(RemoteConfigManager.ConfigResult result) throws Exception {
                        if (result.hasValue) {
                            parseFontConfig(result.value);
                        }
                        return null;
                    }
                });
    }

    private void showProgress() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    private void showRateDialog() {
        // The rate dialog needs the FragmentManager of a hosting BaseActivity; with any other host
        // nothing is shown or recorded.
        if (getContext() instanceof BaseActivity) {

            RateDialogFragment.showDialog(((BaseActivity)getContext()).getSupportFragmentManager());

            NetworkUtils.RateHelper.recordShown(getContext());
        }
    }

    private void requestAdUnlock(TextFontInfo info) {
        // The host check matters because showAdLockDialog casts the context to BaseActivity. The
        // analytics event is logged with the source HomeFontLib before the dialog opens.
        if (getContext() instanceof BaseActivity) {

            Analytics.logEvent("SHOW_REWARD_VIDEO_AD",
                        "where", "HomeFontLib");

            showAdLockDialog(info);
        }
    }


    /**
     * The unlock dialog currently on screen, or null. It is package-private so AdLockCallback and
     * AdLoadCallback can update and clear it. A non-null value blocks a second dialog, and null
     * tells AdLoadCallback the user closed it.
     */
    VideoAdDialog unlockDialog;

    void showRewardedAd(TextFontInfo font) {
        // The BaseActivity cast and the show call are inside the try, so any exception is printed
        // and no ad appears.
        try {
            RewardAdManager.getInstance().showRewardAd((BaseActivity) getContext(), "", new RewardAdManager.RewardedAdActionListener() {
                @Override
                public void onRewardedAdClosed() {
                    DebugLog2.verbose("onRewardedAdClosed");
                }

                @Override
                public void onRewardedAdFailedToShow(AdError adError) {
                    DebugLog2.verbose("onRewardedAdFailedToShow = " + adError.getMessage());
                }

                @Override
                public void onRewardedAdOpened() {
                    DebugLog2.verbose("onRewardedAdOpened");
                    if (unlockDialog != null) {
                        unlockDialog.dismiss();
                        // Opening the ad closes the unlock dialog, and clearing the reference lets
                        // a later locked tap open a new one.
                        unlockDialog = null;
                    }
                }

                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    DebugLog2.verbose("onUserEarnedReward = " + rewardItem.getType());
                    if (font != null) {
                        // The font is unlocked and downloaded only when a reward is earned.
                        // Closing or failing to show the ad just logs.
                        AdUnlockManager.getInstance().addFontUnlock(font.resId);
                        downloadFont(font);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载字体资源并显示下载进度
     */
    void downloadFont(TextFontInfo info) {
        // Ad and download callbacks can arrive after the fragment has left its activity, so
        // nothing starts without an activity or when the fragment is not added.
        if (getActivity() == null || !isAdded()) {
            return;
        }

        // The flag lives on the font object itself, so a second tap while its download runs does
        // nothing. Both the complete and failed callbacks clear it.
        if (info.isDownloading) {
            return;
        }

        info.isDownloading = true;

        showProgress();

        // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so the icon is loaded at its original
        // size.
        RequestOptions requestOptions = new RequestOptions().override(Integer.MIN_VALUE);
        Glide.with(this)
                .load(info.icon)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(requestOptions)
                .into(previewImage);

        TextFontDownloadManager.getInstance().downloadFont(info, new TextFontDownloadManager.DownloadListener() {
            @Override
            public void onDownloadComplete(TextFontInfo fontInfo) {
                info.isDownloading = false;
                // Rebinding every row lets the finished font switch to its downloaded, Use state.
                adapter.notifyDataSetChanged();

                fadeOutProgress();
            }

            @Override
            public void onDownloadProgress(TextFontInfo fontInfo, float progress) {
                // Progress arrives as a fraction and the cast truncates, so 0.429 becomes 42.
                progressBar.setProgress((int) (progress * 100));
            }

            @Override
            public void onDownloadFailed(TextFontInfo fontInfo) {
                // Failure resets the flag so the font can be tapped again, and hides the overlay
                // the same way success does.
                info.isDownloading = false;
                adapter.notifyDataSetChanged();

                fadeOutProgress();
            }
        });
    }


    private void selectPhotoWithFont(TextFontInfo font) {
        // Used when the host provides no listener; opens the single-photo selector in font mode
        // with this font's resId.
        NewSinglePhotoSelectorActivity.startWithFunction(getActivity(), PhotoSelectorMode.FONT, font.resId);
    }

    private void showAdLockDialog(TextFontInfo info) {

        // Only one unlock dialog exists at a time, so taps on locked fonts are ignored while it is
        // open.
        if (unlockDialog == null) {
            unlockDialog = VideoAdDialog.showAdDialog(
                    ((BaseActivity) getContext()).getSupportFragmentManager(),
                    "adlock", info.icon,
                    info.getIconBitmap(),
                    new AdLockCallback(this, info));

        }
    }



    @Override
    public void onRefresh() {
        //下拉刷新
        fetchOnlineFonts();
    }

    /**
     * Stops the spinner first, so it ends even when the data is empty or cannot be parsed. The
     * JSON array replaces the local list with TextFontInfo objects; on a parse error the exception
     * is printed and the current list stays.
     */
    public void parseFontConfig(String data) {
        this.refreshLayout.setRefreshing(false);

        try {
            if (TextUtils.isEmpty(data)) {
                return;
            }

            Gson gson = new Gson();

            Type type = new TypeToken<List<TextFontInfo>>() {}.getType();
            fonts = gson.fromJson(data, type);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // A host that does not implement the interface leaves listener null, so downloaded fonts
        // then open the photo selector.
        if (context instanceof OnFontSelectedListener) {
            listener = (OnFontSelectedListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_font_lib, container, false);

        prepareViews();
        initViews(view);

        // Data loading is posted 200 ms later on the main thread's handler. initViews must already
        // have run, because loadLocalFonts and fetchOnlineFonts use the adapter and the refresh
        // layout.
        new Handler().postDelayed(this::initData, 200);


        return  view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference once detached, so later taps on downloaded fonts use the photo
        // selector.
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter == null) {
            return;
        }

        // Each bind rechecks whether its font is downloaded, so rebinding on resume picks up
        // changes made while the fragment was paused.
        adapter.notifyDataSetChanged();
    }

    /**
     * Implemented by the host activity to receive a downloaded font and its adapter position.
     */
    public interface OnFontSelectedListener {
        void onFontSelected(TextFontInfo info, int position);
    }


    /**
     * The icon view and the name view take turns: the icon shows for fonts not yet downloaded, the
     * name in its typeface for downloaded ones.
     */
    private class FontViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;

        private FrameLayout downloadButton;

        private TextView downloadText;

        private TextView fontNameView;

        private TextView sizeView;

        public FontViewHolder(View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.iv_icon);
            downloadButton = itemView.findViewById(R.id.btn_download);
            downloadText = itemView.findViewById(R.id.tv_download);
            fontNameView = itemView.findViewById(R.id.tv_text_font);
            sizeView = itemView.findViewById(R.id.tv_font_file_size);

        }
    }

    private class FontAdapter extends RecyclerView.Adapter<FontViewHolder> {

        @NonNull
        @Override
        public FontViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            return new FontViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_view_font_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull FontViewHolder holder, int position) {

            TextFontInfo font = fonts.get(position);

            // This value is captured by the click listener below, so a tap acts on the state from
            // bind time until the row is rebound.
            final boolean downloaded = TextStickerUtils.getInstance().isFontDownloaded(font);

            if (downloaded) {
                holder.iconView.setVisibility(View.INVISIBLE);
                holder.fontNameView.setVisibility(View.VISIBLE);
                // Downloaded rows preview the name in the font's own typeface and turn the button
                // into a blue Use button.
                holder.fontNameView.setText(font.displayName);
                holder.fontNameView.setTypeface(TextStickerUtils.loadTypeface(getContext(), font));

                holder.downloadButton.setBackgroundResource(R.drawable.filter_use_bg);
                holder.downloadText.setText(R.string.use);
                holder.downloadText.setTextColor(getResources().getColor(R.color.main_blue));
                // Clears any ad icon left from an earlier binding of this recycled holder.
                holder.downloadText.setCompoundDrawables(null, null, null, null);
            } else {
                RequestOptions options = new RequestOptions().override(Integer.MIN_VALUE);
                Glide.with(holder.iconView)
                        .load(font.icon)
                        .apply(options)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(holder.iconView);

                holder.iconView.setVisibility(View.VISIBLE);
                holder.fontNameView.setVisibility(View.INVISIBLE);

                holder.downloadButton.setBackgroundResource(R.drawable.gr_filter_download_bg);

                // Rate-gated fonts show the rate-to-unlock label; VIP fonts also get a video-ad
                // icon before the label.
                holder.downloadText.setText(isRateRequired(font) ? R.string.rate_to_unlock : R.string.download);
                holder.downloadText.setTextColor(getResources().getColor(R.color.white));

                Drawable drawable = getResources().getDrawable(R.mipmap.gr_ad_video_w);
                // setCompoundDrawables draws nothing without bounds, so a 16 dp square is set
                // explicitly.
                drawable.setBounds(0, 0, DensityUtil.dp2px(16), DensityUtil.dp2px(16));
                holder.downloadText.setCompoundDrawables(isVipFont(font) ? drawable : null, null, null, null);
            }

            // A size of 0 hides the label, though its text is still set.
            holder.sizeView.setVisibility(font.size == 0 ? View.INVISIBLE : View.VISIBLE);
            holder.sizeView.setText(FileUtils.formatSize(font.size));

            // Each bind installs a new listener, replacing the one from this holder's previous
            // row.
            holder.itemView.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View v) {

                    if (downloaded) {
                        if (listener == null) {
                            selectPhotoWithFont(font);
                        } else {
                            // The position is read at tap time rather than at bind time, so it
                            // matches the row's current place in the list.
                            listener.onFontSelected(font, holder.getAdapterPosition());
                        }

                    } else {
                        handleFontClick(font);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns zero rows while fonts is null, so the adapter can be attached before any
            // data is loaded.
            return fonts != null ? fonts.size() : 0;
        }
    }
}
