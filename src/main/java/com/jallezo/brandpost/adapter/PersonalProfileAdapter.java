/*
 * Specialises BusinessProfileAdapter only through its hook methods: type 2, the
 * is_primary_personal key, AddPersonalProfileActivity for editing, and the person name over the
 * mobile number in each row. Listing, primary handling and storage stay in the base class.
 */
package com.jallezo.brandpost.adapter;

import android.app.Activity;
import android.content.Context;

import com.jallezo.brandpost.database.ProfileRepository;
import com.jallezo.brandpost.model.BusinessProfile;
import com.jallezo.brandpost.profile.AddPersonalProfileActivity;
import com.jallezo.brandpost.util.StatusCallback;

import java.util.ArrayList;

/**
 * The personal profiles (type 2), listed and handled like the business ones: name and mobile,
 * the photo, primary kept under "is_primary_personal".
 */
public class PersonalProfileAdapter extends BusinessProfileAdapter {

    public PersonalProfileAdapter(Context context, ArrayList<BusinessProfile> profiles, int primaryId, StatusCallback callback) {
        // A ProfileRepository is built from the given context for this adapter. The context is not
        // kept anywhere else here.
        super(profiles, primaryId, callback, new ProfileRepository(context));
    }

    @Override
    protected int profileType() {
        return 2;
    }

    @Override
    protected String primaryKey() {
        return "is_primary_personal";
    }

    @Override
    protected Class<? extends Activity> editScreen() {
        return AddPersonalProfileActivity.class;
    }

    @Override
    protected String title(BusinessProfile profile) {
        return profile.getPerson_name();
    }

    @Override
    protected String subtitle(BusinessProfile profile) {
        return profile.getfMobile();
    }
}
