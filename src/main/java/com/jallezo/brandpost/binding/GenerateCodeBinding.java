/*
 * Binds the activity_generate_code layout to typed fields. The layout holds several input sections
 * (fields prefixed ccEm, ccEvent, ccSms, ccUrl and ccv), a type spinner, a generate control, an
 * image view and a nested banner binding. inflate and inflateAndAttach inflate the layout and pass
 * its root to bind. bind resolves every required id in one fixed sequence and then either builds
 * the binding through the constructor or throws a NullPointerException naming the first id it
 * could not find. All fields are final and set once, so a binding describes one inflated tree for
 * its whole life; inflating again gives a separate tree and binding.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;

import com.jallezo.brandpost.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomEditText;
import com.jallezo.brandpost.view.CustomTextView;

public final class GenerateCodeBinding implements ViewBinding {
    /**
     * Root of the inflated tree, cast from the view given to bind. getRoot returns this same
     * object, so it is the view to place on screen when the binding came from inflate.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Not a View but a nested binding, built by AdContainerBinding.bind from the view found under
     * R.id.banner. Anything inside that included layout is reached through this object, not
     * through fields of this class.
     */
    @NonNull
    public final AdContainerBinding banner;

    /**
     * Bound to R.id.btnPurchase. A separate AppCompatImageView, imgPurchase, is bound to
     * R.id.imgPurchase, so take care not to swap the two when wiring them up.
     */
    @NonNull
    public final AppCompatImageView btnPurchase;

    /**
     * The ScrollView found under R.id.cScrollView. The binding only holds the reference and does
     * not scroll or configure it.
     */
    @NonNull
    public final ScrollView cScrollView;

    /**
     * First of the three ccEm CustomEditText fields. They and their container ccEmailView are each
     * looked up by id from the root, so bind does not check that these inputs actually sit inside
     * that container.
     */
    @NonNull
    public final CustomEditText ccEmEmailTxt;

    @NonNull
    public final CustomEditText ccEmMessageTxt;

    @NonNull
    public final CustomEditText ccEmSubjectTxt;

    /**
     * LinearLayout under R.id.ccEmailView. It is one of the section containers, with ccEventView,
     * ccSmsView, ccUrlView and ccvCardView. Nothing in this class shows, hides or switches between
     * them; that is left to whatever owns the binding.
     */
    @NonNull
    public final LinearLayout ccEmailView;

    /**
     * A plain CustomEditText. The binding imposes no date type or format on it or on
     * ccEventStartDateTxt, so any parsing of their text happens in the code that reads them.
     */
    @NonNull
    public final CustomEditText ccEventEndDateTxt;

    @NonNull
    public final CustomEditText ccEventLocationTxt;

    @NonNull
    public final CustomEditText ccEventNameTxt;

    @NonNull
    public final CustomEditText ccEventStartDateTxt;

    @NonNull
    public final LinearLayout ccEventView;

    /**
     * A CustomTextView rather than a Button, bound to R.id.ccGenerateCodeButton. bind only finds
     * and casts the view, so any click behaviour must be attached by the caller.
     */
    @NonNull
    public final CustomTextView ccGenerateCodeButton;

    /**
     * Typed as a plain ImageView, unlike the AppCompatImageView fields. The cast in bind accepts
     * any ImageView subclass under R.id.ccQRcodeImg, and the binding never sets an image on it.
     */
    @NonNull
    public final ImageView ccQRcodeImg;

    /**
     * The ccSms message and phone-number inputs. Like the other sections, they are bound by id
     * independently of their container ccSmsView.
     */
    @NonNull
    public final CustomEditText ccSmsMessageTxt;

    @NonNull
    public final CustomEditText ccSmsPhoneNrTxt;

    @NonNull
    public final LinearLayout ccSmsView;

    /**
     * Despite the Txt suffix shared with the input fields, this is a CustomTextView, not a
     * CustomEditText. The cast in bind must stay CustomTextView, and it should not be treated as
     * an editable input.
     */
    @NonNull
    public final CustomTextView ccUrlTitleTxt;

    @NonNull
    public final CustomEditText ccUrlTxt;

    @NonNull
    public final LinearLayout ccUrlView;

    /**
     * Start of the ccvCard inputs: email, two fax fields, first and last name, organization, three
     * phone fields and position. These are followed by the container ccvCardView, then by the ccv
     * address and website inputs that carry no Card in their names. All are CustomEditText and
     * appear in this same order in bind and in the constructor.
     */
    @NonNull
    public final CustomEditText ccvCardEmailTxt;

    @NonNull
    public final CustomEditText ccvCardFaxPrivateTxt;

    @NonNull
    public final CustomEditText ccvCardFaxWorkTxt;

    @NonNull
    public final CustomEditText ccvCardFirstnameTxt;

    @NonNull
    public final CustomEditText ccvCardLastNameTxt;

    @NonNull
    public final CustomEditText ccvCardOrganizationTxt;

    @NonNull
    public final CustomEditText ccvCardPhoneMobileTxt;

    @NonNull
    public final CustomEditText ccvCardPhonePrivateTxt;

    @NonNull
    public final CustomEditText ccvCardPhoneWorkTxt;

    @NonNull
    public final CustomEditText ccvCardPositionTxt;

    @NonNull
    public final LinearLayout ccvCardView;

    /**
     * City, country, state, street, website and zip inputs share the ccv prefix but not Card. bind
     * looks them up after ccvCardView, in the order the fields are declared.
     */
    @NonNull
    public final CustomEditText ccvCityTxt;

    @NonNull
    public final CustomEditText ccvCountryTxt;

    @NonNull
    public final CustomEditText ccvStateTxt;

    @NonNull
    public final CustomEditText ccvStreetTxt;

    @NonNull
    public final CustomEditText ccvWebsiteTxt;

    @NonNull
    public final CustomEditText ccvZipTxt;

    /**
     * AppCompatSpinner under R.id.codeTypeSpinner. This class sets no adapter and no selection
     * listener, so its entries and any reaction to a choice are not defined here.
     */
    @NonNull
    public final AppCompatSpinner codeTypeSpinner;

    /**
     * The field name is camelCase but the id is snake_case (R.id.img_back), as are rel_add_image
     * and rel_dropdown below. A search of the layouts by field name will miss these three ids.
     */
    @NonNull
    public final AppCompatImageView imgBack;

    @NonNull
    public final AppCompatImageView imgPurchase;

    /**
     * Typed LinearLayout even though its name and id carry a rel prefix. bind casts the
     * R.id.rel_add_image view to LinearLayout, so turning that element into a RelativeLayout means
     * changing this type and that cast as well.
     */
    @NonNull
    public final LinearLayout relAddImage;

    /**
     * Unlike relAddImage, this one really is a RelativeLayout. It is the last id looked up in
     * bind, so it is only reported as missing when every earlier lookup succeeded.
     */
    @NonNull
    public final RelativeLayout relDropdown;

    /*
     * The same card under the name GenerateQRCodeActivity uses.
     */
    public final LinearLayout ccCardView;

    /**
     * Copies each argument into the field in the same position. Long runs of neighbouring
     * parameters share a type (CustomEditText, LinearLayout), so reordering the arguments in bind
     * would still compile but would tie fields to the wrong views. ccCardView is not a parameter;
     * it is filled from ccvCardView at the end.
     */
    public GenerateCodeBinding(@NonNull LinearLayout linearLayout, @NonNull AdContainerBinding adContainerBinding, @NonNull AppCompatImageView appCompatImageView, @NonNull ScrollView scrollView, @NonNull CustomEditText customEditText, @NonNull CustomEditText customEditText2, @NonNull CustomEditText customEditText3, @NonNull LinearLayout linearLayout2, @NonNull CustomEditText customEditText4, @NonNull CustomEditText customEditText5, @NonNull CustomEditText customEditText6, @NonNull CustomEditText customEditText7, @NonNull LinearLayout linearLayout3, @NonNull CustomTextView customTextView, @NonNull ImageView imageView, @NonNull CustomEditText customEditText8, @NonNull CustomEditText customEditText9, @NonNull LinearLayout linearLayout4, @NonNull CustomTextView customTextView2, @NonNull CustomEditText customEditText10, @NonNull LinearLayout linearLayout5, @NonNull CustomEditText customEditText11, @NonNull CustomEditText customEditText12, @NonNull CustomEditText customEditText13, @NonNull CustomEditText customEditText14, @NonNull CustomEditText customEditText15, @NonNull CustomEditText customEditText16, @NonNull CustomEditText customEditText17, @NonNull CustomEditText customEditText18, @NonNull CustomEditText customEditText19, @NonNull CustomEditText customEditText20, @NonNull LinearLayout linearLayout6, @NonNull CustomEditText customEditText21, @NonNull CustomEditText customEditText22, @NonNull CustomEditText customEditText23, @NonNull CustomEditText customEditText24, @NonNull CustomEditText customEditText25, @NonNull CustomEditText customEditText26, @NonNull AppCompatSpinner appCompatSpinner, @NonNull AppCompatImageView appCompatImageView2, @NonNull AppCompatImageView appCompatImageView3, @NonNull LinearLayout linearLayout7, @NonNull RelativeLayout relativeLayout) {
        this.rootView = linearLayout;
        this.banner = adContainerBinding;
        this.btnPurchase = appCompatImageView;
        this.cScrollView = scrollView;
        this.ccEmEmailTxt = customEditText;
        this.ccEmMessageTxt = customEditText2;
        this.ccEmSubjectTxt = customEditText3;
        this.ccEmailView = linearLayout2;
        this.ccEventEndDateTxt = customEditText4;
        this.ccEventLocationTxt = customEditText5;
        this.ccEventNameTxt = customEditText6;
        this.ccEventStartDateTxt = customEditText7;
        this.ccEventView = linearLayout3;
        this.ccGenerateCodeButton = customTextView;
        this.ccQRcodeImg = imageView;
        this.ccSmsMessageTxt = customEditText8;
        this.ccSmsPhoneNrTxt = customEditText9;
        this.ccSmsView = linearLayout4;
        this.ccUrlTitleTxt = customTextView2;
        this.ccUrlTxt = customEditText10;
        this.ccUrlView = linearLayout5;
        this.ccvCardEmailTxt = customEditText11;
        this.ccvCardFaxPrivateTxt = customEditText12;
        this.ccvCardFaxWorkTxt = customEditText13;
        this.ccvCardFirstnameTxt = customEditText14;
        this.ccvCardLastNameTxt = customEditText15;
        this.ccvCardOrganizationTxt = customEditText16;
        this.ccvCardPhoneMobileTxt = customEditText17;
        this.ccvCardPhonePrivateTxt = customEditText18;
        this.ccvCardPhoneWorkTxt = customEditText19;
        this.ccvCardPositionTxt = customEditText20;
        this.ccvCardView = linearLayout6;
        this.ccvCityTxt = customEditText21;
        this.ccvCountryTxt = customEditText22;
        this.ccvStateTxt = customEditText23;
        this.ccvStreetTxt = customEditText24;
        this.ccvWebsiteTxt = customEditText25;
        this.ccvZipTxt = customEditText26;
        this.codeTypeSpinner = appCompatSpinner;
        this.imgBack = appCompatImageView2;
        this.imgPurchase = appCompatImageView3;
        this.relAddImage = linearLayout7;
        this.relDropdown = relativeLayout;
        // Must stay after the ccvCardView assignment because it reads that field. It stores the
        // same reference, not a second view, so both names point at one LinearLayout and a change
        // made through either shows on the other.
        this.ccCardView = this.ccvCardView;
    }

    /**
     * Returns the root captured by the constructor, as the ViewBinding contract requires; no
     * lookup happens here.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Resolves ids one at a time in a chain of nested ifs. Each step stores its id in id before
     * the lookup, so when a lookup returns null, control falls out of every enclosing if to the
     * single throw at the end with that id. The view passed in must be the layout root:
     * ViewBindings.findChildViewById calls findViewById on each direct child, so descendants at
     * any depth are found but the root's own id is not, and a non-ViewGroup yields null.
     */
    @NonNull
    public static GenerateCodeBinding bind(@NonNull View view) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.banner;
        // The banner is kept as a plain View because its concrete type belongs to the included
        // layout. Only its presence is checked here, before AdContainerBinding.bind wraps it.
        View findChildViewById = ViewBindings.findChildViewById(view, R.id.banner);
        if (findChildViewById != null) {
            // The nested bind runs before any further lookup, so an exception thrown from it
            // propagates before btnPurchase is even searched for.
            AdContainerBinding bind = AdContainerBinding.bind(findChildViewById);
            id = R.id.btnPurchase;
            // Each result is cast to its field's type. A view of an unrelated class under this id
            // would fail here with ClassCastException, not with the missing-view message.
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.btnPurchase);
            if (appCompatImageView != null) {
                id = R.id.cScrollView;
                ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, R.id.cScrollView);
                if (scrollView != null) {
                    id = R.id.ccEmEmailTxt;
                    CustomEditText customEditText = (CustomEditText) ViewBindings.findChildViewById(view, R.id.ccEmEmailTxt);
                    if (customEditText != null) {
                        id = R.id.ccEmMessageTxt;
                        CustomEditText customEditText2 = (CustomEditText) ViewBindings.findChildViewById(view, R.id.ccEmMessageTxt);
                        if (customEditText2 != null) {
                            id = R.id.ccEmSubjectTxt;
                            CustomEditText customEditText3 = (CustomEditText) ViewBindings.findChildViewById(view, R.id.ccEmSubjectTxt);
                            if (customEditText3 != null) {
                                id = R.id.ccEmailView;
                                // Containers are looked up after their children (ccEmailView after
                                // the three ccEm inputs). Every search starts from the root's
                                // children, so this order does not affect finding a view. It does
                                // decide which id is reported when several are missing.
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ccEmailView);
                                if (linearLayout != null) {
                                    id = R.id.ccEventEndDateTxt;
                                    CustomEditText customEditText4 = (CustomEditText) ViewBindings.findChildViewById(view, R.id.ccEventEndDateTxt);
                                    if (customEditText4 != null) {
                                        id = R.id.ccEventLocationTxt;
                                        CustomEditText customEditText5 = (CustomEditText) ViewBindings.findChildViewById(view, R.id.ccEventLocationTxt);
                                        if (customEditText5 != null) {
                                            id = R.id.ccEventNameTxt;
                                            CustomEditText customEditText6 = (CustomEditText) ViewBindings.findChildViewById(view, R.id.ccEventNameTxt);
                                            if (customEditText6 != null) {
                                                id = R.id.ccEventStartDateTxt;
                                                CustomEditText customEditText7 = (CustomEditText) ViewBindings.findChildViewById(view, R.id.ccEventStartDateTxt);
                                                if (customEditText7 != null) {
                                                    id = R.id.ccEventView;
                                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ccEventView);
                                                    if (linearLayout2 != null) {
                                                        id = R.id.ccGenerateCodeButton;
                                                        CustomTextView customTextView = (CustomTextView) ViewBindings.findChildViewById(view, R.id.ccGenerateCodeButton);
                                                        if (customTextView != null) {
                                                            id = R.id.ccQRcodeImg;
                                                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.ccQRcodeImg);
                                                            if (imageView != null) {
                                                                id = R.id.ccSmsMessageTxt;
                                                                CustomEditText customEditText8 = (CustomEditText) ViewBindings.findChildViewById(view, R.id.ccSmsMessageTxt);
                                                                if (customEditText8 != null) {
                                                                    id = R.id.ccSmsPhoneNrTxt;
                                                                    CustomEditText customEditText9 = (CustomEditText) ViewBindings.findChildViewById(view, R.id.ccSmsPhoneNrTxt);
                                                                    if (customEditText9 != null) {
                                                                        id = R.id.ccSmsView;
                                                                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ccSmsView);
                                                                        if (linearLayout3 != null) {
                                                                            id = R.id.ccUrlTitleTxt;
                                                                            // Cast to CustomTextView to match the field. It is
                                                                            // the only Txt id in this chain that is not a
                                                                            // CustomEditText.
                                                                            CustomTextView customTextView2 = (CustomTextView) ViewBindings.findChildViewById(view, R.id.ccUrlTitleTxt);
                                                                            if (customTextView2 != null) {
                                                                                id = R.id.ccUrlTxt;
                                                                                CustomEditText customEditText10 = (CustomEditText) ViewBindings.findChildViewById(view, R.id.ccUrlTxt);
                                                                                if (customEditText10 != null) {
                                                                                    id = R.id.ccUrlView;
                                                                                    LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ccUrlView);
                                                                                    if (linearLayout4 != null) {
                                                                                        id = R.id.ccvCardEmailTxt;
                                                                                        CustomEditText customEditText11 = (CustomEditText) ViewBindings.findChildViewById(view, R.id.ccvCardEmailTxt);
                                                                                        if (customEditText11 != null) {
                                                                                            // The ccvCard lookups follow the field and
                                                                                            // constructor parameter order. That keeps the local
                                                                                            // variable numbering, and with it the positional
                                                                                            // constructor call at the end, aligned with the
                                                                                            // fields.
                                                                                            id = R.id.ccvCardFaxPrivateTxt;
                                                                                            CustomEditText customEditText12 = (CustomEditText) ViewBindings.findChildViewById(view, R.id.ccvCardFaxPrivateTxt);
                                                                                            if (customEditText12 != null) {
                                                                                                id = R.id.ccvCardFaxWorkTxt;
                                                                                                CustomEditText customEditText13 = (CustomEditText) ViewBindings.findChildViewById(view, R.id.ccvCardFaxWorkTxt);
                                                                                                if (customEditText13 != null) {
                                                                                                    id = R.id.ccvCardFirstnameTxt;
                                                                                                    CustomEditText customEditText14 = (CustomEditText) ViewBindings.findChildViewById(view, R.id.ccvCardFirstnameTxt);
                                                                                                    if (customEditText14 != null) {
                                                                                                        id = R.id.ccvCardLastNameTxt;
                                                                                                        CustomEditText customEditText15 = (CustomEditText) ViewBindings.findChildViewById(view, R.id.ccvCardLastNameTxt);
                                                                                                        if (customEditText15 != null) {
                                                                                                            id = R.id.ccvCardOrganizationTxt;
                                                                                                            CustomEditText customEditText16 = (CustomEditText) ViewBindings.findChildViewById(view, R.id.ccvCardOrganizationTxt);
                                                                                                            if (customEditText16 != null) {
                                                                                                                id = R.id.ccvCardPhoneMobileTxt;
                                                                                                                CustomEditText customEditText17 = (CustomEditText) ViewBindings.findChildViewById(view, R.id.ccvCardPhoneMobileTxt);
                                                                                                                if (customEditText17 != null) {
                                                                                                                    id = R.id.ccvCardPhonePrivateTxt;
                                                                                                                    CustomEditText customEditText18 = (CustomEditText) ViewBindings.findChildViewById(view, R.id.ccvCardPhonePrivateTxt);
                                                                                                                    if (customEditText18 != null) {
                                                                                                                        id = R.id.ccvCardPhoneWorkTxt;
                                                                                                                        CustomEditText customEditText19 = (CustomEditText) ViewBindings.findChildViewById(view, R.id.ccvCardPhoneWorkTxt);
                                                                                                                        if (customEditText19 != null) {
                                                                                                                            id = R.id.ccvCardPositionTxt;
                                                                                                                            CustomEditText customEditText20 = (CustomEditText) ViewBindings.findChildViewById(view, R.id.ccvCardPositionTxt);
                                                                                                                            if (customEditText20 != null) {
                                                                                                                                id = R.id.ccvCardView;
                                                                                                                                // The card container is found by its own id,
                                                                                                                                // separately from the inputs looked up just before
                                                                                                                                // it. Moving those inputs out of the card in the
                                                                                                                                // layout would not make bind fail.
                                                                                                                                LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ccvCardView);
                                                                                                                                if (linearLayout5 != null) {
                                                                                                                                    id = R.id.ccvCityTxt;
                                                                                                                                    CustomEditText customEditText21 = (CustomEditText) ViewBindings.findChildViewById(view, R.id.ccvCityTxt);
                                                                                                                                    if (customEditText21 != null) {
                                                                                                                                        id = R.id.ccvCountryTxt;
                                                                                                                                        CustomEditText customEditText22 = (CustomEditText) ViewBindings.findChildViewById(view, R.id.ccvCountryTxt);
                                                                                                                                        if (customEditText22 != null) {
                                                                                                                                            id = R.id.ccvStateTxt;
                                                                                                                                            CustomEditText customEditText23 = (CustomEditText) ViewBindings.findChildViewById(view, R.id.ccvStateTxt);
                                                                                                                                            if (customEditText23 != null) {
                                                                                                                                                id = R.id.ccvStreetTxt;
                                                                                                                                                CustomEditText customEditText24 = (CustomEditText) ViewBindings.findChildViewById(view, R.id.ccvStreetTxt);
                                                                                                                                                if (customEditText24 != null) {
                                                                                                                                                    id = R.id.ccvWebsiteTxt;
                                                                                                                                                    CustomEditText customEditText25 = (CustomEditText) ViewBindings.findChildViewById(view, R.id.ccvWebsiteTxt);
                                                                                                                                                    if (customEditText25 != null) {
                                                                                                                                                        id = R.id.ccvZipTxt;
                                                                                                                                                        CustomEditText customEditText26 = (CustomEditText) ViewBindings.findChildViewById(view, R.id.ccvZipTxt);
                                                                                                                                                        if (customEditText26 != null) {
                                                                                                                                                            id = R.id.codeTypeSpinner;
                                                                                                                                                            AppCompatSpinner appCompatSpinner = (AppCompatSpinner) ViewBindings.findChildViewById(view, R.id.codeTypeSpinner);
                                                                                                                                                            if (appCompatSpinner != null) {
                                                                                                                                                                id = R.id.img_back;
                                                                                                                                                                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.img_back);
                                                                                                                                                                if (appCompatImageView2 != null) {
                                                                                                                                                                    id = R.id.imgPurchase;
                                                                                                                                                                    AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.imgPurchase);
                                                                                                                                                                    if (appCompatImageView3 != null) {
                                                                                                                                                                        id = R.id.rel_add_image;
                                                                                                                                                                        // Cast to LinearLayout to match relAddImage, despite
                                                                                                                                                                        // the rel_ prefix of the id.
                                                                                                                                                                        LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.rel_add_image);
                                                                                                                                                                        if (linearLayout6 != null) {
                                                                                                                                                                            id = R.id.rel_dropdown;
                                                                                                                                                                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rel_dropdown);
                                                                                                                                                                            if (relativeLayout != null) {
                                                                                                                                                                                // Arguments follow the constructor's parameter order
                                                                                                                                                                                // exactly, from the root through relativeLayout. The
                                                                                                                                                                                // root itself is cast to LinearLayout here, so a
                                                                                                                                                                                // layout whose root is another ViewGroup fails with
                                                                                                                                                                                // ClassCastException, and only after all lookups
                                                                                                                                                                                // have passed.
                                                                                                                                                                                return new GenerateCodeBinding((LinearLayout) view, bind, appCompatImageView, scrollView, customEditText, customEditText2, customEditText3, linearLayout, customEditText4, customEditText5, customEditText6, customEditText7, linearLayout2, customTextView, imageView, customEditText8, customEditText9, linearLayout3, customTextView2, customEditText10, linearLayout4, customEditText11, customEditText12, customEditText13, customEditText14, customEditText15, customEditText16, customEditText17, customEditText18, customEditText19, customEditText20, linearLayout5, customEditText21, customEditText22, customEditText23, customEditText24, customEditText25, customEditText26, appCompatSpinner, appCompatImageView2, appCompatImageView3, linearLayout6, relativeLayout);
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. For example, if every view through
        // ccSmsView is found but ccUrlTitleTxt is absent, id was last set to R.id.ccUrlTitleTxt.
        // getResourceName then gives a name of the form <package>:id/ccUrlTitleTxt for the
        // message, and no later id is checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes do not become layout params and
     * nothing is attached.
     */
    @NonNull
    public static GenerateCodeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateAndAttach(layoutInflater, null, false);
    }

    /**
     * When z is false, the parent only supplies layout params and the caller attaches the returned
     * root. When z is true, the parent must be non-null because addView is called on it.
     */
    @NonNull
    public static GenerateCodeBinding inflateAndAttach(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so that inflate returns the layout root itself. With true it would
        // return the parent, and bind would search and cast the wrong tree.
        View inflate = layoutInflater.inflate(R.layout.activity_generate_code, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
