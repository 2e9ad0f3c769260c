/*
 * Stand-in for the app's server (stubs/server): encrypts one reply value the way the app's
 * util/AesCipher decrypts it. AES/CBC/NoPadding, IV = first 16 chars of the request's use_id, key =
 * chars 16..32, the text padded with spaces to a multiple of 16 bytes (a whole block when already
 * aligned, as AesCipher.padWithSpaces does), hex-encoded in lower case.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class ReplyCipher {
    private ReplyCipher() {
    }

    public static String encrypt(String text, String useId) {
        try {
            byte[] plain = text.getBytes(StandardCharsets.UTF_8);
            byte[] padded = Arrays.copyOf(plain, plain.length + 16 - plain.length % 16);
            Arrays.fill(padded, plain.length, padded.length, (byte) ' ');
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE,
                    new SecretKeySpec(useId.substring(16, 32).getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(useId.substring(0, 16).getBytes(StandardCharsets.UTF_8)));
            StringBuilder hex = new StringBuilder();
            for (byte b : cipher.doFinal(padded)) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException("cannot encrypt a reply value", e);
        }
    }
}
