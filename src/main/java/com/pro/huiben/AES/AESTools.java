/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, carrying the ciphertext
 * as standard Base64 text. Both methods rebuild the key and IV from KEY on every call, so they
 * share no state and can be called in any order. Any failure, including null or malformed input,
 * returns an empty string instead of throwing.
 */
package com.pro.huiben.AES;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESTools {
    public final static String KEY = "REPLACE_WITH_32_BYTE_AES_KEY_000";
    /**
     * AES加密
     *
     * @param content 待加密的内容
     * @return 加密后的base64编码字符串
     */
    public static String encryptionByAES(String content) {
        try {
            // 密钥
            SecretKeySpec key = new SecretKeySpec(KEY.getBytes(), "AES");
            // 初始化向量
            IvParameterSpec iv = new IvParameterSpec(KEY.getBytes(), 0, 16);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            // Padding always rounds up to whole 16-byte blocks: a 5-byte UTF-8 input gives 16
            // bytes (24 Base64 chars), and a 16-byte input gives 32 bytes (44 chars).
            byte[] cbcBytes = cipher.doFinal(content.getBytes("UTF-8"));
            return Base64.getEncoder().encodeToString(cbcBytes);
        } catch (Exception e) {
            return "";
        }
    }
    /**
     * AES解密
     *
     * @param base64Cipher 加密后的base64编码字符串
     * @return 解密后的内容
     */
    public static String decryptByAES(String base64Cipher) {
        try {
            // 密钥
            SecretKeySpec key = new SecretKeySpec(KEY.getBytes(), "AES");

            // 初始化向量
            IvParameterSpec iv = new IvParameterSpec(KEY.getBytes(), 0, 16);

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            byte[] cbcMsgDec = cipher.doFinal(Base64.getDecoder().decode(base64Cipher));
            // The decrypted bytes are turned into text with the platform default charset.
            return new String(cbcMsgDec);
        } catch (Exception e) {
            return "";
        }
    }
}
