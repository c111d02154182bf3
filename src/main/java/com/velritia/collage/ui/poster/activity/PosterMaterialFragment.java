/*
 * Shows a two-column grid of poster templates in nine sections, one for each photo count from 1 to
 * 9, with a row of nine numbered tabs that follows the scroll position. The list starts from
 * PosterInfoManager's local info list and is replaced when the remote config entry for poster
 * material arrives; both paths run updateRowCounts, whose per-count totals set the section sizes
 * and drive the tab-to-position math. Tapping a poster opens the photo selector if the poster is
 * held locally; otherwise handlePoster sends VIP posters through a reward-ad dialog, shows the
 * rate dialog for rate-gated ones, and downloads the rest directly. A download shows an overlay
 * with a simulated progress bar, which fades out when downloadZip reports success or failure.
 */
package com.velritia.collage.ui.poster.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.vellaria.ad.manager.RewardAdManager;
import com.velritia.artfilter.R;
import com.velritia.collage.helpr.AdUnlockManager;
import com.velritia.collage.helpr.HotFlagShowManager;
import com.velritia.collage.model.BaseJson;
import com.velritia.collage.ui.common.BaseActivity;
import com.velritia.collage.ui.common.VideoAdDialog;
import com.velritia.collage.ui.main.fragment.PendingPositionFragment;
import com.velritia.collage.ui.main.RateDialogFragment;
import com.velritia.collage.ui.photoselector.NewPhotoSelectorActivity;
import com.velritia.collage.ui.poster.PosterDownloadManager;
import com.velritia.collage.ui.poster.PosterInfoManager;
import com.velritia.collage.ui.poster.model.TPhotoComposeInfo;
import com.velritia.collage.ui.poster.model.TPosterListModel;
import com.velritia.collage.ui.poster.view.PosterViewHolder;
import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.DensityUtil;
import com.velritia.collage.util.RemoteConfigManager;
import com.velritia.collage.view.TabItemView;
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.truizlop.sectionedrecyclerview.SectionedSpanSizeLookup;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import network.NetworkUtils;

import analytics.Analytics;

import functions.CheckedFunction;

public class PosterMaterialFragment extends PendingPositionFragment implements SwipeRefreshLayout.OnRefreshListener{
    private final static String TAG = "PosterMaterialActivity";

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private FrameLayout progressLayout;
    private ProgressBar progressBar;
    private FrameLayout imageContainer;
    private ImageView imageView;
    private LinearLayout tabContainer;

    private List<TPhotoComposeInfo> posters;
    /**
     * Keys 1 to 9 map to the number of posters with that image count, so key n is the size of
     * section n-1 and of the block that tab n jumps to.
     */
    private SparseIntArray rowCounts = new SparseIntArray();
    /**
     * Pixel width of one grid cell. Each poster container is sized from it, keeping the poster's
     * aspect ratio.
     */
    private int itemWidth;
    /**
     * Zero-based index of the highlighted tab, one less than the tab's label, which matches the
     * section index.
     */
    private int selectedTab = 0;
    private PosterMaterialAdapter adapter;

    /**
     * Set while a tab tap is scrolling the list, so onScrolled does not move the highlight to an
     * intermediate section.
     */
    private boolean tabScrolling = false;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initData must run before bindViews, because the adapter created there reads rowCounts at
        // once. fetchPosterList must run after it, because it uses refreshLayout.
        initData();
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_poster_material, container, false);
        bindViews(rootView);
        fetchPosterList();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds every item so lock icons, local thumbnails and hot flags reflect downloads or
        // unlocks made while the fragment was paused.
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void clearPending() {
        // Repaints all items in the same way as onResume.
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    protected void bindViews(View view) {
        progressLayout = view.findViewById(R.id.ly_progress);
        imageView = view.findViewById(R.id.iv_image);
        imageContainer = view.findViewById(R.id.iv_image_container);
        progressBar = view.findViewById(R.id.pb_download);

        refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.main_blue);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = view.findViewById(R.id.recycler_view);
        adapter = new PosterMaterialAdapter();
        // Two columns for posters. The sectioned span lookup lets each section header take the
        // full row while each poster takes one column.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);

        layoutManager.setSpanSizeLookup(new SectionedSpanSizeLookup(adapter, layoutManager));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Adds a 5dp gap under every item, headers included.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            private int bottomOffset = DensityUtil.dp2px(5);
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = bottomOffset;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change of scroll state ends the tap-driven scroll, so later user scrolling
                // again updates the highlighted tab.
                tabScrolling = false;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(tabScrolling){
                    return;
                }
                GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
                int firstVisiblePosition = manager.findFirstVisibleItemPosition();

                // Maps the first visible adapter position to a section index, and the highlight
                // moves only when that section differs from the current one.
                int tab = getRowForPosition(firstVisiblePosition);
                if(tab != selectedTab){
                    clearTabHighlight();
                    highlightTab(tab);
                    selectedTab = tab;
                }
            }
        });

        tabContainer = view.findViewById(R.id.tab_container);
        int tabWidth = DensityUtil.dp2px(50);
        // Builds nine tabs labelled 1 to 9. Each keeps its label number as its tag, and only the
        // first starts selected, to match selectedTab = 0.
        for(int i = 1; i<10; ++i) {
            final TabItemView itemView = new TabItemView(getContext());
            itemView.getTitleView().setText(String.valueOf(i));

            itemView.setSelected(i==1);
            itemView.setTag(i);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearTabHighlight();
                    v.setSelected(true);
                    // The tag is 1-based, so tab "3" selects section 2. tabScrolling is set before
                    // the scroll so the scroll callbacks do not override this choice.
                    selectedTab = (Integer) v.getTag()-1;
                    tabScrolling = true;
                    scrollToRow(getRowPosition(selectedTab));
                }
            });
            itemView.setMinimumWidth(tabWidth);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(tabWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            tabContainer.addView(itemView, lp);
        }
    }

    private void initData(){
        // Half the screen width minus 15dp. On a 1080px screen at density 3 this gives 540 - 45 =
        // 495px per cell.
        itemWidth = (DensityUtil.getScreenWidth()/2 - DensityUtil.dp2px(15));
        posters = PosterInfoManager.getInstance().getInfoList();
        updateRowCounts();
    }

    private void fetchPosterList(){
        // The spinner is cleared inside the config callback once a result arrives, whether or not
        // it has a value.
        refreshLayout.setRefreshing(true);

        CheckedFunction<RemoteConfigManager.ConfigResult, Boolean> listener = new CheckedFunction<RemoteConfigManager.ConfigResult, Boolean>() {
            @Override
            public Boolean apply(RemoteConfigManager.ConfigResult configResult) throws Exception {
                if(configResult.hasValue) {
                    List<TPosterListModel> list = BaseJson.get().toList(configResult.value, TPosterListModel.class);
                    if(list != null && list.size() > 0) {
                        // Only the first model in the parsed list is used, and its array replaces
                        // the whole poster list. An empty or missing value keeps the current
                        // posters.
                        posters = list.get(0).getMagsArray();
                        updateRowCounts();
                        adapter.notifyDataSetChanged();
                        scrollToDownloaded();
                    }
                }
                refreshLayout.setRefreshing(false);
                return null;
            }
        };

        RemoteConfigManager.getInstance().fetchConfig("json_poster_material", listener);
    }

    @Override
    public void onRefresh() {
        fetchPosterList();
    }

    private void updateRowCounts(){
        // Recounts from the current posters, so it must follow every replacement of the list and
        // come before notifyDataSetChanged.
        rowCounts.clear();
        for(int i=1; i<10; ++i){
            rowCounts.put(i, countByImageCount(i));
        }
    }

    private void scrollToRow(int row){
        // The second call puts the target position flush with the top of the list, so a section's
        // header sits at the top rather than wherever scrollToPosition leaves it.
        recyclerView.scrollToPosition(row);
        GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        manager.scrollToPositionWithOffset(row, 0);
    }

    private void highlightTab(int tab){
        // There are nine tabs, so a section index of 9 or above is ignored rather than read past
        // the last child.
        if(tab < tabContainer.getChildCount()) {
            TabItemView tabView = (TabItemView) tabContainer.getChildAt(tab);
            tabView.setSelected(true);
        }
    }

    private void showProgress(){
        progressLayout.setVisibility(View.VISIBLE);
    }

    private void showRateDialog(){
        if( getContext() instanceof BaseActivity){
            RateDialogFragment.showDialog(((BaseActivity)getContext()).getSupportFragmentManager());
            NetworkUtils.RateHelper.recordShown(getContext());
        }
    }

    VideoAdDialog adLockDialog;
    /**
     * Shows a reward ad. Opening it dismisses the unlock dialog, and earning the reward records
     * the unlock and starts the download. Exceptions are printed and dropped, including the
     * ClassCastException thrown when the context is not a BaseActivity.
     */
    final void showRewardAd9(final TPhotoComposeInfo info) {
        try {
            RewardAdManager.getInstance().showRewardAd((BaseActivity) getContext(), "", new RewardAdManager.RewardedAdActionListener() {
                @Override
                public void onRewardedAdClosed() {
                    DebugLog2.verbose("onRewardedAdClosed");
                }

                @Override
                public void onRewardedAdFailedToShow(AdError error) {
                    DebugLog2.verbose("onRewardedAdFailedToShow = " + error.getMessage());
                }

                @Override
                public void onRewardedAdOpened() {
                    DebugLog2.verbose("onRewardedAdOpened");
                    // Clearing the field lets showAdLock open a new dialog later, since it returns
                    // early while a dialog is held.
                    if(adLockDialog != null) {
                        adLockDialog.dismiss();
                        adLockDialog = null;
                    }
                }

                @Override
                public void onUserEarnedReward(@NonNull RewardItem item) {
                    DebugLog2.verbose("onUserEarnedReward = " + item.getType());
                    // The unlock is stored before the download starts, so the poster stays
                    // unlocked even if the download fails.
                    if(info != null) {
                        // 将用户设为解锁
                        AdUnlockManager.getInstance().addPosterUnlock(info.resId);
                        startDownload(info);
                    }
                }
            });
        } catch (Exception e) {
           e.printStackTrace();
        }
    }

    private boolean downloading = false;
    final void startDownload(final TPhotoComposeInfo info) {
        // Returns when the fragment is detached, because the overlay views and Glide.with(this)
        // need a live fragment.
        if(getActivity() == null || !isAdded()){
            return;
        }
        downloading = true;
        showProgress();
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) imageContainer.getLayoutParams();
        // Container height follows the poster's aspect ratio. A 600px wide container for a
        // 1080x1920 poster becomes 600 * 1920 / 1080 = 1066px tall.
        lp.height = (int) (lp.width*info.height*1.0f/info.width);
        imageContainer.requestLayout();
        Glide.with(this)
                .load(info.icon)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
        final PosterMaterialFragment fragment = this;
        // Simulated progress while the zip downloads. There are 33 ticks, 0 to 32, 100 ms apart,
        // and updateProgress scales them by 3. The bar climbs to 96 over about 3.2 seconds and
        // reaches 100 only in onSuccess. The disposable is held in an array so the listener below
        // can stop it.
        final Disposable[] subscriptions = { Observable.intervalRange(0, 33, 0, 100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> fragment.updateProgress(aLong)) };

        PosterDownloadManager.getInstance().downloadZip(info, new PosterDownloadManager.SingleDownloadListener() {
            @Override
            public void onSuccess(final TPhotoComposeInfo info) {
                downloading = false;
                // Rebinding lets the downloaded poster now be found by PosterInfoManager.findById,
                // so its cell shows the local bitmap without the online icon.
                adapter.notifyDataSetChanged();
                Disposable timerDisposable = subscriptions[0];
                if (timerDisposable != null) {
                    timerDisposable.dispose();
                }
                // The timer is disposed first, then the bar jumps from at most 96 to 100 before
                // the fade begins.
                progressBar.setProgress(100);
                hideProgress();
            }

            @Override
            public void onFailed(TPhotoComposeInfo info) {
                downloading = false;
                Disposable timerDisposable = subscriptions[0];
                if (timerDisposable != null) {
                    timerDisposable.dispose();
                }
                // The toast needs an attached context, since the failure can arrive after the
                // fragment has left.
                if(isAdded()) {
                    Toast.makeText(getContext(), R.string.download_failed, Toast.LENGTH_LONG).show();
                }
                hideProgress();
            }
        });
    }

    private void showAdLock(final TPhotoComposeInfo info){
        // Only one unlock dialog is shown at a time. The field is cleared when the dialog closes
        // or when the ad opens.
        if(adLockDialog != null ){
            return;
        }
        if(getContext() instanceof BaseActivity) {
            adLockDialog = VideoAdDialog.showAdDialog(((BaseActivity) getContext()).getSupportFragmentManager(),
                    "adlock",
                    info.icon,
                    info.getIconBitmap(),
                    new VideoAdDialog.AdListener2() {
                @Override
                public void onConfirm() {
                    // 检查视频广告是否准备好
                    if(RewardAdManager.getInstance().canShow()) {
                        // 展示视频广告
                        showRewardAd9(info);
                    } else {
                        // While the ad loads, the dialog switches to its waiting state. A failed
                        // load switches it back to the reward state.
                        if(adLockDialog != null) {
                            adLockDialog.showWaitingState();
                        }
                        // 去加载视频广告
                        RewardAdManager.getInstance().loadRewardAd(new RewardAdManager.RewardedAdLoadListener() {
                            @Override
                            public void onRewardedAdFailedToLoad(LoadAdError error) {
                                DebugLog2.verbose("onRewardedAdFailedToLoad = " + error.getMessage());
                                // When the ad fails to load, the poster is downloaded anyway,
                                // without recording an unlock.
                                if(adLockDialog != null) {
                                    adLockDialog.showRewardState();
                                }

                                // 下载运行
                                startDownload(info);
                            }

                            @Override
                            public void onRewardedAdLoaded() {
                                DebugLog2.verbose("onRewardedAdLoaded ");
                                // If the dialog was closed during loading, the field is null and
                                // the loaded ad is not shown.
                                if(adLockDialog == null) {
                                    return;
                                }
                                showRewardAd9(info);
                            }
                        });
                    }
                }

                @Override
                public void onClose() {
                    // Clearing the field here allows a later tap to open a fresh dialog.
                    if(adLockDialog != null) {
                        adLockDialog.dismiss();
                        adLockDialog = null;
                    }
                }
            });
        }
    }

    private void scrollToDownloaded(){
        try {
            // pendingPosition comes from the parent fragment and is treated here as a poster
            // resId. Zero or below means there is nothing to scroll to.
            if(pendingPosition > 0) {
                TPhotoComposeInfo posterInfo = findPosterById(pendingPosition);
                int imageCount = posterInfo.imageCount;
                // Adds one header per section up to and including the poster's own. When posters
                // are ordered by image count, poster index 5 with 2 images lands at adapter
                // position 7. A missing poster gives null, and the exception is caught below.
                int postion = indexOfPoster(pendingPosition) + imageCount;
                scrollToRow(postion);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clearTabHighlight(){
        if(selectedTab<tabContainer.getChildCount()) {
            TabItemView tabView = (TabItemView) tabContainer.getChildAt(selectedTab);
            tabView.setSelected(false);
        }
    }

    private TPhotoComposeInfo findPosterById(int resId){
        // Linear search by resId. Returns null when no poster matches.
        for(int i=0; i<posters.size(); ++i) {
            TPhotoComposeInfo info = posters.get(i);
            if(info.resId == resId) {
                return info;
            }
        }
        return null;
    }

    /**
     * Keeps list order, so the row index passed to onBindItemViewHolder picks the same poster each
     * time.
     */
    private List<TPhotoComposeInfo> getPostersByImageCount(int count){
        List<TPhotoComposeInfo> ret = new ArrayList<>();
        for (int i=0; i<posters.size(); ++i) {
            TPhotoComposeInfo info = posters.get(i);
            if(info.imageCount == count) {
                ret.add(info);
            }
        }
        return ret;
    }

    private int countByImageCount(int count) {
        int num = 0;
        for (TPhotoComposeInfo info : posters) {
            if (info.imageCount == count) {
                num++;
            }
        }
        return num;
    }

    /**
     * Returns 0, not -1, when the id is absent.
     */
    private int indexOfPoster(int posterId){
        for(int i=0; i<posters.size(); ++i){
            if(posterId == posters.get(i).resId){
                return i;
            }
        }
        return 0;
    }

    /**
     * Returns the adapter position of section row's header. Each earlier section adds its item
     * count plus one header. With counts {1:3, 2:5}, row 0 gives 0, row 1 gives 4, and row 2 gives
     * 4 + 6 = 10.
     */
    private int getRowPosition(int row) {
        int startIndex = 0;

        if(row > 0){
            for(int i=1; i<row+1; ++i){
                startIndex += rowCounts.get(i) + 1;
            }
            DebugLog2.verbose(" row " + row + " is postion of " + startIndex);
        }
        return startIndex;
    }

    private int getRowForPosition(int position) {
        // Position 0 and negative positions (no visible item) map to section 0. Otherwise it
        // returns the first k with position < getRowStartPosition(k), minus one. With the counts
        // above, position 6 is below 10 but not below 4, so it maps to section 1.
        if(position > 0){
            if(position < getRowStartPosition(1) ){
                return 0;
            }
            if(position < getRowStartPosition(2) ){
                return 1;
            }
            if(position < getRowStartPosition(3) ){
                return 2;
            }
            if(position < getRowStartPosition(4) ){
                return 3;
            }
            if(position < getRowStartPosition(5) ){
                return 4;
            }
            if(position < getRowStartPosition(6) ){
                return 5;
            }
            if(position < getRowStartPosition(7) ){
                return 6;
            }
            if(position < getRowStartPosition(8) ){
                return 7;
            }
            if(position < getRowStartPosition(9) ){
                return 8;
            }
            // Reached only when the position is at or past the start of a tenth section, which
            // highlightTab then ignores.
            return 9;
        }

        return 0;
    }

    /**
     * Uses the same sum as getRowPosition, without the row > 0 guard or the log. Row 0 gives 0
     * here as well.
     */
    private int getRowStartPosition(int row){
        int rowStartIndex = 0;
        for(int k=1; k<=row; ++k){
            rowStartIndex += rowCounts.get(k) + 1;
        }
        return rowStartIndex;
    }

    /**
     * The fade waits one second after download completion, so the filled bar or failure state
     * stays visible briefly.
     */
    private void hideProgress(){
        // 1.创建AlphaAnimation对象,并设置渐变范围为１到０
        Animation animation = new AlphaAnimation(1, 0);
        // 2.设置动画持续事件为300毫秒
        animation.setDuration(300);
        // 3.设置动画开始的时间移动
        animation.setStartOffset(1000);
        // With fillAfter false the view returns to full alpha once the fade ends, so the listener
        // must hide it in the same frame.
        animation.setFillAfter(false);
        animation.setAnimationListener(new Animation.AnimationListener() {

            // 关键代码实现：动画结束后控件消失
            // 4.隐藏viewgroup
            @Override
            public void onAnimationEnd(Animation animation) {
                // Resets the overlay for the next download: hidden, opaque, bar at zero, and the
                // placeholder in place of the last poster icon.
                if(progressLayout != null) {
                    progressLayout.setVisibility(View.INVISIBLE);
                    progressLayout.setAlpha(1.0f);
                    progressBar.setProgress(0);
                    imageView.setImageResource(R.mipmap.gr_common_holder);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        // 3.用控件执行动画
        progressLayout.startAnimation(animation);
    }

    // 更新进度
    private void updateProgress(Long progress) throws Exception {
        // Ticks can still be queued after onSuccess has set 100. This guard stops such a tick from
        // pulling the bar back down. Tick 32 shows 96.
        if(downloading) {
            progressBar.setProgress(progress.intValue()*3);
        }
    }


    private void onPosterClicked(TPhotoComposeInfo posterInfo){
        if(posterInfo == null){
            return;
        }

        // A non-null result means the poster's resources are already local, so no unlock or
        // download is needed.
        TPhotoComposeInfo info = PosterInfoManager.getInstance().findById(posterInfo.resId);
        // 如果有本地资源，直接弹出选择框进入合成页面
        if (null != info) {
            HotFlagShowManager.getInstance().addPosterFlag(info.resId);
            NewPhotoSelectorActivity.startForPosterWithRes(getActivity(), info.imageCount, info.resId);
        } else {
            handlePoster(posterInfo);
        }
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.tv_title);
        }

        public void setTitle(String title) {
           titleView.setText(title);
        }
    }

    private void handlePoster(TPhotoComposeInfo info){
        // VIP takes priority over the rate gate. A poster with neither flag downloads straight
        // away.
        if(info.isVip()) {
            Analytics.logEvent("SHOW_REWARD_VIDEO_AD" ,  "where", "HomeMainPosterLib");
            showAdLock(info);
        } else if(info.needRate()){
            showRateDialog();
        }else{
            startDownload(info);
        }
    }

    private class PosterMaterialAdapter extends SectionedRecyclerViewAdapter<HeaderViewHolder,PosterViewHolder, RecyclerView.ViewHolder > {
        @Override
        protected int getSectionCount() {
            // Nine sections, one for each photo count, matching the nine tabs and the keys of
            // rowCounts.
            return 9;
        }

        @Override
        protected int getItemCountForSection(int section) {
            // rowCounts always holds keys 1 to 9 after updateRowCounts, so sections 0 to 8 read
            // the count for image count section + 1.
            if ( rowCounts.size() > section) {
                return rowCounts.get(section + 1);
            }
            return 0;
        }

        @Override
        protected boolean hasFooterInSection(int section) {
            // No section has a footer, so the footer callbacks below do nothing and return null.
            return false;
        }

        @Override
        protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {
        }

        @Override
        protected HeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.view_header_stickerinfo, null, false);
            return new HeaderViewHolder(v);
        }

        @Override
        protected PosterViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.view_item_poster_res_holder, parent, false);
            PosterViewHolder h = new PosterViewHolder(v);
            return h;
        }

        @Override
        protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
            return null;
        }

        @Override
        protected void onBindSectionHeaderViewHolder(HeaderViewHolder holder, final int section) {
            // Section 0 reads "1 Photo" and section 2 reads "3 Photos".
            holder.setTitle(String.format("%d %s", section+1, (section == 0 ? "Photo" : "Photos")));
        }

        @Override
        protected void onBindItemViewHolder(PosterViewHolder holder, final int section, final int row) {
            try {
                // The filtered list is rebuilt on every bind, so binding costs one pass over all
                // posters. Any failure in this bind is printed, and the cell keeps its previous
                // content.
                List<TPhotoComposeInfo> infoList = getPostersByImageCount(section+1);
                final TPhotoComposeInfo info = infoList.get(row);
                // Online posters show the remote icon with a lock or rate badge. Local ones show
                // the stored bitmap and hide the badge.
                TPhotoComposeInfo photoComposeInfo = PosterInfoManager.getInstance().findById(info.resId);
                if(photoComposeInfo == null) {
                    Glide.with(holder.getImageView())
                            .load(info.icon)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(holder.getImageView());
                    holder.getOnlineIcon().setVisibility(View.VISIBLE);

                    // 0 marks a free online poster, which gets no badge resource.
                    int iconRes = 0;
                    if(info.isVip()){
                        iconRes = R.mipmap.gr_lock;
                    }else if(info.needRate()){
                        iconRes = R.mipmap.gr_rate;
                    }
                    holder.setOnlineIcon(iconRes);
                    photoComposeInfo = info;
                }else{
                    // Cancels any remote load still pending on this recycled view, so it cannot
                    // replace the local bitmap when it finishes.
                    Glide.with(holder.getImageView()).clear(holder.getImageView());
                    holder.getImageView().setImageBitmap(photoComposeInfo.getIconBitmap());
                    holder.getOnlineIcon().setVisibility(View.INVISIBLE);
                }
                // The hot flag shows until the poster has been opened once from a local copy,
                // which records it through addPosterFlag.
                boolean flagStatus = photoComposeInfo.isHot && !HotFlagShowManager.getInstance().hasPosterFlag(photoComposeInfo.resId);
                holder.setNewFlagVisible(flagStatus);

                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.getContainer().getLayoutParams();
                lp.width = itemWidth;
                // Same aspect-ratio sizing as the download overlay. A 495px cell for a 1080x1920
                // poster gets 880px of height.
                lp.height = (int)(itemWidth*photoComposeInfo.height*1.0f/photoComposeInfo.width);
                holder.getContainer().requestLayout();

                // The listener captures the online info, not the local copy, so onPosterClicked
                // looks the poster up again by resId.
                holder.getImageView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onPosterClicked(info);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
