/*
 * Builds rectangle GradientDrawables with rounded corners in code, and every call returns a new
 * instance, so changing one never changes another. roundedRect is the base. Five one-line methods
 * forward to it with the same arguments. createGradient adds a stroke to a roundedRect result, and
 * two more methods forward to it.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;

/** Rounded-rectangle backgrounds built in code: solid, or solid with a stroke. */
public final class DrawableFactory {
    private DrawableFactory() {
    }

    public static GradientDrawable roundedRect(float radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        // setCornerRadius only rounds the corners of a RECTANGLE shape, so the shape is set
        // explicitly first.
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    public static GradientDrawable roundRect(float radius, int color) {
        return roundedRect(radius, color);
    }

    public static GradientDrawable roundedBackground(float radius, int color) {
        return roundedRect(radius, color);
    }

    public static GradientDrawable create(float radius, int color) {
        return roundedRect(radius, color);
    }

    public static GradientDrawable createSolid(float radius, int color) {
        return roundedRect(radius, color);
    }

    public static GradientDrawable createRounded(float radius, int color) {
        return roundedRect(radius, color);
    }

    public static GradientDrawable createGradient(float radius, int fillColor, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = roundedRect(radius, fillColor);
        // Only a stroke is added here. The fill stays the single solid colour that roundedRect
        // set, and strokeWidth is in pixels.
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    public static GradientDrawable createStroked(float radius, int fillColor, int strokeWidth, int strokeColor) {
        return createGradient(radius, fillColor, strokeWidth, strokeColor);
    }

    public static GradientDrawable strokedRoundedRect(float radius, int fillColor, int strokeWidth, int strokeColor) {
        return createGradient(radius, fillColor, strokeWidth, strokeColor);
    }
}
