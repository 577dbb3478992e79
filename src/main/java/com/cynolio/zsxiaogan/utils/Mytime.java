package com.cynolio.zsxiaogan.utils;

import android.content.Context;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化. Server times are "yyyy-MM-dd HH:mm:ss" (also accepted: "yyyy-MM-dd HH:mm",
 * "yyyy-MM-dd", or unix seconds/milliseconds as digits).
 */
public class Mytime {

    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * 今天 -> "今天 HH:mm", 昨天 -> "昨天 HH:mm", otherwise the date "yyyy-MM-dd".
     * Text that is no time is returned unchanged.
     */
    public static String getTwoDaysWords(String time) {
        Date date = parse(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        String hm = new SimpleDateFormat("HH:mm", Locale.US).format(date);
        String day = format(date, "yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        if (day.equals(format(c.getTime(), "yyyy-MM-dd"))) {
            return "今天 " + hm;
        }
        c.add(Calendar.DAY_OF_MONTH, -1);
        if (day.equals(format(c.getTime(), "yyyy-MM-dd"))) {
            return "昨天 " + hm;
        }
        return day;
    }

    /**
     * 今天的日期 "yyyy-MM-dd" (stored as "tanchu_lastTime")
     */
    public static String getStringToday() {
        return format(new Date(), "yyyy-MM-dd");
    }

    /**
     * 今天的日期 "yyyy-MM-dd", the format of the points list's daytime
     */
    public static String getStringToday2() {
        return format(new Date(), "yyyy-MM-dd");
    }

    /**
     * 每天只弹一次: true unless the pop-up was already shown today.
     */
    public static boolean isShowTanchuang(Context context) {
        return !TextUtils.equals(SpUtils.getString(context, "tanchu_lastTime", ""), getStringToday());
    }

    /**
     * 开奖倒计时 "X天X时X分X秒" until endTime; "0天0时0分0秒" once it has passed, "" if unreadable.
     */
    public static String getKjStr(String endTime) {
        Date end = parse(endTime);
        if (end == null) {
            return "";
        }
        long left = Math.max(0, (end.getTime() - System.currentTimeMillis()) / 1000);
        return (left / 86400) + "天" + (left % 86400 / 3600) + "时" + (left % 3600 / 60) + "分" + (left % 60) + "秒";
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    private static Date parse(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        String t = time.trim();
        if (t.matches("\\d{9,13}")) {
            long v = Long.parseLong(t);
            return new Date(t.length() > 10 ? v : v * 1000);
        }
        for (String p : PATTERNS) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(p, Locale.US);
                f.setLenient(false);
                return f.parse(t);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }
}
