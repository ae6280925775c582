/*
 * A plain Serializable holder for two strings, pic and picMD5, each with a getter and setter and
 * no checks.
 */
package com.melnoro.leyaogo.model.response;

import java.io.Serializable;

public class UploadFileResponse implements Serializable {

    private String pic;
    private String picMD5;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPicMD5() {
        return picMD5;
    }

    public void setPicMD5(String picMD5) {
        this.picMD5 = picMD5;
    }
}
