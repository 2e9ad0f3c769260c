/*
 * Holds typed references to every view of the fragment_home layout that carries an ID, with a
 * RelativeLayout as the root. inflate inflates that layout and may attach it to a parent. bind
 * looks up the thirty-nine child views one after another and constructs the binding only when all
 * of them are present. The fields are final and set once, so a binding always reflects the single
 * view tree that bind was given. If a lookup finds nothing, bind stops at that point and throws an
 * exception that names the missing ID, so callers never receive a partly filled binding.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;
import com.jallezo.brandpost.view.MyViewPager;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The root of the inflated fragment_home layout, also returned by getRoot. bind casts its
   * argument to RelativeLayout, so the layout root must be that class or binding fails with
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Like every field below, this is non-null once bind has returned. bind checks each lookup
   * before the constructor runs.
   */
  @NonNull
  public final AppCompatImageView imgBusiness;

  @NonNull
  public final AppCompatImageView imgCustom;

  @NonNull
  public final AppCompatImageView imgDaily;

  @NonNull
  public final AppCompatImageView imgGod;

  @NonNull
  public final AppCompatImageView imgInvitation;

  @NonNull
  public final AppCompatImageView imgJob;

  @NonNull
  public final AppCompatImageView imgPolitical;

  @NonNull
  public final AppCompatImageView imgPoster;

  @NonNull
  public final AppCompatImageView imgPremium;

  @NonNull
  public final AppCompatImageView imgStory;

  @NonNull
  public final AppCompatImageView imgVisiting;

  @NonNull
  public final LinearLayout lnrBusinessCate;

  @NonNull
  public final LinearLayout lnrCustomCate;

  @NonNull
  public final LinearLayout lnrGeneral;

  @NonNull
  public final LinearLayout lnrNativeAds;

  @NonNull
  public final LinearLayout lnrSelectCate;

  @NonNull
  public final LinearLayout lnrTrending;

  @NonNull
  public final LinearLayout lnrTrendingPoster;

  @NonNull
  public final LinearLayout lnrUpcoming;

  /**
   * Typed as the project's MyViewPager. The view with ID pagerAdvertise in the layout must be that
   * class, because the generic lookup in bind casts to it.
   */
  @NonNull
  public final MyViewPager pagerAdvertise;

  /**
   * Two separate ProgressBars with separate IDs, pb_upcoming and progressBar. Showing or hiding
   * one has no effect on the other.
   */
  @NonNull
  public final ProgressBar pbUpcoming;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvBusiness;

  @NonNull
  public final RecyclerView rvCustom;

  @NonNull
  public final RecyclerView rvDateUpcoming;

  @NonNull
  public final RecyclerView rvGeneralCate;

  @NonNull
  public final RecyclerView rvNativeAds;

  @NonNull
  public final RecyclerView rvSelectBusiness;

  @NonNull
  public final RecyclerView rvTranding;

  @NonNull
  public final RecyclerView rvTrendingPoster;

  @NonNull
  public final RecyclerView rvUpcoming;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CustomTextView txtBusinessCate;

  @NonNull
  public final CustomTextView txtBusinessname;

  @NonNull
  public final CustomTextView txtCustomCate;

  @NonNull
  public final CustomTextView txtDateNoData;

  @NonNull
  public final CustomTextView txtGeneralcate;

  @NonNull
  public final CustomTextView txtSelectBusiness;

  /**
   * Although the name starts with txt, this is a LinearLayoutCompat container and not a
   * CustomTextView. Code that uses it must treat it as a layout.
   */
  @NonNull
  public final LinearLayoutCompat txtUpcoming;

  /**
   * Stores the views as given, with no null checks of its own, so bind is the path that guarantees
   * they are all present. Many parameters share a type, for example eleven AppCompatImageView and
   * nine RecyclerView, so swapping two same-typed arguments still compiles but wires the wrong
   * views.
   */
  public FragmentHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imgBusiness, @NonNull AppCompatImageView imgCustom,
      @NonNull AppCompatImageView imgDaily, @NonNull AppCompatImageView imgGod,
      @NonNull AppCompatImageView imgInvitation, @NonNull AppCompatImageView imgJob,
      @NonNull AppCompatImageView imgPolitical, @NonNull AppCompatImageView imgPoster,
      @NonNull AppCompatImageView imgPremium, @NonNull AppCompatImageView imgStory,
      @NonNull AppCompatImageView imgVisiting, @NonNull LinearLayout lnrBusinessCate,
      @NonNull LinearLayout lnrCustomCate, @NonNull LinearLayout lnrGeneral,
      @NonNull LinearLayout lnrNativeAds, @NonNull LinearLayout lnrSelectCate,
      @NonNull LinearLayout lnrTrending, @NonNull LinearLayout lnrTrendingPoster,
      @NonNull LinearLayout lnrUpcoming, @NonNull MyViewPager pagerAdvertise,
      @NonNull ProgressBar pbUpcoming, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvBusiness, @NonNull RecyclerView rvCustom,
      @NonNull RecyclerView rvDateUpcoming, @NonNull RecyclerView rvGeneralCate,
      @NonNull RecyclerView rvNativeAds, @NonNull RecyclerView rvSelectBusiness,
      @NonNull RecyclerView rvTranding, @NonNull RecyclerView rvTrendingPoster,
      @NonNull RecyclerView rvUpcoming, @NonNull NestedScrollView scrollView,
      @NonNull CustomTextView txtBusinessCate, @NonNull CustomTextView txtBusinessname,
      @NonNull CustomTextView txtCustomCate, @NonNull CustomTextView txtDateNoData,
      @NonNull CustomTextView txtGeneralcate, @NonNull CustomTextView txtSelectBusiness,
      @NonNull LinearLayoutCompat txtUpcoming) {
    this.rootView = rootView;
    this.imgBusiness = imgBusiness;
    this.imgCustom = imgCustom;
    this.imgDaily = imgDaily;
    this.imgGod = imgGod;
    this.imgInvitation = imgInvitation;
    this.imgJob = imgJob;
    this.imgPolitical = imgPolitical;
    this.imgPoster = imgPoster;
    this.imgPremium = imgPremium;
    this.imgStory = imgStory;
    this.imgVisiting = imgVisiting;
    this.lnrBusinessCate = lnrBusinessCate;
    this.lnrCustomCate = lnrCustomCate;
    this.lnrGeneral = lnrGeneral;
    this.lnrNativeAds = lnrNativeAds;
    this.lnrSelectCate = lnrSelectCate;
    this.lnrTrending = lnrTrending;
    this.lnrTrendingPoster = lnrTrendingPoster;
    this.lnrUpcoming = lnrUpcoming;
    this.pagerAdvertise = pagerAdvertise;
    this.pbUpcoming = pbUpcoming;
    this.progressBar = progressBar;
    this.rvBusiness = rvBusiness;
    this.rvCustom = rvCustom;
    this.rvDateUpcoming = rvDateUpcoming;
    this.rvGeneralCate = rvGeneralCate;
    this.rvNativeAds = rvNativeAds;
    this.rvSelectBusiness = rvSelectBusiness;
    this.rvTranding = rvTranding;
    this.rvTrendingPoster = rvTrendingPoster;
    this.rvUpcoming = rvUpcoming;
    this.scrollView = scrollView;
    this.txtBusinessCate = txtBusinessCate;
    this.txtBusinessname = txtBusinessname;
    this.txtCustomCate = txtCustomCate;
    this.txtDateNoData = txtDateNoData;
    this.txtGeneralcate = txtGeneralcate;
    this.txtSelectBusiness = txtSelectBusiness;
    this.txtUpcoming = txtUpcoming;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container. The call is
   * the same as inflate(inflater, null, false).
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater uses it only to build layout
    // parameters for the root. Attaching happens in the step below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // A null parent together with attachToParent true fails here with a NullPointerException.
    // Callers that attach must pass a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. Because it is assigned before each lookup, a break
    // leaves it on the first ID that was not found.
    int id;
    missingId: {
      // The order of these lookups decides which ID is reported when several are missing. For
      // example, if img_business and rv_upcoming are both absent, only img_business appears in the
      // message, because the block exits at the first null.
      id = R.id.img_business;
      // findChildViewById is generic and infers AppCompatImageView from the assignment. A view of
      // a different class under this ID causes a ClassCastException here rather than a null.
      AppCompatImageView imgBusiness = ViewBindings.findChildViewById(rootView, id);
      if (imgBusiness == null) {
        break missingId;
      }

      id = R.id.img_custom;
      AppCompatImageView imgCustom = ViewBindings.findChildViewById(rootView, id);
      if (imgCustom == null) {
        break missingId;
      }

      id = R.id.img_daily;
      AppCompatImageView imgDaily = ViewBindings.findChildViewById(rootView, id);
      if (imgDaily == null) {
        break missingId;
      }

      id = R.id.img_god;
      AppCompatImageView imgGod = ViewBindings.findChildViewById(rootView, id);
      if (imgGod == null) {
        break missingId;
      }

      id = R.id.img_invitation;
      AppCompatImageView imgInvitation = ViewBindings.findChildViewById(rootView, id);
      if (imgInvitation == null) {
        break missingId;
      }

      id = R.id.img_job;
      AppCompatImageView imgJob = ViewBindings.findChildViewById(rootView, id);
      if (imgJob == null) {
        break missingId;
      }

      id = R.id.img_political;
      AppCompatImageView imgPolitical = ViewBindings.findChildViewById(rootView, id);
      if (imgPolitical == null) {
        break missingId;
      }

      id = R.id.img_poster;
      AppCompatImageView imgPoster = ViewBindings.findChildViewById(rootView, id);
      if (imgPoster == null) {
        break missingId;
      }

      id = R.id.img_premium;
      AppCompatImageView imgPremium = ViewBindings.findChildViewById(rootView, id);
      if (imgPremium == null) {
        break missingId;
      }

      id = R.id.img_story;
      AppCompatImageView imgStory = ViewBindings.findChildViewById(rootView, id);
      if (imgStory == null) {
        break missingId;
      }

      id = R.id.img_visiting;
      AppCompatImageView imgVisiting = ViewBindings.findChildViewById(rootView, id);
      if (imgVisiting == null) {
        break missingId;
      }

      // The resource entry names mix letter case, for example lnr_business_Cate against
      // lnr_select_cate. Each field depends on the exact entry name used here.
      id = R.id.lnr_business_Cate;
      LinearLayout lnrBusinessCate = ViewBindings.findChildViewById(rootView, id);
      if (lnrBusinessCate == null) {
        break missingId;
      }

      id = R.id.lnr_custom_Cate;
      LinearLayout lnrCustomCate = ViewBindings.findChildViewById(rootView, id);
      if (lnrCustomCate == null) {
        break missingId;
      }

      id = R.id.lnr_general;
      LinearLayout lnrGeneral = ViewBindings.findChildViewById(rootView, id);
      if (lnrGeneral == null) {
        break missingId;
      }

      id = R.id.lnr_native_ads;
      LinearLayout lnrNativeAds = ViewBindings.findChildViewById(rootView, id);
      if (lnrNativeAds == null) {
        break missingId;
      }

      id = R.id.lnr_select_cate;
      LinearLayout lnrSelectCate = ViewBindings.findChildViewById(rootView, id);
      if (lnrSelectCate == null) {
        break missingId;
      }

      id = R.id.lnr_trending;
      LinearLayout lnrTrending = ViewBindings.findChildViewById(rootView, id);
      if (lnrTrending == null) {
        break missingId;
      }

      id = R.id.lnr_trending_poster;
      LinearLayout lnrTrendingPoster = ViewBindings.findChildViewById(rootView, id);
      if (lnrTrendingPoster == null) {
        break missingId;
      }

      id = R.id.lnr_upcoming;
      LinearLayout lnrUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (lnrUpcoming == null) {
        break missingId;
      }

      id = R.id.pagerAdvertise;
      MyViewPager pagerAdvertise = ViewBindings.findChildViewById(rootView, id);
      if (pagerAdvertise == null) {
        break missingId;
      }

      id = R.id.pb_upcoming;
      ProgressBar pbUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (pbUpcoming == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_business;
      RecyclerView rvBusiness = ViewBindings.findChildViewById(rootView, id);
      if (rvBusiness == null) {
        break missingId;
      }

      id = R.id.rv_custom;
      RecyclerView rvCustom = ViewBindings.findChildViewById(rootView, id);
      if (rvCustom == null) {
        break missingId;
      }

      id = R.id.rv_date_upcoming;
      RecyclerView rvDateUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (rvDateUpcoming == null) {
        break missingId;
      }

      id = R.id.rv_general_cate;
      RecyclerView rvGeneralCate = ViewBindings.findChildViewById(rootView, id);
      if (rvGeneralCate == null) {
        break missingId;
      }

      id = R.id.rv_native_ads;
      RecyclerView rvNativeAds = ViewBindings.findChildViewById(rootView, id);
      if (rvNativeAds == null) {
        break missingId;
      }

      id = R.id.rv_select_business;
      RecyclerView rvSelectBusiness = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectBusiness == null) {
        break missingId;
      }

      id = R.id.rv_tranding;
      RecyclerView rvTranding = ViewBindings.findChildViewById(rootView, id);
      if (rvTranding == null) {
        break missingId;
      }

      id = R.id.rv_trending_poster;
      RecyclerView rvTrendingPoster = ViewBindings.findChildViewById(rootView, id);
      if (rvTrendingPoster == null) {
        break missingId;
      }

      id = R.id.rv_upcoming;
      RecyclerView rvUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (rvUpcoming == null) {
        break missingId;
      }

      // A missing scrollView ends binding just like any other missing view. The block treats all
      // thirty-nine children as required, with no optional ones.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.txt_business_cate;
      CustomTextView txtBusinessCate = ViewBindings.findChildViewById(rootView, id);
      if (txtBusinessCate == null) {
        break missingId;
      }

      id = R.id.txt_businessname;
      CustomTextView txtBusinessname = ViewBindings.findChildViewById(rootView, id);
      if (txtBusinessname == null) {
        break missingId;
      }

      id = R.id.txt_custom_cate;
      CustomTextView txtCustomCate = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomCate == null) {
        break missingId;
      }

      id = R.id.txt_date_no_data;
      CustomTextView txtDateNoData = ViewBindings.findChildViewById(rootView, id);
      if (txtDateNoData == null) {
        break missingId;
      }

      id = R.id.txt_generalcate;
      CustomTextView txtGeneralcate = ViewBindings.findChildViewById(rootView, id);
      if (txtGeneralcate == null) {
        break missingId;
      }

      id = R.id.txt_select_business;
      CustomTextView txtSelectBusiness = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectBusiness == null) {
        break missingId;
      }

      // The lookup is typed as LinearLayoutCompat, so the txt_upcoming view in the layout must be
      // that class or a subclass.
      id = R.id.txt_upcoming;
      LinearLayoutCompat txtUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (txtUpcoming == null) {
        break missingId;
      }

      // Arguments are positional and follow the constructor's parameter order exactly. The lookup
      // order above differs only in the placement of the root, which comes first.
      return new FragmentHomeBinding((RelativeLayout) rootView, imgBusiness, imgCustom, imgDaily,
          imgGod, imgInvitation, imgJob, imgPolitical, imgPoster, imgPremium, imgStory, imgVisiting,
          lnrBusinessCate, lnrCustomCate, lnrGeneral, lnrNativeAds, lnrSelectCate, lnrTrending,
          lnrTrendingPoster, lnrUpcoming, pagerAdvertise, pbUpcoming, progressBar, rvBusiness,
          rvCustom, rvDateUpcoming, rvGeneralCate, rvNativeAds, rvSelectBusiness, rvTranding,
          rvTrendingPoster, rvUpcoming, scrollView, txtBusinessCate, txtBusinessname, txtCustomCate,
          txtDateNoData, txtGeneralcate, txtSelectBusiness, txtUpcoming);
    }
    // Only reached by a break, with id set to the missing view. getResourceName turns the int into
    // its full resource name so that the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps the @NonNull contract of bind and of both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
