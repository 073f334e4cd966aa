/*
 * Holds SDK-wide settings: a version string, mutable static values set at run time, the bundled
 * gateway public key with its system-property override, and two pay-type ints.
 */
package com.mibenia.paysdk.constant;

public class SdkConfig {

    public static final String SDK_VERSION = "2.1.1";

    /**
     * These are static and unsynchronized, so they stay null until set and are shared by every
     * caller in the process.
     */
    public static String appKey;
    public static String packageName;
    public static String payPartner;
    public static final String RSA_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC8YcqjoN" +
            "9TQ75LwxC0cO1ywbnqRXfvtGTsC9EFh0jtBDNp/jsOvWG0nNB9z3fY9ilRU7rs/AyQt+PTuDB+Z" +
            "iF+Emq+UteNw5C1RPJpj20Cpkvyf/80C6NSZrWMZjvdo1zPKo0KRz0RvCnfBry6LZZ2hEgXr2n" +
            "3nDld3liMoZIDhQIDAQAB";

    /**
     * The gateway's public key: the setting mibenia.gateway.key, else RSA_PUBLIC_KEY.
     */
    public static String gatewayKey() {
        return System.getProperty("mibenia.gateway.key", RSA_PUBLIC_KEY);
    }

    public static final int PAY_TYPE_APP = 1;
    public static final int PAY_TYPE_WEB = 2;
}
