package com.mibenia.paysdk.app;

/**
 * What a presenter may ask of the screen it drives.
 */
public interface ActivityCallback {

    boolean isActivityFinished();

    void showMessage(String message);

    void finishActivity();

    /**
     * Both defaults do nothing, so a screen must implement only the first three methods.
     */
    default void attachPresenter(Object presenter) {
    }

    default void onEvent(Object obj) {
    }
}
