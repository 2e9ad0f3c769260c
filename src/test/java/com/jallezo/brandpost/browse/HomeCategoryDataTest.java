/*
 * Checks the upcoming festivals on home and the CategoryDataActivity that "View all" opens:
 * first-page size, paging, search, the empty state and the date filter. Expected counts come from
 * BrowseRun.categories, which reads the same categories file the server serves, so they follow the
 * data instead of fixed numbers. Dates are compared as yyyy-MM-dd text, and a yearly festival is
 * written --MM-dd. openUpcoming is the shared start, checking home's ordering before it launches
 * the screen from the intent home started.
 */
package com.jallezo.brandpost.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.jallezo.brandpost.AppRun;
import com.jallezo.brandpost.activity.CategoryDataActivity;
import com.jallezo.brandpost.activity.DashBroadActivity;
import com.jallezo.brandpost.activity.SelectBackgroundActivity;
import com.jallezo.brandpost.adapter.CategoryAdapter2;
import com.jallezo.brandpost.model.BgCategory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Home's upcoming festivals and CategoryDataActivity: the grid, paging, search and the date filter. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeCategoryDataTest {
    @Rule
    public final AppRun.Server server = new AppRun.Server();

    /**
     * For a date written yyyy-MM-dd, text order equals date order, substring(5) keeps MM-dd and
     * substring(0, 4) keeps the year.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());

    /** Home's upcoming festivals (none before today, nearest first), then "View all". */
    private CategoryDataActivity openUpcoming() {
        DashBroadActivity dashboard = BrowseRun.dashboard();
        // Home shows 9 upcoming festivals. Each must fall on or after today and no earlier than
        // the one before it, which makes the list nearest first.
        assertEquals(9, BrowseRun.count(dashboard.homeFragment.binding.rvUpcoming));
        String previous = TODAY;
        for (BgCategory festival : ((CategoryAdapter2) dashboard.homeFragment.binding.rvUpcoming.getAdapter()).items) {
            assertTrue(festival.getName() + " " + festival.getFestival_date(), festival.getFestival_date().compareTo(previous) >= 0);
            previous = festival.getFestival_date();
        }
        dashboard.homeFragment.binding.txtUpcoming.performClick();
        Intent intent = AppRun.started(CategoryDataActivity.class, 10);
        // category_type 1 marks festivals, the same field the counts below filter on.
        assertEquals(1, intent.getIntExtra("category_type", 0));
        CategoryDataActivity screen = AppRun.launch(intent);
        BrowseRun.waitForCount("the first page", screen.binding.recyclerView, 9);
        return screen;
    }

    private static void search(CategoryDataActivity screen, String text) {
        screen.binding.searchEditText.setText(text);
        // The query runs on the search action, so the test sends the action after setting the
        // text.
        screen.binding.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void upcomingFestivalsPageSearchAndOpen() throws Exception {
        CategoryDataActivity screen = openUpcoming();
        assertEquals(View.VISIBLE, screen.binding.filterButton.getVisibility());

        AppRun.screenshot(screen);
        screen.binding.recyclerView.scrollBy(0, 3000);
        // a festival on the same day every year (--MM-dd in the data) is always upcoming
        BrowseRun.waitForCount("the next page", screen.binding.recyclerView, Math.min(18, BrowseRun.categories(c ->
                c.get("category_type").getAsInt() == 1 && (c.get("festival_date").getAsString().startsWith("--")
                        || c.get("festival_date").getAsString().compareTo(TODAY) >= 0))));
        AppRun.record(screen, new File("target/browse"), "category-data");

        search(screen, "independence");
        BrowseRun.waitForCount("the search", screen.binding.recyclerView, 1);
        // The tapped result must start SelectBackgroundActivity titled Independence Day.
        BrowseRun.tapItem(screen, screen.binding.recyclerView, 0);
        assertEquals("Independence Day", AppRun.started(SelectBackgroundActivity.class, 10).getStringExtra("title"));

        search(screen, "zzz");
        AppRun.waitFor("the empty search", 15, () -> screen.binding.emptyLayout.getVisibility() == View.VISIBLE);
        assertTrue(AppRun.screenText(screen).contains("Did not match any category for 'zzz'?"));
        AppRun.record(screen, new File("target/browse"), "category-data-empty");
    }

    /** Clearing the search or the date filter brings back the first page that they replaced. */
    @Test
    public void clearingSearchOrDateShowsTheCategoriesAgain() throws Exception {
        CategoryDataActivity screen = openUpcoming();
        search(screen, "christmas");
        BrowseRun.waitForCount("the search", screen.binding.recyclerView, 1);
        // Tapping the search icon clears the search and must bring back the first 9.
        screen.binding.searchIcon.performClick();
        BrowseRun.waitForCount("the first page again", screen.binding.recyclerView, 9);

        // Counts festivals dated today, either by full date or in the yearly --MM-dd form.
        int onToday = BrowseRun.categories(c -> c.get("festival_date").getAsString().equals(TODAY)
                || c.get("festival_date").getAsString().equals("--" + TODAY.substring(5)));
        screen.binding.filterButton.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Accepts the date picker as it opens. The list must then hold onToday items, or show the
        // empty layout when onToday is 0, and only after the progress bar is gone.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitFor("the festivals of today", 15, () -> screen.binding.progressBar.getVisibility() == View.GONE
                && (onToday == 0 ? screen.binding.emptyLayout.getVisibility() == View.VISIBLE
                : BrowseRun.count(screen.binding.recyclerView) == onToday));
        assertTrue(screen.binding.dateText.getText().toString().endsWith(TODAY.substring(0, 4)));

        // Tapping the date icon clears the filter, and the first 9 must return.
        screen.binding.dateIcon.performClick();
        BrowseRun.waitForCount("the first page again", screen.binding.recyclerView, 9);
    }
}
