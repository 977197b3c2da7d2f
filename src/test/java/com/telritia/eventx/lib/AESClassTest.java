/*
 * Tests the badge decoder by building codes in the form it reads and calling it through
 * reflection, since decodeEncryptedCode is private. encrypt applies AES/CBC with PKCS5 padding and
 * a fixed IV, then appends the IV text to the Base64 ciphertext. decode creates a scanner fragment
 * and invokes the decoder on it. One test expects the sixteenth field, counting fields separated
 * by @, back from a code made with KEY. The other expects a code made with a different key to come
 * back unchanged.
 */
package com.telritia.eventx.lib;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.Base64;

import com.telritia.eventx.fragment.QrCodeScannerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * An encrypted badge code: Base64 AES/CBC ciphertext followed by its 16-character IV, decoded by
 * QrCodeScannerFragment.decodeEncryptedCode through AESClass.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AESClassTest {

    // The key QrCodeScannerFragment passes to AESClass.
    private static final String KEY = "YOUR_32_CHAR_AES_KEY_PLACEHOLDER";
    /**
     * The IV is sixteen ASCII characters, so its UTF-8 bytes fill the 16-byte block that AES/CBC
     * needs as an IV.
     */
    private static final String IV = "0123456789abcdef";

    private static String encrypt(String plain, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key's UTF-8 bytes are used as they are, so the key's length decides the AES key
        // size: 32 bytes gives AES-256.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
        byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        // NO_WRAP keeps the Base64 free of line breaks, so the appended IV is always the last 16
        // characters.
        return Base64.encodeToString(encrypted, Base64.NO_WRAP) + IV;
    }

    private static String decode(String scanned) throws Exception {
        QrCodeScannerFragment fragment = QrCodeScannerFragment.newInstance(0, "Taitra", null);
        Method method = QrCodeScannerFragment.class.getDeclaredMethod("decodeEncryptedCode", String.class);
        method.setAccessible(true);
        return (String) method.invoke(fragment, scanned);
    }

    @Test
    public void decodesTheTokenFromTheSixteenthField() throws Exception {
        StringBuilder plain = new StringBuilder();
        // Fifteen fields, each followed by @, put the token in sixteenth place, with one more
        // field after it. The result is field1@...field15@TOKEN-4711@Taipei.
        for (int i = 1; i <= 15; i++) {
            plain.append("field").append(i).append('@');
        }
        plain.append("TOKEN-4711@Taipei");

        assertEquals("TOKEN-4711", decode(encrypt(plain.toString(), KEY)));
    }

    @Test
    public void codeEncryptedWithAnotherKeyIsReturnedAsScanned() throws Exception {
        // The format and IV match the first test, but the key differs. The decoder is expected to
        // give back the scanned text unchanged.
        String scanned = encrypt("a@b@c@d@e@f@g@h@i@j@k@l@m@n@o@TOKEN@x", "another-key-of-32-characters-xyz");

        assertEquals(scanned, decode(scanned));
    }
}
