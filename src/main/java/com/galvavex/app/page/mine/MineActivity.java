/*
 * Shows the account and device settings screen: phone number, verification status, usage
 * statistics, firmware version and maximum count, mostly read from static state in Constant and
 * BleManager. onResume repaints all of it from that state and asks DataCenter for fresh user info
 * and statistics, whose callbacks registered in initData repaint the same views. EventBus events
 * on the main thread update the version and maximum count. Items needing an account send a
 * logged-out user to LoginActivity; others open sub-screens, the count dialog or logout.
 * Registration in onCreate pairs with unregister and deInit in onDestroy.
 */
package com.galvavex.app.page.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvavex.app.Constant;
import com.galvavex.app.DataCenter;
import com.galvavex.app.R;
import com.galvavex.app.WebActivity;
import com.galvavex.app.api.response.data.StatisticsData;
import com.galvavex.app.bean.BleDevice;
import com.galvavex.app.bean.EventMsg;
import com.galvavex.app.bean.UserInfo;
import com.galvavex.app.bluetooth.BleLogActivity;
import com.galvavex.app.bluetooth.BleManager;
import com.galvavex.app.dialog.CountSetDialog;
import com.galvavex.app.page.BaseActivity;
import com.galvavex.app.page.login.LoginActivity;
import com.galvavex.app.utils.Toaster;
import com.galvavex.app.utils.XUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineActivity extends BaseActivity {

    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.fl_top)
    FrameLayout flTop;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_topbg)
    LinearLayout llTopbg;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_authstatus)
    TextView tvAuthstatus;
    @BindView(R.id.iv_auth)
    ImageView ivAuth;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.ll_statistics)
    LinearLayout llStatistics;
    @BindView(R.id.ll_auth)
    LinearLayout llAuth;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.v_line_count)
    View vLineCount;
    @BindView(R.id.ll_devupdate)
    LinearLayout llDevupdate;
    @BindView(R.id.ll_logout)
    LinearLayout llLogout;
    @BindView(R.id.v_line_logout)
    View vLineLogout;
    @BindView(R.id.ll_withdraw)
    LinearLayout llWithdraw;
    @BindView(R.id.v_line_withdraw)
    View vLineWithdraw;
    @BindView(R.id.tv_maxcount)
    TextView tvMaxcount;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.ll_countset)
    LinearLayout llCountset;
    @BindView(R.id.ll_privacy)
    LinearLayout llPrivacy;
    @BindView(R.id.ll_legalstatement)
    LinearLayout llLegalstatement;

    private DataCenter dataCenter = new DataCenter();

    /**
     * Both drive the hidden tap sequence on the title: the time of the previous title tap, and how
     * many taps in a row came within 500 ms of each other.
     */
    long lastClickTime = 0;
    int titleClickCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        ButterKnife.bind(this);
        // Must stay paired with the unregister in onDestroy so the bus stops delivering to this
        // activity once it is gone.
        EventBus.getDefault().register(this);

        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Views are first filled from cached Constant state; the DataCenter calls at the end of
        // this method then ask for fresh data.
        tvPhone.setText(Constant.isLogin() ? Constant.userInfo.getMobile() : "--");
        tvAuthstatus.setText(getString(Constant.userInfo.isVerify() ? R.string.activity_mine_text7 : R.string.activity_mine_text6));
        ivAuth.setVisibility(Constant.userInfo.isVerify() ? View.GONE : View.VISIBLE);

        tvHour.setText(Constant.isLogin() ? "0" : "0");
        tvCount.setText(Constant.isLogin() ? "0" : "0");
        tvDay.setText(Constant.isLogin() ? "0" : "0");
        tvMaxcount.setText(Constant.isLogin() ? Constant.countMax + "" : "");
        // The count setting row and its divider show only when logged in and a device is bound.
        llCountset.setVisibility(Constant.isLogin() && BleManager.getInstance().getBindedDevice() != null ? View.VISIBLE : View.GONE);
        vLineCount.setVisibility(Constant.isLogin() && BleManager.getInstance().getBindedDevice() != null ? View.VISIBLE : View.GONE);

        llLogout.setVisibility(Constant.isLogin() ? View.VISIBLE : View.GONE);
        vLineLogout.setVisibility(Constant.isLogin() ? View.VISIBLE : View.GONE);

        llWithdraw.setVisibility(Constant.isLogin() ? View.VISIBLE : View.GONE);
        vLineWithdraw.setVisibility(Constant.isLogin() ? View.VISIBLE : View.GONE);

        tvVersion.setText(Constant.devVersion);


        // initData ran in onCreate, which precedes onResume, so the callback is already registered
        // when these requests are made.
        dataCenter.getUserInfo();
        dataCenter.getStatisticsData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dataCenter.deInit();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsg eventMsg) {
        // The version refreshes the device version; the device state carries a new maximum count.
        // Other types are ignored.
        switch (eventMsg.type){
            case EventMsg.TYPE_VERSION:
                tvVersion.setText(Constant.devVersion);
                break;
            case EventMsg.TYPE_INFO:
                // The event's maxCount overwrites the shared Constant.countMax, so other code
                // reading it sees the device's value.
                Constant.countMax = eventMsg.maxCount;
                tvMaxcount.setText(Constant.isLogin() ? Constant.countMax + "" : "");

                llCountset.setVisibility(Constant.isLogin() && BleManager.getInstance().getBindedDevice() != null ? View.VISIBLE : View.GONE);
                // This is the same condition as the row above, written in negated form, so the row
                // and its divider stay in step.
                vLineCount.setVisibility(!Constant.isLogin() || BleManager.getInstance().getBindedDevice() == null ? View.GONE : View.VISIBLE);
                break;
        }
    }

    private void initView(){
        setStatusBarTranslucent(true);
        adjustTopMargin(ivBack,false);
        // Fades the top bar from transparent to black as the page scrolls over the header.
        sv.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Alpha grows linearly over the distance the header can scroll under the top bar,
                // then is clamped to 0..255; for example, with a 600 px header, a 200 px bar and
                // scrollY 200 it gives 200*255/400 = 127, about half opaque, and scrollY 400 or
                // more gives 255.
                int alpha = scrollY * 0xFF / (llTopbg.getHeight() - flTop.getHeight());
                alpha = alpha < 0 ? 0 : alpha;
                // The hex alpha is placed in front of 000000, forming an #AARRGGBB black for
                // Color.parseColor.
                String s = "#"+(alpha > 0xFF ? XUtils.intToHex(0xFF) : XUtils.intToHex(alpha))+"000000";
                flTop.setBackgroundColor(Color.parseColor(s));
            }
        });
    }

    private void initData() {
        dataCenter.init(new DataCenter.CallbackAdapter(){
            @Override
            public void getUserInfoResult(UserInfo userInfo) {
                super.getUserInfoResult(userInfo);
                // Repeats the onResume logic so a fresh user info result updates the same three
                // views.
                tvPhone.setText(Constant.isLogin() ? Constant.userInfo.getMobile() : "--");
                tvAuthstatus.setText(getString(Constant.userInfo.isVerify() ? R.string.activity_mine_text7 : R.string.activity_mine_text6));
                ivAuth.setVisibility(Constant.userInfo.isVerify() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void getStatisticsData(StatisticsData statisticsData) {
                super.getStatisticsData(statisticsData);
                // A null result leaves the previous values shown, and when logged out the fields
                // read 0.
                if(statisticsData != null) {
                    tvHour.setText(Constant.isLogin() ? statisticsData.getContinueTimeHour() + "" : "0");
                    tvCount.setText(Constant.isLogin() ? statisticsData.getCount() + "" : "0");
                    tvDay.setText(Constant.isLogin() ? statisticsData.getDays() + "" : "0");
                }

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_phone, R.id.ll_auth, R.id.ll_countset, R.id.ll_devupdate,
            R.id.ll_privacy, R.id.ll_statistics, R.id.ll_logout, R.id.ll_withdraw, R.id.tv_title,
            R.id.ll_legalstatement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // When logged in, this case has no break and falls through into ll_auth, so tapping
            // the phone number behaves like tapping the verification row.
            case R.id.tv_phone:
                if(!Constant.isLogin()){
                    startActivity(LoginActivity.class);
                    break;
                }
            case R.id.ll_auth:
                if(!Constant.isLogin()){
                    startActivity(LoginActivity.class);
                    break;
                }
                // Already verified users stay on this screen; only unverified ones are sent to
                // AuthActivity.
                if(Constant.userInfo.isVerify()){
                    break;
                }
                startActivity(AuthActivity.class);
                break;
            case R.id.ll_statistics:
                if(!Constant.isLogin()){
                    startActivity(LoginActivity.class);
                    break;
                }
                startActivity(StatisticsActivity.class);
                break;
            // Only a toast is shown; no update flow starts from here.
            case R.id.ll_devupdate:
                Toaster.show(getString(R.string.activity_mine_text13));
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ll_logout:
                // Logout clears the token in memory and the saved one, unbinds the current device,
                // then leaves the screen.
                Constant.TOKEN = "";
                // commit writes synchronously, so the token is removed from storage before the
                // screen closes.
                getSharedPreferences("loginInfo", MODE_PRIVATE).edit().remove("token").commit();
                BleManager.getInstance().unBind(BleManager.getInstance().getBindedDevice());
                onBackPressed();
                break;
            case R.id.ll_withdraw:
                startActivity(WithDrawActivity.class);
                break;
            case R.id.tv_title:
                long curTime = System.currentTimeMillis();
                long subTime = curTime - lastClickTime;

                // A gap over 500 ms resets the streak, and the first tap after a pause counts as
                // 0, so 11 quick taps are needed: taps 2 to 11 raise the count to 10.
                if(subTime > 500){
                    titleClickCount = 0;
                } else {
                    titleClickCount ++;
                }

                lastClickTime = curTime;

                //测试模式，开启BLE LOG页面
                if(titleClickCount >=10){
                    // The count is reset so the page opens once per streak rather than on every
                    // further quick tap.
                    titleClickCount = 0;
                    startActivity(BleLogActivity.class);
                }

                break;
            case R.id.ll_countset:
                if(!Constant.isLogin()){
                    startActivity(LoginActivity.class);
                    break;
                }
                // Opening the dialog needs only a login; the bound device is checked again when
                // the result arrives.
                CountSetDialog dialog = new CountSetDialog(this);
                dialog.setOpListener(new CountSetDialog.OpListener() {
                    @Override
                    public void onResult(int count) {
                        // The new limit goes to the shared constant, the label, the device through
                        // its operator, and the server keyed by the device id.
                        Constant.countMax =count;
                        tvMaxcount.setText(Constant.countMax + "");
                        BleManager.getInstance().getOperator().setSmockMax(count);
                        // The device may have gone while the dialog was open.
                        BleDevice bleDevice = BleManager.getInstance().getBindedDevice();
                        if (bleDevice != null)
                            dataCenter.setCount(bleDevice.getId(), count);
                    }
                });
                dialog.show();
                break;
            case R.id.ll_privacy:
                // The page title and address are passed as the title and url extras.
                Intent intentPrivacy = new Intent(this, WebActivity.class);
                intentPrivacy.putExtra("title", getString(R.string.activity_mine_text10));
                intentPrivacy.putExtra("url", "https://www.app-vendor.example:4434/privacypolicy.html");
                startActivity(intentPrivacy);
                break;
        }
    }
}
