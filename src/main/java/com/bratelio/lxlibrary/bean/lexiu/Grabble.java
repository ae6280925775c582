/*
 * Wraps a single key name string, read through getKeyName and never set in this class.
 */
package com.bratelio.lxlibrary.bean.lexiu;

public class Grabble {

    private String keyName;

    public String getKeyName() {
        return keyName;
    }
}
