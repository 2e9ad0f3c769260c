/*
 * Exercises the dashboard's search tab. The category grid pages in groups of nine as it is
 * scrolled, and a category-type chip filters it. A keyword, submitted as the keyboard's search
 * action, fills a separate search list that pages the same way. A keyword with no match leaves
 * only the no-result layout visible. Expected counts are worked out from BrowseRun.categories with
 * a predicate over each category's JSON and capped by the pages loaded.
 */
package com.jallezo.brandpost.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.jallezo.brandpost.AppRun;
import com.jallezo.brandpost.activity.DashBroadActivity;
import com.jallezo.brandpost.fragments.SearchFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** The search tab: all categories paged, by type, by keyword paged, and a keyword with no match. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchTest {
    /**
     * The category counts the test computes come from the data this rule's server provides.
     */
    @Rule
    public final AppRun.Server server = new AppRun.Server();

    @Test
    public void searchCategoriesByKeywordAndPage() throws Exception {
        DashBroadActivity dashboard = BrowseRun.dashboard();
        dashboard.binding.bottomBar.tabSearch.performClick();
        // searchFragment and its binding are both null until the tab's fragment has its view, so
        // both are checked before use.
        AppRun.waitFor("the search tab", 5, () -> dashboard.searchFragment != null && dashboard.searchFragment.binding != null);
        SearchFragment search = dashboard.searchFragment;
        BrowseRun.waitForCount("the first page", search.binding.postsRecycler, 9);
        AppRun.screenshot(dashboard);
        // Scrolling 3000 px down reaches the end of the first page, which asks for the next one.
        search.binding.postsRecycler.scrollBy(0, 3000);
        // Two pages show at most 18: with 25 categories the grid must reach 18, with 12 it must
        // reach 12.
        BrowseRun.waitForCount("the next page", search.binding.postsRecycler, Math.min(18, BrowseRun.categories(c -> true)));

        // Chip 2 filters to categories whose category_type is 2; chip 0 below restores the
        // unfiltered first page of nine.
        BrowseRun.tapItem(dashboard, search.binding.categoryRecycler, 2);
        BrowseRun.waitForCount("the business categories", search.binding.postsRecycler,
                Math.min(9, BrowseRun.categories(c -> c.get("category_type").getAsInt() == 2)));
        AppRun.record(dashboard, new File("target/browse"), "search-business");
        BrowseRun.tapItem(dashboard, search.binding.categoryRecycler, 0);
        BrowseRun.waitForCount("all categories", search.binding.postsRecycler, 9);

        search.binding.searchInput.setText("festival");
        // Sends IME_ACTION_SEARCH to submit the typed text as the keyboard's search key would.
        search.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Counts categories whose name followed by search_text, lower-cased, contains "festival";
        // this is the number of hits the search list must reach, capped per page.
        int festivals = BrowseRun.categories(c -> (c.get("name").getAsString() + c.get("search_text").getAsString()).toLowerCase().contains("festival"));
        BrowseRun.waitForCount("the search", search.binding.searchRecycler, Math.min(9, festivals));
        AppRun.screenshot(dashboard);
        search.binding.searchRecycler.scrollBy(0, 3000);
        BrowseRun.waitForCount("the next search page", search.binding.searchRecycler, Math.min(18, festivals));

        search.binding.searchInput.setText("zzz");
        search.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // On a miss the no-result text quotes the query in single quotes, and both the category
        // grid and the search list are GONE.
        AppRun.waitFor("no match", 15, () -> search.binding.noResultLayout.getVisibility() == View.VISIBLE);
        assertTrue(search.binding.noResultText.getText().toString().contains("'zzz'"));
        assertEquals(View.GONE, search.binding.postsRecycler.getVisibility());
        assertEquals(View.GONE, search.binding.searchRecycler.getVisibility());
        AppRun.record(dashboard, new File("target/browse"), "search-empty");
    }
}
