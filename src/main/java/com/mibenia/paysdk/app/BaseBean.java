package com.mibenia.paysdk.app;

/**
 * Holds a return code, message and payload, and toString lists all three.
 */
public class BaseBean {
    public String retCode;
    public String retInfo;
    public Object data;

    @Override
    public String toString() {
        return "BaseBean{" +
                "retCode='" + retCode + '\'' +
                ", retInfo='" + retInfo + '\'' +
                ", data=" + data +
                '}';
    }
}
