/*
 * Lets ResponseBase and ResponseBase1 expose their error text and result code through one shared
 * type.
 */
package com.ralnetro.commonres.retrofit.model;

public interface ResponseInterface {
    public String getError();
    public int getResult();
}
