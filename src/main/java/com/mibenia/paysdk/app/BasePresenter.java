/*
 * Declares the two lifecycle calls a presenter must provide.
 */
package com.mibenia.paysdk.app;

public interface BasePresenter {

    void init();

    void detach();
}
