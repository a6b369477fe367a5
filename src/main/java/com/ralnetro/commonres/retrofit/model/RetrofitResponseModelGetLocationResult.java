package com.ralnetro.commonres.retrofit.model;

/**
 * 百度逆地理编码返回的 result
 */
public class RetrofitResponseModelGetLocationResult {
    /**
     * Null until set, so callers of the getter must handle a missing component.
     */
    private InnerModelAddressComponent addressComponent;

    public InnerModelAddressComponent getAddressComponent() {
        return addressComponent;
    }

    public void setAddressComponent(InnerModelAddressComponent addressComponent) {
        this.addressComponent = addressComponent;
    }

    @Override
    public String toString() {
        // For logging only; a missing component prints as "null".
        return "RetrofitResponseModelGetLocationResult{" +
                "addressComponent=" + addressComponent +
                '}';
    }

    /**
     * Static nested class, so it can be created without an outer instance; each field stays null
     * until set.
     */
    public static class InnerModelAddressComponent {
        private String province;
        private String city;
        private String district;

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getProvince() {
            return province;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        @Override
        public String toString() {
            // Unset fields print as 'null' inside the quotes.
            return "InnerModelAddressComponent{" +
                    "province='" + province + '\'' +
                    ", city='" + city + '\'' +
                    ", district='" + district + '\'' +
                    '}';
        }
    }
}
