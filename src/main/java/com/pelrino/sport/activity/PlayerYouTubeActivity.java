/*
 * Plays one stored video in a YouTube player and lists related videos from the same category below
 * it. The video id comes from the intent extra videoId, and the record is loaded from the
 * database. updateAllContent then sets the title, starts or cues the player and refills the
 * related list. initControl must run before initData, because it creates the list and adapter that
 * updateAllContent clears and fills.
 */
package com.pelrino.sport.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.pelrino.sport.R;
import com.pelrino.sport.YouTubeFailureRecoveryActivity;
import com.pelrino.sport.adapter.RelatedVideoAdapter;
import com.pelrino.sport.config.GlobalValue;
import com.pelrino.sport.database.DatabaseAction;
import com.pelrino.sport.object.Video;

import java.util.ArrayList;

public class PlayerYouTubeActivity extends YouTubeFailureRecoveryActivity {

	private TextView lblHeaderTitle;
	private Button btnTopBack;
	private YouTubePlayerView youTubeView;
	
	private Video currentVideo;
	
	private TextView lblVideoTitle;
	private ListView lsvRelatedVideo;
	private ArrayList<Video> arrRelatedVideos;
	private RelatedVideoAdapter adapter;
	/**
	 * Null until initialization succeeds; updateAllContent checks it to choose between cueing a
	 * video and initializing the player.
	 */
	private YouTubePlayer mPlayer;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_youtube_player);
		
		initUI();
		initControl();
		initData();
	}

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
		mPlayer = player;
		// A restored player already has its video state, so the video is not cued again.
		if (!wasRestored) {
			mPlayer.cueVideo(currentVideo.getVideoId());
		}
	}
	
	@Override
	protected YouTubePlayer.Provider getYouTubePlayerProvider() {
		return youTubeView;
	}

	private void initUI(){
		lblHeaderTitle = (TextView) findViewById(R.id.lblHeaderTtle);
		GlobalValue.setTypeFaceForHeaderTitle(this, lblHeaderTitle);
		btnTopBack = (Button) findViewById(R.id.btnTopBack);

		lsvRelatedVideo = (ListView) findViewById(R.id.lsvRelativeVideo);
		lblVideoTitle = (TextView) findViewById(R.id.lblVideoTitle);
		
		youTubeView = (YouTubePlayerView) findViewById(R.id.player);
	}
	
	private void initData(){
		// getExtras() is used without a null check, so this activity expects to be started with a
		// videoId extra.
		int videoId = getIntent().getExtras().getInt("videoId");
		currentVideo = DatabaseAction.getVideosById(this, videoId);
		updateAllContent(currentVideo);
	}
	
	private void updateAllContent(Video selectedVideo){
		lblVideoTitle.setText(selectedVideo.getName());
		
		// The first update starts initialization, and onInitializationSuccess later cues
		// currentVideo; once the player exists, later updates cue it directly.
		if(mPlayer != null){
			mPlayer.cueVideo(selectedVideo.getVideoId());
		}else{
			youTubeView.initialize("YOUR_YOUTUBE_API_KEY", this);
		}
		
		// Cleared and refilled in place rather than reassigned, because the adapter was built with
		// this list object.
		arrRelatedVideos.clear();
		ArrayList<Video> arr = DatabaseAction.getListRelatedVideos(this, selectedVideo.getCategoryId(), selectedVideo.getId()); 
		arrRelatedVideos.addAll(arr);
		adapter.notifyDataSetChanged();
	}
	
	private void initListRelatedVideo(){
		arrRelatedVideos = new ArrayList<Video>();
		adapter = new RelatedVideoAdapter(this, arrRelatedVideos);
		lsvRelatedVideo.setAdapter(adapter);
		
		lsvRelatedVideo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The tapped video becomes current, so the title, player and related list are
				// rebuilt around it; the intent names it too, for a recreated activity.
				currentVideo = arrRelatedVideos.get(position);
				getIntent().putExtra("videoId", currentVideo.getId());
				updateAllContent(currentVideo);
			}
		});
	}
	
	private void initControl(){
		btnTopBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				// Plays the slide-out animation as this screen closes.
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
			}
		});
		
		initListRelatedVideo();
	}

}
