/*
 * Acts as a start menu where four tiles each switch the hosting MainActivity to a tab. initUI
 * looks up the tiles, initControl registers this fragment as their shared click listener, and
 * onClick maps the clicked view back to a tab constant. initData does nothing, and a banner ad is
 * attached after setup.
 */
package com.pelrino.sport.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelrino.sport.BaseFragment;
import com.pelrino.sport.R;
import com.pelrino.sport.activity.MainActivity;
import com.pelrino.sport.utility.GoogleUtility;

public class HomeFragment extends BaseFragment implements OnClickListener{
	
	private LinearLayout btnCategories, btnVideos, btnTips, btnFavourite;
	private View view;
	private MainActivity self;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_home, container, false);
		// Kept as MainActivity because onClick calls its changeTabs; the cast fails under any
		// other host.
		self = (MainActivity) getActivity();
		initUI(view);
		initControl();
		initData();
		
		GoogleUtility.initBannerAdsOnFragment(this, view, R.id.layoutAdmob);
		return view;
	}
	
	private void initData() {
		
	}

	private void initControl() {
		// The inherited menu wiring runs on the root view before the tiles get their listeners.
		onclickmenuItem(view);
		btnCategories.setOnClickListener(this);
		btnFavourite.setOnClickListener(this);
		btnVideos.setOnClickListener(this);
		btnTips.setOnClickListener(this);
		
	}

	private void initUI(View view) {
		btnCategories = (LinearLayout) view.findViewById(R.id.btnCategories);
		btnVideos = (LinearLayout) view.findViewById(R.id.btnVideos);
		btnTips = (LinearLayout) view.findViewById(R.id.btnTips);
		btnFavourite = (LinearLayout) view.findViewById(R.id.btnFavourite);
	}

	/**
	 * A view other than the four tiles falls through every branch and changes nothing.
	 */
	@Override
	public void onClick(View v) {
		// Reference comparison works because these fields hold the registered views.
		if(v == btnCategories){
			self.changeTabs(MainActivity.CATEGORY_TAB);
		}else if(v == btnVideos){
			self.changeTabs(MainActivity.VIDEO_TAB);
		}else if(v == btnTips){
			self.changeTabs(MainActivity.TIPS_TAB);
		}else if(v == btnFavourite){
			self.changeTabs(MainActivity.FAVOURITE_TAB);
		}
	}

}
