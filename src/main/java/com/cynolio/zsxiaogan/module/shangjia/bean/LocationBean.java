/*
 * Holds a place's coordinates as a nested pair of doubles, along with its name, address, city and
 * module strings. lat and lng stay 0.0 if never set.
 */
package com.cynolio.zsxiaogan.module.shangjia.bean;

public class LocationBean {

    public LatlngBean latlng;
    public String poiaddress;
    public String poiname;
    public String cityname;
    public String module;

    public static class LatlngBean {

        public double lat;
        public double lng;
    }
}
