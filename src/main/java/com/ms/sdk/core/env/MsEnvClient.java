/*
 * Loads environment settings for the SDK in the background and exposes them through getters on one
 * shared instance. initialize stores the Application, then a one-thread executor runs
 * readConfigFile, which reads an encrypted file under external storage, and then getEnvByProvider,
 * which queries a content provider. Both hand their bytes to decodeBytes, which RSA-decrypts them
 * and copies any JSON keys that are present into volatile fields. Because the provider runs
 * second, its values replace the file's for any key both contain. The callback fires after both
 * steps, so getters read before it may still return the defaults.
 */
package com.ms.sdk.core.env;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.utils.EncryptUtils;
import com.ms.sdk.utils.FileIOUtils;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class MsEnvClient {
    private static final String TAG = "d5g-MsEnvClient";
    //默认为生产模式
    public static final int ONLINE_MODE = 0;
    //测试模式
    public static final int TEST_MODE = 1;
    //沙箱模式
    public static final int SANDBOX_MODE = 2;
    //开发模式
    public static final int DEVELOP_MODE = 3;
    //环境模式
    private volatile int envMode = ONLINE_MODE;
    //当前设备IMEI值
    private volatile String imei;
    //日志开关状态
    private volatile boolean logSwitchState;
    //抓包开关
    private volatile boolean packetCaptureSwitch;
    //目标重定向渠道
    private volatile String channelId;
    //Application上下文
    private Application application;
    /**
     * Returns the single instance, which the JVM creates the first time InnerClass is loaded, so
     * creation is thread-safe without locking.
     */
    public static MsEnvClient getInstance() {
        return InnerClass.msEnvClient;
    }
    private static class InnerClass {
        static MsEnvClient msEnvClient = new MsEnvClient();
    }
    /**
     * Private, so getInstance is the only way to reach the instance.
     */
    private MsEnvClient() {}

    /**
     * 初始化MS环境监听客户端
     * @param application
     * @param callback 客户端初始化回调
     */
    public void initialize(Application application, MSEnvClientInitCallback callback) {
        // Stored before the task is queued because getEnvByProvider, on the worker thread, needs
        // it for its ContentResolver; a null Application makes that query throw, and its catch
        // ignores the exception.
        this.application = application;
        // Runs on a new pool from getTempThreadPool, so initialize returns at once; the pool's
        // only thread ends after 10 s idle because core threads may time out.
        getTempThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try{
                    // Errors from reading or decrypting the file are ignored so the provider query
                    // below still runs.
                    readConfigFile();
                }catch (Exception e){
                }
                // Runs after the file so its values win for the same keys; it catches its own
                // exceptions.
                getEnvByProvider();
                if(callback!=null){
                    // Invoked on the worker thread, not the main thread, whether or not either
                    // source supplied data.
                    callback.initialized();
                }
            }
        });
    }

    /**
     * 临时线程池，单核心线程
     * 最大线程数：1
     * 最小线程数：1
     * 非核心线程的最大空闲时长：10s
     * 任务队列：LinkedBlockingQueue
     * 线程工厂：临时MS环境监听客户端线程池工厂，线程名称：ms_env_temp_thread_.hashcode
     * 拒绝策略：丢失策略。
     * @return
     */
    public  ThreadPoolExecutor getTempThreadPool(){
        //临时线程池,核心线程为1，最大线程数为1，非核心线程的最大空闲时长：10s，任务队列无限制
        ThreadPoolExecutor tempExecutor = new ThreadPoolExecutor(
                1,
                1,
                10,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable runnable) {
                        return new Thread(runnable,
                                "ms_env_temp_thread_"+runnable.hashCode());
                    }
                });
        //是否允许核心线程空闲超时，允许时核心线程空闲10s后也会终止
        tempExecutor.allowCoreThreadTimeOut(true);
        // With a one-thread pool and an unbounded LinkedBlockingQueue, tasks are rejected only
        // after shutdown, and DiscardPolicy then drops them silently instead of throwing.
        tempExecutor.setRejectedExecutionHandler(new ThreadPoolExecutor.DiscardPolicy());
        // Each call builds a new executor, and initialize makes one per call.
        return tempExecutor;
    }
    /**
     * 读取配置文件
     * @throws JSONException
     */
    private void readConfigFile() throws JSONException {
        // The path is the external storage root, then CONFIG_PATH, then CONFIG_NAME from Consts.
        byte[] fileBytes= FileIOUtils.readFile2BytesByStream(
                Environment.getExternalStorageDirectory().getAbsolutePath()
                        +File.separator+Consts.CONFIG_PATH+File.separator+Consts.CONFIG_NAME);
        // A null result means there is no file data; all fields keep their current values.
        if(fileBytes == null){
            return;
        }
        decodeBytes(fileBytes);
    }

    /**
     * 查询环境监听Provider获取配置内容
     */
    private void getEnvByProvider(){
        Cursor cursor = null;
        try {
            // Queries with no projection, selection or sort order; the result can be null, which
            // is checked below.
            cursor =
                    //App 上下文中获取Provider内容查询器 ContentResolver
                    application.getContentResolver()
                            .query(
                                    Uri.parse("content://com.ms.envchangetool.envprovider/query"),
                                    null, null, null, null);
            MSLog.d(TAG, "getEvnByProvider cursor:" + cursor);
            if (cursor == null) {
                return;
            }
            byte[] bytes =null;
            // An empty cursor leaves bytes null, so no field changes; rows after the first are
            // never read.
            if(cursor.moveToNext()){
                //查询第一条记录中的第一列，因为cursor索引从0开始，这里获取下标为0的内容作为结果
                bytes = cursor.getBlob(0);
            }
            if(bytes != null){
                decodeBytes(bytes);
            }

        } catch (Exception ex) {
            //do nothing
        } finally {
            // Closed in finally so the cursor is released even when decoding throws.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 二进制流解析，获取环境监听信息设置到MsEnvClient
     * @param bytes
     * @throws JSONException
     */
    private void decodeBytes(byte[] bytes)
            throws JSONException {
        MSLog.d(TAG,"decodeBytes");
        // Decrypts with the public key from Consts, first Base64-decoded with NO_WRAP, using
        // RSA/ECB/PKCS1Padding.
        byte[] result =
                EncryptUtils.decryptRSA(bytes,
                        Base64.decode(Consts.RSA_PUBLIC_KEY.getBytes(),Base64.NO_WRAP),
                        true,
                        "RSA/ECB/PKCS1Padding");
        // Builds the JSON text with the platform default charset.
        String jsonStr = new String(result);
        JSONObject jsonObject = new JSONObject(jsonStr);
        // Each key is applied only if present, so a source that omits a key keeps the earlier
        // value; a value of the wrong type throws JSONException, which stops the later keys while
        // the keys already set stay set.
        if(jsonObject.has("imei")){
            imei = jsonObject.getString("imei");
        }
        if(jsonObject.has("envMode")){
            // Any integer is stored, not only the four mode constants.
            envMode = jsonObject.getInt("envMode");
        }
        if(jsonObject.has("logSwitchState")){
            logSwitchState = jsonObject.getBoolean("logSwitchState");
        }
        if(jsonObject.has("packetCaptureSwitch")){
            packetCaptureSwitch = jsonObject.getBoolean("packetCaptureSwitch");
        }
        if(jsonObject.has("channelId")){
            channelId = jsonObject.getString("channelId");
        }
    }

    /**
     * Returns ONLINE_MODE until a decoded config sets envMode.
     */
    public int getEnvMode() {
        return envMode;
    }

    public boolean isLogSwitchState() {
        return logSwitchState;
    }

    public boolean isPacketCaptureSwitch() {
        return packetCaptureSwitch;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getImei() {
        return imei;
    }
}
