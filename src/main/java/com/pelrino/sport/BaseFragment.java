package com.pelrino.sport;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.pelrino.sport.activity.MainActivity;

/**
 * Base of the sections that MainActivity hosts.
 */
public class BaseFragment extends Fragment {

	/**
	 * Makes the header's menu button of the section's view open or close the sliding menu.
	 */
	public void onclickmenuItem(View view) {
		view.findViewById(R.id.btnMenu).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((MainActivity) getActivity()).menu.toggle();
			}
		});
	}

	public void gotoActivity(Class<?> cla) {
		gotoActivity(cla, null);
	}

	public void gotoActivity(Class<?> cla, Bundle bundle) {
		((BaseActivity) getActivity()).gotoActivity(getActivity(), cla, bundle);
	}

	/**
	 * Opens the dialler on the given number.
	 */
	public void gotoPhoneCallPage(String phone) {
		startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
	}
}
