/*
 * Groups a location lookup reply: an int status, a content object of type
 * RetrofitResponseModelResult that carries address details, and a result object of type
 * RetrofitResponseModelGetLocationResult. It neither extends ResponseBase nor implements
 * ResponseInterface, so its state is read from status rather than through getResult or getError.
 * toString nests both objects' own text.
 */
package com.ralnetro.commonres.retrofit.model;

public class ResponseGetLocation {
    private int status;
    private RetrofitResponseModelResult content;
    private RetrofitResponseModelGetLocationResult result;

    public RetrofitResponseModelResult getContent() {
        return content;
    }

    public RetrofitResponseModelGetLocationResult getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public void setContent(RetrofitResponseModelResult content) {
        this.content = content;
    }

    public void setResult(RetrofitResponseModelGetLocationResult result) {
        this.result = result;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "ResponseGetLocation{" +
                "status=" + status +
                ", content=" + content +
                ", result=" + result +
                '}';
    }
}
