/*
 * Backs the area picker list. Each row is inflated once per holder, bound to the area at its
 * position, and given a click listener that reports that area to the listener passed in. The
 * adapter works on the caller's own list.
 */
package com.galvavex.app.dialog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvavex.app.R;
import com.galvavex.app.bean.Area;

import java.util.List;

/**
 * One row per area, name and code; a tap reports the row's area.
 */
public class AreaSelectAdapter extends RecyclerView.Adapter<AreaSelectAdapter.ViewHolder> {

    List<Area> datas;
    LayoutInflater layoutInflater;
    OpListener opListener;

    public AreaSelectAdapter(Context context, List<Area> datas, OpListener opListener) {
        // Keeps the caller's list itself; changes to it show after notifyDataSetChanged.
        this.datas = datas;
        this.opListener = opListener;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false lets the RecyclerView attach the row itself while the parent still
        // supplies layout parameters.
        return new ViewHolder(layoutInflater.inflate(R.layout.adapter_area_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Area area = datas.get(position);
        holder.tvName.setText(area.getName());
        holder.tvPrefix.setText(area.getAreaCode());
        // A new listener is set on every bind and captures this position's area, so a recycled
        // holder never reports the area it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                opListener.onClick(area);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list rather than failing.
        return datas == null ? 0 : datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_prefix)
        TextView tvPrefix;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds the row's views once when the holder is made, so each bind only sets texts.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OpListener {
        void onClick(Area area);
    }
}
