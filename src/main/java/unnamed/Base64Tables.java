/*
 * Builds lookup tables from the standard and URL-safe Base64 alphabets at class load, keeping the
 * standard one as STANDARD_TABLE.
 */
package unnamed;

public abstract class Base64Tables {
    public static final byte[] STANDARD_TABLE;

    static {
        EncodingDefaults defaults = EncodingDefaults.INSTANCE;
        STANDARD_TABLE = Base64Factory.create("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").table;
        Base64Factory.create("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
