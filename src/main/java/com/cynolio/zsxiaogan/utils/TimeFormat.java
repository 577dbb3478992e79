/*
 * Turns a stored millisecond timestamp into a short chat-style label by comparing it with the
 * current time from JCoreInterface.getReportTime. Both instants are formatted with the same
 * resource pattern and then sliced at fixed character offsets into year, month, day, hour and
 * minute. The label is chosen from calendar fields, not elapsed time. getTime gives only the
 * label. getDetailTime appends the hour and minute to every label except the same-day one, which
 * is already a time.
 */
package com.cynolio.zsxiaogan.utils;

import android.content.Context;

import cn.jiguang.api.JCoreInterface;

import com.cynolio.zsxiaogan.R;

import java.sql.Date;
import java.text.SimpleDateFormat;

public class TimeFormat {

    private Context mContext;
    private long mTimeStamp;

    /**
     * Nothing is computed here; each getTime or getDetailTime call reads the current time afresh,
     * so the same instance can yield different labels later.
     */
    public TimeFormat(Context context, long timeStamp) {
        this.mContext = context;
        this.mTimeStamp = timeStamp;
    }

    /**
     * Returns "HH:mm" for today, 昨天 or 前天 for one or two calendar days back, a weekday for three
     * to seven days back in the same month, "M-d" otherwise in the same year, and "yyyy-M-d" for
     * another year.
     */
    public String getTime() {

        Date oldDate;
        Date newDate;
        String oldTime;
        String newTime;
        String date = "";
        String oldYear;
        int oldMonth;
        int oldDay;
        String newYear;
        int newMonth;
        int newDay;
        String oldHour;
        String oldMinute;
        String newHour;
        String newMinute;
        long oldTimeStamp;
        long newTimeStamp;
        long referTimeStamp;

        oldDate = new Date(mTimeStamp);
        // The substring offsets below require the pattern to put a four-digit year at 0-4, month
        // at 5-7, day at 8-10, hour at 11-13 and minute at 14-16, as in yyyy-MM-dd HH:mm; another
        // layout breaks parsing.
        oldTime = format(oldDate, mContext.getString(R.string.jmui_time_format_accuracy));

        oldYear = oldTime.substring(0, 4);
        String tmpStr = oldTime.substring(5, 7);
        // Parsing to int drops leading zeros, so month "03" and day "05" later print as "3-5",
        // while hour and minute stay strings and keep theirs, such as "09".
        oldMonth = Integer.parseInt(tmpStr);
        tmpStr = oldTime.substring(8, 10);
        oldDay = Integer.parseInt(tmpStr);
        oldHour = oldTime.substring(11, 13);
        oldMinute = oldTime.substring(14, 16);

        // The reference "now" comes from JCore as seconds, not from System.currentTimeMillis, so
        // labels follow that clock.
        newTimeStamp = JCoreInterface.getReportTime();  //time stamp second
        // Scaled to milliseconds so it can be formatted the same way as the stored timestamp.
        newDate = new Date(newTimeStamp * 1000);
        newTime = format(newDate, mContext.getString(R.string.jmui_time_format_accuracy));

        newYear = newTime.substring(0, 4);
        tmpStr = newTime.substring(5, 7);
        newMonth = Integer.parseInt(tmpStr);
        tmpStr = newTime.substring(8, 10);
        newDay = Integer.parseInt(tmpStr);
        newHour = newTime.substring(11, 13);
        newMinute = newTime.substring(14, 16);

        oldTimeStamp = mTimeStamp;
        newTimeStamp = newTimeStamp * 1000;
        referTimeStamp = newTimeStamp - oldTimeStamp;

//      days
        long day = referTimeStamp / (1000 * 60 * 60 * 24);

//      hours
        long hour = referTimeStamp / (60 * 60 * 1000) - day * 24;

//      minutes
        long min = ((referTimeStamp / (60 * 1000)) - day * 24 * 60) - hour * 60;

//      s=(ms - day * 24 * 60 * 60 * 1000 - hour * 60 * 60 * 1000 - min * 60 * 1000)/1000 ->s=referTimeStamp/1000-day*24*60*60-hour*60*60-min*60
        long sec = referTimeStamp / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;

        // 两天之内（昨天和前天）按是否月末月初区分
        // 分析: 3月、1月、5月、7月、8月、10月、12月月末都是31号, 2月月末是28号, 4月、6月、9月、11月月末都是30号
        //        3月、1月、5月、7月、8月、10月、12自然日是31天, 2月自然日是28天, 4月、6月、9月、11月自然日都是30天
        if (!oldYear.equals(newYear)) {    //年份不同。以xxxx-x-x格式显示
            // Year is compared as text; any year change takes this branch, so a message just
            // before midnight on the last day of the year shows a full date the next morning
            // rather than 昨天.
            date = oldYear + "-" + oldMonth + "-" + oldDay;
        } else {    //年份相同
            if (oldMonth == newMonth) {  //月份相同
                // Calendar days decide the label: 23:50 on day 4 versus 00:10 on day 5 is only
                // twenty minutes apart but yields 昨天.
                if (oldDay == newDay) {  //日期相同
                    date = oldHour + ":" + oldMinute;
                } else if ((newDay - oldDay) == 1) {    //查看时间和当前时间相隔一天，返回昨天
                    date = "昨天";
                } else if ((newDay - oldDay) == 2) {    //查看时间和当前时间相隔两天，返回前天
                    date = "前天";
                } else if ((newDay - oldDay) > 2 && (newDay - oldDay) < 8) {    //查看时间和当前时间隔三到七天，返回周几
                    // getDay returns 0 for Sunday through 6 for Saturday; for example, a timestamp
                    // four days back that fell on a Wednesday gives 3 and the Wednesday string.
                    int day1 = oldDate.getDay();

                    if (day1 == 1) {
                        date = mContext.getString(R.string.jmui_monday);
                    } else if (day1 == 2) {
                        date = mContext.getString(R.string.jmui_tuesday);
                    } else if (day1 == 3) {
                        date = mContext.getString(R.string.jmui_wednesday);
                    } else if (day1 == 4) {
                        date = mContext.getString(R.string.jmui_thursday);
                    } else if (day1 == 5) {
                        date = mContext.getString(R.string.jmui_friday);
                    } else if (day1 == 6) {
                        date = mContext.getString(R.string.jmui_saturday);
                    } else {
                        // Reached for value 0, Sunday, since 1 to 6 are handled above.
                        date = mContext.getString(R.string.jmui_sunday);
                    }
                } else {    //查看时间超过七天。以x-x的格式显示
                    // Also taken when the stored day is later in the month than today (a negative
                    // difference), which then prints as "M-d".
                    date = oldMonth + "-" + oldDay;
                }
            } else if (oldMonth == 1 || oldMonth == 3 || oldMonth == 5 || oldMonth == 7 || oldMonth == 8 || oldMonth == 10 || oldMonth == 12) {  //31天的月份
                // Here the month changed, and only the last days of the old month and the first
                // days of the new one are checked: 31 then 1 is 昨天, while 30 then 1 or 31 then 2
                // is 前天; anything else prints "M-d".
                if ((newDay == 1 && oldDay == 30) || (newDay == 2 && oldDay == 31)) {    //前天
                    date = "前天";
                } else if ((newDay == 1 && oldDay == 31)) {    //昨天
                    date = "昨天";
                } else {
                    date = oldMonth + "-" + oldDay;
                }
            } else if (oldMonth == 2) { //28天的月份
                // February is treated as having 28 days, so a stored day of 29 matches neither
                // rule and prints as "2-29".
                if ((newDay == 1 && oldDay == 27) || (newDay == 2 && oldDay == 28)) {
                    date = "前天";
                } else if ((newDay == 1 && oldDay == 28)) {
                    date = "昨天";
                } else {
                    date = oldMonth + "-" + oldDay;
                }
            } else if (oldMonth == 4 || oldMonth == 6 || oldMonth == 9 || oldMonth == 11) {   //30天的月份
                // Same rollover rule for the 30-day months: 30 then 1 is 昨天, and 29 then 1 or 30
                // then 2 is 前天.
                if ((newDay == 1 && oldDay == 29) || (newDay == 2 && oldDay == 30)) {
                    date = "前天";
                } else if ((newDay == 1 && oldDay == 30)) {
                    date = "昨天";
                } else {
                    date = oldMonth + "-" + oldDay;
                }
            }
        }

        return date;
    }


    /**
     * Follows exactly the same branches as getTime, but adds " HH:mm" of the stored time to each
     * label, for example "昨天 09:05" or "3-5 14:30".
     */
    public String getDetailTime() {

        Date oldDate;
        Date newDate;
        String oldTime;
        String newTime;
        String date = "";
        String oldYear;
        int oldMonth;
        int oldDay;
        String newYear;
        int newMonth;
        int newDay;
        String oldHour;
        String oldMinute;
        String newHour;
        String newMinute;
        long oldTimeStamp;
        long newTimeStamp;
        long referTimeStamp;

        oldDate = new Date(mTimeStamp);
        oldTime = format(oldDate, mContext.getString(R.string.jmui_time_format_accuracy));

        oldYear = oldTime.substring(0, 4);
        String tmpStr = oldTime.substring(5, 7);
        oldMonth = Integer.parseInt(tmpStr);
        tmpStr = oldTime.substring(8, 10);
        oldDay = Integer.parseInt(tmpStr);
        oldHour = oldTime.substring(11, 13);
        oldMinute = oldTime.substring(14, 16);

        newTimeStamp = JCoreInterface.getReportTime();  //time stamp second
        newDate = new Date(newTimeStamp * 1000);
        newTime = format(newDate, mContext.getString(R.string.jmui_time_format_accuracy));

        newYear = newTime.substring(0, 4);
        tmpStr = newTime.substring(5, 7);
        newMonth = Integer.parseInt(tmpStr);
        tmpStr = newTime.substring(8, 10);
        newDay = Integer.parseInt(tmpStr);
        newHour = newTime.substring(11, 13);
        newMinute = newTime.substring(14, 16);

        oldTimeStamp = mTimeStamp;
        newTimeStamp = newTimeStamp * 1000;
        referTimeStamp = newTimeStamp - oldTimeStamp;

//      days
        long day = referTimeStamp / (1000 * 60 * 60 * 24);

//      hours
        long hour = referTimeStamp / (60 * 60 * 1000) - day * 24;

//      minutes
        long min = ((referTimeStamp / (60 * 1000)) - day * 24 * 60) - hour * 60;

//      s=(ms - day * 24 * 60 * 60 * 1000 - hour * 60 * 60 * 1000 - min * 60 * 1000)/1000 ->s=referTimeStamp/1000-day*24*60*60-hour*60*60-min*60
        long sec = referTimeStamp / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;

        // 两天之内（昨天和前天）按是否月末月初区分
        // 分析: 3月、1月、5月、7月、8月、10月、12月月末都是31号, 2月月末是28号, 4月、6月、9月、11月月末都是30号
        //        3月、1月、5月、7月、8月、10月、12自然日是31天, 2月自然日是28天, 4月、6月、9月、11月自然日都是30天
        if (!oldYear.equals(newYear)) {    //年份不同。以xxxx-x-x xx:xx格式显示
            // The other-year case keeps the full date plus time, such as "yyyy-3-5 14:30" with an
            // unpadded month and day.
            date = oldYear + "-" + oldMonth + "-" + oldDay + " " + oldHour + ":" + oldMinute;
        } else {    //年份相同
            if (oldMonth == newMonth) {  //月份相同
                if (oldDay == newDay) {  //日期相同
                    // The same-day case is just the time, identical to getTime, since appending it
                    // again would repeat it.
                    date = oldHour + ":" + oldMinute;
                } else if ((newDay - oldDay) == 1) {    //查看时间和当前时间相隔一天，返回昨天
                    date = "昨天" + " " + oldHour + ":" + oldMinute;
                } else if ((newDay - oldDay) == 2) {    //查看时间和当前时间相隔两天，返回前天
                    date = "前天" + " " + oldHour + ":" + oldMinute;
                } else if ((newDay - oldDay) > 2 && (newDay - oldDay) < 8) {    //查看时间和当前时间隔三到七天，返回周几
                    // The weekday comes from the stored instant, with the same 0 for Sunday
                    // mapping as in getTime.
                    int day1 = oldDate.getDay();

                    if (day1 == 1) {
                        date = mContext.getString(R.string.jmui_monday) + " " + oldHour + ":" + oldMinute;
                    } else if (day1 == 2) {
                        date = mContext.getString(R.string.jmui_tuesday) + " " + oldHour + ":" + oldMinute;
                    } else if (day1 == 3) {
                        date = mContext.getString(R.string.jmui_wednesday) + " " + oldHour + ":" + oldMinute;
                    } else if (day1 == 4) {
                        date = mContext.getString(R.string.jmui_thursday) + " " + oldHour + ":" + oldMinute;
                    } else if (day1 == 5) {
                        date = mContext.getString(R.string.jmui_friday) + " " + oldHour + ":" + oldMinute;
                    } else if (day1 == 6) {
                        date = mContext.getString(R.string.jmui_saturday) + " " + oldHour + ":" + oldMinute;
                    } else {
                        date = mContext.getString(R.string.jmui_sunday) + " " + oldHour + ":" + oldMinute;
                    }
                } else {    //查看时间超过七天。以x-x xx:xx的格式显示
                    // Covers gaps of eight or more days and stored days later in the month than
                    // today.
                    date = oldMonth + "-" + oldDay + " " + oldHour + ":" + oldMinute;
                }
            } else if (oldMonth == 1 || oldMonth == 3 || oldMonth == 5 || oldMonth == 7 || oldMonth == 8 || oldMonth == 10 || oldMonth == 12) {  //31天的月份
                if ((newDay == 1 && oldDay == 30) || (newDay == 2 && oldDay == 31)) {    //前天
                    // Month rollover uses the same last-day and first-day pairs as getTime, with
                    // the time appended.
                    date = "前天" + " " + oldHour + ":" + oldMinute;
                } else if ((newDay == 1 && oldDay == 31)) {    //昨天
                    date = "昨天" + " " + oldHour + ":" + oldMinute;
                } else {
                    date = oldMonth + "-" + oldDay + " " + oldHour + ":" + oldMinute;
                }
            } else if (oldMonth == 2) { //28天的月份
                if ((newDay == 1 && oldDay == 27) || (newDay == 2 && oldDay == 28)) {
                    date = "前天" + " " + oldHour + ":" + oldMinute;
                } else if ((newDay == 1 && oldDay == 28)) {
                    date = "昨天" + " " + oldHour + ":" + oldMinute;
                } else {
                    date = oldMonth + "-" + oldDay + " " + oldHour + ":" + oldMinute;
                }
            } else if (oldMonth == 4 || oldMonth == 6 || oldMonth == 9 || oldMonth == 11) {   //30天的月份
                if ((newDay == 1 && oldDay == 29) || (newDay == 2 && oldDay == 30)) {
                    date = "前天" + " " + oldHour + ":" + oldMinute;
                } else if ((newDay == 1 && oldDay == 30)) {
                    date = "昨天" + " " + oldHour + ":" + oldMinute;
                } else {
                    date = oldMonth + "-" + oldDay + " " + oldHour + ":" + oldMinute;
                }
            }
        }

        return date;
    }

    /**
     * Shared by both label methods so the stored and current instants are rendered with one
     * identical pattern.
     */
    public static String format(Date date, String pattern) {
        // A new formatter per call uses the default locale and time zone, so labels reflect the
        // device's zone; instances are not shared between threads.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }
}
