// Stand-in for CityPicker (com.lljjcoder): a small stand-in written for this project.
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

public interface OnCityItemClickListener {
    /** district is null when the chosen city has no districts. */
    void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

    void onCancel();
}
