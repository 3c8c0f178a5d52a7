package com.landalin.tabs;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class ViewPagerAdapter extends FragmentStatePagerAdapter{
	
	// This will Store the Titles of the Tabs which are Going to be passed when ViewPagerAdapter is created
    CharSequence Titles[]; 
	 int NumbOfTabs; // Store the number of tabs, this will also be passed when the ViewPagerAdapter is created
	 
	 public ViewPagerAdapter(FragmentManager fm,CharSequence mTitles[], int mNumbOfTabsumb){ 
		 super(fm); 
		 this.Titles = mTitles; 
		 this.NumbOfTabs = mNumbOfTabsumb; 
	 }
	 
	@Override
	public int getCount() {
		return NumbOfTabs; // can be used Titles.length as well - number of tabs in viewpager
		}

	@Override
	public Fragment getItem(int position) {
		// Position 0 gives Tab1 and every other position gives Tab3. Titles must hold at least
		// NumbOfTabs entries, or getPageTitle throws.
		if (position == 0) {return new Tab1();}
		else {return new Tab3();}
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return Titles[position]; // getting title for given tab
		}


}
