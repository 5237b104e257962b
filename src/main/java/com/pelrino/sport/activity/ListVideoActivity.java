/*
 * onCreate adds a banner ad into layoutAdmob first, then looks up the views, wires the clicks and
 * loads the data. The categoryId extra selects a video category; its name becomes the header and
 * its videos fill a VideoAdapter. A tapped row sends that video's id as the videoId extra. The
 * list is loaded only in onCreate and is not reloaded in onResume.
 */
package com.pelrino.sport.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrino.sport.BaseActivity;
import com.pelrino.sport.R;
import com.pelrino.sport.adapter.VideoAdapter;
import com.pelrino.sport.config.GlobalValue;
import com.pelrino.sport.database.DatabaseAction;
import com.pelrino.sport.object.Video;
import com.pelrino.sport.object.VideoCategory;
import com.pelrino.sport.utility.GoogleUtility;

import java.util.ArrayList;

/**
 * Lists the videos in one category and opens the YouTube player when one is tapped. It reuses the
 * food list layout.
 */
public class ListVideoActivity extends BaseActivity implements View.OnClickListener{

	private TextView lblHeaderTitle;
	private Button btnTopBack;
	
	protected ListView    lsvVideos;
	private VideoAdapter adapter;
	
	private ArrayList<Video> arrVideo;
	
	private int categoryId = 0;
	private VideoCategory currentCategory;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_food);
		
		GoogleUtility.initBannerAdsOnActivity(this, R.id.layoutAdmob);
		initUI();
		initControl();
		initData();
		
	}
	
	private void initData()
	{
		// getExtras must return non-null; a missing categoryId key yields id 0.
		categoryId = getIntent().getExtras().getInt("categoryId");
		currentCategory = DatabaseAction.getVideoCategoryById(self, categoryId);
		// Assumes the category was found in the database.
		lblHeaderTitle.setText(currentCategory.getName());
		
		// The same arrVideo backs both the adapter and the row clicks.
		arrVideo = DatabaseAction.getListAllVideosByCategory(self, categoryId);
		adapter = new VideoAdapter(self, arrVideo);
		adapter.notifyDataSetChanged();
		lsvVideos.setAdapter(adapter);
	}
	
	private void initControl()
	{
		btnTopBack.setOnClickListener(this);
		
		lsvVideos.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Row position indexes arrVideo directly, since the adapter is built from this same
				// list.
				Video video = arrVideo.get(position);
				
				Bundle b = new Bundle();
				b.putInt("videoId", video.getId());
				// The player receives only the id and must look up the video itself.
				gotoActivity(self, PlayerYouTubeActivity.class, b);
			}
		});
	}
	
	private void initUI()
	{
		lblHeaderTitle = (TextView)findViewById(R.id.lblHeaderTtle);
		GlobalValue.setTypeFaceForHeaderTitle(self, lblHeaderTitle);
		// TextView runs a marquee only while selected, so this lets a long category name scroll if
		// the layout enables marquee.
		lblHeaderTitle.setSelected(true);
		btnTopBack = (Button)findViewById(R.id.btnTopBack);
		// The list view carries the food layout's id because this screen shares that layout.
		lsvVideos = (ListView)findViewById(R.id.lsvFood);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}


	@Override
	public void onClick(View v) {
		if(v == btnTopBack)
		{
			onBackPressed();
		}
	}

}
