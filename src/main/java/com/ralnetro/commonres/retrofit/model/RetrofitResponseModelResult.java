/*
 * Wraps a single address_detail value whose type is the InnerModelAddressComponent class nested in
 * RetrofitResponseModelGetLocationResult. This lets ResponseGetLocation's content reuse that
 * address type. toString shows the value through that type's own toString.
 */
package com.ralnetro.commonres.retrofit.model;

public class RetrofitResponseModelResult {

   private RetrofitResponseModelGetLocationResult.InnerModelAddressComponent address_detail;

    public RetrofitResponseModelGetLocationResult.InnerModelAddressComponent getAddress_detail() {
        return address_detail;
    }

    public void setAddress_detail(RetrofitResponseModelGetLocationResult.InnerModelAddressComponent address_detail) {
        this.address_detail = address_detail;
    }

    @Override
    public String toString() {
        return "RetrofitResponseModelResult{" +
                "address_detail=" + address_detail +
                '}';
    }
}
