/*
 * Wires the home screen's entry buttons to their screens and builds the material library tab row,
 * swapping in one library fragment per tab into a shared container. The app update helper is
 * initialised during creation and follows the activity's resume and pause.
 */
package com.velritia.collage.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vellaria.ad.util.AppUpdateHelper;
import com.velritia.artfilter.R;
import com.velritia.collage.server.PushService;
import com.velritia.collage.ui.camera.RealTimeCameraActivity;
import com.velritia.collage.ui.common.BaseActivity;
import com.velritia.collage.ui.main.fragment.CustomFilterFragment;
import com.velritia.collage.ui.main.fragment.FontLibFragment;
import com.velritia.collage.ui.main.fragment.HomePatternFragment;
import com.velritia.collage.ui.main.fragment.MaterialListFragment;
import com.velritia.collage.ui.main.fragment.StickerLibFragment;
import com.velritia.collage.ui.photoselector.NewPhotoSelectorActivity;
import com.velritia.collage.ui.photoselector.NewSinglePhotoSelectorActivity;
import com.velritia.collage.ui.poster.PosterInfoManager;
import com.velritia.collage.ui.poster.model.TPhotoComposeInfo;

/**
 * Home: the entries to the collage, poster, photo editor, camera and settings screens, and the
 * material library tabs below them.
 */
public class MainActivity extends BaseActivity {

    /** The library tabs, in their order on screen. */
    private static final int[] LIBRARY_TABS = {R.string.library_tab_stickers, R.string.library_tab_posters,
            R.string.library_tab_backgrounds, R.string.library_tab_fonts, R.string.library_tab_filters,
            R.string.library_tab_sticker_categories};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        PushService.recordAppOpen(this);
        findViewById(R.id.btn_settings).setOnClickListener(v -> startActivity(new Intent(this, SettingsActivity.class)));
        findViewById(R.id.btn_collage).setOnClickListener(v -> startActivity(new Intent(this, NewPhotoSelectorActivity.class)));
        findViewById(R.id.btn_edit).setOnClickListener(v -> NewSinglePhotoSelectorActivity.start(this));
        findViewById(R.id.btn_poster).setOnClickListener(v -> {
            // Expects at least one entry in the poster list; the first poster's image count and
            // resource are passed on to the photo selector.
            TPhotoComposeInfo poster = PosterInfoManager.getInstance().getInfoList().get(0);
            NewPhotoSelectorActivity.startForPosterWithRes(this, poster.imageCount, poster.resId);
        });
        findViewById(R.id.btn_camera).setOnClickListener(v -> startActivity(new Intent(this, RealTimeCameraActivity.class)));
        // The first tab opens only on a fresh start; after recreation the fragment manager
        // restores the fragment in the container, so adding it again would stack a second one.
        setupLibraryTabs(savedInstanceState == null);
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
        // The helper is paused before super.onPause and resumed after super.onResume, mirroring
        // each other.
        AppUpdateHelper.getInstance().onPause();
        super.onPause();
    }

    private void setupLibraryTabs(boolean openFirst) {
        LinearLayout tabs = findViewById(R.id.ly_library_tabs);
        // Tabs are added in array order, so a tab's child index equals its index into
        // LIBRARY_TABS.
        for (int i = 0; i < LIBRARY_TABS.length; i++) {
            TextView tab = new TextView(this);
            tab.setText(LIBRARY_TABS[i]);
            tab.setGravity(Gravity.CENTER);
            // These padding values are pixels, not dp.
            tab.setPadding(24, 16, 24, 16);
            // A final copy of the loop index for the click lambda.
            final int index = i;
            tab.setOnClickListener(v -> showLibraryTab(index));
            tabs.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (openFirst) {
            showLibraryTab(0);
        }
    }

    private void showLibraryTab(int index) {
        LinearLayout tabs = findViewById(R.id.ly_library_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(getResources().getColor(
                    i == index ? R.color.library_tab_selected : R.color.library_tab_normal));
        }
        // replace drops the previous library fragment; tapping the current tab builds a new
        // instance of the same fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.library_container, createLibraryFragment(index)).commit();
    }

    private Fragment createLibraryFragment(int index) {
        // The fragment is chosen by the tab's string resource rather than its position, so
        // reordering LIBRARY_TABS keeps each mapping; the stickers tab and any unmatched resource
        // fall through to MaterialListFragment.newInstance(0).
        int tab = LIBRARY_TABS[index];
        if (tab == R.string.library_tab_posters) {
            return MaterialListFragment.newInstance(1);
        } else if (tab == R.string.library_tab_backgrounds) {
            return new HomePatternFragment();
        } else if (tab == R.string.library_tab_fonts) {
            return new FontLibFragment();
        } else if (tab == R.string.library_tab_filters) {
            return new CustomFilterFragment();
        } else if (tab == R.string.library_tab_sticker_categories) {
            return new StickerLibFragment();
        }
        return MaterialListFragment.newInstance(0);
    }
}
