/*
 * Shows the sticker picker panel and places the chosen stickers on a compose view that the host
 * activity shares through StickerHolder. Categories come first from a bundled asset JSON, then
 * from remote config fetched 200 ms later. Either source is rebuilt with the downloaded-stickers
 * category in front. Tapping a sticker places a stored copy directly, or downloads it first behind
 * a loading dialog. A result from the sticker library selects a group and uses the returned
 * sticker. onCreateView must inflate the binding, then readArguments, then initView, since the
 * loaders need currentCategory, listId and the binding.
 */
package com.velritia.collage.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import analytics.Analytics;

import com.velritia.collage.stickers.activity.StickerLibActivity;
import com.velritia.collage.stickers.helpr.StickerDownloadManager;
import com.velritia.collage.stickers.helpr.StickerHelper;
import com.velritia.collage.stickers.helpr.StickerInfoManager;
import com.velritia.collage.stickers.info.StickerCategoryInfo;
import com.velritia.collage.stickers.info.StickerInfo;
import com.velritia.collage.stickers.view.StickerComposeView;
import com.velritia.collage.stickers.view.StickerDelegate;
import com.velritia.collage.ui.adjust.PhotoEditActivity;
import com.velritia.collage.ui.common.BaseCollageFragment;
import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.RemoteConfigManager;
import com.velritia.collage.util.io.FileUtils;
import com.velritia.collagemaker.databinding.FragmentImageStickerBinding;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class StickerFragment extends BaseCollageFragment implements StickerDelegate {
    // bundle key
    public static final String KEY_RES_ID = "key_resId";
    /**
     * Read into listId by readArguments; selects a category list in the scroll view once
     * categories are set.
     */
    public static final String KEY_LIST_ID = "key_listId";

    /**
     * Tag reported to the editor host when this panel closes.
     */
    public static final String TYPE_STICKER = "Sticker";
    /**
     * Rebuilt on each successful parse: currentCategory first when present, then the parsed
     * categories.
     */
    private ArrayList<StickerCategoryInfo> categoryList = new ArrayList<>();
    private FragmentImageStickerBinding binding;
    /**
     * Taken from the host activity in readArguments and cleared on detach; owns the compose view
     * that stickers are added to.
     */
    private StickerHolder stickerHolder;
    //arguments
    private int resId = 0;
    /**
     * Preselected list id; cleared after the remote config callback, so the preselection is
     * applied for the asset load and the remote load only.
     */
    private int listId = 0;
    /**
     * Downloaded-stickers category from StickerInfoManager; new downloads are inserted at its
     * front.
     */
    private StickerCategoryInfo currentCategory = null;

    public StickerFragment() {
    }

    /**
     * Null input is only logged. Otherwise it shows the host's loading dialog and starts the
     * download. On success with icon and source, the sticker is registered, marked recently used,
     * added to the compose view and the category strip refreshed. On failure only the dialog is
     * dismissed. Dismissal happens only while the activity is still reachable.
     */
    private void downloadSticker(final StickerInfo selected) {
        if (selected == null) {
            DebugLog2.verbose("info selected is null");
            return;
        }
        activityRef.get().showLoadingDialog();
        StickerDownloadManager downloadManager = StickerDownloadManager.getInstance();
        downloadManager.downloadSticker(selected, new StickerDownloadManager.StickerDownloadListener() {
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
                if (info == null)
                    return;
                // Registering it makes later taps on the same resId take the containsSticker
                // branch of useSticker instead of downloading again.
                StickerInfoManager.getInstance().addSticker(info);
                StickerInfoManager.getInstance().markRecentlyUsed(info.resId);
                if (activityRef != null && activityRef.get() != null) {
                    // Only a sticker with both icon and source is placed; otherwise the dialog is
                    // just closed.
                    if (info.icon != null && info.src != null) {
                        DebugLog2.verbose("downloadFinished rid = " + info.resId);
                        if (currentCategory != null && currentCategory.listArray != null) {
                            // Index 0 puts the newest download first in the downloaded category.
                            currentCategory.listArray.add(0, selected);
                        }
                        if (stickerHolder.getComposeView() != null) {
                            stickerHolder.getComposeView().addSticker(info, true);
                        }

                        ((PhotoEditActivity) activityRef.get()).dismissLoadingDialog();
                        binding.stickerPageScrollView.refreshCategories();
                    } else {
                        DebugLog2.verbose("downinfo is null");
                        ((PhotoEditActivity) activityRef.get()).dismissLoadingDialog();
                    }
                }

            }

            @Override
            public void onFailure(StickerInfo info) {
                DebugLog2.verbose("downloadFailed rid = " + info.resId);
                if (activityRef != null && activityRef.get() != null)
                    ((PhotoEditActivity) activityRef.get()).dismissLoadingDialog();
            }
        });

    }

    /**
     * Gives an immediate category list before remote config answers; any read or parse error is
     * only printed, leaving the current list.
     */
    private void loadConfigFromAssets() {
        try {
            String json = FileUtils.readAssetText(getContext(), "json_home_sticker_config.json");
            loadCategories(json);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The delegate is set first so scroll view callbacks reach this fragment. Asset categories are
     * loaded before the selection is restored, because the list id is applied to categories
     * already set.
     */
    private void initView(View root) {
        binding.stickerPageScrollView.setDelegate(this);
        loadConfigFromAssets();
        restoreSelectedList();
        // Posted on the main-thread Handler; requestRemoteConfig re-checks isAdded since the
        // fragment may be gone 200 ms later.
        new Handler().postDelayed(() -> requestRemoteConfig(), 200);
    }

    /**
     * Callback for fetchConfig: remote JSON, when present, replaces the asset categories; the
     * selection is restored either way, then listId is set to 0.
     */
    private Boolean onConfigLoaded(RemoteConfigManager.ConfigResult task) throws Exception {
        if (task.hasValue) {
            String json = task.value;
            loadCategories(json);
        }
        restoreSelectedList();
        listId = 0;
        return null;
    }

    /**
     * Missing keys keep the default 0. currentCategory and stickerHolder must be set here before
     * initView, since loadCategories and useSticker read them.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey(KEY_RES_ID)) {
                resId = arguments.getInt(KEY_RES_ID);
            }
            if (arguments.containsKey(KEY_LIST_ID)) {
                listId = arguments.getInt(KEY_LIST_ID);
            }

        }
        currentCategory = StickerInfoManager.getInstance().getDownloadedCategory();
        stickerHolder = activityRef.get().getStickerHolder();
    }

    /**
     * Empty JSON or a detached fragment changes nothing. A null parse result keeps the old
     * categoryList but still pushes it to the scroll view; a parse exception skips the push.
     */
    private void loadCategories(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        if (!isAdded()) {
            return;
        }

        try {
            ArrayList<StickerCategoryInfo> categories = StickerHelper.parseStickerCategories(json);
            if (categories != null) {
                categoryList.clear();
                if (currentCategory != null) {
                    categoryList.add(currentCategory);
                }

                categoryList.addAll(categories);
            }

            binding.stickerPageScrollView.setCategoryListInfo(categoryList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestRemoteConfig() {
        if (!isAdded()) {
            return;
        }

        RemoteConfigManager configManager = RemoteConfigManager.getInstance();
        configManager.fetchConfig("home_sticker_config", this::onConfigLoaded);
    }

    /**
     * Null is ignored. Stickers already held by StickerInfoManager are added from its stored copy;
     * others go through downloadSticker. Analytics errors are swallowed so they never stop
     * placement.
     */
    private void useSticker(final StickerInfo info) {
        if (info == null) {
            return;
        }
        try {
            Analytics.logEvent("Sticker_Use", "stickerId", String.valueOf(info.resId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (StickerInfoManager.getInstance().containsSticker(info.resId)) {
            StickerInfo sticker = StickerInfoManager.getInstance().findSticker(info.resId);
            if (stickerHolder.getComposeView() != null) {
                stickerHolder.getComposeView().addSticker(sticker, true);
            }
        } else {
            downloadSticker(info);
        }
    }

    /**
     * Zero or negative listId means no preselection.
     */
    private void restoreSelectedList() {
        if (listId > 0) {
            binding.stickerPageScrollView.setSelectedListId(listId);
        }
    }

    /**
     * Reports to the editor host with success false and no data.
     */
    @Override
    public void onCloseRequested() {
        if (editorHost != null) {
            editorHost.onResult(TYPE_STICKER, false, null);
        }
    }

    @Override
    public void onStickerClick(StickerInfo info) {
        useSticker(info);
    }

    @Override
    public void onCategorySelected(StickerCategoryInfo info) {

    }

    @Override
    public void onRefreshRequested() {
        StickerLibActivity.launchForResult(getActivity());
    }


    //call back
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog2.verbose("onActivityResult requestCode = " + requestCode + " resultCode = " + resultCode);
        // Only an OK result with request code 1001 and data is handled. group_key (default 0)
        // becomes the selected list, icons refresh, and the sticker for rid_key is used.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001 && data != null) {
                int groupID = data.getIntExtra("group_key", 0);
                int resId = data.getIntExtra("rid_key", 0);
                binding.stickerPageScrollView.setSelectedListId(groupID);
                binding.stickerPageScrollView.refreshCategoryIcons();
                useSticker(StickerInfoManager.getInstance().findSticker(resId));
            }
        }
    }

    // life cycle
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated first because initView and the loaders it calls write to
        // binding.stickerPageScrollView.
        binding = FragmentImageStickerBinding.inflate(inflater, container, false);
        readArguments();
        initView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Filled again by readArguments on the next onCreateView.
        stickerHolder = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Makes the shared compose view visible while this panel shows; onStop hides it again if
        // it holds nothing.
        this.stickerHolder.getComposeView().setVisibility(View.VISIBLE);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Placed stickers are committed when the panel stops; with none, the overlay is only
        // hidden.
        if (this.stickerHolder.getComposeView().hasStickers()) {
            this.stickerHolder.getComposeView().commitStickers();
        } else {
            this.stickerHolder.getComposeView().setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shared between the host activity and this fragment. It holds the activity weakly, so the
     * holder alone does not keep it alive, and holds the compose view strongly.
     */
    public static class StickerHolder {
        private WeakReference<PhotoEditActivity> activityRef;
        private StickerComposeView composeView;

        public StickerHolder(PhotoEditActivity activity) {
            activityRef = new WeakReference<>(activity);
        }


        /**
         * Returns null once the activity has been collected.
         */
        public PhotoEditActivity getActivity2() {
            return activityRef.get();
        }

        public StickerComposeView getComposeView() {
            return composeView;
        }

        public void setActivity(PhotoEditActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        public void setComposeView(StickerComposeView composeView) {
            this.composeView = composeView;
        }
    }
}
