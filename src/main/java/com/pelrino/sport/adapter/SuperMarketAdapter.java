/*
 * Lists SuperMarket names, one text row each, and highlights at most one row, the one whose
 * position equals selectedIndex. Callers change the highlight with setSelectedIndex; rows pick it
 * up the next time getView binds them. Rows are recycled through the HolderView in their tag.
 */
package com.pelrino.sport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.pelrino.sport.R;
import com.pelrino.sport.object.SuperMarket;

import java.util.ArrayList;

public class SuperMarketAdapter extends BaseAdapter {

	private ArrayList<SuperMarket> mArrSuperMarket;
	private LayoutInflater mInflater;
	private Context context;
	private AQuery aq;

	/**
	 * -1 matches no position, so no row is highlighted until an index is set.
	 */
	private int selectedIndex = -1;

	public SuperMarketAdapter(Context activity,
			ArrayList<SuperMarket> arrSuperMarket) {
		mArrSuperMarket = arrSuperMarket;
		context = activity;
		mInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		aq = new AQuery(activity);
	}

	@Override
	public int getCount() {
		return mArrSuperMarket.size();
	}

	/**
	 * Only stores the index; nothing here redraws the list. An index outside 0 to getCount() - 1
	 * highlights no row.
	 */
	public void setSelectedIndex(int idx) {
		selectedIndex = idx;
	}

	@Override
	public Object getItem(int position) {
		return mArrSuperMarket.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView viewHolder = null;

		if (convertView == null) {
			viewHolder = new HolderView();
			convertView = mInflater.inflate(R.layout.row_shopping, null);
			viewHolder.lblName = (TextView) convertView
					.findViewById(R.id.lblName);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (HolderView) convertView.getTag();
		}

		SuperMarket superMarket = mArrSuperMarket.get(position);

		if (superMarket != null) {
			// Selected state lets the name scroll as a marquee if its layout is set up for it.
			viewHolder.lblName.setSelected(true);
			viewHolder.lblName.setText(superMarket.getName());
		}

		// Both branches set a background so a highlighted row view loses the highlight when reused
		// at another position.
		if (selectedIndex == position) {
			convertView.setBackgroundResource(R.color.menu_selected);
		} else {
			convertView.setBackgroundResource(R.color.transparent);
		}

		return convertView;
	}

	public class HolderView {

		private TextView lblName;

	}
}
