/*
 * Outcome of postCheck: a rejection with a message, success, or connectFaile, which has no
 * message.
 */
package com.bratelio.lxlibrary.biz.connector;

public interface OnPostCheckListener {
    void checkFaile(String faileMsg);

    void checkSuccess();

    void connectFaile();
}
