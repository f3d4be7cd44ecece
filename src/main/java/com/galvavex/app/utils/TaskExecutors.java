/*
 * Runs a Runnable once, optionally after a delay, either on the Android main thread or on the
 * RxJava io scheduler. Every public overload passes its arguments on to run(). run() wraps the
 * task in an Observable and returns its Disposable, so a caller can cancel a task that has not
 * started yet by disposing it.
 */
package com.galvavex.app.utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 任务执行器
 */
public class TaskExecutors {

    private TaskExecutors() {
    }

    //-----------------------运行于main thread (UI thread)-----------------------------

    /**
     * 运行于main thread  (UI thread)
     */
    public static Disposable runOnUiThread(Runnable runnable) {
        return runOnUiThread(runnable, 0, TimeUnit.MILLISECONDS, null);
    }

    public static Disposable runOnUiThread(Runnable action, int delayMillSeconds) {
        return run(action, AndroidSchedulers.mainThread(), delayMillSeconds, TimeUnit.MILLISECONDS, null);
    }

    public static Disposable runOnUiThread(Runnable action, int delay, TimeUnit unit) {
        return run(action, AndroidSchedulers.mainThread(), delay, unit, null);
    }

    public static Disposable runOnUiThread(Runnable action, int delay, TimeUnit unit, Consumer<Throwable> onError) {
        return run(action, AndroidSchedulers.mainThread(), delay, unit, onError);
    }

    //-----------------------运行于work thread-----------------------------

    /**
     * 运行于work thread
     */
    public static Disposable runOnWorkThread(Runnable runnable) {
        return runOnWorkThread(runnable, 0, TimeUnit.MILLISECONDS, null);
    }

    public static Disposable runOnWorkThread(Runnable runnable, int delayMillSeconds) {
        return run(runnable, Schedulers.io(), delayMillSeconds, TimeUnit.MILLISECONDS, null);
    }

    public static Disposable runOnWorkThread(Runnable runnable, int delay, TimeUnit unit) {
        return run(runnable, Schedulers.io(), delay, unit, null);
    }

    public static Disposable runOnWorkThread(Runnable runnable, int delay, TimeUnit unit, Consumer<Throwable> onError) {
        return run(runnable, Schedulers.io(), delay, unit, onError);
    }

    /**
     * A null runnable becomes an empty stream and a negative delay is filtered out, so in both
     * cases nothing runs and no error is raised. Otherwise subscription waits delay in unit, then
     * the Runnable runs on scheduler; e.g. delay 500 in MILLISECONDS with the main thread
     * scheduler runs it about half a second later on the UI thread.
     */
    private static Disposable run(Runnable runnable, Scheduler scheduler, int delay, TimeUnit unit, Consumer<Throwable> onError) {

        // Without a caller-supplied handler, an exception thrown by the task is printed instead of
        // going to RxJava's global error handler.
        Consumer<Throwable> errorHandler = onError == null ? e -> e.printStackTrace() : onError;

        return (runnable == null ? Observable.<Runnable>empty() : Observable.just(runnable))
                .filter(action -> action != null && delay >= 0)
                .delaySubscription(delay, unit)
                .observeOn(scheduler)
                .subscribeOn(Schedulers.io())
                .subscribe(Runnable::run, errorHandler);
    }

}
