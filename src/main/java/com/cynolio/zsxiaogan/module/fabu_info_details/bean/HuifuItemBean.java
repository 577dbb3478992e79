/*
 * Plain data holder for one entry in the hflist of PinglunDetailHuifuListBean, with every field
 * public and no logic.
 */
package com.cynolio.zsxiaogan.module.fabu_info_details.bean;

public class HuifuItemBean {

    public String pid;
    public String huifu_uid;
    public String huifu_nickname;
    public String huifu_beizhu;
    public String bhuifu_uid;
    public String bhuifu_nickname;
    public String bhuifu_beizhu;
    public String huifu_vip;
    public String huifu_img;
    public String time;
    /**
     * grade is an int while all other fields are strings, so it reads 0 when unset.
     */
    public int grade;
    public String bhuifu_img;
    public String vtype;
    public String vnickname;
    public String infomsg;
    public String id;
    public String huifu_type;
    public String content;
    public String bhuifu_content;
}
