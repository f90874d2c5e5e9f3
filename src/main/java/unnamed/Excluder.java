/*
 * Decides per class whether a SkippingAdapter should be produced. create asks excludeClass in both
 * modes and returns an adapter only when one of them excludes the class, otherwise null. With both
 * strategy lists empty, only the non-primary check can exclude a class, and only when it is a
 * non-static anonymous or local class that is not an enum.
 */
package unnamed;

import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class Excluder implements fz1, Cloneable {
    public static final Excluder DEFAULT = new Excluder();

    public final List primaryStrategies = Collections.EMPTY_LIST;
    public final List secondaryStrategies = Collections.EMPTY_LIST;

    @Override
    public final ez1 create(de0 gson, l02 typeToken) {
        Class cls = typeToken.a;
        boolean excludedPrimary = excludeClass(cls, true);
        boolean excludedSecondary = excludeClass(cls, false);
        if (excludedPrimary || excludedSecondary) {
            // Mind the argument order: the secondary result comes before the primary one, so an
            // anonymous non-static class gives (true, false).
            return new SkippingAdapter(this, excludedSecondary, excludedPrimary, gson, typeToken);
        }
        return null;
    }

    public final boolean excludeClass(Class cls, boolean primary) {
        if (!primary && !Enum.class.isAssignableFrom(cls)) {
            ErrorLogger errorLogger = ErrorLoggerHolder.logger;
            // anonymous and local classes that are not static are always excluded
            if (!Modifier.isStatic(cls.getModifiers()) && (cls.isAnonymousClass() || cls.isLocalClass())) {
                return true;
            }
        }
        Iterator it = (primary ? this.primaryStrategies : this.secondaryStrategies).iterator();
        if (!it.hasNext()) {
            return false;
        }
        throw EnumStrings.errorFor(it);
    }

    @Override
    public final Object clone() {
        try {
            return (Excluder) super.clone();
        } catch (CloneNotSupportedException e) {
            Failures.handle(e);
            return null;
        }
    }
}
