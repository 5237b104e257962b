/*
 * Searches foods by name and lists the matches, opening the detail screen for a tapped one.
 * onCreateView finds the views, then initControl builds the result list and adapter and wires
 * three triggers: the search button and the Enter key both call onSearch, and the delete button
 * empties the text box. onSearch rebuilds the shared arrSearch list in place from
 * DatabaseAction.searchListFoodByName, and the adapter, which wraps that list, is notified after
 * every change.
 */
package com.pelrino.sport.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrino.sport.BaseFragment;
import com.pelrino.sport.R;
import com.pelrino.sport.activity.FoodDetailActivity;
import com.pelrino.sport.activity.MainActivity;
import com.pelrino.sport.adapter.SearchFoodAdapter;
import com.pelrino.sport.config.GlobalValue;
import com.pelrino.sport.database.DatabaseAction;
import com.pelrino.sport.object.Food;
import com.pelrino.sport.utility.GoogleUtility;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class SearchFragment extends BaseFragment implements OnClickListener{
	
	private TextView lblHeaderTitle;
	private View view;
	private MainActivity self;
	private EditText txtSearch;
	private Button btnSearch, btnDelete;	
	private ListView lsvSearch;
	private ArrayList<Food> arrSearch;
	private SearchFoodAdapter adapter;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_search, container, false);
		self = (MainActivity) getActivity();
		initUI(view);
		initControl();
		initData();
		
		GoogleUtility.initBannerAdsOnFragment(this, view, R.id.layoutAdmob);
		return view;
	}
	
	private void initData() {
		
	}

	private void initControl() {
		// initListView goes first so arrSearch and adapter exist before any listener can reach
		// onSearch.
		initListView();
		onclickmenuItem(view);
		
		btnDelete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clearing the text leaves the current results on screen; onSearch is what clears
				// the list.
				txtSearch.setText("");
				setData();
			}
		});
		
		txtSearch.setOnKeyListener(new OnKeyListener() {
		    @Override
		    public boolean onKey(View v, int keyCode, KeyEvent event) {

		        // Only the key-down half of Enter triggers a search, so one press searches once
		        // rather than twice.
		        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
		        	onSearch();
		        }
		        // Returning false lets the EditText still handle the key itself.
		        return false;
		    }
		});
		
		btnSearch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onSearch();
			}
		});
	}
	
	private void initListView(){
		arrSearch = new ArrayList<Food>();
		adapter = new SearchFoodAdapter(self, arrSearch);
		lsvSearch.setAdapter(adapter);
		
		lsvSearch.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Food food = arrSearch.get(position);
				Bundle b = new Bundle();
				// The detail screen receives the food id under the key foodId.
				b.putInt("foodId", food.getId());
				gotoActivity(FoodDetailActivity.class, b);
			}
		});	
		
	}
	
	private void onSearch(){
		// The text is tested with isEmpty and not trimmed, so a box holding only spaces still runs
		// a query.
		if(!txtSearch.getText().toString().isEmpty()){					    				
			// Cleared before the query so that an empty result also empties the list.
			arrSearch.clear();
			ArrayList<Food> arr = DatabaseAction.searchListFoodByName(self, txtSearch.getText().toString());
			if(arr.size() > 0){
				arrSearch.addAll(arr);
				adapter.notifyDataSetChanged();
			}else{
				// The adapter is still notified so the cleared old results disappear before the
				// toast shows.
				adapter.notifyDataSetChanged();
				Toast.makeText(self, getString(R.string.txt_no_result_is_found), Toast.LENGTH_SHORT).show();
			}
		}else{
			arrSearch.clear();
			adapter.notifyDataSetChanged();
			Toast.makeText(self, getString(R.string.txt_please_input_search_key), Toast.LENGTH_SHORT).show();
		}
	}

	private void setData(){
		
	}
	
	private void initUI(View view) {
		lblHeaderTitle = (TextView) view.findViewById(R.id.lblHeaderTtle);
		GlobalValue.setTypeFaceForHeaderTitle(self, lblHeaderTitle);
		
		txtSearch = (EditText) view.findViewById(R.id.txtSearch);
		btnSearch = (Button) view.findViewById(R.id.btnSearhNormal);
		btnDelete = (Button) view.findViewById(R.id.btnDelete);
		lsvSearch = (ListView) view.findViewById(R.id.lsvSearch);
		
		// Keeps the soft keyboard hidden when the screen opens.
		self.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	@Override
	public void onClick(View v) {
	}

}
