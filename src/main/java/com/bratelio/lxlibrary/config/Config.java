/*
 * Abstract per-build settings: storage path, folder name, server address and share URL prefix.
 */
package com.bratelio.lxlibrary.config;

abstract class Config {

    public abstract String getPath();
    public abstract String getPathName();

    public abstract String getHttpAddress();

    public abstract String getShareUrl();
}
