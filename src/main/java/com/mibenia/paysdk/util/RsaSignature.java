package com.mibenia.paysdk.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks the gateway's SHA1withRSA signature of a reply.
 */
public class RsaSignature {

    /**
     * False for a signature that doesn't match and for any malformed input.
     */
    public static boolean verify(String content, String signBase64, String x509PublicKeyBase64) {
        // Any exception, from bad Base64, a bad key or null input, ends as false, so a caller
        // cannot tell malformed input from a mismatch.
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(x509PublicKeyBase64, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initVerify(key);
            signature.update(content.getBytes("UTF-8"));
            return signature.verify(Base64.decode(signBase64, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }
}
