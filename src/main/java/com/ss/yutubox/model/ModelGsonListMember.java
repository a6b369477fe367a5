/*
 * Wraps one list of ModelShopMember entries; the users field has no access modifier, so classes in
 * this package can read or replace it without going through the setter.
 */
package com.ss.yutubox.model;

import java.util.ArrayList;

public class ModelGsonListMember {
    ArrayList<ModelShopMember> users;

    public ArrayList<ModelShopMember> getUsers() {
        return users;
    }

    public void setUsers(ArrayList<ModelShopMember> users) {
        this.users = users;
    }

    @Override
    public String toString() {
        return "ModelGsonListMember{" +
                "users=" + users +
                '}';
    }
}
