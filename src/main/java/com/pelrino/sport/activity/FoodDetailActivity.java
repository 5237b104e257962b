/*
 * Shows one food item loaded by the foodId intent extra, with a header, a thumbnail, a favourite
 * toggle and three tabs. initData reads the food from the database, fills the views and then shows
 * the ingredients tab. It runs from onCreate and again from onResume, so each return to the screen
 * reloads the food and resets to that tab. Tab clicks swap a fragment into containerViewFragment
 * and restyle the three tab buttons. The favourite star and its label both flip the stored flag
 * through DatabaseAction, and update currentFood only when that call succeeds.
 */
package com.pelrino.sport.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrino.sport.BaseActivity;
import com.pelrino.sport.R;
import com.pelrino.sport.config.GlobalValue;
import com.pelrino.sport.database.DatabaseAction;
import com.pelrino.sport.fragment.ContentFragment;
import com.pelrino.sport.fragment.SliderFragment;
import com.pelrino.sport.object.Food;
import com.pelrino.sport.utility.AssetUtil;

@SuppressLint("NewApi")
public class FoodDetailActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Kept from initData for the favourite calls, which pass this id rather than currentFood's.
	 */
	private int foodId;
	
	private TextView lblHeaderTitle, lblTime, lblNumberPeople, lblFavourite;	
	private Button btnTopBack, btnIngredients, btnMethod, btnSlider;
	private ImageView btnFavourite, imgFood;
	
	/**
	 * Read by the tab and favourite code, which expect it to be loaded.
	 */
	private Food currentFood;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_food_details);
		
		initUI();
		initControl();
		initData();
	}

	private void initData()
	{
		Bundle b = getIntent().getExtras();
		// Both the extras and the key are required; without them currentFood keeps whatever an
		// earlier call loaded.
		if(b != null && b.containsKey("foodId"))
		{
			foodId = b.getInt("foodId");
			currentFood = DatabaseAction.getFoodDetails(self, foodId);
		}
		
		if(currentFood != null)
		{
			lblHeaderTitle.setText(currentFood.getName());
			
			try {
				// The image path is the food's absolute path joined directly to the thumbnail
				// name, with no separator added; any exception while loading falls back to the
				// no_image drawable.
				imgFood.setBackgroundDrawable(new BitmapDrawable(getResources(), AssetUtil.getBitmap(self,currentFood.getAbsolutePath() + currentFood.getThubnail())));
			} catch (Exception e) {
				imgFood.setBackgroundResource(R.drawable.no_image);
			}
			
			// The star and label show the action opposite to the current state, so a favourite
			// shows the filled star and a remove label.
			if(currentFood.isFavourite())
			{
				btnFavourite.setImageResource(R.drawable.icon_star_added);
				lblFavourite.setText(getString(R.string.remove_favourite));
			}else
			{
				btnFavourite.setImageResource(R.drawable.icon_star);
				lblFavourite.setText(getString(R.string.add_favourite));
			}
		}
		
		// Ingredients is the default tab on every load.
		updateFragmentContent(btnIngredients);
	}
	
	private void initControl() {
		btnTopBack.setOnClickListener(this);
		lblFavourite.setOnClickListener(this);
		btnFavourite.setOnClickListener(this);
		btnIngredients.setOnClickListener(this);
		btnMethod.setOnClickListener(this);
		btnSlider.setOnClickListener(this);
		
		// A TextView only runs a marquee while it is selected, so this lets a long food name
		// scroll if the layout enables marquee.
		lblHeaderTitle.setSelected(true);
		
	}

	private void initUI()
	{
		lblHeaderTitle = (TextView)findViewById(R.id.lblHeaderTtle);
		GlobalValue.setTypeFaceForHeaderTitle(self, lblHeaderTitle);
		lblTime = (TextView)findViewById(R.id.lblTime);
		lblNumberPeople = (TextView)findViewById(R.id.lblNumberPeople);
		lblFavourite = (TextView)findViewById(R.id.lblFavourite);
		
		btnTopBack = (Button)findViewById(R.id.btnTopBack);
		btnIngredients= (Button)findViewById(R.id.btnIngredients);
		btnMethod= (Button)findViewById(R.id.btnMethod);
		btnSlider= (Button)findViewById(R.id.btnSlider);
		
		btnFavourite = (ImageView)findViewById(R.id.btnFavourite);
		imgFood = (ImageView)findViewById(R.id.imgFood);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reloads from the database so changes made elsewhere show on return; on first start this
		// follows the call in onCreate, so the fragment is replaced twice.
		initData();
	}

	@Override
	public void onClick(View v) {
		if(v == btnTopBack)
		{
			onBackPressed();
		}
		else if(v == btnFavourite || v == lblFavourite)
		{
			onClickSave();
		}
		else if(v == btnIngredients)
		{
			updateFragmentContent(btnIngredients);
		}
		else if(v == btnMethod)
		{
			updateFragmentContent(btnMethod);
		}
		else if(v == btnSlider)
		{
			updateFragmentContent(btnSlider);
		}
	}
	
	/**
	 * Update content of fragments
	 * @param v
	 */
	private void updateFragmentContent(View v)
	{
		// Stays null if v is not one of the three tab buttons; every caller passes one of them.
		Fragment contentFragment = null;
		if(v == btnIngredients)
		{
			contentFragment = ContentFragment.getInstances(currentFood.getIngredients());
			
			btnIngredients.setBackgroundResource(R.drawable.tab_ingredients_active);
			btnMethod.setBackgroundResource(R.drawable.tab_method_inactive);
			btnSlider.setBackgroundResource(R.drawable.tab_images_inactive);
			
			// Color resources are read as strings and parsed back to ints; the active tab gets
			// white text and the other two get menu_selected.
			btnIngredients.setTextColor(Color.parseColor(getString(R.color.white)));
			btnMethod.setTextColor(Color.parseColor(getString(R.color.menu_selected)));
			btnSlider.setTextColor(Color.parseColor(getString(R.color.menu_selected)));
		}
		else if(v == btnMethod)
		{
			contentFragment = ContentFragment.getInstances(currentFood.getMethod());
			
			btnIngredients.setBackgroundResource(R.drawable.tab_ingredients_inactive);
			btnMethod.setBackgroundResource(R.drawable.tab_method_active);
			btnSlider.setBackgroundResource(R.drawable.tab_images_inactive);
			
			btnIngredients.setTextColor(Color.parseColor(getString(R.color.menu_selected)));
			btnMethod.setTextColor(Color.parseColor(getString(R.color.white)));
			btnSlider.setTextColor(Color.parseColor(getString(R.color.menu_selected)));
			
		}
		else if(v == btnSlider)
		{
			// Besides the food's image list, the images tab also takes this activity.
			contentFragment = SliderFragment.getInstances(this, currentFood.getImageList());
			
			btnIngredients.setBackgroundResource(R.drawable.tab_ingredients_inactive);
			btnMethod.setBackgroundResource(R.drawable.tab_method_inactive);
			btnSlider.setBackgroundResource(R.drawable.tab_images_active);
			
			btnIngredients.setTextColor(Color.parseColor(getString(R.color.menu_selected)));
			btnMethod.setTextColor(Color.parseColor(getString(R.color.menu_selected)));
			btnSlider.setTextColor(Color.parseColor(getString(R.color.white)));
			
		}
		
		FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        
        // replace removes whatever fragment is already in the container, so only one tab's content
        // exists at a time.
        fragmentTransaction.replace(R.id.containerViewFragment, contentFragment);
        fragmentTransaction.commit();
        
	}
	
	private void onClickSave() {
		// Branches on the cached flag, which must match the database; the flag changes only after
		// a successful call below.
		if(!currentFood.isFavourite())
		{
			if(DatabaseAction.addorRemoveFavouriteFood(self, foodId, true))
			{
				Toast.makeText(self, R.string.message_add_favourite, Toast.LENGTH_SHORT).show();
				
				btnFavourite.setImageResource(R.drawable.icon_star_added);
				lblFavourite.setText(getString(R.string.remove_favourite));
				// The local flag follows the database only on success, so the next tap sends the
				// opposite request.
				currentFood.setFavourite(true);
			}
			else
			{
				Toast.makeText(self, R.string.message_have_error, Toast.LENGTH_SHORT).show();
			}
		}
		else
		{
			if(DatabaseAction.addorRemoveFavouriteFood(self, foodId, false))
			{
				Toast.makeText(self, R.string.message_remove_favourite, Toast.LENGTH_SHORT).show();
				btnFavourite.setImageResource(R.drawable.icon_star);
				lblFavourite.setText(getString(R.string.add_favourite));
				currentFood.setFavourite(false);
			}
			else
			{
				Toast.makeText(self, R.string.message_have_error, Toast.LENGTH_SHORT).show();
			}
		}
	}
}
