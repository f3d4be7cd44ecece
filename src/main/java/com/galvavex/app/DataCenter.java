/*
 * Wraps ServiceApi calls in methods that subscribe to each returned stream and pass the outcome to
 * one registered callback. Callers register a CallbackAdapter with init and drop it with deInit,
 * and each callback use is null-checked, so responses that arrive after deInit are discarded. Some
 * calls also change shared state: login stores the token in Constant and SharedPreferences,
 * getUserInfo replaces Constant.userInfo, and bindDev writes the server id into BleManager's bound
 * device, which uploadWorkData and getStatisticsData later read. setModel, setWorkTime, setCount
 * and uploadWorkData report nothing through the callback; setCount and bindDev post EventBus
 * messages instead.
 */
package com.galvavex.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvavex.app.api.BaseConsumer;
import com.galvavex.app.api.BaseConsumer1;
import com.galvavex.app.api.ServiceApi;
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
import com.galvavex.app.api.response.data.DevAvailable;
import com.galvavex.app.api.response.data.StatisticsData;
import com.galvavex.app.api.response.data.VersionData;
import com.galvavex.app.bean.Area;
import com.galvavex.app.bean.BleDevice;
import com.galvavex.app.bean.EventMsg;
import com.galvavex.app.bean.UserInfo;
import com.galvavex.app.bluetooth.BleManager;
import com.galvavex.app.utils.XUtils;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DataCenter
{
    private final String TAG=DataCenter.class.getSimpleName();
    /**
     * Every request in this class goes through this one shared instance.
     */
    private ServiceApi api = ServiceApi.getInstance();

    /**
     * Only one listener is held, and each init call replaces it, so only the most recently
     * registered caller receives results.
     */
    private Callback callback;

    /**
     * The parameter is a CallbackAdapter because Callback is private; a caller overrides only the
     * results it needs.
     */
    public void init(CallbackAdapter callback)
    {
        this.callback = callback;
    }

    /**
     * After this, results of requests still in flight are dropped, because every handler checks
     * the callback for null.
     */
    public void deInit()
    {
        callback = null;
    }

    /**
     * Only success reaches the callback. Fail and error are ignored, so a caller waiting for areas
     * gets no signal when the request fails.
     */
    public void getAreas()
    {
        api.getAreas().subscribe(new BaseConsumer<AreaResponse>()
        {
            @Override
            public void success(AreaResponse response)
            {
                if(callback!=null)
                    callback.getAreasResult(response.getData());
            }

            @Override
            public void fail(AreaResponse response)
            {

            }
        },new BaseConsumer1()
        {
            @Override
            public void error(String msg)
            {

            }
        });
    }

    /**
     * XUtils.getUniqueId is passed as the third request argument. Success reports true with an
     * empty message; a server failure reports its error message, and a stream error reports the
     * message from BaseConsumer1.
     */
    public void sendSms(int regionId,String phone)
    {
        SmsRequest request=new SmsRequest(regionId,phone,XUtils.getUniqueId());
        api.getSms(request).subscribe(new BaseConsumer<NormalResponse>()
        {
            @Override
            public void success(NormalResponse response)
            {
                if(callback!=null)
                    callback.sendSmsResult(true,"");
            }

            @Override
            public void fail(NormalResponse response)
            {
                if(callback!=null)
                    callback.sendSmsResult(false,response.getErrorMessage());
            }
        },new BaseConsumer1()
        {
            @Override
            public void error(String msg)
            {
                if(callback!=null)
                    callback.sendSmsResult(false,msg);
            }
        });
    }

    /**
     * The token is stored before loginResult(true) is called, so code in that callback already
     * sees Constant.isLogin based on the new token.
     */
    public void login(String phone,String code)
    {
        LoginRequest request=new LoginRequest(phone,code);
        api.login(request).subscribe(new BaseConsumer<LoginResponse>()
        {
            @Override
            public void success(LoginResponse response)
            {
                Constant.TOKEN=response.getData().getToken();

                // This file and key are the ones MainApplication.initLocalData reads at startup to
                // restore the session, so both places must change together. commit writes
                // synchronously on the calling thread.
                SharedPreferences.Editor editor = MainApplication.appContext().getSharedPreferences("loginInfo", Context.MODE_PRIVATE).edit();
                editor.putString("token",Constant.TOKEN);
                editor.commit();

                if(callback!=null)
                    callback.loginResult(true,"");
            }

            @Override
            public void fail(LoginResponse response)
            {
                if(callback!=null)
                    callback.loginResult(false,response.getErrorMessage());
            }
        },new BaseConsumer1()
        {
            @Override
            public void error(String msg)
            {
                if(callback!=null)
                    callback.loginResult(false,msg);
            }
        });
    }

    /**
     * Constant.userInfo is replaced before the callback runs. On failure or error the previous
     * value stays and the caller is not told.
     */
    public void getUserInfo()
    {
        api.getUserInfo().subscribe(new BaseConsumer<UserInfoResponse>()
        {
            @Override
            public void success(UserInfoResponse response)
            {
                Constant.userInfo=response.getData();

                if(callback!=null)
                    callback.getUserInfoResult(response.getData());
            }

            @Override
            public void fail(UserInfoResponse response)
            {

            }
        },new BaseConsumer1()
        {
            @Override
            public void error(String msg)
            {

            }
        });
    }

    /**
     * Uses the same reporting pattern as sendSms: true with an empty message, or false with the
     * server or stream error message.
     */
    public void verify(VerifyRequest request)
    {
        api.verify(request).subscribe(new BaseConsumer<NormalResponse>()
        {
            @Override
            public void success(NormalResponse response)
            {
                if(callback!=null)
                    callback.verifyResult(true,"");
            }

            @Override
            public void fail(NormalResponse response)
            {
                if(callback!=null)
                    callback.verifyResult(false,response.getErrorMessage());
            }
        },new BaseConsumer1()
        {
            @Override
            public void error(String msg)
            {
                if(callback!=null)
                    callback.verifyResult(false,msg);
            }
        });
    }

    /**
     * 绑定设备
     * @param deviceCode
     * @param deviceName
     * @param address
     * @param quantity
     * @param workTime
     * @param workModel
     * @param version
     */
    public void bindDev(String deviceCode,String deviceName,String address,int quantity,int workTime,int workModel,String version)
    {
        // A work time of 0 falls back to 3, and a work model of 0 falls back to 1.
        if(workTime==0)
            workTime=3;
        if(workModel==0)
            workModel=1;
        // The server receives workTime minus 2. For example, 3 is sent as 1 and 5 as 3.
        BindDevRequest request=new BindDevRequest(deviceCode,deviceName,address,quantity,workTime-2,workModel,version);
        api.bindDev(request).subscribe(new BaseConsumer<BindDevResponse>()
        {
            @Override
            public void success(BindDevResponse response)
            {
                // A bound device must already be set in BleManager when the response arrives;
                // uploadWorkData and getStatisticsData later send the id stored here.
                BleManager.getInstance().getBindedDevice().setId(response.getData().getId());
                if(callback!=null)
                    callback.bindDevResult(true,"");
                // Subscribers to TYPE_DEV_ADD_SUCCESS run after the device id has been stored.
                EventMsg msg=new EventMsg();
                msg.type=EventMsg.TYPE_DEV_ADD_SUCCESS;
                EventBus.getDefault().post(msg);
            }

            @Override
            public void fail(BindDevResponse response)
            {
                if(callback!=null)
                    callback.bindDevResult(false,response.getErrorMessage());
            }
        },new BaseConsumer1()
        {
            @Override
            public void error(String msg)
            {
                if(callback!=null)
                    callback.bindDevResult(false,msg);
            }
        });
    }

    /**
     * The outcome is only reported. The id on BleManager's bound device is not cleared here.
     */
    public void unBindDev(int id)
    {
        UnBindDevRequest request=new UnBindDevRequest(id);
        api.unBindDev(request).subscribe(new BaseConsumer<NormalResponse>()
        {
            @Override
            public void success(NormalResponse response)
            {
                if(callback!=null)
                    callback.unBindDevResult(true,"");
            }

            @Override
            public void fail(NormalResponse response)
            {
                if(callback!=null)
                    callback.unBindDevResult(false,response.getErrorMessage());
            }
        },new BaseConsumer1()
        {
            @Override
            public void error(String msg)
            {
                if(callback!=null)
                    callback.unBindDevResult(false,msg);
            }
        });
    }

    public void setModel(int devId,int model)
    {
        // An id of 0 is skipped without any request, as uploadWorkData does for the bound device.
        if(devId==0)
            return;
        // The model is sent as given, with no fallback or offset, unlike in bindDev. Every
        // outcome, including stream errors taken by the plain Throwable consumer, is ignored.
        api.setModel(new SetModelRequest(devId,model)).subscribe(new BaseConsumer<NormalResponse>()
        {
            @Override
            public void success(NormalResponse response)
            {

            }

            @Override
            public void fail(NormalResponse response)
            {

            }
        },new Consumer<Throwable>()
        {
            @Override
            public void accept(Throwable throwable) throws Throwable
            {

            }
        });
    }

    /**
     * The caller gets no result. The workTime passed in is in the same units bindDev receives
     * before its offset is applied.
     */
    public void setWorkTime(int devId,int workTime)
    {
        if(devId==0)
            return;
        // workTime is sent minus 2, the same offset bindDev applies to it. For example, 5 is
        // sent as 3.
        api.setWorkTime(new SetWorkTimeRequest(devId,workTime-2)).subscribe(new BaseConsumer<NormalResponse>()
        {
            @Override
            public void success(NormalResponse response)
            {

            }

            @Override
            public void fail(NormalResponse response)
            {

            }
        },new BaseConsumer1()
        {
            @Override
            public void error(String msg)
            {

            }
        });
    }

    public void setCount(int devId,int count)
    {
        if(devId==0)
            return;
        // Only success is visible to the app, as an EventBus message of TYPE_DEV_COUNTSET_SUCCESS. Failures and
        // errors are silent.
        api.setCount(new SetCountRequest(devId,count)).subscribe(new BaseConsumer<NormalResponse>()
        {
            @Override
            public void success(NormalResponse response)
            {
                EventMsg msg=new EventMsg();
                msg.type=EventMsg.TYPE_DEV_COUNTSET_SUCCESS;
                EventBus.getDefault().post(msg);
            }

            @Override
            public void fail(NormalResponse response)
            {

            }
        },new BaseConsumer1()
        {
            @Override
            public void error(String msg)
            {

            }
        });
    }

    /**
     * Results reach updateDeviceResult with the same true or false and message pattern as the
     * other requests.
     */
    public void updateDevice(int id,boolean isDefault,String deviceName)
    {
        // isDefault is sent as 1 and anything else as 2.
        UpdateDeviceRequest request=new UpdateDeviceRequest(id,isDefault?1:2,deviceName);
        api.updateDevice(request).subscribe(new BaseConsumer<NormalResponse>()
        {
            @Override
            public void success(NormalResponse response)
            {
                if(callback!=null)
                    callback.updateDeviceResult(true,"");
            }

            @Override
            public void fail(NormalResponse response)
            {
                if(callback!=null)
                    callback.updateDeviceResult(false,response.getErrorMessage());
            }
        },new BaseConsumer1()
        {
            @Override
            public void error(String msg)
            {
                if(callback!=null)
                    callback.updateDeviceResult(false,msg);
            }
        });
    }
    
    /**
     * Sends the bound device's server id with the fixed value 1. It does nothing if there is no
     * bound device or its id is still 0, and it reports no outcome.
     */
    public void uploadWorkData()
    {
        BleDevice bindedDev=BleManager.getInstance().getBindedDevice();
        if(bindedDev==null||bindedDev.getId()==0)
            return;
        api.uploadWorkData(new UploadWorkRequest(bindedDev.getId(),1)).subscribe(new BaseConsumer<NormalResponse>()
        {
            @Override
            public void success(NormalResponse response)
            {

            }

            @Override
            public void fail(NormalResponse response)
            {

            }
        },new BaseConsumer1()
        {
            @Override
            public void error(String msg)
            {

            }
        });
    }

    public void getStatisticsData()
    {
        BleDevice bindedDevice = BleManager.getInstance().getBindedDevice();
        // Unlike uploadWorkData, this does not skip a missing device: with no bound device it
        // still sends a request for id 0.
        api.getStatisticsData(new IDRequest(bindedDevice==null?0:bindedDevice.getId())).subscribe(new BaseConsumer<StatisticsResponse>()
        {
            @Override
            public void success(StatisticsResponse response)
            {
                if(callback!=null)
                    callback.getStatisticsData(response.getData());
            }

            @Override
            public void fail(StatisticsResponse response)
            {
                // Fail and error both deliver null, so getStatisticsData implementations must
                // handle a null argument.
                if(callback!=null)
                    callback.getStatisticsData(null);
            }
        },new BaseConsumer1()
        {
            @Override
            public void error(String msg)
            {
                if(callback!=null)
                    callback.getStatisticsData(null);
            }
        });
    }

    /**
     * There is no devId check here, so an id of 0 is still sent. Only success reaches the
     * callback.
     */
    public void getDevAvailable(int devId,int electricity)
    {
        api.getDevAvailable(new DevAvailableRequest(devId,electricity)).subscribe(new BaseConsumer<DevAvailableResponse>()
        {
            @Override
            public void success(DevAvailableResponse response)
            {
                if(callback!=null)
                    callback.getDevAvailableResult(response.getData());
            }

            @Override
            public void fail(DevAvailableResponse response)
            {

            }
        },new BaseConsumer1()
        {
            @Override
            public void error(String msg)
            {

            }
        });
    }

    /**
     * Only success reaches getVersionResult; on failure or error the caller hears nothing.
     */
    public void getVersion()
    {
        api.getVersion().subscribe(new BaseConsumer<VersionResponse>()
        {
            @Override
            public void success(VersionResponse response)
            {
                if(callback!=null)
                    callback.getVersionResult(response.getData());
            }

            @Override
            public void fail(VersionResponse response)
            {

            }
        },new BaseConsumer1()
        {
            @Override
            public void error(String msg)
            {

            }
        });
    }

    /**
     * The interface is private, so code outside this class can take part only by subclassing
     * CallbackAdapter and passing it to init.
     */
    private interface Callback {
        void getAreasResult(List<Area> areas);
        void sendSmsResult(boolean success,String message);
        void loginResult(boolean success, String message);
        void getUserInfoResult(UserInfo userInfo);
        void verifyResult(boolean success, String message);
        void bindDevResult(boolean success, String message);
        void unBindDevResult(boolean success, String message);
        void updateDeviceResult(boolean success,String message);
        void getStatisticsData(StatisticsData data);
        void getDevAvailableResult(DevAvailable data);
        void getVersionResult(VersionData data);
    }

    /**
     * Each method is a no-op, so a subclass overrides only the results it handles. A new Callback
     * method needs a default here as well.
     */
    public static class CallbackAdapter implements Callback {
        @Override
        public void getAreasResult(List<Area> areas)
        {

        }

        @Override
        public void sendSmsResult(boolean success,String message)
        {

        }

        @Override
        public void loginResult(boolean success, String message) {

        }

        @Override
        public void getUserInfoResult(UserInfo userInfo)
        {

        }

        @Override
        public void verifyResult(boolean success, String message) {

        }

        @Override
        public void bindDevResult(boolean success, String message) {

        }

        @Override
        public void unBindDevResult(boolean success, String message) {

        }

        @Override
        public void updateDeviceResult(boolean success, String message) {

        }

        @Override
        public void getStatisticsData(StatisticsData data)
        {

        }

        @Override
        public void getDevAvailableResult(DevAvailable data)
        {

        }

        @Override
        public void getVersionResult(VersionData data)
        {

        }
    }

    public DataCenter()
    {
    }
}
