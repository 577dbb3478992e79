/*
 * Response wrapper with a status code, a message and a list of DataBean entries, each holding img,
 * name, script and url strings.
 */
package com.cynolio.zsxiaogan.module.shouye.bean;

import java.util.List;

public class BianminBean {

    public List<DataBean> data;
    public String msg;
    public int status;

    public static class DataBean {
        /**
         * img : results_icon_2
         * name : 便民
         * script : 便民号码
         */

        public String img;
        public String name;
        public String script;
        public String url;
    }
}
