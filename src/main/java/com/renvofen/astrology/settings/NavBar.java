/*
 * Wires the shared top bar inside any activity's layout: addNavBar finds the "more" and logo image
 * views, makes "more" visible and gives both one click handler. "More" opens the menu screen, and
 * the logo returns to Home with CLEAR_TOP unless the current activity is already Home.
 */
package com.renvofen.astrology.settings;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.renvofen.astrology.Home;
import com.renvofen.astrology.R;

public class NavBar {

	Activity context;
	private ImageView navMore;
	private ImageView navHome;
	private View.OnClickListener navHandler;

	/**
	 * Call this only after the activity has set a layout containing btn_more and logo, since the
	 * lookups below use those ids.
	 */
	public void addNavBar(Activity contextParam) {
		context = contextParam;
		initializeNavBarButtons();
		navHandler = new View.OnClickListener(){

			public void onClick(View v) {
				
				switch (v.getId()) {
				 case R.id.btn_more:
                     
					    Intent intent = new Intent(context, More.class);
						context.startActivity(intent);
						
						break;
                 case R.id.logo:
                     
					    // Compares the exact runtime class, so a subclass of Home would still
					    // navigate.
					    if(context.getClass() != Home.class){
							intent = new Intent(context, Home.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							context.startActivity(intent);
					    }
						break;
                                             
				}
		}};
		
		addNavButtonsOnClickListner();
		
	}
	
	private void addNavButtonsOnClickListner() {
		navMore.setOnClickListener(navHandler);
		navHome.setOnClickListener(navHandler);
		
	}

	private void initializeNavBarButtons() {
		navMore = (ImageView)this.context.findViewById(R.id.btn_more);
		navHome = (ImageView)this.context.findViewById(R.id.logo);
		navMore.setVisibility(View.VISIBLE);
	}


}
