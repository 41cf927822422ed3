/*
 * Downloads a URL on its own thread into a ".tmp" file in the target directory. If that file
 * already exists, it resumes from the file's length with an HTTP Range header. When the byte count
 * reaches the expected size, it renames the file without the suffix. The worker thread never
 * touches the dialog. Instead it posts numbered messages to a Handler on the main looper, and that
 * Handler creates, shows, updates and dismisses the progress dialog. The Handler also calls the
 * empty hooks onSuccess, onFail(String) and onCancel, which subclasses can override.
 * cancelDownload sets a flag that the copy loop checks, and it posts the cancel message at the
 * same time.
 */
package com.ms.sdk.plugin.update.utils;

import android.content.Context;
import android.net.Proxy;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.plugin.update.dialog.UpdateDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;

/**
 * 下载任务
 */
public class DownloadThread extends Thread{

    private static final String TAG ="UPDATE:DownloadThread";
    /**
     * NET_ERROR is the code that run and downFile pass to onFail(int). The value 3 also serves as
     * the Handler message that builds the progress dialog.
     */
    static final int FILE_CAN_NOT_CREATE =1;// 创建文件失败
    static final int NET_ERROR = 2;// 网络错误
    static final int NOT_ENOUGH_SPACE = 3;// 存储空间不足
    static final int NO_SDCARD = 4;// 没有SD卡
    private Context mContext;// 上下文对象
    /**
     * Expected final length: the response Content-Length plus the bytes already on disk.
     */
    private long mFileSize;//文件总大小
    /**
     * Written by the download thread and read by the main-thread Handler to compute the
     * percentage.
     */
    private long mDownLoadedSize; //已下载大小
    private UpdateDialog mProgressDialog;//进度条对话框
    private String mTargetDirPath;//本地目录地址
    private String mTagetFileName;//文件名称
    private File mFile;//文件操作
    private boolean mIsCancelable = true;//能否取消下载
    /**
     * When false, the start message does not show the dialog, and the failure and cancel paths do
     * not dismiss it.
     */
    private boolean mForground;
    private String mDownloadUrl;

    public DownloadThread(Context context, String downloadUrl, String targetDirPath, String tagetFileName,boolean isCacelable, boolean forground) {
        this.mContext = context;
        this.mDownloadUrl =downloadUrl;
        this.mTargetDirPath = targetDirPath;
        this.mTagetFileName = tagetFileName;
        this.mForground =forground;
        this.mIsCancelable =isCacelable;
        // mHandler is a field initializer, so it already exists here even though it is declared
        // further down. Removing the pending message first keeps at most one build-dialog message
        // queued.
        this.mHandler.removeMessages(DownloadThread.NOT_ENOUGH_SPACE);
        this.mHandler.sendEmptyMessage(NOT_ENOUGH_SPACE);
    }

    /**
     * 初始化进度条对话框
     */
    private void initProgress() {
        // Only creates the dialog. Message 0 shows it later.
        mProgressDialog = UpdateDialog.create(mContext).setTitle("正在下载").showProgressBar();
    }

    /**
     * 下载失败
     */
    private void onFail(int nedSpace) {
        // The code argument is not forwarded. The Handler always gets this fixed text in msg.obj
        // and passes it on to onFail(String). Removing a pending -2 first collapses repeated
        // failures into one pending message.
        Message msg = Message.obtain();
        msg.obj="erro";
        msg.what = -2;
        mHandler.removeMessages(-2);
        mHandler.sendMessage(msg);
    }

    @Override
    public void run() {
        // Any exception that escapes downFile is reported with NET_ERROR. downFile catches most
        // errors itself.
        try {
            downFile();
        } catch (Exception e) {
            onFail(NET_ERROR);
            MSLog.d(TAG,e.toString());
        }
    }

    /**
     * 获取下载的文件
     * @return 下载的文件
     */
    protected File getFile() {
        // Null until downFile starts. It is the .tmp file while downloading and the renamed file
        // after success.
        return mFile;
    }

    /**
     *  -1 为 下载取消
     *  -2 为下载失败
     *   0 为下载开始
     *   1 为下载进行中
     *   2 为下载完成
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        public void handleMessage(Message msg) {
            if (!Thread.currentThread().isInterrupted()) {
                switch (msg.what) {
                    case DownloadThread.NOT_ENOUGH_SPACE://初始化对话框
                        DownloadThread.this.initProgress();
                        break;
                    case -2:
                        MSLog.d(TAG,"download failed");
                        if(mForground){
                            try {
                                mProgressDialog.dismiss();
                            }catch (Exception e){
                                MSLog.d(TAG,e.toString());
                            }
                        }
                        // Delivers the failure text to the overridable hook on the main thread.
                        onFail((String) msg.obj);
                        break;
                    case 0://开始下载
                        MSLog.d(TAG,"download start...");
                        if (-1L != mFileSize && mForground){//文件大小已知时才显示进度
                            try {
                                // Shows the dialog that message 3 built. An exception here is only
                                // logged, so the Handler keeps processing later messages.
                                mProgressDialog.show();
                            }catch (Exception e){
                                MSLog.d(TAG,e.toString());
                            }
                        }
                        break;
                    case 1://下载中
                        if (-1L != mFileSize) {//文件大小已知时才更新进度
                            // Multiplying before dividing keeps integer precision. For example,
                            // 3,000,000 of 12,000,000 bytes gives 300,000,000 / 12,000,000 = 25.
                            int progress = (int) (mDownLoadedSize * 100L / mFileSize);
                            mProgressDialog.setProgress(progress);
                            MSLog.d(TAG,"download progress..."+progress);
                        }
                        break;
                    case 2://下载完成
                        MSLog.d(TAG,"download success");
                        // mFile already points to the renamed file here. The success hook runs
                        // before the dialog is dismissed.
                        onSuccess(mFile.getAbsolutePath());
                        try {
                            mProgressDialog.dismiss();
                        }catch (Exception e){
                            MSLog.d(TAG,e.toString());
                        }
                        break;
                    case -1://下载取消
                        MSLog.d(TAG,"download canceled");
                        if(mForground){
                            try {
                                mProgressDialog.dismiss();
                            }catch (Exception e){
                                MSLog.d(TAG,e.toString());
                            }
                        }
                        onCancel();
                        break;
                }
            }
        };
    };
    /**
     * Set by cancelDownload or by an empty response. The copy loop checks it after every chunk.
     */
    private boolean mCanceled = false;

    /**
     * 文件下载，带断点下载
     */
    private void downFile() {
        InputStream is = null;
        FileOutputStream fos = null;
        int startLen = 0;// 已下载文件大小
        boolean exist = false;
        try {
            mFile = new File(mTargetDirPath, mTagetFileName);
            // Data always goes to the name plus ".tmp", so an unfinished download never carries
            // the final name.
            mFile=new File(mTargetDirPath,mTagetFileName+".tmp");
            if (mFile.exists()) {//文件已存在
                exist = true;
                // The partial file's length becomes the resume offset. For example, 40960 bytes on
                // disk leads to a request for bytes=40960-.
                startLen = (int) mFile.length();
                MSLog.d(TAG,"fileName:"+mTagetFileName+" exist"+" startLen:"+startLen);
            } else {
                //创建文件
                mFile.createNewFile();
            }
            mHandler.sendEmptyMessage(0);

            //请求开始
            URL url = new URL(mDownloadUrl);
            URLConnection conn;
            // 远程连接设置
            String host = Proxy.getHost(mContext);
            int port = Proxy.getPort(mContext);
            // Connects through the system HTTP proxy when both host and port are set.
            if (host != null && port != -1) {//设置了代理时走代理
                conn = url.openConnection(new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(host, port)));
            } else {
                conn = url.openConnection();
            }
            conn.setConnectTimeout(1000 * 10);
            // Asks for an uncompressed body so that Content-Length counts the bytes actually
            // written to disk.
            conn.setRequestProperty("Accept-Encoding", "identity");
            if (0 != startLen && -1 != startLen) {// 已经下载过文件
                conn.addRequestProperty("Range", "bytes=" + startLen + "-");
            }
            // getContentLength connects, so the Range header has to be added before this call. An
            // unknown length (-1) or a length of 0 ends the download as a failure.
            if (conn.getContentLength() == -1 || conn.getContentLength() == 0) {
                //Web server returned nothing for the request.
                mCanceled = true;
                onFail(NET_ERROR);
                return;
            }
            // Without Content-Range the server ignored the Range request and is sending the whole
            // file. Opening the stream without append then overwrites the partial data from the
            // start.
            if (0 != startLen && null == conn.getHeaderField("Content-Range")) {//服务器未按范围返回，从头下载
                startLen = 0;
                exist = false;
            }
            // For example, resuming at 40960 with 59040 bytes remaining gives 100000.
            mFileSize = conn.getContentLength() + startLen;
            is = conn.getInputStream();//打开请求连接的输入流
            if (null == is) {
                onFail(NET_ERROR);
                return;
            }
            // With append set, writing continues after the existing bytes. Otherwise the .tmp file
            // is truncated.
            fos = new FileOutputStream(mFile, exist); //append at the end of mFile if it exists 续传

            byte[] buffer = new byte[1024 * 4];

            // 下载进度范围0-100,修改mDownLoadedSize,展示进度
            if (exist)
                mDownLoadedSize = startLen;
            // 循环读取,保存文件
            int size = 0;
            int percent = 0;
            while (-1 != (size = is.read(buffer))) {
                fos.write(buffer, 0, size);//将写入缓冲区的数据全部写入到输出流
                mDownLoadedSize += size;
                percent += size;//下载的增量

                //每超过128K更新一下下载进度
                if (percent >= (128 * 1024) && !mCanceled) {// UI更新操作都会放在主线程的消息队列中等待执行
                    mHandler.removeMessages(1);//防止消息积压，暂时不及时更新ui
                    mHandler.sendEmptyMessage(1);
                    percent = 0;
                }

                // A cancel leaves the partial .tmp file in place, so a later run resumes from it.
                if (mCanceled) {//取消下载
                    break;
                }
            }

            // If the stream ends early or is cancelled, no message is sent here and the .tmp file
            // stays.
            if (mFileSize == mDownLoadedSize) {//下载完成
                String path = mFile.getAbsolutePath();
                if(path.contains(".tmp")){
                    // replace removes every ".tmp" in the path. For example, /d/app.apk.tmp
                    // becomes /d/app.apk.
                    String name = path.replace(".tmp", "");
                    File file = new File(name);
                    mFile.renameTo(file);
                    mFile=file;
                }
                this.mHandler.removeMessages(2);
                this.mHandler.sendEmptyMessage(2);
            }
        } catch (Exception e) {
            // Any URL or I/O error deletes the partial file and its resume data, which a cancel
            // does not do.
            mFile.delete();//删除文件
            onFail(NET_ERROR);
            e.printStackTrace();
        } finally {//关闭流
            if (null != is) {
                try {
                    is.close();
                } catch (Exception e) {
                }
            }

            if (null != fos) {
                try {
                    fos.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 取消下载
     */
    public void cancelDownload() {
        // The flag stops the copy loop on the worker thread. The cancel message runs onCancel on
        // the main thread without waiting for the loop to end.
        mCanceled = true;
        this.mHandler.removeMessages(-1);
        this.mHandler.sendEmptyMessage(-1);
    }

    /**
     * 文件下载成功
     * @param filePath 下载完成的文件路径
     */
    public void onSuccess(String filePath) {

    }

    /**
     * 文件下载失败
     * @param msg 失败消息
     */
    protected void onFail(String msg) {
    }

    /**
     * 下载取消
     */
    public void onCancel(){

    }
}
