/*
 * Fills a list of Video rows, each with a name and a network thumbnail loaded by AQuery. getView
 * inflates a row only when none is recycled and otherwise reuses the HolderView stored in the tag.
 * For each bound row, AQuery loads the thumb URL with memory and file caching while the row's
 * progress bar is shown, and the anonymous callback puts the resulting bitmap, or no_image when it
 * is null, on the ImageView as its background.
 */
package com.pelrino.sport.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.pelrino.sport.R;
import com.pelrino.sport.object.Video;

import java.util.ArrayList;

public class VideoAdapter extends BaseAdapter {

	private ArrayList<Video> mArrVideo;
	private LayoutInflater mInflater;
	private Activity context;
	private AQuery aq;

	public VideoAdapter(Activity activity, ArrayList<Video> arrVideo) {
		mArrVideo = arrVideo;
		context = activity;
		mInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		aq = new AQuery(activity);
	}

	@Override
	public int getCount() {
		return mArrVideo.size();
	}

	@Override
	public Object getItem(int position) {
		return mArrVideo.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView viewHolder = null;

		// New rows keep their views in a HolderView set as the tag.
		if (convertView == null) {
			viewHolder = new HolderView();
			convertView = mInflater.inflate(R.layout.row_item_video, null);
			viewHolder.imgVideo = (ImageView) convertView
					.findViewById(R.id.imgVideo);
			viewHolder.lblName = (TextView) convertView
					.findViewById(R.id.lblTitle);
			viewHolder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.prbImage);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (HolderView) convertView.getTag();
		}

		Video video = mArrVideo.get(position);
		if (video != null) {

			viewHolder.lblName.setText(video.getName());

			// Copied into a final local because the callback below captures it and runs when the
			// image load completes.
			final HolderView view = viewHolder;
			// After the URL: memory cache true, file cache true, target width 0 to keep the full
			// size, and no_image as the fallback resource id.
			aq.id(viewHolder.imgVideo).progress(
					viewHolder.progressBar).image(video.getThumb(), true,
					true, 0, R.drawable.no_image, new BitmapAjaxCallback() {

						@SuppressLint("NewApi")
						@Override
						public void callback(String url, ImageView iv,
								Bitmap bm, AjaxStatus status) {
							// This override takes the place of AQuery's default image setting; a
							// null bitmap means no image was obtained.
							if (bm != null) {

								Drawable d = new BitmapDrawable(
										context.getResources(), bm);
								view.imgVideo.setBackgroundDrawable(d);
							} else {
								view.imgVideo
										.setBackgroundResource(R.drawable.no_image);
							}
						}

					});
		}

		return convertView;
	}

	public class HolderView {

		private ImageView imgVideo;
		private TextView lblName;
		private ProgressBar progressBar;

	}
}
