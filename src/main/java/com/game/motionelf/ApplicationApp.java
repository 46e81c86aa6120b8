package com.game.motionelf;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.c.a.a.a.a.b;
import com.c.a.a.a.b.c;
import com.c.a.b.g_2;
import com.c.a.b.j;
import com.c.a.c.h;
import com.game.motionelf.network.MotionelfApi;

import java.io.File;

public class ApplicationApp extends Application {
    private static ApplicationApp instance;

    /**
     * Sets up the shared image loader once per process, with its cache under the "tormeren/Cache"
     * path from h.a.
     */
    public static void initImageLoader(Context context) {
        File file = h.a(context, "tormeren/Cache");
        Log.d("cacheDir", file.getPath());
        com.c.a.b.h config = new j(context).a(3).b(3).a().a(new c()).a(com.c.a.b.a.h.LIFO).a(new b(file)).b();
        g_2.a().a(config);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initImageLoader(getApplicationContext());
        // The network queue needs the application context, so it is created here before any screen
        // uses it.
        MotionelfApi.getInstance().initQueue(getApplicationContext());
        // The instance is assigned only after both set-up steps, so it stays null if either
        // throws.
        instance = this;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
