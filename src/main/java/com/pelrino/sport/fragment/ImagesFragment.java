package com.pelrino.sport.fragment;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.pelrino.sport.R;
import com.pelrino.sport.utility.AssetUtil;

public final class ImagesFragment extends Fragment {

	private Activity self;
	private View view;
	private AQuery aq;
	private ImageView img;
	private String url = "";

	/**
	 * The url goes in the arguments and the activity is taken again on each onCreateView, so a
	 * page the system recreates loads the same image. Both aq and the bitmap load use it.
	 */
	public static ImagesFragment newInstance(Activity act, String url) {
		ImagesFragment fragment = new ImagesFragment();
		fragment.self = act;
		Bundle args = new Bundle();
		args.putString("url", url);
		fragment.setArguments(args);
		return fragment;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		self = getActivity();
		url = getArguments().getString("url");
		aq = new AQuery(self);
		// Inflated without a parent, so the root's layout_ attributes are not applied.
		view = inflater.inflate(R.layout.layout_image, null);
		initUI();
		setData();
		return view;
	}

	private void initUI() {
		img = (ImageView) view.findViewById(R.id.imgBanner);
	}

	@SuppressWarnings("deprecation")
	private void setData() {
		// If loading the asset bitmap throws anything, the no_image drawable is shown instead.
		try {
			img.setBackgroundDrawable(new BitmapDrawable(getResources(), AssetUtil.getBitmap(self, url)));
		} catch (Exception e) {
			img.setBackgroundResource(R.drawable.no_image);
		}
	}

}
