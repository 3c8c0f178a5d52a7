package com.landalin.tabs;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class ViewPagerAdapter extends FragmentStatePagerAdapter{
	
	// This will Store the Titles of the Tabs which are Going to be passed when ViewPagerAdapter is created
    CharSequence Titles[]; 
	 int NumbOfTabs; // Store the number of tabs, this will also be passed when the ViewPagerAdapter is created
	 
	 public ViewPagerAdapter(FragmentManager fm,CharSequence mTitles[], int mNumbOfTabs){ 
		 super(fm); 
		 this.Titles = mTitles; 
		 this.NumbOfTabs = mNumbOfTabs; 
	 }
	 
	@Override
	public int getCount() {
		return NumbOfTabs; // can be used Titles.length as well - number of tabs in viewpager
		}

	@Override
	public Fragment getItem(int position) {
		// Positions 0 to 3 give Tab1 to Tab4. Titles must hold at least NumbOfTabs entries, or
		// getPageTitle throws.
		if (position == 0) {return new Tab1();}
		else if (position == 1) {return new Tab2();}
		else if (position == 2) {return new Tab3();}
		else {return new Tab4();}
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return Titles[position]; // getting title for given tab
		}


}
