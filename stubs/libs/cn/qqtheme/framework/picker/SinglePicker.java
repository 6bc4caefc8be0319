// Stand-in for AndroidPicker's SinglePicker (one wheel of items shown by toString()).
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

public class SinglePicker<T> extends WheelPicker {
    private final List<T> items;
    private int selectedIndex;
    private NumberPicker wheel;
    private OnItemPickListener<T> listener;

    public SinglePicker(Activity activity, List<T> items) {
        super(activity);
        this.items = items;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        this.listener = listener;
    }

    @Override
    protected void makeWheels(LinearLayout row) {
        wheel = wheel(row);
        String[] names = new String[items.size()];
        // Items are shown through String.valueOf only; the real SinglePicker shows the name of an
        // item that implements its WheelItem type, and uses toString for any other item.
        for (int i = 0; i < names.length; i++) names[i] = String.valueOf(items.get(i));
        fill(wheel, names, selectedIndex);
    }

    @Override
    protected void onSubmit() {
        int index = wheel.getValue();
        if (listener != null && index < items.size()) listener.onItemPicked(index, items.get(index));
    }

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }
}
