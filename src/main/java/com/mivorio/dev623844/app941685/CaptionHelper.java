/*
 * Loads asset images as drawables for views. loadDrawable answers at once from a memory cache, or
 * queues a decode on one background thread and returns null. A finished decode is posted back to
 * the main looper, where it is cached and handed to the ThumbnailLoadListener, so the cache is
 * written only on the main thread. One shared instance, built from the application context, holds
 * the cache and the executor for the process. An asset that can't be opened or decoded yields
 * nothing, and its listener is not called.
 */
package com.mivorio.dev623844.app941685;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's image loader: decodes assets off the main thread and keeps them in a memory cache.
 */
public final class CaptionHelper {

    private static CaptionHelper instance;

    private final Context context;
    /**
     * Capacity is an eighth of the heap limit in bytes, because sizeOf counts each bitmap's bytes
     * rather than entries: a 256 MB limit gives 32 MB.
     */
    private final LruCache<String, BitmapDrawable> cache =
            new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, BitmapDrawable value) {
                    return value.getBitmap().getByteCount();
                }
            };
    private final ExecutorService decoder = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private CaptionHelper(Context context) {
        // The application context outlives any caller, so the shared instance holds no screen.
        this.context = context.getApplicationContext();
    }

    /**
     * The first call builds the instance under the class lock; later calls return it, whatever
     * context they pass.
     */
    public static synchronized CaptionHelper getInstance(Context context) {
        if (instance == null) {
            instance = new CaptionHelper(context);
        }
        return instance;
    }

    /**
     * Returns the cached drawable, or null after starting to decode the asset; the listener then
     * gets it on the main thread.
     */
    public BitmapDrawable loadDrawable(final String assetPath, final ThumbnailLoadListener listener) {
        BitmapDrawable cached = cache.get(assetPath);
        if (cached != null) {
            return cached;
        }
        decoder.execute(new Runnable() {
            @Override
            public void run() {
                final BitmapDrawable drawable = decode(assetPath);
                if (drawable != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            cache.put(assetPath, drawable);
                            listener.onLoaded(drawable);
                        }
                    });
                }
            }
        });
        // Null tells the caller to wait: the drawable, if any, arrives through the listener on the
        // main thread.
        return null;
    }

    /**
     * Returns null both when the asset can't be opened and when BitmapFactory can't decode its
     * bytes; try-with-resources closes the stream either way.
     */
    private BitmapDrawable decode(String assetPath) {
        AssetManager assets = context.getAssets();
        try (InputStream in = assets.open(assetPath)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            return bitmap != null ? new BitmapDrawable(context.getResources(), bitmap) : null;
        } catch (IOException e) {
            Log.e("CaptionHelper", "Unable to load " + assetPath, e);
            return null;
        }
    }
}
