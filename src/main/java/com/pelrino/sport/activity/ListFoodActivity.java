/*
 * Lists the foods of one category, given by the categoryId intent extra, and opens the detail
 * screen for a tapped row. onCreate looks up the views, wires the clicks, loads the category name
 * and its foods into a FoodAdapter, and then adds a banner ad into layoutAdmob. Tapping a row
 * passes that food's id as foodId to FoodDetailActivity.
 */
package com.pelrino.sport.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrino.sport.BaseActivity;
import com.pelrino.sport.R;
import com.pelrino.sport.adapter.FoodAdapter;
import com.pelrino.sport.config.GlobalValue;
import com.pelrino.sport.database.DatabaseAction;
import com.pelrino.sport.object.Category;
import com.pelrino.sport.object.Food;
import com.pelrino.sport.utility.GoogleUtility;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class ListFoodActivity extends BaseActivity implements View.OnClickListener{

	private TextView lblHeaderTitle;
	private Button btnTopBack;
	
	protected ListView    lsvFoods;
	private FoodAdapter adapter;
	
	private ArrayList<Food> arrFood;
	
	private int categoryId = 0;
	private Category currentCategory;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_food);
		
		initUI();
		initControl();
		initData();
		
		GoogleUtility.initBannerAdsOnActivity(this, R.id.layoutAdmob);
	}
	
	private void initData()
	{
		// Requires the extras to be present; a missing categoryId key reads as 0.
		categoryId = getIntent().getExtras().getInt("categoryId");
		currentCategory = DatabaseAction.getCategoryById(self, categoryId);
		// Assumes the category exists in the database.
		lblHeaderTitle.setText(currentCategory.getName());
		
		arrFood = DatabaseAction.getListAllFoodByCategory(self, categoryId);
		adapter = new FoodAdapter(self, arrFood);
		adapter.notifyDataSetChanged();
		// Data is loaded once, in onCreate; onResume does not refresh the list.
		lsvFoods.setAdapter(adapter);
	}
	
	private void initControl()
	{
		btnTopBack.setOnClickListener(this);
		
		lsvFoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position indexes arrFood because the adapter was built from the same list.
				Food food = arrFood.get(position);
				
				Bundle b = new Bundle();
				b.putInt("foodId", food.getId());
				gotoActivity(self, FoodDetailActivity.class, b);
			}
		});
	}
	
	private void initUI()
	{
		lblHeaderTitle = (TextView)findViewById(R.id.lblHeaderTtle);
		GlobalValue.setTypeFaceForHeaderTitle(self, lblHeaderTitle);
		btnTopBack = (Button)findViewById(R.id.btnTopBack);
		lsvFoods = (ListView)findViewById(R.id.lsvFood);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}


	@Override
	public void onClick(View v) {
		if(v == btnTopBack)
		{
			onBackPressed();
		}
	}

}
