/*
 * Holds a response whose data is directly a list of DataBean entries, each with username, amount
 * and img Strings.
 */
package com.cynolio.zsxiaogan.module.wode.jifen.bean;

import java.util.List;

public class JifenRenwuTixianUserbean {

    public String msg;
    public int status;
    public List<DataBean> data;

    public static class DataBean {

        public String username;
        public String amount;
        public String img;
    }

}
