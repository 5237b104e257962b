/*
 * Binds VideoCategory entries to rows with a name and an image from the app's assets. Rows are
 * inflated once and recycled through their tagged HolderView. The category's absolute path is
 * passed to AssetUtil as the complete asset path with nothing added, and any exception while
 * building the drawable shows no_image.
 */
package com.pelrino.sport.adapter;

import android.content.Context;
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
import com.pelrino.sport.R;
import com.pelrino.sport.object.VideoCategory;
import com.pelrino.sport.utility.AssetUtil;

import java.util.ArrayList;

public class VideoCategoryAdapter extends BaseAdapter {

	private ArrayList<VideoCategory> mArrVideoCategory;
	private LayoutInflater mInflater;
	private Context context;
	private AQuery aq;

	public VideoCategoryAdapter(Context activity,
			ArrayList<VideoCategory> arrVideoCategory) {
		mArrVideoCategory = arrVideoCategory;
		context = activity;
		mInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		aq = new AQuery(activity);
	}

	@Override
	public int getCount() {
		return mArrVideoCategory.size();
	}

	@Override
	public Object getItem(int position) {
		return mArrVideoCategory.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView viewHolder = null;

		// Fresh rows look up their views once and store them in the tag for recycling.
		if (convertView == null) {
			viewHolder = new HolderView();
			convertView = mInflater.inflate(R.layout.row_item_category_video,
					null);
			viewHolder.imgCategory = (ImageView) convertView
					.findViewById(R.id.imgVideoCategory);
			viewHolder.lblCategoryName = (TextView) convertView
					.findViewById(R.id.lblVideoCategory);
			viewHolder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.prbImage);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (HolderView) convertView.getTag();
		}

		VideoCategory videoCategory = mArrVideoCategory.get(position);
		// A null category skips binding, so a recycled row keeps its earlier name and image.
		if (videoCategory != null) {

			// The image goes in as a background drawable; the caught exception covers any failure
			// from reading the asset to creating the drawable.
			try {

				Drawable d = new BitmapDrawable(context.getResources(),
						AssetUtil.getBitmap(context, videoCategory.getAbsolutPath()));
				viewHolder.imgCategory.setBackgroundDrawable(d);

			} catch (Exception e) {
				viewHolder.imgCategory
						.setBackgroundResource(R.drawable.no_image);
			}
			// Placed after the try so the label is filled whether or not the image loaded.
			viewHolder.lblCategoryName.setText(videoCategory.getName());
		}

		return convertView;
	}

	public class HolderView {

		private ImageView imgCategory;
		private TextView lblCategoryName;
		private ProgressBar progressBar;

	}
}
