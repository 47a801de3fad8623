/*
 * Encrypts bytes with an RSA public key given as Base64 X.509 text and returns the ciphertext as
 * Base64. encryptToBase64 rebuilds the key through buildRsaPublicKey on each call, then runs a
 * PKCS#1 v1.5 cipher in a single doFinal, so the input must fit one RSA block.
 */
package cn.pelrino.ysblog.crypto

import android.util.Base64
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * RSA加密工具类，使用Base64的X.509格式公钥
 */
object RSAUtils {
    
    /**
     * 使用Base64的X.509格式公钥构建RSA公钥对象
     * @param base64Key Base64编码的X.509格式公钥字符串
     * @return RSA公钥对象
     * @throws NoSuchAlgorithmException 如果不支持RSA算法
     * @throws InvalidKeySpecException 如果公钥格式无效
     */
    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    fun buildRsaPublicKey(base64Key: String): PublicKey {
        val publicKeyBytes = Base64.decode(base64Key, Base64.DEFAULT)
        val keySpec = X509EncodedKeySpec(publicKeyBytes)
        val keyFactory = KeyFactory.getInstance("RSA")
        return keyFactory.generatePublic(keySpec)
    }
    
    /**
     * 使用RSA公钥加密字节数组，返回Base64字符串
     * @param base64PublicKey Base64编码的X.509格式公钥字符串
     * @param plain 要加密的字节数组
     * @return Base64编码的加密后数据
     */
    fun encryptToBase64(base64PublicKey: String, plain: ByteArray): String {
        val publicKey = buildRsaPublicKey(base64PublicKey)
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        // One doFinal with PKCS1 padding accepts at most the key size minus 11 bytes, e.g. 245
        // bytes for a 2048-bit key, and longer input throws.
        val encrypted = cipher.doFinal(plain)
        // 将字节转换为Base64字符串
        return Base64.encodeToString(encrypted, Base64.NO_WRAP)
    }
}
