/*
 * Saves and reads an override upload URL through SPUtils under upload_file_key; an unset key reads
 * back as the empty default, which ConfigFactory treats as having no override.
 */
package com.bratelio.leyaoxiu2.config;

import com.bratelio.leyaoxiu2.application.LiveApplication;
import com.bratelio.leyaoxiu2.live.common.utils.SPUtils;

public class UploadFileUrlConfig {

    public static final String FILE_KEY="upload_file_key";
    public static void updateUploadUrl(String url){

        SPUtils.put(LiveApplication.getContext(),FILE_KEY,url);
    }

    public static String getUploadUrl(){

        return (String)SPUtils.get(LiveApplication.getContext(),FILE_KEY,"");

    }
}
