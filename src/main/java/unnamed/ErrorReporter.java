/*
 * Collects the app's error log files, packs their text and timestamps into one RequestModelError,
 * serializes it with Gson and hands it to ErrorLogApi for upload. Uploads are throttled to one per
 * 20 minutes unless quickMode is set. The throttle time is stored before sending and moved back on
 * failure, so the next call can retry at once. After a successful upload every file that was
 * listed is deleted.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.ralnetro.commonres.retrofit.RetrofitBuilder;
import com.ralnetro.commonres.retrofit.model.RequestModelError;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ErrorReporter {

    private static final ErrorReporter instance = new ErrorReporter();


    public static ErrorReporter getInstance() {
        return instance;
    }

    protected Retrofit retrofit;

    private ErrorReporter() {
        retrofit = new Retrofit.Builder()
                .baseUrl(RetrofitBuilder.host("http://api.example/"))
                .addConverterFactory(GsonConverterFactory.create())//数据转换器
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())//Retrofit适配器
                .client(new OkHttpClient())
                .build();
    }

    /**
     * 获取错误日志并上传
     */
    public void uploadErrorLogs(boolean quickMode, String userId, Activity activity, String productId) {
        // No user id means nothing is reported, and the log files stay in place.
        if (TextUtils.isEmpty(userId)) return;

        File dir = null;
        // Without an activity the external log directory is used; otherwise the app's files dir
        // plus log/error, the two places FilePaths.getErrorLogPath writes to.
        if (activity == null) {
            dir = new File(FilePaths.errorLogDir);
        } else {
            dir = new File(activity.getFilesDir().getAbsolutePath() + File.separator
                    + "log" + File.separator
                    + "error");
        }



        if (!dir.exists() || !dir.isDirectory()) return;


        final File[] logFiles=dir.listFiles();
        if(logFiles==null||logFiles.length==0){
            return;
        }

        final long now = System.currentTimeMillis();
        // 1200000 ms is 20 minutes. Storing the time now means a second call inside that window
        // returns early even while this upload is still in flight.
        if (quickMode || now - UserPrefs.getLastUploadTime() >= 1200000L) {//间隔20分钟

            UserPrefs.setLastUploadTime(now);

        }else {
            return;
        }


        RequestModelError modelError = new RequestModelError();

        ArrayList<RequestModelError.RequestModelErrorData> datas = new ArrayList<>();
        modelError.setData(datas);
        modelError.setApp_type(2);
        modelError.setSys_version(DeviceInfo.getSystemVersion());
        modelError.setProduct_id(productId);
        modelError.setUser_id(userId);
        modelError.setApp_version(DeviceInfo.getAppVersion());
        InputStreamReader inStreamReader = null;

        FileInputStream stream = null;

        BufferedReader bufReader = null;

        StringBuilder sb = new StringBuilder();
        for (File logFile : logFiles) {
            sb.setLength(0);

            try {
                stream = new FileInputStream(logFile);
                inStreamReader = new InputStreamReader(stream);
                bufReader = new BufferedReader(inStreamReader);
                String line;
                while ((line = bufReader.readLine()) != null) {
                    sb.append(line).append("\r\n");
                }
            } catch (Exception ignored) {
                // An unreadable file is skipped but stays in logFiles, so a successful upload
                // deletes it too.
                continue;
            } finally {
                IoUtils.closeQuietly(bufReader);
                IoUtils.closeQuietly(inStreamReader);
                IoUtils.closeQuietly(stream);
            }

            RequestModelError.RequestModelErrorData data = new RequestModelError.RequestModelErrorData();
            String fileName = logFile.getName();
            int fileNameLen = fileName.length();
            // Names need at least 18 characters: a dash, 13 timestamp digits and ".txt".
            if (fileNameLen < 18 || !fileName.contains(".txt")) continue;//文件名以"-" + 13位时间戳 + .txt结尾

            data.setDesc(sb.toString());
            long time = 0;
            try {
                // For a name ending "-" + 13 digits + ".txt", the range from length-17 to length-4
                // is exactly those digits; a non-numeric value skips the file.
                time = Long.parseLong(fileName.substring(fileNameLen - 17, fileNameLen - 4));//取.txt前的13位时间戳
            } catch (Exception e) {
                continue;
            }
            // Milliseconds to seconds by integer division, e.g. 5999 becomes 5.
            data.setErr_time(time / 1000);//秒为单位
            data.setErr_code(1);
            data.setLevel(0);

            datas.add(data);

        }

        String json = new Gson().toJson(modelError, RequestModelError.class);

        ErrorLogApi.getInstance().uploadErrorLog(json, new DownloadCallback() {
            @Override
            public void onSuccess(String path) {//上传成功后需要删除本地日志文件

                for (File file : logFiles) {

                    file.delete();
                }

            }

            @Override
            public void onFail(String errInfo) {
                // Backdating by exactly the interval makes the next check pass immediately.
                UserPrefs.setLastUploadTime(now - 1200000L);
            }
        });


    }


}
