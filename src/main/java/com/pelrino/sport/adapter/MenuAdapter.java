/*
 * Feeds the sliding menu's list. Each row inflates row_menu once and caches its icon and name
 * views in a HolderView kept as the view's tag. On every call the row is refilled from the Menu at
 * its position. The list is held by reference, so changes to those Menu objects show on the next
 * getView.
 */
package com.pelrino.sport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrino.sport.R;
import com.pelrino.sport.object.Menu;

import java.util.ArrayList;

/**
 * Rows of the sliding menu, each an icon and a name; the selected row is highlighted.
 */
public class MenuAdapter extends BaseAdapter {

	private ArrayList<Menu> mArrMenu;
	private LayoutInflater mInflater;

	public MenuAdapter(Context activity, ArrayList<Menu> arrMenu) {
		mArrMenu = arrMenu;
		mInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return mArrMenu.size();
	}

	@Override
	public Object getItem(int position) {
		return mArrMenu.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, since Menu carries no id of its own.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView viewHolder = null;

		// A null convertView means there is no row to recycle, so one is inflated and tagged with
		// its holder; otherwise the holder comes from the tag, skipping findViewById.
		if (convertView == null) {
			viewHolder = new HolderView();
			convertView = mInflater.inflate(R.layout.row_menu, null);
			viewHolder.imgIcon = (ImageView) convertView
					.findViewById(R.id.imgMenuIcon);
			viewHolder.lblName = (TextView) convertView
					.findViewById(R.id.lblMenuName);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (HolderView) convertView.getTag();
		}

		Menu menu = mArrMenu.get(position);
		viewHolder.imgIcon.setImageResource(menu.getIcon());
		viewHolder.lblName.setText(menu.getName());

		// Both branches set the background, because a recycled row keeps the colour it last had.
		if (menu.isSelect()) {
			convertView.setBackgroundResource(R.color.menu_selected);
		} else {
			convertView.setBackgroundResource(R.color.transparent);
		}

		return convertView;
	}

	public class HolderView {

		private ImageView imgIcon;
		private TextView lblName;

	}
}
