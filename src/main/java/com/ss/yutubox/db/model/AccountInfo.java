/*
 * Holds one account's login name, password and remember-password flag as plain mutable fields with
 * a getter and setter for each, and has no logic or checks of its own.
 */
package com.ss.yutubox.db.model;

public class AccountInfo {
    private String account;
    private boolean isRememberPwd;
    private String password;

    public AccountInfo() {}

    /**
     * Sets only the account, so password stays null and isRememberPwd stays false until the
     * setters run.
     */
    public AccountInfo(String account){this.account = account;}

    public AccountInfo(String account, String password, boolean isRememberPwd) {
        this.account = account;
        this.password = password;
        this.isRememberPwd = isRememberPwd;
    }

    public String getAccount() {
        return account;
    }

    public boolean getIsRememberPwd() {
        return isRememberPwd;
    }

    public String getPassword() {
        return password;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setIsRememberPwd(boolean isRememberPwd) {
        this.isRememberPwd = isRememberPwd;
    }

    public void setPassword(String password) {
        this.password = password;
    }

}
