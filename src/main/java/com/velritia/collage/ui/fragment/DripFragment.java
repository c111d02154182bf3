/*
 * Runs the drip-effect editing panel: it fills three horizontal lists (color swatches, drip
 * overlays, and background images grouped under tabs) and sends each pick to the DripView that the
 * host activity provides. onCreateView follows a fixed order: build colors, wire views and
 * adapters, parse the bundled asset configs, subscribe to remote configs, then apply the default
 * drip. That way the adapters exist before any parse calls notifyDataSetChanged on them. Entries
 * that DripInfoManager does not yet hold are downloaded first and applied when the download
 * listener reports success. The complete button takes the view's result bitmap, saves it to a temp
 * file and passes both to editorHost under DRIP_TAG.
 */
package com.velritia.collage.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velritia.artfilter.R;
import com.velritia.collage.model.EResType;
import com.velritia.collage.segment.info.DripBgInfo;
import com.velritia.collage.segment.info.DripBgListInfo;
import com.velritia.collage.segment.info.DripInfo;
import com.velritia.collage.segment.info.DripInfoDownloadManager;
import com.velritia.collage.segment.info.DripInfoManager;
import com.velritia.collage.segment.info.DripListInfo;
import com.velritia.collage.segment.info.ParseDripInfoHelpr;
import com.velritia.collage.ui.common.BaseCollageFragment;
import com.velritia.collage.ui.neo.DripView;
import com.velritia.collage.ui.tusdk.custom.EditResult;
import com.velritia.collage.util.BitmapUtil;
import com.velritia.collage.util.DensityUtil;
import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.RemoteConfigManager;
import com.velritia.collage.util.io.FileUtils;
import com.velritia.collage.util.ui.ThrottledClickListener;
import com.velritia.collage.util.ui.ViewStyles;
import com.velritia.collage.view.StatusImageView;
import com.velritia.collage.view.TabItemView;
import com.velritia.collage.view.compose.color.ColorItem;
import com.velritia.collage.view.compose.color.ColorPalette;
import com.velritia.collagemaker.databinding.FragmentImageDripBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the OnClickListener only for the activity's cancel and complete buttons; initViews
 * attaches them and onDestroyView detaches them.
 */
public class DripFragment extends BaseCollageFragment implements OnClickListener{

    private FragmentImageDripBinding binding;

    /**
     * Used as the result key in every editorHost.onResult call made here.
     */
    public static final String DRIP_TAG = "Drip";
    /**
     * Argument key read in initColors to choose the drip applied on open; when there are no
     * arguments or no such key, 100103 is used.
     */
    public static final String KEY_RES_ID = "key_resId";

    /**
     * Belongs to the activity (fetched in initViews); this fragment only configures and reads it.
     */
    private DripView dripView;

    /**
     * The background tab currently highlighted. buildBgTabs sets it to the first tab, then tab
     * clicks and scrolling of the background list move it.
     */
    private TabItemView selectedTab;
    private ColorAdapter colorAdapter;
    private DripAdapter dripAdapter;
    private BgAdapter bgAdapter;

    /**
     * Swatch colors in display order; ColorAdapter positions index straight into this list.
     */
    private ArrayList<Integer> colors = new ArrayList<>();
    /**
     * Background groups, one tab each; their list sizes, in order, define the index ranges inside
     * bgInfos.
     */
    private ArrayList<DripBgListInfo> bgListInfos = new ArrayList<>();

    /**
     * Every group's items concatenated in group order; BgAdapter shows them shifted by one because
     * adapter position 0 is the "none" item.
     */
    private  ArrayList<DripBgInfo> bgInfos = new ArrayList<>();
    /**
     * Flattened drip entries from every parsed group; DripAdapter position p shows dripInfos[p -
     * 1].
     */
    private ArrayList<DripInfo> dripInfos = new ArrayList<>();


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onClick(View v) {
        // Cancel reports true as the second argument and passes no result.
        if(v.getId() == R.id.lsq_cancelButton) {
            if (editorHost != null) {
                editorHost.onResult(DRIP_TAG, true, null);
            }
        } else if(v.getId() == R.id.lsq_completeButton) {
            // The isProcessing guard stops a second tap from starting another save while one is
            // still running.
            if(activityRef.get().isProcessing()) return;
            this.activityRef.get().showProcessing();
            EditResult editResult = new EditResult();
            if(dripView != null) {
                Bitmap bitmap = dripView.getResultBitmap();
                editResult.bitmap = bitmap;
                // A temp file is written only when the view returned a bitmap; otherwise
                // editResult.file is left unset.
                if(bitmap != null) {
                    editResult.file = BitmapUtil.saveBitmapToTemp(bitmap);
                }
            }
            if (editorHost != null) {
                editorHost.onResult(DRIP_TAG, false, editResult);
            }
        }
    }

    /**
     * Overwritten in initColors before use; applyDefaultDrip does nothing unless it is positive.
     */
    private int defaultDripId = 0;
    /**
     * Last swatch color picked, starting at white. applyBgInfo reuses it for backgrounds that do
     * not force their own color.
     */
    private int selectedColor = Color.WHITE;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentImageDripBinding.inflate(inflater, container, false);

        // initColors also reads defaultDripId from the arguments, so it must run before
        // applyDefaultDrip.
        initColors();
        initViews();
        // Adapters exist from initViews by now, so the parse methods can notify them. The bundled
        // configs give the lists content at once; remote results arriving later replace them.
        loadLocalConfigs();
        subscribeDripConfigEdits();
        subscribeBgConfigEdits();
        // Runs after loadLocalConfigs so that dripInfos is filled when indexOf looks up the
        // default entry.
        applyDefaultDrip();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unhooks the activity's buttons so taps after this view is gone no longer reach this
        // fragment.
        this.activityRef.get().findViewById(R.id.lsq_completeButton).setOnClickListener(null);
        this.activityRef.get().findViewById(R.id.lsq_cancelButton).setOnClickListener(null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * inConfig true means DripInfoManager already holds the entry, so it is drawn at once.
     * Otherwise it is flagged as downloading so its progress bar shows, and the download listener
     * applies it later.
     */
    private void onDripInfoClicked(DripInfo info, boolean inConfig) {
        if(inConfig){
            applyDrip(info);
        }else{
            info.isDownloading = true;
            dripAdapter.notifyDataSetChanged();
            downloadDrip(info);
        }
    }

    private void applyDefaultDrip() {
        if(defaultDripId > 0){
            DripInfo info =  DripInfoManager.getInstance().getDripInfoById(defaultDripId);
            if(info != null) {
                onDripInfoClicked(info, true);

                // The + 1 skips the "none" item at position 0; an entry at index 2 gets position
                // 3. If indexOf finds no match it returns -1, so position 0 is highlighted.
                dripAdapter.selectedPosition = dripInfos.indexOf(info) + 1;
                dripAdapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * Same split as onDripInfoClicked: known backgrounds apply at once, others download first and
     * are applied by the listener.
     */
    private void onBgInfoClicked(DripBgInfo info, boolean inConfig) {
        if(inConfig){
            applyBgInfo(info);
        }else{
            info.isDownloading = true;
            bgAdapter.notifyDataSetChanged();
            downloadBgInfo(info);
        }
    }

    /**
     * Edit state 0 shows the drip list and hides the background list. INVISIBLE keeps each
     * container's layout space, so the panel does not resize when switching.
     */
    private void showMainMode(){
        if(dripView != null) {
            dripView.setEditState(0);
        }
        binding.dripContainer.setVisibility(View.VISIBLE);
        binding.bgContainer.setVisibility(View.INVISIBLE);
        binding.tvDrip.setTextColor(getResources().getColor(R.color.main_blue));
        binding.tvBg.setTextColor(0XFFFFFFFF);
        binding.dripIndicator.setVisibility(View.VISIBLE);
        binding.bgIndicator.setVisibility(View.INVISIBLE);
    }

    /**
     * Mirror of showMainMode: edit state 1, background list visible, title colors and indicators
     * swapped.
     */
    private void showEditMode(){
        if(dripView != null) {
            dripView.setEditState(1);
        }
        binding.dripContainer.setVisibility(View.INVISIBLE);
        binding.bgContainer.setVisibility(View.VISIBLE);

        binding.tvDrip.setTextColor(0XFFFFFFFF);
        binding.tvBg.setTextColor(getResources().getColor(R.color.main_blue));
        binding.dripIndicator.setVisibility(View.INVISIBLE);
        binding.bgIndicator.setVisibility(View.VISIBLE);
    }

    private void initViews(){
        // Takes the activity's shared DripView and makes it visible; the rest of the fragment
        // draws only through this reference.
        dripView = activityRef.get().getDripView();
        dripView.setVisibility(View.VISIBLE);
        dripView.prepare();

        this.activityRef.get().findViewById(R.id.lsq_cancelButton).setOnClickListener(this);
        this.activityRef.get().findViewById(R.id.lsq_completeButton).setOnClickListener(this);

        // btnDrip returns to drip (main) mode; btnBg switches to background (edit) mode.
        binding.btnDrip.setOnClickListener(this::onCancelEditClick);
        binding.btnBg.setOnClickListener(this::onStartEditClick);

        this.colorAdapter = new ColorAdapter();
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Only the first swatch gets a 10dp left inset, and every swatch gets 7.5dp on the right,
        // so the gap between neighbours is 7.5dp.
        binding.colorScrollView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = (int) DensityUtil.dp2px(10.0f);
                }
                outRect.right = (int) DensityUtil.dp2px(7.5f);
            }
        });
        binding.colorScrollView.setLayoutManager(lm);
        binding.colorScrollView.setAdapter(colorAdapter);

        this.dripAdapter = new DripAdapter();
        lm = new LinearLayoutManager(getContext());
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.dripRecycleView.setLayoutManager(lm);
        // Every drip item gets a 10dp left inset; only the last also gets 8dp on the right so the
        // list does not end flush with the edge.
        binding.dripRecycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.right = (int) DensityUtil.dp2px(8.0f);
                }
                outRect.left = (int) DensityUtil.dp2px(10.0f);
            }
        });
        binding.dripRecycleView.setAdapter(dripAdapter);


        this.bgAdapter = new BgAdapter();
        LinearLayoutManager lm2 = new LinearLayoutManager(getContext());
        lm2.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.bgRecycleView.setLayoutManager(lm2);
        binding.bgRecycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.right = (int) DensityUtil.dp2px(8.0f);
                }
                outRect.left = (int) DensityUtil.dp2px(10.0f);
            }
        });

        // Keeps the tab highlight in step with manual scrolling of the background list.
        binding.bgRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The first visible adapter position, which counts the "none" item as position 0.
                int position = lm2.findFirstVisibleItemPosition();
                DebugLog2.verbose("visible position = " + position);
                try {
                    // Adds up group sizes and stops at the first group whose running total exceeds
                    // the position. With sizes 3 and 5 and position 4: after group 0 the total is
                    // 3, and 4 - 3 is not negative; after group 1 it is 8, and 4 - 8 < 0, so tab 1
                    // is selected.
                    int startIndex = 0;
                    for (int i = 0; i < bgListInfos.size(); i++) {
                        startIndex += bgListInfos.get(i).getListArray().size();
                        if(position - startIndex < 0){
                            TabItemView itemView = (TabItemView) binding.bgTabLayout.getChildAt(i);
                            // Selection changes only when a different tab covers the position, so
                            // a scroll within one group does no work.
                            if(itemView.getTag() != selectedTab.getTag()){
                                itemView.setSelected(true);
                                selectedTab.setSelected(false);
                                selectedTab = itemView;
                            }

                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        binding.bgRecycleView.setAdapter(bgAdapter);

        // Each underline indicator is set to the measured width of its title text, so it matches
        // the label length.
        binding.bgIndicator.getLayoutParams().width = (int) binding.tvBg.getPaint().measureText(binding.tvBg.getText().toString());
        binding.dripIndicator.getLayoutParams().width = (int) binding.tvDrip.getPaint().measureText(binding.tvDrip.getText().toString());

        binding.bgIndicator.requestLayout();
        binding.dripIndicator.requestLayout();
    }

    private void onCancelEditClick(View view){
        showMainMode();
    }

    private void onStartEditClick(View view){
        showEditMode();
    }

    /**
     * Callback for the remote background config. The isAdded check skips parsing once the fragment
     * is detached, since parsing touches binding, tabs and adapters.
     */
    private Boolean onBgConfigEdited(RemoteConfigManager.ConfigResult t) throws Exception {
        if(isAdded()){
            parseBgConfig(t.value);
        }
        return null;
    }

    /**
     * Same guard as onBgConfigEdited, for the drip config.
     */
    private Boolean onDripConfigEdited(RemoteConfigManager.ConfigResult t) throws Exception {
        if(isAdded()){
            parseDripConfig(t.value);
        }
        return null;
    }

    /**
     * Parses the bundled drip and background configs from assets; empty text leaves the lists
     * unchanged.
     */
    private void loadLocalConfigs(){
        parseDripConfig(FileUtils.readAssetText(getContext(), "json_drip_config.json"));
        parseBgConfig(FileUtils.readAssetText(getContext(), "json_drip_bg_config.json"));
    }

    private void initColors(){
        // The default drip id is read here because this method runs first in onCreateView.
        defaultDripId = getArguments() != null ? getArguments().getInt(KEY_RES_ID, 100103) : 100103;
        // The fixed swatches always come first, in this order.
        List<String> cs = Arrays.asList("#FFFFFF", "#E41749", "#FF4E4E", "#FF416B", "#FF8A5C", "#FF6F37", "#DD4BFF", "#FF41C9", "#FFF24F", "#A6F36B", "#6DCB26", "#44FFB8", "#78FEE0", "#4FA1E4", "#2A9FFF", "#5A5CFF", "#713FD0", "#B791FF");
        for (int i = 0; i < cs.size(); i++) {
            colors.add(Color.parseColor(cs.get(i)));
        }
        // Palette colors are appended after the fixed ones, skipping any already present, so no
        // color appears twice.
        for (ColorItem item : ColorPalette.getInstance().colors) {
            if(!colors.contains(item.getColor())) {
                colors.add(item.getColor());
            }
        }
    }

    /**
     * With no dripView nothing is stored, and selectedColor stays at its previous value.
     */
    private void applyBgColor(int color){
        if(dripView != null){
            selectedColor = color;
            dripView.setBgColor(color);
            dripView.invalidate();
        }
    }

    /**
     * Null or empty text is ignored, so a failed remote fetch keeps the groups already shown.
     */
    private void parseBgConfig(String json){
        if(TextUtils.isEmpty(json)) return;

        List<DripBgListInfo> list = ParseDripInfoHelpr.parseDripBgListInfo(json);
        // A null parse result keeps the previous groups, but bgInfos, the tabs and the adapter are
        // still rebuilt from them.
        if (list != null) {
            bgListInfos = new ArrayList<>(list);
        }
        if(bgListInfos != null) {
            this.bgInfos.clear();
            for (int i = 0; i < bgListInfos.size(); i++) {
                bgInfos.addAll(bgListInfos.get(i).getListArray());
            }
        }
        // Rebuilding the tabs resets the highlight to the first group, which matches a list just
        // refreshed from its start.
        buildBgTabs();
        bgAdapter.notifyDataSetChanged();
    }

    private void parseDripConfig(String json){
        if(TextUtils.isEmpty(json)) return;

        // A null parse result leaves dripInfos as it was; the adapter is notified either way.
        List<DripListInfo> list = ParseDripInfoHelpr.parseDripListInfo(json);
        if (list != null) {
            this.dripInfos.clear();
            for (int i = 0; i < list.size(); i++) {
                dripInfos.addAll(list.get(i).getListArray());
            }
        }
        dripAdapter.notifyDataSetChanged();
    }

    private void applyDrip(DripInfo info){
        if(dripView != null){
            dripView.setDripBitmap(info.getDripBitmap());
            dripView.invalidate();
        }
    }

    private void applyBgInfo(DripBgInfo bgInfo){
        if(dripView != null){
            dripView.setBgBitmap(bgInfo.getDripBgBitmap());
            // A forced color overrides the swatch without changing selectedColor, so choosing a
            // non-forced background later brings the swatch color back.
            if(bgInfo.needForceColor()){
                dripView.setBgColor(bgInfo.getForceColor());
            }else{
                dripView.setBgColor(selectedColor);
            }
            dripView.invalidate();
        }
    }

    private void subscribeBgConfigEdits(){
        // The result goes to onBgConfigEdited, which re-parses it and replaces the background
        // groups loaded from assets.
        RemoteConfigManager.getInstance().fetchConfig("json_drip_bg_config_editor", t -> onBgConfigEdited(t));
    }

    private void subscribeDripConfigEdits(){
        // The result goes to onDripConfigEdited, replacing the drip entries loaded from assets.
        RemoteConfigManager.getInstance().fetchConfig("json_drip_config_editor", t -> onDripConfigEdited(t));
    }

    /**
     * Reports a non-cancel result under DRIP_TAG with no EditResult attached.
     */
    private void dismissEditor(){
        if(dripView != null){
            Bitmap bitmap = dripView.getResultBitmap();
        }
        if(editorHost != null){
            editorHost.onResult(DRIP_TAG, false, null);
        }
    }


    /**
     * Wraps the StatusImageView built in ColorAdapter.onCreateViewHolder; it holds no extra
     * fields.
     */
    public class ColorViewHolder extends RecyclerView.ViewHolder {

        public ColorViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public class ColorAdapter extends RecyclerView.Adapter<DripFragment.ColorViewHolder>{
        /**
         * -1 means no swatch is highlighted, which is the starting state even though selectedColor
         * starts as white.
         */
        private int selectedPosition = -1;

        @Override
        public void onBindViewHolder(@NonNull DripFragment.ColorViewHolder holder, int position) {
            StatusImageView iv = (StatusImageView) holder.itemView;

            // Reads the current adapter position instead of the bound position so the color
            // matches after list changes.
            iv.setImageDrawable(new ColorDrawable(colors.get(holder.getAdapterPosition())));
            holder.itemView.setSelected(holder.getAdapterPosition() == selectedPosition);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the swatch already selected does nothing.
                    if ((holder.getAdapterPosition() != selectedPosition)) {
                        selectedPosition = holder.getAdapterPosition();

                        // getAdapterPosition returns -1 for a holder being removed; the method
                        // stops before indexing colors, but selectedPosition has already been set
                        // to -1.
                        if(selectedPosition == -1) return;
                        applyBgColor(colors.get(selectedPosition));
                        // A full refresh clears the old highlight and draws the new one.
                        colorAdapter.notifyDataSetChanged();
                    }
                }
            });
        }

        @NonNull
        @Override
        public DripFragment.ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each swatch is built in code as a 32.5dp square with a 1.5dp white stroke, so no
            // layout file is inflated.
            StatusImageView iv = new StatusImageView(getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    (int) DensityUtil.dp2px(32.5f),
                    (int) DensityUtil.dp2px(32.5f)
            );
            iv.setLayoutParams(params);

            iv.setLineWidth(DensityUtil.dp2px(1.5f));
            iv.setStrokeColor(Color.WHITE);

            return new DripFragment.ColorViewHolder(iv);
        }

        @Override
        public int getItemCount() {
            return colors == null ?  0 :  colors.size();
        }
    }

    /**
     * Moves the highlight to the tapped tab and scrolls the background list to that group's first
     * item; ThrottledClickListener handles rapid repeat taps.
     */
    private TabItemView.OnClickListener tabClickListener = new ThrottledClickListener() {
        @Override
        public void onThrottledClick(View v) {
            if(selectedTab != null){
                selectedTab.setSelected(false);
            }
            v.setSelected(true);
            selectedTab = (TabItemView) v;
            try {
                int tag = (int) v.getTag();
                // Starts at 1 to skip the "none" item. For tag 2 with group sizes 3 and 5: 1 + 3 +
                // 5 = 9, and position 9 shows bgInfos[8], the first item of group 2.
                int startIndex = 1;
                for (int i = 0; i < tag; i++) {
                    startIndex += bgListInfos.get(i).getListArray().size();
                }
                LinearLayoutManager lm = (LinearLayoutManager) binding.bgRecycleView.getLayoutManager();
                // Offset 0 puts the group's first item at the list's leading edge.
                lm.scrollToPositionWithOffset(startIndex, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Rebuilds one tab per background group; each tab's tag is its group index, which the tab
     * click listener and the scroll listener both rely on.
     */
    private void buildBgTabs(){
        binding.bgTabLayout.removeAllViews();
        for (int i = 0; i < bgListInfos.size(); i++) {
            TabItemView itemView = new TabItemView(getContext());
            DripBgListInfo listInfo = bgListInfos.get(i);
            itemView.getTitleView().setText(listInfo.getListName().toUpperCase());
            itemView.setSelBackground(R.color.transparent);
            itemView.setSelTextColor(R.color.white);
            itemView.setTextColor(R.color.transparent_white);
            itemView.setTextSize(12);
            itemView.setTag(i);
            // Only the first tab starts selected and becomes selectedTab.
            itemView.setSelected(i == 0);
            if(i == 0) selectedTab = itemView;
            itemView.setOnClickListener(tabClickListener);

            binding.bgTabLayout.addView(itemView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public class DripAdapter extends RecyclerView.Adapter<DripFragment.ItemViewHolder> {
        /**
         * Holds an adapter position, where 0 is the "none" item and -1 means nothing is
         * highlighted.
         */
        private int selectedPosition = -1;

        @Override
        public void onBindViewHolder(@NonNull DripFragment.ItemViewHolder holder, int position) {
            holder.thumbView.setSelected(holder.getAdapterPosition() == selectedPosition);
            // Position 0 is a narrower 40dp "none" item with no progress bar; tapping it removes
            // the drip overlay.
            if (position == 0) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.thumbView.getLayoutParams();
                params.width = (int) DensityUtil.dp2px(40.0f);
                holder.thumbView.requestLayout();
                Glide.with(holder.thumbView).load(R.mipmap.gr_del_slash).into(holder.thumbView);
                holder.progressView.setVisibility(View.INVISIBLE);
                holder.itemView.setOnClickListener(new ThrottledClickListener() {
                    @Override
                    public void onThrottledClick(View v) {
                        if (dripView != null) {
                            dripView.setDripBitmap(null);
                            dripView.invalidate();
                        }
                        selectedPosition = holder.getAdapterPosition();
                        dripAdapter.notifyDataSetChanged();
                    }
                });
            } else {
                // The width is reset to 60dp because recycled holders may have been narrowed as
                // position 0.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.thumbView.getLayoutParams();
                params.width = (int) DensityUtil.dp2px(60.0f);
                holder.thumbView.requestLayout();
                DripInfo dripInfo0 = dripInfos.get(position - 1);
                boolean inConfig = true;
                // Uses the manager's copy when it has one, since it is ready to draw; otherwise it
                // falls back to the list entry and marks it not in config, so a tap downloads it.
                DripInfo dripInfo = DripInfoManager.getInstance().getDripInfoById(dripInfo0.resId);
                if (dripInfo == null) {
                    dripInfo = dripInfo0;
                    inConfig = false;
                }
                // URL or online icons go through Glide; otherwise clear cancels any earlier Glide
                // request on this recycled view before the local bitmap is set, so a late load
                // cannot overwrite it.
                if (dripInfo.getIcon().contains("http") || dripInfo.getResType() == EResType.ONLINE) {
                    Glide.with(holder.thumbView)
                            .load(dripInfo.getIcon())
                            .into(holder.thumbView);
                } else {
                    Glide.with(holder.thumbView).clear(holder.thumbView);
                    holder.thumbView.setImageBitmap(dripInfo.getIconBitmap());
                }
                // Follows the isDownloading flag that onDripInfoClicked sets and the download
                // listener clears.
                holder.progressView.setVisibility(dripInfo.isDownloading ? View.VISIBLE : View.INVISIBLE);
                // Effectively final copies so the click listener can capture them.
                boolean finalInConfig = inConfig;
                DripInfo finalDripInfo = dripInfo;
                holder.itemView.setOnClickListener(new ThrottledClickListener() {
                    @Override
                    public void onThrottledClick(View v) {
                        onDripInfoClicked(finalDripInfo, finalInConfig);
                        // The highlight moves right away, even while the tapped entry is still
                        // downloading.
                        selectedPosition = holder.getAdapterPosition();
                        dripAdapter.notifyDataSetChanged();
                    }
                });
            }
        }

        @NonNull
        @Override
        public DripFragment.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = View.inflate(parent.getContext(), R.layout.view_holder_collage_bg, null);
            DripFragment.ItemViewHolder holder = new DripFragment.ItemViewHolder(inflate);
            return holder;
        }

        @Override
        public int getItemCount() {
            // One extra slot for the "none" item at position 0, so an empty list still shows one
            // item.
            return dripInfos.size() + 1;
        }
    }

    /**
     * Same structure as DripAdapter but over bgInfos; its "none" item clears only the background
     * bitmap and leaves the color as it is.
     */
    public class BgAdapter extends RecyclerView.Adapter<DripFragment.ItemViewHolder> {
        private int selectedPosition = -1;

        @Override
        public void onBindViewHolder(@NonNull DripFragment.ItemViewHolder holder, int position) {
            holder.thumbView.setSelected(holder.getAdapterPosition() == selectedPosition);
            if (position == 0) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.thumbView.getLayoutParams();
                params.width = (int) DensityUtil.dp2px(40.0f);
                holder.thumbView.requestLayout();
                Glide.with(holder.thumbView).load(R.mipmap.gr_del_slash).into(holder.thumbView);
                holder.progressView.setVisibility(View.INVISIBLE);
                holder.itemView.setOnClickListener(new ThrottledClickListener() {
                    @Override
                    public void onThrottledClick(View v) {
                        if (dripView != null) {
                            dripView.setBgBitmap(null);
                            dripView.invalidate();
                        }
                        selectedPosition = holder.getAdapterPosition();
                        bgAdapter.notifyDataSetChanged();
                    }
                });
            } else {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.thumbView.getLayoutParams();
                params.width = (int) DensityUtil.dp2px(60.0f);
                holder.thumbView.requestLayout();
                DripBgInfo bgInfo0 =bgInfos.get(position - 1);
                boolean inConfig = true;
                // The same preference as in DripAdapter: the manager's copy if present, otherwise
                // download on tap.
                DripBgInfo bgInfo = DripInfoManager.getInstance().getDripBgInfoById(bgInfo0.resId);
                if (bgInfo == null) {
                    bgInfo = bgInfo0;
                    inConfig = false;
                }
                // Same icon source rule as drip items: remote icons through Glide, local ones as
                // bitmaps after clearing Glide.
                if (bgInfo.getIcon().contains("http") || bgInfo.getResType() == EResType.ONLINE) {
                    Glide.with(holder.thumbView)
                            .load(bgInfo.getIcon())
                            .into(holder.thumbView);
                } else {
                    Glide.with(holder.thumbView).clear(holder.thumbView);
                    holder.thumbView.setImageBitmap(bgInfo.getIconBitmap());
                }
                holder.progressView.setVisibility(bgInfo.isDownloading ? View.VISIBLE : View.INVISIBLE);
                boolean finalInConfig = inConfig;
                DripBgInfo finalBgInfo = bgInfo;
                holder.itemView.setOnClickListener(new ThrottledClickListener() {
                    @Override
                    public void onThrottledClick(View v) {
                        onBgInfoClicked(finalBgInfo, finalInConfig);
                        selectedPosition = holder.getAdapterPosition();
                        bgAdapter.notifyDataSetChanged();
                    }
                });
            }
        }

        @NonNull
        @Override
        public DripFragment.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = View.inflate(parent.getContext(), R.layout.view_holder_collage_bg, null);
            DripFragment.ItemViewHolder holder = new DripFragment.ItemViewHolder(inflate);
            return holder;
        }

        @Override
        public int getItemCount() {
            return bgInfos.size() + 1;
        }
    }

    /**
     * Shared by DripAdapter and BgAdapter; both inflate view_holder_collage_bg, so the three views
     * below are looked up once per holder.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private StatusImageView thumbView;
        private ImageView lockView;
        private ProgressBar progressView;

        public ItemViewHolder(View itemView) {
            super(itemView);

            this.thumbView = itemView.findViewById(R.id.collage_bg_view);
            this.lockView = itemView.findViewById(R.id.iv_lock);
            this.progressView = itemView.findViewById(R.id.pb_download);

            // The progress bar is styled once when the holder is created, not on each bind.
            ViewStyles.tintProgressBar(progressView);
        }
    }

    /**
     * 下载 Drip 素材
     */
    private void downloadDrip(DripInfo dripInfo) {
        // Both callbacks act only while the fragment is added and the adapter exists. They clear
        // the flag on the captured dripInfo, the object the list shows, and on success apply the
        // info the manager returns.
        DripInfoDownloadManager.getInstance().downloadDripInfo(dripInfo, new DripInfoDownloadManager.DripInfoDownloadListener() {
            @Override
            public void onDripInfoDownloadFailed(DripInfo info) {
                if (isAdded() && dripAdapter != null) {
                    dripInfo.isDownloading = false;
                    dripAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onDripInfoDownloadSucceed(DripInfo info) {
                if (isAdded() && dripAdapter != null) {
                    dripInfo.isDownloading = false;
                    dripAdapter.notifyDataSetChanged();
                    applyDrip(info);
                }
            }
        });
    }

    /**
     * Background counterpart of downloadDrip: it clears the captured bgInfo's flag, refreshes
     * bgAdapter, and on success applies the returned info along with its color rule.
     */
    private void downloadBgInfo(DripBgInfo bgInfo) {
        DripInfoDownloadManager.getInstance().downloadDripBgInfo(bgInfo, new DripInfoDownloadManager.DripBgInfoDownloadListener() {
            @Override
            public void onDripBgInfoDownloadFailed(DripBgInfo info) {
                if (isAdded() && bgAdapter != null) {
                    bgInfo.isDownloading = false;
                    bgAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onDripBgInfoDownloadSucceed(DripBgInfo info) {
                if (isAdded() && bgAdapter != null) {
                    bgInfo.isDownloading = false;
                    bgAdapter.notifyDataSetChanged();
                    applyBgInfo(info);
                }
            }
        });
    }
}
