/*
 * Computes MD5 digests of a file, a byte array or a string's UTF-8 bytes, and returns each as
 * lowercase hex through toHexString.
 */
package com.ss.yutubox.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import unnamed.IoUtils;

public class MD5Utils {
    /**
     * 计算文件的MD5
     */
    public static String MD5File(File file) {
        // Any exception, including a missing file, is printed and leaves bytes null, so the method
        // returns an empty string instead of throwing. The stream is closed in finally on both
        // paths.
        byte[] bytes = null;
        byte[] buffer = new byte[1024];
        int len;
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // The file is read in 1024-byte chunks until read returns -1.
            while ((len = in.read(buffer)) > 0) {
                digest.update(buffer, 0, len);
            }
            bytes = digest.digest();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.close(in);
        }
        return toHexString(bytes);
    }

    /**
     * 计算输入字节的MD5
     */
    public static String computeMD5(byte[] in) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // A missing MD5 algorithm is rethrown unchecked, since every Java platform is required
            // to provide MD5.
            throw new RuntimeException(e);
        }
        digest.update(in, 0, in.length);
        byte[] md5 = digest.digest();
        return toHexString(md5);
    }

    /**
     * 获取UTF8的MD5
     */
    public static String md5(String input) {
        byte[] bytes;
        try {
            bytes = input.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh,UTF-8 should be supported?", e);
        }
        return computeMD5(bytes);
    }

    /**
     * Each byte is masked with 0xFF to avoid sign extension and padded to two digits: byte -1
     * gives "ff" and byte 10 gives "0a". A 16-byte digest yields 32 characters, and null yields
     * "".
     */
    private static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes != null) {
            for (byte byt : bytes) {
                String s = Integer.toHexString(byt & 0xFF);
                if (s.length() == 1) {
                    sb.append('0');
                }
                sb.append(s);
            }
        }
        return sb.toString();
    }

}
