/*
 * Robolectric checks of screen behaviour: splash timing, the main word list and its search,
 * opening a word's detail, back and up navigation, and the drawer items. Each test starts
 * activities through the base-class helpers. It then asserts on view state or on the next intent
 * the activity started. settle() finishes drawer animations, and sp() converts scaled sizes to
 * pixels for the font checks.
 */
package com.telralin.astronomydictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.util.TypedValue;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.preference.ListPreference;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.telralin.astronomydictionary.activities.BookmarkActivity;
import com.telralin.astronomydictionary.activities.DetailActivity;
import com.telralin.astronomydictionary.activities.SplashScreen;
import com.telralin.astronomydictionary.preference.SettingsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ScreensTest extends AppTestBase {

    @Test
    public void splashOpensMainAfterThreeAndAHalfSecondsAndFinishes() {
        SplashScreen splash = start(SplashScreen.class);
        // 3300 ms brackets the delay from below; the extra 300 ms (3600 in all) brackets it from
        // above.
        idle(3300);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(300);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainListsEveryWordAToZ() {
        MainActivity main = start(MainActivity.class);
        List<String> words = rows(main.findViewById(R.id.recyclerview), R.id.wordText);
        // Compares the row count against the table's row count, so every stored word must be
        // listed.
        Cursor count = db().rawQuery("SELECT count(*) FROM dictionary", null);
        count.moveToFirst();
        assertEquals(count.getInt(0), words.size());
        List<String> sorted = new ArrayList<>(words);
        // Sorts a copy case-insensitively; equality means the list was already in A–Z order
        // ignoring case.
        Collections.sort(sorted, String.CASE_INSENSITIVE_ORDER);
        assertEquals(sorted, words);
    }

    @Test
    public void searchFiltersOnEachKeystroke() {
        MainActivity main = start(MainActivity.class);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        RecyclerView list = main.findViewById(R.id.recyclerview);
        // Submit is false, so this exercises filtering as the text changes rather than on submit.
        // The list narrows as the query grows and is empty when nothing matches.
        search.setQuery("pa", false);
        assertEquals(Arrays.asList("Parallax", "Parsec"), rows(list, R.id.wordText));
        search.setQuery("pars", false);
        assertEquals(Arrays.asList("Parsec"), rows(list, R.id.wordText));
        search.setQuery("parsnip", false);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void tappingAWordOpensItsDetailAtTheFontSizeFromSettings() {
        MainActivity main = start(MainActivity.class);
        // Row 0 is the alphabetically first word, so the started intent carries "Aphelion".
        clickRow(main.findViewById(R.id.recyclerview), 0);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals("Aphelion", opened.getStringExtra("WORD"));

        DetailActivity detail = start(DetailActivity.class, opened).get();
        TextView word = detail.findViewById(R.id.tvWordDetail);
        TextView definition = detail.findViewById(R.id.tvWordDefinition);
        assertEquals("Aphelion", word.getText().toString());
        assertTrue(definition.getText().toString().contains("farthest from the Sun"));
        // No literal "<b>" text may be visible in the shown definition.
        assertFalse(definition.getText().toString().contains("<b>"));
        // getTextSize is in pixels, so 18 sp is converted through the display metrics; 0.01
        // absorbs float rounding.
        assertEquals(sp(18), word.getTextSize(), 0.01);

        ((ListPreference) preference("key_font_size")).setValue("26");
        detail = start(DetailActivity.class, opened).get();
        assertEquals(sp(26), ((TextView) detail.findViewById(R.id.tvWordDefinition)).getTextSize(), 0.01);
    }

    @Test
    public void backClosesTheDrawerFirstThenExitsOnTwoPressesWithinTwoSeconds() {
        MainActivity main = start(MainActivity.class);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Opening without animation makes the drawer open at once.
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        main.onBackPressed();
        // Waits for the close animation, so the check sees the final state.
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(main.isFinishing());

        // Timeline: the toast appears at 0 ms. A press at 2000 ms does not exit, so a 2000 ms gap
        // is too long. A press at 3000 ms, 1000 ms after the previous one, finishes the activity.
        main.onBackPressed();
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
        idle(2000);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        idle(1000);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void upArrowLeavesEachSubScreen() {
        // Gives DetailActivity the ID, WORD and DEFINITION extras it reads, so it can be created
        // outside the list.
        Intent word = new Intent().putExtra("ID", "1").putExtra("WORD", "Aphelion").putExtra("DEFINITION", "d");
        for (android.app.Activity screen : Arrays.asList(start(BookmarkActivity.class), start(SettingsActivity.class),
                start(DetailActivity.class, word).get())) {
            // Simulates the toolbar's up arrow, which has the android.R.id.home id.
            shadowOf(screen).clickMenuItem(android.R.id.home);
            assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
        }
    }

    @Test
    public void drawerItemsOpenBookmarksAndSettings() {
        MainActivity main = start(MainActivity.class);
        NavigationView nav = main.findViewById(R.id.nav_view);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        for (int item : new int[]{R.id.nav_bookmarks, R.id.nav_settings}) {
            drawer.openDrawer(GravityCompat.START, false);
            MenuItem menuItem = nav.getMenu().findItem(item);
            // Fires the item's selection as a tap would, which should close the drawer and start
            // the screen.
            nav.getMenu().performIdentifierAction(item, 0);
            settle(drawer);
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
            String expected = item == R.id.nav_bookmarks ? BookmarkActivity.class.getName() : SettingsActivity.class.getName();
            assertEquals(menuItem.getTitle().toString(), expected, shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Lets the drawer's slide run its course. */
    private static void settle(DrawerLayout drawer) {
        idle(1000);
        // The drawer's scroller is advanced by hand to finish its settle; idling one more
        // millisecond runs what that step posts.
        drawer.computeScroll();
        idle(1);
    }

    private float sp(float size) {
        // Converts scaled pixels to pixels with the app's display metrics, matching the units of
        // getTextSize.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, app.getResources().getDisplayMetrics());
    }
}
