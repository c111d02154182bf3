package com.velritia.collage.ui.common;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the app's screens: each one is kept on AppManager's activity stack while it lives.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.instance.pushActivity(this);
    }

    @Override
    protected void onDestroy() {
        AppManager.instance.popActivity(this);
        super.onDestroy();
    }
}
