package com.velritia.collage.ui.main;

import android.os.Bundle;

import com.vellaria.ad.util.AppUpdateHelper;
import com.velritia.artfilter.R;
import com.velritia.collage.server.PushService;
import com.velritia.collage.ui.common.BaseActivity;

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
