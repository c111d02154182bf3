/*
 * getComposeInfos picks the square or the 306 x 408 builder by ratio style, falls back to the
 * square builder when the other has no set for the count, and caches the result per count and
 * kind. Each builder therefore runs at most once per key for a given instance. Template lists come
 * from the per-count template classes, except for one and six photos, which gridTemplates builds
 * as a single equal-cell template.
 */
package app.collage.frames;

import android.graphics.PointF;
import android.graphics.Rect;

import com.velritia.collage.model.EResType;
import com.velritia.collage.view.compose.framebg.TPhotoCollageComposeInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The collage templates by photo count and ratio: the square (306 x 306) list for ratio 0 (1:1),
 * the 306 x 408 list for the other ratios, or the square list where a count has no other. One and
 * six photos have no template sources, so they get a plain grid (one cell, 2 x 3 cells).
 */
public class ComposeInfoRepository {
    /**
     * Built on the first getInstance call; the public constructor still allows separate instances,
     * each with its own cache.
     */
    private static ComposeInfoRepository instance;
    /**
     * Keyed by count plus "s" or "r", e.g. "4s"; a fallback square list is stored under the "r"
     * key too.
     */
    private final Map<String, List<TPhotoCollageComposeInfo>> cache = new HashMap<>();

    public static synchronized ComposeInfoRepository getInstance() {
        if (instance == null) {
            instance = new ComposeInfoRepository();
        }
        return instance;
    }

    public ComposeInfoRepository() {
    }

    /**
     * Synchronized so that two threads asking for the same key don't build it twice. Example:
     * ratioStyle 3 with five photos gives key "5r"; rectTemplates has no case 5, so
     * squareTemplates(5) is built and cached under "5r".
     */
    public synchronized List<TPhotoCollageComposeInfo> getComposeInfos(int ratioStyle, int photoCount) {
        boolean square = ratioStyle == 0;
        String key = photoCount + (square ? "s" : "r");
        List<TPhotoCollageComposeInfo> list = cache.get(key);
        if (list == null) {
            list = square ? squareTemplates(photoCount) : rectTemplates(photoCount);
            // Null only for counts that rectTemplates has no case for, which includes 5 and every
            // count outside 1 to 9.
            if (list == null) {
                list = squareTemplates(photoCount);
            }
            // The same list object is returned from then on, so a caller changing it changes it
            // for later callers.
            cache.put(key, list);
        }
        return list;
    }

    private static List<TPhotoCollageComposeInfo> squareTemplates(int photoCount) {
        switch (photoCount) {
            case 1: return gridTemplates(1, 1, 306, "oneframe_1");
            case 2: return TwoFrameTemplates.buildFrameTemplates();
            case 3: return FrameTemplates.loadMixedFrameTemplates();
            case 4: return FourFrameTemplates.fourFrameTemplates();
            case 5: return FiveFrameTemplates.buildFiveFrameTemplates();
            case 6: return gridTemplates(3, 2, 306, "sixframe_1");
            case 7: return SevenFrameTemplates.getSecondaryTemplates();
            case 8: return CollageTemplateFactory.buildStandardTemplates();
            case 9: return NineFrameTemplates.getNineFrameTemplates();
            // Other counts get an empty list, so getComposeInfos never returns null.
            default: return new ArrayList<>();
        }
    }

    private static List<TPhotoCollageComposeInfo> rectTemplates(int photoCount) {
        switch (photoCount) {
            case 1: return gridTemplates(1, 1, 408, "oneframe_r1");
            case 2: return TwoFrameTemplates.buildRectTemplates();
            case 3: return FrameTemplates.loadRectFrameTemplates();
            case 4: return FourFrameTemplates.rectFourFrameTemplates();
            case 6: return gridTemplates(3, 2, 408, "sixframe_r1");
            case 7: return SevenFrameTemplates.getPrimaryTemplates();
            case 8: return CollageTemplateFactory.buildRatioTemplates();
            case 9: return NineFrameTemplates.getRectNineFrameTemplates();
            default: return null;
        }
    }

    /** One template of rows x cols equal cells on a 306-unit wide grid of the given height. */
    private static List<TPhotoCollageComposeInfo> gridTemplates(int rows, int cols, int height, String name) {
        TPhotoCollageComposeInfo info = new TPhotoCollageComposeInfo();
        info.setRoundRadius(10f);
        // Height over the 306 width: 1 for the square grids, 408 / 306 ≈ 1.33 for the rect ones.
        info.setAspectRatio(height / 306f);
        info.setResType(EResType.ASSET);
        info.name = name;
        List<Rect> frames = new ArrayList<>();
        List<List<PointF>> vectors = new ArrayList<>();
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                // Integer division spreads the cells: for 3 rows, 2 columns and height 408, cell
                // (1, 1) is Rect(153, 136, 306, 272).
                frames.add(new Rect(306 * c / cols, height * r / rows, 306 * (c + 1) / cols, height * (r + 1) / rows));
                // Outer edges take the whole gap (1), shared edges half of it (0.5).
                float left = c == 0 ? 1 : 0.5f;
                float right = c == cols - 1 ? 1 : 0.5f;
                float top = r == 0 ? 1 : 0.5f;
                float bottom = r == rows - 1 ? 1 : 0.5f;
                List<PointF> v = new ArrayList<>();
                // One point per corner, in the order top-left, top-right, bottom-right,
                // bottom-left, each built from that corner's two edge factors.
                v.add(new PointF(left, -top));
                v.add(new PointF(-right, -top));
                v.add(new PointF(-right, bottom));
                v.add(new PointF(left, bottom));
                vectors.add(v);
            }
        }
        info.setPhotoFrameArray(frames);
        info.setVectorPointsArray(vectors);
        info.setDefaultGap(5);
        List<TPhotoCollageComposeInfo> list = new ArrayList<>();
        list.add(info);
        return list;
    }
}
