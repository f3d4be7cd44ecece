/*
 * Inflates the placeholder layout and binds its background image; newInstance attaches an empty
 * argument bundle.
 */
package com.galvavex.app.page.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvavex.app.R;
import com.galvavex.app.page.BaseFragment;

/**
 * Shown by MainActivity while no device is connected.
 */
public class NoBindFragment extends BaseFragment {
	@BindView(R.id.iv_bg)
	ImageView iv_bg;
	private Unbinder unbinder;

	/**
	 * The bundle is set even though it is empty, so getArguments() returns it rather than null.
	 */
	public static NoBindFragment newInstance() {
		Bundle bundle = new Bundle();
		NoBindFragment fragment = new NoBindFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		View view = inflater.inflate(R.layout.fragment_nobind, container, false);
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears iv_bg through the unbinder created in onCreateView.
		unbinder.unbind();
	}
}
