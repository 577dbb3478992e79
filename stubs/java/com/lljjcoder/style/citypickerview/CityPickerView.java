// Stand-in for CityPicker (com.lljjcoder): a small stand-in written for this project.
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * A province/city/district dialog with three wheels over a small built-in region list.
 */
public class CityPickerView {

    // 省|市:区,区|市:区,...
    private static final String[] REGIONS = {
            "湖北省|孝感市:孝南区,孝昌县,大悟县,云梦县,应城市,安陆市,汉川市|武汉市:江岸区,江汉区,硚口区,汉阳区,武昌区,青山区,洪山区",
            "北京市|北京市:东城区,西城区,朝阳区,丰台区,海淀区",
            "广东省|广州市:越秀区,海珠区,天河区,白云区|深圳市:罗湖区,福田区,南山区,宝安区",
            "湖南省|长沙市:芙蓉区,天心区,岳麓区,开福区"};

    private Context mContext;
    private CityConfig mConfig = new CityConfig.Builder().build();
    private OnCityItemClickListener mListener;
    private final List<ProvinceBean> mProvinces = new ArrayList<>();

    /**
     * Builds only the four built-in provinces, unlike CityPicker, which loads the full national
     * region list.
     */
    public void init(Context context) {
        mContext = context;
        mProvinces.clear();
        for (String line : REGIONS) {
            String[] parts = line.split("\\|");
            ProvinceBean province = new ProvinceBean(parts[0]);
            for (int i = 1; i < parts.length; i++) {
                String[] cityParts = parts[i].split(":");
                CityBean city = new CityBean(cityParts[0]);
                if (cityParts.length > 1) {
                    for (String d : cityParts[1].split(",")) city.getDistrictList().add(new DistrictBean(d));
                }
                province.getCityList().add(city);
            }
            mProvinces.add(province);
        }
    }

    public void setConfig(CityConfig config) {
        mConfig = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    public void showCityPicker() {
        if (mContext == null || mProvinces.isEmpty()) return;
        LinearLayout wheels = new LinearLayout(mContext);
        final NumberPicker npProvince = wheel(wheels);
        final NumberPicker npCity = wheel(wheels);
        final NumberPicker npDistrict = wheel(wheels);

        fill(npProvince, mProvinces, indexOf(mProvinces, mConfig.getDefaultProvinceName()));
        ProvinceBean p = mProvinces.get(npProvince.getValue());
        fill(npCity, p.getCityList(), indexOf(p.getCityList(), mConfig.getDefaultCityName()));
        CityBean c = p.getCityList().get(npCity.getValue());
        fill(npDistrict, c.getDistrictList(), indexOf(c.getDistrictList(), mConfig.getDefaultDistrict()));

        npProvince.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                List<CityBean> cities = mProvinces.get(newVal).getCityList();
                fill(npCity, cities, 0);
                fill(npDistrict, cities.get(0).getDistrictList(), 0);
            }
        });
        npCity.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                CityBean city = mProvinces.get(npProvince.getValue()).getCityList().get(newVal);
                fill(npDistrict, city.getDistrictList(), 0);
            }
        });

        TextView title = new TextView(mContext);
        title.setText("选择地区");
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 30, 0, 30);
        title.setTextSize(mConfig.getTitleTextSize());
        title.setTextColor(Color.parseColor(mConfig.getTitleTextColor()));

        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setCustomTitle(title)
                .setView(wheels)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (mListener == null) return;
                        ProvinceBean province = mProvinces.get(npProvince.getValue());
                        CityBean city = province.getCityList().get(npCity.getValue());
                        List<DistrictBean> districts = city.getDistrictList();
                        mListener.onSelected(province, city, districts.isEmpty() ? null : districts.get(npDistrict.getValue()));
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        d.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        if (mListener != null) mListener.onCancel();
                    }
                })
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor(mConfig.getConfirmTextColor()));
    }

    private NumberPicker wheel(LinearLayout parent) {
        NumberPicker np = new NumberPicker(mContext);
        np.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(np, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return np;
    }

    /** Shows the names of the items on the wheel (hidden when there are none) and selects index. */
    private static void fill(NumberPicker np, List<?> items, int index) {
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) names[i] = items.get(i).toString();
        np.setDisplayedValues(null);
        np.setMinValue(0);
        np.setMaxValue(Math.max(0, names.length - 1));
        np.setDisplayedValues(names.length == 0 ? null : names);
        np.setWrapSelectorWheel(false);
        np.setValue(index);
        np.setVisibility(names.length == 0 ? View.GONE : View.VISIBLE);
    }

    private static int indexOf(List<?> items, String name) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).toString().equals(name)) return i;
        }
        return 0;
    }
}
