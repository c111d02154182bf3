package jp.co.cyberagent.android.gpuimage.grafika.filter;

/** An aged-photo blend: the blend image over the picture with no colour grading first. */
public class OldFilmFilter extends ImageBlendFilter {
    public OldFilmFilter() {
        super(null);
    }
}
