/*
 * Builds random sources, random bytes and hex strings. createSecureRandom wraps a platform seed
 * source in an AES-256 CTR DRBG, and randomBytes builds a new one for every call. Failures yield
 * an empty array rather than an exception, so a caller must check the length it got.
 */
package unnamed;

import android.os.Build;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.prng.SP800SecureRandomBuilder;
import org.bouncycastle.util.encoders.Hex;

public abstract class SecureRandomHelper {
    /**
     * Cleared after the first failure other than NoSuchAlgorithmException, so that handler's body
     * runs once per process.
     */
    public static boolean printedWarning = true;

    /**
     * Builds an SP800 CTR DRBG seeded from the platform's strong (or SHA1PRNG) source; returns the platform source if that fails.
     */
    public static SecureRandom createSecureRandom() {
        SecureRandom secureRandom = null;
        // getInstanceStrong is only tried from API 26; older devices and a missing strong
        // algorithm go to SHA1PRNG.
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                secureRandom = SecureRandom.getInstanceStrong();
            } catch (NoSuchAlgorithmException e) {}
        }
        try {
            if (secureRandom == null) {
                secureRandom = SecureRandom.getInstance("SHA1PRNG");
            }
            AESEngine aESEngine = new AESEngine();
            // 32 bytes from the seed source serve as the DRBG nonce.
            byte[] nonce = new byte[32];
            secureRandom.nextBytes(nonce);
            SP800SecureRandomBuilder sP800SecureRandomBuilder = new SP800SecureRandomBuilder(secureRandom, true);
            sP800SecureRandomBuilder.setEntropyBitsRequired(384);
            return sP800SecureRandomBuilder.buildCTR(aESEngine, 256, nonce, false);
        } catch (NoSuchAlgorithmException e) {
        } catch (Throwable e) {
            if (printedWarning) {
                e.getMessage();
                printedWarning = false;
            }
        }
        // On failure the platform source is returned as is, or null when SHA1PRNG is unavailable.
        return secureRandom;
    }

    public static byte[] randomBytes(int length) {
        SecureRandom secureRandom = createSecureRandom();
        if (secureRandom == null) {
            return new byte[0];
        }
        try {
            byte[] bArr = new byte[length];
            secureRandom.nextBytes(bArr);
            return bArr;
        } catch (NullPointerException e) {
            e.getMessage();
            return new byte[0];
        }
    }

    public static String randomHexString(int length) {
        // Two hex characters per byte: length 16 gives 32 characters, or an empty string when
        // randomBytes failed.
        return Hex.toHexString(randomBytes(length));
    }
}
