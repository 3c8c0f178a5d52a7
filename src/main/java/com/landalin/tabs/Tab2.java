package com.landalin.tabs;

import com.landalin.data.Constants;
import com.landalin.quotes.R;

/**
 * Lists the categories with their pictures; a tap opens the category's quotes.
 */
public class Tab2 extends Tab1 {

	public Tab2() {
		tabId = 2;
		namesId = R.array.categories;
		photosId = R.array.category_photos;
		folder = "categories/";
		files = Constants.category_path;
	}
}
