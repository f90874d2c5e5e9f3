/*
 * Static helpers: reflection and class-boxing utilities, storage and Bundle access that branch on
 * platform state or API level, a lenient %s formatter, and two binary parsers. parseBoxHeaders
 * peeks through the size/type headers of an ISO base media stream within a bounded window. It
 * reports whether the stream has a recognized file type and whether it is fragmented.
 * splitNalUnits cuts a buffer into typed units, reading their sizes with readVarInt.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.logging.Level;
import java.util.logging.Logger;

// CommonUtils.java — cross-domain helpers and constants
public abstract class CommonUtils {

    public static final Object lock = new Object();

    // ExecutorService instance
    public static ExecutorService executor;

    /**
     * Brand codes that parseBoxHeaders accepts when it checks the major and compatible brands of
     * the file type box.
     */
    public static final int[] knownBoxTypes = {1769172845, 1769172786, 1769172787, 1769172788, 1769172789, 1769172790, 1769172793,
            1635148593, 1752589105, 1751479857, 1635135537, 1836069937, 1836069938, 862401121, 862401122, 862417462,
            862417718, 862414134, 862414646, 1295275552, 1295270176, 1714714144, 1801741417, 1295275600, 1903435808,
            1297305174, 1684175153, 1769172332, 1885955686};

    // ── Reified / type helpers ─────────────────────────────
    public static Class toRawClass(Type type) {
        // A Class returns itself and a parameterized type resolves to its raw type, e.g.
        // List<String> gives List.
        if (type instanceof Class) return (Class) type;
        else if (type instanceof ParameterizedType) return toRawClass(((ParameterizedType) type).getRawType());
        else { PlanLog.log("TODO"); return null; }
    }

    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        // True only for a non-empty state equal to mounted or mounted read-only, and only when the
        // storage directory is non-null.
        return state != null
                && state.length() > 0
                && (state.equals(Environment.MEDIA_MOUNTED) || state.equals(Environment.MEDIA_MOUNTED_READ_ONLY))
                && Environment.getExternalStorageDirectory() != null;
    }

    /**
     * Counts primitives, their wrappers, String and Void. Any other class, arrays included, gives
     * false, and a null argument throws.
     */
    public static boolean isPrimitiveOrWrapper(Class type) {
        if (type.isPrimitive()) return true;
        if (type.equals(String.class)) return true;
        if (type.equals(Integer.class)) return true;
        if (type.equals(Long.class)) return true;
        if (type.equals(Double.class)) return true;
        if (type.equals(Float.class)) return true;
        if (type.equals(Boolean.class)) return true;
        if (type.equals(Short.class)) return true;
        if (type.equals(Character.class)) return true;
        if (type.equals(Byte.class)) return true;
        if (type.equals(Void.class)) return true;
        return false;
    }

    // ── Emoji / Unicode ────────────────────────────────────
    /** Reflective `android.text.EmojiConsistency` lookup; empty when the class is missing or the set holds anything but int arrays. */
    public static Set loadEmojiConsistencySet() {
        try {
            java.lang.reflect.Method method = Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet");
            // The method is static, so invoke receives no target object.
            Object result = method.invoke(null);
            if (result == null) return Collections.EMPTY_SET;
            Set typed = (Set) result;
            for (Object e : typed) { if (!(e instanceof int[])) return Collections.EMPTY_SET; }
            return typed;
        } catch (Throwable t) { return Collections.EMPTY_SET; }
    }

    public static final Class unwrapClass(ClassifierRef classifier) {
        // Throws ClassCastException when the classifier is not a ClassifierImpl.
        Class runtimeJClass = ((ClassifierImpl) classifier).getJavaClass();
        return runtimeJClass;
    }

    public static final Class getBoxedClass(ClassifierRef classifier) {
        Class runtimeJClass = ((ClassifierImpl) classifier).getJavaClass();
        // Maps each primitive, void included, to its wrapper, e.g. int to Integer; reference
        // classes pass through unchanged.
        if (runtimeJClass.isPrimitive()) {
            switch (runtimeJClass.getName()) {
                case "boolean": return Boolean.class;
                case "char": return Character.class;
                case "byte": return Byte.class;
                case "short": return Short.class;
                case "int": return Integer.class;
                case "float": return Float.class;
                case "long": return Long.class;
                case "double": return Double.class;
                case "void": return Void.class;
                default: break;
            }
        }
        return runtimeJClass;
    }

    public static Object getBundleParcelable(Bundle bundle, String key) {
        // From API 34 the lookup is delegated to BundleApi34. On older versions the untyped
        // getParcelable is used, and the result is kept only when it is a ParcelHolder, otherwise
        // null.
        if (Build.VERSION.SDK_INT >= 34) return BundleApi34.getParcelable(bundle, key);
        Parcelable v = bundle.getParcelable(key);
        return ParcelHolder.class.isInstance(v) ? v : null;
    }

    /**
     * Reads a little-endian base-128 variable-length integer of at most eight bytes.
     */
    public static int readVarInt(ByteBuffer buffer) {
        int value = 0;
        // Each byte adds its low seven bits at the next 7-bit position, and a clear top bit ends
        // the number. Example: 0x96 then 0x01 gives 0x16 | (1 << 7) = 150. After eight continued
        // bytes the value so far is returned. A buffer that runs out throws
        // BufferUnderflowException from get.
        for (int index = 0; index < 8; index++) {
            byte current = buffer.get();
            value |= (current & 0x7F) << index * 7;
            if ((current & 0x80) == 0) {
                return value;
            }
        }
        return value;
    }

    /**
     * Formats a template string with %s placeholders, handling null and exceptions.
     */
    public static String formatLenient(String template, Object... args) {
        // A null template becomes the text "null".
        template = String.valueOf(template);
        int i = 0;
        // Each argument is converted to a string and written back into args, so the caller's array
        // is changed. A toString that throws is logged at WARNING and replaced by "<class@hash
        // threw exception-class>".
        for (int index = 0; index < args.length; index++) {
            Object arg = args[index];
            if (arg == null) {
                arg = "null";
            } else {
                try {
                    arg = arg.toString();
                } catch (Exception e) {
                    String className = arg.getClass().getName();
                    String objectToString = new StringBuilder(className).append('@')
                            .append(Integer.toHexString(System.identityHashCode(arg))).toString();
                    Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for ".concat(objectToString), e);
                    arg = new StringBuilder("<").append(objectToString).append(" threw ")
                            .append(e.getClass().getName()).append(">").toString();
                }
            }
            args[index] = arg;
        }
        int templateLength = template.length();
        StringBuilder sb = new StringBuilder(args.length * 16 + templateLength);
        int templateStart = 0;
        // Fills placeholders from left to right. Example: "a %s b" with args 1 and 2 fills one
        // slot, giving "a 1 b", and the leftover 2 is then appended as " [2]". Surplus
        // placeholders stay as a literal %s.
        for (; i < args.length; i++) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            sb.append(template, templateStart, placeholderStart);
            sb.append(args[i]);
            templateStart = placeholderStart + 2;
        }
        sb.append(template, templateStart, template.length());
        // Arguments left without a placeholder are listed in square brackets, separated by commas.
        if (i < args.length) {
            sb.append(" [");
            sb.append(args[i]);
            for (int rest = i + 1; rest < args.length; rest++) {
                sb.append(", ");
                sb.append(args[rest]);
            }
            sb.append(']');
        }
        return sb.toString();
    }

    /**
     * Peeks through the leading boxes of an ISO base media stream to decide whether it can be read.
     */
    public static ExtractionResult parseBoxHeaders(DataReader input, boolean earlyExit) {
        long inputLength = input.getLength();
        // The peek window is the input length when known, capped at 4096 bytes, and 4096
        // otherwise. For example, a 1000-byte input is searched in full, and an input of unknown
        // length for 4096 bytes.
        int bytesToSearch = (int) (inputLength != -1L && inputLength <= 4096L ? inputLength : 4096L);
        ByteCursor cursor = new ByteCursor(64);
        int bytesSearched = 0;
        boolean foundGoodFileType = false;
        boolean isFragmented;
        while (true) {
            if (bytesSearched < bytesToSearch) {
                cursor.reset(8);
                // Fewer than 8 peekable bytes ends the scan as not fragmented.
                if (input.peekFully(cursor.data, 0, 8, true)) {
                    long atomSize = cursor.readUnsignedInt();
                    int atomType = cursor.readInt();
                    int headerSize;
                    // A size of 1 means a 64-bit size follows the type, which makes the header 16
                    // bytes.
                    if (atomSize == 1L) {
                        input.peekInto(8, cursor.data, 8);
                        headerSize = 16;
                        cursor.setPosition(8);
                        atomSize = cursor.readUnsignedLong();
                    } else {
                        // A size of 0 means the box runs to the end of input. The peek position is
                        // already past the 8-byte header, hence the + 8. When the length is
                        // unknown the size stays 0.
                        if (atomSize == 0L) {
                            long endPosition = input.getLength();
                            if (endPosition != -1L) {
                                atomSize = endPosition - input.getPeekPosition() + 8L;
                            }
                        }
                        headerSize = 8;
                    }
                    long headerSizeLong = headerSize;
                    // A size smaller than its own header is rejected, except for one type with an
                    // 8-byte header, which is treated as a header-only box.
                    if (atomSize < headerSizeLong) {
                        if (atomType != 1718773093 || headerSize != 8) {
                            return new UnsupportedBox(atomType, atomSize, headerSize);
                        }
                        atomSize = headerSizeLong;
                    }
                    bytesSearched += headerSize;
                    // These two types widen the window by their full size, capped at the input
                    // length. The first of them, and the three types below, continue without
                    // skipping their payload, so the next header peeked is that of their first
                    // child box.
                    if (atomType == 1836019574 || atomType == 1970628964) {
                        bytesToSearch += (int) atomSize;
                        if (inputLength != -1L && bytesToSearch > inputLength) {
                            bytesToSearch = (int) inputLength;
                        }
                        if (atomType == 1836019574) {
                            continue;
                        }
                    }
                    if (atomType == 1953653099 || atomType == 1835297121 || atomType == 1835626086) {
                        continue;
                    }
                    // Either of these types marks the stream as fragmented and ends the scan.
                    if (atomType == 1836019558 || atomType == 1836475768) {
                        isFragmented = true;
                        break;
                    }
                    if (atomType == 1835295092) {
                        foundGoodFileType = true;
                    }
                    // A box is skipped only when it ends inside the window, and one type must also
                    // be at most 1,000,000 bytes. Otherwise the scan ends as not fragmented.
                    if ((atomType != 1937007212 || atomSize <= 1000000L)
                            && bytesSearched + atomSize - headerSizeLong < bytesToSearch) {
                        int atomDataSize = (int) (atomSize - headerSizeLong);
                        bytesSearched += atomDataSize;
                        if (atomType == 1718909296) {
                            // The file type payload needs at least a 4-byte major brand and a
                            // 4-byte minor version.
                            if (atomDataSize < 8) {
                                return new UnsupportedBox(atomType, atomDataSize, 8);
                            }
                            cursor.reset(atomDataSize);
                            input.peekInto(0, cursor.data, atomDataSize);
                            int majorBrand = cursor.readInt();
                            int[] brands = knownBoxTypes;
                            // a brand counts when its top three bytes match or it is in the known list
                            boolean majorKnown = majorBrand >>> 8 == 3368816;
                            for (int index = 0; !majorKnown && index < brands.length; index++) {
                                majorKnown = brands[index] == majorBrand;
                            }
                            if (majorKnown) {
                                foundGoodFileType = true;
                            }
                            // Skips the minor version. The remaining bytes are read as 4-byte
                            // compatible brands, but only when no recognized type has been found
                            // yet.
                            cursor.skipBytes(4);
                            int brandCount = cursor.bytesLeft() / 4;
                            int[] compatibleBrands;
                            if (!foundGoodFileType && brandCount > 0) {
                                compatibleBrands = new int[brandCount];
                                for (int brandIndex = 0; brandIndex < brandCount; brandIndex++) {
                                    int brand = cursor.readInt();
                                    compatibleBrands[brandIndex] = brand;
                                    boolean known = brand >>> 8 == 3368816;
                                    for (int index = 0; !known && index < brands.length; index++) {
                                        known = brands[index] == brand;
                                    }
                                    if (known) {
                                        foundGoodFileType = true;
                                        break;
                                    }
                                }
                            } else {
                                compatibleBrands = null;
                            }
                            if (!foundGoodFileType) {
                                // compatibleBrands is null when none were read, e.g. for a payload
                                // of exactly 8 bytes.
                                return new ArrayHeap(compatibleBrands, majorBrand);
                            }
                        } else if (atomDataSize != 0) {
                            // The payload of any other box is skipped without being read.
                            input.advancePeekPosition(atomDataSize);
                        }
                        continue;
                    }
                }
            }
            isFragmented = false;
            break;
        }
        // The result is null only when a recognized type was found and the fragmentation state
        // equals earlyExit. Otherwise it names the reason, e.g. FRAGMENTED when a fragmented
        // stream is seen with earlyExit false.
        if (!foundGoodFileType) {
            return TypedSingleton.NO_FILE_TYPE;
        }
        if (earlyExit != isFragmented) {
            if (isFragmented) {
                return BoxOutcome.FRAGMENTED;
            }
            return BoxOutcome.UNFRAGMENTED;
        }
        return null;
    }

    /**
     * Splits a buffer into size-prefixed units, each tagged with the 4-bit type from its header byte.
     */
    public static ArrayList splitNalUnits(ByteBuffer buffer) {
        // Works on a read-only view, so the caller's buffer position is left unchanged while every
        // unit shares its content.
        ByteBuffer byteBuffer = buffer.asReadOnlyBuffer();
        ArrayList<NalUnit> arrayList = new ArrayList<NalUnit>();
        while (byteBuffer.hasRemaining()) {
            ByteBuffer header = byteBuffer.duplicate();
            int type;
            int size;
            try {
                byte first = byteBuffer.get();
                // Header bits as read here: bits 3–6 give the type, bit 2 adds one extra byte that
                // is skipped, and bit 1 means a varint size follows; otherwise the unit runs to
                // the end. Example: 0x12 gives type 2, no extra byte, and a varint size.
                type = first >> 3 & 0xF;
                if ((first >> 2 & 1) != 0) {
                    byteBuffer.get();
                }
                if ((first >> 1 & 1) != 0) {
                    size = readVarInt(byteBuffer);
                } else {
                    size = byteBuffer.remaining();
                }
            } catch (BufferUnderflowException e) {
                return arrayList;
            }
            // A size reaching past the buffer limit also stops the split, dropping that unit and
            // any after it.
            if (byteBuffer.position() + size > byteBuffer.limit()) {
                break;
            }
            ((Buffer) header).limit(byteBuffer.position());
            ByteBuffer payload = byteBuffer.duplicate();
            ((Buffer) payload).limit(byteBuffer.position() + size);
            // Each payload is a duplicate limited to the unit's bytes, and the main buffer then
            // moves past it.
            arrayList.add(new NalUnit(payload, type));
            ((Buffer) byteBuffer).position(byteBuffer.position() + size);
        }
        return arrayList;
    }
}
