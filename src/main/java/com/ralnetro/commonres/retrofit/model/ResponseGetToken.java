/*
 * Holds a token string, an int expiry_date and an int status, without extending ResponseBase or
 * implementing ResponseInterface. status is protected rather than private, so subclasses and
 * classes in this package can reach it directly. Unset ints read as 0.
 */
package com.ralnetro.commonres.retrofit.model;

public class ResponseGetToken {
    protected int status;
    private String token;
    private int expiry_date;

    public int getExpiry_date() {
        return expiry_date;
    }

    public int getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public void setExpiry_date(int expiry_date) {
        this.expiry_date = expiry_date;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "ResponseGetToken{" +
                "token='" + token + '\'' +
                ", expiry_date=" + expiry_date +
                ", status=" + status +
                '}';
    }
}
