package com.galvavex.app.page;

import androidx.fragment.app.Fragment;

/**
 * Base for fragments that are shown and hidden rather than replaced: displayChange tells when the
 * fragment comes into view or leaves it.
 */
public class BaseFragment extends Fragment {

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        displayChange(!hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment is resumed with its activity but is not on screen.
        if (!isHidden())
            displayChange(true);
    }

    /**
     * @param toDisplay true when the fragment is now shown, false when it was hidden
     */
    protected void displayChange(boolean toDisplay) {
    }
}
