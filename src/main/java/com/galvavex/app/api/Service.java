/*
 * Retrofit interface that declares the app's HTTP endpoints, each returning an RxJava Observable
 * of a typed response. The GET calls take no body; getVersion adds a platform query parameter.
 * Every POST call sends exactly one request object as its @Body. Paths are relative to the base
 * URL of the Retrofit instance that XRetrofit builds. ServiceApi obtains the implementation from
 * XRetrofit and wraps every method with thread scheduling.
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

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit generates the implementation at runtime; these methods set no schedulers, so callers
 * are expected to go through ServiceApi. The endpoints fall into user calls under user/ (area
 * list, SMS code, login, user info, identity) and device and data calls under bluetooth/ and
 * data/. Every response type is expected to extend BaseResponse so that BaseConsumer can handle
 * it.
 */
public interface Service {

    /* ************************************************* user service ************************************************* */
    // 地区
    @GET("user/areacodelist")
    Observable<AreaResponse> getAreas();

    // 验证码
    @POST("user/getsms")
    Observable<NormalResponse> getSms(@Body SmsRequest smsRequest);

    // 登陆
    @POST("user/login")
    Observable<LoginResponse> login(@Body LoginRequest loginRequest);

    // 个人信息
    @GET("user/infoget")
    Observable<UserInfoResponse> getUserInfo();

    // 身份认证
    @POST("user/identity")
    Observable<NormalResponse> verify(@Body VerifyRequest verifyRequest);

    /* ************************************************* product service ************************************************* */

    // 锻炼刷绑定
    @POST("bluetooth/devicebinding")
    Observable<BindDevResponse> bindDev(@Body BindDevRequest bindDevRequest);

    // 锻炼刷解绑
    @POST("bluetooth/devicebindingremove")
    Observable<NormalResponse> unBindDev(@Body UnBindDevRequest unBindDevRequest);

    // 锻炼刷模式设置
    @POST("bluetooth/workmodelset")
    Observable<NormalResponse> setModel(@Body SetModelRequest setModelRequest);

    // 锻炼刷时间设置
    @POST("bluetooth/worktimeset")
    Observable<NormalResponse> setWorkTime(@Body SetWorkTimeRequest setWorkTimeRequest);

    // 计数器设置
    @POST("bluetooth/countset")
    Observable<NormalResponse> setCount(@Body SetCountRequest setCountRequest);

    // 设备更新
    @POST("bluetooth/infoupdate")
    Observable<NormalResponse> updateDevice(@Body UpdateDeviceRequest updateDeviceRequest);

    // 上传离线锻炼数据
    @POST("bluetooth/workdatacensus")
    Observable<NormalResponse> uploadWorkData(@Body UploadWorkRequest uploadWorkRequest);

    // 统计数据
    @POST("data/get")
    Observable<StatisticsResponse> getStatisticsData(@Body IDRequest idRequest);

    // 设备可用状态
    @POST("data/getdeviceavailable")
    Observable<DevAvailableResponse> getDevAvailable(@Body DevAvailableRequest devAvailableRequest);

    // 版本数据
    @GET("data/version/get")
    Observable<VersionResponse> getVersion(@Query("platform") int platform);
 }
