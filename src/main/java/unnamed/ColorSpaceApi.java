/*
 * Static wrappers that get the sRGB color space, set or clear color-space and color-mode fields on
 * Configuration and BitmapFactory.Options, and obtain a special-invocation method handle.
 */
package unnamed;

import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;

public abstract class ColorSpaceApi {

    /**
     * ColorSpace.get needs API level 26 or higher.
     */
    public static ColorSpace sRgbColorSpace() {
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    public static MethodHandle unreflectSpecial(MethodHandles.Lookup lookup, Method method) throws IllegalAccessException {
        // PaymentApi is the special caller; unreflectSpecial throws IllegalAccessException when
        // the lookup lacks private access to it.
        return lookup.unreflectSpecial(method, PaymentApi.class);
    }

    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    /**
     * Sets the same field that clearPreferredColorSpace sets to null.
     */
    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }
}
