// Stand-in for AndroidPicker (cn.qqtheme.framework): a small stand-in written for this project.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/** Year, month and day wheels within a date range; month and day are given as "06". */
public class DatePicker extends WheelPicker {

    private int startYear = 1970, startMonth = 1, startDay = 1;
    private int endYear = 2050, endMonth = 12, endDay = 31;
    private int year = 2000, month = 1, day = 1;
    private boolean useWeight;
    private boolean resetWhileWheel = true;
    private int topPadding;
    private NumberPicker npYear, npMonth, npDay;
    private OnYearMonthDayPickListener onDatePickListener;
    private OnWheelListener onWheelListener;

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }

    /**
     * Only the year-month-day form exists in this stub, whereas the library's DatePicker also
     * takes a mode argument that can show year-month or month-day wheels alone.
     */
    public DatePicker(Activity activity) {
        super(activity);
    }

    /** Equal widths for the three wheels when true. */
    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** When true, turning the year (or month) wheel puts the lower wheels back to their first item. */
    public void setResetWhileWheel(boolean resetWhileWheel) {
        this.resetWhileWheel = resetWhileWheel;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        onDatePickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        onWheelListener = listener;
    }

    public String getSelectedYear() {
        return String.valueOf(year);
    }

    public String getSelectedMonth() {
        return String.format(Locale.US, "%02d", month);
    }

    public String getSelectedDay() {
        return String.format(Locale.US, "%02d", day);
    }

    @Override
    protected View makeCenterView() {
        // The wheels show bare numbers in this stub, whereas the library by default puts 年, 月 and
        // 日 labels beside the year, month and day wheels.
        LinearLayout layout = new LinearLayout(activity);
        layout.setPadding(0, topPadding, 0, 0);
        npYear = addWheel(layout);
        npMonth = addWheel(layout);
        npDay = addWheel(layout);
        year = Math.max(startYear, Math.min(year, endYear));
        String[] years = new String[endYear - startYear + 1];
        for (int i = 0; i < years.length; i++) years[i] = String.valueOf(startYear + i);
        setValues(npYear, years, year - startYear);
        refreshMonths();
        npYear.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                year = startYear + newVal;
                if (resetWhileWheel) {
                    month = 0;
                    day = 0;
                }
                refreshMonths();
                if (onWheelListener != null) onWheelListener.onYearWheeled(newVal, getSelectedYear());
            }
        });
        npMonth.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                month = firstMonth() + newVal;
                if (resetWhileWheel) day = 0;
                refreshDays();
                if (onWheelListener != null) onWheelListener.onMonthWheeled(newVal, getSelectedMonth());
            }
        });
        npDay.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                day = firstDay() + newVal;
                if (onWheelListener != null) onWheelListener.onDayWheeled(newVal, getSelectedDay());
            }
        });
        return layout;
    }

    private NumberPicker addWheel(LinearLayout layout) {
        NumberPicker np = makeWheel();
        LinearLayout.LayoutParams lp = useWeight
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.addView(np, lp);
        return np;
    }

    private int firstMonth() {
        return year == startYear ? startMonth : 1;
    }

    private int firstDay() {
        return year == startYear && month == startMonth ? startDay : 1;
    }

    /** Fills the month wheel for the year, keeping the month inside it, then the day wheel. */
    private void refreshMonths() {
        int first = firstMonth();
        int last = year == endYear ? endMonth : 12;
        month = Math.max(first, Math.min(month, last));
        setValues(npMonth, numbers(first, last), month - first);
        refreshDays();
    }

    private void refreshDays() {
        int first = firstDay();
        int last = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == endYear && month == endMonth) last = Math.min(last, endDay);
        day = Math.max(first, Math.min(day, last));
        setValues(npDay, numbers(first, last), day - first);
    }

    private static String[] numbers(int from, int to) {
        String[] values = new String[Math.max(0, to - from + 1)];
        for (int i = 0; i < values.length; i++) values[i] = String.format(Locale.US, "%02d", from + i);
        return values;
    }

    @Override
    protected void onSubmit() {
        if (onDatePickListener != null) {
            onDatePickListener.onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
        }
    }
}
