package x4;

/** A face sticker as StickerQuadFilter draws it: the sticker image and how it is scaled (values as text). */
public class FaceInfo {
    private StickerInfo stickerInfo = new StickerInfo();

    public StickerInfo getStickerInfo() {
        return stickerInfo;
    }

    public static class StickerInfo {
        private String stickerPath;
        private String scaleX = "1";
        private String scaleY = "1";
        private String scaleMode = "0";

        public String getStickerPath() {
            return stickerPath;
        }

        public String getScaleX() {
            return scaleX;
        }

        public String getScaleY() {
            return scaleY;
        }

        public String getScaleMode() {
            return scaleMode;
        }
    }
}
