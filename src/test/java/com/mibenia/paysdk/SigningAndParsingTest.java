/*
 * Checks how replies from the payment channels are parsed, and that merchant RSA signatures verify
 * only for the signed text and the matching key. It also checks that the SHA-1 helper stays
 * correct when called from several threads, and that the JD channel refuses incomplete parameters.
 */
package com.mibenia.paysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mibenia.paysdk.channel.BaiduChannel;
import com.mibenia.paysdk.channel.JdChannel;
import com.mibenia.paysdk.channel.alipay.AlipayResult;
import com.mibenia.paysdk.charge.ChargeExtraBean;
import com.mibenia.paysdk.constant.PayMessages;
import com.mibenia.paysdk.result.jd.JdResultParser;
import com.mibenia.paysdk.sign.RsaSigner;
import com.mibenia.paysdk.util.RsaSignature;
import com.mibenia.paysdk.util.Sha1Digest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

@RunWith(RobolectricTestRunner.class)
public class SigningAndParsingTest {

    @Test
    public void alipayReplyIsSplitIntoStatusAndResult() {
        // Each value is the text between the braces after its key, so 9000 and the inner partner
        // and success pairs come back without braces.
        AlipayResult paid = new AlipayResult(
                "resultStatus={9000};memo={};result={partner=\"2088\"&success=\"true\"}");
        assertEquals("9000", paid.getResultStatus());
        assertEquals("partner=\"2088\"&success=\"true\"", paid.getResultInfo());

        // The memo itself holds result={x}, yet the result is still read from the top-level result
        // key, which gives an empty string.
        AlipayResult cancelled = new AlipayResult("resultStatus={6001};memo={result={x}};result={}");
        assertEquals("6001", cancelled.getResultStatus());
        assertEquals("", cancelled.getResultInfo());
        // With no resultStatus key the status is null, not an empty string.
        assertNull(new AlipayResult("memo={}").getResultStatus());
    }

    @Test
    public void jdCallbackMessageIsDecodedOrDefaults() {
        // The message parameter is URL-decoded as UTF-8, with %20 becoming a space; when there is
        // no message parameter, the success text is used instead.
        assertEquals("\u5df2\u652f\u4ed8 ok", JdResultParser.parseMessage(
                "http://127.0.0.1/jd/successCallbackUrl?tradeNum=1&message=%E5%B7%B2%E6%94%AF%E4%BB%98%20ok"));
        assertEquals(PayMessages.RESULT_SUCCESS_MSG,
                JdResultParser.parseMessage("http://127.0.0.1/jd/successCallbackUrl?tradeNum=1"));
    }

    @Test
    public void merchantSignatureVerifiesOnlyForItsContentAndKey() throws Exception {
        // getEncoded on an RSA public key gives its X.509 form, which RsaSignature.verify receives
        // as Base64.
        String publicKey = Base64.getEncoder().encodeToString(PayFlow.MERCHANT.getPublic().getEncoded());
        String sign = RsaSigner.signWithPrivateKey("amount=0.01&subject=\u6708\u5361", PayFlow.merchantPrivateKey());
        assertTrue(RsaSignature.verify("amount=0.01&subject=\u6708\u5361", sign, publicKey));
        assertFalse(RsaSignature.verify("amount=0.02&subject=\u6708\u5361", sign, publicKey));
        // A malformed signature or key text must give false rather than an exception.
        assertFalse(RsaSignature.verify("amount=0.01&subject=\u6708\u5361", "not base64!", publicKey));
        assertFalse(RsaSignature.verify("amount=0.01&subject=\u6708\u5361", sign, "bad key"));
    }

    @Test
    public void sha1DigestsStayRightWhenSignedInParallel() throws Exception {
        ExecutorService pool = Executors.newFixedThreadPool(4);
        try {
            List<Future<Boolean>> runs = new ArrayList<>();
            // Four threads each hash a different string 2000 times, so any state that Sha1Digest
            // shared between calls would show up as a mismatch against a fresh MessageDigest.
            for (int t = 0; t < 4; t++) {
                byte[] content = ("amount=0.0" + t + "&subject=card").getBytes(StandardCharsets.UTF_8);
                runs.add(pool.submit(() -> {
                    byte[] expected = MessageDigest.getInstance("SHA-1").digest(content);
                    for (int i = 0; i < 2000; i++) {
                        if (!Arrays.equals(expected, Sha1Digest.digest(content))) {
                            return false;
                        }
                    }
                    return true;
                }));
            }
            for (Future<Boolean> run : runs) {
                // get rethrows anything a task threw, wrapped in ExecutionException, so errors
                // fail the test as well as mismatches do.
                assertTrue(run.get());
            }
        } finally {
            // Shutting down in finally lets the pool threads end even when an assertion fails.
            pool.shutdown();
        }
    }

    @Test
    public void jdChannelRefusesIncompleteParameters() {
        assertFalse(new JdChannel().pay(null));
        ChargeExtraBean extra = new ChargeExtraBean();
        extra.version = "V2.0";
        extra.merchantNum = "2088";
        extra.tradeNum = "ORDER20261212";
        extra.tradeName = "card";
        extra.tradeTime = "2026-12-12 08:00:00";
        extra.tradeAmount = "1";
        extra.currency = "CNY";
        extra.notifyUrl = "https://shop.example/notify";
        extra.successCallbackUrl = "http://127.0.0.1/jd/successCallbackUrl";
        extra.failCallbackUrl = "http://127.0.0.1/jd/failCallbackUrl";
        // Every trade field is set but no signature is, and pay is still expected to return false,
        // as it does for null.
        assertFalse(new JdChannel().pay(extra));
    }

    @Test
    public void baiduProcessingAndOtherStatusesMapToResultCodes() {
        BaiduChannel channel = new BaiduChannel();
        // Status 1 maps to 8000 and status 2 maps to 6001, the code that the Alipay test above
        // shows for a cancelled payment.
        assertEquals("8000", channel.parseResult("1", "").payCode);
        assertEquals("6001", channel.parseResult("2", "").payCode);
    }
}
