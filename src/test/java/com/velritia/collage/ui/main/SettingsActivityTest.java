/*
 * Checks the settings screen reached from home's settings button: choosing a resolution from its
 * dialog, and the rate dialog's two outcomes. openFromHome replays the intent that the click
 * recorded. rate opens the rate row's dialog, taps one star the given number of times, submits,
 * and returns the dialog so the caller can check whether it closed.
 */
package com.velritia.collage.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.velritia.artfilter.R;
import com.velritia.collage.util.ui.ImageSizeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import network.NetworkUtils;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private SettingsActivity openFromHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_settings).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    /** The resolution chosen is kept, shown, and sizes the photos the editors load next. */
    @Test
    public void resolutionChoiceIsKept() {
        SettingsActivity settings = openFromHome();
        // Settings rows are looked up by tag inside the content layout.
        View row = settings.findViewById(R.id.ly_content).findViewWithTag("key_resolution");
        // Read before the change so the size can be compared afterwards.
        int regularSize = ImageSizeUtils.getDefaultTargetSize();
        row.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks list position 2 with no item view; the id argument repeats the position.
        dialog.getListView().performItemClick(null, 2, 2);
        ShadowLooper.idleMainLooper();

        // The stored value is the picked position, 2, and the row's subtitle shows that choice's
        // label.
        assertEquals(2, NetworkUtils.getResolution(settings));
        assertEquals("High Resolution", ((TextView) row.findViewById(R.id.tv_subtitle)).getText().toString());
        assertTrue(ImageSizeUtils.getDefaultTargetSize() > regularSize);
    }

    private Dialog rate(SettingsActivity settings, int star, int taps) {
        settings.findViewById(R.id.ly_content).findViewWithTag("key_rate").performClick();
        ShadowLooper.idleMainLooper();
        // The latest dialog is the one the rate row's click just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int i = 0; i < taps; i++) {
            dialog.findViewById(star).performClick();
        }
        dialog.findViewById(R.id.ua_submit_btn).performClick();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    /** Five stars (even tapped twice) open the store page; fewer stars open a feedback mail. */
    @Test
    public void fiveStarsGoToTheStoreFewerToFeedback() {
        SettingsActivity settings = openFromHome();
        // Three stars, tapped once, lead to a chooser that wraps an email intent, and the app
        // stays marked as not rated.
        rate(settings, R.id.button_star_3, 1);
        Intent feedback = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, feedback.getAction());
        assertEquals("message/rfc822", ((Intent) feedback.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        assertFalse(NetworkUtils.RateHelper.hasRated(settings));

        Dialog dialog = rate(settings, R.id.button_star_5, 2);
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals("market://details?id=com.velritia.artfilter", store.getDataString());
        assertTrue(NetworkUtils.RateHelper.hasRated(settings));
        assertFalse(dialog.isShowing());
    }
}
