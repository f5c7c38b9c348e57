/*
 * Encrypts strings with AES under a key built from three string fields, returns the result as
 * Base64 text, and offers a URL-friendly form of it. The ciphers and key are static and are
 * rebuilt by init each time an instance is created. cifra separately applies a fixed arithmetic
 * mix to a 64-bit hexadecimal value.
 */
package com.callanex.zee2;

import android.util.Base64;

import app.logging.LogRouter;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class StringCripto {

    final static String TAG = "StringCripto";

    private static final String _SALT = "SALT_PLACEHOLDER";

    private static Cipher ecipher;
    private static Cipher dcipher;
    private static SecretKey key;

    private String keyPrefix = "KEY_P1";
    private String keyMiddle = "KEY_P2";
    private String keySuffix = "KEY3";
    /**
     * Field initialisers run in order, so the three parts are set before this concatenation, and
     * the constructor's init runs after all of them.
     */
    private String siave= keyPrefix + keyMiddle + keySuffix;

    private static final String ALG = "AES";

    public StringCripto() {

        init();
    }

    private String decrypt( String s ) {

        try {
            // DEFAULT decoding accepts Base64 with or without line breaks.
            byte[] dec = Base64.decode( s, Base64.DEFAULT );
            byte[] utf8 = dcipher.doFinal( dec );
            return new String( utf8, "UTF8" );
        } catch (Exception e) {
            // Any failure, bad Base64 or padding included, yields null.
            LogRouter.logWarn();
        }
        return null;
    }

    private String encrypt( String unencrypted ) {
        try {
            byte[] bytes = unencrypted.getBytes( "UTF8" );
            byte[] encrypted = ecipher.doFinal( bytes );
            // NO_WRAP keeps the output on one line with no trailing newline.
            return Base64.encodeToString( encrypted, Base64.NO_WRAP );
        } catch (Exception e) {
            LogRouter.logWarn();
        }
        return null;
    }

    private void init() {
        try {

            // AES takes only keys of 16, 24 or 32 bytes; any other length throws
            // InvalidKeyException, which is only logged.
            key = new SecretKeySpec( siave.getBytes(), ALG );

            ecipher = Cipher.getInstance( ALG );
            dcipher = Cipher.getInstance( ALG );

            ecipher.init( Cipher.ENCRYPT_MODE, key );
            dcipher.init( Cipher.DECRYPT_MODE, key );

            LogRouter.logWarn();
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException e) {
            LogRouter.logWarn();
        }
    }

    public String _url_encrypt( String v ) {

        String encodedPass = encrypt( v );
        // Swapping +, / and = for ., _ and - keeps the text free of characters that need escaping
        // in a URL, so decrypt needs the reverse swap first.
        encodedPass = encodedPass.replace( '+', '.' );
        encodedPass = encodedPass.replace( '/', '_' );
        return encodedPass.replace( '=', '-' );
    }

    public static String cifra( String cpfs ) {

        String radix16;
        try {
            // + binds tighter than ^, so the parsed value has the first constant added, wrapping
            // on overflow, and is then XORed with the second. %016x pads the result to 16
            // lowercase hex digits.
            radix16 = String.format("%1$016x", (Long.valueOf( cpfs, 16 ) + 87599618651128948L ^ 0x4a76535056912345L));
        }
        catch( NumberFormatException e ) {
            // Input that is not hex or exceeds the signed long range, such as 16 hex digits
            // starting with 8 to f, comes back unchanged.
            radix16 = cpfs;
        }
        return radix16;
    }
}
