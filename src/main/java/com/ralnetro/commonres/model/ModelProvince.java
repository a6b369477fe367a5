/*
 * Builds a three-level tree of names for a wheel picker: each province holds a list of cities and
 * each city a list of area strings. Province and city both return their name from getText, the
 * method the picker interface asks for; areas are bare strings without that interface.
 */
package com.ralnetro.commonres.model;

import com.ralnetro.commonres.ui.pickerview.WheelViewItemInterface;

import java.util.ArrayList;

// 省
public class ModelProvince implements WheelViewItemInterface {
    private String province_name;
    /**
     * Null until setCities runs; setCities stores the given list itself and getCities hands back
     * that same list.
     */
    private ArrayList<ModelCity> cities;

    @Override
    public String getText() {
        return province_name;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public ArrayList<ModelCity> getCities() {
        return cities;
    }

    public void setCities(ArrayList<ModelCity> cities) {
        this.cities = cities;
    }


    // 市
    public static class ModelCity implements WheelViewItemInterface {
        private String city_name;
        /**
         * Null until setAreas runs, in which case toString prints it as null.
         */
        private ArrayList<String> areas;

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public ArrayList<String> getAreas() {
            return areas;
        }

        public void setAreas(ArrayList<String> areas) {
            this.areas = areas;
        }

        @Override
        public String getText() {
            return city_name;
        }

        @Override
        public String toString() {
            return "ModelCity{" +
                    "city_name='" + city_name + '\'' +
                    ", areas=" + areas +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Each city's text comes from ModelCity.toString, reached through the list's own toString.
        return "ModelProvince{" +
                "province_name='" + province_name + '\'' +
                ", cities=" + cities +
                '}';
    }
}
