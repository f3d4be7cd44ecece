/*
 * Singleton facade over the Retrofit Service. Each method forwards to the matching Service call
 * and adds schedulers, so the network work runs on RxJava's io pool and results arrive on the
 * Android main thread. The returned Observables can be subscribed with BaseConsumer, which sorts
 * responses by status, and with BaseConsumer1, which turns errors into a fixed message.
 */
package com.galvavex.app.api;

import com.galvavex.app.api.request.BindDevRequest;
import com.galvavex.app.api.request.DevAvailableRequest;
import com.galvavex.app.api.request.IDRequest;
import com.galvavex.app.api.request.LoginRequest;
import com.galvavex.app.api.request.SetCountRequest;
import com.galvavex.app.api.request.SetModelRequest;
import com.galvavex.app.api.request.SetWorkTimeRequest;
import com.galvavex.app.api.request.SmsRequest;
import com.galvavex.app.api.request.UnBindDevRequest;
import com.galvavex.app.api.request.UpdateDeviceRequest;
import com.galvavex.app.api.request.UploadWorkRequest;
import com.galvavex.app.api.request.VerifyRequest;
import com.galvavex.app.api.response.AreaResponse;
import com.galvavex.app.api.response.BindDevResponse;
import com.galvavex.app.api.response.DevAvailableResponse;
import com.galvavex.app.api.response.LoginResponse;
import com.galvavex.app.api.response.NormalResponse;
import com.galvavex.app.api.response.StatisticsResponse;
import com.galvavex.app.api.response.UserInfoResponse;
import com.galvavex.app.api.response.VersionResponse;
import com.galvavex.app.library.XRetrofit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Keeps no per-call state; every method builds a new Observable chain, and no request is sent
 * until something subscribes.
 */
public class ServiceApi {

    /**
     * Created eagerly when the class loads, so XRetrofit.getInstance() has already run before
     * getInstance first returns.
     */
    private static ServiceApi api = new ServiceApi();
    private Service service;

    private ServiceApi(){
        // Resolved once in the constructor; every later call reuses this one Service object.
        service = XRetrofit.getInstance().getService();
    }

    public static ServiceApi getInstance(){ return api; }

    // 地区
    public Observable<AreaResponse> getAreas() {
        // subscribeOn moves the HTTP call onto Schedulers.io(), and observeOn delivers onNext and
        // onError on the main thread, so subscribers can update views. Each method below repeats
        // this same pair.
        return service.getAreas().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 验证码
    public Observable<NormalResponse> getSms(SmsRequest smsRequest) {
        return service.getSms(smsRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 登陆
    public Observable<LoginResponse> login(LoginRequest loginRequest) {
        // Each subscription sends its own request, so subscribing twice to one returned Observable
        // logs in twice.
        return service.login(loginRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 个人信息
    public Observable<UserInfoResponse> getUserInfo() {
        return service.getUserInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 身份认证
    public Observable<NormalResponse> verify(VerifyRequest verifyRequest) {
        return service.verify(verifyRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 锻炼刷绑定
    public Observable<BindDevResponse> bindDev(BindDevRequest bindDevRequest) {
        return service.bindDev(bindDevRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 锻炼刷解绑
    public Observable<NormalResponse> unBindDev(UnBindDevRequest unBindDevRequest) {
        return service.unBindDev(unBindDevRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 锻炼刷模式设置
    public Observable<NormalResponse> setModel(SetModelRequest setModelRequest) {
        return service.setModel(setModelRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 锻炼刷时间设置
    public Observable<NormalResponse> setWorkTime(SetWorkTimeRequest setWorkTimeRequest) {
        return service.setWorkTime(setWorkTimeRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 计数器设置
    public Observable<NormalResponse> setCount(SetCountRequest setCountRequest) {
        return service.setCount(setCountRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 设备更新
    public Observable<NormalResponse> updateDevice(UpdateDeviceRequest updateDeviceRequest) {
        return service.updateDevice(updateDeviceRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 上传离线锻炼数据
    public Observable<NormalResponse> uploadWorkData(UploadWorkRequest uploadWorkRequest) {
        // Takes UploadWorkRequest rather than WorkData, even though both hold the same id and
        // count fields.
        return service.uploadWorkData(uploadWorkRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 统计数据
    public Observable<StatisticsResponse> getStatisticsData(IDRequest idRequest) {
        // Takes the generic IDRequest, whose single id field makes up the whole body.
        return service.getStatisticsData(idRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 设备可用状态
    public Observable<DevAvailableResponse> getDevAvailable(DevAvailableRequest devAvailableRequest) {
        return service.getDevAvailable(devAvailableRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 版本数据

    public Observable<VersionResponse> getVersion() {
        // The platform query value is fixed at 1 here, so callers cannot ask for another platform.
        return service.getVersion(1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
