/*
 * Shows the food categories in a list and opens ListFoodActivity for a tapped category.
 * onCreateView runs initUI, initControl and initData in that order: the list view must be found
 * before initControl sets its adapter, and arrCategories must exist before initData clears and
 * refills it from DatabaseAction.getListCategories. The adapter wraps that same list, so refilling
 * it in place and calling notifyDataSetChanged updates the screen. A banner ad is attached last.
 */
package com.pelrino.sport.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrino.sport.BaseFragment;
import com.pelrino.sport.R;
import com.pelrino.sport.activity.ListFoodActivity;
import com.pelrino.sport.activity.MainActivity;
import com.pelrino.sport.adapter.CategoryAdapter;
import com.pelrino.sport.config.GlobalValue;
import com.pelrino.sport.database.DatabaseAction;
import com.pelrino.sport.object.Category;
import com.pelrino.sport.utility.GoogleUtility;

import java.util.ArrayList;

public class FoodCategoryFragment extends BaseFragment implements OnClickListener{
	
	private TextView lblHeaderTitle;
	private View view;
	private MainActivity self;	
	private ListView lsvCategories;
	private CategoryAdapter adapter;
	private ArrayList<Category> arrCategories;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_food_category, container, false);
		self = (MainActivity) getActivity();
		initUI(view);
		initControl();
		initData();
		
		GoogleUtility.initBannerAdsOnFragment(this, view, R.id.layoutAdmob);
		
		return view;
	}

	private void initData() {
		arrCategories.clear();
		ArrayList<Category> arr = DatabaseAction.getListCategories(self);
		arrCategories.addAll(arr);
		adapter.notifyDataSetChanged();
	}

	private void initControl() {
		onclickmenuItem(view);
		lblHeaderTitle.setText(self.getString(R.string.menuCategories));
		
		// The adapter keeps this list, so it must be created before the adapter and not replaced
		// afterwards, or refills would no longer reach the screen.
		arrCategories = new ArrayList<Category>();
		adapter = new CategoryAdapter(self, arrCategories);
		lsvCategories.setAdapter(adapter);
		lsvCategories.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Category cateogry = arrCategories.get(position);
				Bundle b = new Bundle();
				// Only the category id is passed, under the key categoryId.
				b.putInt("categoryId", cateogry.getId());
				// Unlike FavouriteFragment, navigation goes through the inherited gotoActivity
				// rather than the activity's own method.
				gotoActivity(ListFoodActivity.class, b);				
			}
		});
	}

	private void initUI(View view) {
		lblHeaderTitle = (TextView) view.findViewById(R.id.lblHeaderTtle);
		GlobalValue.setTypeFaceForHeaderTitle(self, lblHeaderTitle);
		
		lsvCategories = (ListView) view.findViewById(R.id.lsvCategories);
	}

	@Override
	public void onClick(View v) {
	}

}
