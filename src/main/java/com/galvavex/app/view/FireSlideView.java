/*
 * A horizontal strip of four labels that acts as a mode selector. init inflates the layout, binds
 * the labels and draws position 0. Touches map the x coordinate to one of four equal columns: down
 * and move only preview, release stores and reports the choice, and cancel redraws the stored
 * choice. setPos changes the stored choice from outside.
 */
package com.galvavex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvavex.app.R;

/**
 * Four heat modes side by side. A tap or a slide selects one; the modes up to the selected one are
 * filled with their fire colour.
 */
public class FireSlideView extends LinearLayout {
    @BindView(R.id.tv_item0)
    TextView tvItem0;
    @BindView(R.id.tv_item1)
    TextView tvItem1;
    @BindView(R.id.tv_item2)
    TextView tvItem2;
    @BindView(R.id.tv_item3)
    TextView tvItem3;

    /**
     * One colour per position, indexed by the label's own index in show, so it must keep four
     * entries.
     */
    private static final int[] FIRE_COLORS = {R.color.fire_1, R.color.fire_2, R.color.fire_3, R.color.fire_4};
    /**
     * The 0-based committed selection, 0 to 3; only ACTION_UP and setPos change it.
     */
    private int position;
    private OnSelectListener onSelectListener;

    public FireSlideView(Context context) {
        super(context);
        init();
    }

    public FireSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FireSlideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        inflate(getContext(), R.layout.view_fire_slide, this);
        // Binding must come before show, which dereferences all four labels.
        ButterKnife.bind(this);
        show(0);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * mode is the device's 1-based mode (mode 1 is position 0); out-of-range values are clamped.
     * The listener is not called.
     */
    public void setPos(int mode) {
        // For example, mode 3 gives position 2, mode 0 gives 0 and mode 9 gives 3.
        position = Math.max(0, Math.min(3, mode - 1));
        show(position);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                show(positionAt(event.getX()));
                return true;
            case MotionEvent.ACTION_UP:
                position = positionAt(event.getX());
                show(position);
                if (onSelectListener != null)
                    onSelectListener.onSelect(position);
                return true;
            case MotionEvent.ACTION_CANCEL:
                show(position);
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Splits the width into four equal columns: on a 400px view, x = 250 gives 250 * 4 / 400 = 2.
     * Touches past either edge clamp to 0 or 3. Before layout, when there is no width yet, the
     * stored position is kept.
     */
    private int positionAt(float x) {
        if (getWidth() == 0)
            return position;
        return Math.max(0, Math.min(3, (int) (x * 4 / getWidth())));
    }

    private void show(int pos) {
        TextView[] items = {tvItem0, tvItem1, tvItem2, tvItem3};
        for (int i = 0; i < items.length; i++) {
            items[i].setSelected(i == pos);
            items[i].setBackgroundResource(i <= pos ? FIRE_COLORS[i] : R.color.min_normal);
        }
    }

    public interface OnSelectListener {
        void onSelect(int position);
    }
}
