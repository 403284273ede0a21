package com.melmetra.fittr.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * Holds one request queue for the whole process, built on the application context so it keeps no
 * activity alive.
 */
public class VolleyManager {
    /**
     * Scheme, host and port of the app's server. The URLs in the code name their hosts; every
     * request goes to this address instead (system property fittr.server, for runs and tests).
     */
    public static String serverAddress = System.getProperty("fittr.server", "http://127.0.0.1:8080");

    /**
     * Keeps the path, query and fragment of an http(s) URL and takes scheme, host and port from
     * serverAddress. Other text is returned as it is.
     */
    public static String toServer(String url) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        }
        Uri server = Uri.parse(serverAddress);
        return Uri.parse(url).buildUpon().scheme(server.getScheme()).encodedAuthority(server.getEncodedAuthority()).build().toString();
    }

    // Singleton instance of the VolleyManager
    private static VolleyManager instance;
    // Request queue for Volley requests
    private RequestQueue requestQueue;
    // Context of the application
    private Context context;

    /**
     * Runs once, from getInstance, with the application context. requestQueue is still null when
     * getRequestQueue is called here, so the queue is created in this constructor.
     */
    private VolleyManager(Context context) {
        // Store the provided context
        this.context = context;
        // Initialize the request queue
        requestQueue = getRequestQueue();

        // Create an image loader with the request queue and a custom image cache
        new ImageLoader(requestQueue,
                new ImageLoader.ImageCache() {
                    // LruCache for caching images with a size of 20 items
                    private final LruCache<String, Bitmap>
                            cache = new LruCache<>(20);

                    // Caches the bitmap with the given URL
                    @Override
                    public void putBitmap(String url, Bitmap bitmap) {
                        cache.put(url, bitmap);
                    }

                    // Retrieves the bitmap from the cache with the given URL
                    @Override
                    public Bitmap getBitmap(String url) {
                        return cache.get(url);
                    }
                });
    }

    // Singleton pattern to ensure only one instance of VolleyManager is created
    public static synchronized VolleyManager getInstance(Context context) {
        // If the instance is null, create a new instance with the application context
        if (null == instance)
            instance = new VolleyManager(context.getApplicationContext());
        // Return the singleton instance
        return instance;
    }

    // Returns the request queue, creating a new one if it's not already created
    public RequestQueue getRequestQueue() {
        // After the constructor requestQueue is never null, so this branch runs only during
        // construction.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }
}
