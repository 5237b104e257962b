/*
 * Shows a static about screen: onCreateView inflates the layout, takes the hosting MainActivity,
 * styles the header title and calls the inherited onclickmenuItem on the root view. No data is
 * loaded and clicks do nothing.
 */
package com.pelrino.sport.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrino.sport.BaseFragment;
import com.pelrino.sport.R;
import com.pelrino.sport.activity.MainActivity;
import com.pelrino.sport.config.GlobalValue;

public class AboutFragment extends BaseFragment implements OnClickListener{
	
	private TextView lblHeaderTitle;
	private View view;
	private MainActivity self;	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_about, container, false);
		// The cast throws ClassCastException if the fragment is hosted by any activity other than
		// MainActivity.
		self = (MainActivity) getActivity();
		initUI(view);
		initControl();
		initData();
		return view;
	}
	
	private void initData() {
		
	}

	private void initControl() {
		onclickmenuItem(view);
	}

	private void initUI(View view) {
		lblHeaderTitle = (TextView) view.findViewById(R.id.lblHeaderTtle);
		GlobalValue.setTypeFaceForHeaderTitle(self, lblHeaderTitle);
	}

	@Override
	public void onClick(View v) {
	}

}
