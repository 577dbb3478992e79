// Stand-in for CityPicker (com.lljjcoder): a small stand-in written for this project.
package com.lljjcoder.bean;

import java.util.ArrayList;
import java.util.List;

public class CityBean {

    private final String name;
    private final List<DistrictBean> districtList = new ArrayList<>();

    public CityBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<DistrictBean> getDistrictList() {
        return districtList;
    }

    @Override
    public String toString() {
        return name;
    }
}
