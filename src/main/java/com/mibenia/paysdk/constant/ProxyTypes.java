/*
 * Holds three string tags naming proxy kinds, compared as plain strings.
 */
package com.mibenia.paysdk.constant;

public class ProxyTypes {

    public static final String PROXY_BDWAP = "bdwap_proxy";
    public static final String PROXY_TRANSPARENT = "transparent";
    public static final String PROXY_JD = "jd_proxy";
}
