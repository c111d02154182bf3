/*
 * Lists home background pattern groups on top of MaterialListFragment, which calls the hooks here.
 * They supply the bundled asset, the remote key "home_pattern_config" with type 2, and the parser.
 * BackgroundGridsManager decides whether a group is already present and how many items it has.
 * Using a group opens the photo selector in pattern mode with its first item's resId and the group
 * id.
 */
package com.velritia.collage.ui.main.fragment;

import android.view.View;

import androidx.annotation.NonNull;

import com.velritia.collage.helpr.GroupInfoParser;
import com.velritia.collage.model.BaseResInfo;
import com.velritia.collage.model.GroupBaseInfo;
import com.velritia.collage.model.PatternGroupInfo;
import com.velritia.collage.service.material.BackgroundGridsManager;
import com.velritia.collage.ui.photoselector.NewSinglePhotoSelectorActivity;
import com.velritia.collage.ui.tusdk.custom.PhotoSelectorMode;
import com.velritia.collage.util.io.FileUtils;

import java.util.List;

public class HomePatternFragment extends MaterialListFragment {

    @Override
    protected List<GroupBaseInfo<? extends BaseResInfo>> parseConfig(String value) {
        return GroupInfoParser.parsePatternGroups(value);
    }

    @Override
    protected String readConfigFile(){
        return FileUtils.readAssetText(getContext(), "json_home_pattern_config.json");
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
    }

    @Override
    protected int countItems(@NonNull GroupBaseInfo<? extends BaseResInfo> group){
        PatternGroupInfo group1 = BackgroundGridsManager.getInstance().findGroupById(group.groupId);
        if (group1 == null){
            return super.countItems(group);
        }

        if (group1.getBgInfos() != null){
            return group1.getBgInfos().size();
        }
        return 0;
    }

    @Override
    protected boolean isAllUsed(GroupBaseInfo<? extends BaseResInfo> group){
        return BackgroundGridsManager.getInstance().findGroupById(group.groupId) != null;
    }

    @Override
    protected boolean isVipRequired(GroupBaseInfo group){
        if (group == null){
            return false;
        }
        return group.isVip();
    }

    @Override
    protected void updateConfigKey() {
        type = 2;
        configKey = "home_pattern_config";
    }

    @Override
    protected void fetchConfigRemote() {
        super.fetchConfigRemote();
    }

    @Override
    protected void onUseOrDownload(int position) {
        // position is the group id the base class passes.
        BaseResInfo pack = findFirstItemByGroupId(position);
        // If the group has no item, nothing opens.
        if (pack == null){
            return;
        }

        NewSinglePhotoSelectorActivity.startWithIndex(
                getActivity(),
                PhotoSelectorMode.PATTERN,
                pack.resId, position);
    }
}
