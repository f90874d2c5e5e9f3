/*
 * Holds one shared array of twelve int values; the class is abstract and has no other members, so
 * the array is reached statically.
 */
package unnamed;

public abstract class ThemeAttrs {

    public static final int[] THEME_ATTRS =
            new int[]{
                    16842948,
                    16842987,
                    16842993,
                    2130968805,
                    2130968806,
                    2130968807,
                    2130968808,
                    2130968809,
                    2130968914,
                    2130969158,
                    2130969211,
                    2130969223,
            };
}
