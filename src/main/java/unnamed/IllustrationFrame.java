package unnamed;

/**
 * One drawable of a tutorial illustration, placed in the illustration's design box (left, top,
 * width, height in box units) and drawn with alpha.
 */
public final class IllustrationFrame {
    public final int drawableRes;
    public final float left;
    public final float top;
    public final float width;
    public final float height;
    public final float alpha;

    public IllustrationFrame(int drawableRes, float left, float top, float width, float height, float alpha) {
        this.drawableRes = drawableRes;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.alpha = alpha;
    }
}
