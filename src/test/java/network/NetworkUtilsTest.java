/*
 * Checks the settings NetworkUtils keeps through the app context, under Robolectric. The
 * resolution level must read back as set and change ImageSizeUtils' default target size. The
 * rating flags of RateHelper must be set only by recordRated, and isPremiumUser must stay false.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.velritia.collage.App;
import com.velritia.collage.util.ui.ImageSizeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {

    private final Context context = App.getAppContext();

    @Test
    public void resolutionChosenInSettingsIsReadBackAndSizesTheOutput() {
        // A fresh store reads level 1, and the size at that level is the baseline for the
        // comparisons below: level 2 must be larger and level 0 smaller.
        assertEquals(1, NetworkUtils.getResolution(context));
        int regular = ImageSizeUtils.getDefaultTargetSize();

        NetworkUtils.setResolution(context, 2);
        assertEquals(2, NetworkUtils.getResolution(context));
        assertTrue(ImageSizeUtils.getDefaultTargetSize() > regular);

        NetworkUtils.setResolution(context, 0);
        assertTrue(ImageSizeUtils.getDefaultTargetSize() < regular);
    }

    @Test
    public void onlyTheStorePathUnlocksRatedContentAndNothingIsEverPaid() {
        // Showing the prompt and recording feedback must not count as rated. Only recordRated
        // does, and even after it isPremiumUser stays false.
        NetworkUtils.RateHelper.recordShown(context);
        NetworkUtils.RateHelper.recordFeedback(context);
        assertFalse(NetworkUtils.RateHelper.hasRated(context));

        NetworkUtils.RateHelper.recordRated(context);
        assertTrue(NetworkUtils.RateHelper.hasRated(context));
        assertFalse(NetworkUtils.isPremiumUser(context));
    }
}
