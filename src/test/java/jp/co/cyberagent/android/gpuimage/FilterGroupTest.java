/*
 * Checks how d_2 and SkinSmoothingFilter chain GlFilter passes, under Robolectric. The first test
 * nests one d_2 inside another and checks that getMergedFilters flattens them to a, b, c. It then
 * runs init, onOutputSizeChanged, setFilterLevel and onDraw, and compares the texture ids each
 * Recording pass wrote into one shared list. The second test checks the ten merged passes of
 * SkinSmoothingFilter, the pass types at three positions, and the radius of its HighPassFilter
 * after sizing.
 */
package jp.co.cyberagent.android.gpuimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.grafika.filter.GlFilter;

@RunWith(RobolectricTestRunner.class)
public class FilterGroupTest {

    @Test
    public void nestedGroupsRunAsOneChainInOrder() {
        List<String> passes = new ArrayList<>();
        GlFilter a = new Recording("a", passes);
        GlFilter b = new Recording("b", passes);
        GlFilter c = new Recording("c", passes);
        // The inner d_2 of b and c comes after a, so the flattened order checked next is a, b, c
        // rather than a followed by a group.
        d_2 group = new d_2(Arrays.asList(a, new d_2(Arrays.asList(b, c))));
        assertEquals(Arrays.asList(a, b, c), group.getMergedFilters());

        group.init();
        group.onOutputSizeChanged(8, 8);
        // The level is set after init and sizing, and the last assertion reads it back from c, the
        // innermost pass, so it must reach nested members.
        group.setFilterLevel(0.3f);
        group.onDraw(7, TextureCoordinates.toBuffer(TextureCoordinates.CUBE),
                TextureCoordinates.toBuffer(TextureCoordinates.TEXTURE_NO_ROTATION));
        // The first pass reads the input texture; the others read the framebuffer before them.
        assertEquals(Arrays.asList("a<7", "b<" + group.K[0], "c<" + group.K[1]), passes);
        assertEquals(0.3f, c.getFilterLevel(), 0f);
    }

    @Test
    public void skinSmoothingRunsTenPassesAndSizesItsBlur() {
        jp.co.cyberagent.android.gpuimage.grafika.filter.SkinSmoothingFilter skin =
                new jp.co.cyberagent.android.gpuimage.grafika.filter.SkinSmoothingFilter();
        List<GlFilter> passes = skin.getMergedFilters();
        assertEquals(10, passes.size());
        assertTrue(passes.get(4) instanceof jp.co.cyberagent.android.gpuimage.grafika.filter.ImageSourceFilter);
        assertTrue(passes.get(8) instanceof jp.co.cyberagent.android.gpuimage.grafika.filter.ThreeInputFilter);
        assertTrue(passes.get(9) instanceof jp.co.cyberagent.android.gpuimage.grafika.filter.SharpenFilter);
        skin.init();
        // With a width of 720, 720 × 0.006 = 4.32, which rounds up to the 5 asserted below.
        skin.onOutputSizeChanged(720, 1280);
        // The default radius is 0.006 of the width, rounded up to whole pixels.
        assertEquals(5f, ((jp.co.cyberagent.android.gpuimage.grafika.filter.HighPassFilter) skin.getFilters().get(1)).getRadius(), 0f);
    }

    /**
     * Draws nothing; each call only appends its name, "<" and the texture id it was handed, so the
     * list shows both the order and the inputs.
     */
    private static class Recording extends GlFilter {
        private final String name;
        private final List<String> passes;

        Recording(String name, List<String> passes) {
            this.name = name;
            this.passes = passes;
        }

        @Override
        public void onDraw(int textureId, FloatBuffer cube, FloatBuffer texture) {
            passes.add(name + "<" + textureId);
        }
    }
}
