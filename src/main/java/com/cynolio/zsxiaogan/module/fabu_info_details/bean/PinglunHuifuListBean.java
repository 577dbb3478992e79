/*
 * Groups a status, paging values, one ModelBean and a repleylist of PinglunHuifuItemBean entries,
 * with no logic of its own.
 */
package com.cynolio.zsxiaogan.module.fabu_info_details.bean;

import java.util.List;

public class PinglunHuifuListBean {

    public int status;
    public int pagecount;
    public ModelBean model;
    /**
     * count is a String while pagecount is an int, so the two need different handling when
     * compared or shown.
     */
    public String count;
    public List<PinglunHuifuItemBean> repleylist;

    public static class ModelBean {

        public String id;
        public String title;
        public String details;
        public String img_thum;
        public String source;
        public String user_id;
        public String time;
        public String imgs;
        public String sid;
        public String RownerName;
        public String RownerName_grade;
        public String RownerName_beizhu;
        public String RownerName_img;
        public String img;
    }
}
