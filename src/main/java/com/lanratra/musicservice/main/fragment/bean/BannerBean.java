package com.lanratra.musicservice.main.fragment.bean;

import java.util.List;

/**
 * Server response envelope for the home banner: a code and a message alongside the banner list.
 */
public class BannerBean {

    private String code;

    private String message;

    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One banner; urlPic is the address of its image.
     */
    public static class DataBean {

        private String urlPic;

        public String getUrlPic() {
            return urlPic;
        }

        public void setUrlPic(String urlPic) {
            this.urlPic = urlPic;
        }
    }
}
