/*
 * Holds the parsed chat history response; the activity only reads data.list from it.
 */
package com.cynolio.zsxiaogan.module.xiaoxi.xiaoxi_2_4;

import java.util.List;

public class SiliaoDetailBean {

    public int status;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public int pagecount;
        public List<SiliaoDetailIteamBean> list;


    }
}
