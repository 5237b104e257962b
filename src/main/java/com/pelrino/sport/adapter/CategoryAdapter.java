/*
 * Supplies a list with one row per Category, showing its name in upper case and an image read from
 * the app's assets. getView reuses recycled rows through the HolderView kept in each row's tag, so
 * child views are looked up only when a row is first inflated. The image path is
 * "images/categories/" plus the category's image value, and any exception while loading it puts
 * the no_image drawable in its place.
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
import com.pelrino.sport.object.Category;
import com.pelrino.sport.utility.AssetUtil;

import java.util.ArrayList;

public class CategoryAdapter extends BaseAdapter {

	private ArrayList<Category> mArrCategory;
	private LayoutInflater mInflater;
	private Context context;
	private AQuery aq;

	public CategoryAdapter(Context activity, ArrayList<Category> arrCategory) {
		mArrCategory = arrCategory;
		context = activity;
		mInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		aq = new AQuery(activity);
	}

	@Override
	public int getCount() {
		return mArrCategory.size();
	}

	@Override
	public Object getItem(int position) {
		return mArrCategory.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are the positions themselves, so they change whenever items are inserted or removed
		// ahead of a row.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView viewHolder = null;

		// A null convertView means no row is free to recycle; the new row stores its holder in its
		// tag, which the cast in the else branch relies on.
		if (convertView == null) {
			viewHolder = new HolderView();
			convertView = mInflater.inflate(R.layout.row_item_category, null);
			viewHolder.imgCategory = (ImageView) convertView
					.findViewById(R.id.imgCategoryImage);
			viewHolder.lblCategoryName = (TextView) convertView
					.findViewById(R.id.lblCategoryName);
			viewHolder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.prbImage);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (HolderView) convertView.getTag();
		}

		Category category = mArrCategory.get(position);
		// A null entry skips binding, so a recycled row keeps whatever it last displayed.
		if (category != null) {

			// Upper-casing uses the device's default locale.
			viewHolder.lblCategoryName.setText(category.getName().toUpperCase());

			// The bitmap is set as the view's background, not its image source; for image
			// "run.png" the asset read is "images/categories/run.png".
			try {

				Drawable d = new BitmapDrawable(context.getResources(),
						AssetUtil.getBitmap(context,
								"images/categories/" + category.getImage()));
				viewHolder.imgCategory.setBackgroundDrawable(d);

			} catch (Exception e) {
				viewHolder.imgCategory.setBackgroundResource(R.drawable.no_image);
			}
		}

		return convertView;
	}

	/**
	 * Holds the child views found at inflation so later getView calls skip the layout search.
	 */
	public class HolderView {

		private ImageView imgCategory;
		private TextView lblCategoryName;
		private ProgressBar progressBar;

	}
}
