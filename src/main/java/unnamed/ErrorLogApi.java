/*
 * Posts an error-log JSON string to the errorlog/upload endpoint through a singleton Retrofit
 * service and reports success or failure to a DownloadCallback.
 */
package unnamed;

import com.ralnetro.commonres.retrofit.RetrofitBuilder;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 错误日志上传
 */
public class ErrorLogApi {

    interface Api {
        @POST("errorlog/upload")
        Call<ResponseBody> upload(@Body RequestBody body);
    }

    private static final ErrorLogApi instance = new ErrorLogApi();

    public static ErrorLogApi getInstance() {
        return instance;
    }

    private final Api api;

    private ErrorLogApi() {
        api = RetrofitBuilder.getBuilder(RetrofitBuilder.host("http://api.example/"), false).create(Api.class);
    }

    /**
     * 上传错误日志，服务器返回result为0时成功
     */
    public void uploadErrorLog(String json, final DownloadCallback callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        api.upload(body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String text = "";
                try {
                    // The body can be read only once, so it is kept in text; a read error leaves
                    // text empty.
                    if (response.isSuccessful() && response.body() != null) text = response.body().string();
                } catch (Exception ignored) {
                }
                // Success needs both an HTTP 2xx status and a top-level result of 0; a missing or
                // unparseable result falls back to -1 and counts as failure.
                if (response.isSuccessful() && JsonUtil.getInt(text, "result", -1) == 0) {
                    callback.onSuccess(text);
                } else {
                    // The failure message is the HTTP status code, a space and whatever body text
                    // was read, e.g. "500 " for an error with no body text.
                    callback.onFail(response.code() + " " + text);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // String.valueOf turns a null exception message into the text "null".
                callback.onFail(String.valueOf(t.getMessage()));
            }
        });
    }
}
