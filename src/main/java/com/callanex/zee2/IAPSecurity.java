/*
 * Checks that purchase data was signed with the private half of a given RSA key. verifyPurchase
 * rejects empty input, builds a PublicKey from Base64 X.509 key text via generatePublicKey, then
 * verify decodes the Base64 signature and checks it as SHA1withRSA over the bytes of the signed
 * data. Failures inside verify are logged and become false, while a malformed key throws out of
 * verifyPurchase.
 */
package com.callanex.zee2;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public class IAPSecurity {
    /**
     * Public and non-final, so it can be reassigned at runtime; verifyPurchase does not read it
     * and takes the key as a parameter instead.
     */
    public static String BASE_64_ENCODED_PUBLIC_KEY = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

    private static final String KEY_FACTORY_ALGORITHM = "RSA";
    private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";

    private static final String TAG = "IAPSecurity";

    private static PublicKey generatePublicKey(String encodedPublicKey) {
        try {
            byte[] decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_FACTORY_ALGORITHM);
            // The decoded bytes must form an X.509 SubjectPublicKeyInfo structure; otherwise
            // generatePublic throws InvalidKeySpecException.
            return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            // "RSA" is guaranteed to be available.
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            Log.e(TAG, "IAP ********************************************************************** Invalid key specification.");
            // Rethrown unchecked, so a bad key makes verifyPurchase throw rather than return
            // false.
            throw new IllegalArgumentException(e);
        }
    }

    private static boolean verify(PublicKey publicKey, String signedData, String signature) {
        byte[] signatureBytes;
        try {
            // Bad Base64 in the signature counts as a failed check, not an error.
            signatureBytes = Base64.decode(signature, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "IAP ********************************************************************** Base64 decoding failed.");
            return false;
        }
        try {
            Signature signatureAlgorithm = Signature.getInstance(SIGNATURE_ALGORITHM);
            signatureAlgorithm.initVerify(publicKey);
            // getBytes() uses the platform default charset, so these bytes must match the exact
            // bytes that were signed.
            signatureAlgorithm.update(signedData.getBytes());
            if (!signatureAlgorithm.verify(signatureBytes)) {
                Log.e(TAG, "IAP ********************************************************************** Signature verification failed.");
                return false;
            }
            return true;
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "IAP **********************************************************************" + "NoSuchAlgorithmException.");
        } catch (InvalidKeyException e) {
            Log.e(TAG, "IAP **********************************************************************" + "Invalid key specification.");
        } catch (SignatureException e) {
            Log.e(TAG, "IAP **********************************************************************" + "Signature exception.");
        }
        // Reached only after one of the caught exceptions, each of which is logged and reported as
        // false.
        return false;
    }

    public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) {
        // TextUtils.isEmpty treats null and "" alike, so any missing piece fails before key
        // parsing.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) ||
                TextUtils.isEmpty(signature)) {
            Log.e(TAG, "IAP **********************************************************************" + "Purchase verification failed: missing data.");
            return false;
        }
        PublicKey key = generatePublicKey(base64PublicKey);
        return verify(key, signedData, signature);
    }
}
