/*
 * Combined reply for requestAll and getFlows. On top of ResponseShop it can carry a date, a list
 * of ModelFlow entries, and income entries of the type ResponseGetGold uses. It can also carry a
 * report string, a list of ShopInfo records and a temperature string. A list the reply leaves out
 * stays null rather than empty, so readers must check for null.
 */
package com.ss.yutubox.retrofit.model;

import com.ralnetro.commonres.model.ModelFlow;
import com.ss.yutubox.db.model.ShopInfo;
import com.ss.yutubox.model.ModelGsonGetGoldIncome;

import java.util.ArrayList;

public class ResponseAll extends ResponseShop {
    private String date;
    private ArrayList<ModelFlow> flows;
    private ArrayList<ModelGsonGetGoldIncome> income;
    private String report;
    private ArrayList<ShopInfo> shops;
    /**
     * The temperature is kept as the reply's string and is not parsed into a number.
     */
    private String temperature;

    public String getDate() {
        return date;
    }

    public ArrayList<ModelFlow> getFlows() {
        return flows;
    }

    public ArrayList<ModelGsonGetGoldIncome> getIncome() {
        return income;
    }

    public String getReport() {
        return report;
    }

    public ArrayList<ShopInfo> getShops() {
        return shops;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFlows(ArrayList<ModelFlow> flows) {
        this.flows = flows;
    }

    public void setIncome(ArrayList<ModelGsonGetGoldIncome> income) {
        this.income = income;
    }

    public void setReport(String report) {
        this.report = report;
    }

    public void setShops(ArrayList<ShopInfo> shops) {
        this.shops = shops;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }
}
