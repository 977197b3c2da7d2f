package com.telritia.eventx.lib;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES in CBC mode with PKCS#5 padding. The IV and key are given as text and used as their bytes,
 * so the IV must be 16 characters and the key 16, 24 or 32.
 */
public class AESClass {

    private final IvParameterSpec iv;
    private final SecretKeySpec key;

    public AESClass(String iv, String key) {
        this.iv = new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8));
        this.key = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
    }

    public byte[] decrypt(byte[] encrypted) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        return cipher.doFinal(encrypted);
    }
}
