/*
 * Drives a ViewPager found in the activity under the id flipper, filling it with pages from an
 * inner adapter. Each page inflates flipper_child; its title shows mainTitle[position], or
 * fixedTitle when mainTitle is null, styled by the "font" preference and a bundled typeface. The
 * left and right buttons step one page through setTo, which keeps currentPosition in step with the
 * pager. The activity's layout must already contain flipper, leftbutton and rightbutton before the
 * constructor runs.
 */
package com.renvofen.astrology.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvofen.astrology.R;
import com.renvofen.astrology.settings.Configuration;

public class Flipper {
	int currentPosition = 0;
	/**
	 * Title shown on every page when mainTitle is null.
	 */
	String fixedTitle = "";
	private ViewPager viewFlipper;
	private FlipperAdapter flipperAdapter;
	/**
	 * Page count reported by the adapter; a non-null mainTitle needs at least this many entries.
	 */
	int TOTAL_PAGES;
	Activity activity;
	String[] mainTitle;
	private String fontType = "medium";

	public ViewPager getViewFlipper() {
		return viewFlipper;
	}

	public Flipper(final Activity activity, int TOTAL_PAGES, String[] mainTitle,
	int currentPosition) {
		this.TOTAL_PAGES = TOTAL_PAGES;
		this.activity = activity;
		this.mainTitle = mainTitle;
		this.currentPosition = currentPosition;

		flipperAdapter = new FlipperAdapter(this.TOTAL_PAGES,this.mainTitle);
		viewFlipper = (ViewPager) activity.findViewById(R.id.flipper);
		
		// The preference value "Guest" falls back to "medium".
		fontType = Configuration
				.collectFromPreference("font",this.activity.getApplicationContext());
		if (fontType.equals("Guest"))
			fontType = "medium";
		
		// The adapter is set before setCurrentItem so the pager knows its page count when jumping
		// to the start position.
		viewFlipper.setAdapter(flipperAdapter);
		viewFlipper.setCurrentItem(currentPosition);

		Button mleft = (Button) activity.findViewById(R.id.leftbutton);
		Button mright = (Button) activity.findViewById(R.id.rightbutton);
		mright.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				flipRight();
			}
		});

		mleft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				flipLeft();
			}
		});
		
		
	}

	public void setTo(int position) {
		// The range check looks at the current item, not the target. ViewPager clamps the target
		// itself, so flipLeft on page 0 asks for -1 and stays at 0.
		if (viewFlipper.getCurrentItem() > TOTAL_PAGES
				|| viewFlipper.getCurrentItem() < 0)
			return;
		else
			viewFlipper.setCurrentItem(position, true);

		// Reads the item back after any clamping, so currentPosition holds the page actually
		// shown.
		currentPosition = viewFlipper.getCurrentItem();

	}

	public void flipRight() 
	{		
		setTo(viewFlipper.getCurrentItem() + 1);
	}

	public void flipLeft() {
		setTo(viewFlipper.getCurrentItem() - 1);
	}

	public static boolean isTablet(Context context) {
		// Masks the screen-size bits; large and xlarge both count as a tablet.
		return (context.getResources().getConfiguration().screenLayout & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK) 
				>= android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	

	private class FlipperAdapter extends PagerAdapter {
		String[] mainTitle;

		/**
		 * The page count comes from the outer TOTAL_PAGES, not from ViewsCount.
		 */
		public FlipperAdapter(int ViewsCount, String[] mainTitle) {
			this.mainTitle = mainTitle;
		}

		@Override
		public int getCount() {
			return TOTAL_PAGES;
		}

		@SuppressLint("NewApi")
		@Override
		public Object instantiateItem(View collection, int position) {
			
			// The typeface is loaded from assets again each time a page is created.
			Typeface face = Typeface.createFromAsset(activity.getAssets(),   
			        "fonts/PanchariUniNFFWeb2.ttf");
			
			View view = activity.getLayoutInflater().inflate(
					R.layout.flipper_child, null);

			((ViewPager) collection).addView(view, 0);

			TextView fliper_title_tv = (TextView) view
					.findViewById(R.id.fliper_title_tv);

			try {
				
				boolean tab=isTablet(activity);
				
				// Picks the text style from fontType: "large" gives txt_large, "medium" gives
				// txt_medium, and any other value gives txt_small, whatever the screen size.
				if(fontType.equals("large")){					
					if(tab){
						fliper_title_tv.setTextAppearance( activity.getApplicationContext(), R.style.txt_large);		    		}
					else{
						fliper_title_tv.setTextAppearance( activity.getApplicationContext(), R.style.txt_large);		    		
					}				
				}else if(fontType.equals("medium")){					
					if(tab){
						fliper_title_tv.setTextAppearance( activity.getApplicationContext(), R.style.txt_medium);		    		
					}
					else{
						fliper_title_tv.setTextAppearance( activity.getApplicationContext(), R.style.txt_medium);
					}
				}else{					
					if(tab){
						fliper_title_tv.setTextAppearance( activity.getApplicationContext(), R.style.txt_small);		    		}
					else{
						fliper_title_tv.setTextAppearance( activity.getApplicationContext(), R.style.txt_small);		    		}
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			// position is used directly as the index into mainTitle.
			if(mainTitle!=null)
			fliper_title_tv.setText(mainTitle[position]);
			else
				fliper_title_tv.setText(fixedTitle);
			
			fliper_title_tv.setTypeface(face);
			return view;
		}

		@Override
		public void destroyItem(View collection, int position, Object view) {
			((ViewPager) collection).removeView((LinearLayout) view);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Pages are LinearLayouts, the root of flipper_child, as destroyItem's cast expects.
			return view == object;
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			// Returning null means the pager saves no adapter state.
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}
	}

}
