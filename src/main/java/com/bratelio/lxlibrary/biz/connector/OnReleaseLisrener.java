/*
 * Outcome of releaseVideo or saveToDragft; neither callback carries data.
 */
package com.bratelio.lxlibrary.biz.connector;

public interface OnReleaseLisrener {
    void releaseFaile();

    void releaseSuccess();
}
