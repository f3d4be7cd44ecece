package com.galvavex.app;

import android.app.Application;
import android.content.Context;

import com.galvavex.app.utils.Logger;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public class BaseApplication extends Application {

    private static Context context;

    /**
     * The application context, set in onCreate; null before the application is created.
     */
    public static Context appContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    /**
     * Main-process set-up. An error RxJava can no longer deliver (a request failing after its
     * subscriber was disposed) is logged instead of reaching the uncaught-exception handler,
     * which would restart the app.
     */
    protected void init() {
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Logger.d("RxJava", "undeliverable error: " + throwable);
            }
        });
    }
}
