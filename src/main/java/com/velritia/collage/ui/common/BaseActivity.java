package com.velritia.collage.ui.common;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the app's screens.
 */
public class BaseActivity extends AppCompatActivity {
}
