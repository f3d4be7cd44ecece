/*
 * Bottom sheet listing areas in a vertical RecyclerView. Tapping a row closes the dialog and
 * reports the chosen Area to the OpListener.
 */
package com.galvavex.app.dialog;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvavex.app.R;
import com.galvavex.app.bean.Area;
import com.galvavex.app.dialog.adapter.AreaSelectAdapter;
import com.galvavex.app.library.dialog.BottomDialog;

import java.util.List;

public class AreaSelectDialog extends BottomDialog {

    @BindView(R.id.rv)
    RecyclerView rv;
    AreaSelectAdapter adapter;
    /**
     * Read at each tap rather than captured, so it may be set after construction.
     */
    OpListener opListener;

    public AreaSelectDialog(Context context, List<Area> data) {
        super(context);
        setContentView(R.layout.dialog_areaselect);
        ButterKnife.bind(this);
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new AreaSelectAdapter(context, data, new AreaSelectAdapter.OpListener() {
            @Override
            public void onClick(Area area) {
                // With no listener set, taps do nothing and the dialog stays open; otherwise it
                // closes before notifying, so the listener may open another dialog.
                if (opListener != null) {
                    AreaSelectDialog.this.dismiss();
                    opListener.onSelect(area);
                }
            }
        });
        rv.setAdapter(adapter);
    }

    /**
     * Call this after changing the list given to the constructor so the rows redraw.
     */
    public void update() {
        adapter.notifyDataSetChanged();
    }

    public void setOpListener(OpListener opListener) {
        this.opListener = opListener;
    }

    public interface OpListener {
        void onSelect(Area area);
    }

}
