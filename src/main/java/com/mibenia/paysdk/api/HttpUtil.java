/*
 * Sends a string as a JSON HTTP POST and returns the response text, never throwing for the
 * failures it catches. It installs a TLS socket factory, opens the connection with 8-second
 * connect and read timeouts, and writes the body. It then picks the input or error stream by
 * status code and joins that stream's lines. A caught failure prints its stack trace and returns
 * the text collected so far, usually the empty string.
 */
package com.mibenia.paysdk.api;

import com.mibenia.paysdk.util2.LogUtil;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class HttpUtil {

    /**
     * A 2xx or 3xx status other than 200, e.g. 204, reaches the unexpected-code exception and
     * returns ""; a null data throws a NullPointerException at getBytes that propagates to the
     * caller, with the finally block still disconnecting.
     */
    public static String post(String url, String data) {
        LogUtil.logError("HurlStack post = " + data);
        HttpURLConnection conn = null;
        DataOutputStream out = null;
        BufferedReader reader = null;
        String resultData = "";
        try {
            // for ssl https
            SSLContext sc = SSLContext.getInstance("TLS");
            // Null arguments make the context use the default key managers, trust managers and
            // random source; installing it as the default factory affects every HttpsURLConnection
            // opened afterwards in the process, not only this one.
            sc.init(null, null, null);
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
            URL url_obj = new URL(url);
            conn = (HttpURLConnection) url_obj.openConnection();
            conn.setConnectTimeout(8000);
            conn.setReadTimeout(8000);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Content-Type", "application/json");

            out = new DataOutputStream(conn.getOutputStream());
            byte[] body = data.getBytes("UTF-8");
            out.write(body, 0, body.length);
            // The body must be fully written and closed before getResponseCode, which sends the
            // request and waits for the reply.
            out.close();
            int responseCode = conn.getResponseCode();
            LogUtil.logError("responseCode = " + responseCode);
            // For any status of 400 or more this guarantees a non-null error stream, so the 400,
            // 401, 402 and 502 branches below can read it.
            if (responseCode >= 400 && conn.getErrorStream() == null) {
                throw new IOException("No error body with response code " + responseCode);
            }
            if (responseCode == HttpURLConnection.HTTP_OK) {
                reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String inputLine;
                while ((inputLine = reader.readLine()) != null) {
                    // Every line gets a trailing newline, so a non-empty body always ends in one;
                    // bytes are decoded with the platform default charset.
                    resultData += inputLine + "\n";
                }
                reader.close();
            } else if (responseCode == HttpURLConnection.HTTP_BAD_REQUEST || responseCode == HttpURLConnection.HTTP_UNAUTHORIZED
                    || responseCode == HttpURLConnection.HTTP_PAYMENT_REQUIRED) {
                reader = new BufferedReader(new InputStreamReader(conn.getErrorStream()));
                String inputLine;
                while ((inputLine = reader.readLine()) != null) {
                    resultData += inputLine + "\n";
                }
                reader.close();
            } else if (responseCode == -1) {
                throw new IOException("Could not retrieve response code from HttpUrlConnection.");
            } else {
                if (responseCode == HttpURLConnection.HTTP_BAD_GATEWAY) {
                    reader = new BufferedReader(new InputStreamReader(conn.getErrorStream()));
                    String inputLine;
                    while ((inputLine = reader.readLine()) != null) {
                        resultData += inputLine + "\n";
                    }
                    LogUtil.logError("resultData = " + resultData);
                    reader.close();
                } else {
                    throw new IOException("Unexpected response code " + responseCode);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return resultData;
    }
}
