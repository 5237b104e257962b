/*
 * Lists saved tips from the database and lets the user open, add or delete them. A tap opens
 * AddTipActivity with the tip's id, and the add button opens the same activity with no id. A long
 * press asks for confirmation, then deletes the tip from the database and from the shown list.
 * onCreateView sets up views, then listeners and the adapter, then loads data, and finally
 * attaches a banner ad.
 */
package com.pelrino.sport.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrino.sport.BaseFragment;
import com.pelrino.sport.R;
import com.pelrino.sport.activity.AddTipActivity;
import com.pelrino.sport.activity.MainActivity;
import com.pelrino.sport.adapter.TipAdapter;
import com.pelrino.sport.config.GlobalValue;
import com.pelrino.sport.database.DatabaseAction;
import com.pelrino.sport.object.Tip;
import com.pelrino.sport.utility.GoogleUtility;

import java.util.ArrayList;

public class TipsFragment extends BaseFragment implements View.OnClickListener {
	private MainActivity self;

	private TextView lblHeaderTitle;
	private ListView lsvTips;
	private Button btnAddTip;

	private ArrayList<Tip> arrTip;
	private TipAdapter adapter;

	private View view;

	private boolean isFirstLoad = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_tips, container, false);
		self = (MainActivity) getActivity();
		initUI(view);
		initControl();
		initData();

		// The banner is placed into the layoutAdmob container of this fragment's view once the
		// list is set up.
		GoogleUtility.initBannerAdsOnFragment(this, view, R.id.layoutAdmob);

		return view;
	}

	public void initData() {
		// Clearing and refilling keeps the same list the adapter was given. A second call
		// therefore replaces the rows rather than appending duplicates.
		arrTip.clear();

		ArrayList<Tip> arr = DatabaseAction.getAllTips(self);

		arrTip.addAll(arr);

		adapter.notifyDataSetChanged();
	}

	private void initControl() {
		onclickmenuItem(view);
		btnAddTip.setOnClickListener(this);

		lblHeaderTitle.setText(self.getString(R.string.menuTip));

		// The list is created here, so initData has to run after initControl or it would clear a
		// null list.
		arrTip = new ArrayList<Tip>();

		adapter = new TipAdapter(self, arrTip);
		lsvTips.setAdapter(adapter);
		lsvTips.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Tip tip = arrTip.get(position);
				Bundle b = new Bundle();
				// The tip's id travels under "tipId". This is the only difference from the add
				// button, which starts the activity with no bundle.
				b.putInt("tipId", tip.getId());
				gotoActivity(AddTipActivity.class, b);
			}
		});

		lsvTips.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				onClickDelete(position);
				// Consume the long press so the item click does not also open the tip
				return true;
			}
		});
	}

	/**
	 * The position is captured at long-press time and reused when OK is pressed. It indexes arrTip
	 * as it stands at that moment.
	 */
	private void onClickDelete(final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(self);
		builder.setTitle(getString(R.string.title_dialog_delete_tip));
		builder.setMessage(getString(R.string.confirm_delete_tip));
		// Cancelling, by back press or the Cancel button, only closes the dialog and leaves both
		// the database and the list as they were.
		builder.setCancelable(true);
		builder.setPositiveButton(getString(R.string.confirm_OK),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The id is read before the item is removed from arrTip, so the database
						// row deleted is the one for the tip pressed.
						DatabaseAction.deleteSpecialSkill(self,
								arrTip.get(position).getId());
						Toast.makeText(self,
								getString(R.string.delete_tip_success),
								Toast.LENGTH_SHORT).show();
						// Removing from the in-memory list and notifying the adapter updates the
						// screen without reloading every tip from the database.
						arrTip.remove(position);
						dialog.dismiss();
						adapter.notifyDataSetChanged();
					}
				});
		builder.setNegativeButton(getString(R.string.confirm_Cancel),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	private void initUI(View view) {
		lblHeaderTitle = (TextView) view.findViewById(R.id.lblHeaderTtle);
		GlobalValue.setTypeFaceForHeaderTitle(self, lblHeaderTitle);
		lsvTips = (ListView) view.findViewById(R.id.lsvTips);
		btnAddTip = (Button) view.findViewById(R.id.btnAddTip);
	}

	@Override
	public void onClick(View v) {
		if (v == btnAddTip) {
			// No bundle is passed, so AddTipActivity receives no tipId.
			gotoActivity(AddTipActivity.class);
			return;
		}
	}
}
