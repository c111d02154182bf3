package com.velritia.collage.ui.custom.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.velritia.artfilter.R;
import com.velritia.collage.ui.common.BaseActivity;
import com.velritia.collage.ui.main.GroupInfoDetailActivity;
import com.velritia.collage.ui.main.fragment.CustomFilterFragment;

/**
 * The filter materials store: hosts CustomFilterFragment. Started for request 1003 by the editors
 * and the camera, it hands the chosen group back under "GroupId".
 */
public class CustomFilterMaterialActivity extends BaseActivity {

    public static void start(Activity activity) {
        CustomFilterFragment.start(activity);
    }

    public static void startFrom(Activity activity, boolean fromOtherPage) {
        CustomFilterFragment.startFromSource(activity, fromOtherPage);
    }

    /** Ends the store with the chosen filter group for the screen that asked for it. */
    public void finishWithGroup(int groupId) {
        setResult(RESULT_OK, new Intent().putExtra(GroupInfoDetailActivity.RESULT_GROUP_ID, groupId));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_lib);
        findViewById(R.id.btn_back).setOnClickListener((View v) -> finish());
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new CustomFilterFragment())
                    .commit();
        }
    }

    /** A group picked on its detail screen (request 1003) is handed on to the caller. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1003 && resultCode == RESULT_OK && data != null) {
            finishWithGroup(data.getIntExtra(GroupInfoDetailActivity.RESULT_GROUP_ID, 0));
        }
    }
}
