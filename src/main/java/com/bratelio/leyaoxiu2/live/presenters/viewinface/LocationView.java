/*
 * Declares one callback that receives an integer result and a message string.
 */
package com.bratelio.leyaoxiu2.live.presenters.viewinface;

public interface LocationView {
    void onLocationResult(int result, String message);
}
