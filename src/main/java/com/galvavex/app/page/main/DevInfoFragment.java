/*
 * Shows the bound device's live state (power, electricity, fire mode, work time and availability)
 * and sends the user's mode and work-time choices to the device through BleManager. When logged
 * in, it also sends them to the server through DataCenter. Readings arrive in onMessageEvent as
 * EventMsg posts on the main thread. displayChange asks the device for fresh readings when the
 * screen is shown and zeroes every readout when it is hidden. setTime is the one path for the
 * work-time buttons, and timeIdx holds the selected slot. EventBus and DataCenter are hooked up in
 * onViewCreated and released in onDestroyView.
 */
package com.galvavex.app.page.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvavex.app.Constant;
import com.galvavex.app.DataCenter;
import com.galvavex.app.R;
import com.galvavex.app.api.response.data.DevAvailable;
import com.galvavex.app.bean.BleDevice;
import com.galvavex.app.bean.EventMsg;
import com.galvavex.app.bluetooth.BleManager;
import com.galvavex.app.dialog.LoadingDialog;
import com.galvavex.app.page.BaseFragment;
import com.galvavex.app.utils.ImageUtils;
import com.galvavex.app.view.FireSlideView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DevInfoFragment extends BaseFragment {
	@BindView(R.id.tv_power)
	TextView tvPower;
	@BindView(R.id.tv_fire)
	TextView tvFire;
	@BindView(R.id.fslideview)
	FireSlideView fslideview;
	@BindView(R.id.ll_min0)
	LinearLayout llMin0;
	@BindView(R.id.ll_min1)
	LinearLayout llMin1;
	@BindView(R.id.ll_min2)
	LinearLayout llMin2;
	@BindView(R.id.ll_min3)
	LinearLayout llMin3;
	@BindView(R.id.tv_unbind)
	TextView tvUnbind;
	@BindView(R.id.tv_scale)
	TextView tvScale;
	@BindView(R.id.tv_hour)
	TextView tvHour;
	@BindView(R.id.tv_count)
	TextView tvCount;
	@BindView(R.id.iv_fire)
	ImageView ivFire;
	private Unbinder unbinder;
	private LoadingDialog loadingDialog;
	/**
	 * Index of the selected work-time slot, 0 to 3. Starting at -1 lets the first setTime(0,
	 * false) in onViewCreated get past the repeat guard.
	 */
	private int timeIdx = -1;
	/**
	 * Owned by this fragment: init runs in onViewCreated and deInit in onDestroyView.
	 */
	private DataCenter dataCenter = new DataCenter();

	/**
	 * The arguments bundle is empty because the fragment needs no input.
	 */
	public static DevInfoFragment newInstance() {
		Bundle bundle = new Bundle();
		DevInfoFragment fragment = new DevInfoFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_devinfo, container, false);
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		EventBus.getDefault().register(this);
		dataCenter.init(new DataCenter.CallbackAdapter() {
			@Override
			public void getDevAvailableResult(DevAvailable data) {
				super.getDevAvailableResult(data);
				// A null result leaves the previous count and hour text in place.
				if (data != null) {
					tvCount.setText(data.getAvailableCount() + getContext().getString(R.string.stars));
					tvHour.setText(data.getAvailableTime() + getContext().getString(R.string.hour));
				}
			}
		});
		fslideview.setOnSelectListener(new FireSlideView.OnSelectListener() {
			@Override
			public void onSelect(int position) {
				// Positions 0 to 2 each pick their own label, and any other position falls through
				// to model_text_3.
				tvFire.setText(position == 0 ? getString(R.string.model_text_0) : (position == 1 ? getString(R.string.model_text_1) : (position == 2 ? getString(R.string.model_text_2) :
						getString(R.string.model_text_3))));
				ImageUtils.getInstance().loadImageFromAsset(ivFire, "images/bg_fire" + position + ".gif");
				// The device gets the 0-based position, while the server below gets position + 1,
				// so slider position 2 is stored as mode 3.
				BleManager.getInstance().getOperator().setMode(position);
				// The device may have gone before the main screen has switched away.
				BleDevice bleDevice = BleManager.getInstance().getBindedDevice();
				if (Constant.isLogin() && bleDevice != null)
					dataCenter.setModel(bleDevice.getId(), position+1);
			}
		});
		// Start from zeroed readouts and slot 0 without sending anything to the device. Real
		// values replace these as events arrive.
		tvPower.setText("0W");
		setTime(0, false);
		tvHour.setText("0" + getString(R.string.hour));
		tvCount.setText("0" + getString(R.string.stars));
		ImageUtils.getInstance().loadImageFromAsset(ivFire, "images/bg_fire" + 0 + ".gif");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unregistering here rather than in onDestroy keeps posted events from reaching the
		// fragment once its view is gone. The ButterKnife bindings are released later, in
		// onDestroy.
		EventBus.getDefault().unregister(this);
		dataCenter.deInit();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unbinder.unbind();
	}

	@Override
	protected void displayChange(boolean toDisplay) {
		// When shown, ask the device for info, power and electricity. When hidden, put every
		// readout, the mode label and the fire image back to their zero defaults.
		if (toDisplay) {
			BleManager.getInstance().getOperator().queryDevInfo();
			BleManager.getInstance().getOperator().queryPower();
			BleManager.getInstance().getOperator().queryElectricity();
		} else {
			tvPower.setText("0W");
			tvFire.setText(getString(R.string.model_text_0));
			ImageUtils.getInstance().loadImageFromAsset(ivFire, "images/bg_fire" + 0 + ".gif");
			// Does nothing if timeIdx is already 0, because of the repeat guard.
			setTime(0, false);
			tvScale.setText("0%");
			tvHour.setText("0" + getString(R.string.hour));
			tvCount.setText("0" + getString(R.string.stars));
		}
	}

	/**
	 * The four slot layouts map one-to-one to setTime indices 0 to 3 with sending on. The unbind
	 * text asks BleManager to unbind whichever device is bound now.
	 */
	@OnClick({R.id.ll_min0, R.id.ll_min1, R.id.ll_min2, R.id.ll_min3, R.id.tv_unbind})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ll_min0:
				setTime(0, true);
				break;
			case R.id.ll_min1:
				setTime(1, true);
				break;
			case R.id.ll_min2:
				setTime(2, true);
				break;
			case R.id.ll_min3:
				setTime(3, true);
				break;
			case R.id.tv_unbind:
				BleManager.getInstance().unBind(BleManager.getInstance().getBindedDevice());
				break;
		}
	}

	/**
	 * Selects slot idx on screen and, when isSend is true, sends it to the device and, if logged
	 * in with a bound device, to the server as idx + 3. timeIdx is updated before the K1 check, so
	 * on a K1 device the index is remembered but the buttons are left untouched and nothing is
	 * sent. Example: idx 2 with isSend selects llMin2, sends 2 to the device and 5 to the server.
	 */
	private void setTime(int idx, boolean isSend) {
		if (timeIdx == idx)
			return;
		timeIdx = idx;
		BleDevice bleDevice = BleManager.getInstance().getBindedDevice();
		if (bleDevice != null && bleDevice.isK1Device())
			return;
		// Clear all four before selecting one so that only one slot is highlighted. An idx outside
		// 0 to 3 leaves all four cleared and sends nothing to the device.
		llMin0.setSelected(false);
		llMin1.setSelected(false);
		llMin2.setSelected(false);
		llMin3.setSelected(false);
		switch (idx) {
			case 0:
				llMin0.setSelected(true);
				if (isSend)
					BleManager.getInstance().getOperator().setWorkTime(0);
				break;
			case 1:
				llMin1.setSelected(true);
				if (isSend)
					BleManager.getInstance().getOperator().setWorkTime(1);
				break;
			case 2:
				llMin2.setSelected(true);
				if (isSend)
					BleManager.getInstance().getOperator().setWorkTime(2);
				break;
			case 3:
				llMin3.setSelected(true);
				if (isSend)
					BleManager.getInstance().getOperator().setWorkTime(3);
				break;
		}
		if (Constant.isLogin() && isSend && bleDevice != null)
			dataCenter.setWorkTime(bleDevice.getId(), idx+3);
	}

	/**
	 * The dialog is created lazily on first use and then reused for both show and dismiss.
	 */
	private void showLoadingDialog(boolean isShow) {
		if (loadingDialog == null)
			loadingDialog = new LoadingDialog(getContext());
		if (isShow)
			loadingDialog.show();
		else
			loadingDialog.dismiss();
	}

	/**
	 * The end of a use triggers an upload. A device added or a count set only re-queries
	 * electricity.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(EventMsg event) {
		switch (event.type) {
			case EventMsg.TYPE_VERSION:
				// Stored with a "v" prefix, so a reported version 1.2 becomes "v1.2".
				Constant.devVersion = "v" + event.version;
				break;
			case EventMsg.TYPE_ELECTRICITY:
				tvScale.setText(event.electricity + "%");
				BleDevice bleDevice = BleManager.getInstance().getBindedDevice();
				// Availability needs a server id above 0. MainActivity posts TYPE_DEV_ADD_SUCCESS after
				// assigning the id, and the re-query then lands here again.
				if (Constant.isLogin() && bleDevice != null && bleDevice.getId() > 0)
					dataCenter.getDevAvailable(bleDevice.getId(), event.electricity);
				break;
			case EventMsg.TYPE_POWER:
				tvPower.setText(event.power + "W");
				break;
			case EventMsg.TYPE_INFO:
				// Device work time is offset by 3 from the slot index, so worktime 5 selects slot
				// 2 without sending it back. Mode is 1-based here, so mode 3 loads bg_fire2, the
				// same image that slider position 2 loads in onSelect.
				setTime(event.worktime - 3, false);
				fslideview.setPos(event.mode);
				ImageUtils.getInstance().loadImageFromAsset(ivFire, "images/bg_fire" + (event.mode - 1) + ".gif");
				Constant.countMax = event.maxCount;
				break;
			case EventMsg.TYPE_OPEN_END:
				if (Constant.isLogin())
					dataCenter.uploadWorkData();
				break;
			case EventMsg.TYPE_DEV_ADD_SUCCESS:
			case EventMsg.TYPE_DEV_COUNTSET_SUCCESS:
				BleManager.getInstance().getOperator().queryElectricity();
				break;
		}
	}
}
