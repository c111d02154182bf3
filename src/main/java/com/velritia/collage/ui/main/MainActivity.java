package com.velritia.collage.ui.main;

import android.content.Intent;
import android.os.Bundle;

import com.vellaria.ad.util.AppUpdateHelper;
import com.velritia.artfilter.R;
import com.velritia.collage.server.PushService;
import com.velritia.collage.ui.common.BaseActivity;
import com.velritia.collage.ui.photoselector.NewPhotoSelectorActivity;
import com.velritia.collage.ui.photoselector.NewSinglePhotoSelectorActivity;
import com.velritia.collage.ui.poster.PosterInfoManager;
import com.velritia.collage.ui.poster.model.TPhotoComposeInfo;

/**
 * Home: the entries to the collage, poster, photo editor, camera and settings screens, and the
 * material library tabs below them.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        PushService.recordAppOpen(this);
        findViewById(R.id.btn_settings).setOnClickListener(v -> startActivity(new Intent(this, SettingsActivity.class)));
        findViewById(R.id.btn_collage).setOnClickListener(v -> startActivity(new Intent(this, NewPhotoSelectorActivity.class)));
        findViewById(R.id.btn_edit).setOnClickListener(v -> NewSinglePhotoSelectorActivity.start(this));
        findViewById(R.id.btn_poster).setOnClickListener(v -> {
            TPhotoComposeInfo poster = PosterInfoManager.getInstance().getInfoList().get(0);
            NewPhotoSelectorActivity.startForPosterWithRes(this, poster.imageCount, poster.resId);
        });
        // The Play in-app update check; its launcher must be registered while the activity is created.
        AppUpdateHelper.getInstance().init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppUpdateHelper.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        AppUpdateHelper.getInstance().onPause();
        super.onPause();
    }
}
