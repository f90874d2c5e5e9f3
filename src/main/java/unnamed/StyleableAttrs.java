/*
 * Constant int arrays of attribute identifiers, grouped as colour, size, text and icon sets.
 * iconAttrs repeats values that also appear in sizeAttrs and textAttrs.
 */
package unnamed;

public abstract class StyleableAttrs {
    public static final int[] colorAttrs = new int[] {16843173, 16843551, 16844359, 2130968622, 2130968909};
    public static final int[] sizeAttrs = new int[] {2130968834, 2130968835, 2130968836, 2130968837, 2130968838, 2130968839, 2130968840, 2130968841};
    public static final int[] textAttrs = new int[] {16844082, 16844083, 16844095, 16844143, 16844144, 2130968832, 2130968842, 2130968843, 2130968844, 2130969334};
    public static final int[] iconAttrs = new int[] {2130968840, 2130968841, 2130968843};
}
