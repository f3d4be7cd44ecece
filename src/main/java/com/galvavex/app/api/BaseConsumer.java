/*
 * Sends each response emitted by an RxJava stream to either success or fail, which subclasses
 * implement, based on BaseResponse's status flags. When a response reports logout while Constant
 * says the user is logged in, it calls fail and then opens MainActivity. A null response also goes
 * to fail.
 */
package com.galvavex.app.api;

import android.content.Intent;

import com.galvavex.app.Constant;
import com.galvavex.app.MainApplication;
import com.galvavex.app.page.main.MainActivity;

import io.reactivex.rxjava3.functions.Consumer;

public abstract class BaseConsumer<T> implements Consumer<T> {

    @Override
    public void accept(T t) throws Throwable {
        // T must be a BaseResponse or a subclass of it; any other type makes this cast throw
        // ClassCastException out of accept.
        BaseResponse response = (BaseResponse)t;
        if(response != null){
            if(response.isLoginOut() && Constant.isLogin()){
                fail(t);
                Intent intent = new Intent(MainApplication.appContext(), MainActivity.class);
                // NEW_TASK is required because the start comes from the application context, not
                // from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MainApplication.appContext().startActivity(intent);
            }else if(response.isSuccess()){
                success(t);
            }else {
                fail(t);
            }
        }else {
            fail(t);
        }
    }

    public abstract void success(T t);
    public abstract void fail(T t);
}
