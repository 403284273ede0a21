package com.talvotra.chat.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC helper.
 * This class handles all the encrypt/decrypt methods for sending and receiving messages.
 */
public class AesCipher {

    /**
     * Enum for Cipher Mode.
     */
    private enum CipherMode {
        ENCRYPT, DECRYPT
    }

    /**
     * Crypter object for encrypt/decrypt
     */
    private Cipher cipher;
    /**
     * Key byte array
     */
    private byte[] key;
    /**
     * Iv byte
     */
    private byte[] iv;

    /**
     * Creates the cipher and the empty key and IV buffers.
     *
     * @throws NoSuchPaddingException   padding exception
     * @throws NoSuchAlgorithmException Algorithm Exception
     */
    public AesCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
        cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        key = new byte[32];
        iv = new byte[16];
    }

    /**
     * Helper function to transform a string to its SHA-256. Used to normalize
     * the key length for AES_256.
     *
     * @param key input text to be transformed
     * @param len maximum length of the returned hex string
     * @return the SHA-256 of input text
     * @throws NoSuchAlgorithmException     no such algorithm exception
     */
    public static String sha256Hex(String key, int len) throws NoSuchAlgorithmException {
        MessageDigest digester = MessageDigest.getInstance("SHA-256");
        digester.update(key.getBytes(StandardCharsets.UTF_8));

        byte[] keyRaw = digester.digest();

        StringBuffer hexRaw = new StringBuffer();
        int v;
        for (byte aKeyRaw : keyRaw) {
            v = aKeyRaw & 0xFF;
            hexRaw.append(String.format("%02x", v));
        }

        return len > hexRaw.toString().length() ? hexRaw.toString() : hexRaw
                .toString().substring(0, len);
    }

    /**
     * Copies the key and IV into the fixed-size buffers, then encrypts to Base64
     * or decrypts from Base64 depending on the mode.
     */
    private String process(String s, String key, CipherMode mode, String salt)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            BadPaddingException, IllegalBlockSizeException {
        String outputString = "";

        int len = key.getBytes(StandardCharsets.UTF_8).length;
        len = key.getBytes(StandardCharsets.UTF_8).length > this.key.length ? this.key.length : len;

        int ivlen = salt.getBytes(StandardCharsets.UTF_8).length;
        ivlen = salt.getBytes(StandardCharsets.UTF_8).length > iv.length ? iv.length : ivlen;

        System.arraycopy(key.getBytes(StandardCharsets.UTF_8), 0, this.key, 0, len);
        System.arraycopy(salt.getBytes(StandardCharsets.UTF_8), 0, this.iv, 0, ivlen);

        SecretKeySpec keySpec = new SecretKeySpec(this.key, "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(this.iv);

        if (mode.equals(CipherMode.ENCRYPT)) {
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            byte[] cipherText = cipher.doFinal(s.getBytes(StandardCharsets.UTF_8));
            outputString = Base64.encodeToString(cipherText, Base64.NO_WRAP);
        }

        if (mode.equals(CipherMode.DECRYPT)) {
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);

            byte[] decodedValue = Base64.decode(s.getBytes(), Base64.DEFAULT);
            byte[] decryptedVal = cipher.doFinal(decodedValue);

            outputString = new String(decryptedVal);
        }

        return outputString;
    }

    /**
     * This method takes the String(message) and key as parameters and decrypts the string using AES_256 algorithm.
     *
     * @param encryptedText encrypted message text
     * @param key           in clear text
     * @param iv            initialisation vector value
     * @return clear text after decryption
     * @throws InvalidKeyException                Invalid Key Exception
     * @throws InvalidAlgorithmParameterException Invalid Algorithm Parameter Exception
     * @throws BadPaddingException                Bad Padding Exception
     * @throws IllegalBlockSizeException          Illegal Block Size Exception
     */
    public String decrypt(String encryptedText, String key, String iv)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            BadPaddingException, IllegalBlockSizeException {
        return process(encryptedText, key, CipherMode.DECRYPT, iv);

    }

    /**
     * This method takes the String(message) and key as parameters and encrypts the string using AES_256 algorithm.
     *
     * @param plainText message body that needs to be encrypted
     * @param key       in clear text
     * @param iv        initialisation vector value
     * @return encrypted text
     * @throws InvalidKeyException                Invalid Key Exception
     * @throws InvalidAlgorithmParameterException Invalid Algorithm Parameter Exception
     * @throws BadPaddingException                Bad Padding Exception
     * @throws IllegalBlockSizeException          Illegal Block Size Exception
     */
    public String encrypt(String plainText, String key, String iv) throws InvalidAlgorithmParameterException, InvalidKeyException,
            BadPaddingException, IllegalBlockSizeException {
        return process(plainText, key, CipherMode.ENCRYPT, iv);
    }

}
