/*
 * Backs a list of Tip names, one single-label row per tip, reusing recycled rows through the
 * HolderView kept in the row's tag.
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
import com.pelrino.sport.object.Tip;

import java.util.ArrayList;

public class TipAdapter extends BaseAdapter {

	private ArrayList<Tip> mArrTip;
	private LayoutInflater mInflater;
	private Context context;
	private AQuery aq;

	public TipAdapter(Context activity, ArrayList<Tip> arrTip) {
		mArrTip = arrTip;
		context = activity;
		mInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		aq = new AQuery(activity);
	}

	@Override
	public int getCount() {
		return mArrTip.size();
	}

	@Override
	public Object getItem(int position) {
		return mArrTip.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position serves as the id, so ids shift when tips are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView viewHolder = null;

		// Inflation and the label lookup happen only for new rows; recycled rows read the holder
		// from their tag.
		if (convertView == null) {
			viewHolder = new HolderView();
			convertView = mInflater.inflate(R.layout.row_tip, null);
			viewHolder.lblName = (TextView) convertView
					.findViewById(R.id.lblName);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (HolderView) convertView.getTag();
		}

		Tip tip = mArrTip.get(position);

		// A null tip leaves the row as it was.
		if (tip != null) {
			// Marking the label selected lets it scroll as a marquee when its layout enables that.
			viewHolder.lblName.setSelected(true);
			viewHolder.lblName.setText(tip.getName());

		}

		return convertView;
	}

	public class HolderView {

		private TextView lblName;

	}
}
