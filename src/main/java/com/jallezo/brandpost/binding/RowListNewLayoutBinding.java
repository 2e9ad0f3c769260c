/*
 * Binds a row layout with a FrameLayout root and eight required children, including a
 * DragListView, several RelativeLayouts, a hint view and a no-layers text. inflate creates the
 * tree from R.layout.row_list_new_layout and passes it to bind. bind looks up each child by id,
 * throws on the first one missing, and passes the rest to the constructor.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.jallezo.brandpost.R;
import com.woxthebox.draglistview.DragListView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;

public final class RowListNewLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed as plain View, so the lookup does no cast and any view class under R.id.HintView is
   * accepted.
   */
  @NonNull
  public final View HintView;

  @NonNull
  public final AppCompatImageView btnLayControls;

  /**
   * A list view from the com.woxthebox.draglistview library; bind casts the view found under
   * R.id.drag_list_view to it.
   */
  @NonNull
  public final DragListView dragListView;

  @NonNull
  public final RelativeLayout layFrame;

  @NonNull
  public final RelativeLayout layLeft;

  @NonNull
  public final RelativeLayout layText;

  /**
   * Despite its name, this is bound as a LinearLayout, so the view under R.id.swipe_refresh_layout
   * must be a LinearLayout or bind fails its cast.
   */
  @NonNull
  public final LinearLayout swipeRefreshLayout;

  /**
   * Bound from R.id.txt_Nolayers, whose casing differs from the field name.
   */
  @NonNull
  public final CustomTextView txtNoLayers;

  public RowListNewLayoutBinding(@NonNull FrameLayout rootView, @NonNull View HintView,
      @NonNull AppCompatImageView btnLayControls, @NonNull DragListView dragListView,
      @NonNull RelativeLayout layFrame, @NonNull RelativeLayout layLeft,
      @NonNull RelativeLayout layText, @NonNull LinearLayout swipeRefreshLayout,
      @NonNull CustomTextView txtNoLayers) {
    this.rootView = rootView;
    this.HintView = HintView;
    this.btnLayControls = btnLayControls;
    this.dragListView = dragListView;
    this.layFrame = layFrame;
    this.layLeft = layLeft;
    this.layText = layText;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.txtNoLayers = txtNoLayers;
  }

  /**
   * Returns the FrameLayout root.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowListNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowListNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.row_list_new_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root holding this layout; each lookup searches only beneath rootView.
   */
  @NonNull
  public static RowListNewLayoutBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks out with id still set to it, skipping the constructor call.
    missingId: {
      id = R.id.HintView;
      // HintView is the only lookup here with no cast, so only a missing view can fail it.
      View HintView = ViewBindings.findChildViewById(rootView, id);
      if (HintView == null) {
        break missingId;
      }

      id = R.id.btn_layControls;
      // The other lookups cast to their field types, so a matching id on a view of another class
      // fails with a ClassCastException, not the missing-view error.
      AppCompatImageView btnLayControls = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnLayControls == null) {
        break missingId;
      }

      id = R.id.drag_list_view;
      DragListView dragListView = (DragListView) ViewBindings.findChildViewById(rootView, id);
      if (dragListView == null) {
        break missingId;
      }

      id = R.id.lay_frame;
      RelativeLayout layFrame = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layFrame == null) {
        break missingId;
      }

      id = R.id.lay_left;
      RelativeLayout layLeft = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layLeft == null) {
        break missingId;
      }

      id = R.id.lay_text;
      RelativeLayout layText = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layText == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      LinearLayout swipeRefreshLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.txt_Nolayers;
      CustomTextView txtNoLayers = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtNoLayers == null) {
        break missingId;
      }

      // Reached only when all eight lookups have succeeded; the root must be a FrameLayout.
      return new RowListNewLayoutBinding((FrameLayout) rootView, HintView, btnLayControls,
          dragListView, layFrame, layLeft, layText, swipeRefreshLayout, txtNoLayers);
    }
    // id holds the lookup that failed, for example R.id.lay_left if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
