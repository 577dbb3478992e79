// Stand-in for CityPicker (com.lljjcoder): a small stand-in written for this project.
package com.lljjcoder.citywheel;

/** Look of the picker dialog and the province/city/district it opens on. */
public class CityConfig {

    private final int titleTextSize;
    private final String titleTextColor;
    private final String confirmTextColor;
    private final String province;
    private final String city;
    private final String district;

    private CityConfig(Builder b) {
        titleTextSize = b.titleTextSize;
        titleTextColor = b.titleTextColor;
        confirmTextColor = b.confirmTextColor;
        province = b.province;
        city = b.city;
        district = b.district;
    }

    public int getTitleTextSize() {
        return titleTextSize;
    }

    public String getTitleTextColor() {
        return titleTextColor;
    }

    public String getConfirmTextColor() {
        return confirmTextColor;
    }

    public String getDefaultProvinceName() {
        return province;
    }

    public String getDefaultCityName() {
        return city;
    }

    public String getDefaultDistrict() {
        return district;
    }

    public static class Builder {
        private int titleTextSize = 18;
        private String titleTextColor = "#000000";
        private String confirmTextColor = "#0000FF";
        private String province;
        private String city;
        private String district;

        public Builder titleTextSize(int size) {
            titleTextSize = size;
            return this;
        }

        public Builder titleTextColor(String color) {
            titleTextColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            confirmTextColor = color;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
