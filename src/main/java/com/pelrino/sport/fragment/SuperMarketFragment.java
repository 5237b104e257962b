/*
 * Lists every supermarket from the database and lets the user pick one row, then open a map route
 * to it or call its phone number. onCreateView runs initUI, initControl and initData in that
 * order. initControl creates the list and adapter that initData fills. The search button replaces
 * the list's contents, either with a name match or with the full list. A search always clears the
 * current pick, so the find-way and call buttons need a fresh row tap.
 */
package com.pelrino.sport.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrino.sport.BaseFragment;
import com.pelrino.sport.R;
import com.pelrino.sport.activity.MainActivity;
import com.pelrino.sport.activity.MapActivity;
import com.pelrino.sport.adapter.SuperMarketAdapter;
import com.pelrino.sport.config.GlobalValue;
import com.pelrino.sport.database.DatabaseAction;
import com.pelrino.sport.object.SuperMarket;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class SuperMarketFragment extends BaseFragment implements
		View.OnClickListener {
	private SuperMarket selectedSuperMarket;
	private MainActivity self;

	private TextView lblHeaderTitle;
	private ListView lsvSuperMarkets;
	private Button btnSearch;
	private EditText txtSearch;
	private LinearLayout btnFindWay;
	private LinearLayout btnCall;

	private ArrayList<SuperMarket> arrSuperMarket;
	private SuperMarketAdapter adapter;

	private View view;

	/**
	 * Mirrors the row highlighted by the adapter, and -1 means no row is highlighted. After a row
	 * tap it always matches the position of selectedSuperMarket.
	 */
	private int selectedIndex = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_super_market, container,
				false);
		// self has to be set before initUI, which uses it for the header typeface and the window's
		// keyboard mode.
		self = (MainActivity) getActivity();
		initUI(view);
		initControl();
		initData();
		return view;
	}

	private void initData() {
		// The same list instance is cleared and refilled because the adapter holds a reference to
		// it. Assigning a new list would leave the adapter showing stale rows.
		arrSuperMarket.clear();

		ArrayList<SuperMarket> arr = DatabaseAction
				.getListAllSuperMarkets(self);

		arrSuperMarket.addAll(arr);
		adapter.notifyDataSetChanged();
	}

	private void initControl() {
		onclickmenuItem(view);

		lblHeaderTitle.setText(self.getString(R.string.menuGoShopping));

		arrSuperMarket = new ArrayList<SuperMarket>();

		adapter = new SuperMarketAdapter(self, arrSuperMarket);
		lsvSuperMarkets.setAdapter(adapter);
		lsvSuperMarkets.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Tapping the third row, for example, stores 2 and that row's item, then redraws
				// so the adapter can highlight position 2.
				selectedIndex = position;
				selectedSuperMarket = arrSuperMarket.get(position);
				adapter.setSelectedIndex(selectedIndex);
				adapter.notifyDataSetChanged();

			}
		});
		btnFindWay.setOnClickListener(this);
		btnCall.setOnClickListener(this);
		btnSearch.setOnClickListener(this);
	}

	private void initUI(View view) {
		lblHeaderTitle = (TextView) view
				.findViewById(R.id.lblHeaderTtle);
		GlobalValue.setTypeFaceForHeaderTitle(self, lblHeaderTitle);

		lsvSuperMarkets = (ListView) view.findViewById(R.id.lsvSuperMarket);
		btnSearch = (Button) view.findViewById(R.id.btnSearch);
		btnFindWay = (LinearLayout) view.findViewById(R.id.btnFindWay);
		btnCall = (LinearLayout) view.findViewById(R.id.btnCall);
		txtSearch = (EditText) view.findViewById(R.id.txtSearch);
		// Keeps the soft keyboard closed when the screen opens, even though it contains the search
		// field.
		self.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

 	@Override
	public void onClick(View v) {
		if (v == btnSearch) {
			// With text, only name matches are loaded. An empty field falls back to the full list,
			// so a blank search works as a reset.
			if (!txtSearch.getText().toString().isEmpty()) {
				selectedIndex = -1;
				selectedSuperMarket = null;
				arrSuperMarket.clear();
				ArrayList<SuperMarket> arr = DatabaseAction
						.getListAllSuperMarketsByName(self, txtSearch.getText()
								.toString());
				arrSuperMarket.addAll(arr);
				adapter.setSelectedIndex(selectedIndex);
				adapter.notifyDataSetChanged();
			} else {
				selectedIndex = -1;
				selectedSuperMarket = null;
				arrSuperMarket.clear();
				ArrayList<SuperMarket> arr = DatabaseAction
						.getListAllSuperMarkets(self);
				arrSuperMarket.addAll(arr);
				adapter.setSelectedIndex(selectedIndex);
				adapter.notifyDataSetChanged();
			}
			return;
		}
		if (v == btnFindWay) {
			// With no row picked, the user only gets a short toast and nothing is opened.
			if (selectedSuperMarket != null) {
				Bundle b = new Bundle();
				// MapActivity gets the market's id, not its coordinates, under the key "marketId".
				b.putInt("marketId", selectedSuperMarket.getId());
				gotoActivity(MapActivity.class, b);
			} else {
				Toast.makeText(self, "Can chon sieu thi !", Toast.LENGTH_SHORT)
						.show();

			}
			return;
		}
		if (v == btnCall) {
			if (selectedSuperMarket != null) {
				gotoPhoneCallPage(selectedSuperMarket.getPhone());
			} else {
				Toast.makeText(self, "Can chon sieu thi !", Toast.LENGTH_SHORT)
						.show();

			}
			return;
		}
	}
}
