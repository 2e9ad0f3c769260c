/*
 * Encrypts and decrypts hex strings with AES in CBC mode, taking the IV and key from the app's
 * signature hash string. encrypt pads the text with spaces to a 16-byte multiple, because the
 * cipher adds no padding, then hex-encodes the result. decrypt hex-decodes its input and returns
 * the raw plaintext bytes, trailing pad spaces included.
 */
package com.jallezo.brandpost.util;

import android.content.Context;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    public IvParameterSpec iv;
    public SecretKeySpec key;
    public Cipher cipher;
    public Context context;

    public AesCipher(Context context) {
        this.context = context;
        // For a hash of at least 32 characters, characters 0–15 become the IV and characters 16–31
        // the key, each converted with the platform default charset; single-byte characters give
        // 16 bytes each, an AES-128 key.
        iv = new IvParameterSpec(FestivalUtils.getSignatureHash(context)
                .substring(0, Math.min(FestivalUtils.getSignatureHash(context).length(), 16)).getBytes());
        key = new SecretKeySpec(FestivalUtils.getSignatureHash(context)
                .substring(16, Math.min(FestivalUtils.getSignatureHash(context).length(), 32)).getBytes(), "AES");

        try {
            this.cipher = Cipher.getInstance("AES/CBC/NoPadding");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Masks each byte to 0–255 and writes two lowercase hex digits, padding values below 16 with a
     * zero: -1 gives "ff", 10 gives "0a".
     */
    public static String bytesToHex(byte [] bytes) {
        if (bytes == null) return null;
        String s = "";
        for (int i=0; i < bytes.length; i++) {
            int v = bytes[i] & 0xFF;
            s += (v < 16 ? "0" : "") + Integer.toHexString(v);
        }
        return s;
    }
    /**
     * Returns null for null or input shorter than two characters. An odd trailing character is
     * dropped by the halving: "abc" gives one byte, 0xab. Non-hex pairs throw
     * NumberFormatException.
     */
    public static byte[] hexToBytes(String data) {
        if (data == null) return null;
        if (data.length() < 2) return null;

        byte [] bytes = new byte[data.length()/2];
        for (int i=0; i<bytes.length; i++) {
            bytes[i] = (byte) (Integer.parseInt(data.substring(i*2,i*2+2),16));
        }
        return bytes;
    }

    public static String padWithSpaces(String str) {
        // Always adds 1 to 16 spaces: 20 bytes gives 20 % 16 = 4 and 12 spaces for 32 bytes, while
        // 16 bytes gets a full extra block of 16.
        int padlen = 16 - str.getBytes().length%16;
        for (int i = 0;i < padlen;i ++) {
            str += " ";
        }
        return str;
    }

    public byte[] decrypt(String data) throws Exception {
        // Any failure, from hex parsing, init or the block cipher, is rethrown with a "[decrypt]"
        // prefix on its message.
        if (data == null || data.length() == 0) throw new Exception("Empty string");

        try {
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            return cipher.doFinal(hexToBytes(data));
        } catch (Exception e) {
            throw new Exception("[decrypt] " + e.getMessage());
        }
    }
    public String encrypt(String data) throws Exception {
        if (data == null || data.length() == 0) throw new Exception("Empty string");

        try {
            // Each call rebuilds the IV, key and cipher from the signature hash before encrypting.
            iv = new IvParameterSpec(FestivalUtils.getSignatureHash(context)
                    .substring(0, Math.min(FestivalUtils.getSignatureHash(context).length(), 16)).getBytes());
            key = new SecretKeySpec(FestivalUtils.getSignatureHash(context)
                    .substring(16, Math.min(FestivalUtils.getSignatureHash(context).length(), 32)).getBytes(), "AES");
            cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key,iv);
            return bytesToHex(cipher.doFinal(padWithSpaces(data).getBytes()));
        } catch (Exception e) {
            throw new Exception("[encrypt] " + e.getMessage());
        }
    }
}
