/*
 * Robolectric tests of the NGO profile list, driven through the real screens against the server
 * that the rule below provides. Each test saves profiles on that server through ProfileRun, runs
 * the start until ProfileRepository holds them, then opens the list from My Profile with
 * openNgoList. The name and marked helpers read rows, and ProfileRun's tap, popup and dialog
 * helpers act on them. Assertions check the screen, the local store and the server's records
 * together. StartIfNeededShadow is installed so that screens opened with startActivityIfNeeded are
 * recorded and can be launched.
 */
package com.jallezo.brandpost.profiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.AppRun;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.adapter.NgoProfileAdapter;
import com.jallezo.brandpost.database.ProfileRepository;
import com.jallezo.brandpost.login.MyProfileActivity;
import com.jallezo.brandpost.model.BusinessProfile;
import com.jallezo.brandpost.profile.AddNGOProfileActivity;
import com.jallezo.brandpost.profile.SavedFramesActivity;
import com.jallezo.brandpost.profile.SelectTypeActivity;
import com.jallezo.brandpost.text.TextSticker;
import com.jallezo.brandpost.util.FestivalUtils;
import com.welrovo.PaymentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

/**
 * The list of one kind of profile (SelectTypeActivity with its adapter): the profiles the start
 * brought from the server, the primary one marked, more than one only on a plan that allows it,
 * then make primary, delete, edit and add another.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = StartIfNeededShadow.class)
public class ProfileListTest {
    /**
     * A rule field, so each test instance gets its own server; server.get() is what ProfileRun
     * posts to and what the assertions read records back from.
     */
    @Rule
    public final AppRun.Server server = new AppRun.Server();

    /** My Profile, then "My Profiles" and NGO in the profile type dialog. */
    private SelectTypeActivity openNgoList() {
        MyProfileActivity profile = AppRun.launch(new Intent(AppRun.app(), MyProfileActivity.class));
        profile.findViewById(R.id.btnMyProfiles).performClick();
        ListView types = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Row 3 of the profile type dialog is NGO; the click passes the child view, the position
        // and the id, all as 3.
        types.performItemClick(types.getChildAt(3), 3, 3);
        // The list screen is not running yet: its intent is taken from the recorded starts and
        // launched by hand, after checking the title the dialog put on it.
        Intent intent = AppRun.nextStarted(5);
        assertEquals("NGO Profiles", intent.getStringExtra("title"));
        SelectTypeActivity list = AppRun.launch(intent);
        // The adapter is only set once the profiles are loaded, so callers may read rows only
        // after this wait.
        AppRun.waitFor("the list", 5, () -> list.binding.profileRecycler.getAdapter() != null);
        return list;
    }

    /**
     * Reads the name from the adapter's own profiles list rather than a row view, so it works for
     * rows that are not laid out.
     */
    private static String name(RecyclerView list, int row) {
        return ((NgoProfileAdapter) list.getAdapter()).profiles.get(row).getName();
    }

    /**
     * A row counts as the primary when its img_select view is visible; the wait is needed because
     * a holder exists only after layout.
     */
    private static boolean marked(RecyclerView list, int row) {
        AppRun.waitFor("row " + row, 5, () -> list.findViewHolderForAdapterPosition(row) != null);
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.img_select).getVisibility() == View.VISIBLE;
    }

    /** A saved square frame: a name and a mobile line, and the profile photo cut round. */
    private static String frame(String image, float nameY) {
        // Builds the saved-frame JSON by concatenation; nameY is spliced into the NAME text's
        // matrixData, so the two frames saved below differ there and in frameImage. The assertions
        // expect NAME and MOBILE to be shown as the primary profile's business name and mobile1.
        return "{\"width\":600,\"height\":600,\"frameJson\":{\"frameImage\":\"" + image + "\"},\"stickerJson\":[],"
                + "\"imageStickerJson\":[{\"angle\":3,\"width\":150,\"height\":150,\"matrixData\":\"1xxx0xxx20xxx0xxx1xxx20xxx0xxx0xxx1\"}],"
                + "\"textJson\":[{\"text\":\"NAME\",\"strokeSize\":2,\"color\":\"#FF000000\",\"size\":30,\"alignment\":1,"
                + "\"matrixData\":\"1xxx0xxx20xxx0xxx1xxx" + nameY + "xxx0xxx0xxx1\",\"fontPath\":\"none.ttf\"},"
                + "{\"text\":\"MOBILE\",\"strokeSize\":3,\"color\":\"#FF000000\",\"size\":24,\"alignment\":1,"
                + "\"matrixData\":\"1xxx0xxx20xxx0xxx1xxx230xxx0xxx0xxx1\",\"fontPath\":\"none.ttf\"}]}";
    }

    /**
     * Keeps only TextSticker items, in the sticker view's order, so the image sticker drops out of
     * the list.
     */
    private static List<String> texts(SavedFramesActivity frames) {
        List<String> texts = new java.util.ArrayList<>();
        for (com.jallezo.brandpost.sticker.Sticker sticker : frames.binding.stickerView.stickers) {
            if (sticker instanceof TextSticker) {
                texts.add(((TextSticker) sticker).getRawText());
            }
        }
        return texts;
    }

    @Test
    public void savedFramesShowThePrimaryProfile() throws Exception {
        // Only Blue Sky has is_default 1 and a photo, so it is the primary whose details the frame
        // must show.
        ProfileRun.serverProfile(server.get(), 4, "Green Earth", 0, null);
        ProfileRun.serverProfile(server.get(), 4, "Blue Sky", 1, new File(ProfileRun.png("sky", android.graphics.Color.CYAN, 120, 120).getPath()));
        AppRun.demoDashboard(Manifest.permission.READ_MEDIA_IMAGES);
        ProfileRepository store = new ProfileRepository(AppRun.app());
        // Profile type 4 is what the NGO list shows; the wait holds until the start has copied
        // both server profiles into the local store.
        AppRun.waitFor("the profiles", 10, () -> store.getProfilesByType(4).size() == 2);
        // Both frames go straight into the store, with the same second argument 7, before the list
        // is opened.
        store.saveFrame(frame("images/frame/frame1.png", 180), 7);
        store.saveFrame(frame("images/frame/frame2.png", 120), 7);

        SelectTypeActivity list = openNgoList();
        list.binding.savedFramesButton.performClick();
        SavedFramesActivity frames = AppRun.launch(AppRun.startedPassingOver(SavedFramesActivity.class, 5));
        // Three stickers: the one image sticker from imageStickerJson, first, plus the NAME and
        // MOBILE texts.
        AppRun.waitFor("the frame", 10, () -> frames.binding.stickerView.stickers.size() == 3);
        assertEquals(java.util.Arrays.asList("Blue Sky", "9000000001"), texts(frames));
        assertTrue(frames.binding.stickerView.stickers.get(0) instanceof com.jallezo.brandpost.sticker.StickerChange);
        AppRun.record(frames, new File("target/profiles"), "saved-frames");

        // Choosing the second frame reloads the stickers, so the wait checks both the count and
        // selectedIndex.
        ProfileRun.tapRow(frames.binding.framesRecycler, 1);
        AppRun.waitFor("the second frame", 5, () -> frames.binding.stickerView.stickers.size() == 3 && frames.selectedIndex == 1);
        frames.binding.createButton.performClick();
        AppRun.startedPassingOver(com.jallezo.brandpost.activity.CustomPostActivity.class, 10);
        // The chosen frame's index, 1, is kept in the main prefs under pos when Create hands over
        // to CustomPostActivity.
        assertEquals(1, FestivalUtils.getIntFromMainPrefs(frames, "pos", 0));
    }

    @Test
    public void ngoProfilesAreListedMadePrimaryDeletedEditedAndAdded() throws Exception {
        // Three NGO profiles with only Blue Sky as default, so row 1 is the primary and rows 0 and
        // 2 are not.
        ProfileRun.serverProfile(server.get(), 4, "Green Earth", 0, null);
        ProfileRun.serverProfile(server.get(), 4, "Blue Sky", 1, null);
        ProfileRun.serverProfile(server.get(), 4, "Red Cross", 0, null);
        AppRun.demoDashboard(Manifest.permission.READ_MEDIA_IMAGES);
        ProfileRepository store = new ProfileRepository(AppRun.app());
        AppRun.waitFor("the profiles", 10, () -> store.getProfilesByType(4).size() == 3);

        SelectTypeActivity list = openNgoList();
        RecyclerView rows = list.binding.profileRecycler;
        assertEquals("Green Earth", name(rows, 0));
        assertFalse(marked(rows, 0));
        assertTrue(marked(rows, 1));
        // no plan: the rows other than the primary lead to the payment screen, so does adding one
        ProfileRun.tapRow(rows, 2);
        AppRun.startedPassingOver(PaymentActivity.class, 5);
        list.binding.addMoreButton.performClick();
        AppRun.startedPassingOver(PaymentActivity.class, 5);
        // A screenshot of the unpaid list is written under target/profiles.
        AppRun.record(list, new File("target/profiles"), "ngo-list");

        // The plan is set in prefs and a fresh list screen is opened, so the new screen is the one
        // that reads it; the earlier screen is left as it was.
        FestivalUtils.setPurchaseStatus(list, true);
        FestivalUtils.saveSubscriptionState(list, false, false, 1);
        SelectTypeActivity paid = openNgoList();
        RecyclerView paidRows = paid.binding.profileRecycler;
        // Row 2 is Red Cross; its img_more button opens the popup holding Make Primary and Delete.
        paidRows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.img_more).performClick();
        ProfileRun.clickPopupItem("Make Primary");
        // Both checks sit in one wait because the mark moves only once the change completes: row 2
        // gains it and row 1 loses it.
        AppRun.waitFor("the new primary", 10, () -> marked(paidRows, 2) && !marked(paidRows, 1));
        List<BusinessProfile> kept = store.getProfilesByType(4);
        // The new primary's bus_id is kept in the main prefs under is_primary_ngo, and the server
        // flips is_default on both records: 1 on Red Cross at index 2, 0 on Blue Sky at index 1.
        assertEquals(kept.get(2).getBus_id(), FestivalUtils.getIntFromMainPrefs(paid, "is_primary_ngo", 0));
        assertEquals("1", server.get().profiles().get(2).get("is_default").getAsString());
        assertEquals("0", server.get().profiles().get(1).get("is_default").getAsString());

        // Deleting Green Earth at row 0 needs the popup's Delete and then btnDelete in the
        // confirmation dialog.
        paidRows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_more).performClick();
        ProfileRun.clickPopupItem("Delete");
        ProfileRun.clickInDialog(R.id.btnDelete);
        // Two profiles remain, and the adapter, the server and the store must each drop to two.
        AppRun.waitFor("the delete", 10, () -> paidRows.getAdapter().getItemCount() == 2);
        assertEquals(2, server.get().profiles().size());
        assertEquals(2, store.getProfilesByType(4).size());

        // After the delete, row 0 is Blue Sky, and with a plan a tap opens the edit screen filled
        // with its fields.
        ProfileRun.tapRow(paidRows, 0);
        AddNGOProfileActivity edit = AppRun.launch(AppRun.startedPassingOver(AddNGOProfileActivity.class, 5));
        assertEquals("Blue Sky", edit.binding.edtNgoName.getText().toString());
        edit.binding.edtNgoName.setText("Blue Sky Trust");
        edit.binding.btnSave.performClick();
        // Saving finishes the edit screen. After that, the server's record at index 0 (first since
        // the delete) and the store's row found by the bus_id captured before the delete both
        // carry the new name.
        AppRun.waitFor("the update", 10, edit::isFinishing);
        assertEquals("Blue Sky Trust", server.get().profiles().get(0).get("business_name").getAsString());
        assertEquals("Blue Sky Trust", store.getProfileById(kept.get(1).getBus_id()).getName());

        // Add more on the paid list opens the same screen with an empty name field, a new profile
        // rather than an edit.
        paid.binding.addMoreButton.performClick();
        AddNGOProfileActivity added = AppRun.launch(AppRun.startedPassingOver(AddNGOProfileActivity.class, 5));
        assertEquals("", added.binding.edtNgoName.getText().toString());
    }
}
