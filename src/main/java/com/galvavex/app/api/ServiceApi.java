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
 * Singleton that wraps every Service call. The request runs on the IO scheduler and results arrive
 * on the Android main thread, so subscribers can touch views directly.
 */
public class ServiceApi {

    /**
     * Created eagerly when the class loads, so XRetrofit must be ready to build the service by
     * then.
     */
    private static ServiceApi api = new ServiceApi();
    private Service service;

    private ServiceApi(){
        // The Service instance is fetched once and reused for all calls.
        service = XRetrofit.getInstance().getService();
    }

    /**
     * Always returns the same instance; no locking is needed because class loading does the
     * initialization.
     */
    public static ServiceApi getInstance(){ return api; }

    // 地区
    public Observable<AreaResponse> getAreas() {
        Observable<AreaResponse> observable = service.getAreas();
        // subscribeOn moves the blocking network call off the caller's thread; observeOn delivers
        // onNext and onError on the main thread. Both take effect only once subscribed.
        Observable<AreaResponse> result = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return result;
    }

    // 验证码
    public Observable<NormalResponse> getSms(SmsRequest smsRequest) {
        Observable<NormalResponse> observable = service.getSms(smsRequest);
        // Same scheduling as getAreas. Every wrapper below follows this pattern, so a new endpoint
        // should copy it.
        Observable<NormalResponse> result = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return result;
    }

    // 登陆
    public Observable<LoginResponse> login(LoginRequest loginRequest) {
        Observable<LoginResponse> observable = service.login(loginRequest);
        Observable<LoginResponse> result = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return result;
    }

    // 个人信息
    public Observable<UserInfoResponse> getUserInfo() {
        Observable<UserInfoResponse> observable = service.getUserInfo();
        Observable<UserInfoResponse> result = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return result;
    }

    // 身份认证
    public Observable<NormalResponse> verify(VerifyRequest verifyRequest) {
        Observable<NormalResponse> observable = service.verify(verifyRequest);
        Observable<NormalResponse> result = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return result;
    }

    // 锻炼刷绑定
    public Observable<BindDevResponse> bindDev(BindDevRequest bindDevRequest) {
        Observable<BindDevResponse> observable = service.bindDev(bindDevRequest);
        Observable<BindDevResponse> result = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return result;
    }

    // 锻炼刷解绑
    public Observable<NormalResponse> unBindDev(UnBindDevRequest unBindDevRequest) {
        Observable<NormalResponse> observable = service.unBindDev(unBindDevRequest);
        Observable<NormalResponse> result = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return result;
    }

    // 锻炼刷模式设置
    public Observable<NormalResponse> setModel(SetModelRequest setModelRequest) {
        Observable<NormalResponse> observable = service.setModel(setModelRequest);
        Observable<NormalResponse> result = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return result;
    }

    // 锻炼刷时间设置
    public Observable<NormalResponse> setWorkTime(SetWorkTimeRequest setWorkTimeRequest) {
        Observable<NormalResponse> observable = service.setWorkTime(setWorkTimeRequest);
        Observable<NormalResponse> result = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return result;
    }

    // 计数器设置
    public Observable<NormalResponse> setCount(SetCountRequest setCountRequest) {
        Observable<NormalResponse> observable = service.setCount(setCountRequest);
        Observable<NormalResponse> result = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return result;
    }

    // 设备更新
    public Observable<NormalResponse> updateDevice(UpdateDeviceRequest updateDeviceRequest) {
        Observable<NormalResponse> observable = service.updateDevice(updateDeviceRequest);
        Observable<NormalResponse> result = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return result;
    }

    // 上传离线锻炼数据
    public Observable<NormalResponse> uploadWorkData(UploadWorkRequest uploadWorkRequest) {
        Observable<NormalResponse> observable = service.uploadWorkData(uploadWorkRequest);
        Observable<NormalResponse> result = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return result;
    }

    // 统计数据
    public Observable<StatisticsResponse> getStatisticsData(IDRequest idRequest) {
        Observable<StatisticsResponse> observable = service.getStatisticsData(idRequest);
        Observable<StatisticsResponse> result = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return result;
    }

    // 设备可用状态
    public Observable<DevAvailableResponse> getDevAvailable(DevAvailableRequest devAvailableRequest) {
        Observable<DevAvailableResponse> observable = service.getDevAvailable(devAvailableRequest);
        Observable<DevAvailableResponse> result = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return result;
    }

    // 版本数据

    public Observable<VersionResponse> getVersion() {
        // The platform value is fixed at 1 for every call; callers cannot choose another.
        Observable<VersionResponse> observable = service.getVersion(1);
        Observable<VersionResponse> result = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return result;
    }
}
