/*
 * Loads an image from a URL into an ImageView by checking a memory cache, then a disk cache, then
 * the network, and can optionally scale the image or cut it into a circle. load tags the view with
 * the URL and queues the work on the single-thread pool. fetchBitmap asks CacheEngine for a hit,
 * and on a miss it downloads with OkHttp and stores the bytes back in both layers. The bitmap is
 * transformed on the worker or network thread. setImage then posts it to the main thread, where it
 * is applied only if the view's tag still matches the URL.
 */
package com.ms.sdk.base.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import com.idsky.zenvidex.utilities.basic.net.okhttp.zhy.OkHttpUtils;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.utils.CacheDiskUtils;
import com.ms.sdk.utils.EncryptUtils;
import com.ms.sdk.utils.ImageUtils;
import com.ms.sdk.utils.ThreadUtils;

import java.io.IOException;

/**
 * 1，图片3级缓存处理，加快图片显示
 */
public class ImageLoader {

    public static final String TAG = "ImageLoader";
    /**
     * Shared by every call, so the memory layer lives for the whole process.
     */
    private static Cache cacheEngine = new CacheEngine();
    /**
     * Bound to the main looper so setImage can update views from any worker or callback thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());


    public static void load(String url, ImageView imageView) {
        load(url, imageView, 0, 0, false);
    }

    public static void load(String url, ImageView imageView, int width, int height) {
        load(url, imageView, width, height, false);
    }

    public static void load(String url, ImageView imageView, boolean isCircle) {
        load(url, imageView, 0, 0, isCircle);
    }

    public static void load(final String url, final ImageView imageView, final int width, final int height, final boolean isCircle) {

        if (TextUtils.isEmpty(url)) {
            MSLog.d(TAG, " url is null ");
            return;
        }
        // The tag records the latest URL requested for this view, and setImage compares against
        // it. If the view is reused for another URL before this load finishes, the older result is
        // dropped.
        imageView.setTag(url);

        ThreadUtils.getSinglePool().execute(new Runnable() {
            @Override
            public void run() {
                fetchBitmap(url, new Loader() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        //如果需要缩放
                        Bitmap tempBitmap = bitmap;
                        // Scaling runs only when both sizes are non-zero; passing 0 for either
                        // keeps the decoded size.
                        if (width != 0 && height != 0) {
                            tempBitmap = imageScale(tempBitmap, width, height);
                        }
                        if (isCircle) {
                            // Circle cropping runs after scaling, so it works on the scaled
                            // dimensions.
                            tempBitmap = transformCircleBitmap(tempBitmap);
                        }
                        setImage(url, tempBitmap, imageView);
                    }
                });
            }
        });
    }

    public static Bitmap imageScale(Bitmap bitmap, int dst_w, int dst_h) {
        int src_w = bitmap.getWidth();
        int src_h = bitmap.getHeight();

        Matrix matrix = new Matrix();
        // Each axis gets its own factor, so aspect ratio is not kept: a 200x100 source asked for
        // 100x100 gets factors 0.5 and 1.0.
        matrix.postScale((float) dst_w / src_w, ((float) dst_h) / src_h);
        return Bitmap.createBitmap(bitmap, 0, 0, src_w, src_h, matrix,
                true);
    }


    /**
     * Builds a width-by-width square, so for an image taller than it is wide only the top square
     * is kept.
     */
    private static Bitmap transformCircleBitmap(Bitmap bitmap) {

        int width = bitmap.getWidth();

        Paint paint = new Paint();
        paint.setAntiAlias(true);

        //1,接受图片
        Bitmap output = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        //2，接受画笔
        Canvas canvas = new Canvas(output);
        //3，绘制圆
        float r = width / 2;
        // The integer division happens before the float conversion, so width 101 gives r = 50.0.
        // The circle is drawn first so that SRC_IN then keeps source pixels only where the circle
        // is, leaving the rest transparent.
        canvas.drawCircle(r, r, r, paint);
        //4,取绘制圆的交集部分
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        //5,绘制原图
        canvas.drawBitmap(bitmap, 0, 0, paint);

        return output;

    }


    /**
     * Shared contract for the memory layer, the disk layer and CacheEngine, which wraps both; put
     * takes encoded bytes, and load returns a decoded Bitmap or null on a miss.
     */
    private interface Cache {

        /**
         * bitmap缓存
         *
         * @param url  KEY
         * @param data value
         */
        void put(String url, byte[] data);


        Bitmap load(String keyUrl);

    }

    /**
     * 加载数据结果的回调
     */
    private interface Loader {

        void onSuccess(Bitmap bitmap);
    }


    /**
     * 多级缓存的 集合，完全由它进行控制！
     */
    private static class CacheEngine implements Cache {


        private MemoryCache memoryCache;
        private DiskCache diskCache;

        public CacheEngine() {
            memoryCache = new MemoryCache();
            diskCache = new DiskCache();
        }

        @Override
        public void put(final String url, final byte[] data) {

            // Writes run later on the single-thread pool, so a load for the same URL issued right
            // after put can still miss both layers.
            ThreadUtils.getSinglePool().execute(new Runnable() {
                @Override
                public void run() {
                    // 各级缓存内部会再次对 key 做 md5
                    memoryCache.put(transformKey(url), data);
                    // load passes keys through the same double hashing, so stored and looked-up
                    // keys match; changing only one of the two paths would make every lookup miss.
                    diskCache.put(transformKey(url), data);

                }
            });

        }

        @Override
        public Bitmap load(String url) {
            //1，从内存缓存中加载
            MSLog.d(TAG, " load from  memory ");
            Bitmap bitmap = memoryCache.load(transformKey(url));
            //2，没有从磁盘中加载
            if (bitmap == null) {
                MSLog.d(TAG, " load from  disk ");
                // A disk hit is not copied into the memory layer, so each later load of that URL
                // reads and decodes from disk again.
                bitmap = diskCache.load(transformKey(url));
            }

            return bitmap;
        }
    }


    /**
     * MD5
     */
    private static String transformKey(String url) {
        //url需要md5

        return EncryptUtils.encryptMD5ToString(url);
    }


    /**
     * 磁盘缓存
     */
    private static class DiskCache implements Cache {


        @Override
        public void put(String url, byte[] data) {
            CacheDiskUtils.getInstance().put(transformKey(url), data);
        }

        @Override
        public Bitmap load(String url) {

            return CacheDiskUtils.getInstance().getBitmap(transformKey(url));
        }
    }


    /**
     * 内存缓存
     */
    private static class MemoryCache implements Cache {

        private LruCache<String, Bitmap> cache;

        public MemoryCache() {
            //根据内存大小，计算缓存大小
            long maxMemory = Runtime.getRuntime().maxMemory();
            // The budget is one eighth of the heap limit, counted in bytes by sizeOf: a 256 MB
            // limit gives a 32 MB cache.
            long cacheSize = maxMemory / 8;
            cache = new LruCache<String, Bitmap>((int) cacheSize) {//内存
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    // Each entry is counted by its pixel byte size, so eviction follows memory use
                    // rather than entry count.
                    return value.getByteCount();
                }
            };
        }

        @Override
        public void put(String url, byte[] data) {

            //key,url,需要尽量的短，md5（url）

            //bytes  转换成  bitmap
            Bitmap bitmap = ImageUtils.bytes2Bitmap(data);

            // Bytes that fail to decode are skipped in memory but still reach the disk layer
            // through CacheEngine.
            if (bitmap != null) {
                cache.put(transformKey(url), bitmap);
            }
        }

        @Override
        public Bitmap load(String url) {

            return cache.get(transformKey(url));
        }
    }


    private static void fetchBitmap(final String url, final Loader loader) {

        // On a cache hit the loader is called on this pool thread; after a download it is called
        // on the OkHttp callback thread.
        Bitmap bitmap = cacheEngine.load(url);
        if (bitmap == null) {

            MSLog.d(TAG, " load from  net ");

            Request request = new Request.Builder().url(url).build();

            OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Network failures are only logged, and the view keeps whatever it showed
                    // before.
                    MSLog.d(TAG, " network error ");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    try {
                        // Non-2xx responses are closed and dropped without touching either cache.
                        if (!response.isSuccessful()) {
                            MSLog.d(TAG, " http error " + response.code());
                            response.close();
                            return;
                        }
                        // bytes() reads the whole body into memory and closes it.
                        byte[] bytes = response.body().bytes();

                        //数据添加到缓存
                        cacheEngine.put(url, bytes);
                        // The bytes are decoded here instead of being read back from the memory
                        // layer, because the cache write is still queued.
                        Bitmap bitmap = ImageUtils.bytes2Bitmap(bytes);

                        // A failed decode passes null on. If scaling or circle cropping was
                        // requested, that throws inside this try and is logged; otherwise setImage
                        // ignores the null.
                        loader.onSuccess(bitmap);
                    } catch (Exception e) {
                        MSLog.d(TAG, " bitmap transform error ");
                    }

                }
            });

        } else {
            loader.onSuccess(bitmap);
        }

    }


    private static void setImage(final String url, final Bitmap temp, final ImageView imageView) {

        mainHandler.post(new Runnable() {
            @Override
            public void run() {

                // Because of the tag check, the last load call on a view wins whatever order the
                // downloads finish in; a null bitmap leaves the view unchanged.
                if (imageView != null && temp != null && imageView.getTag().equals(url)) {
                    imageView.setImageBitmap(temp);
                }

            }
        });

    }

}
