// Stand-in for AndroidPicker's DatePicker (year / month / day wheels within a range).
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

public class DatePicker extends WheelPicker {
    private int startYear, startMonth = 1, startDay = 1, endYear, endMonth = 12, endDay = 31;
    private int selectedYear, selectedMonth, selectedDay, monthMin, dayMin;
    private NumberPicker yearView, monthView, dayView;
    private OnYearMonthDayPickListener listener;

    public DatePicker(Activity activity) {
        super(activity);
        Calendar c = Calendar.getInstance();
        selectedYear = c.get(Calendar.YEAR);
        selectedMonth = c.get(Calendar.MONTH) + 1;
        selectedDay = c.get(Calendar.DAY_OF_MONTH);
        startYear = selectedYear - 20;
        endYear = selectedYear + 20;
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
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void makeWheels(LinearLayout row) {
        // As in AddressPicker, these are Android NumberPickers rather than AndroidPicker's
        // WheelView.
        yearView = wheel(row);
        monthView = wheel(row);
        dayView = wheel(row);
        NumberPicker.OnValueChangeListener change = (p, o, n) -> refresh(year(), month(), day());
        yearView.setOnValueChangedListener(change);
        monthView.setOnValueChangedListener(change);
        dayView.setOnValueChangedListener(change);
        refresh(selectedYear, selectedMonth, selectedDay);
    }

    private int year() {
        return startYear + yearView.getValue();
    }

    private int month() {
        return monthMin + monthView.getValue();
    }

    private int day() {
        return dayMin + dayView.getValue();
    }

    private void refresh(int y, int m, int d) {
        y = Math.max(startYear, Math.min(y, endYear));
        fill(yearView, numbers(startYear, endYear), y - startYear);
        monthMin = y == startYear ? startMonth : 1;
        int monthMax = y == endYear ? endMonth : 12;
        m = Math.max(monthMin, Math.min(m, monthMax));
        fill(monthView, numbers(monthMin, monthMax), m - monthMin);
        dayMin = y == startYear && m == startMonth ? startDay : 1;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, 1);
        int dayMax = y == endYear && m == endMonth ? endDay : c.getActualMaximum(Calendar.DAY_OF_MONTH);
        fill(dayView, numbers(dayMin, dayMax), d - dayMin);
    }

    @Override
    protected void onSubmit() {
        if (listener != null) listener.onDatePicked(String.valueOf(year()), two(month()), two(day()));
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }
}
