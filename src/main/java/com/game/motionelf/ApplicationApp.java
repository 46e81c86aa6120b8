/*
 * Sets up process-wide services when the app process starts. onCreate first configures the shared
 * image loader with a disk cache, then prepares the network API's request queue, and only then
 * records itself in the static instance field. The loader must be initialised before any screen
 * asks it to load an image, which is why it runs first.
 */
package com.game.motionelf;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.game.motionelf.network.MotionelfApi;

import java.io.File;

public class ApplicationApp extends Application {
    /**
     * Assigned at the end of onCreate, so it stays null until both initialisation calls have
     * returned.
     */
    private static ApplicationApp instance;

    /**
     * Sets up the shared image loader once per process, with its cache under the "tormeren/Cache"
     * path from StorageUtils.getOwnCacheDirectory.
     */
    public static void initImageLoader(Context context) {
        File file = StorageUtils.getOwnCacheDirectory(context, "tormeren/Cache");
        Log.d("cacheDir", file.getPath());
        // Uses three worker threads and serves the newest request first (LIFO). Cached file names
        // are MD5 hashes of the image keys. Only one decoded size per image is kept in memory, and
        // the disk cache has no size limit.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPoolSize(3).threadPriority(3).denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).diskCache(new UnlimitedDiskCache(file)).build();
        ImageLoader.getInstance().init(config);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initImageLoader(getApplicationContext());
        MotionelfApi.getInstance().initQueue(getApplicationContext());
        instance = this;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
