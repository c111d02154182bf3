/*
 * Shows the filter store as a vertical list of filter groups. On view creation it reads the host
 * intent's "ComeFrom" flag and builds the list, then after 200 ms parses the bundled asset config
 * and requests the remote one. Each successful parse replaces filterGroups in place, refreshes the
 * adapter and then jumps to the group id set through setPendingPosition. Pull-to-refresh repeats
 * only the remote fetch. Tapping a row opens the group detail screen; tapping the button of a
 * group that FilterManager already holds either returns its id to a calling activity or opens the
 * photo selector with it.
 */
package com.velritia.collage.ui.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velritia.artfilter.R;
import com.velritia.collage.App;
import com.velritia.collage.filter.FilterConfigLoader;
import com.velritia.collage.filter.FilterGroupInfo;
import com.velritia.collage.filter.FilterManager;
import com.velritia.collage.helpr.HotFlagShowManager;
import com.velritia.collage.ui.custom.filter.CustomFilterMaterialActivity;
import com.velritia.collage.ui.main.GroupInfoDetailActivity;
import com.velritia.collage.ui.photoselector.NewSinglePhotoSelectorActivity;
import com.velritia.collage.ui.tusdk.custom.PhotoSelectorMode;
import com.velritia.collage.util.DensityUtil;
import com.velritia.collage.util.RemoteConfigManager;
import com.velritia.collage.util.io.FileUtils;
import com.velritia.collage.util.ui.ThrottledClickListener;
import com.velritia.collage.view.RoundImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import functions.CheckedFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

public class CustomFilterFragment
        extends PendingPositionFragment
        implements SwipeRefreshLayout.OnRefreshListener{
    private SwipeRefreshLayout refreshLayout;
    private FrameLayout btnLeft, btnRight;

    private final String TAG = "CustomFilterMaterialFragment";
    /**
     * Set by readComeFromExtra before any config is parsed; while true, parseFilters drops glitch
     * groups.
     */
    private boolean fromOtherPage = false;
    /**
     * The adapter reads this list directly, so it is refilled in place (clear then addAll) rather
     * than reassigned.
     */
    private ArrayList<FilterGroupInfo> filterGroups = new ArrayList<>();

    private FilterAdapter adapter;

    private RecyclerView recyclerView;
    /**
     * Written only by findGroupPosition and read right after it by scrollToPendingPosition.
     */
    private int scrollPosition = 0;

    public CustomFilterFragment(){

    }

    /**
     * Both starters open the filter store (CustomFilterMaterialActivity) with request code 1003; callers
     * matching results must use the same code.
     */
    public static void start(Activity activity){
        Intent intent = new Intent(activity, CustomFilterMaterialActivity.class);
        activity.startActivityForResult(intent, 1003);
    }

    /**
     * The flag travels as the "ComeFrom" extra, the same key readComeFromExtra looks for on its
     * host activity's intent.
     */
    public static void startFromSource(Activity activity, boolean fromOtherPage){
        Intent intent = new Intent(activity, CustomFilterMaterialActivity.class);
        intent.putExtra("ComeFrom", fromOtherPage);
        activity.startActivityForResult(intent, 1003);
    }

    @Override
    public void onRefresh() {
        // The refresh spinner is stopped inside the fetch callback, whether or not a value came
        // back.
        fetchRemoteConfig();
    }

    /**
     * pendingPosition holds a group id, not a row index. Example: pending 42 with group ids [10,
     * 42] gives scrollPosition 1, which is pinned to the top and opened. It is reset to -1
     * afterwards even on a miss, so only the first parse after setPendingPosition can jump;
     * exceptions such as a failed cast are printed and swallowed.
     */
    private void scrollToPendingPosition(){
        try {
            if (findGroupPosition(pendingPosition)) {
                recyclerView.scrollToPosition(scrollPosition);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // scrollToPosition only brings the row into view; this call places it at the very
                // top with offset 0.
                layoutManager.scrollToPositionWithOffset(scrollPosition, 0);
                openDetail(scrollPosition);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        pendingPosition = -1;
    }


    /**
     * Linear search by groupId; ids of zero or below, including the -1 default, return false
     * without searching. The first match wins if ids repeat, and a match writes scrollPosition as
     * a side effect.
     */
    private boolean findGroupPosition(int resId){
        if (resId <= 0){
            return false;
        }

        if (filterGroups != null){
            for (int i=0; i<filterGroups.size(); i++){
                if (filterGroups.get(i).groupId == resId){
                    scrollPosition = i;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The asset config fills the list first; a remote value, if any, replaces it. Whichever parse
     * is delivered last decides what is shown.
     */
    private void loadConfigs(){
        loadLocalConfig();
        fetchRemoteConfig();
    }

    private void loadLocalConfig(){
        try {
            // A read or parse exception is printed and ignored, leaving the list unchanged.
            String value = FileUtils.readAssetText(getContext(), "json_filters_config.json");
            if (!TextUtils.isEmpty(value)) {
                parseFilters(value);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A detached fragment or a host without an intent keeps fromOtherPage false; the field changes
     * only when the extra is present.
     */
    private void readComeFromExtra(){
        if (!isAdded()){
            return;
        }
        if (getActivity().getIntent() == null){
            return;
        }

        Intent intent = getActivity().getIntent();
        if (intent.hasExtra("ComeFrom")){
            fromOtherPage = intent.getBooleanExtra("ComeFrom", false);
        }
    }


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.custom_filter_material_fragment, container, false);
        // Must run before loadConfigs, because the glitch filter in parseFilters reads
        // fromOtherPage.
        readComeFromExtra();
        initViews(rootView);
        // The Handler posts to the current thread's looper; by then initViews has created the
        // adapter that parseFilters notifies.
        new Handler().postDelayed(() -> loadConfigs(), 200L);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * position indexes filterGroups; the detail screen also gets whether the store was opened for
     * a result.
     */
    private void openDetail(int position){
        // A store opened for a result (request 1003) lets the detail screen hand the group back.
        GroupInfoDetailActivity.start(getActivity(), filterGroups.get(position), isPickingForResult());
    }


    /**
     * A null group counts as not needing a rating; the row binding uses this to choose its label.
     */
    public boolean isRateRequired(FilterGroupInfo group){
        if (group == null){
            return false;
        }
        return group.needRate();
    }

    /**
     * A null group counts as not VIP; this also decides whether the video tag icon is drawn.
     */
    public boolean isVipRequired(FilterGroupInfo group){
        if (group == null){
            return false;
        }
        return group.isVip();
    }

    /**
     * True only when the host is the store activity and it was started for a result, as start and
     * startFromSource do.
     */
    private boolean isPickingForResult(){
        return getActivity() instanceof CustomFilterMaterialActivity && getActivity().getCallingActivity() != null;
    }

    /**
     * In pick mode the group id goes back to the store activity and no selector is opened.
     */
    private void pickPhoto(int filterResId){
        if (isPickingForResult()){
            ((CustomFilterMaterialActivity) getActivity()).finishWithGroup(filterResId);
            return;
        }
        NewSinglePhotoSelectorActivity.start(
                getActivity(),
                PhotoSelectorMode.CUSTOM,
                filterResId);
    }


    private void initViews(View rootView){
        btnLeft = rootView.findViewById(R.id.btn_left);
        btnRight = rootView.findViewById(R.id.btn_right);
        // INVISIBLE keeps both buttons' space in the layout while hiding them.
        btnLeft.setVisibility(View.INVISIBLE);
        btnRight.setVisibility(View.INVISIBLE);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.main_blue);
        refreshLayout.setOnRefreshListener(this);

        recyclerView = rootView.findViewById(R.id.filter_recycle_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Adds a 3 dp gap below every row, the last one included.
        final int spaceCount = DensityUtil.dp2px(3);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = spaceCount;
            }
        });

        adapter = new FilterAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Empty text, invalid JSON or a null group list leaves the current list untouched.
     */
    private void parseFilters(String json){
        if (TextUtils.isEmpty(json)){
            return;
        }
        JSONObject rootObj = null;
        try {
            rootObj = new JSONObject(json);
        }
        catch (Exception e){
            e.printStackTrace();
        }

        if (rootObj == null){
            return;
        }

        // The parser's null result stops parsing here; an empty list would clear the display.
        ArrayList<FilterGroupInfo> tmpGroups = FilterConfigLoader.parseGroupList(rootObj);

        ArrayList<FilterGroupInfo> tmpHotGroups = new ArrayList<>();

        if (tmpGroups == null){
            return;
        }

        // Glitch filters are hidden when opened from another page
        Observable.fromIterable(tmpGroups)
                .filter(new Predicate<FilterGroupInfo>() {
                    @Override
                    public boolean test(FilterGroupInfo filterGroupInfo) throws Exception {
                        boolean isGlitch = filterGroupInfo.isGlitch();
                        if (fromOtherPage){
                            return !isGlitch;
                        }
                        return true;
                    }
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<FilterGroupInfo>>() {
                    @Override
                    public void accept(List<FilterGroupInfo> filterGroupInfos) throws Exception {
                        // toList emits a single list, delivered on the main thread, so
                        // filterGroups and the adapter change there only.
                        filterGroups.clear();
                        filterGroups.addAll(filterGroupInfos);
                        adapter.notifyDataSetChanged();
                        // Runs after the adapter sees the new data, so the found index matches the
                        // rows.
                        scrollToPendingPosition();
                    }
                });
    }

    /**
     * 获取远程配置
     */
    private void fetchRemoteConfig(){
        // The remote key differs from the asset file name used by loadLocalConfig.
        String key = "json_filters_config_new";

        RemoteConfigManager.getInstance()
                .fetchConfig(key, new CheckedFunction<RemoteConfigManager.ConfigResult, Boolean>() {
            @Override
            public Boolean apply(RemoteConfigManager.ConfigResult result) throws Exception {
                // Stopped before the value check, so a fetch with no value still ends the spinner.
                refreshLayout.setRefreshing(false);
                // Without a value the current list is kept.
                if (result.hasValue){
                    parseFilters(result.value);
                }
                return null;
            }
        });
    }

    /**
     * Binds filterGroups to rows whose label, colour, tag icon and button action depend on whether
     * FilterManager already has the group.
     */
    private class FilterAdapter extends RecyclerView.Adapter<FilterViewHolder>{

        @Override
        public void onBindViewHolder(@NotNull final FilterViewHolder holder, int position) {
            FilterGroupInfo group = filterGroups.get(position);
            if (group != null){
                // Captured once per bind; the click listener below uses this value, so a change
                // needs a rebind to show.
                final boolean used = FilterManager.getInstance().hasGroupId(group.groupId);
                // The new flag shows for hot groups whose id HotFlagShowManager has not yet
                // recorded; using the group records it.
                holder.newFlag.setVisibility(group.isHot && !HotFlagShowManager.getInstance().hasFilterFlag(group.groupId) ?
                        View.VISIBLE : View.INVISIBLE);

                // Label priority is used, then VIP, then rating, then download. Example: an unused
                // group that is both VIP and rate-locked shows unlock_ad.
                holder.downloadText.setText(used ? R.string.use :
                                            (isVipRequired(group) ? R.string.unlock_ad :
                                            (isRateRequired(group) ? R.string.rate_to_unlock : R.string.download)));
                holder.downloadText.setTextColor(getResources().getColor(used ? R.color.main_blue : R.color.white));
                Drawable tagDrawable = getResources().getDrawable(R.mipmap.gr_ad_video_w);
                // setCompoundDrawables needs explicit bounds, here 16 dp square; the icon shows
                // only for an unused VIP group.
                tagDrawable.setBounds(0,0,DensityUtil.dp2px(16.0f),DensityUtil.dp2px(16.0f));
                holder.downloadText.setCompoundDrawables((used || !isVipRequired(group) ? null : tagDrawable), null, null, null);
                holder.downloadButton.setBackgroundResource(used ? R.drawable.filter_use_bg : R.drawable.gr_filter_download_bg);

                holder.nameText.setText(group.groupName);
                holder.countText.setText(String.format(getString(R.string.filters_num), group.items.size()));
                // Clears the recycled holder's previous picture before Glide loads the new one
                // over a white placeholder.
                holder.thumbView.setImageBitmap(null);

                String url = group.groupIcon;
                // Glide with the application context ties the request to the app rather than to
                // this fragment's lifecycle.
                Glide.with(App.getInstance().getApplicationContext())
                        .load(url)
                        .apply(RequestOptions.placeholderOf(new ColorDrawable(Color.parseColor("#ffffff"))))
                        .into(holder.thumbView);

                holder.itemView.setOnClickListener(new ThrottledClickListener() {
                    @Override
                    public void onThrottledClick(View v) {
                        // getAdapterPosition is read at click time, so it reflects the row's
                        // current index, not the bound one.
                        openDetail(holder.getAdapterPosition());
                    }
                });

                holder.downloadButton.setOnClickListener(new ThrottledClickListener() {
                    @Override
                    public void onThrottledClick(View v) {
                        // A used group goes straight to photo picking; any other opens the detail
                        // screen.
                        if (used) {
                            HotFlagShowManager.getInstance().addFilterFlag(group.groupId);
                            pickPhoto(group.groupId);
                        } else {
                            openDetail(holder.getAdapterPosition());
                        }
                    }
                });
            }
            else{
                // A null entry just clears the thumbnail; no text or listeners are set.
                holder.thumbView.setImageBitmap(null);
            }

        }

        @NotNull
        @Override
        public FilterViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int i) {
            View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_group_material_land, viewGroup, false);
            return new FilterViewHolder(rootView);
        }

        @Override
        public int getItemCount() {
            if (filterGroups != null){
                return filterGroups.size();
            }
            return 0;
        }
    }

    /**
     * Caches the row's views once; the 5 dp corner radius is applied when the holder is created.
     */
    private class FilterViewHolder extends RecyclerView.ViewHolder{
        private RoundImageView thumbView;
        private TextView nameText;
        private FrameLayout downloadButton;
        private TextView downloadText;
        private TextView countText;
        private ImageView rateFlag;
        private ImageView newFlag;

        public FilterViewHolder(View rootView){
            super(rootView);

            thumbView = rootView.findViewById(R.id.iv_main_view);
            thumbView.setCornerRadiusDP(5);
            downloadButton = rootView.findViewById(R.id.btn_download);
            rateFlag = rootView.findViewById(R.id.iv_rate_flag);
            newFlag = rootView.findViewById(R.id.iv_new_flag);
            nameText = rootView.findViewById(R.id.tv_name);
            downloadText = rootView.findViewById(R.id.tv_download);
            countText = rootView.findViewById(R.id.tv_count);
        }
    }

}
