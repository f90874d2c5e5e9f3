/*
 * Static helpers that pair java.lang.reflect type handling with small int utilities and device
 * checks. The type helpers compare types by structure, walk a class's supertypes to find the
 * generic form of one named supertype, and reduce any Type to a raw Class. A second group backs a
 * compact table whose slots are byte, short or int arrays chosen by capacity: newHashArray creates
 * the table, and getElementAsInt and setElementAsInt read and write it as ints without knowing the
 * slot width. The remaining methods map flags to state codes, build Kotlin int ranges and query
 * the default display for HDR. Every member is static and no mutable state is kept.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.display.DisplayManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class GenericTypes {
    /**
     * Shared zero-length array; with no elements there is nothing in it that a caller could
     * change.
     */
    public static final Type[] EMPTY_TYPES = {};

    public static void initDeviceInfo(Context context) throws PackageManager.NameNotFoundException, JSONException {
        // The ad-conversion SDK's device-info collection for its common header is left out with
        // that SDK, which cannot be had.
    }

    public static void checkNotPrimitive(Type type) {
        // Only true primitives such as int.class match, so boxed types like Integer pass.
        if ((type instanceof Class) && ((Class) type).isPrimitive()) {
            Failures.illegalArgument("Primitive type is not allowed");
        }
    }

    // Table sized to the capacity: byte, short or int slots
    public static Object newHashArray(int i) {
        // Capacity must be a power of two from 2 to 2^30. For example 256 gives byte[256], 512
        // gives short[512] and 131072 gives int[131072]. If Failures.illegalArgument returns, the result is
        // null.
        if (i < 2 || i > 1073741824 || Integer.highestOneBit(i) != i) {
            Failures.illegalArgument(MapUtils.formatValue(i, "must be power of 2 between 2^1 and 2^30: "));
            return null;
        } else if (i <= 256) {
            return new byte[i];
        } else {
            if (i <= 65536) {
                return new short[i];
            }
            return new int[i];
        }
    }

    public static boolean isHdrSupported(Context context) {
        Display display;
        DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        if (displayManager != null) {
            // Display id 0 is Display.DEFAULT_DISPLAY, so only the built-in screen is checked.
            display = displayManager.getDisplay(0);
        } else {
            display = null;
        }
        if (display != null && display.isHdr()) {
            Display.HdrCapabilities hdrCapabilities = display.getHdrCapabilities();
            if (hdrCapabilities != null) {
                for (int i : hdrCapabilities.getSupportedHdrTypes()) {
                    // Type 1 is Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION; a display offering
                    // only HDR10 or HLG still gives false.
                    if (i == 1) {
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    public static boolean typesEqual(Type type, Type type2) {
        if (type == type2) {
            return true;
        }
        if (type instanceof Class) {
            // Class is compared with equals, so a Class paired with a ParameterizedType is never
            // equal.
            return type.equals(type2);
        }
        if (type instanceof ParameterizedType) {
            if (type2 instanceof ParameterizedType) {
                ParameterizedType parameterizedType = (ParameterizedType) type;
                ParameterizedType parameterizedType2 = (ParameterizedType) type2;
                // Owners are compared null-safely because top-level types have a null owner; type
                // arguments are compared with their own equals, not through typesEqual.
                return Objects.equals(parameterizedType.getOwnerType(), parameterizedType2.getOwnerType()) && parameterizedType.getRawType().equals(parameterizedType2.getRawType()) && Arrays.equals(parameterizedType.getActualTypeArguments(), parameterizedType2.getActualTypeArguments());
            }
            return false;
        } else if (type instanceof GenericArrayType) {
            if (type2 instanceof GenericArrayType) {
                // Arrays match when their component types match, checked recursively, so
                // List<String>[] against List<String>[] compares the two List<String> types.
                return typesEqual(((GenericArrayType) type).getGenericComponentType(), ((GenericArrayType) type2).getGenericComponentType());
            }
            return false;
        } else if (type instanceof WildcardType) {
            if (type2 instanceof WildcardType) {
                WildcardType wildcardType = (WildcardType) type;
                WildcardType wildcardType2 = (WildcardType) type2;
                return Arrays.equals(wildcardType.getUpperBounds(), wildcardType2.getUpperBounds()) && Arrays.equals(wildcardType.getLowerBounds(), wildcardType2.getLowerBounds());
            }
            return false;
        } else if ((type instanceof TypeVariable) && (type2 instanceof TypeVariable)) {
            TypeVariable typeVariable = (TypeVariable) type;
            TypeVariable typeVariable2 = (TypeVariable) type2;
            return Objects.equals(typeVariable.getGenericDeclaration(), typeVariable2.getGenericDeclaration()) && typeVariable.getName().equals(typeVariable2.getName());
        } else {
            return false;
        }
    }

    public static Type getSupertypeArgument(Type type, Class cls, Class cls2) {
        if (cls2 == cls) {
            return type;
        }
        // getInterfaces and getGenericInterfaces list interfaces in the same order, so index i
        // pairs a raw interface with its generic form; the first interface that extends cls2 is
        // followed.
        if (cls2.isInterface() && cls.getInterfaces() != null) {
            int i = 0;
            for (Class<?> cls3 : cls.getInterfaces()) {
                if (cls3 == cls2) {
                    return cls.getGenericInterfaces()[i];
                }
                if (cls2.isAssignableFrom(cls3)) {
                    return getSupertypeArgument(cls.getGenericInterfaces()[i], cls.getInterfaces()[i], cls2);
                }
                i++;
            }
        }
        // Example: cls ArrayList, cls2 AbstractCollection: the superclass AbstractList is not the
        // target but is assignable, so the call recurses with AbstractList<E>, whose superclass
        // then matches and AbstractCollection<E> is returned.
        while (!cls.isInterface() && cls != Object.class) {
            Class<?> superclass = cls.getSuperclass();
            if (superclass == cls2) {
                return cls.getGenericSuperclass();
            }
            if (cls2.isAssignableFrom(superclass)) {
                return getSupertypeArgument(cls.getGenericSuperclass(), superclass, cls2);
            }
            cls = superclass;
        }
        // When no path is found, for instance cls is an interface and cls2 is a class, the raw
        // cls2 comes back.
        return cls2;
    }

    public static Class getRawType2(Type type) {
        if (type instanceof Class) {
            return (Class) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class) ((ParameterizedType) type).getRawType();
        }
        if (type instanceof GenericArrayType) {
            // A zero-length array of the erased component yields the array class, so
            // List<String>[] gives List[].class.
            return Array.newInstance(getRawType2(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
        }
        if (type instanceof TypeVariable) {
            // Type variables erase to Object here whatever their declared bounds.
            return Object.class;
        }
        if (type instanceof WildcardType) {
            // Only the first upper bound is used; a ? super X wildcard has upper bound Object.
            return getRawType2(((WildcardType) type).getUpperBounds()[0]);
        }
        ErrorReporter.fail("Expected a Class, ParameterizedType, or GenericArrayType, but <", type, "> is of type ", type == null ? "null" : type.getClass().getName());
        return null;
    }

    public static int computeCacheMode(int i, boolean z, boolean z2, boolean z3) {
        // Checks run in order and the first match wins: z with z2 gives 3, then z3 gives 6 or 5 by
        // z, then i equal to 4 gives 4, then i equal to 3 with z gives 1, then 2 without z, else
        // 3; for example i 3, z true, z2 and z3 false gives 1.
        if (z2 && z) {
            return 3;
        }
        if (z3) {
            if (z) {
                return 6;
            }
            return 5;
        } else if (i == 4) {
            return 4;
        } else {
            if (i == 3 && z) {
                return 1;
            }
            if (!z) {
                return 2;
            }
            return 3;
        }
    }

    public static int mergeBits(int i, int i2, int i3) {
        // Takes the bits of i2 where mask i3 is set and the bits of i elsewhere; i 1100, i2 1010,
        // mask 0110 gives 0010 or 1000, which is 1010.
        return (i2 & i3) | ((~i3) & i);
    }

    public static IntProgression withStep(IntRange intRange, int i) {
        if (i > 0) {
            int first = intRange.getFirst();
            int last = intRange.getLast();
            // A non-positive step on the receiver flips the sign so the new progression keeps the
            // receiver's direction; for 1..10 with step 3 the result is 1, 4, 7, 10.
            if (intRange.getStep() <= 0) {
                i = -i;
            }
            return IntProgression.Companion.fromClosedRange(first, last, i);
        }
        throw new IllegalArgumentException("Step must be positive, was: " + ((Object) Integer.valueOf(i)) + ".");
    }

    public static int getElementAsInt(int i, Object obj) {
        if (obj instanceof byte[]) {
            // Masks make byte and short slots read unsigned, so a stored byte -1 reads as 255.
            return ((byte[]) obj)[i] & 255;
        }
        return obj instanceof short[] ? ((short[]) obj)[i] & 65535 : ((int[]) obj)[i];
    }

    public static void setElementAsInt(int i, int i2, Object obj) {
        // Narrowing casts keep only the low 8 or 16 bits, so 300 written to a byte table reads
        // back as 44.
        if (obj instanceof byte[]) {
            ((byte[]) obj)[i] = (byte) i2;
        } else if (obj instanceof short[]) {
            ((short[]) obj)[i] = (short) i2;
        } else {
            ((int[]) obj)[i] = i2;
        }
    }

    public static String typeToName(Type type) {
        // Classes use getName, giving "[Ljava.lang.String;" for String[]; other Types use their
        // toString.
        return type instanceof Class ? ((Class) type).getName() : type.toString();
    }

    public static IntRange rangeOf(int i, int i2) {
        // Builds the half-open range i until i2, so rangeOf(0, 5) is 0..4; at Integer.MIN_VALUE,
        // i2 - 1 would overflow to MAX_VALUE, hence the explicit empty range.
        return i2 <= Integer.MIN_VALUE ? IntRange.Companion.getEMPTY() : new IntRange(i, i2 - 1);
    }

    /**
     * The display state of a screen card from its request state: 1 content, 2 loading, 3 content
     * being refreshed, 4 empty, 5 failed, 6 content whose refresh failed. status is the
     * UiState status (0 none, 1 loading, 3 loaded, 4 loaded empty, 5 failed).
     */
    public static int resolveDisplayState(int status, boolean hasContent, boolean refreshing, boolean failed) {
        // Status 0 counts as loading too; for example status 3 with content, not refreshing and
        // failed set gives 6, and status 5 without content gives 5 even when failed is false.
        boolean loading = status == 0 || status == 1 || refreshing;
        if (hasContent) {
            return loading ? 3 : failed ? 6 : 1;
        }
        return loading ? 2 : failed || status == 5 ? 5 : 4;
    }
}
