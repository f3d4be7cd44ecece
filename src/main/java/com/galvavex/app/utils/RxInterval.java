/*
 * Emits an increasing tick count on a timer and hands each value to a listener on the Android main
 * thread. start() subscribes to an RxJava interval built from the stored scheduler, initial delay,
 * period and unit, and keeps the subscription so stop() can dispose it. The isRunning flag guards
 * both calls, so a repeated start() or stop() does nothing. The listener is read at every tick, so
 * it can be swapped or cleared while the timer runs.
 */
package com.galvavex.app.utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RxInterval {

    public interface OnCountTickListener {
        void onCountTick(int count);
    }

    private Scheduler scheduler;
    private int delay;
    private int period;
    private TimeUnit unit;
    private boolean isRunning;
    private OnCountTickListener listener;
    private Disposable timerSub;

    /**
     * Defaults are no initial delay and a 1 ms period, on the io scheduler.
     */
    public RxInterval() {
        this(TimeUnit.MILLISECONDS);
    }

    public RxInterval(TimeUnit unit) {
        this(1, unit);
    }

    public RxInterval(int period, TimeUnit unit) {
        this(0, period, unit);
    }

    public RxInterval(int delay, int period, TimeUnit unit) {
        this(Schedulers.io(), delay, period, unit);
    }

    public RxInterval(Scheduler scheduler, int delay, int period, TimeUnit unit) {
        this.scheduler = scheduler;
        this.delay = delay;
        this.period = period;
        this.unit = unit;
    }

    public RxInterval start() {
        if (isRunning) {
            return this;
        }
        isRunning = true;
        // Counts start at 0 on each start(), so a restart after stop() counts from 0 again; each
        // Long tick is narrowed to int before delivery.
        timerSub = Observable.interval(delay, period, unit)
                .subscribeOn(scheduler)
                .map(Long::intValue)
                .takeUntil(value -> !isRunning)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    if (listener != null)
                        listener.onCountTick(value);
                });
        return this;
    }

    public RxInterval stop() {
        if (!isRunning) {
            return this;
        }
        isRunning = false;
        if (timerSub != null) {
            timerSub.dispose();
            timerSub = null;
        }
        return this;
    }


    public boolean isRunning() {
        return isRunning;
    }

    public void setOnCountTickListener(OnCountTickListener listener) {
        this.listener = listener;
    }

}
