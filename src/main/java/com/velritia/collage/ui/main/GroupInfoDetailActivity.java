package com.velritia.collage.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velritia.artfilter.R;
import com.velritia.collage.model.BaseResInfo;
import com.velritia.collage.model.GroupBaseInfo;
import com.velritia.collage.ui.common.BaseActivity;
import com.velritia.collage.ui.main.fragment.MaterialDetailFragment;

/**
 * Detail screen of one material group (stickers, backgrounds or filters): preview grid, download,
 * unlock and use. Opened from an editor's picker (fromSelector) it is started for request 1003
 * and hands the group id back under "GroupId" once the group is installed.
 */
public class GroupInfoDetailActivity extends BaseActivity {

    public static final String GROUP_KEY = "LIB_GROUP_INFO";
    public static final String FROM_SELECTOR_KEY = "fromSelector";
    public static final String RESULT_GROUP_ID = "GroupId";

    /** The group last opened, for a detail fragment recreated without its saved group. */
    public static GroupBaseInfo<? extends BaseResInfo> currentGroupInfo;

    public static void start(Activity activity, GroupBaseInfo<? extends BaseResInfo> groupInfo, boolean fromSelector) {
        if (activity == null || groupInfo == null) {
            return;
        }
        currentGroupInfo = groupInfo;
        Intent intent = new Intent(activity, GroupInfoDetailActivity.class);
        intent.putExtra(GROUP_KEY, groupInfo);
        intent.putExtra(FROM_SELECTOR_KEY, fromSelector);
        if (fromSelector) {
            activity.startActivityForResult(intent, 1003);
        } else {
            activity.startActivity(intent);
        }
    }

    /** Ends the screen with the installed group's id for the editor that asked for it. */
    public void finishWithGroup(int groupId) {
        setResult(RESULT_OK, new Intent().putExtra(RESULT_GROUP_ID, groupId));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_lib);
        findViewById(R.id.btn_back).setOnClickListener((View v) -> finish());

        if (savedInstanceState == null) {
            GroupBaseInfo<? extends BaseResInfo> group = getIntent().getParcelableExtra(GROUP_KEY);
            if (group == null) {
                group = currentGroupInfo;
            }
            boolean fromSelector = getIntent().getBooleanExtra(FROM_SELECTOR_KEY, false);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, MaterialDetailFragment.newInstance(fromSelector, group))
                    .commit();
        }
    }
}
