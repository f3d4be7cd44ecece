/*
 * Error handler for RxJava streams: it prints any throwable that is present and always passes the
 * fixed Constant.SERVICE_ERROR text to error, even when e is null.
 */
package com.galvavex.app.api;

import com.galvavex.app.Constant;

import io.reactivex.rxjava3.functions.Consumer;

public abstract class BaseConsumer1 implements Consumer<Throwable> {

    @Override
    public void accept(Throwable e) throws Throwable {
        String msg = Constant.SERVICE_ERROR;
        if(e != null){e.printStackTrace();}
        error(msg);
    }

    public abstract void error(String msg);
}
