package com.cynolio.zsxiaogan.module.shouye.bean;

/**
 * Headline or news item; hdstate is an int while the other fields are strings.
 */
public class ToutiaoItemBean {

	/**
	 * end_time : 1970.01.01
	 * type_name : sb
	 * imgs : admin/information/20160921084331695ytn.jpg
	 * id : 624
	 * start_time : 1970.01.01
	 * title : 撒旦
	 * type_id : 2
	 * time : 2016.12.19
     */

	public String end_time;
	public String type_name;
	public String imgs;
	public String id;
	public String start_time;
	public String title;
	public String type_id;
	public String time;
	/**
	 * Picks which kind of entry this is, following the code table in the comment.
	 */
	public int hdstate;//活动状态（0是走马灯，1是快讯，2是报料，3是大调查，4是活动）


}
