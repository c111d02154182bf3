/*
 * Sticker library screen: parses a JSON array of sticker types from a bundled asset, then from a
 * remote config key, always appending the local-sticker type as the last tab. It builds one
 * weighted tab per type and shows the selected type's categories in a four-column sectioned grid.
 * Tapping a sticker opens the single-photo selector when it is stored locally; otherwise it
 * downloads it behind a loading overlay and rebuilds the local tab. selectedTab is shared by tab
 * clicks, refreshCategories and buildTabs. After a remote parse, a positive pendingPosition is
 * matched against category listIds to switch types and scroll.
 */
package com.velritia.collage.ui.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velritia.artfilter.R;
import com.velritia.collage.stickers.helpr.StickerDownloadManager;
import com.velritia.collage.stickers.helpr.StickerHelper;
import com.velritia.collage.stickers.helpr.StickerInfoManager;
import com.velritia.collage.stickers.info.StickerCategoryInfo;
import com.velritia.collage.stickers.info.StickerInfo;
import com.velritia.collage.stickers.info.StickerTypeInfo;
import com.velritia.collage.stickers.view.StickerCategoryAdapter;
import com.velritia.collage.ui.photoselector.NewSinglePhotoSelectorActivity;
import com.velritia.collage.ui.tusdk.custom.PhotoSelectorMode;
import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.DensityUtil;
import com.velritia.collage.util.RemoteConfigManager;
import com.velritia.collage.util.io.FileUtils;
import com.velritia.collage.view.TabItemView;
import com.truizlop.sectionedrecyclerview.SectionedSpanSizeLookup;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.json.JSONArray;

public class StickerLibFragment extends PendingPositionFragment implements StickerCategoryAdapter.OnStickerClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    private LinearLayout tabContainer;
    private RecyclerView recyclerView;
    private StickerCategoryAdapter adapter;

    private FrameLayout loadingContainer;
    private AVLoadingIndicatorView loadingIndicator;

    private SwipeRefreshLayout refreshLayout;

    /**
     * One entry per tab, in tab order; after a complete parse the last entry is the local-sticker
     * type.
     */
    private ArrayList<StickerTypeInfo> types = new ArrayList<>();
    /**
     * The list handed to the adapter, refilled in place from the selected type.
     */
    private ArrayList<StickerCategoryInfo> categories = new ArrayList<>();

    /**
     * Index into types. It survives reparses, and when it is out of range the grid stays empty.
     */
    private int selectedTab = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.fragment_sticker_lib, container, false);

        initViews(v);

        // The local asset is parsed synchronously, so tabs exist before the remote result arrives.
        loadLocalStickers();
        fetchStickersRemote();

        refreshLayout.setRefreshing(true);

        return v;
    }

    private void loadLocalStickers() {
        try {
            String jsonText = FileUtils.readAssetText(getContext(),"sticker_json.json");
            parseStickerJson(jsonText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        fetchStickersRemote();
    }

    /**
     * Null or empty text changes nothing. If parsing fails partway, types keeps the entries added
     * so far, without the local tab, and the tabs are still rebuilt from them.
     */
    private void parseStickerJson(String text) {
        DebugLog2.verbose("receiveConfig");

            if (text != null && !text.isEmpty()) {
                try {
                    JSONArray jsonArray = new JSONArray(text);

                    types.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        StickerTypeInfo typeInfo = StickerHelper.parseStickerType(jsonArray.getJSONObject(i));
                        types.add(typeInfo);
                    }
                    // the locally stored stickers always form the last tab
                    types.add(StickerInfoManager.getInstance().getLocalType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                refreshCategories();
            }
    }

    /**
     * The spinner stops whatever the result. Parsing and the pending scroll happen only while the
     * fragment is added and the result has a value, so the target is looked up only in the remote
     * list.
     */
    private void fetchStickersRemote() {
        final String remoreKey = "json_sticker_category_array";
        RemoteConfigManager.getInstance().fetchConfig(remoreKey,
                new functions.CheckedFunction<RemoteConfigManager.ConfigResult, Boolean>() {
                    @Override
                    public Boolean apply(RemoteConfigManager.ConfigResult result) throws Exception {

                        refreshLayout.setRefreshing(false);

                        if (isAdded() && result.hasValue) {
                            parseStickerJson(result.value);
                            scrollToTargetSticker();
                        }
                        return null;
                    }
                });
    }

    /**
     * Shown before a download and hidden on either outcome.
     */
    private void showLoading() {
        loadingIndicator.show();
        loadingContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Changes only the grid; the clicked tab has already marked itself selected. An index beyond
     * types leaves the grid empty.
     */
    private void selectType(int index) {
        selectedTab = index;

        categories.clear();

        if (types != null && types.size() > index) {
            categories.addAll(types.get(index).typeArray);
        }

        adapter.setCategories(categories);
    }

    /**
     * Every child is a TabItemView because buildTabs adds nothing else.
     */
    private void clearTabSelection() {
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            TabItemView item = (TabItemView) tabContainer.getChildAt(i);
            item.setSelected(false);
        }
    }

    /**
     * Reuses the current selectedTab, so a reparse keeps the user's tab as long as it still
     * exists.
     */
    private void refreshCategories() {

        categories.clear();
        if (types != null && types.size() > selectedTab) {
            categories.addAll(types.get(selectedTab).typeArray);
        }

        adapter.setCategories(categories);


        //create tabs
        buildTabs();
    }

    /**
     * Tabs share the width equally by weight with a 90 dp minimum; each tag holds the type index
     * that the click handler reads back.
     */
    private void buildTabs() {

        tabContainer.removeAllViews();

        int itemWidth = DensityUtil.dp2px(90);

        for (int i = 0; i < types.size(); i++) {
            StickerTypeInfo info = types.get(i);
            TabItemView item = new TabItemView(getContext());
            item.getTitleView().setText(info.typeNameEN);

            item.setSelected(i == selectedTab);
            item.setTag(i);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    clearTabSelection();
                    v.setSelected(true);
                    int index = (int) v.getTag();
                    selectType(index);
                }
            });

            item.setMinimumWidth(itemWidth);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.weight = 1;
            tabContainer.addView(item, lp);
        }
    }

    /**
     * The sectioned span lookup lets the adapter's section rows use different span sizes in the
     * four-column grid.
     */
    private void initViews(View v) {
        tabContainer = v.findViewById(R.id.ly_sticker_title_container);
        recyclerView = v.findViewById(R.id.recycler_view);

        adapter = new StickerCategoryAdapter(categories);
        adapter.setClickListener(this);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        layoutManager.setSpanSizeLookup(new SectionedSpanSizeLookup(adapter,layoutManager));

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        loadingContainer = v.findViewById(R.id.ly_loading_container);
        loadingIndicator = v.findViewById(R.id.avi_loading);
        loadingContainer.setVisibility(View.GONE);

        refreshLayout = v.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.main_blue);
        refreshLayout.setRefreshing(true);
        refreshLayout.setOnRefreshListener(this);
    }

    private void hideLoading() {
        loadingContainer.setVisibility(View.INVISIBLE);
        loadingIndicator.hide();
    }

    /**
     * Stickers already stored locally open the selector straight away; any other sticker is
     * downloaded first.
     */
    @Override
    public void onStickerClicked(StickerInfo info) {
        if (StickerInfoManager.getInstance().containsSticker(info.resId)) {
            openPhotoSelector(info);
        } else {
            //download
            downloadSticker(info);
        }
    }

    /**
     * listIndex counts the rows before the matching category inside its own type. Example: two
     * earlier categories with 3 and 5 stickers give (1+3)+(1+5) = 10. If nothing matches, nothing
     * scrolls.
     */
    private void scrollToTargetSticker() {
        try {
            if (pendingPosition > 0) {

                int catIndex = -1;
                int listIndex = 0;
                for (int i = 0; i < types.size(); i++) {
                    StickerTypeInfo info = types.get(i);

                    if (info.typeArray != null) {
                        listIndex = 0;

                        // every category takes one header row followed by its stickers
                        for (int j = 0; j < info.typeArray.size(); j++) {
                            StickerCategoryInfo categoryInfo = info.typeArray.get(j);
                            if (categoryInfo.listId == pendingPosition) {
                                catIndex = i;
                                break;
                            } else {
                                listIndex++;
                                listIndex += categoryInfo.listArray.size();
                            }
                        }

                        if (catIndex > -1) {
                            break;
                        }
                    }
                }

                DebugLog2.verbose("listindex = " + listIndex);

                if (catIndex > -1) {
                    selectType(catIndex);
                    // scrollToPositionWithOffset with offset 0 then puts the category header at
                    // the top.
                    recyclerView.scrollToPosition(listIndex);
                    ((GridLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(listIndex, 0);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The target is dropped after one attempt, whether or not it was found.
        pendingPosition = -1;
    }

    /**
     * A null sticker returns before the overlay is shown, so nothing is left spinning.
     */
    private void downloadSticker(final StickerInfo info) {
        if (info == null) {
            DebugLog2.verbose("info selected is null");
            return;
        }

        showLoading();

        StickerDownloadManager.getInstance().downloadSticker(info, new StickerDownloadManager.StickerDownloadListener() {

            @Override
            public void onStart(StickerInfo info) {
                DebugLog2.verbose("downloadStart rid = " + info.resId);
            }

            @Override
            public void onProgress(StickerInfo info, float progress) {
            }

            @Override
            public void onSuccess(StickerInfo info) {

                DebugLog2.verbose("downloadFinished ");

                hideLoading();

                // A result without icon or src only hides the overlay; nothing is stored.
                if (info == null || info.icon == null || info.src == null) {
                    DebugLog2.verbose("downinfo is null");
                } else {
                    DebugLog2.verbose("downloadFinished rid = " + info.resId);

                    // Stores the sticker and marks it recently used before the local tab is
                    // rebuilt from the manager.
                    StickerInfoManager.getInstance().addSticker(info);
                    StickerInfoManager.getInstance().markRecentlyUsed(info.resId);
                    // rebuild the trailing local tab so it includes the new sticker
                    types.remove(types.size() - 1);
                    types.add(StickerInfoManager.getInstance().getLocalType());

                    // Only the adapter is notified; categories is not refilled here.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(StickerInfo info) {
                // A failure just hides the overlay, and the sticker stays undownloaded.
                DebugLog2.verbose("downloadFailed rid = " + info.resId);

                hideLoading();
            }
        });
    }

    /**
     * Opens the single-photo selector with the sticker's resId as its function argument.
     */
    private void openPhotoSelector(StickerInfo info) {

        NewSinglePhotoSelectorActivity.startWithFunction(getActivity(), PhotoSelectorMode.SINGLE_PHOTO, info.resId);
    }


}
