/*
 * Lists the user's favourite foods in a grid and opens the detail screen for a tapped one.
 * onCreateView must run initUI, then initControl, then initData: initControl needs the views found
 * by initUI and creates the list and adapter that initData fills from
 * DatabaseAction.getListFoodFavorite. The adapter shares arrFood, so initData clears and refills
 * that list in place and then notifies the adapter. A banner ad is attached after setup.
 */
package com.pelrino.sport.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.TextView;

import com.pelrino.sport.BaseFragment;
import com.pelrino.sport.R;
import com.pelrino.sport.activity.FoodDetailActivity;
import com.pelrino.sport.activity.MainActivity;
import com.pelrino.sport.adapter.FavouriteAdapter;
import com.pelrino.sport.config.GlobalValue;
import com.pelrino.sport.database.DatabaseAction;
import com.pelrino.sport.object.Food;
import com.pelrino.sport.utility.GoogleUtility;

import java.util.ArrayList;

public class FavouriteFragment extends BaseFragment implements OnClickListener{
	
	private TextView lblHeaderTitle;
	private View view;
	private MainActivity self;	
	private GridView grvFavourite;
	private FavouriteAdapter adapter;
	private ArrayList<Food> arrFood;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_favourite, container, false);
		self = (MainActivity) getActivity();
		initUI(view);
		initControl();
		initData();
		
		GoogleUtility.initBannerAdsOnFragment(this, view, R.id.layoutAdmob);
		
		return view;
	}
	
	/**
	 * Must run after initControl, which creates arrFood and adapter.
	 */
	public void initData(){
		arrFood.clear();
		ArrayList<Food> arr = DatabaseAction.getListFoodFavorite(self);
		arrFood.addAll(arr);
		adapter.notifyDataSetChanged();
	}

	private void initControl() {
		onclickmenuItem(view);
		lblHeaderTitle.setText(self.getString(R.string.menuFavourite));
		
		arrFood = new ArrayList<Food>();
		adapter = new FavouriteAdapter(self, arrFood);
		grvFavourite.setAdapter(adapter);
		
		grvFavourite.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// position indexes arrFood directly, which holds because the adapter was built
				// over this same list.
				Food food = arrFood.get(position);
				Bundle b = new Bundle();
				// The detail screen receives only the id, under the key foodId.
				b.putInt("foodId", food.getId());
				self.gotoActivity(self, FoodDetailActivity.class, b);
			}
		});
	}

	private void initUI(View view) {
		lblHeaderTitle = (TextView) view.findViewById(R.id.lblHeaderTtle);
		GlobalValue.setTypeFaceForHeaderTitle(self, lblHeaderTitle);
		
		grvFavourite = (GridView) view.findViewById(R.id.grvFavourite);
	}

	@Override
	public void onClick(View v) {
	}

}
