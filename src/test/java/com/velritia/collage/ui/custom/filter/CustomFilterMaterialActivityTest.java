/*
 * Opens the filter material store for a result from the home activity, then uses an installed
 * group and checks what the store returns. The calling activity is set on the store's shadow so
 * its result has somewhere to go.
 */
package com.velritia.collage.ui.custom.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velritia.artfilter.R;
import com.velritia.collage.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CustomFilterMaterialActivityTest {

    @Test
    public void usingAnInstalledGroupHandsItsIdBackForRequest1003() throws Exception {
        Activity editor = Robolectric.buildActivity(MainActivity.class).setup().get();
        CustomFilterMaterialActivity.start(editor);
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        // The store must be started for result with request code 1003. The caller reads the chosen
        // group through that code.
        assertEquals(1003, started.requestCode);

        CustomFilterMaterialActivity store = Robolectric.buildActivity(CustomFilterMaterialActivity.class, started.intent).setup().get();
        shadowOf(store).setCallingActivity(editor.getComponentName());
        // Advances Robolectric's clock 300 ms so the list loads and lays out its rows.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);

        RecyclerView list = store.findViewById(R.id.filter_recycle_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            // Only the row named "Yummy" is clicked. If no visible row has that name nothing is
            // clicked, and the finishing check fails.
            if ("Yummy".contentEquals(name.getText())) {
                // Waits 350 ms on both the wall clock and the looper clock, so the click throttle
                // accepts the button press.
                Thread.sleep(350);
                ShadowLooper.idleMainLooper(350, TimeUnit.MILLISECONDS);
                list.getChildAt(i).findViewById(R.id.btn_download).performClick();
            }
        }

        assertTrue(store.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(store).getResultCode());
        Intent result = shadowOf(store).getResultIntent();
        // The store returns the group's id in the "GroupId" extra, and 114 is the value expected
        // for this group.
        assertEquals(114, result.getIntExtra("GroupId", 0));
    }
}
