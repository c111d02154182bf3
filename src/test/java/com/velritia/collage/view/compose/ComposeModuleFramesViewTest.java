/*
 * Checks that ComposeModuleFramesView fills its style strip from ComposeInfoRepository for the
 * current photo count and ratio, under Robolectric. After a photo count of three, the strip's
 * adapter must hold as many items as the repository gives for ratio 0 and three photos. A click on
 * btn_34 must reach the listener with ratio style 1 and reload the strip with the repository's
 * ratio 1 list.
 */
package com.velritia.collage.view.compose;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.velritia.artfilter.R;
import com.velritia.collage.view.compose.framebg.TPhotoCollageComposeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.collage.frames.ComposeInfoRepository;

@RunWith(RobolectricTestRunner.class)
public class ComposeModuleFramesViewTest {
    /**
     * Starts at -1, so the assertion of 1 below can pass only if the click reached
     * onComposeStyleChanged.
     */
    private int chosenRatio = -1;
    private TPhotoCollageComposeInfo chosenInfo;

    @Test
    public void theStripListsTheLayoutsOfThePhotoCountAndTheChosenRatio() {
        ComposeModuleFramesView view = new ComposeModuleFramesView(RuntimeEnvironment.getApplication());
        view.setOnModuleClickListener(new ComposeModuleFramesView.OnModuleClickListener() {
            @Override
            public void onRatioPanelOpened() {
            }

            @Override
            public void onComposeStyleChanged(int ratioStyle, TPhotoCollageComposeInfo composeInfo) {
                chosenRatio = ratioStyle;
                chosenInfo = composeInfo;
            }
        });
        view.setPhotosCount(3);
        RecyclerView strip = view.findViewById(R.id.style_recycle_view);
        ComposeInfoRepository repository = ComposeInfoRepository.getInstance();
        assertEquals(repository.getComposeInfos(0, 3).size(), strip.getAdapter().getItemCount());
        // The last chosen layout must already fit the count: its track points array has three
        // entries, the same as the photo count set above.
        assertEquals(3, view.getLastComposeInfo().getTrackPointsArray().size());

        // The click must report ratio style 1 with a layout still sized for three photos, and the
        // strip must switch to the ratio 1 list.
        view.findViewById(R.id.btn_34).performClick();
        assertEquals(1, chosenRatio);
        assertEquals(3, chosenInfo.getTrackPointsArray().size());
        assertEquals(repository.getComposeInfos(1, 3).size(), strip.getAdapter().getItemCount());
    }
}
