/*
 * Holds the three fields shared by the responses that extend it: an action string, an error string
 * and an int result. getError and getResult fulfil ResponseInterface, so callers can check any
 * subclass through that interface. Until set, the strings are null and result is 0.
 */
package com.ralnetro.commonres.retrofit.model;

public class ResponseBase implements ResponseInterface {
    private String action;
    private String error;
    private int result;

    public String getAction() {
        return action;
    }

    @Override
    public String getError() {
        return error;
    }

    @Override
    public int getResult() {
        return result;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setError(String error) {
        this.error = error;
    }


    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseBase{" +
                "action='" + action + '\'' +
                ", error='" + error + '\'' +
                ", result=" + result +
                '}';
    }
}
