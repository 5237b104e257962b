/*
 * Binds a list of Food items to rows showing the name and an asset thumbnail. Each row is inflated
 * once and then recycled: the HolderView stored in its tag carries the looked-up child views, so
 * later calls only rebind data. The thumbnail path is the food's absolute path followed directly
 * by its thumbnail name, and if building the drawable throws, the no_image resource is shown.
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
import com.pelrino.sport.object.Food;
import com.pelrino.sport.utility.AssetUtil;

import java.util.ArrayList;

public class FoodAdapter extends BaseAdapter {

	private ArrayList<Food> mArrFood;
	private LayoutInflater mInflater;
	private Context context;
	private AQuery aq;

	public FoodAdapter(Context activity, ArrayList<Food> arrFood) {
		mArrFood = arrFood;
		context = activity;
		mInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		aq = new AQuery(activity);
	}

	@Override
	public int getCount() {
		return mArrFood.size();
	}

	@Override
	public Object getItem(int position) {
		return mArrFood.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions and shift when items move.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView viewHolder = null;

		// New rows cache their views in the tag; the cast in the else branch assumes every
		// convertView handed back was created here.
		if (convertView == null) {
			viewHolder = new HolderView();
			convertView = mInflater.inflate(R.layout.row_item_food, null);
			viewHolder.imgFood = (ImageView) convertView
					.findViewById(R.id.imgFood);
			viewHolder.lblName = (TextView) convertView
					.findViewById(R.id.lblName);
			viewHolder.lblTime = (TextView) convertView
					.findViewById(R.id.lblTime);
			viewHolder.lblNumberPeople = (TextView) convertView
					.findViewById(R.id.lblPeopleNumber);
			viewHolder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.prbImage);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (HolderView) convertView.getTag();
		}

		Food food = mArrFood.get(position);
		// A null item skips binding, leaving a recycled row's old content in place.
		if (food != null) {

			viewHolder.lblName.setText(food.getName());

			// The path is getAbsolutePath() and getThubnail() concatenated with nothing between
			// them; any exception from reading the asset or building the drawable falls back to
			// no_image.
			try {

				Drawable d = new BitmapDrawable(context.getResources(),
						AssetUtil.getBitmap(context, food.getAbsolutePath()
								+ food.getThubnail()));
				viewHolder.imgFood.setBackgroundDrawable(d);

			} catch (Exception e) {
				viewHolder.imgFood.setBackgroundResource(R.drawable.no_image);
			}
		}

		return convertView;
	}

	/**
	 * Row cache filled once at inflation and reused on every rebind of the same row view.
	 */
	public class HolderView {

		private ImageView imgFood;
		private TextView lblName;
		private TextView lblTime;
		private TextView lblNumberPeople;
		private ProgressBar progressBar;

	}
}
