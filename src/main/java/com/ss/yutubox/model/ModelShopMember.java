/*
 * Holds one member's phone string and an int admin value, which stays 0 until setAdmin is called;
 * neither value is checked.
 */
package com.ss.yutubox.model;

public class ModelShopMember {
    private String phone;
    private int admin;

    public int getAdmin() {
        return admin;
    }

    public String getPhone() {
        return phone;
    }

    public void setAdmin(int admin) {
        this.admin = admin;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public String toString() {
        return "ModelShopMember{" +
                "phone='" + phone + '\'' +
                ", admin=" + admin +
                '}';
    }
}
