/*
 * Mutable holder for one set of grouped counts: two ints, total and flowCount, one double named
 * 有车, and many org.json JSONObject fields such as sex, age, city, 爱好 and 独立标签, each holding a
 * nested object. Every getter returns the stored value and every setter stores what it is given,
 * with no parsing or copying here. toString is the only method with logic.
 */
package com.ss.yutubox.model.data;

import org.json.JSONObject;

public class ModelDataShopFlowFigure {
    /**
     * total and flowCount are independent ints; nothing here requires flowCount to stay within
     * total or derives one from the other.
     */
    private int total;
    private int flowCount;
    /**
     * Every JSONObject field starts null and stays null until its setter runs, so a caller reading
     * a group must handle null before calling JSONObject methods on it.
     */
    private JSONObject sex;
    private JSONObject age;
    private JSONObject consume;
    private JSONObject brand;
    private JSONObject isp;
    private JSONObject province;
    private JSONObject city;
    private JSONObject 爱好;
    private JSONObject 居住地;
    private JSONObject 工作地;
    private JSONObject APP应用;
    private JSONObject 电商;
    private JSONObject 旅游;
    private JSONObject 金融;
    private JSONObject 餐饮;
    private JSONObject 拍照;
    private JSONObject 视频;
    private JSONObject 游戏;
    private JSONObject 独立标签;
    /**
     * The only group kept as a single double rather than a JSONObject; it defaults to 0.0.
     */
    private double 有车;

    /**
     * Returns the stored JSONObject itself, as do the other JSONObject getters below, so puts or
     * removes made through the result change this object.
     */
    public JSONObject getAPP应用() {
        return APP应用;
    }

    public JSONObject getAge() {
        return age;
    }

    public JSONObject getBrand() {
        return brand;
    }

    public JSONObject getCity() {
        return city;
    }

    public JSONObject getConsume() {
        return consume;
    }

    public int getFlowCount() {
        return flowCount;
    }

    public JSONObject getIsp() {
        return isp;
    }

    public JSONObject getProvince() {
        return province;
    }

    public JSONObject getSex() {
        return sex;
    }

    public int getTotal() {
        return total;
    }

    public JSONObject get居住地() {
        return 居住地;
    }

    public JSONObject get工作地() {
        return 工作地;
    }

    public JSONObject get拍照() {
        return 拍照;
    }

    public JSONObject get旅游() {
        return 旅游;
    }

    /**
     * Read as a plain double, so unlike the JSONObject groups it can never be null.
     */
    public double get有车() {
        return 有车;
    }

    public JSONObject get游戏() {
        return 游戏;
    }

    public JSONObject get爱好() {
        return 爱好;
    }

    public JSONObject get独立标签() {
        return 独立标签;
    }

    public JSONObject get电商() {
        return 电商;
    }

    public JSONObject get视频() {
        return 视频;
    }

    public JSONObject get金融() {
        return 金融;
    }

    public JSONObject get餐饮() {
        return 餐饮;
    }

    /**
     * Stores the given JSONObject reference as is, like every setter here, so later changes to the
     * caller's object are seen through this one.
     */
    public void setAPP应用(JSONObject APP应用) {
        this.APP应用 = APP应用;
    }

    public void setAge(JSONObject age) {
        this.age = age;
    }

    public void setBrand(JSONObject brand) {
        this.brand = brand;
    }

    public void setCity(JSONObject city) {
        this.city = city;
    }

    public void setConsume(JSONObject consume) {
        this.consume = consume;
    }

    public void setFlowCount(int flowCount) {
        this.flowCount = flowCount;
    }

    public void setIsp(JSONObject isp) {
        this.isp = isp;
    }

    public void setProvince(JSONObject province) {
        this.province = province;
    }

    public void setSex(JSONObject sex) {
        this.sex = sex;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void set居住地(JSONObject 居住地) {
        this.居住地 = 居住地;
    }

    public void set工作地(JSONObject 工作地) {
        this.工作地 = 工作地;
    }

    public void set拍照(JSONObject 拍照) {
        this.拍照 = 拍照;
    }

    public void set旅游(JSONObject 旅游) {
        this.旅游 = 旅游;
    }

    public void set有车(double 有车) {
        this.有车 = 有车;
    }

    public void set游戏(JSONObject 游戏) {
        this.游戏 = 游戏;
    }

    public void set爱好(JSONObject 爱好) {
        this.爱好 = 爱好;
    }

    public void set独立标签(JSONObject 独立标签) {
        this.独立标签 = 独立标签;
    }

    public void set电商(JSONObject 电商) {
        this.电商 = 电商;
    }

    public void set视频(JSONObject 视频) {
        this.视频 = 视频;
    }

    public void set金融(JSONObject 金融) {
        this.金融 = 金融;
    }

    public void set餐饮(JSONObject 餐饮) {
        this.餐饮 = 餐饮;
    }

    @Override
    public String toString() {
        // Each JSONObject prints through its own toString, which yields compact JSON text, and is
        // then wrapped in single quotes; a null group prints as 'null', while the two ints and 有车
        // print bare.
        return "ModelDataShopFlowFigure{" +
                "total=" + total +
                ", flowCount=" + flowCount +
                ", sex='" + sex + '\'' +
                ", age='" + age + '\'' +
                ", consume='" + consume + '\'' +
                ", brand='" + brand + '\'' +
                ", isp='" + isp + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", 爱好='" + 爱好 + '\'' +
                ", 居住地='" + 居住地 + '\'' +
                ", 工作地='" + 工作地 + '\'' +
                ", APP应用='" + APP应用 + '\'' +
                ", 电商='" + 电商 + '\'' +
                ", 旅游='" + 旅游 + '\'' +
                ", 金融='" + 金融 + '\'' +
                ", 餐饮='" + 餐饮 + '\'' +
                ", 拍照='" + 拍照 + '\'' +
                ", 视频='" + 视频 + '\'' +
                ", 游戏='" + 游戏 + '\'' +
                ", 独立标签='" + 独立标签 + '\'' +
                ", 有车=" + 有车 +
                '}';
    }
}
