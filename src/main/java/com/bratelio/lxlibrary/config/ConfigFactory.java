/*
 * Singleton that holds the active Config and forwards getPath, getHttpAddress and getShareUrl to
 * it. One of the buildConfig methods must run before any getter, or systemConfig is null and the
 * getter throws NullPointerException.
 */
package com.bratelio.lxlibrary.config;

public class ConfigFactory {

    private static ConfigFactory systemConfigFactory;
    private Config systemConfig;

    private ConfigFactory() {
    }

    /**
     * Lazily creates the single instance on the first call and returns that same instance
     * afterwards.
     */
    public static synchronized ConfigFactory getInstance() {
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
     * Builds the config by reflection. If instantiation fails, the stack trace is printed and the
     * previous config, or null, is kept and returned.
     */
    public <T extends Config> T buildConfig(Class<T> systemConfig) {

        try {
            this.systemConfig = (Config) Class
                    .forName(systemConfig.getName()).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return (T) this.systemConfig;
    }

    public void buildConfig(String build) {
        // Matching is case-insensitive, so "TEST" selects TestConfig. A null or unknown string
        // falls back to ProductConfig.
        if(build == null){
            getInstance().systemConfig = new ProductConfig();
        }else if("test".equalsIgnoreCase(build)){
            getInstance().systemConfig = new TestConfig();
        }else if("product".equalsIgnoreCase(build)){
            getInstance().systemConfig = new ProductConfig();
        }else{
            getInstance().systemConfig = new ProductConfig();
        }
    }

    public String getPath() {
        return systemConfig.getPath();
    }

    public String getHttpAddress() {
        return systemConfig.getHttpAddress();
    }
    public String getShareUrl(){
        return systemConfig.getShareUrl();
    }

}
