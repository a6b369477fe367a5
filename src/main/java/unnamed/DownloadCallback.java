package unnamed;

/**
 * 请求结果回调接口
 */
public interface DownloadCallback {

    /**
     * 成功
     */
    void onSuccess(String path);

    /**
     * 失败
     */
    void onFail(String errInfo);
}
