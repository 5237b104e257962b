/*
 * Hosts eight content fragments declared in the activity layout and shows one at a time, switched
 * by a left sliding menu. onCreate must call initMenu before binDATA, because binDATA sets its
 * adapter on the list view that initMenu finds. It must also call initFragmentList before
 * onResume, which may reload the favourite or tips fragment for currentMenu. Alongside this, it
 * polls GPS every two seconds into GlobalValue, may start push registration or a background
 * registration update, and cleans up push work when the user confirms the quit dialog.
 */
package com.pelrino.sport.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gcm.GCMRegistrar;
import com.pelrino.sport.BaseActivity;
import com.pelrino.sport.R;
import com.pelrino.sport.adapter.MenuAdapter;
import com.pelrino.sport.config.GlobalValue;
import com.pelrino.sport.fragment.FavouriteFragment;
import com.pelrino.sport.fragment.TipsFragment;
import com.pelrino.sport.object.Menu;
import com.pelrino.sport.push.AdsWindow;
import com.pelrino.sport.push.GCM_ConnectionDetector;
import com.pelrino.sport.push.GCM_GetEmail;
import com.pelrino.sport.push.GCM_Register;
import com.pelrino.sport.push.GCM_ServerUtilities;
import com.pelrino.sport.slidingmenu.SlidingMenu;
import com.pelrino.sport.utility.GPSTracker;
import com.pelrino.sport.utility.GoogleUtility;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class MainActivity extends BaseActivity {

	private MenuAdapter menulistadapter;
	public ArrayList<Menu> listmenu;
	public SlidingMenu menu;
	/**
	 * Index of both the visible fragment and the selected menu row, since menu rows and the tab
	 * constants share the same order.
	 */
	public int currentMenu = 0;
	private ListView lsvMenu;
	
	/**
	 * Indexed by the tab constants below, and a tapped row's position is used directly as an index
	 * here, so its length must match the eight menu rows.
	 */
	private Fragment[] fragments;
	
	/**
	 * Values 0 to 7 are slots in fragments and also positions of the rows added in binDATA, so all
	 * three orderings must stay in step.
	 */
	public static final int HOME_TAB = 0;
	public static final int SEARCH_TAB = 1;
	public static final int CATEGORY_TAB = 2;
	public static final int FAVOURITE_TAB = 3;
	public static final int TIPS_TAB = 4;
	public static final int VIDEO_TAB = 5;
	public static final int SUPER_MARKET_TAB = 6;
	public static final int ABOUT_TAB = 7;
	

	/**
	 * Static, so it outlives one activity instance; it is set through PushUpdate(boolean) and read
	 * in onCreate and in the quit dialog.
	 */
	private static boolean PushUpdate = false;
	/**
	 * Records that the GCM_Register service was started here, so the quit dialog stops only a
	 * service this class launched.
	 */
	private static boolean startingPushService = false;
	
	
	private GPSTracker gps;
	Handler handler;
	
	
	/**
	 * Kept so the quit dialog can cancel it; onPostExecute sets it back to null, so null means no
	 * update is running.
	 */
	AsyncTask<Void, Void, Void> mRegisterTask;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// setGPS also creates the handler that onDestroy uses to remove the polling callback.
		setGPS();
		
		initMenu(); // INIT MENU
		binDATA(); // BIND DATA FOR MENU		
		
		initFragmentList();
		
		// INIT BANNER ADS
		GoogleUtility.initBannerAdsOnActivity(this, R.id.layoutAdmob);
		
		// Register push event notification from Google Server
		if(GCM_GetEmail.getEmail(this) != null && !GCMRegistrar.isRegisteredOnServer(this)){
			startService(new Intent(this, GCM_Register.class));
			startingPushService = true;
		}
		
		// Check User push registration
		if(PushUpdate){
			// Created only when PushUpdate was already set before this activity's onCreate ran;
			// the background step sends the current registration id to the server.
			mRegisterTask = new AsyncTask<Void, Void, Void>() {

	            @Override
	            protected Void doInBackground(Void... params) {
	                // Update the registration on our server
	            	String regId = GCMRegistrar.getRegistrationId(MainActivity.this);
	                GCM_ServerUtilities.update(MainActivity.this, regId);
	                return null;
	            }

	            @Override
	            protected void onPostExecute(Void result) {
	                mRegisterTask = null;
	            }

	        };
	        
	        // execute AsyncTask
	        mRegisterTask.execute(null, null, null);
		}
		
		
		// check network
		if (isOnline()) {
        }

	}

	@Override
	public void onResume(){
		super.onResume();
		// Re-reads favourites or tips each time the activity returns to the front while that tab
		// is current; other tabs are left as they are.
		updateContentFragment(currentMenu);
	}

	@Override
	protected void onDestroy() {
		// Stops the location polling, which would otherwise outlive this activity.
		handler.removeCallbacks(runGoogleUpdateLocation);
		gps.stopUsingGPS();
		super.onDestroy();
	}
	
	/**
	 * Only the favourite and tips fragments reload their data. The casts rely on the FAVOURITE_TAB
	 * and TIPS_TAB slots holding those fragment types.
	 */
	private void updateContentFragment(int indexFragment) {
		switch (indexFragment) {
		case FAVOURITE_TAB:
			FavouriteFragment fragmentFavourite = (FavouriteFragment) fragments[indexFragment];
			fragmentFavourite.initData();
			break;
		case TIPS_TAB:
			TipsFragment fragmentTipsFragment = (TipsFragment) fragments[indexFragment];
			fragmentTipsFragment.initData();
			break;
		default:
			break;
		}
		
	}

	private void initFragmentList(){
		FragmentManager fm = getSupportFragmentManager();
		
		// Eight slots, one per tab constant, filled with fragments the layout already declares
		// rather than ones created here.
		fragments = new Fragment[8];
		fragments[HOME_TAB] = fm.findFragmentById(R.id.fragmentHome);
		fragments[SEARCH_TAB] = fm.findFragmentById(R.id.fragmentSearch);
		fragments[CATEGORY_TAB] = fm.findFragmentById(R.id.fragmentFoodCateogry);
		fragments[FAVOURITE_TAB] = fm.findFragmentById(R.id.fragmentFavourite);
		fragments[TIPS_TAB] = fm.findFragmentById(R.id.fragmentTips);
		fragments[VIDEO_TAB] = fm.findFragmentById(R.id.fragmentVideoCategory);
		fragments[SUPER_MARKET_TAB] = fm.findFragmentById(R.id.fragmentGoShopping);
		fragments[ABOUT_TAB] = fm.findFragmentById(R.id.fragmentAbout);
		
		// Hides every fragment in one transaction, then showFragment reveals Home in a second one,
		// matching the Home row that binDATA marks as selected.
		FragmentTransaction ft = fm.beginTransaction();
		for (Fragment f : fragments) {
			ft.hide(f);
		}
		ft.commit();
		showFragment(HOME_TAB, false);
		
	}
	
	private void setGPS(){
		
		// set GPS
		gps = new GPSTracker(self);
		handler= new Handler();
        // Without a location provider the settings prompt is shown and no polling starts; the
        // handler still exists, so onDestroy can call removeCallbacks.
        if(gps.canGetLocation()){
        	handler.post(runGoogleUpdateLocation);
        }else{
			gps.showSettingsAlert();
        }
	}
	
	/**
	 * Shows the fragment at fragmentIndex and hides every other one in a single transaction. For
	 * example, index 3 shows favourites and hides slots 0 to 2 and 4 to 7; an index outside 0 to 7
	 * hides them all.
	 */
	private void showFragment(int fragmentIndex, boolean addToBackStack) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == fragmentIndex) {
                ft.show(fragments[i]);
            }
            else {
                ft.hide(fragments[i]);
            }
        }
        // Every call in this class passes false, so switching tabs adds no back-stack entry and
        // Back is handled by onBackPressed.
        if (addToBackStack) {
            ft.addToBackStack(null);
        }
        ft.commit();
    }

	private void initMenu() {
		menu = new SlidingMenu(this);
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		menu.setShadowWidthRes(R.dimen.shadow_width);
		menu.setShadowDrawable(R.drawable.shadow);
		menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		menu.setFadeDegree(0.5f);
		menu.setMode(SlidingMenu.LEFT);
		menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		menu.setMenu(R.layout.layout_menu);
		lsvMenu = (ListView) menu.getMenu().findViewById(R.id.lsvMenu);
		// A row tap switches the fragment, records the tab, reloads favourites or tips when
		// chosen, closes the menu and highlights the row, with the row position used as the tab
		// index.
		lsvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View view, int position,
					long id) {
				showFragment(position, false);
				currentMenu = position;
				updateContentFragment(currentMenu);				
				menu.showContent(true);
				setActiveMenu(position);
			}
		});
	}

	/**
	 * Marks only the row at index as selected and clears the rest, then redraws the list; an index
	 * past the end leaves no row selected.
	 */
	public void setActiveMenu(int index) {
		for (int i = 0; i < listmenu.size(); i++) {
			if(i == index){
				listmenu.get(i).setSelect(true);
			}else {
				listmenu.get(i).setSelect(false);
			}
		}
		menulistadapter.notifyDataSetChanged();
	}

	/**
	 * Switches tabs the way a menu tap does but skips updateContentFragment, so favourites or tips
	 * are not reloaded by this path.
	 */
	public void changeTabs(int tab){
		showFragment(tab, false);
		currentMenu = tab;
		menu.showContent(true);
		setActiveMenu(tab);
	}
	
	private void binDATA(){
		listmenu = new ArrayList<Menu>();
		// Home starts selected to match showFragment(HOME_TAB) in initFragmentList.
		listmenu.add(new Menu(getString(R.string.menuHome), R.drawable.menu_icon_home, true));
		listmenu.add(new Menu(getString(R.string.menuSearch), R.drawable.menu_icon_search, false));
		listmenu.add(new Menu(getString(R.string.menuCategories), R.drawable.icon_categories, false));
		listmenu.add(new Menu(getString(R.string.menuFavourite), R.drawable.icon_favories, false));
		listmenu.add(new Menu(getString(R.string.menuTip), R.drawable.icon_tips, false));
		listmenu.add(new Menu(getString(R.string.menuvideo), R.drawable.icon_videos, false));
		listmenu.add(new Menu(getString(R.string.menuGoShopping), R.drawable.icon_shopping, false));
		listmenu.add(new Menu(getString(R.string.menuAbout), R.drawable.icon_about, false));
		
		// Relies on lsvMenu, which initMenu sets, so initMenu must run before this method.
		menulistadapter = new MenuAdapter(MainActivity.this, listmenu);
		lsvMenu.setAdapter(menulistadapter);
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open sliding menu; the quit prompt appears only when the menu is
		// already closed.
		if(menu.isMenuShowing()){
			menu.showContent();
		}else{
			showQuitDialog();
		}
	}

	private void showQuitDialog() {
		new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
				.setTitle(R.string.check_quit_app)
				.setMessage(R.string.title_check_quit_app)
				.setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// finish only marks the activity to close, so the cleanup and the
								// ads launch below still run in this callback.
								finish();
								// Push work stops only once the user confirms the quit.
								if(GCM_GetEmail.getEmail(MainActivity.this) != null && MainActivity.startingPushService){
									stopService(new Intent(MainActivity.this, GCM_Register.class));
									MainActivity.startingPushService = false;
								}
								
								// Push stop Register
								if(MainActivity.PushUpdate && mRegisterTask != null){
									mRegisterTask.cancel(true);
								}
								
								// Show window Ads
				        		if (isOnline()) {
				        			startActivity(new Intent(MainActivity.this, AdsWindow.class));
				                }
							}
						}).setNegativeButton(android.R.string.cancel, null)
				.create().show();
	}
	
	/**
	 * First posted by setGPS, then reposted by refreshMyLocation; onDestroy removes it from the
	 * handler.
	 */
	Runnable runGoogleUpdateLocation =new Runnable() {
		@Override
		public void run() {
			refreshMyLocation();
		}
	};
	
	/**
	 * Each run reposts itself 2000 ms later, so the location is polled every two seconds until
	 * onDestroy. Without a fix, the NullPointerException is caught and LATITUDE and LONGITUDE keep
	 * their previous values.
	 */
	private void refreshMyLocation(){
		Location location = null;
		if(location == null){
			if(gps.canGetLocation()){
				location = gps.getLocation();
			}
			handler.postDelayed(runGoogleUpdateLocation, 2000);
		}
		try {
			GlobalValue.LATITUDE = location.getLatitude();
			GlobalValue.LONGITUDE = location.getLongitude();
		}catch (NullPointerException e) {
			e.toString();
		}
	}
	
	
	// Push update state
	public static void PushUpdate(boolean TrueOrFalse){
		// The stored value decides, in a later MainActivity onCreate, whether the registration
		// update task is started.
		if(TrueOrFalse == true){
			PushUpdate = true;
		}else{
			PushUpdate = false;
		}
	}

	// CHeck network state
	public boolean isOnline() {
        // A new detector is created for each check instead of keeping one.
        return new GCM_ConnectionDetector(this).isConnectingToInternet();
    }
}
