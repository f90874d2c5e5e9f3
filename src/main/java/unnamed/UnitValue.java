/*
 * Singleton unit value whose string form is kotlin.Unit.
 */
package unnamed;

public final class UnitValue {

    public static final UnitValue INSTANCE = new UnitValue();

    public final String toString() {
        return "kotlin.Unit";
    }

}
