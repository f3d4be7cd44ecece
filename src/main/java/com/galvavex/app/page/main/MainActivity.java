/*
 * Hosts the main screen and switches between a no-device fragment and DevInfoFragment as
 * BleManager reports the bound device connecting or disconnecting. On creation it registers for
 * EventBus and Bluetooth callbacks, binds the BLE service and requests runtime permissions. The
 * default device is then auto-bound at most once, by whichever comes first: the service connection
 * or a user-info result, each only when checkPermission passes. Version and device-info events are
 * copied onto the bound device, and bindDev then registers it with the server or reuses its known
 * id. DataCenter also drives the app update check.
 */
package com.galvavex.app.page.main;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ble.ble.BleService;
import com.galvavex.app.Constant;
import com.galvavex.app.DataCenter;
import com.galvavex.app.R;
import com.galvavex.app.api.response.data.VersionData;
import com.galvavex.app.bean.BleDevice;
import com.galvavex.app.bean.EventMsg;
import com.galvavex.app.bean.UserInfo;
import com.galvavex.app.bluetooth.BleManager;
import com.galvavex.app.bluetooth.BleServiceProxy;
import com.galvavex.app.dialog.UpdateDialog;
import com.galvavex.app.page.BaseActivity;
import com.galvavex.app.page.BaseFragment;
import com.galvavex.app.utils.LocationUtils;
import com.galvavex.app.utils.Logger;
import com.galvavex.app.utils.TaskExecutors;
import com.galvavex.app.utils.Toaster;
import com.galvavex.app.utils.XUtils;
import com.galvavex.app.view.XToolbar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements BleManager.BluetoothListener, BleManager.BleBindListener {
	@BindView(R.id.xtoolbar)
	XToolbar xtoolbar;
	@BindView(R.id.fl_content)
	FrameLayout flContent;
	/**
	 * The fragment currently visible, hidden on the next switch. It is null only until initView
	 * shows the no-device fragment.
	 */
	private BaseFragment showFragment;
	private DevInfoFragment devInfoFragment;
	private NoBindFragment noBindFragment;
	/**
	 * Time in ms of the last back press that showed the exit hint. The value -1 makes the first
	 * press only show the hint.
	 */
	private long lastExitTime = -1;
	private DataCenter dataCenter = new DataCenter();
	private UpdateDialog updateDialog;
	/**
	 * Set once the default device has been bound, so later service reconnects or user-info
	 * refreshes do not bind it again.
	 */
	private boolean defaultBinded;
	private ServiceConnection serviceConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			Logger.d("onServiceConnected()");
			// The binder is handed to the proxy before the auto-bind below runs.
			BleServiceProxy.getInstance().setBleService(service);
			// Auto-connect to the user's default device once the service is available
			if (!defaultBinded && checkPermission()) {
				BleDevice bleDevice = Constant.userInfo.getDefaultDevice();
				if (bleDevice != null) {
					defaultBinded = true;
					BleManager.getInstance().bind(bleDevice);
				}
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			Logger.d("onServiceDisconnected()");
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ButterKnife.bind(this);
		// Listeners and the service binding are set up before initView, which shows the no-device
		// screen until a connect is reported.
		EventBus.getDefault().register(this);
		BleManager.getInstance().init(this);
		BleManager.getInstance().addBluetoothListener(this);
		BleManager.getInstance().addBindedListener(this);
		bindService(new Intent(this, BleService.class), serviceConnection, BIND_AUTO_CREATE);
		initView();
		initData();
		dataCenter.getVersion();
		// Android 12 (S) and later need the Bluetooth scan and connect grants as well as location,
		// while older versions ask for location only. The answer arrives in
		// onRequestPermissionsResult.
		requestPermissions(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}
				: new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSIONS_REQUEST_CODE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		getLocation();
		// Refreshing user info on each resume gives the auto-bind in getUserInfoResult another
		// chance once permissions or Bluetooth become available.
		if (Constant.isLogin())
			dataCenter.getUserInfo();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		dataCenter.deInit();
		unbindService(serviceConnection);
		BleManager.getInstance().deInit();
	}

	@Override
	public void onBackPressed() {
		// Two presses within 2000 ms exit. A press at 10000 ms sets lastExitTime; one at 11500 ms
		// gives 1500, which is not above 2000, so the app exits. A press at 12500 ms would instead
		// show the hint again and restart the window.
		if (System.currentTimeMillis() - lastExitTime > 2000) {
			Toaster.show(getString(R.string.home_key_back));
			lastExitTime = System.currentTimeMillis();
		} else {
			super.onBackPressed();
			XUtils.exit();
		}
	}

	private void initView() {
		xtoolbar.setType(XToolbar.TYPE_MAIN);
		showNoBind();
	}

	private void initData() {
		dataCenter.init(new DataCenter.CallbackAdapter() {
			@Override
			public void getUserInfoResult(UserInfo result) {
				super.getUserInfoResult(result);
				// Uses the same rule as onServiceConnected, so whichever path first finds a
				// default device with permission in place binds it.
				if (!defaultBinded && checkPermission()) {
					BleDevice bleDevice = Constant.userInfo.getDefaultDevice();
					if (bleDevice != null) {
						defaultBinded = true;
						BleManager.getInstance().bind(bleDevice);
					}
				}
			}

			@Override
			public void getVersionResult(VersionData data) {
				super.getVersionResult(data);
				// The update dialog is created once and reused, refreshed with the latest data
				// each time a newer version code is reported.
				if (data != null && XUtils.needUpdate(MainActivity.this, data.getVersionCode())) {
					if (updateDialog == null)
						updateDialog = new UpdateDialog(MainActivity.this);
					updateDialog.setData(data);
					updateDialog.show();
				}
			}
		});
	}

	/**
	 * Hides the visible fragment, then shows DevInfoFragment, adding it on first use so one
	 * instance is kept across switches. commitAllowingStateLoss lets the switch run even after the
	 * activity state has been saved.
	 */
	private void showDevInfo() {
		setNavBarTranslucent(false);
		adjustTopMargin(xtoolbar, true);
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		if (showFragment != null)
			fragmentTransaction.hide(showFragment);
		if (devInfoFragment != null)
			fragmentTransaction.show(devInfoFragment);
		else {
			devInfoFragment = DevInfoFragment.newInstance();
			fragmentTransaction.add(R.id.fl_content, devInfoFragment, DevInfoFragment.class.getName());
		}
		showFragment = devInfoFragment;
		fragmentTransaction.commitAllowingStateLoss();
	}

	/**
	 * Mirror of showDevInfo for the no-device fragment, with the nav bar translucent and the
	 * toolbar's top margin off.
	 */
	private void showNoBind() {
		setNavBarTranslucent(true);
		adjustTopMargin(xtoolbar, false);
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		if (showFragment != null)
			fragmentTransaction.hide(showFragment);
		if (noBindFragment != null)
			fragmentTransaction.show(noBindFragment);
		else {
			noBindFragment = NoBindFragment.newInstance();
			fragmentTransaction.add(R.id.fl_content, noBindFragment, NoBindFragment.class.getName());
		}
		showFragment = noBindFragment;
		fragmentTransaction.commitAllowingStateLoss();
	}

	/**
	 * On Android 12 and later, auto-binding needs Bluetooth on plus the scan and connect grants.
	 * On older versions, Bluetooth being on is enough.
	 */
	private boolean checkPermission() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			return BleManager.getInstance().isBluetoothEnable()
					&& checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
					&& checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
		} else
			return (BleManager.getInstance().isBluetoothEnable());
	}

	@Override
	public void onBluetoothScanStateChange(int state, BleDevice bleDevice) {
	}

	@Override
	public void onBluetoothStateChange(boolean isBluetoothOpen) {
	}

	@Override
	public void onGpsStateChange() {
		getLocation();
	}

	/**
	 * Other states than connected and disconnected are ignored. The queries wait 500 ms
	 * on a worker thread after the switch.
	 */
	@Override
	public void bindStateChange(int state, BleDevice bleDevice) {
		if (state == ACTION_BIND_CONNECTED) {
			showDevInfo();
			TaskExecutors.runOnWorkThread(new Runnable() {
				@Override
				public void run() {
					BleManager.getInstance().getOperator().syncTime();
					BleManager.getInstance().getOperator().queryVersion();
					BleManager.getInstance().getOperator().queryDevInfo();
				}
			}, 500);
		} else if (state == ACTION_BIND_DISCONNECTED)
			showNoBind();
	}

	/**
	 * Location is fetched only with location services on and both location grants held. Otherwise
	 * it is skipped, to be tried again on resume, on a GPS change or after a permission result.
	 */
	private void getLocation() {
		if (LocationUtils.getInstance().isLocationOpened(this) && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
				&& checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
			LocationUtils.getInstance().getLocation(this);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == PERMISSIONS_REQUEST_CODE)
			getLocation();
	}

	/**
	 * Version and device state (TYPE_INFO) are both stored on the device. bindDev proceeds
	 * only once both are known, so the later of the two triggers it.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(EventMsg event) {
		switch (event.type) {
			case EventMsg.TYPE_VERSION:
				BleDevice bleDevice = BleManager.getInstance().getBindedDevice();
				if (bleDevice != null) {
					bleDevice.setVersion(event.version);
					bindDev();
				}
				break;
			case EventMsg.TYPE_INFO:
				bleDevice = BleManager.getInstance().getBindedDevice();
				if (bleDevice != null) {
					bleDevice.setWorktime(event.worktime);
					bleDevice.setModel(event.mode);
					bleDevice.setCount(event.maxCount);
					bindDev();
				}
				break;
		}
	}

	/**
	 * Needs a login, a non-empty version and a nonzero work time. Both callers have already
	 * checked getBindedDevice for null. A device already in the user's list, found by address,
	 * takes that id, and TYPE_DEV_ADD_SUCCESS is posted at once; DevInfoFragment answers that
	 * event by re-querying electricity.
	 */
	private void bindDev() {
		BleDevice bleDevice = BleManager.getInstance().getBindedDevice();
		if (Constant.isLogin() && !XUtils.isEmpty(bleDevice.getVersion()) && bleDevice.getWorktime() != 0) {
			BleDevice tempDevice = Constant.userInfo.getBindDevice(bleDevice.getAddress());
			if (tempDevice == null)
				dataCenter.bindDev(bleDevice.getOrgName(), bleDevice.getName(), bleDevice.getAddress(), bleDevice.getCount(), bleDevice.getWorktime(), bleDevice.getModel(), bleDevice.getVersion());
			else {
				bleDevice.setId(tempDevice.getId());
				EventMsg msg = new EventMsg();
				msg.type = EventMsg.TYPE_DEV_ADD_SUCCESS;
				EventBus.getDefault().post(msg);
			}
		}
	}
}
