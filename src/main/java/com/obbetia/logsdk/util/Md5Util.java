/*
 * Computes a lowercase 32-character hex MD5 of a string's bytes in the platform default charset,
 * or returns null if MD5 is unavailable.
 */
package com.obbetia.logsdk.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    /**
     * 生成md5
     */
    public static String md5(String string) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes());

            StringBuffer hex = new StringBuffer("");
            for (int i = 0; i < hash.length; i++) {
                int b = hash[i];
                // Maps signed bytes to 0..255 and pads single hex digits, e.g. -15 becomes 241 and
                // then "f1", and 10 becomes "0a".
                if (b < 0)
                    b += 256;
                if (b < 16)
                    hex.append("0");
                hex.append(Integer.toHexString(b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }
}
