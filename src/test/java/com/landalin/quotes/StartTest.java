/*
 * Tests the launcher and the path from a tapped author or category row into the quotes screen. tap
 * finds the live tab fragment, clicks a laid-out row, checks the started intent's extras and then
 * starts the quotes screen with that same intent. The shown row count therefore comes from the
 * asset file that the tab chose. Other tests check the crash handler set at launch and reading an
 * asset file line by line.
 */
package com.landalin.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.landalin.utilities.FileHelper;

import com.landalin.tabs.Tab1;
import com.landalin.tabs.Tab2;
import com.landalin.tabs.Tab3;
import com.landalin.tabs.Tab4;
import com.landalin.tabs.ViewPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import unnamed.CustomizedExceptionHandler;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsFourTabs() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Starting the main screen installs the app's own handler for uncaught exceptions.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CustomizedExceptionHandler);
        ViewPager pager = activity.findViewById(R.id.pager);
        ViewPagerAdapter adapter = (ViewPagerAdapter) pager.getAdapter();
        assertEquals(4, adapter.getCount());
        Class<?>[] tabs = {Tab1.class, Tab2.class, Tab3.class, Tab4.class};
        String[] titles = {"Авторы", "Категории", "Избранное", "Мои цитаты"};
        for (int i = 0; i < 4; i++) {
            assertEquals(tabs[i], adapter.getItem(i).getClass());
            assertEquals(titles[i], adapter.getPageTitle(i));
        }
    }

    /** Taps row i of the tab and opens what it starts. */
    QuotesActivity tap(Class<? extends Fragment> tab, int i, String name, String path) {
        // The fragment is matched by exact class among those the pager has attached, and its root
        // view is used as the list.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Screens.idle();
        Fragment fragment = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f.getClass() == tab) fragment = f;
        Screens.row((RecyclerView) fragment.getView(), i).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuotesActivity.class.getName(), intent.getComponent().getClassName());
        // The author tab sends tab 1; every other tab passed here is expected to send 2.
        assertEquals(tab == Tab1.class ? 1 : 2, intent.getIntExtra("tab", 0));
        assertEquals(name, intent.getStringExtra("name"));
        assertEquals(path, intent.getStringExtra("f_path"));
        // Only a nonzero photo resource is required; the exact id is not checked.
        assertTrue(intent.getIntExtra("photo_id", 0) != 0);
        return Screens.start(QuotesActivity.class, intent);
    }

    int shown(QuotesActivity activity) {
        return ((RecyclerView) activity.findViewById(R.id.rv_qoutes)).getAdapter().getItemCount();
    }

    @Test
    public void anAuthorsTapOpensTheAuthorsQuotes() {
        assertEquals(3, shown(tap(Tab1.class, 2, "Антон Чехов", "authors/chekhov.txt")));
    }

    @Test
    public void aCategorysTapOpensItsQuotes() {
        assertEquals(2, shown(tap(Tab2.class, 1, "О жизни", "categories/life.txt")));
        // Row 10 works only if the category tab has at least eleven entries, all within the 5000
        // pixel layout.
        assertEquals(3, shown(tap(Tab2.class, 10, "Прикольные", "categories/funny.txt")));
    }

    @Test
    public void readFileGivesTheLinesOfAnAssetFile() {
        // Lines alternate quote and author, so a file of two quotes gives four lines.
        assertEquals(Arrays.asList("Краткость — сестра таланта.", "Антон Чехов", "Век живи — век учись.", "Народная мудрость"),
                FileHelper.readFile(RuntimeEnvironment.getApplication().getAssets(), "categories/wisdom.txt"));
    }
}
