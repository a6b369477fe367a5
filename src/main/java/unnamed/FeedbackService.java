/*
 * Fetches the feedback type list and submits feedback through a singleton RetrofitApiCommon
 * client, signing each request with CommonUtils.buildSignature over the endpoint path and the
 * request's JSON body. The signature is sent as the token argument together with a fixed JSON
 * Accept value.
 */
package unnamed;

import com.ralnetro.commonres.retrofit.RetrofitApiCommon;
import com.ralnetro.commonres.retrofit.RetrofitBuilder;
import com.ralnetro.commonres.retrofit.model.RequestFeedback;
import com.ralnetro.commonres.retrofit.model.ResponseInterface;
import com.ralnetro.commonres.retrofit.model.TypeDataModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 意见反馈服务
 */
public class FeedbackService {

    private static final String ACCEPT = "application/json";

    private static final FeedbackService instance = new FeedbackService();

    public static FeedbackService getInstance() {
        return instance;
    }

    private final RetrofitApiCommon api;

    private FeedbackService() {
        api = RetrofitBuilder.getBuilder(RetrofitBuilder.host("http://api.example/"), false).create(RetrofitApiCommon.class);
    }

    /**
     * 获取反馈类型列表
     */
    public void getFeedbackTypes(String appId, String appSecret, Callback<ArrayList<TypeDataModel>> callback) {
        // The type list call has no body, so an empty string is signed.
        String token = CommonUtils.buildSignature("feedback/typelist", "", appId, appSecret);
        api.getTypeList(token, ACCEPT).enqueue(callback);
    }

    /**
     * 提交反馈，不关心结果
     */
    public void postFeedback(String appId, String appSecret, RequestFeedback feedback) {
        // Signs the Gson JSON of the same feedback object that is passed as the request body.
        String token = CommonUtils.buildSignature("feedback/store", JsonUtil.toJson(feedback), appId, appSecret);
        // Fire and forget: responses and network errors are both discarded.
        api.feedback(token, ACCEPT, feedback).enqueue(new Callback<ResponseInterface>() {
            @Override
            public void onResponse(Call<ResponseInterface> call, Response<ResponseInterface> response) {
            }

            @Override
            public void onFailure(Call<ResponseInterface> call, Throwable t) {
            }
        });
    }
}
