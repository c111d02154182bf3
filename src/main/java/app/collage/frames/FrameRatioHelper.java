package app.collage.frames;

/**
 * The twelve collage ratios of the ratio panel (ComposeModuleFramesView), by index:
 * 1:1, 3:4, 4:3, 5:4, 4:5, 3:2, 2:3, 16:9, 9:16, 1:2, a Facebook post (1200 x 630) and a
 * Twitter post (1024 x 512), each written width:height.
 */
public class FrameRatioHelper {
    private static final float[][] RATIOS = {
            {1, 1}, {3, 4}, {4, 3}, {5, 4}, {4, 5}, {3, 2}, {2, 3}, {16, 9}, {9, 16}, {1, 2},
            {1200, 630}, {1024, 512}
    };

    /** Height over width of the ratio at the index; 1:1 for an index outside the list. */
    public static float getAspectRatio(int ratioIndex) {
        if (ratioIndex < 0 || ratioIndex >= RATIOS.length) {
            return 1.0f;
        }
        return RATIOS[ratioIndex][1] / RATIOS[ratioIndex][0];
    }
}
