/*
 * Shows the Bluetooth interaction log as a scrolling list. onCreate inflates the layout, binds the
 * toolbar and list through ButterKnife, sets the title and attaches a LogAdapter. The adapter
 * stores no data of its own; every count and row is read from Constant.bleLogs each time the
 * RecyclerView asks.
 */
package com.galvavex.app.bluetooth;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvavex.app.Constant;
import com.galvavex.app.R;
import com.galvavex.app.bean.BleLog;
import com.galvavex.app.page.BaseActivity;
import com.galvavex.app.view.XToolbar;

public class BleLogActivity extends BaseActivity {

    @BindView(R.id.xtb)
    XToolbar xtb;
    @BindView(R.id.rv)
    RecyclerView rv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ble_log);
        // Binding must follow setContentView so the views exist; xtb and rv stay null until then.
        ButterKnife.bind(this);

        xtb.setTitle("设备交互日志");

        rv.setLayoutManager(new LinearLayoutManager(this));
        LogAdapter adapter = new LogAdapter(this);
        // The adapter is held by no field and nothing here calls notify on it, so entries added
        // while the screen is open may not show until it is rebuilt.
        rv.setAdapter(adapter);
    }

    static class LogAdapter extends RecyclerView.Adapter<LogAdapter.ViewHolder> {

        LayoutInflater layoutInflater;

        public LogAdapter(Context context) {
            this.layoutInflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new ViewHolder(layoutInflater.inflate(R.layout.adapter_ble_log, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
            // Row i shows index i of Constant.bleLogs, so display order follows list order.
            BleLog item = Constant.bleLogs.get(i);
            viewHolder.tv.setText(item.getTxt());
            viewHolder.tvDate.setText(item.getDate());
        }

        @Override
        public int getItemCount() {
            return Constant.bleLogs.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv)
            TextView tv;
            @BindView(R.id.tv_date)
            TextView tvDate;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                // Binding against itemView fills tv and tvDate through the generated ViewHolder
                // binding.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
