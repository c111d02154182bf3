package app.collage.frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velritia.collage.view.compose.framebg.TPhotoCollageComposeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ComposeInfoRepositoryTest {

    @Test
    public void everyTemplateHasOneCellAndOneGapVectorListPerPhoto() {
        ComposeInfoRepository repository = ComposeInfoRepository.getInstance();
        for (int ratio = 0; ratio < 12; ratio++) {
            for (int count = 1; count <= 9; count++) {
                List<TPhotoCollageComposeInfo> list = repository.getComposeInfos(ratio, count);
                assertFalse("ratio " + ratio + " count " + count, list.isEmpty());
                Set<String> names = new HashSet<>();
                for (TPhotoCollageComposeInfo info : list) {
                    assertEquals(info.name, count, info.getTrackPointsArray().size());
                    assertEquals(info.name, count, info.getVectorPointsArray().size());
                    assertTrue("template named twice: " + info.name, names.add(info.name));
                }
            }
        }
    }

    @Test
    public void squareListForOneToOneAndThreeByFourListForTheOtherRatios() {
        ComposeInfoRepository repository = new ComposeInfoRepository();
        assertEquals(306, maxY(repository.getComposeInfos(0, 2).get(0)));
        assertEquals(408, maxY(repository.getComposeInfos(1, 2).get(0)));
        // Five photos have only a square list.
        assertEquals(306, maxY(repository.getComposeInfos(7, 5).get(0)));
    }

    private static int maxY(TPhotoCollageComposeInfo info) {
        int max = 0;
        for (List<android.graphics.Point> polygon : info.getTrackPointsArray()) {
            for (android.graphics.Point p : polygon) {
                max = Math.max(max, p.y);
            }
        }
        return max;
    }
}
