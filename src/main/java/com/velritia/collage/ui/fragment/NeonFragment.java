/*
 * Shows sprite overlays in a horizontal list grouped under tabs, applies the picked one to the
 * activity's SegmentView and returns the segment view's result bitmap. onCreateView reads an
 * optional preselected id, sets up the views from a local asset config, asks RemoteConfigManager
 * for a replacement config and then selects the preselected sprite. Each config is parsed into
 * groups, flattened into sprites for the adapter and turned into one tab per group. Scrolling
 * moves the tab highlight, and a tab click scrolls to its group. A picked sprite is applied at
 * once when SpriteInfoManager already holds it, otherwise after a download.
 */
package com.velritia.collage.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.velritia.collage.segment.info.ParseSpriteInfoHelpr;
import com.velritia.collage.segment.info.SpriteInfo;
import com.velritia.collage.segment.info.SpriteInfoDownloadManager;
import com.velritia.collage.segment.info.SpriteInfoManager;
import com.velritia.collage.segment.info.SpriteListInfo;
import com.velritia.collage.ui.common.BaseCollageFragment;
import com.velritia.collage.ui.neo.SegmentView;
import com.velritia.collage.ui.tusdk.custom.EditResult;
import com.velritia.collage.util.BitmapUtil;
import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.DensityUtil;
import com.velritia.collage.util.RemoteConfigManager;
import com.velritia.collage.util.io.FileUtils;
import com.velritia.collage.util.ui.ThrottledClickListener;
import com.velritia.collage.util.ui.ViewStyles;
import com.velritia.collage.view.StatusImageView;
import com.velritia.collage.view.TabItemView;
import com.velritia.collagemaker.databinding.FragmentImageSpriteBinding;

import java.util.ArrayList;
import java.util.List;

public class NeonFragment extends BaseCollageFragment implements View.OnClickListener {
    public static final String FRAGMENT_NAME = "Neon";
    private SpriteAdapter adapter;
    /**
     * Every group's items, concatenated in group order; adapter positions index this list.
     */
    private ArrayList<SpriteInfo> sprites = new ArrayList<>();

    private FragmentImageSpriteBinding binding;
    /**
     * Parsed groups; tab i, and the tag i on it, refer to entry i here.
     */
    private ArrayList<SpriteListInfo> spriteListInfos;
    public static final String KEY_RES_ID = "key_resId";

    /**
     * Sprite id from the arguments; a value above 0 is selected once the views are ready.
     */
    private int resId =0;

    private SegmentView segmentView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentImageSpriteBinding.inflate(inflater, container, false);
        if (getArguments() != null) {
            resId = getArguments().getInt(KEY_RES_ID, 0);
        }

        // setupViews creates the adapter that selectInitialSprite may refresh, so selection runs
        // last.
        prepareData();
        setupViews();
        fetchEditorConfig();
        selectInitialSprite();
        return binding.getRoot();
    }

    /**
     * Looks the id up twice: the second lookup, by the found entry's own resId, decides whether
     * the sprite counts as local. The first lookup must find an entry, since its result is
     * dereferenced.
     */
    private void selectInitialSprite() {
        if (resId > 0) {
                SpriteInfo info = SpriteInfoManager.getInstance().getInfoById(resId);
                SpriteInfo sprite = SpriteInfoManager.getInstance().getInfoById(info.resId);
                onSpriteSelected(info, sprite != null);
        }
    }


    /**
     * Does nothing when there is no segment view; otherwise sets the type and the back and front
     * bitmaps, then invalidates so the view redraws.
     */
    private void applySprite(SpriteInfo sprite) {
        if (segmentView != null) {
            segmentView.setSegmentType(sprite.getSegmentType());
            segmentView.setBackBitmap(sprite.getBackBitmap());
            segmentView.setFrontBitmap(sprite.getFrontBitmap());
            segmentView.invalidate();
        }
    }


    private void setupViews() {
        // The SegmentView belongs to the activity. It is shown and reset here so an earlier sprite
        // is not kept; the person mask the activity gave it stays.
        segmentView = activityRef.get().getSegmentView();
        segmentView.setVisibility(View.VISIBLE);
        Bitmap mask = segmentView.getMaskBitmap();
        segmentView.reset();
        segmentView.setMaskBitmap(mask);


        // The activity's cancel and complete buttons report to onClick; onDestroyView removes
        // these listeners.
        activityRef.get().findViewById(R.id.lsq_cancelButton).setOnClickListener(this);
        activityRef.get().findViewById(R.id.lsq_completeButton).setOnClickListener(this);

        adapter = new SpriteAdapter();
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recycleView.setLayoutManager(llm);
        // Each item gets a 10dp left gap, and the last one also gets an 8dp right gap.
        binding.recycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.right = DensityUtil.dp2px(8.0F);
                }
                outRect.left = DensityUtil.dp2px(10.0F);
            }
        });

        binding.recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstPosition = llm.findFirstVisibleItemPosition();
                DebugLog2.verbose("visible position = " + firstPosition);
                try {
                    // Select the tab of the group that holds the first visible item
                    int sum = 0;
                    int size = spriteListInfos.size();
                    // Walks the cumulative group sizes until the position falls inside one: with
                    // sizes 5, 3 and 4, position 6 gets past the first group at 5 and lands in
                    // group 1 when the sum reaches 8.
                    for (int i = 0; i < size; i++) {
                        sum += spriteListInfos.get(i).getListArray().size();
                        if (firstPosition - sum < 0) {
                            TabItemView itemView = (TabItemView) binding.tabLayout.getChildAt(i);
                            // Comparing tags skips the switch when that group's tab is already
                            // selected.
                            if (itemView.getTag() != selectedTab.getTag()) {
                                itemView.setSelected(true);
                                selectedTab.setSelected(false);
                                selectedTab = itemView;
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                    // Failures, such as the group list not yet being parsed, are only logged.
                    e.printStackTrace();
                }
            }
        });

        binding.recycleView.setAdapter(adapter);

        // The bundled asset supplies the initial groups, tabs and items.
        String content = FileUtils.readAssetText(getContext(), "json_neo_config.json");
        loadSpriteConfig(content);
        buildTabs();
        adapter.notifyDataSetChanged();
    }

    private void prepareData() {
    }

    /**
     * An empty string leaves everything as it was. A null parse keeps the old groups, but sprites
     * is still rebuilt from them; otherwise the groups are replaced by a copy of the parsed list.
     */
    private void loadSpriteConfig(String configJson) {
        if (TextUtils.isEmpty(configJson)) {
            return;
        }
        List<SpriteListInfo> spriteListInfos = ParseSpriteInfoHelpr.parseSpriteListInfo(configJson);
        if (spriteListInfos != null) {
            this.spriteListInfos = new ArrayList<>(spriteListInfos);
        }
        if (this.spriteListInfos != null) {
            sprites.clear();
            int size = this.spriteListInfos.size();
            for (int i = 0; i < size; i++) {
                SpriteListInfo spriteListInfo = this.spriteListInfos.get(i);
                sprites.addAll(spriteListInfo.getListArray());
            }
        }
    }
    private TabItemView selectedTab;


    /**
     * Requests the editor config by key; onConfigLoaded receives the value.
     */
    private void fetchEditorConfig() {
        RemoteConfigManager.getInstance()
                .fetchConfig("json_neo_config_editor", this::onConfigLoaded);
    }

    private Boolean onConfigLoaded(RemoteConfigManager.ConfigResult result) throws Exception {
        // Results that arrive after the fragment is detached are ignored rather than rebuilding
        // its views.
        if (isAdded()) {
            loadSpriteConfig(result.value);
            buildTabs();
            adapter.notifyDataSetChanged();
        }
        return null;
    }

    /**
     * A local sprite is applied at once; otherwise isDownloading shows its progress bar, and
     * downloadSprite applies it on success.
     */
    private void onSpriteSelected(SpriteInfo sprite, boolean sourceFromLocal) {
        if (sourceFromLocal) {
            applySprite(sprite);
        } else {
            sprite.isDownloading = true;
            adapter.notifyDataSetChanged();
            downloadSprite(sprite);
        }
    }

    /**
     * Cancel reports true with no result. Complete is ignored while the activity is processing;
     * otherwise it confirms, takes the segment view's result bitmap, saves it to a temp file when
     * present and reports false with it.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lsq_cancelButton) {
            if (editorHost != null){
                editorHost.onResult(FRAGMENT_NAME, true, null);
            }
        } else if (v.getId() == R.id.lsq_completeButton) {
            if (activityRef.get().isProcessing() ) {
                return;
            }
            activityRef.get().onEditConfirmed();
            EditResult result = new EditResult();
            if (segmentView != null){
                Bitmap bitmap = segmentView.getResultBitmap();
                result.bitmap = bitmap;
                if (bitmap != null){
                    result.file = BitmapUtil.saveBitmapToTemp(bitmap);
                }

            }

            if (editorHost != null){
                editorHost.onResult(FRAGMENT_NAME, false, result);
            }
        }
    }

    /**
     * Reads the result bitmap without keeping it, then reports false with no result.
     */
    private void dismissWithoutResult() {
        if (segmentView != null){
            segmentView.getResultBitmap();
        }
        if (editorHost != null){
            editorHost.onResult(FRAGMENT_NAME,false, null);
        }
    }

    public class SpriteAdapter extends RecyclerView.Adapter<SpriteViewHolder> {

        @NonNull
        @Override
        public SpriteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = View.inflate(parent.getContext(), R.layout.view_holder_collage_bg, null);
            return new SpriteViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull SpriteViewHolder holder, int position) {
            // Prefers the manager's entry for the id over the config entry, and finding one marks
            // the sprite as local.
            SpriteInfo info = sprites.get(position);
            boolean originIsLocal = false;
            SpriteInfo bgData = SpriteInfoManager.getInstance().getInfoById(info.resId);
            if (bgData != null) {
                originIsLocal = true;
                info = bgData;
            }
            // Icons whose path contains "http", or that are ONLINE, load through Glide. The other
            // branch first clears any Glide request on the recycled view, so a late remote load
            // cannot replace the bitmap set here.
            if (info.getIcon().contains("http") || info.getResType() == EResType.ONLINE) {
                Glide.with(holder.iconView)
                        .load(info.getIcon())
                        .into(holder.iconView);
            } else {
                Glide.with(holder.iconView).clear(holder.iconView);
                Bitmap iconBitmap = info.getIconBitmap();
                holder.iconView.setImageBitmap(iconBitmap);
            }
            holder.downloadProgress.setVisibility(info.isDownloading?View.VISIBLE:View.INVISIBLE);

            // Copies captured by the click listener, which needs effectively final values.
            SpriteInfo finalInfo = info;
            boolean finalOriginIsLocal = originIsLocal;
            holder.itemView.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View view) {
                    onSpriteSelected(finalInfo, finalOriginIsLocal);
                }
            });
        }

        @Override
        public int getItemCount() {
            return sprites.size();
        }
    }

    /**
     * Looks up the icon, lock and progress views once per inflated row and tints the progress bar.
     */
    public class SpriteViewHolder extends RecyclerView.ViewHolder {
        private StatusImageView iconView;
        private ImageView lockView;
        private ProgressBar downloadProgress;
        public SpriteViewHolder(View v) {
            super(v);
            iconView = v.findViewById(R.id.collage_bg_view);
            lockView = v.findViewById(R.id.iv_lock);
            downloadProgress = v.findViewById(R.id.pb_download);
            ViewStyles.tintProgressBar(downloadProgress);
        }
    }

    /**
     * Moves the highlight to the clicked tab and scrolls so its group's first item leads. The
     * target is the sum of the earlier group sizes, so sizes 5, 3 and 4 with tag 2 give position
     * 8.
     */
    private View.OnClickListener tabClickListener = new ThrottledClickListener() {
        @Override
        public void onThrottledClick(View v) {
            if (selectedTab!=null){
                selectedTab.setSelected(false);
            }
            v.setSelected(true);
            selectedTab = (TabItemView) v;
            try {
                LinearLayoutManager lm = (LinearLayoutManager) binding.recycleView.getLayoutManager();
                int clickIndex = (int) v.getTag();
                int sum = 0;
                for (int i = 0; i < clickIndex; i++) {
                    sum += spriteListInfos.get(i).getListArray().size();
                }
                lm.scrollToPositionWithOffset(sum, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Both callbacks clear isDownloading on the sprite that was requested and refresh the list,
     * but only while the fragment is added; success also applies the downloaded info.
     */
    private void downloadSprite(SpriteInfo spriteInfo) {
        SpriteInfoDownloadManager.getInstance().downloadSpriteInfo(spriteInfo, new SpriteInfoDownloadManager.SpriteInfoDownloadListener() {
            @Override
            public void onSpriteInfoDownloadFailed(SpriteInfo info) {
                if (isAdded() && adapter != null){
                    spriteInfo.isDownloading = false;
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onSpriteInfoDownloadSucceed(SpriteInfo info) {
                if (isAdded() && adapter != null){
                    spriteInfo.isDownloading = false;
                    adapter.notifyDataSetChanged();
                    applySprite(info);
                }
            }
        });
    }

    /**
     * Rebuilds one tab per group with its index as the tag; tab 0 starts selected and becomes
     * selectedTab. spriteListInfos must already be set.
     */
    private void buildTabs() {
        binding.tabLayout.removeAllViews();
        for (int i = 0; i < spriteListInfos.size(); i++) {
            TabItemView itemView = new TabItemView(getContext());
            SpriteListInfo spriteListInfo = this.spriteListInfos.get(i);
            itemView.getTitleView().setText(spriteListInfo.getListName());

            itemView.setSelBackground(R.color.transparent);
            itemView.setSelTextColor(R.color.main_blue);
            itemView.setTextColor(R.color.white);
            itemView.setTextSize(14);
            itemView.setTag(i);
            itemView.setSelected(i ==0);
            if (0==i){
                selectedTab = itemView;
            }
            itemView.setOnClickListener(tabClickListener);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            binding.tabLayout.addView(itemView, lp);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * Removes the button listeners set in setupViews, so the activity's buttons stop calling this
     * fragment once its view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        activityRef.get().findViewById(R.id.lsq_completeButton).setOnClickListener(null);
        activityRef.get().findViewById(R.id.lsq_cancelButton).setOnClickListener(null);
    }
}
