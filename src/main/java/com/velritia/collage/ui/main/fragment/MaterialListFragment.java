/*
 * Shows a vertical list of material groups parsed from a JSON config: first from a bundled asset,
 * then from a remote config key whose value, when present, replaces the list. The `type` field
 * picks the parser, the config key, the count label, the "all used" check and which hot-flag set a
 * row reads and writes. onCreateView sets the key and builds the views, then posts loadData 200 ms
 * later. Each successful parse refreshes the adapter and may scroll to, and open, the group whose
 * id sits in pendingPosition. Tapping a row opens the group detail; its button either uses the
 * group or opens the detail.
 */
package com.velritia.collage.ui.main.fragment;

import android.content.Context;
import android.graphics.Color;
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
import com.velritia.collage.helpr.GroupInfoParser;
import com.velritia.collage.helpr.HotFlagShowManager;
import com.velritia.collage.model.BaseResInfo;
import com.velritia.collage.model.GroupBaseInfo;
import com.velritia.collage.ui.main.GroupInfoDetailActivity;
import com.velritia.collage.ui.photoselector.NewPhotoSelectorActivity;
import com.velritia.collage.ui.photoselector.NewSinglePhotoSelectorActivity;
import com.velritia.collage.ui.poster.PosterInfoManager;
import com.velritia.collage.ui.poster.model.TPhotoComposeInfo;
import com.velritia.collage.ui.tusdk.custom.PhotoSelectorMode;
import com.velritia.collage.stickers.helpr.StickerInfoManager;
import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.DensityUtil;
import com.velritia.collage.util.RemoteConfigManager;
import com.velritia.collage.util.io.FileUtils;
import com.velritia.collage.util.ui.ThrottledClickListener;
import com.velritia.collage.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class MaterialListFragment extends PendingPositionFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Only a default; updateConfigKey overwrites it in onCreateView before any fetch reads it.
     */
    protected String configKey = "home_sticker_config";

    private RecyclerView recyclerView;

    private SwipeRefreshLayout refreshLayout;

    private FrameLayout btnLeft;

    private FrameLayout btnRight;

    /**
     * Type 0 works with stickers (StickerInfoManager) and 1 with posters (PosterInfoManager);
     * every nonzero value shares the compose parser and poster key, and only 2 gets its own count
     * label and pattern flags.
     */
    protected int type = 0;

    private GroupAdapter adapter;

    /**
     * Backing list of the adapter, refilled in place with clear and addAll so the adapter keeps
     * reading the same object.
     */
    private ArrayList<GroupBaseInfo<? extends BaseResInfo>> groups = new ArrayList<>();

    /**
     * Set only when the host implements OnUseListener, and cleared on detach; when null, type 0
     * opens the photo selector itself.
     */
    private OnUseListener listener;

    /**
     * The type goes straight into the field rather than into the arguments Bundle.
     */
    public static MaterialListFragment newInstance(int type) {
        MaterialListFragment fragment = new MaterialListFragment();
        fragment.type = type;
        return fragment;
    }

    /**
     * Any nonzero type is parsed as compose groups.
     */
    protected List<GroupBaseInfo<? extends BaseResInfo>> parseConfig(String configValue) {
        if (type == 0) {
            return GroupInfoParser.parseStickerGroups(configValue);
        } else {
            return GroupInfoParser.parseComposeGroups(configValue);
        }
    }

    /**
     * Type 2 takes the bg_num format and every other type takes sticker_num; onBindViewHolder
     * fills it with countItems.
     */
    protected String getCountLabelFormat() {
        return getString(type == 2 ? R.string.bg_num : R.string.sticker_num);
    }

    /**
     * Any exception is printed and swallowed, so a bad or missing asset leaves the list as it was,
     * and loadData still goes on to the remote fetch.
     */
    protected void loadLocalConfig() {
        try {
            String json = readConfigFile();
            if (!TextUtils.isEmpty(json)) {
                receiveConfig(json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kept separate so a subclass can read another source; the result must be JSON that
     * parseConfig accepts.
     */
    protected String readConfigFile() {
        return FileUtils.readAssetText(getContext(),"json_home_sticker_config.json");
    }

    /**
     * Local first, so rows appear at once; the remote result arrives later and replaces them when
     * it has a value.
     */
    private void loadData() {
        loadLocalConfig();
        fetchConfigRemote();
    }



    /**
     * The refresh spinner starts on here and only the fetch callback turns it off.
     */
    protected void initViews(View v) {
        btnLeft = v.findViewById(R.id.btn_left);
        btnRight = v.findViewById(R.id.btn_right);

        btnLeft.setVisibility(View.INVISIBLE);
        btnRight.setVisibility(View.INVISIBLE);

        refreshLayout = v.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.main_blue);
        refreshLayout.setRefreshing(true);
        refreshLayout.setOnRefreshListener(this);

        recyclerView = v.findViewById(R.id.filter_recycle_view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new GroupAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * A null parse keeps the previous list, while a non-null empty list clears it. The scroll runs
     * after every successful parse, so the pending group can be found in either the local or the
     * remote list.
     */
    private void receiveConfig(String json) {
        if (!TextUtils.isEmpty(json)) {
            List<GroupBaseInfo<? extends BaseResInfo>> list = parseConfig(json);
            if (list != null) {
                groups.clear();
                groups.addAll(list);
                adapter.notifyDataSetChanged();
                scrollToTargetGroup();
            }
        } else {
            DebugLog2.verbose("receiveConfig empty " + json);
        }
    }

    private void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * pendingPosition is compared with groupId, so it holds a group id; zero or less means nothing
     * is pending. Example: pending 12 with group ids [5, 12, 30] gives listIndex 1, scrolls row 1
     * to the top, opens groups[1] and sets pendingPosition to -1.
     */
    private void scrollToTargetGroup() {
        try {
            if (pendingPosition > 0 && groups != null && groups.size() > 0) {

                int listIndex = -1;
                for (int i = 0; i < groups.size(); i++) {
                    if (groups.get(i).groupId == pendingPosition) {
                        // The id is cleared only when it is found, so a later parse (the remote
                        // list) can still match it.
                        pendingPosition = -1;
                        listIndex = i;
                        break;
                    }
                }
                if (listIndex < 0) {
                    return;
                }

                DebugLog2.verbose("listindex = " + listIndex);
                // scrollToPositionWithOffset with offset 0 puts the row at the top; plain
                // scrollToPosition only brings it into view.
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    ((LinearLayoutManager)recyclerView.getLayoutManager()).scrollToPositionWithOffset(listIndex, 0);
                } else {
                    recyclerView.scrollToPosition(listIndex);
                }

                // This opens the detail screen of the pending group on its own, with no tap.
                openGroupDetail(listIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Type 0 reads the sticker key and every other type reads the poster key; it must run before
     * loadData.
     */
    protected void updateConfigKey() {
        this.configKey = type == 0 ? "home_sticker_config" :
                "home_poster_config";
    }

    /**
     * Used by loadData and pull-to-refresh. The callback stops the spinner whatever the result,
     * and parses only when the result has a value.
     */
    protected void fetchConfigRemote() {

        RemoteConfigManager.getInstance().fetchConfig(configKey,
                new functions.CheckedFunction<RemoteConfigManager.ConfigResult, Boolean>() {
                    @Override
                    public Boolean apply(RemoteConfigManager.ConfigResult result) throws Exception {
                        refreshLayout.setRefreshing(false);
                        if (result.hasValue) {
                            receiveConfig(result.value);
                        }
                        return null;
                    }
                });
    }

    /**
     * A null group needs no rating.
     */
    private boolean isRateRequired(GroupBaseInfo info) {
        if (info == null) {
            return false;
        } else {
            return info.needRate();
        }
    }

    /**
     * A null group is never VIP; the row uses this to choose its label and icon.
     */
    protected boolean isVipRequired(GroupBaseInfo info) {
        if (info == null) {
            return false;
        } else {
            return info.isVip();
        }
    }

    /**
     * position must be a valid index into groups; both callers pass an index taken from the list
     * or adapter.
     */
    private void openGroupDetail(int position) {
        GroupInfoDetailActivity.start(getActivity(), groups.get(position), false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity becomes the use callback only if it implements the interface.
        if (context instanceof OnUseListener) {
            listener = (OnUseListener) context;
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LayoutInflater inflater2 = LayoutInflater.from(getContext());
        View v = inflater2.inflate(R.layout.custom_filter_material_fragment, container, false);

        // The key must be set and the views built before the posted loadData runs, because
        // receiveConfig touches the adapter.
        updateConfigKey();
        initViews(v);

        Handler handler = new Handler();

        // new Handler() binds to the main looper here, so loadData and its adapter updates run on
        // the UI thread after 200 ms.
        handler.postDelayed(() -> loadData(), 200);
        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        listener = null;
    }

    /**
     * Returns the first item of the first group with that id. An empty items list throws, which is
     * caught, so the result is null.
     */
    protected BaseResInfo findFirstItemByGroupId(int groupId) {
        try {
            for (int i = 0; i < groups.size(); i++) {
                if (groups.get(i).groupId == groupId) {
                    return groups.get(i).items.get(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Null group or items gives false, and an empty items list gives true. Types 0 and 1 need
     * every item present locally; any other type is all used as soon as items is non-null.
     */
    protected boolean isAllUsed(GroupBaseInfo<? extends BaseResInfo> groupInfo) {
        if (groupInfo != null && groupInfo.items != null) {
            for (BaseResInfo itemInfo : groupInfo.items) {
                if (type == 0) {

                    if (!StickerInfoManager.getInstance().containsSticker(itemInfo.resId)) {
                        return false;
                    }

                } else if (type == 1) {

                    if (!PosterInfoManager.getInstance().containsId(itemInfo.resId)) {
                        return false;
                    }
                }
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * A null items list counts as 0.
     */
    protected int countItems(@NonNull GroupBaseInfo<? extends BaseResInfo> groupInfo) {
        if (groupInfo.items != null) {
            return groupInfo.items.size();
        }
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Pull-to-refresh fetches only the remote config, not the local asset.
     */
    @Override
    public void onRefresh() {
        fetchConfigRemote();
    }

    /**
     * Type 0 passes the first item's resId, or 0 when none is found, either to the listener or to
     * the single-photo selector. Type 1 looks up the poster by the first item's resId and opens
     * the multi-photo selector with its image count. Other types do nothing.
     */
    protected void onUseOrDownload(int groupId) {

        BaseResInfo resInfo = findFirstItemByGroupId(groupId);

        if (type == 0) {

            if (listener == null) {
                NewSinglePhotoSelectorActivity.startWithFunctionAndList(getActivity(), PhotoSelectorMode.SINGLE_PHOTO,
                        resInfo != null ? resInfo.resId : 0, groupId);
            } else {
                listener.onUse(groupId, resInfo != null ? resInfo.resId : 0);
            }

        } else if (type == 1) {

            TPhotoComposeInfo info = PosterInfoManager.getInstance().findById(resInfo.resId);
            NewPhotoSelectorActivity.startForPosterWithRes(getActivity(), info.imageCount, info.resId);
        }
    }

    /**
     * Implemented by a host activity that handles a type-0 use itself; stickerId is 0 when the
     * group has no first item.
     */
    public interface OnUseListener {
        void onUse(int groupId, int stickerId);
    }

    /**
     * Binds each row from groups; all its state comes from the fragment.
     */
    private class GroupAdapter extends RecyclerView.Adapter<GroupViewHolder> {

        @Override
        public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
            GroupBaseInfo<? extends BaseResInfo> group = groups.get(position);

            if (group != null) {

                boolean isAllUsed = isAllUsed(group);

                // The hot badge shows only until the flag is recorded. Type 0 uses sticker flags,
                // type 1 poster flags and the other types pattern flags.
                holder.newFlag.setVisibility(group.isHot && ((type == 0
                        ? (!HotFlagShowManager.getInstance().hasStickerFlag(group.groupId)) : type == 1
                        ? (!HotFlagShowManager.getInstance().hasPosterFlag(group.groupId)) :
                        (!HotFlagShowManager.getInstance().hasPatternFlag(group.groupId)))) ? View.VISIBLE : View.INVISIBLE);

                // Priority is use, then unlock_ad for VIP, then rate_to_unlock, then download.
                // Example: not all used, not VIP, needs a rating → rate_to_unlock.
                holder.downloadView.setText(isAllUsed ? R.string.use :
                        isVipRequired(group) ? R.string.unlock_ad : (isRateRequired(group) ? R.string.rate_to_unlock : R.string.download));

                holder.downloadView.setTextColor(getResources().getColor(isAllUsed ? R.color.main_blue : R.color.white));

                // setCompoundDrawables uses the drawable's bounds, so they are set to 16 dp
                // square; the icon shows only on VIP groups that are not all used.
                Drawable drawableVip = getResources().getDrawable(R.mipmap.gr_ad_video_w);
                drawableVip.setBounds(0,0, DensityUtil.dp2px(16), DensityUtil.dp2px(16));

                holder.downloadView.setCompoundDrawables(isAllUsed|| !isVipRequired(group) ? null : drawableVip,
                        null, null,null);

                holder.btnDownload.setBackgroundResource(isAllUsed ? R.drawable.filter_use_bg : R.drawable.gr_filter_download_bg);
                holder.nameView.setText(group.groupName);

                holder.countView.setText(String.format(getCountLabelFormat(), countItems(group)));

                // Loads go through the application context, so they are not tied to this
                // fragment's lifecycle; white shows until the icon arrives.
                Glide.with(App.getInstance().getApplicationContext()).
                        load(group.groupIcon).
                        apply(RequestOptions.placeholderOf(new ColorDrawable(Color.parseColor("#ffffff"))))
                        .into(holder.imageView);

                // The position is read at click time, because the holder may have moved or been
                // rebound since binding.
                holder.itemView.setOnClickListener(new ThrottledClickListener() {
                    @Override
                    public void onThrottledClick(View v) {
                        openGroupDetail(holder.getAdapterPosition());

                    }
                });

                // isAllUsed is captured at bind time. Recording the hot flag before use hides the
                // badge on the next bind.
                holder.btnDownload.setOnClickListener(new ThrottledClickListener() {
                    @Override
                    public void onThrottledClick(View v) {
                        if (isAllUsed) {

                            if (type == 0) {
                                HotFlagShowManager.getInstance().addStickerFlag(group.groupId);
                            } else if (type == 1) {
                                HotFlagShowManager.getInstance().addPosterFlag(group.groupId);
                            } else if (type == 2) {
                                HotFlagShowManager.getInstance().addPatternFlag(group.groupId);
                            }
                            onUseOrDownload(group.groupId);

                        } else {
                            openGroupDetail(holder.getAdapterPosition());
                        }
                    }
                });
            } else {
                // A null entry clears any pending load so a recycled row does not show an old
                // icon.
                Glide.with(holder.imageView).clear(holder.imageView);
                holder.imageView.setImageBitmap(null);
            }
        }

        @NonNull
        @Override
        public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View itemView = layoutInflater.inflate(R.layout.view_group_material_land, parent, false);

            return new GroupViewHolder(itemView);
        }

        @Override
        public int getItemCount() {
            // groups is initialised at declaration and only refilled, so the size is returned
            // directly.
            if (groups != null) {
                return groups.size();
            } else {
                return 0;
            }
        }
    }

    /**
     * Holds the views of one view_group_material_land row.
     */
    private class GroupViewHolder extends RecyclerView.ViewHolder {

        private RoundImageView imageView;
        private FrameLayout btnDownload;
        private TextView nameView;
        private TextView downloadView;
        private TextView countView;
        private ImageView newFlag;


        private GroupViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.iv_main_view);
            // The icon gets 5 dp rounded corners once, at creation, not on every bind.
            imageView.setCornerRadiusDP(5);

            btnDownload = itemView.findViewById(R.id.btn_download);
            newFlag = itemView.findViewById(R.id.iv_new_flag);
            nameView = itemView.findViewById(R.id.tv_name);
            downloadView = itemView.findViewById(R.id.tv_download);
            countView = itemView.findViewById(R.id.tv_count);
        }
    }
}
