/*
 * Binds the inflated activity_add_personal_profile layout to typed fields for the profile form.
 * Both inflate methods create the view tree and hand it to bind. bind checks the eleven required
 * children in field order and nests an AdContainerBinding for the ad_layout view. If any child is
 * missing, bind throws a NullPointerException naming the first absent id instead of returning a
 * partial binding. The fields are final, so a binding stays tied to the one view tree it was built
 * from.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.view.CustomTextView;

/**
 * Views of the personal-profile form: photo picker, name, mobile, email, social ids, the save
 * button and the banner ad area.
 */
public final class AddPersonalProfileBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CustomTextView backButton;

    @NonNull
    public final CustomTextView titleText;

    @NonNull
    public final AppCompatImageView profileImage;

    @NonNull
    public final AppCompatEditText nameInput;

    @NonNull
    public final AppCompatEditText mobileInput;

    @NonNull
    public final AppCompatEditText emailInput;

    @NonNull
    public final AppCompatEditText instagramInput;

    @NonNull
    public final AppCompatEditText facebookInput;

    @NonNull
    public final AppCompatEditText twitterInput;

    @NonNull
    public final CustomTextView saveButton;

    /**
     * Binding of the included ad area rather than a bare view; its rootView is the ad_layout view
     * that bind found.
     */
    @NonNull
    public final AdContainerBinding adLayout;

    /**
     * Assigns references only. Passing null here is not caught, which is why bind checks every
     * view first.
     */
    public AddPersonalProfileBinding(@NonNull LinearLayout rootView,
                                     @NonNull CustomTextView backButton,
                                     @NonNull CustomTextView titleText,
                                     @NonNull AppCompatImageView profileImage,
                                     @NonNull AppCompatEditText nameInput,
                                     @NonNull AppCompatEditText mobileInput,
                                     @NonNull AppCompatEditText emailInput,
                                     @NonNull AppCompatEditText instagramInput,
                                     @NonNull AppCompatEditText facebookInput,
                                     @NonNull AppCompatEditText twitterInput,
                                     @NonNull CustomTextView saveButton,
                                     @NonNull AdContainerBinding adLayout) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.titleText = titleText;
        this.profileImage = profileImage;
        this.nameInput = nameInput;
        this.mobileInput = mobileInput;
        this.emailInput = emailInput;
        this.instagramInput = instagramInput;
        this.facebookInput = facebookInput;
        this.twitterInput = twitterInput;
        this.saveButton = saveButton;
        this.adLayout = adLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddPersonalProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attach, so the root carries no parent-generated
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddPersonalProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false lets the parent supply layout params without
        // attaching. The manual addView below attaches only on request and then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_add_personal_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddPersonalProfileBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so the code after the labelled block knows which id failed.
        int id;
        // Any lookup that returns null breaks out of this block. Control cannot fall off its end,
        // because the block ends in a return.
        missingId: {
            id = R.id.back_button;
            CustomTextView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.title_text;
            CustomTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.profile_image;
            AppCompatImageView profileImage = ViewBindings.findChildViewById(rootView, id);
            if (profileImage == null) {
                break missingId;
            }

            id = R.id.name_input;
            AppCompatEditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = R.id.mobile_input;
            AppCompatEditText mobileInput = ViewBindings.findChildViewById(rootView, id);
            if (mobileInput == null) {
                break missingId;
            }

            id = R.id.email_input;
            AppCompatEditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = R.id.instagram_input;
            AppCompatEditText instagramInput = ViewBindings.findChildViewById(rootView, id);
            if (instagramInput == null) {
                break missingId;
            }

            id = R.id.facebook_input;
            AppCompatEditText facebookInput = ViewBindings.findChildViewById(rootView, id);
            if (facebookInput == null) {
                break missingId;
            }

            id = R.id.twitter_input;
            AppCompatEditText twitterInput = ViewBindings.findChildViewById(rootView, id);
            if (twitterInput == null) {
                break missingId;
            }

            id = R.id.save_button;
            CustomTextView saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.ad_layout;
            // Kept as a plain View here. Its type and inner children are checked by
            // AdContainerBinding.bind on the next line, which throws with its own missing id, such
            // as ad_frame, if the included layout is incomplete.
            View adLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (adLayoutView == null) {
                break missingId;
            }
            AdContainerBinding adLayout = AdContainerBinding.bind(adLayoutView);

            // Casting the root throws ClassCastException when bind is given a view that is not a
            // LinearLayout.
            return new AddPersonalProfileBinding((LinearLayout) rootView, backButton, titleText, profileImage, nameInput, mobileInput, emailInput, instagramInput, facebookInput, twitterInput, saveButton, adLayout);
        }
        // Example: a layout lacking email_input passes the first five checks and breaks with id
        // set to R.id.email_input. The message then ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
