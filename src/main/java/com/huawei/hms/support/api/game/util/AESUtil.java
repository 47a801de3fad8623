/*
 * AES in CBC mode with PKCS5 padding, with Base64 text on the outside: encryption turns a UTF-8
 * string into single-line Base64, and decryption reverses it. Both normalise the key to 16 bytes,
 * so AES-128 is always used: null or shorter keys give null, longer ones are cut. getAESCipher
 * builds the cipher for both directions. Decryption swallows crypto and charset errors and returns
 * null, while encryption passes them to the caller.
 */
package com.huawei.hms.support.api.game.util;

import com.huawei.hms.support.log.HMSLog;
import com.huawei.hms.support.log.common.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES tool class
 *
 */
public abstract class AESUtil
{

    private static String tag = "AESUtil";

    public static final String KEYPART2 = "<KEY_PART_2>"; // NOSONAR

    public static final String CHARSET = "UTF-8";

    /**
     * AES-128 decryption
     *
     * @param in  The content to be decrypted
     * @param key Secret key
     * @param ivkey initialization vector
     * @return decryption result
     */
    public static String AESBaseDecrypt(String in, byte[] key, byte[] ivkey)
    {
        if (key == null)
        {
            return null;
        }

        if (key.length < 16)
        {
            return null;
        }

        if (key.length > 16)
        {
            // Only the first 16 bytes are used; a 32-byte key encrypts exactly as its first half
            // would.
            key = Arrays.copyOf(key, 16);
        }

        try
        {
            Cipher cipher = getAESCipher(Cipher.DECRYPT_MODE, key, ivkey);

            byte[] result = cipher.doFinal(Base64.decode(in));
            return new String(result, CHARSET);
        }
        catch (GeneralSecurityException | UnsupportedEncodingException e)
        {
            HMSLog.w(tag, "AESBaseDecrypt error");
        }

        return null;
    }

    /**
     * AES-128 encryption
     *
     * @param in  The content to be encrypted
     * @param key Secret key
     * @param ivkey initialization vector
     * @return encryption result
     */
    public static String AESBaseEncrypt(String in, byte[] key, byte[] ivkey)
            throws UnsupportedEncodingException, GeneralSecurityException
    {
        if (key == null)
        {
            return null;
        }

        if (key.length < 16)
        {
            return null;
        }

        if (key.length > 16)
        {
            key = Arrays.copyOf(key, 16);
        }

        Cipher cipher = getAESCipher(Cipher.ENCRYPT_MODE, key, ivkey);

        byte[] encrypedByte = cipher.doFinal(in.getBytes(CHARSET));
        String outString = Base64.encode(encrypedByte);

        // Line breaks the Base64 encoder may insert are stripped, so the result can be stored as
        // one line and still decoded.
        outString = outString.replaceAll("\n", "");
        outString = outString.replaceAll("\r", "");
        return outString;
    }

    private static Cipher getAESCipher(int opMode, byte[] key, byte[] vipKey)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            NoSuchPaddingException
    {
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The same IV must be given for decryption as for encryption; AES in CBC mode needs a
        // 16-byte IV, otherwise init throws InvalidAlgorithmParameterException.
        cipher.init(opMode, skeySpec, new IvParameterSpec(vipKey));
        return cipher;
    }
}
