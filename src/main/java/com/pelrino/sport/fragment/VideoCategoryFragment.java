/*
 * Shows the video categories stored in the database as a list and opens ListVideoActivity for the
 * one tapped. onCreateView finds the views, then sets the header and adapter, then loads the data,
 * and finally adds a banner ad. The category list and its adapter are shared between initControl,
 * which creates them, and initData, which fills them.
 */
package com.pelrino.sport.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrino.sport.BaseFragment;
import com.pelrino.sport.R;
import com.pelrino.sport.activity.ListVideoActivity;
import com.pelrino.sport.activity.MainActivity;
import com.pelrino.sport.adapter.VideoCategoryAdapter;
import com.pelrino.sport.config.GlobalValue;
import com.pelrino.sport.database.DatabaseAction;
import com.pelrino.sport.object.VideoCategory;
import com.pelrino.sport.utility.GoogleUtility;

import java.util.ArrayList;

public class VideoCategoryFragment extends BaseFragment implements
		View.OnClickListener {
	private MainActivity self;

	private TextView lblHeaderTitle;
	private ListView lsvCategories;

	private ArrayList<VideoCategory> arrCategories;
	private VideoCategoryAdapter adapter;

	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_video_category, container,
				false);
		// self has to be assigned before initUI, which passes it to GlobalValue for the header
		// typeface.
		self = (MainActivity) getActivity();
		initUI(view);
		initControl();
		initData();

		// The ad goes into this view's layoutAdmob container after the list is populated.
		GoogleUtility.initBannerAdsOnFragment(this, view,
				R.id.layoutAdmob);

		return view;
	}

	private void initData() {
		// Refilling the same list instance keeps it in sync with the adapter created in
		// initControl.
		arrCategories.clear();

		ArrayList<VideoCategory> arr = DatabaseAction
				.getListVideoCategories(self);

		arrCategories.addAll(arr);
		adapter.notifyDataSetChanged();
	}

	private void initControl() {
		onclickmenuItem(view);

		lblHeaderTitle.setText(self.getString(R.string.menuvideo));

		arrCategories = new ArrayList<VideoCategory>();

		adapter = new VideoCategoryAdapter(self, arrCategories);
		lsvCategories.setAdapter(adapter);
		lsvCategories.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				VideoCategory cateogry = arrCategories.get(position);

				Bundle b = new Bundle();
				// Only the category id is passed, under "categoryId", and ListVideoActivity works
				// from that value.
				b.putInt("categoryId", cateogry.getId());
				gotoActivity(ListVideoActivity.class, b);
			}
		});
	}

	private void initUI(View view) {
		lblHeaderTitle = (TextView) view.findViewById(R.id.lblHeaderTtle);
		GlobalValue.setTypeFaceForHeaderTitle(self, lblHeaderTitle);

		lsvCategories = (ListView) view.findViewById(R.id.lsvCategories);
	}

	@Override
	public void onClick(View v) {
	}
}
