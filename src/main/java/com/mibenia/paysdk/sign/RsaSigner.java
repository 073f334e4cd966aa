package com.mibenia.paysdk.sign;

import android.util.Base64;

import com.mibenia.paysdk.util.Sha1Digest;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Signs the request for the gateway: with the merchant's PKCS8 private key (2.1 interface), or,
 * where the app holds only the gateway's public key, by encrypting the content's SHA-1 digest
 * with that key (2.0 interface). A bad key throws.
 */
public class RsaSigner {

    public static String signWithPrivateKey(String content, String pkcs8Base64) throws Exception {
        PrivateKey key = KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(pkcs8Base64, Base64.DEFAULT)));
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(key);
        // Signed over UTF-8 bytes; the verifier must hash the same encoding.
        signature.update(content.getBytes("UTF-8"));
        // NO_WRAP keeps the result on one line, without newlines.
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
    }

    /**
     * This is not a signature. The 20-byte SHA-1 digest is encrypted with PKCS#1 v1.5 padding,
     * which is random, so the same content gives different output on each call.
     */
    public static String signWithPublicKey(String content, String x509Base64) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(x509Base64, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] digest = Sha1Digest.digest(content.getBytes("UTF-8"));
        return Base64.encodeToString(cipher.doFinal(digest), Base64.NO_WRAP);
    }
}
