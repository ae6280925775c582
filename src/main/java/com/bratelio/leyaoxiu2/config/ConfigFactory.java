/*
 * Holds the single active Config, chosen from an environment string, and forwards path and address
 * lookups to it. buildConfig must run before any getter, because every getter reads systemConfig,
 * which stays null until then. The upload address prefers a URL saved through UploadFileUrlConfig
 * and falls back to the active configuration's default.
 */
package com.bratelio.leyaoxiu2.config;

import android.util.Log;

import com.bratelio.leyaoxiu2.live.common.utils.StringUtils;

/**
 *系统配置文件
 */
public class ConfigFactory {

    private static ConfigFactory systemConfigFactory;

    private Config systemConfig;

    private ConfigFactory() {
    }

    public synchronized static ConfigFactory getInstance() {
        if (systemConfigFactory == null) {
            synchronized (ConfigFactory.class) {
                if (systemConfigFactory == null) {
                    systemConfigFactory = new ConfigFactory();
                }
            }
        }

        return systemConfigFactory;
    }

    /**
     * 根据反射生成不同的配置
     */
    public <T extends Config> T buildConfig(Class<T> targetClass) {
        try {
            // Instantiates the class by name through its no-argument constructor; if that fails,
            // the error is printed and the previous configuration is returned unchanged.
            systemConfig = (Config) Class.forName(targetClass.getName()).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return (T) systemConfig;
    }


    public void buildConfig(String env) {
        Log.d("TEST","ENVIRONMENT:"+env);
        // "test" and "product" are matched case-insensitively, and anything that is not "test",
        // null included, gets ProductConfig; e.g. "Test" selects TestConfig and "staging" selects
        // ProductConfig.
        if(env==null){
            getInstance().systemConfig = new ProductConfig();
        } else if("test".equalsIgnoreCase(env)){
            getInstance().systemConfig = new TestConfig();
        }else if("product".equalsIgnoreCase(env)){
            getInstance().systemConfig = new ProductConfig();
        }else {
            getInstance().systemConfig = new ProductConfig();
        }
    }

    public String getPath() {
        return systemConfig.getPath();
    }

    public String getHttpAddress() {
        return systemConfig.getHttpAddress();
    }

    public String getSocketAddress() {
        return systemConfig.getSocketAddress();
    }

    public int getSocketProt() {
        return systemConfig.getSocketProt();
    }

    public String getUploadImageAddress() {

        String uploadImageAddress = UploadFileUrlConfig.getUploadUrl();
        if (!StringUtils.isNotEmpty(uploadImageAddress)) {
            uploadImageAddress = systemConfig.getUploadImageAddress();
        }

        return uploadImageAddress;
    }
}
