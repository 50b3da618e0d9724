/*
 * Keeps one static Volley RequestQueue and a computed cache size for the whole process;
 * init(Context) has to run first, or getRequestQueue returns null and getCacheSize returns 0.
 */
package br.com.sysazo.android.utils;

import android.content.Context;
import android.net.SSLCertificateSocketFactory;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class VolleyHelper {
    static final private String TAG = "EventMeVolley";
    static private ImageLoader mImageLoader;
    static private RequestQueue mQueue;
    static private int cacheSize;
    static final private int CACHE_VM_HEAP_PROPORTION = 4;


    protected VolleyHelper() {
        // prevent instanciation from outside
    }

    static public void init(Context context) {

        cacheSize = calcMemoryCacheSize();

        // HurlStack gets no URL rewriter and an SSL socket factory with a handshake timeout of 0,
        // meaning none, and no session cache.
        HttpStack stack = new HurlStack(null, SSLCertificateSocketFactory.getDefault(0, null));
        mQueue = Volley.newRequestQueue(context, stack);
    }

    private static int calcMemoryCacheSize() {

        // maxMemory is in bytes, so dividing by 1048576 gives MiB, and a quarter of that is kept:
        // a 256 MiB heap yields 64.
        int maxMemory = (int) Runtime.getRuntime().maxMemory() / 1048576;
        int bestCacheSize = maxMemory / CACHE_VM_HEAP_PROPORTION;

        return bestCacheSize;
    }

    static public RequestQueue getRequestQueue() {

        return mQueue;
    }

    static public ImageLoader getImageLoader() {
        return mImageLoader;
    }

    static public int getCacheSize() {
        return cacheSize;
    }
}
