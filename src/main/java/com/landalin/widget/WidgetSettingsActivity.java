/*
 * Configuration screen for one widget instance. onCreate reads the widget id from the launching
 * intent, finishes at once if it is missing, presets a cancelled result, and shows a preference
 * fragment bound to the widget_settings file. The fragment's three color entries open
 * ColorPickerActivity with the setting's key and current color. Every onPause redraws the widget
 * through QuotesWidget.updateWidget, and leaving with back reports success so the host keeps the
 * widget.
 */
package com.landalin.widget;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;

import com.landalin.quotes.R;
import com.landalin.ui.ColorPickerActivity;
import com.landalin.utils.SharedPreferencesUtil;

public class WidgetSettingsActivity extends PreferenceActivity {

    /**
     * Stays INVALID_APPWIDGET_ID unless the launching intent carries a widget id.
     */
    int widgetID = AppWidgetManager.INVALID_APPWIDGET_ID;
    boolean noAds;
    Intent resultValue;
	static final int BACK = 0;
	static final int QUOTE = 1;
	static final int AUTHOR = 2;
    
    static Resources res;
    static Activity activity;
    int prefResId;
    /**
     * Set by the fragment once its preference file is known, and handed to SharedPreferencesUtil
     * so reads there hit the same file.
     */
    private static SharedPreferences prefs; 
    long adsShowedTime;
    
    /********** Overrides ****************************/
    @Override
    public void onBackPressed() {
    	// Leaving by back confirms the widget, so the host keeps it.
    	setResult(RESULT_OK, resultValue);
    	if(noAds)  {
        	super.onBackPressed(); 
    		}
    	else {
    			super.onBackPressed();
    		}
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        // res and activity are static so the nested fragment can read them. They are set before
        // super.onCreate, which may restore that fragment, and before the fragment is added below.
        activity = this;
        res = getResources();
		super.onCreate(savedInstanceState);
        // извлечЄм Intent, пришедший на Activity
        Intent intent = getIntent();
        // извлекаем ID конфигурируемого виджета
        Bundle extras = intent.getExtras();
        if (extras != null) {
            widgetID = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        // и проверяем его корректность
        if (widgetID == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
            return;
        }
        noAds = true;
        // формируем intent ответа
        resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetID);
     
        // отрицательный ответ
        setResult(RESULT_CANCELED, resultValue);
        onCreatePreferenceFragment();
	}

	@Override
	protected void onDestroy() {
		// Clears the static reference only when it still points at this instance, so a newer
		// instance's value is not wiped.
		if (activity == this) activity = null;
		super.onDestroy();
	}
	@Override
    public void onPause() {
	    // Redraws the widget on each pause, including when the color picker opens on top, so saved
	    // changes show without waiting for the next system update. This also picks a new random
	    // quote.
	    QuotesWidget.updateWidget(this, AppWidgetManager.getInstance(this), widgetID);
	    
        super.onPause();
    }
    
    private void onCreatePreferenceFragment() {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        // replace on android.R.id.content makes the fragment fill the whole screen, with no layout
        // of the activity's own.
        fragmentTransaction.replace(android.R.id.content, new WidgetSettingsFragmet());        
        fragmentTransaction.commit();        
    }	    
    
	
    public static class WidgetSettingsFragmet extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
    	Preference changeCity;
    	SwitchPreference autoDetect;
    	SwitchPreference showLaunchpad;
    	boolean isAllowNatifications;
    	boolean isShowLaunchPad;
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Must come before addPreferencesFromResource so the XML preferences are read from and
            // saved to the widget_settings file rather than the default one.
            getPreferenceManager().setSharedPreferencesName("widget_settings");
            // Load the preferences from an XML resource
            addPreferencesFromResource(R.xml.widget_settings);    
            prefs = getPreferenceManager().getSharedPreferences();
            getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
            // Points SharedPreferencesUtil at this file, so the getInt calls in the click
            // listeners read the stored colors.
            SharedPreferencesUtil.init(prefs);
            
            final String backColorKey = res.getString(R.string.widget_back_color_key);
            Preference backColorButton = findPreference(backColorKey);
            // The picker is started with startActivity, not for a result, so this screen gets
            // nothing back; the key passed as select_color_for names the setting being chosen.
            backColorButton.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            	   
            	   @Override
            	   public boolean onPreferenceClick(Preference preference) {
            	  if(preference.getKey().equalsIgnoreCase(backColorKey)){
            		  Intent intent = new Intent(getActivity(),ColorPickerActivity.class);
            		  int oldColor = SharedPreferencesUtil.getInt(backColorKey, Color.BLACK);
            		  intent.putExtra("old_color", oldColor);
            		  intent.putExtra("select_color_for", backColorKey);
            		  startActivity(intent);
            	                }
            	  return true;
            	  
            	   }
            	  });
            
            final String quoteColorKey = res.getString(R.string.widget_quote_color_key);
            Preference quoteColorButton = findPreference(quoteColorKey);
            // Same flow as the background color, for the quote text key.
            quoteColorButton.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            	   
            	   @Override
            	   public boolean onPreferenceClick(Preference preference) {
            	  if(preference.getKey().equalsIgnoreCase(quoteColorKey)){
            		  Intent intent = new Intent(getActivity(),ColorPickerActivity.class);
            		  int oldColor = SharedPreferencesUtil.getInt(quoteColorKey, Color.BLACK);
            		  intent.putExtra("select_color_for", quoteColorKey);
            		  intent.putExtra("old_color", oldColor);
            		  startActivity(intent);
            	                }
            	  return true;
            	  
            	   }
            	  });
            
            final String authorColorKey = res.getString(R.string.widget_author_color_key);
            Preference authorColorButton = findPreference(authorColorKey);
            authorColorButton.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            	   
            	   @Override
            	   public boolean onPreferenceClick(Preference preference) {
            	  if(preference.getKey().equalsIgnoreCase(authorColorKey)){
            		  Intent intent = new Intent(getActivity(),ColorPickerActivity.class);
            		  // Re-points SharedPreferencesUtil at this file before reading the current
            		  // author color, while the other two listeners rely on the init done in
            		  // onCreate.
            		  SharedPreferencesUtil.init(prefs);
            		  int oldColor = SharedPreferencesUtil.getInt(authorColorKey, Color.WHITE);
            		  intent.putExtra("select_color_for", authorColorKey);
            		  intent.putExtra("old_color", oldColor);
            		  startActivity(intent);
            	                }
            	  return true;
            	  
            	   }
            	  });
            
        }
        
        @Override
    	public void onResume() {
    		super.onResume();
    	}
        
        @Override
    	public void onPause() {
    		// The listener is removed here and only added in onCreate, so after a resume it
    		// receives no changes.
    		getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);

    		super.onPause();
    	}

    	@Override
    	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    		Preference connectionPref = findPreference(key);
    		key.equals("weather_units_key");
    	} 

    	}
}
