// Stand-in for AndroidPicker's Province (Gson field cities).
package cn.qqtheme.framework.entity;

import java.util.ArrayList;

public class Province extends Area {
    private ArrayList<City> cities = new ArrayList<>();

    public ArrayList<City> getCities() {
        return cities;
    }
}
