/*
 * Downloads a file from a URL either asynchronously through a Retrofit service or by a blocking
 * HttpURLConnection copy to disk, reporting the outcome to a DownloadCallback. The single instance
 * is built when the class loads. Its client logs request headers only if the device was on one of
 * the test Wi-Fi networks at that moment. The direct path also posts percentage strings on the
 * default EventBus under the "notifyDownloadProgress" tag.
 */
package unnamed;

import com.ralnetro.commonres.retrofit.RetrofitApiCommon;
import com.ralnetro.commonres.retrofit.RetrofitBuilder;
import com.ralnetro.commonres.retrofit.RetrofitCallbackDownload;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.simple.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * 通过URL下载文件
 */

public class Downloader {

    private Retrofit retrofit;

    private static final Downloader instance = new Downloader();

    public static Downloader getInstance() {
        return instance;
    }

    private Downloader() {
        // Evaluated once, so switching networks later does not change the logging level.
        final HttpLoggingInterceptor.Level level = CommonUtils.isTestNetwork(false)
                ? HttpLoggingInterceptor.Level.HEADERS : HttpLoggingInterceptor.Level.NONE;

        final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(level);

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .build();

        retrofit = new Retrofit.Builder()
                .baseUrl(RetrofitBuilder.host("http://api.example/"))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())//Retrofit适配器
                .client(okHttpClient)
                .build();
    }

    /**
     * 下载文件
     *
     * @param fileUrl  文件URL
     * @param savePath 下载文件保存的本地路径
     */
    public static void downloadWithRetrofit(String fileUrl, String savePath, DownloadCallback callback) {
        // Returns right after enqueueing; the outcome is handled by RetrofitCallbackDownload with
        // the save path and callback.
        Downloader.getInstance().retrofit.create(RetrofitApiCommon.class).
                download(fileUrl).enqueue(new RetrofitCallbackDownload(savePath, callback));
    }

    /**
     * 下载文件。通过http直连的方式下载文件
     * </p>
     * 只能运行在子线程中
     */
    public static void downloadFile(String fileURL, String saveFilePath, DownloadCallback callback) {
        // Blocks the calling thread for the whole transfer; any IOException, including a malformed
        // URL, reports onFail with an empty message.
        FileOutputStream fos = null;
        InputStream is = null;
        try {
            URL url = new URL(fileURL);

            Logger.i("开始下载: " + fileURL);

            HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();//可能会抛出IOException

            is = httpConn.getInputStream();//可能会抛出IOException


            if (is == null) {
                if (callback != null) callback.onFail("");
                return;
            }

            int fileSize = httpConn.getContentLength();
            // One percent of the reported length; a length of -1 (unknown) or under 100 bytes
            // gives 0 and disables progress. Example: 1000 bytes gives 10, so after 250 bytes the
            // posted text is "25%".
            int pkgSize = fileSize / 100;
            int offset = 0;

            File file = new File(saveFilePath);
            FileUtils.deleteIfExists(file.getAbsolutePath());//删除可能已存在的同名文件
            fos = new FileOutputStream(file);

            byte[] buffer = new byte[2048];
            int len = 0;
            while ((len = is.read(buffer)) != -1) {//可能会抛出IOException
                offset += len;
                fos.write(buffer, 0, len);//可能会抛出IOException
                if (pkgSize > 0) {//文件长度未知或过小时不计算进度
                    String progress = offset / pkgSize + "%";
                    EventBus.getDefault().post(progress, "notifyDownloadProgress");
                }
            }
            fos.flush();//可能会抛出IOException

            Logger.i("下载完成: " + saveFilePath);
            // Success is reported only after all bytes were written and flushed.
            if (callback != null) callback.onSuccess(saveFilePath);
        } catch (IOException e) {
            e.printStackTrace();
            if (callback != null) callback.onFail("");
        } finally {//关闭可能已打开的流
            IoUtils.closeQuietly(fos);
            IoUtils.closeQuietly(is);
        }
    }
}
