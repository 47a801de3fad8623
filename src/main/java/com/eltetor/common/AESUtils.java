/*
 * Encrypts and decrypts strings with AES/ECB/PKCS5Padding using a key derived from a text seed.
 * encrypt returns uppercase hex, and decrypt expects that hex back with the same seed. Both throw
 * instead of returning null on bad input or a wrong key.
 */
package com.eltetor.common;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加解密：密钥由 seed 的 SHA-256 前 16 字节得到，密文为大写十六进制
 */
public class AESUtils {

    public static String encrypt(String seed, String cleartext) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key(seed));
        byte[] result = cipher.doFinal(cleartext.getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder();
        for (byte b : result) {
            // Masking gives the unsigned byte, so each byte is exactly two hex digits; -1 becomes
            // FF.
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    public static String decrypt(String seed, String encrypted) throws Exception {
        // Two hex characters per byte: an odd trailing character is ignored, and a non-hex pair
        // makes parseInt throw.
        byte[] bytes = new byte[encrypted.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(encrypted.substring(i * 2, i * 2 + 2), 16);
        }
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key(seed));
        return new String(cipher.doFinal(bytes), "UTF-8");
    }

    private static SecretKeySpec key(String seed) throws Exception {
        // Hashing fixes the key length whatever the seed length; the first 16 of the 32 digest
        // bytes give an AES-128 key.
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(seed.getBytes("UTF-8"));
        byte[] key = new byte[16];
        System.arraycopy(hash, 0, key, 0, key.length);
        return new SecretKeySpec(key, "AES");
    }
}
