// Stand-in for AndroidPicker's AddressPicker (province / city / county wheels over the given area data).
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

public class AddressPicker extends WheelPicker {
    private final ArrayList<Province> provinces;
    private boolean hideProvince, hideCounty;
    private String selectedProvince, selectedCity, selectedCounty;
    private NumberPicker provinceView, cityView, countyView;
    private OnAddressPickListener listener;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setSelectedItem(String province, String city, String county) {
        selectedProvince = province;
        selectedCity = city;
        selectedCounty = county;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void makeWheels(LinearLayout row) {
        // The wheels here are plain Android NumberPickers, not AndroidPicker's own WheelView.
        provinceView = wheel(row);
        cityView = wheel(row);
        countyView = wheel(row);
        provinceView.setVisibility(hideProvince ? View.GONE : View.VISIBLE);
        countyView.setVisibility(hideCounty ? View.GONE : View.VISIBLE);
        fill(provinceView, names(provinces), indexOf(provinces, selectedProvince));
        fillCities(selectedCity, selectedCounty);
        provinceView.setOnValueChangedListener((p, o, n) -> fillCities(null, null));
        cityView.setOnValueChangedListener((p, o, n) -> fillCounties(null));
    }

    private void fillCities(String city, String county) {
        List<City> cities = province() == null ? new ArrayList<>() : province().getCities();
        fill(cityView, names(cities), indexOf(cities, city));
        fillCounties(county);
    }

    private void fillCounties(String county) {
        List<County> counties = city() == null ? new ArrayList<>() : city().getCounties();
        fill(countyView, names(counties), indexOf(counties, county));
    }

    private Province province() {
        return provinces.isEmpty() ? null : provinces.get(provinceView.getValue());
    }

    private City city() {
        Province p = province();
        return p == null || p.getCities().isEmpty() ? null : p.getCities().get(cityView.getValue());
    }

    private County county() {
        City c = city();
        return hideCounty || c == null || c.getCounties().isEmpty() ? null : c.getCounties().get(countyView.getValue());
    }

    private static String[] names(List<?> areas) {
        String[] s = new String[areas.size()];
        for (int i = 0; i < s.length; i++) s[i] = String.valueOf(areas.get(i));
        return s;
    }

    private static int indexOf(List<?> areas, String name) {
        for (int i = 0; i < areas.size(); i++) if (String.valueOf(areas.get(i)).equals(name)) return i;
        return 0;
    }

    @Override
    protected void onSubmit() {
        if (listener != null) listener.onAddressPicked(province(), city(), county());
    }

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }
}
