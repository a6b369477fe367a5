/*
 * Reply for getGold: a list of ModelGsonGetGoldIncome entries under income. It uses the same
 * element type that ResponseAll carries in its own income field.
 */
package com.ss.yutubox.retrofit.model;

import com.ralnetro.commonres.retrofit.model.ResponseBase;
import com.ss.yutubox.model.ModelGsonGetGoldIncome;

import java.util.ArrayList;

public class ResponseGetGold extends ResponseBase {

    private ArrayList<ModelGsonGetGoldIncome> income;

    public ArrayList<ModelGsonGetGoldIncome> getIncome() {
        return income;
    }

    public void setIncome(ArrayList<ModelGsonGetGoldIncome> income) {
        this.income = income;
    }

    @Override
    public String toString() {
        return "ResponseGetGold{" +
                ", income=" + income +
                "} " + super.toString();
    }
}
