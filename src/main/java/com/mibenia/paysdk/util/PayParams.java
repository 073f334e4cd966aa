/*
 * Turns a JSONObject into a nested Map, and renders such a map as a key-sorted key=value string
 * joined by &, with nested maps in braces. toMap drops empty entries and the sign_type and
 * sign_info keys, so a string built from its map leaves them out.
 */
package com.mibenia.paysdk.util;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class PayParams {

    public static Map toMap(JSONObject json) {
        Map params = new HashMap();
        Iterator keyIterator = json.keys();
        while (keyIterator.hasNext()) {
            String key = keyIterator.next().toString();
            Object val = json.opt(key);
            // val.equals(null) catches org.json's JSONObject.NULL, whose equals reports true for
            // null.
            if (val == null || val.equals("") || val.equals(null) ||
                    key.equalsIgnoreCase("sign_type") || key.equalsIgnoreCase("sign_info")) {
                continue;
            } else if (val instanceof JSONObject) {
                params.put(key, toMap((JSONObject) val));
            } else if (val instanceof Double || "amount".equalsIgnoreCase(key)) {
                String vStr = String.valueOf(val);
                String decimal = new BigDecimal("0.00").add(new BigDecimal(vStr)).toPlainString();
                params.put(key, decimal);
            } else {
                params.put(key, val);
            }
        }
        return params;
    }

    public static String toQueryString(Map data) {
        ArrayList<String> keys = new ArrayList<>(data.keySet());
        // Case-sensitive natural order makes the output independent of map order: {b=2, a={y=1,
        // x=3}} gives "a={x=3&y=1}&b=2". Values are not URL-encoded, and an empty map gives an
        // empty string.
        Collections.sort(keys);
        int len = keys.size();
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < len ; i++) {
            String key = keys.get(i);
            String value = String.valueOf(data.get(key));
            if (data.get(key) instanceof Map) {
                value = "{" + toQueryString((Map)data.get(key)) + "}";
            }
            if (i == len - 1) {
                sb.append(key).append("=").append(value);
            } else {
                sb.append(key).append("=").append(value).append("&");
            }
        }
        return sb.toString();
    }

}
