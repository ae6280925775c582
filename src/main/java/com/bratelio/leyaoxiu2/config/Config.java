/*
 * Lists what each environment configuration must supply: storage paths, server addresses, a socket
 * port and the image upload endpoint.
 */
package com.bratelio.leyaoxiu2.config;

/**
 *系统配置抽象类
 */
abstract class Config {

    public abstract String getPath();

    public abstract String getPathName();

    public abstract String getHttpAddress();

    public abstract String getSocketAddress();

    public abstract int getSocketProt();

    public abstract String getUploadImageAddress();

}
