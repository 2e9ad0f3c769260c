/*
 * Exercises the festival sticker screen, the political sticker screen and ConfigFetcher itself
 * against the server from AppRun.Server. Its static helpers are also used by PosterToolJobsTest.
 * tap sends a touch down and up at a row's centre. page finds the nth attached fragment of a type.
 * returnedFile waits for a screen to finish and unpacks its result file. The pager tests check
 * page counts, pager positions and list sizes that follow from the server's replies. They finish
 * by tapping an item and checking the name of the file handed back.
 */
package com.jallezo.brandpost.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.AppRun;
import com.jallezo.brandpost.activity.PoliticalStickerActivity;
import com.jallezo.brandpost.activity.StickerActivity;
import com.jallezo.brandpost.fragments.PartyLogoFragment;
import com.jallezo.brandpost.fragments.PoliticalStickerFragment;
import com.jallezo.brandpost.fragments.StickerFragment;
import com.jallezo.brandpost.fragments.StickerSearchFragment;
import com.jallezo.brandpost.util.ConfigFetcher;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.HashMap;
import java.time.Duration;

import stubserver.StubServer;

/** Festival and political stickers, from the categories the start stored to the file handed back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(qualifiers = "w360dp-h400dp")
public class StickerJobsTest {
    @Rule
    public final AppRun.Server server = new AppRun.Server();

    @Before
    public void start() throws Exception {
        AppRun.start();
    }

    /** Taps the list's row as a finger would. */
    static void tap(RecyclerView list, int position) {
        // Runs pending main-thread work first so the row is laid out. findViewByPosition returns
        // null for a row that is not laid out, and the next lines would then fail.
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getLayoutManager().findViewByPosition(position);
        // Centre of the row in the list's own coordinates, since getLeft and getTop are relative
        // to the list that receives the events. A row at left 0, width 360, top 100 and height 80
        // gives (180, 140).
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point read as a tap, not a long press or a
        // drag, so the row's touch handling runs as it would for a finger.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }


    /**
     * Returns the index-th fragment of the type in the fragment manager's order, or null when
     * there are fewer matches. For index 1 among fragments A, B, A, it skips the first A and
     * returns the second.
     */
    static <T extends Fragment> T page(FragmentActivity activity, Class<T> type, int index) {
        int seen = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // seen++ compares before it increments, so only matches are counted and the first
            // match has index 0.
            if (type.isInstance(fragment) && seen++ == index) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /**
     * Waits until the activity is finishing, then requires RESULT_OK, a result URI whose path
     * names a file, and a file that is not empty.
     */
    static File returnedFile(Activity activity) {
        AppRun.waitFor("the result", 15, activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        File file = new File(shadowOf(activity).getResultIntent().getData().getPath());
        assertTrue(file.length() > 0);
        return file;
    }

    @Test
    public void stickerIsPagedFoundAndHandedBack() {
        StickerActivity activity = AppRun.launch(new Intent(AppRun.app(), StickerActivity.class));
        // Four pages: search first, then category pages that the indexes below treat as Diwali,
        // Holi and New Year in that order.
        assertEquals(4, activity.binding.viewpager.getAdapter().getCount());
        StickerSearchFragment search = page(activity, StickerSearchFragment.class, 0);
        search.binding.searchEditText.setText("zzz");
        // The search is expected to filter only after a short delay, so the main looper's clock is
        // moved on 300 ms before the matches are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(0, search.adapter.getItemCount());
        search.binding.searchEditText.setText("hol");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1, search.adapter.getItemCount());
        // Choosing the single match, Holi, must move the pager to item 2.
        search.onStatus(0);
        assertEquals(2, activity.binding.viewpager.getCurrentItem());

        // Holi and its neighbours load at once, each with its own reply
        AppRun.waitFor("Holi's stickers", 15, () -> page(activity, StickerFragment.class, 1) != null
                && page(activity, StickerFragment.class, 1).stickerAdapter != null);
        // StickerFragment indexes count category pages only: 0 is Diwali, 1 is Holi and 2 is New
        // Year.
        StickerFragment holi = page(activity, StickerFragment.class, 1);
        StickerFragment newYear = page(activity, StickerFragment.class, 2);
        // Waiting for the loading view to go tells an empty reply apart from a reply that has not
        // arrived yet.
        AppRun.waitFor("New Year's empty page", 15, () -> newYear.binding.loadingView.getVisibility() == View.GONE);
        assertEquals(2, holi.stickers.size());
        assertEquals(0, newYear.stickers.size());

        // Selecting category 1 brings Diwali forward, and its first page of results holds 4
        // stickers.
        activity.selectCategory(1);
        StickerFragment diwali = page(activity, StickerFragment.class, 0);
        AppRun.waitFor("Diwali's first page", 15, () -> diwali.stickerAdapter != null);
        assertEquals(4, diwali.stickerAdapter.getItemCount());
        // Scrolling down 400 pixels is expected to fetch the next page, which brings the total to
        // 6.
        diwali.binding.stickerRecycler.scrollBy(0, 400);
        AppRun.waitFor("Diwali's second page", 15, () -> diwali.stickers.size() == 6);
        // a sticker whose address is no URL is refused, not waited on
        activity.addSticker("", 0);
        // The loading dialog must close again and the screen must stay open.
        AppRun.waitFor("the refusal", 15, () -> !com.jallezo.brandpost.dialog.LoadingDialog.isShowing());
        assertFalse(activity.isFinishing());
        // Brings position 5 into view first, because tap needs the row laid out. The sixth sticker
        // comes back as 2023.png.
        diwali.binding.stickerRecycler.scrollToPosition(5);
        tap(diwali.binding.stickerRecycler, 5);
        assertEquals("2023.png", returnedFile(activity).getName());
    }

    @Test
    public void partiesAreFetchedAndALogoIsHandedBack() {
        PoliticalStickerActivity activity = AppRun.launch(new Intent(AppRun.app(), PoliticalStickerActivity.class));
        // Parties arrive by a fetch, and three are expected.
        AppRun.waitFor("the parties", 15, () -> activity.parties.size() == 3);
        PoliticalStickerFragment search = page(activity, PoliticalStickerFragment.class, 0);
        search.binding.searchEditText.setText("zzz");
        // Unlike the sticker search, this filter takes effect at once, with no clock advance
        // before counting.
        assertEquals(0, search.adapter.getItemCount());
        search.binding.searchEditText.setText("green");
        assertEquals(1, search.adapter.getItemCount());
        // The green party's page is pager item 3, and its logos are held by the second
        // PartyLogoFragment.
        search.onStatus(0);
        assertEquals(3, activity.binding.viewpager.getCurrentItem());
        AppRun.waitFor("the party's logos", 15, () -> page(activity, PartyLogoFragment.class, 1) != null
                && page(activity, PartyLogoFragment.class, 1).adapter != null);
        PartyLogoFragment logos = page(activity, PartyLogoFragment.class, 1);
        assertEquals(3, logos.logos.size());
        tap(logos.binding.recyclerView, 1);
        assertEquals("2032.png", returnedFile(activity).getName());
    }

    @Test
    public void eachFetchGetsItsOwnReplyOnce() throws Exception {
        StickerActivity activity = AppRun.launch(new Intent(AppRun.app(), StickerActivity.class));
        // two sticker pages asked for at once, as neighbouring tabs do
        JSONObject[] replies = new JSONObject[2];
        for (int i = 0; i < 2; i++) {
            // index is a fixed copy of i for the lambda, since the loop variable changes.
            int index = i;
            HashMap<String, String> params = new HashMap<>();
            params.put("category_id", i == 0 ? "501" : "502");
            params.put("data_type", "sticker");
            // Each fetch has its own callback, so the different reply lengths, 4 for category 501
            // and 2 for 502, show that each reply reached its own caller.
            new ConfigFetcher().requestConfig(activity, (response, code) -> replies[index] = response,
                    StubServer.BACKGROUNDS, params, 1);
        }
        AppRun.waitFor("both replies", 15, () -> replies[0] != null && replies[1] != null);
        assertEquals(4, replies[0].getJSONArray("category_list").length());
        assertEquals(2, replies[1].getJSONArray("category_list").length());

        // a failed request is reported once
        int[] calls = {0};
        // A reply without data adds 1 and a reply with data adds 100, so a total of exactly 1
        // means one failure callback and no success.
        new ConfigFetcher().requestConfig(activity, (response, code) -> calls[0] += response == null ? 1 : 100,
                "no-such-route", null, 7);
        AppRun.waitFor("the failure", 15, () -> calls[0] > 0);
        // The pause and the idle give any second callback time to arrive before the count is
        // checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls[0]);
    }
}
