/*
 * Loads the supermarket whose id arrives in the "marketId" extra, puts its name in the header and
 * places two markers on the map fragment: the market and the position stored in GlobalValue. The
 * camera starts on the market, and the back button closes the screen.
 */
package com.pelrino.sport.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.pelrino.sport.BaseActivity;
import com.pelrino.sport.R;
import com.pelrino.sport.config.GlobalValue;
import com.pelrino.sport.database.DatabaseAction;
import com.pelrino.sport.object.SuperMarket;

/**
 * Shows the supermarket given by the "marketId" extra on a map, beside the user's position.
 */
public class MapActivity extends BaseActivity implements View.OnClickListener {

	private static final float ZOOM = 14;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);

		findViewById(R.id.btnTopBack).setOnClickListener(this);
		TextView lblHeaderTitle = (TextView) findViewById(R.id.lblHeaderTtle);
		GlobalValue.setTypeFaceForHeaderTitle(self, lblHeaderTitle);

		// Requires the extras bundle; getSuperMarketById returns null when no row has the id.
		SuperMarket market = DatabaseAction.getSuperMarketById(self, getIntent().getExtras()
				.getInt("marketId"));
		lblHeaderTitle.setText(market.getName());

		GoogleMap map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(
				R.id.map)).getMap();
		LatLng position = new LatLng(market.getLatitude(), market.getLongitude());
		map.addMarker(new MarkerOptions().position(position).title(market.getName()));
		// GlobalValue starts at 0,0, so this marker sits there until the stored position is set.
		map.addMarker(new MarkerOptions().position(
				new LatLng(GlobalValue.LATITUDE, GlobalValue.LONGITUDE)).title(
				getString(R.string.my_location)));
		// Zoom 14 is applied at once, without animation, and centred on the market rather than
		// between both markers.
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, ZOOM));
	}

	@Override
	public void onClick(View v) {
		onBackPressed();
	}
}
