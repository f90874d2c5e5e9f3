package unnamed;

import java.security.MessageDigest;

/** Writes an option's value into a cache key's digest, as BufferInput does. */
public interface DataSource {
    void updateDigest(byte[] key, Object data, MessageDigest messageDigest);
}
