// Stand-in for AndroidPicker's TimePicker (24-hour hour / minute wheels within a range).
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public class TimePicker extends WheelPicker {
    public static final int HOUR_24 = 3;
    private final int mode;
    private int startHour, startMinute, endHour = 23, endMinute = 59, selectedHour, selectedMinute, minuteMin;
    private NumberPicker hourView, minuteView;
    private OnTimePickListener listener;

    public TimePicker(Activity activity, int mode) {
        super(activity);
        // The mode is stored but never read, so the wheels are always 0 to 23 hours; the real
        // TimePicker also has a 12-hour mode.
        this.mode = mode;
    }

    public void setRangeStart(int hour, int minute) {
        startHour = hour;
        startMinute = minute;
    }

    public void setRangeEnd(int hour, int minute) {
        endHour = hour;
        endMinute = minute;
    }

    public void setSelectedItem(int hour, int minute) {
        selectedHour = hour;
        selectedMinute = minute;
    }

    public void setOnTimePickListener(OnTimePickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void makeWheels(LinearLayout row) {
        hourView = wheel(row);
        minuteView = wheel(row);
        NumberPicker.OnValueChangeListener change = (p, o, n) -> refresh(hour(), minute());
        hourView.setOnValueChangedListener(change);
        minuteView.setOnValueChangedListener(change);
        refresh(selectedHour, selectedMinute);
    }

    private int hour() {
        return startHour + hourView.getValue();
    }

    private int minute() {
        return minuteMin + minuteView.getValue();
    }

    private void refresh(int h, int m) {
        h = Math.max(startHour, Math.min(h, endHour));
        fill(hourView, numbers(startHour, endHour), h - startHour);
        minuteMin = h == startHour ? startMinute : 0;
        int minuteMax = h == endHour ? endMinute : 59;
        fill(minuteView, numbers(minuteMin, minuteMax), m - minuteMin);
    }

    @Override
    protected void onSubmit() {
        if (listener != null) listener.onTimePicked(two(hour()), two(minute()));
    }

    public interface OnTimePickListener {
        void onTimePicked(String hour, String minute);
    }
}
