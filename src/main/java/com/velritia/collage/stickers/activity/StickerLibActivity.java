/*
 * Shows a sticker list fragment in a screen that slides up when opened and slides down on every
 * exit, and hands the picked sticker back to the caller. launch and launchForResult start it with
 * the push-in animation. When onUse is called, the group and resource ids go into the result
 * intent under GROUP_KEY and RID_KEY before the screen closes. The back button and system back
 * close it without setting a result.
 */
package com.velritia.collage.stickers.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velritia.artfilter.R;
import com.velritia.collage.ui.common.BaseActivity;
import com.velritia.collage.ui.main.fragment.MaterialListFragment;

public class StickerLibActivity extends BaseActivity implements View.OnClickListener, MaterialListFragment.OnUseListener {
    private static final String TAG = "StickerLibActivity";
    public static final String GROUP_KEY = "group_key";
    public static final String RID_KEY = "rid_key";

    private FrameLayout backButton;
    private MaterialListFragment stickerFragment;

    /**
     * Calling overridePendingTransition right after finish makes the close use the pull-out
     * animation, mirroring the push-in used by both launch methods.
     */
    private void finishWithAnimation() {
        finish();
        overridePendingTransition(R.anim.activity_hold, R.anim.lsq_pull_y_out);
    }

    private void initViews() {
        backButton = (FrameLayout)findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);

        stickerFragment = MaterialListFragment.newInstance(0) ;

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.fragment_container, stickerFragment);
        transaction.commit();
    }

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, StickerLibActivity.class));
        activity.overridePendingTransition(R.anim.lsq_push_y_in, R.anim.activity_hold);
    }

    /**
     * The caller's onActivityResult gets request code 1001; data is present only after onUse,
     * since the other exits set no result.
     */
    public static void launchForResult(Activity activity) {
        activity.startActivityForResult(new Intent(activity, StickerLibActivity.class),
                1001);
        activity.overridePendingTransition(R.anim.lsq_push_y_in, R.anim.activity_hold);
    }

    @Override
    public void onUse(int groupId, int resId) {
        Intent data = new Intent();
        data.putExtra(GROUP_KEY, groupId);
        data.putExtra(RID_KEY, resId);
        setResult(RESULT_OK, data);
        finishWithAnimation();
    }

    /**
     * super is not called, so system back takes the same animated close, and the result stays at
     * the default RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        finishWithAnimation();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == backButton.getId()) {
            finishWithAnimation();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_lib);
        initViews();
    }
}
