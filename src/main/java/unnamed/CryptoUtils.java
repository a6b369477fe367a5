/*
 * Supplies byte and string helpers for request signing: hex encoding, HMAC-SHA1 and Base64. The
 * HMAC and Base64 helpers print exceptions and return a fallback array instead of throwing.
 */
package unnamed;

import android.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密工具类
 */
public class CryptoUtils {

    /**
     * byte数组 转十六进制字符串
     */
    public static String toHex(byte[] data) {
        String result = "";
        String hex = "";
        for (int i = 0; i < data.length; i++) {
            // Masking with 0xFF maps negative bytes to 0–255, and single digits get a leading
            // zero, so 0x0A becomes "0a" and -1 becomes "ff".
            hex = Integer.toHexString(data[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            result += hex;
        }
        return result;
    }

    /**
     * hmac sha1 算法
     * @param content 需编码的字符串
     * @param password 密钥
     */
    public static byte[] hmacSha1(String content, String password) {
        byte[] result = null;
        try {
            // Key and message use the platform default charset; any failure yields an empty array
            // rather than null.
            byte[] keyByte = password.getBytes();
            byte[] messByte = content.getBytes();
            SecretKeySpec key = new SecretKeySpec(keyByte, "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(key);
            result = mac.doFinal(messByte);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result == null) {
            result = new byte[0];
        }
        return result;
    }

    public static byte[] base64Encode(byte[] input, int flags){
        byte[] encoded;
        try {
            encoded = Base64.encode(input, flags);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure a one-byte array is returned instead of the encoded input.
            encoded = new byte[1];
        }

        return encoded;
    }
}
