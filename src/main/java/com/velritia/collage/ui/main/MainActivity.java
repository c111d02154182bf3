package com.velritia.collage.ui.main;

import android.content.Intent;
import android.os.Bundle;

import com.velritia.artfilter.R;
import com.velritia.collage.server.PushService;
import com.velritia.collage.ui.common.BaseActivity;
import com.velritia.collage.ui.photoselector.NewPhotoSelectorActivity;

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
        findViewById(R.id.btn_collage).setOnClickListener(v -> startActivity(new Intent(this, NewPhotoSelectorActivity.class)));
    }
}
