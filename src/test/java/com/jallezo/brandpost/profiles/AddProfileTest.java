/*
 * Runs each add-profile form from the dashboard's type dialog against a local test server that
 * records the profiles it receives. Each test first saves with a required field wrong and checks
 * that field's error. It then fills the form, picks and crops pictures through ProfileRun, and
 * saves. The checks read the first profile the server recorded and the rows kept in
 * ProfileRepository for that type. The type index given to openFromDashboard, 0 to 3, comes back
 * as profile_type 1 to 4.
 */
package com.jallezo.brandpost.profiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;

import com.google.gson.JsonObject;
import com.jallezo.brandpost.AppRun;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.activity.CustomPostActivity;
import com.jallezo.brandpost.database.ProfileRepository;
import com.jallezo.brandpost.model.BusinessProfile;
import com.jallezo.brandpost.profile.AddBusinessProfileActivity;
import com.jallezo.brandpost.profile.AddNGOProfileActivity;
import com.jallezo.brandpost.profile.AddPersonalProfileActivity;
import com.jallezo.brandpost.profile.AddPoliticalProfileActivity;
import com.jallezo.brandpost.profile.SelectPoliticalLogoActivity;
import com.jallezo.brandpost.profile.SelectTypeActivity;
import com.jallezo.brandpost.util.FestivalUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

/**
 * The four add-profile screens, each reached from the dashboard's profile type dialog: the form's
 * own check on an empty required field, pictures picked and cropped, the save sent to the server
 * (multipart) and kept in the local database, then on to the custom post.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = StartIfNeededShadow.class)
public class AddProfileTest {
    /**
     * A new server object is built for each test method, since JUnit creates a new instance of the
     * class for every test.
     */
    @Rule
    public final AppRun.Server server = new AppRun.Server();

    @Test
    public void businessProfile() throws Exception {
        // Index 0 of the dashboard's type dialog opens the business form; the dashboard is started
        // holding the image read permission.
        AddBusinessProfileActivity business = ProfileRun.openFromDashboard(AppRun.demoDashboard(Manifest.permission.READ_MEDIA_IMAGES), 0, AddBusinessProfileActivity.class);
        // A five-digit mobile must fail the form's own check before anything is sent, even with a
        // business name filled in.
        business.binding.etMobile1.setText("12345");
        business.binding.etBusinessName.setText("Sunrise Bakery");
        business.binding.btnSave.performClick();
        assertEquals("please enter valid mobile number", String.valueOf(business.binding.etMobile1.getError()));

        // The categories load after the form opens, so the category row is tapped only once the
        // content layout is visible.
        AppRun.waitFor("the categories", 10, () -> business.binding.layoutContent.getVisibility() == android.view.View.VISIBLE);
        business.binding.layoutCategory.performClick();
        ProfileRun.tapRow(business.dialogBinding.rvCategories, 0);
        business.binding.imgLogo.performClick();
        // A 120 by 120 red PNG is picked, the second dialog item is chosen, and the crop screen
        // runs before the real mobile and address are set.
        ProfileRun.pick(business, ProfileRun.png("shop_logo", Color.RED, 120, 120));
        ProfileRun.clickDialogItem(1);
        ProfileRun.crop(business);
        business.binding.etMobile1.setText("9123456780");
        business.binding.etAddressLine1.setText("5 Market Road");
        business.binding.btnSave.performClick();

        // The custom post screen starting is what marks the save as done; only after that are the
        // server and database read.
        AppRun.startedPassingOver(CustomPostActivity.class, 15);
        JsonObject sent = server.get().profiles().get(0);
        assertEquals("1", sent.get("profile_type").getAsString());
        assertEquals("Sunrise Bakery", sent.get("business_name").getAsString());
        // The category sent is the text the form shows after the tap, and the logo is sent as a
        // value starting with uploads/.
        assertEquals(business.binding.txtCategory.getText().toString(), sent.get("business_category").getAsString());
        assertTrue(sent.get("business_logo").getAsString().startsWith("uploads/"));
        BusinessProfile kept = new ProfileRepository(business).getProfilesByType(1).get(0);
        assertEquals("9123456780", kept.getfMobile());
        // The kept row stores the sent category_id in its business id field and keeps the
        // picture's local path as a file that exists.
        assertEquals(sent.get("category_id").getAsString(), kept.getBusinessId());
        assertTrue(new File(kept.getFilepath()).isFile());
    }

    /** Editing a business profile: deleting its logo (delete_profile_photo 1) removes the logo alone. */
    @Test
    public void deletedLogoLeavesThePhoto() throws Exception {
        // The server is seeded with one business profile holding two pictures, a yellow one and a
        // red one, both 90 by 90. The wait below expects it to appear in the local database after
        // the dashboard starts.
        ProfileRun.serverProfile(server.get(), 1, "Sunrise Bakery", 1, new File(ProfileRun.png("face", Color.YELLOW, 90, 90).getPath()),
                new File(ProfileRun.png("mark", Color.RED, 90, 90).getPath()));
        AppRun.demoDashboard(Manifest.permission.READ_MEDIA_IMAGES);
        AppRun.waitFor("the profile", 10, () -> new ProfileRepository(AppRun.app()).getProfilesByType(1).size() == 1);
        Intent intent = new Intent(AppRun.app(), SelectTypeActivity.class);
        intent.putExtra("select_type", 1);
        // The list of type 1 profiles opens. Tapping its first row starts the business form for
        // that profile, which startedPassingOver catches.
        SelectTypeActivity list = AppRun.launch(intent);
        AppRun.waitFor("the list", 5, () -> list.binding.profileRecycler.getAdapter() != null);
        ProfileRun.tapRow(list.binding.profileRecycler, 0);
        AddBusinessProfileActivity business = AppRun.launch(AppRun.startedPassingOver(AddBusinessProfileActivity.class, 5));

        business.binding.imgLogo.performClick();
        // Two dialog buttons are pressed in turn: btn_delete on the picture sheet, then btnDelete
        // in the dialog that follows.
        ProfileRun.clickInDialog(R.id.btn_delete);
        ProfileRun.clickInDialog(R.id.btnDelete);
        business.binding.btnSave.performClick();
        // An edit ends with the form finishing, not with the custom post screen starting.
        AppRun.waitFor("the update", 10, business::isFinishing);
        JsonObject sent = server.get().profiles().get(0);
        // The logo is absent from the update, while the photo is still sent as an uploads/ value.
        assertFalse(sent.has("business_logo"));
        assertTrue(sent.get("profile_photo").getAsString().startsWith("uploads/"));
    }

    @Test
    public void personalProfile() throws Exception {
        AddPersonalProfileActivity personal = ProfileRun.openFromDashboard(AppRun.demoDashboard(Manifest.permission.READ_MEDIA_IMAGES), 1, AddPersonalProfileActivity.class);
        // The name is cleared first so that the save fails on it.
        personal.binding.nameInput.setText("");
        personal.binding.saveButton.performClick();
        assertEquals("Please enter your name", String.valueOf(personal.binding.nameInput.getError()));

        personal.binding.profileImage.performClick();
        ProfileRun.pick(personal, ProfileRun.png("me", Color.YELLOW, 300, 200));
        // A 300 by 200 picture goes through the sheet's crop_button and the crop screen; the kept
        // file is checked below to be 720 by 720 whatever the source size.
        ProfileRun.clickInDialog(R.id.crop_button);
        ProfileRun.crop(personal);
        personal.binding.nameInput.setText("Ravi Kumar");
        // The field named emailInput carries the designation, which is sent under designation.
        personal.binding.emailInput.setText("Designer");
        personal.binding.saveButton.performClick();

        AppRun.startedPassingOver(CustomPostActivity.class, 15);
        JsonObject sent = server.get().profiles().get(0);
        assertEquals("2", sent.get("profile_type").getAsString());
        assertEquals("Ravi Kumar", sent.get("name").getAsString());
        assertEquals("Designer", sent.get("designation").getAsString());
        assertTrue(sent.get("profile_photo").getAsString().startsWith("uploads/"));
        BusinessProfile kept = new ProfileRepository(personal).getProfilesByType(2).get(0);
        assertEquals("Ravi Kumar", kept.getPerson_name());
        android.graphics.Bitmap photo = android.graphics.BitmapFactory.decodeStream(new java.io.FileInputStream(kept.getFilepath()));
        assertEquals(720, photo.getWidth());
        assertEquals(720, photo.getHeight());
    }

    @Test
    public void politicalProfile() throws Exception {
        AddPoliticalProfileActivity political = ProfileRun.openFromDashboard(AppRun.demoDashboard(Manifest.permission.READ_MEDIA_IMAGES), 2, AddPoliticalProfileActivity.class);
        // Saving with no party set puts the error on the party label.
        political.binding.btnSave.performClick();
        assertEquals("Please select political party", String.valueOf(political.binding.tvParty.getError()));

        political.binding.layoutSelectParty.performClick();
        // The party dialog's binding is null until the dialog is built, so the wait checks it
        // before checking its adapter.
        AppRun.waitFor("the parties", 10, () -> political.dialogBinding != null && political.dialogBinding.rvParties.getAdapter() != null);
        // Row 1 of the party list is taken, which leads to the logo screen. runForResult runs that
        // screen, taps its first logo and returns it so that its categoryId can be checked.
        ProfileRun.tapRow(political.dialogBinding.rvParties, 1);
        SelectPoliticalLogoActivity logos = ProfileRun.runForResult(political, (SelectPoliticalLogoActivity screen) -> {
            AppRun.waitFor("the logos", 10, () -> screen.logoAdapter != null);
            ProfileRun.tapRow(screen.binding.logoRecycler, 0);
        });
        assertEquals("202", logos.categoryId);
        political.binding.ivProfile.performClick();
        // The profile picture sheet asks twice: item 0 before the pick and item 1 after it, and
        // then the crop runs.
        ProfileRun.clickDialogItem(0);
        ProfileRun.pick(political, ProfileRun.png("leader", Color.CYAN, 100, 160));
        ProfileRun.clickDialogItem(1);
        ProfileRun.crop(political);
        political.binding.etDesignation.setText("Ward Member");
        political.binding.btnSave.performClick();

        AppRun.startedPassingOver(CustomPostActivity.class, 15);
        JsonObject sent = server.get().profiles().get(0);
        assertEquals("3", sent.get("profile_type").getAsString());
        // The category_id sent is the logo screen's categoryId, and the picture goes up as
        // business_logo.
        assertEquals("202", sent.get("category_id").getAsString());
        assertEquals("Ward Member", sent.get("designation").getAsString());
        assertTrue(sent.get("business_logo").getAsString().startsWith("uploads/"));
        BusinessProfile kept = new ProfileRepository(political).getProfilesByType(3).get(0);
        // Locally, the name of party row 1 sits in the name field, the designation in the email
        // field, and the picture's path in the website field.
        assertEquals("People's Progress Party", kept.getName());
        assertEquals("Ward Member", kept.getEmail());
        assertTrue(new File(kept.getWebsite()).isFile());
    }

    @Test
    public void ngoProfile() throws Exception {
        AddNGOProfileActivity ngo = ProfileRun.openFromDashboard(AppRun.demoDashboard(Manifest.permission.READ_MEDIA_IMAGES), 3, AddNGOProfileActivity.class);
        // A contact name alone is not enough; the empty NGO name raises the first error.
        ngo.binding.edtName.setText("Asha Rao");
        ngo.binding.btnSave.performClick();
        assertEquals("please enter your ngo name", String.valueOf(ngo.binding.edtNgoName.getError()));

        ngo.binding.imgLogo.performClick();
        ProfileRun.pick(ngo, ProfileRun.png("ngo_logo", Color.GREEN, 200, 120));
        ProfileRun.clickDialogItem(1);
        ProfileRun.crop(ngo);
        ngo.binding.imgProfilePhoto.performClick();
        ProfileRun.pick(ngo, ProfileRun.png("ngo_photo", Color.BLUE, 150, 150));
        ProfileRun.clickDialogItem(1);
        ProfileRun.crop(ngo);
        ngo.binding.edtNgoName.setText("Green Earth");
        ngo.binding.edtRegistrationNumber.setText("REG-42");
        // An email with nothing after the @ must fail; a valid one is set before the final save.
        ngo.binding.edtEmail.setText("green.earth@");
        ngo.binding.btnSave.performClick();
        assertEquals("please enter valid ngo email", String.valueOf(ngo.binding.edtEmail.getError()));
        ngo.binding.edtEmail.setText("green@earth.example");
        ngo.binding.edtAddressLine1.setText("1 Main St");
        ngo.binding.edtAddressLine2.setText("Pune");
        // The filled form is captured under target/profiles as ngo-form before the save.
        AppRun.record(ngo, new File("target/profiles"), "ngo-form");
        ngo.binding.btnSave.performClick();

        AppRun.startedPassingOver(CustomPostActivity.class, 15);
        JsonObject sent = server.get().profiles().get(0);
        assertEquals("4", sent.get("profile_type").getAsString());
        assertEquals("Green Earth", sent.get("business_name").getAsString());
        // The registration number goes out as designation, and is_default is 1 for this first NGO
        // profile.
        assertEquals("REG-42", sent.get("designation").getAsString());
        assertEquals("1", sent.get("is_default").getAsString());
        assertTrue(sent.get("business_logo").getAsString().startsWith("uploads/"));
        assertTrue(sent.get("profile_photo").getAsString().startsWith("uploads/"));
        List<BusinessProfile> kept = new ProfileRepository(ngo).getProfilesByType(4);
        assertEquals(1, kept.size());
        assertEquals("Green Earth", kept.get(0).getName());
        // The two address lines are kept joined by a newline, and the kept server id is the id the
        // server recorded.
        assertEquals("1 Main St\nPune", kept.get(0).getAddress());
        assertEquals(sent.get("id").getAsString(), kept.get(0).getServerId());
        // Locally, the logo path is kept in the business id field and the photo in the file path;
        // both must be existing files.
        assertTrue(new File(kept.get(0).getBusinessId()).isFile());
        assertTrue(new File(kept.get(0).getFilepath()).isFile());
        // The main preferences key is_primary_ngo holds the kept row's bus id.
        assertEquals(kept.get(0).getBus_id(), FestivalUtils.getIntFromMainPrefs(ngo, "is_primary_ngo", 0));
        // the first profile's row id kept there does not make the next new profile a default one
        assertEquals(0, AppRun.<AddNGOProfileActivity>launch(new Intent(ngo, AddNGOProfileActivity.class)).primaryState);
    }
}
