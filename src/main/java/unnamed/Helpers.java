package unnamed;

/**
 * Small float math used by the loading-line animation.
 */
public final class Helpers {
    private Helpers() {
    }

    /** (a - b) * t + c: with c = b this runs from b at t = 0 to a at t = 1. */
    public static float interpolate(float a, float b, float t, float c) {
        return (a - b) * t + c;
    }
}
