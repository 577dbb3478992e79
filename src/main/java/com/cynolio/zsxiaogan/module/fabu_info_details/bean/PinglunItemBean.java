/*
 * Describes one item in the comments lists of FabuInfoDetailBean and ToutiaoDetailBean and in
 * PinglunListBean, with a nested reply_list of ReplyListBean values.
 */
package com.cynolio.zsxiaogan.module.fabu_info_details.bean;

import java.util.List;

public class PinglunItemBean {


    public String id;
    public String pid;
    public String user_id;
    public String details;
    public String time;
    public String imgs;
    /**
     * score and source are private with no getter here, so other classes cannot read them.
     */
    private String score;
    public String RownerName;
    public String RownerName_grade;
    public String RownerName_beizhu;
    public String RownerName_img;
    private String source;
    public int count;
    public List<ReplyListBean> reply_list;

    public static class ReplyListBean {


        public String content;
        public String user_id;
        public String time;
        public String RownerName;
        public String RownerName_grade;
        public String RownerName_beizhu;
    }
}
