package face;

/** A makeup item as the makeup renderers read it: its image in the assets. */
public class FaceInfo {
    private ImageInfo imageInfo = new ImageInfo();

    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    public static class ImageInfo {
        private String assetPath;

        public String getAssetPath() {
            return assetPath;
        }
    }
}
