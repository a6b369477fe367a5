/*
 * Reply for listUser: a list of ModelShopMember entries read from the users key. It is null when
 * the reply leaves that key out.
 */
package com.ss.yutubox.retrofit.model;

import com.ralnetro.commonres.retrofit.model.ResponseBase;
import com.ss.yutubox.model.ModelShopMember;

import java.util.ArrayList;

public class ResponseListUser extends ResponseBase {

    private ArrayList<ModelShopMember> users;

    public ArrayList<ModelShopMember> getUsers() {
        return users;
    }

    public void setUsers(ArrayList<ModelShopMember> users) {
        this.users = users;
    }

    @Override
    public String toString() {
        return "ResponseListUser{" +
                "users=" + users +
                "} " + super.toString();
    }
}
