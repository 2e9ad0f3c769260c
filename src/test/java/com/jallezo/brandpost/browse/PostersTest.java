/*
 * Drives the browse screens under Robolectric with the AppRun.Server rule in place. One test goes
 * from the dashboard's featured tab to a category's logo posters, then on to a tag's posters, the
 * liked-posters collection and a category of another type. The other opens the poster categories
 * from the home screen, filters them with the search field and opens one. Each step clicks a view,
 * takes the intent that click started, launches it and works on the new screen's bindings. Screens
 * are recorded under target/browse along the way.
 */
package com.jallezo.brandpost.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.jallezo.brandpost.AppRun;
import com.jallezo.brandpost.activity.DashBroadActivity;
import com.jallezo.brandpost.activity.SelectPosterActivity;
import com.jallezo.brandpost.adapter.PosterAdapter;
import com.jallezo.brandpost.fragments2.PosterListFragment;
import com.jallezo.brandpost.poster.activity.CategoryPosterActivity;
import com.jallezo.brandpost.poster.activity.FeaturedLayoutActivity;
import com.jallezo.brandpost.poster.activity.MyCollectionActivity;
import com.jallezo.brandpost.poster.activity.NewTabCategoryPosterActivity;
import com.jallezo.brandpost.poster.activity.TagPosterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** Featured layouts, the logo posters with their tags, the collection, and the poster categories. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PostersTest {
    /**
     * The counts asserted below (six featured layouts, four logo posters, two tags, two search
     * hits) depend on the data this rule's server provides.
     */
    @Rule
    public final AppRun.Server server = new AppRun.Server();

    /**
     * Scrolls first because findViewHolderForAdapterPosition returns null for a position with no
     * bound holder, and the cast-and-click on the next line would then throw. The screenshot falls
     * between the scroll and the lookup.
     */
    private static void like(CategoryPosterActivity screen, int position) {
        screen.binding.posterRecycler.scrollToPosition(position);
        AppRun.screenshot(screen);
        ((PosterAdapter.PosterViewHolder) screen.binding.posterRecycler.findViewHolderForAdapterPosition(position)).like.performClick();
    }

    @Test
    public void logoPostersByTagAndTheCollection() throws Exception {
        // The run starts from the dashboard that BrowseRun builds; the featured tab's click must
        // start FeaturedLayoutActivity.
        DashBroadActivity dashboard = BrowseRun.dashboard();
        dashboard.binding.bottomBar.tabFeatured.performClick();
        FeaturedLayoutActivity featured = AppRun.launch(AppRun.started(FeaturedLayoutActivity.class, 10));
        assertEquals(6, BrowseRun.count(featured.binding.rvFeaturedLayout));
        AppRun.record(featured, new File("target/browse"), "featured");
        // Featured item 4 is the one whose click starts CategoryPosterActivity with the logo
        // posters.
        BrowseRun.tapItem(featured, featured.binding.rvFeaturedLayout, 4);

        CategoryPosterActivity logos = AppRun.launch(AppRun.started(CategoryPosterActivity.class, 10));
        // The posters arrive after launch, so the test waits until the grid holds four before
        // checking the two tags and liking.
        BrowseRun.waitForCount("the logo posters", logos.binding.posterRecycler, 4);
        assertEquals(2, BrowseRun.count(logos.binding.tagRecycler));
        // Likes positions 0 and 2, so the collection opened later must hold exactly two liked
        // posters.
        like(logos, 0);
        like(logos, 2);
        AppRun.record(logos, new File("target/browse"), "category-poster");

        // Tapping the first tag must start TagPosterActivity with the tag's name "logo" as the
        // "name" extra.
        BrowseRun.tapItem(logos, logos.binding.tagRecycler, 0);
        Intent tag = AppRun.started(TagPosterActivity.class, 10);
        assertEquals("logo", tag.getStringExtra("name"));
        TagPosterActivity tagged = AppRun.launch(tag);
        BrowseRun.waitForCount("the posters tagged logo", tagged.posterList, 2);
        AppRun.record(tagged, new File("target/browse"), "tag-poster");

        logos.binding.myCollectionButton.performClick();
        MyCollectionActivity collection = AppRun.launch(AppRun.started(MyCollectionActivity.class, 10));
        // The collection's list is the first fragment of MyCollectionActivity. Its adapter is not
        // set at launch, so each check idles the main looper by 200 ms to let posted work run
        // before testing for it.
        PosterListFragment list = (PosterListFragment) collection.getSupportFragmentManager().getFragments().get(0);
        AppRun.waitFor("the collection", 10, () -> {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
            return list.adapter != null;
        });
        BrowseRun.waitForCount("the liked posters", list.binding.posterList, 2);
        AppRun.record(collection, new File("target/browse"), "collection");
        // Clicks the like of whatever poster sits at position 0, twice. After both clicks the
        // continue button must be visible.
        for (int i = 0; i < 2; i++) {
            AppRun.screenshot(collection);
            ((PosterAdapter.PosterViewHolder) list.binding.posterList.findViewHolderForAdapterPosition(0)).like.performClick();
        }
        assertEquals(View.VISIBLE, list.binding.continueButton.getVisibility());

        // another poster type is fetched for itself, not shown from the logos' cache
        CategoryPosterActivity other = AppRun.launch(new Intent(AppRun.app(), CategoryPosterActivity.class).putExtra("type", 2));
        // The loading layout going to GONE marks the fetch for type 2 as finished. An empty grid
        // then shows that the logos' posters were not reused for this type.
        AppRun.waitFor("the other type's posters", 10, () -> other.binding.loadingLayout.getVisibility() == View.GONE);
        assertEquals(0, BrowseRun.count(other.binding.posterRecycler));
    }

    @Test
    public void posterCategoriesSearchAndOpen() throws Exception {
        DashBroadActivity dashboard = BrowseRun.dashboard();
        dashboard.homeFragment.binding.imgPoster.performClick();
        NewTabCategoryPosterActivity screen = AppRun.launch(AppRun.started(NewTabCategoryPosterActivity.class, 10));
        // The category fragment's binding is null until its view exists, so its list is not
        // touched before this wait passes.
        AppRun.waitFor("the categories", 5, () -> screen.categoryFragment.binding != null);
        AppRun.waitFor("the poster categories", 5, () -> BrowseRun.count(screen.categoryFragment.binding.categoryList) > 1);

        // "mo" narrows the list to two rows; row 1 must be the "Motivational Quotes" category,
        // whose id arrives as the string "102".
        screen.categoryFragment.binding.searchInput.setText("mo");
        BrowseRun.waitForCount("the search", screen.categoryFragment.binding.categoryList, 2);
        AppRun.record(screen, new File("target/browse"), "poster-categories");
        BrowseRun.tapItem(screen, screen.categoryFragment.binding.categoryList, 1);
        Intent open = AppRun.started(SelectPosterActivity.class, 10);
        assertEquals("Motivational Quotes", open.getStringExtra("title"));
        assertEquals("102", open.getStringExtra("categoryId"));

        // "zzz" matches nothing. The list is counted at once, without a wait, and the query text
        // must still appear on the screen.
        screen.categoryFragment.binding.searchInput.setText("zzz");
        assertEquals(0, BrowseRun.count(screen.categoryFragment.binding.categoryList));
        assertTrue(AppRun.screenText(screen).contains("zzz"));
    }
}
