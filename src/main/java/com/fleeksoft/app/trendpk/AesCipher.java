package com.fleeksoft.app.trendpk;

import android.util.Base64;

import com.fleeksoft.app.trendpk.provider.AppContentProvider;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    /**
     * This is our secret key.
     */
    private String key;
    private static final char[] hexDigits = "0123456789ABCDEF".toCharArray();
    protected String value;

    /**
     * Uses the encryption key from the app config.
     */
    public AesCipher() {
        key = AppContentProvider.getConfig().getEncryptionKey();
    }



    /**
     * The constructor that should be used if you want decrypt a value. You'll
     * have to know what the secret key was in order to successfully decrypt
     * it of course.
     *
     * @param key Your secret key that you used to decrypt it with.
     */
    public AesCipher(String key) {
        this.key = key;
    }


    public String decrypt(String valueEnc) throws Exception {
        // The length is counted in chars but the key is used as UTF-8 bytes, so it must be ASCII
        // for 16, 24 or 32 chars to give a 128, 192 or 256 bit key.
        if (isValidKeyLength(key))
            throw new Exception("Secret key's length must be 128, 192 or 256 bits");

        IvParameterSpec iv;
        SecretKeySpec skeySpec;
        Cipher cipher;
        // Input is Base64 of IV followed by ciphertext; e.g. 48 decoded bytes give a 16 byte IV
        // and 32 bytes (two AES blocks) to decrypt.
        byte[] decodedValueEnc = Base64.decode(valueEnc, Base64.DEFAULT);

        // The first 16 bytes hold the IV, the rest is the ciphertext.
        iv = new IvParameterSpec(decodedValueEnc, 0, 16);
        skeySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
        cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);

        return new String(cipher.doFinal(decodedValueEnc, 16, decodedValueEnc.length - 16));

    }

    /** Returns true when the key is not 16, 24 or 32 characters long. */
    public static boolean isValidKeyLength(String key) {
        if (key.length() != 16 && key.length() != 24 && key.length() != 32) {
            return true;
        }
        return false;
    }

    public String getValue() {
        return value;
    }


    @Override
    public String toString() {
        return getValue();
    }


}
