/*
 * Draws one row per BleDevice in a list shared with the owning screen. Row state is read live from
 * the BleManager singleton at bind time: which device is bound and which is binding. A row
 * therefore changes only when the owner calls notifyDataSetChanged. Clicks on the switch and on
 * the detail area go to the ItemClickListener given at construction, and the detail click is
 * passed on only for the bound device.
 */
package com.galvavex.app.page.devs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvavex.app.R;
import com.galvavex.app.bean.BleDevice;
import com.galvavex.app.bluetooth.BleManager;
import com.galvavex.app.view.LoadingView;

import java.util.List;

public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.ViewHolder> {

    Context mContext;
    /**
     * This is the caller's list object itself, so changes the activity makes to it show after a
     * notify call.
     */
    List<BleDevice> datas;
    LayoutInflater layoutInflater;
    ItemClickListener listener;


    public DeviceAdapter(Context mContext, List<BleDevice> datas, ItemClickListener listener) {
        this.mContext = mContext;
        this.datas = datas;
        this.listener = listener;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.adapter_device, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final BleDevice device = datas.get(position);
        holder.tvName.setText(device.getName());
        // A device where isUseful is false shows only its name. The switch, loading view, right
        // icon and default label are all hidden.
        if (device.isUseful()) {
            holder.ivSwitch.setVisibility(View.VISIBLE);
            holder.tvIsDefault.setVisibility(device.isDefault() ? View.VISIBLE : View.GONE);
            // The row matching the bound device shows ivRight and the on switch image. Every other
            // row hides ivRight and shows the off image.
            boolean isSelected = device.equals(BleManager.getInstance().getBindedDevice() );
            holder.ivRight.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            if (device.equals(BleManager.getInstance().getBindedDevice() )) {
                holder.ivSwitch.setImageResource(R.mipmap.ic_switch_on);
            } else {
                holder.ivSwitch.setImageResource(R.mipmap.ic_switch_off);
            }
            // While this device is binding, the switch is hidden and replaced by the loading view,
            // so it cannot be tapped again until a later redraw.
            if (device.equals(BleManager.getInstance().getBindingDevice())){
                holder.ivSwitch.setVisibility(View.GONE);
                holder.loadingview.setVisibility(View.VISIBLE);
            }else {
                holder.loadingview.setVisibility(View.GONE);
            }
        } else {
            holder.ivSwitch.setVisibility(View.GONE);
            holder.loadingview.setVisibility(View.GONE);
            holder.ivRight.setVisibility(View.GONE);
            holder.tvIsDefault.setVisibility(View.GONE);
        }

        // Listeners are set again on every bind. A recycled holder would otherwise keep the device
        // captured for its previous row.
        holder.ivSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSwitchClick(device);
            }
        });
        holder.llDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Details open only for the currently bound device. Taps on other rows do nothing.
                if (device.equals(BleManager.getInstance().getBindedDevice())){
                    listener.onDetailClick(device);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return datas == null ? 0 : datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_default)
        TextView tvIsDefault;
        @BindView(R.id.iv_right)
        ImageView ivRight;
        @BindView(R.id.ll_detail)
        LinearLayout llDetail;
        @BindView(R.id.loadingview)
        LoadingView loadingview;
        @BindView(R.id.iv_switch)
        ImageView ivSwitch;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Implemented by the owning screen. onSwitchClick fires for any row whose switch is visible,
     * while onDetailClick fires only for the bound device.
     */
    public interface ItemClickListener {

        void onSwitchClick(BleDevice device);

        void onDetailClick(BleDevice device);
    }
}
