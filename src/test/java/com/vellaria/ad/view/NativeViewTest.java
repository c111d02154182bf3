/*
 * Builds a native ad view from an attribute set, as layout inflation would, loads an ad into it
 * and checks that the banner layout shows the ad's fields. The ad id comes from the remote config
 * helper. The main looper's clock is advanced so that the delayed load notice is delivered.
 */
package com.vellaria.ad.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import com.vellaria.ad.admob.R;
import com.vellaria.ad.manager.AdTestSupport;
import com.velritia.collage.helpr.AdRemoteConfigHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NativeViewTest {

    @Test
    public void bannerNativeViewShowsItsLoadedAd() throws Exception {
        AdTestSupport.awaitAdInit();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The admob_layout attribute chooses the layout the view uses for its ad; the banner
        // layout holds the headline and call-to-action ids checked below.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.admob_layout, "@layout/ad_native_banner")
                .build();
        NativeView nativeView = new NativeView(activity, attrs);
        activity.setContentView(nativeView);

        // As the editor screens do with R.id.banner_native_view.
        nativeView.setAdId("photopickbanner", AdRemoteConfigHelper.getInstance().adIdBanner);
        nativeView.fetchAd();
        // The manager announces a loaded ad 100 ms later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        assertTrue(nativeView.hasLoaded());
        TextView headline = nativeView.findViewById(R.id.ad_headline);
        assertNotNull(headline);
        assertEquals("Ad", headline.getText().toString());
        assertNotNull(nativeView.findViewById(R.id.ad_call_to_action));
    }
}
