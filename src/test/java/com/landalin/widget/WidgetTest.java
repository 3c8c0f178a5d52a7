/*
 * Robolectric tests for the quotes home-screen widget. Each widget is created through the shadow
 * AppWidgetManager, which calls QuotesWidget to fill the layout, and the test then reads the
 * rendered TextViews and ImageViews back by view id. Settings tests open WidgetSettingsActivity
 * with the widget id as an intent extra and drive its PreferenceFragment directly, then pause the
 * activity to push the stored values to the widget. The `settings` controller field is shared
 * state: only openSettingsFrom assigns it, so a test must open settings before it pauses or
 * inspects the activity.
 */
package com.landalin.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landalin.data.Constants;
import com.landalin.quotes.R;
import com.landalin.quotes.Screens;
import com.landalin.ui.ColorPickerActivity;
import com.landalin.utilities.FileHelper;
import com.landalin.utils.SharedPreferencesUtil;
import com.landalin.utils.TransparencyBarPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    Application app = RuntimeEnvironment.getApplication();
    AppWidgetManager manager = AppWidgetManager.getInstance(app);

    @Before
    public void forgetTheLastTestsPreferences() throws Exception {
        // mPref is a static field, so it would outlive the application Robolectric builds for each
        // test. Setting it to null through reflection (null receiver, since the field is static)
        // stops a preferences object kept from an earlier test from being reused.
        Field pref = SharedPreferencesUtil.class.getDeclaredField("mPref");
        pref.setAccessible(true);
        pref.set(null, null);
    }

    /**
     * Looks the view up in the widget's current rendered layout. The result type is inferred from
     * the return type, so a view that is not a TextView fails with a ClassCastException.
     */
    TextView text(int widgetId, int viewId) {
        return shadowOf(manager).getViewFor(widgetId).findViewById(viewId);
    }

    /**
     * Assigned by openSettingsFrom and read afterwards by the tests for pause(),
     * saveInstanceState() and the shadowed activity.
     */
    ActivityController<WidgetSettingsActivity> settings;

    PreferenceFragment openSettings(int widgetId) {
        return openSettingsFrom(widgetId, null);
    }

    /**
     * A null state gives a first launch. A non-null state is passed to setup(state), so the
     * activity is recreated the way Android restores it. The fragment is found by
     * android.R.id.content, so this returns null unless the activity places its fragment in the
     * content container.
     */
    PreferenceFragment openSettingsFrom(int widgetId, Bundle state) {
        settings = Robolectric.buildActivity(WidgetSettingsActivity.class,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
        if (state == null) settings.setup(); else settings.setup(state);
        return (PreferenceFragment) settings.get().getFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void updateShowsAnAuthorsQuoteInTheStoredColours() {
        // The colours must be stored before createWidget, because the widget reads them during the
        // update that creation triggers. commit() writes synchronously, so the values are already
        // in place at that point.
        app.getSharedPreferences(SharedPreferencesUtil.NAME, 0).edit()
                .putInt(app.getString(R.string.widget_quote_color_key), Color.RED)
                .putInt(app.getString(R.string.widget_author_color_key), Color.BLUE).commit();
        int id = shadowOf(manager).createWidget(QuotesWidget.class, R.layout.widget);

        // Reads back which author and quote the widget picked. The -1 defaults make the array and
        // list lookups throw if the widget stored no index, so that case fails the test as well.
        SharedPreferences prefs = app.getSharedPreferences("com.landalin.quotes", Context.MODE_PRIVATE);
        int author = prefs.getInt("author_index", -1);
        String quote = FileHelper.readFile(app.getAssets(), "authors/" + Constants.asset_path[author])
                .get(prefs.getInt("quote_index", -1));
        assertEquals(quote, text(id, R.id.quote).getText().toString());
        assertEquals(Color.RED, text(id, R.id.quote).getCurrentTextColor());
        assertEquals(app.getResources().getStringArray(R.array.people_names)[author], text(id, R.id.author).getText().toString());
        assertEquals(Color.BLUE, text(id, R.id.author).getCurrentTextColor());
    }

    @Test
    public void everyAuthorAndQuoteCanBeShown() {
        int id = shadowOf(manager).createWidget(QuotesWidget.class, R.layout.widget);
        Set<String> shown = new HashSet<>();
        // The widget's choice is not driven by the test. Passing therefore needs 300 updates to
        // hit every "author: quote" pair that the asset files hold.
        for (int i = 0; i < 300; i++) {
            QuotesWidget.updateWidget(app, manager, id);
            shown.add(text(id, R.id.author).getText() + ": " + text(id, R.id.quote).getText());
        }
        // Adds up the quotes in every author's asset file. For example, two files with 40 and 60
        // lines would require 100 distinct pairs.
        int all = 0;
        for (String file : Constants.asset_path)
            all += FileHelper.readFile(app.getAssets(), "authors/" + file).size();
        assertEquals(all, shown.size());
    }

    @Test
    public void eachWidgetsButtonsCarryItsOwnId() {
        int first = shadowOf(manager).createWidget(QuotesWidget.class, R.layout.widget);
        int second = shadowOf(manager).createWidget(QuotesWidget.class, R.layout.widget);
        // The second widget is clicked so that a settings intent carrying the first widget's id
        // would be caught.
        shadowOf(manager).getViewFor(second).findViewById(R.id.settings).performClick();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(WidgetSettingsActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(second, settings.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));

        shadowOf(manager).getViewFor(first).findViewById(R.id.update).performClick();
        // Takes the first recorded broadcast, so this only holds if nothing else was broadcast
        // earlier in this test.
        Intent update = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, update.getAction());
        assertEquals(first, update.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)[0]);
    }

    @Test
    public void aPickedColourIsStoredAndReachesTheWidgetOnPause() {
        int id = shadowOf(manager).createWidget(QuotesWidget.class, R.layout.widget);
        PreferenceFragment fragment = openSettings(id);
        Preference quoteColor = fragment.findPreference(app.getString(R.string.widget_quote_color_key));
        // Calls the click listener directly instead of simulating a tap on the preference list.
        quoteColor.getOnPreferenceClickListener().onPreferenceClick(quoteColor);

        Intent pick = shadowOf(settings.get()).getNextStartedActivity();
        assertEquals(app.getString(R.string.widget_quote_color_key), pick.getStringExtra("select_color_for"));
        ColorPickerActivity picker = Screens.start(ColorPickerActivity.class, pick);
        ViewGroup grid = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("✓", ((TextView) grid.getChildAt(4)).getText().toString());
        // Pins grid cell 10 to the ARGB value 0xFF1E88E5. The click must both store that value and
        // finish the picker.
        grid.getChildAt(10).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(0xFF1E88E5, app.getSharedPreferences(SharedPreferencesUtil.NAME, 0)
                .getInt(app.getString(R.string.widget_quote_color_key), 0));

        // Pausing the settings activity is the step that refreshes the widget, so the colour is
        // checked only after it.
        settings.pause();
        assertEquals(0xFF1E88E5, text(id, R.id.quote).getCurrentTextColor());
    }

    @Test
    public void transparencyAndCornersReachTheWidget() {
        int id = shadowOf(manager).createWidget(QuotesWidget.class, R.layout.widget);
        PreferenceFragment fragment = openSettings(id);
        TransparencyBarPreference transparency = (TransparencyBarPreference) fragment.findPreference(app.getString(R.string.widget_back_trans_key));
        assertEquals("80 из 255", transparency.getSummary().toString());
        // Replays the dialog in order: the seek bar moves to 200 as a user change, OK is pressed,
        // then the dialog closes. The summary is checked only once all three steps have run.
        transparency.onProgressChanged(null, 200, true);
        transparency.onClick(null, DialogInterface.BUTTON_POSITIVE);
        transparency.onDismiss(null);
        assertEquals("200 из 255", transparency.getSummary().toString());
        ((SwitchPreference) fragment.findPreference(app.getString(R.string.widget_round_key))).setChecked(false);

        settings.pause();
        ImageView back = shadowOf(manager).getViewFor(id).findViewById(R.id.back);
        // The widget's background alpha equals the chosen 200 of 255. With rounding switched off,
        // the background drawable must come from R.drawable.rectangle.
        assertEquals(200, back.getImageAlpha());
        assertEquals(R.drawable.rectangle, shadowOf(back.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void backConfirmsThePlacedWidget() {
        int id = shadowOf(manager).createWidget(QuotesWidget.class, R.layout.widget);
        openSettings(id);
        // A home-screen host keeps a newly placed widget only if its configuration activity
        // returns RESULT_OK with EXTRA_APPWIDGET_ID. Pressing back must therefore still set that
        // result.
        settings.get().onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(settings.get()).getResultCode());
        assertEquals(id, shadowOf(settings.get()).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
    }

    @Test
    public void settingsComeBackAfterTheProcessIsGone() {
        int id = shadowOf(manager).createWidget(QuotesWidget.class, R.layout.widget);
        openSettings(id);
        Bundle state = new Bundle();
        settings.saveInstanceState(state);
        // Clearing the static res mimics a killed process before the activity is rebuilt from the
        // saved Bundle. The preference must still be found afterwards.
        WidgetSettingsActivity.res = null;
        assertNotNull(openSettingsFrom(id, state).findPreference(app.getString(R.string.widget_back_color_key)));
    }

    @Test
    public void settingsWithoutAWidgetIdClose() {
        // Built with no intent extras, the activity has no widget id and must finish itself during
        // setup.
        assertTrue(Robolectric.buildActivity(WidgetSettingsActivity.class).setup().get().isFinishing());
    }
}
