package sticker;

/** A face sticker (eyeline) as FotoMakeupEyelineRender reads it: its image and placement (values as text). */
public class FaceStickerBean {
    private ImageInfo imageInfo = new ImageInfo();

    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    public static class ImageInfo {
        private String path;
        private String x = "0";
        private String y = "0";
        private String width = "0";
        private String height = "0";

        public String getPath() {
            return path;
        }

        public String getX() {
            return x;
        }

        public String getY() {
            return y;
        }

        public String getWidth() {
            return width;
        }

        public String getHeight() {
            return height;
        }
    }
}
