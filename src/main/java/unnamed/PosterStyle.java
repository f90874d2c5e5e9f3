package unnamed;

/**
 * Look of a questionnaire poster page (PosterFragment): background picture, headline and target
 * text.
 */
public final class PosterStyle {
    public int imageRes;
    public int titleRes;
    public int subtitleRes;

    public PosterStyle(int imageRes, int titleRes, int subtitleRes) {
        this.imageRes = imageRes;
        this.titleRes = titleRes;
        this.subtitleRes = subtitleRes;
    }
}
