/*
 * Shows a swipeable pager of images, one ImagesFragment page per string in the list handed to
 * getInstances, with a CirclePageIndicator tracking the current page. getInstances puts the list
 * in the arguments and the activity in a field. onCreateView reads the list back and finds the two
 * views. onResume then builds the adapter and binds the indicator, so the pager is only wired once
 * those views exist.
 */
package com.pelrino.sport.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelrino.sport.R;
import com.pelrino.sport.indicator.CirclePageIndicator;

import java.util.ArrayList;

public class SliderFragment extends Fragment implements View.OnClickListener {

	private ViewPager imagePager;
	private CirclePageIndicator indicator;
	private FragmentActivity self;

	public ArrayList<String> arrImages;

	/**
	 * The images go in the arguments, so a fragment the system recreates still has them for
	 * getCount, which reads the list's size.
	 */
	public static SliderFragment getInstances(FragmentActivity act,
			ArrayList<String> images) {
		SliderFragment frag = new SliderFragment();
		Bundle args = new Bundle();
		args.putStringArrayList("images", images);
		frag.setArguments(args);
		// The activity is kept in a field rather than in the arguments, and the adapter passes it
		// to every ImagesFragment it creates.
		frag.self = act;
		return frag;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_slider, container,
				false);
		// The list has to be read here, before onResume builds the adapter, because getItem,
		// getPageTitle and getCount all read arrImages.
		arrImages = getArguments().getStringArrayList("images");
		initUI(view);
		return view;
	}

	private void initUI(View view) {
		indicator = (CirclePageIndicator) view.findViewById(R.id.indicator);
		imagePager = (ViewPager) view.findViewById(R.id.imagePager);
	}

	@Override
	public void onResume() {
		super.onResume();
		setImageViewPager();
	}

	private void setImageViewPager() {
		// A new adapter is built on each resume, and it uses the child fragment manager so the
		// page fragments belong to this fragment.
		FragmentPagerAdapter pagerAdapter = new ImageFragmentAdapter(
				getChildFragmentManager());
		imagePager.setAdapter(pagerAdapter);
		indicator.setViewPager(imagePager);

	}

	@Override
	public void onClick(View v) {

	}

	class ImageFragmentAdapter extends FragmentPagerAdapter {

		public ImageFragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return ImagesFragment.newInstance(self, arrImages.get(position));
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The page title is the image string itself, with no separate label.
			return arrImages.get(position);
		}

		@Override
		public int getCount() {
			return arrImages.size();
		}
	}
}
