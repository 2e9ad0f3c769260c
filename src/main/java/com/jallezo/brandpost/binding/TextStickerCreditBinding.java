/*
 * Collects typed references to the views of the R.layout.layout_textstikceredit tree, so callers
 * read fields instead of repeating id lookups. inflate builds that tree from the layout resource
 * and hands its root to bind. bind finds each required child by id under that root, stops at the
 * first one absent and throws, and otherwise passes every view it found to the constructor, which
 * only stores them. The root must be a RelativeLayout, and that one root object is exposed both as
 * rootView and as rootLayout; no field changes after construction.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.view.CustomTextView;

/**
 * An instance is only a bundle of references taken from one inflated tree and holds no other
 * state, so views from a second inflation need a second binding from inflate or bind.
 */
public final class TextStickerCreditBinding implements ViewBinding {
  /**
   * Top of the bound tree and the value getRoot returns; bind fills it by casting the view it was
   * given, so this field and rootLayout refer to the same object.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Found under R.id.btn_add_font, the first id bind tries, so a layout missing this view is
   * reported before any other absent view.
   */
  @NonNull
  public final AppCompatImageView btnAddFont;

  /**
   * Found under R.id.btnAlignMentFont; like every image-view field here it is cast to
   * AppCompatImageView on lookup, so the layout must use that class or a subclass for this id.
   */
  @NonNull
  public final AppCompatImageView btnAlignMentFont;

  @NonNull
  public final AppCompatImageView btnBoldFont;

  @NonNull
  public final AppCompatImageView btnCapitalFont;

  @NonNull
  public final AppCompatImageView btnCenterFont;

  /**
   * Found under R.id.btn_close_shadow; ids in this layout mix underscore and camel-case styles, so
   * the id to search for when changing the XML is the one used in bind, not one derived from the
   * field name.
   */
  @NonNull 
  public final AppCompatImageView btnCloseShadow;

  @NonNull
  public final AppCompatImageView btnDown;

  @NonNull
  public final AppCompatImageView btnEditControlColorText;

  /**
   * Found under R.id.btnEditControlresetColor, whose casing differs from the field name; resource
   * ids are case-sensitive.
   */
  @NonNull
  public final AppCompatImageView btnEditControlResetColor;

  /**
   * Found under R.id.btnHorizontalflip.
   */
  @NonNull
  public final AppCompatImageView btnHorizontalFlip;

  @NonNull
  public final AppCompatImageView btnItalicFont;

  @NonNull 
  public final AppCompatImageView btnLeft;

  @NonNull
  public final AppCompatImageView btnRight;

  @NonNull
  public final AppCompatImageView btnRightFont;

  /**
   * This field and the next three are found under R.id.btn_shadow_down, btn_shadow_left,
   * btn_shadow_right and btn_shadow_up, in that order.
   */
  @NonNull
  public final AppCompatImageView btnShadowDown;

  @NonNull
  public final AppCompatImageView btnShadowLeft;

  @NonNull
  public final AppCompatImageView btnShadowRight;

  @NonNull
  public final AppCompatImageView btnShadowUp;

  @NonNull
  public final AppCompatImageView btnUnderlineFont;

  @NonNull
  public final AppCompatImageView btnUp;

  /**
   * Found under R.id.btn_up_down1.
   */
  @NonNull
  public final AppCompatImageView btnUpDown1;

  @NonNull
  public final AppCompatImageView btnVerticalFlip;

  /**
   * Found under R.id.btnpickcolor_text; it is the last of the leading image-view lookups before
   * bind turns to the containers.
   */
  @NonNull
  public final AppCompatImageView btnPickColorText;

  /**
   * Found under R.id.controlsShow and cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout controlsShow;

  /**
   * Found under R.id.font_recyclerView; the binding only holds the RecyclerView and sets no
   * adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView fontRecyclerView;

  /**
   * Found under R.id.hsv, an id that shares nothing with the field name, so a search for the
   * field's name in the layout XML will not find it.
   */
  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  /**
   * This field and the following image views up to imgTextRight are found under ids of the form
   * img_..., for example R.id.img_letterspace_minus for this one.
   */
  @NonNull
  public final AppCompatImageView imgLetterspaceMinus;

  @NonNull
  public final AppCompatImageView imgLetterspacePlus;

  @NonNull
  public final AppCompatImageView imgLinespaceMinus;

  @NonNull
  public final AppCompatImageView imgLinespacePlus;

  @NonNull
  public final AppCompatImageView imgShadowColor;

  @NonNull
  public final AppCompatImageView imgTextLeft;

  @NonNull
  public final AppCompatImageView imgTextMinus;

  @NonNull
  public final AppCompatImageView imgTextPlus;

  @NonNull
  public final AppCompatImageView imgTextRight;

  /**
   * Found under R.id.lay_colors_control.
   */
  @NonNull
  public final LinearLayout layColorsControl;

  /**
   * Although its neighbours with the same prefix are LinearLayouts, this one is an
   * AppCompatImageView found under R.id.lay_edit; changing the tag in XML to a layout would make
   * bind fail with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView layEdit;

  @NonNull
  public final LinearLayout layEditControl;

  @NonNull
  public final LinearLayout layEraser;

  @NonNull
  public final LinearLayout layFlip;

  @NonNull
  public final LinearLayout layFontsControl;

  @NonNull
  public final LinearLayout layOpacity;

  /**
   * Also an AppCompatImageView, found under R.id.lay_replace, despite sitting among LinearLayout
   * fields.
   */
  @NonNull
  public final AppCompatImageView layReplace;

  @NonNull
  public final LinearLayout layStickerCrop;

  /**
   * Not found by any id: bind fills it by casting the root itself, so it is the very object held
   * in rootView and getRoot.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout layTextRotation;

  @NonNull
  public final LinearLayout layTextStyleControl;

  @NonNull
  public final LinearLayout layTextZoom;

  /**
   * This field and the two after it use the lin_ prefix and are found under R.id.lin_sticker_crop,
   * lin_text_rotation and lin_text_zoom.
   */
  @NonNull
  public final LinearLayout linStickerCrop;

  @NonNull
  public final LinearLayout linTextRotation;

  @NonNull
  public final LinearLayout linTextZoom;

  /**
   * Found under R.id.lnr_colorShow1.
   */
  @NonNull
  public final LinearLayout lnrColorShow1;

  @NonNull
  public final LinearLayout lnrCrop;

  /**
   * Found under R.id.lnr_earser, whose spelling differs from the field name.
   */
  @NonNull
  public final LinearLayout lnrEraser;

  @NonNull
  public final LinearLayout lnrFill;

  @NonNull
  public final LinearLayout lnrFlipControl;

  @NonNull
  public final LinearLayout lnrFontsShow;

  @NonNull
  public final LinearLayout lnrLetterSpacing;

  /**
   * Found under R.id.lnr_linsspace.
   */
  @NonNull
  public final LinearLayout lnrLineSpace;

  @NonNull
  public final LinearLayout lnrOpacity;

  @NonNull
  public final LinearLayout lnrShadow;

  @NonNull
  public final LinearLayout lnrShadowColor;

  @NonNull
  public final LinearLayout lnrShadowPosition;

  @NonNull
  public final LinearLayout lnrShapeCrop;

  /**
   * This field and the next are found under R.id.lnr_stork_dash and R.id.lnr_stork_dot, spelled
   * that way in the ids.
   */
  @NonNull
  public final LinearLayout lnrStrokeDash;

  @NonNull
  public final LinearLayout lnrStrokeDot;

  @NonNull
  public final LinearLayout lnrStrokeOpacity;

  @NonNull
  public final LinearLayout lnrStrokeSize;

  @NonNull
  public final LinearLayout lnrStrokeType;

  @NonNull
  public final LinearLayout lnrTextStyle;

  /**
   * Found under R.id.rv_shadow_Color, with a capital letter inside the id that must match exactly.
   */
  @NonNull
  public final RecyclerView rvShadowColor;

  @NonNull
  public final RecyclerView rvTextColorText;

  /**
   * Found under R.id.seekBar2.
   */
  @NonNull
  public final AppCompatSeekBar seekBarTwo;

  @NonNull
  public final AppCompatSeekBar seekBarTextRotation;

  @NonNull
  public final AppCompatSeekBar seekBarTextZoom;

  @NonNull
  public final AppCompatSeekBar seekLetterSpacing;

  @NonNull
  public final AppCompatSeekBar seekLineSpacing;

  /**
   * This field and the next are found under R.id.sk_stroke_opacity and R.id.sk_stroke_size rather
   * than ids starting with seek.
   */
  @NonNull
  public final AppCompatSeekBar seekStrokeOpacity;

  @NonNull
  public final AppCompatSeekBar seekStrokeSize;

  /**
   * This field and the next two are found under ids ending in 0: R.id.tv_opacity0, tv_space0 and
   * tv_spaceline0.
   */
  @NonNull
  public final CustomTextView tvOpacity;

  @NonNull
  public final CustomTextView tvSpace;


  @NonNull
  public final CustomTextView tvSpaceLine;

  @NonNull
  public final CustomTextView tvStrokeOpacity;

  @NonNull
  public final CustomTextView tvStrokeSize;

  /**
   * From here to the end, each field is a CustomTextView found under an id of the form txt_..., so
   * the layout must declare that class for these ids.
   */
  @NonNull
  public final CustomTextView txtColorsControl;

  @NonNull
  public final CustomTextView txtControlRotation;

  @NonNull
  public final CustomTextView txtControlZoom;

  @NonNull
  public final CustomTextView txtEraser;

  @NonNull
  public final CustomTextView txtFlip;

  @NonNull
  public final CustomTextView txtFontsControl;

  /**
   * Found under R.id.txt_fonts_Style, again with a capital inside the id.
   */
  @NonNull
  public final CustomTextView txtFontsStyle;

  @NonNull
  public final CustomTextView txtLetterSpacing;

  @NonNull
  public final CustomTextView txtLineSpacing;

  @NonNull
  public final CustomTextView txtShadow;

  @NonNull
  public final CustomTextView txtShadowBlur;

  @NonNull
  public final CustomTextView txtShadowColor;

  @NonNull
  public final CustomTextView txtShadowOff;

  @NonNull
  public final CustomTextView txtShadowOpacity;

  @NonNull
  public final CustomTextView txtShadowPosition;

  @NonNull
  public final CustomTextView txtShadowSize;

  @NonNull
  public final CustomTextView txtStickerCrop;

  @NonNull
  public final CustomTextView txtStroke;

  @NonNull
  public final CustomTextView txtStrokeEnable;

  @NonNull
  public final CustomTextView txtTextControls;

  /**
   * Found under R.id.txt_text_controls2, the last id bind checks, so its absence is reported only
   * when every other view is present.
   */
  @NonNull
  public final CustomTextView txtTextControls2;

  /**
   * Stores each argument as given and checks nothing; the NonNull annotations guide tools and are
   * not enforced at run time, so a direct caller passing null gets a binding with a null field,
   * while bind only calls this after all lookups succeed. Many parameters share a type, so their
   * order must match the argument order in bind exactly: a swap would still compile but wire the
   * wrong view.
   */
  public TextStickerCreditBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView btnAddFont, @NonNull AppCompatImageView btnAlignMentFont,
      @NonNull AppCompatImageView btnBoldFont, @NonNull AppCompatImageView btnCapitalFont,
      @NonNull AppCompatImageView btnCenterFont, @NonNull AppCompatImageView btnCloseShadow,
      @NonNull AppCompatImageView btnDown, @NonNull AppCompatImageView btnEditControlColorText,
      @NonNull AppCompatImageView btnEditControlResetColor,
      @NonNull AppCompatImageView btnHorizontalFlip, @NonNull AppCompatImageView btnItalicFont,
      @NonNull AppCompatImageView btnLeft, @NonNull AppCompatImageView btnRight,
      @NonNull AppCompatImageView btnRightFont, @NonNull AppCompatImageView btnShadowDown,
      @NonNull AppCompatImageView btnShadowLeft, @NonNull AppCompatImageView btnShadowRight,
      @NonNull AppCompatImageView btnShadowUp, @NonNull AppCompatImageView btnUnderlineFont,
      @NonNull AppCompatImageView btnUp, @NonNull AppCompatImageView btnUpDown1,
      @NonNull AppCompatImageView btnVerticalFlip, @NonNull AppCompatImageView btnPickColorText,
      @NonNull LinearLayout controlsShow, @NonNull RecyclerView fontRecyclerView,
      @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull AppCompatImageView imgLetterspaceMinus,
      @NonNull AppCompatImageView imgLetterspacePlus,
      @NonNull AppCompatImageView imgLinespaceMinus,
      @NonNull AppCompatImageView imgLinespacePlus,
      @NonNull AppCompatImageView imgShadowColor,
      @NonNull AppCompatImageView imgTextLeft,
      @NonNull AppCompatImageView imgTextMinus,
      @NonNull AppCompatImageView imgTextPlus,
      @NonNull AppCompatImageView imgTextRight,
      @NonNull LinearLayout layColorsControl, @NonNull AppCompatImageView layEdit,
      @NonNull LinearLayout layEditControl,
      @NonNull LinearLayout layEraser,
      @NonNull LinearLayout layFlip,
      @NonNull LinearLayout layFontsControl,
      @NonNull LinearLayout layOpacity,
      @NonNull AppCompatImageView layReplace, @NonNull LinearLayout layStickerCrop,
      @NonNull RelativeLayout rootLayout, @NonNull LinearLayout layTextRotation,
      @NonNull LinearLayout layTextStyleControl, @NonNull LinearLayout layTextZoom,
      @NonNull LinearLayout linStickerCrop, @NonNull LinearLayout linTextRotation,
      @NonNull LinearLayout linTextZoom, @NonNull LinearLayout lnrColorShow1,
      @NonNull LinearLayout lnrCrop, @NonNull LinearLayout lnrEraser,
      @NonNull LinearLayout lnrFill, @NonNull LinearLayout lnrFlipControl,
      @NonNull LinearLayout lnrFontsShow, @NonNull LinearLayout lnrLetterSpacing,
      @NonNull LinearLayout lnrLineSpace, @NonNull LinearLayout lnrOpacity,
      @NonNull LinearLayout lnrShadow,
      @NonNull LinearLayout lnrShadowColor,
      @NonNull LinearLayout lnrShadowPosition,
      @NonNull LinearLayout lnrShapeCrop,
      @NonNull LinearLayout lnrStrokeDash,
      @NonNull LinearLayout lnrStrokeDot,
      @NonNull LinearLayout lnrStrokeOpacity,
      @NonNull LinearLayout lnrStrokeSize,
      @NonNull LinearLayout lnrStrokeType, @NonNull LinearLayout lnrTextStyle,
      @NonNull RecyclerView rvShadowColor, @NonNull RecyclerView rvTextColorText,
      @NonNull AppCompatSeekBar seekBarTwo, @NonNull AppCompatSeekBar seekBarTextRotation,
      @NonNull AppCompatSeekBar seekBarTextZoom, @NonNull AppCompatSeekBar seekLetterSpacing,
      @NonNull AppCompatSeekBar seekLineSpacing, @NonNull AppCompatSeekBar seekStrokeOpacity,
      @NonNull AppCompatSeekBar seekStrokeSize,
      @NonNull CustomTextView tvOpacity,
      @NonNull CustomTextView tvSpace,
      @NonNull CustomTextView tvSpaceLine,
      @NonNull CustomTextView tvStrokeOpacity,
      @NonNull CustomTextView tvStrokeSize,
      @NonNull CustomTextView txtColorsControl,
      @NonNull CustomTextView txtControlRotation,
      @NonNull CustomTextView txtControlZoom,
      @NonNull CustomTextView txtEraser,
      @NonNull CustomTextView txtFlip,
      @NonNull CustomTextView txtFontsControl,
      @NonNull CustomTextView txtFontsStyle,
      @NonNull CustomTextView txtLetterSpacing,
      @NonNull CustomTextView txtLineSpacing,
      @NonNull CustomTextView txtShadow,
      @NonNull CustomTextView txtShadowBlur,
      @NonNull CustomTextView txtShadowColor,
      @NonNull CustomTextView txtShadowOff,
      @NonNull CustomTextView txtShadowOpacity,
      @NonNull CustomTextView txtShadowPosition,
      @NonNull CustomTextView txtShadowSize,
      @NonNull CustomTextView txtStickerCrop,
      @NonNull CustomTextView txtStroke,
      @NonNull CustomTextView txtStrokeEnable,
      @NonNull CustomTextView txtTextControls,
      @NonNull CustomTextView txtTextControls2) {
    // Assignments follow the parameter order one to one; when built by bind, rootView and
    // rootLayout receive the same object.
    this.rootView = rootView;
    this.btnAddFont = btnAddFont;
    this.btnAlignMentFont = btnAlignMentFont;
    this.btnBoldFont = btnBoldFont;
    this.btnCapitalFont = btnCapitalFont;
    this.btnCenterFont = btnCenterFont;
    this.btnCloseShadow = btnCloseShadow;
    this.btnDown = btnDown;
    this.btnEditControlColorText = btnEditControlColorText;
    this.btnEditControlResetColor = btnEditControlResetColor;
    this.btnHorizontalFlip = btnHorizontalFlip;
    this.btnItalicFont = btnItalicFont;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.btnRightFont = btnRightFont;
    this.btnShadowDown = btnShadowDown;
    this.btnShadowLeft = btnShadowLeft;
    this.btnShadowRight = btnShadowRight;
    this.btnShadowUp = btnShadowUp;
    this.btnUnderlineFont = btnUnderlineFont;
    this.btnUp = btnUp;
    this.btnUpDown1 = btnUpDown1;
    this.btnVerticalFlip = btnVerticalFlip;
    this.btnPickColorText = btnPickColorText;
    this.controlsShow = controlsShow;
    this.fontRecyclerView = fontRecyclerView;
    this.horizontalScrollView = horizontalScrollView;
    this.imgLetterspaceMinus = imgLetterspaceMinus;
    this.imgLetterspacePlus = imgLetterspacePlus;
    this.imgLinespaceMinus = imgLinespaceMinus;
    this.imgLinespacePlus = imgLinespacePlus;
    this.imgShadowColor = imgShadowColor;
    this.imgTextLeft = imgTextLeft;
    this.imgTextMinus = imgTextMinus;
    this.imgTextPlus = imgTextPlus;
    this.imgTextRight = imgTextRight;
    this.layColorsControl = layColorsControl;
    this.layEdit = layEdit;
    this.layEditControl = layEditControl;
    this.layEraser = layEraser;
    this.layFlip = layFlip;
    this.layFontsControl = layFontsControl;
    this.layOpacity = layOpacity;
    this.layReplace = layReplace;
    this.layStickerCrop = layStickerCrop;
    // Receives the root cast by bind, not a child found by id.
    this.rootLayout = rootLayout;
    this.layTextRotation = layTextRotation;
    this.layTextStyleControl = layTextStyleControl;
    this.layTextZoom = layTextZoom;
    this.linStickerCrop = linStickerCrop;
    this.linTextRotation = linTextRotation;
    this.linTextZoom = linTextZoom;
    this.lnrColorShow1 = lnrColorShow1;
    this.lnrCrop = lnrCrop;
    this.lnrEraser = lnrEraser;
    this.lnrFill = lnrFill;
    this.lnrFlipControl = lnrFlipControl;
    this.lnrFontsShow = lnrFontsShow;
    this.lnrLetterSpacing = lnrLetterSpacing;
    this.lnrLineSpace = lnrLineSpace;
    this.lnrOpacity = lnrOpacity;
    this.lnrShadow = lnrShadow;
    this.lnrShadowColor = lnrShadowColor;
    this.lnrShadowPosition = lnrShadowPosition;
    this.lnrShapeCrop = lnrShapeCrop;
    this.lnrStrokeDash = lnrStrokeDash;
    this.lnrStrokeDot = lnrStrokeDot;
    this.lnrStrokeOpacity = lnrStrokeOpacity;
    this.lnrStrokeSize = lnrStrokeSize;
    this.lnrStrokeType = lnrStrokeType;
    this.lnrTextStyle = lnrTextStyle;
    this.rvShadowColor = rvShadowColor;
    this.rvTextColorText = rvTextColorText;
    this.seekBarTwo = seekBarTwo;
    this.seekBarTextRotation = seekBarTextRotation;
    this.seekBarTextZoom = seekBarTextZoom;
    this.seekLetterSpacing = seekLetterSpacing;
    this.seekLineSpacing = seekLineSpacing;
    this.seekStrokeOpacity = seekStrokeOpacity;
    this.seekStrokeSize = seekStrokeSize;
    this.tvOpacity = tvOpacity;
    this.tvSpace = tvSpace;
    this.tvSpaceLine = tvSpaceLine;
    this.tvStrokeOpacity = tvStrokeOpacity;
    this.tvStrokeSize = tvStrokeSize;
    this.txtColorsControl = txtColorsControl;
    this.txtControlRotation = txtControlRotation;
    this.txtControlZoom = txtControlZoom;
    this.txtEraser = txtEraser;
    this.txtFlip = txtFlip;
    this.txtFontsControl = txtFontsControl;
    this.txtFontsStyle = txtFontsStyle;
    this.txtLetterSpacing = txtLetterSpacing;
    this.txtLineSpacing = txtLineSpacing;
    this.txtShadow = txtShadow;
    this.txtShadowBlur = txtShadowBlur;
    this.txtShadowColor = txtShadowColor;
    this.txtShadowOff = txtShadowOff;
    this.txtShadowOpacity = txtShadowOpacity;
    this.txtShadowPosition = txtShadowPosition;
    this.txtShadowSize = txtShadowSize;
    this.txtStickerCrop = txtStickerCrop;
    this.txtStroke = txtStroke;
    this.txtStrokeEnable = txtStrokeEnable;
    this.txtTextControls = txtTextControls;
    this.txtTextControls2 = txtTextControls2;
  }

  /**
   * Meets ViewBinding.getRoot with the narrower RelativeLayout type, so callers can use
   * RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // This is the view bind was given, which after inflate is the layout's own top view rather
    // than any parent.
    return rootView;
  }

  /**
   * Builds a detached tree by passing no parent; with no container the inflater has nothing to
   * generate root layout params from, and the caller must add getRoot to a view or window itself.
   */
  @NonNull
  public static TextStickerCreditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with null and false, so the addView branch in the three-argument form is never
    // taken from here.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one step; when attachToParent is true, parent must be non-null, because
   * addView is called on it directly.
   */
  @NonNull
  public static TextStickerCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with false, inflate returns the layout's own root, while
    // with true it would return parent, and bind would then cast and search the wrong view.
    // Passing parent anyway lets the inflater build layout params for the root from that parent.
    View view = inflater.inflate(R.layout.layout_textstikceredit, parent, false);
    // Adding by hand keeps the returned view as the layout root while still honouring the caller's
    // request to attach.
    if (attachToParent) {
      parent.addView(view);
    }
    // Binding runs after the add, so if a required view is missing the exception is thrown with
    // the root already inside parent.
    return bind(view);
  }

  /**
   * Works on any view whose tree already holds this layout, not only one from inflate, and returns
   * a fully filled binding or throws; it never returns null. Each lookup goes through
   * ViewBindings.findChildViewById, which searches the views under rootView, and a null result
   * means that id is absent from the tree.
   */
  @NonNull
  public static TextStickerCreditBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its id.
    int id;
    // A labeled block stands in for nested checks: any failed lookup leaves it with break,
    // skipping the constructor call, and control falls through to the throw with id still holding
    // the id that failed. The block's last statement is a return, so the code after it runs only
    // on a miss.
    missingId: {
      // Each step writes the id before looking it up, so a break leaves exactly that id for the
      // error message; moving the assignment after the lookup would report the previous view
      // instead.
      id = R.id.btn_add_font;
      // findChildViewById is generic, so the result is cast to the declared type on assignment; if
      // the layout gives this id to a view of another class, bind fails here with
      // ClassCastException instead of the missing-view message.
      AppCompatImageView btnAddFont = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFont == null) {
        break missingId;
      }

      id = R.id.btnAlignMentFont;
      AppCompatImageView btnAlignMentFont = ViewBindings.findChildViewById(rootView, id);
      if (btnAlignMentFont == null) {
        break missingId;
      }

      id = R.id.btnBoldFont;
      AppCompatImageView btnBoldFont = ViewBindings.findChildViewById(rootView, id);
      if (btnBoldFont == null) {
        break missingId;
      }

      id = R.id.btnCapitalFont;
      AppCompatImageView btnCapitalFont = ViewBindings.findChildViewById(rootView, id);
      if (btnCapitalFont == null) {
        break missingId;
      }

      id = R.id.btnCenterFont;
      AppCompatImageView btnCenterFont = ViewBindings.findChildViewById(rootView, id);
      if (btnCenterFont == null) {
        break missingId;
      }

      // Same pattern as above; only the id and the declared type change from step to step, and a
      // new view is added by repeating it with both set.
      id = R.id.btn_close_shadow;
      AppCompatImageView btnCloseShadow = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseShadow == null) {
        break missingId;
      }

      id = R.id.btnDown;
      AppCompatImageView btnDown = ViewBindings.findChildViewById(rootView, id);
      if (btnDown == null) {
        break missingId;
      }

      id = R.id.btnEditControlColor_text;
      AppCompatImageView btnEditControlColorText = ViewBindings.findChildViewById(rootView, id);
      if (btnEditControlColorText == null) {
        break missingId;
      }

      id = R.id.btnEditControlresetColor;
      AppCompatImageView btnEditControlResetColor = ViewBindings.findChildViewById(rootView, id);
      if (btnEditControlResetColor == null) {
        break missingId;
      }

      id = R.id.btnHorizontalflip;
      AppCompatImageView btnHorizontalFlip = ViewBindings.findChildViewById(rootView, id);
      if (btnHorizontalFlip == null) {
        break missingId;
      }

      id = R.id.btnItalicFont;
      AppCompatImageView btnItalicFont = ViewBindings.findChildViewById(rootView, id);
      if (btnItalicFont == null) {
        break missingId;
      }

      id = R.id.btnLeft;
      AppCompatImageView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRight;
      AppCompatImageView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.btnRightFont;
      AppCompatImageView btnRightFont = ViewBindings.findChildViewById(rootView, id);
      if (btnRightFont == null) {
        break missingId;
      }

      id = R.id.btn_shadow_down;
      AppCompatImageView btnShadowDown = ViewBindings.findChildViewById(rootView, id);
      if (btnShadowDown == null) {
        break missingId;
      }

      id = R.id.btn_shadow_left;
      AppCompatImageView btnShadowLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnShadowLeft == null) {
        break missingId;
      }

      id = R.id.btn_shadow_right;
      AppCompatImageView btnShadowRight = ViewBindings.findChildViewById(rootView, id);
      if (btnShadowRight == null) {
        break missingId;
      }

      id = R.id.btn_shadow_up;
      AppCompatImageView btnShadowUp = ViewBindings.findChildViewById(rootView, id);
      if (btnShadowUp == null) {
        break missingId;
      }

      id = R.id.btnUnderlineFont;
      AppCompatImageView btnUnderlineFont = ViewBindings.findChildViewById(rootView, id);
      if (btnUnderlineFont == null) {
        break missingId;
      }

      id = R.id.btnUp;
      AppCompatImageView btnUp = ViewBindings.findChildViewById(rootView, id);
      if (btnUp == null) {
        break missingId;
      }

      id = R.id.btn_up_down1;
      AppCompatImageView btnUpDown1 = ViewBindings.findChildViewById(rootView, id);
      if (btnUpDown1 == null) {
        break missingId;
      }

      id = R.id.btnVerticalFlip;
      AppCompatImageView btnVerticalFlip = ViewBindings.findChildViewById(rootView, id);
      if (btnVerticalFlip == null) {
        break missingId;
      }

      id = R.id.btnpickcolor_text;
      AppCompatImageView btnPickColorText = ViewBindings.findChildViewById(rootView, id);
      if (btnPickColorText == null) {
        break missingId;
      }

      // First container lookup; from here the declared type switches between LinearLayout,
      // RecyclerView and HorizontalScrollView, and each must match the class the layout declares
      // for that id.
      id = R.id.controlsShow;
      LinearLayout controlsShow = ViewBindings.findChildViewById(rootView, id);
      if (controlsShow == null) {
        break missingId;
      }

      id = R.id.font_recyclerView;
      RecyclerView fontRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fontRecyclerView == null) {
        break missingId;
      }

      // If an id appears more than once in the layout, the lookup returns the first match found
      // under the root, so only one of them is bound.
      id = R.id.hsv;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.img_letterspace_minus;
      AppCompatImageView imgLetterspaceMinus = ViewBindings.findChildViewById(rootView, id);
      if (imgLetterspaceMinus == null) {
        break missingId;
      }

      id = R.id.img_letterspace_plus;
      AppCompatImageView imgLetterspacePlus = ViewBindings.findChildViewById(rootView, id);
      if (imgLetterspacePlus == null) {
        break missingId;
      }

      id = R.id.img_linespace_minus;
      AppCompatImageView imgLinespaceMinus = ViewBindings.findChildViewById(rootView, id);
      if (imgLinespaceMinus == null) {
        break missingId;
      }

      id = R.id.img_linespace_plus;
      AppCompatImageView imgLinespacePlus = ViewBindings.findChildViewById(rootView, id);
      if (imgLinespacePlus == null) {
        break missingId;
      }

      id = R.id.img_shadow_color;
      AppCompatImageView imgShadowColor = ViewBindings.findChildViewById(rootView, id);
      if (imgShadowColor == null) {
        break missingId;
      }

      id = R.id.img_text_left;
      AppCompatImageView imgTextLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgTextLeft == null) {
        break missingId;
      }

      id = R.id.img_text_minus;
      AppCompatImageView imgTextMinus = ViewBindings.findChildViewById(rootView, id);
      if (imgTextMinus == null) {
        break missingId;
      }

      id = R.id.img_text_plus;
      AppCompatImageView imgTextPlus = ViewBindings.findChildViewById(rootView, id);
      if (imgTextPlus == null) {
        break missingId;
      }

      id = R.id.img_text_right;
      AppCompatImageView imgTextRight = ViewBindings.findChildViewById(rootView, id);
      if (imgTextRight == null) {
        break missingId;
      }

      id = R.id.lay_colors_control;
      LinearLayout layColorsControl = ViewBindings.findChildViewById(rootView, id);
      if (layColorsControl == null) {
        break missingId;
      }

      // Declared as AppCompatImageView, unlike the LinearLayout lookups around it, matching the
      // field type.
      id = R.id.lay_edit;
      AppCompatImageView layEdit = ViewBindings.findChildViewById(rootView, id);
      if (layEdit == null) {
        break missingId;
      }

      id = R.id.lay_edit_control;
      LinearLayout layEditControl = ViewBindings.findChildViewById(rootView, id);
      if (layEditControl == null) {
        break missingId;
      }

      id = R.id.lay_eraser;
      LinearLayout layEraser = ViewBindings.findChildViewById(rootView, id);
      if (layEraser == null) {
        break missingId;
      }

      id = R.id.lay_flip;
      LinearLayout layFlip = ViewBindings.findChildViewById(rootView, id);
      if (layFlip == null) {
        break missingId;
      }

      id = R.id.lay_fonts_control;
      LinearLayout layFontsControl = ViewBindings.findChildViewById(rootView, id);
      if (layFontsControl == null) {
        break missingId;
      }

      id = R.id.lay_opacity;
      LinearLayout layOpacity = ViewBindings.findChildViewById(rootView, id);
      if (layOpacity == null) {
        break missingId;
      }

      // Also an image-view lookup among LinearLayout lookups.
      id = R.id.lay_replace;
      AppCompatImageView layReplace = ViewBindings.findChildViewById(rootView, id);
      if (layReplace == null) {
        break missingId;
      }

      id = R.id.lay_sticker_crop;
      LinearLayout layStickerCrop = ViewBindings.findChildViewById(rootView, id);
      if (layStickerCrop == null) {
        break missingId;
      }

      // Not a lookup: the root itself is reused, so no id is set and no break is possible here. If
      // rootView is not a RelativeLayout this cast throws ClassCastException, but only after every
      // earlier lookup succeeded; a layout also missing, say, R.id.lay_edit reports that id
      // instead.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.lay_text_rotation;
      LinearLayout layTextRotation = ViewBindings.findChildViewById(rootView, id);
      if (layTextRotation == null) {
        break missingId;
      }

      id = R.id.lay_text_style_control;
      LinearLayout layTextStyleControl = ViewBindings.findChildViewById(rootView, id);
      if (layTextStyleControl == null) {
        break missingId;
      }

      id = R.id.lay_text_zoom;
      LinearLayout layTextZoom = ViewBindings.findChildViewById(rootView, id);
      if (layTextZoom == null) {
        break missingId;
      }

      id = R.id.lin_sticker_crop;
      LinearLayout linStickerCrop = ViewBindings.findChildViewById(rootView, id);
      if (linStickerCrop == null) {
        break missingId;
      }

      id = R.id.lin_text_rotation;
      LinearLayout linTextRotation = ViewBindings.findChildViewById(rootView, id);
      if (linTextRotation == null) {
        break missingId;
      }

      id = R.id.lin_text_zoom;
      LinearLayout linTextZoom = ViewBindings.findChildViewById(rootView, id);
      if (linTextZoom == null) {
        break missingId;
      }

      id = R.id.lnr_colorShow1;
      LinearLayout lnrColorShow1 = ViewBindings.findChildViewById(rootView, id);
      if (lnrColorShow1 == null) {
        break missingId;
      }

      id = R.id.lnr_crop;
      LinearLayout lnrCrop = ViewBindings.findChildViewById(rootView, id);
      if (lnrCrop == null) {
        break missingId;
      }

      // The id checked is R.id.lnr_earser, as spelled in the layout, even though the local and
      // field are named lnrEraser.
      id = R.id.lnr_earser;
      LinearLayout lnrEraser = ViewBindings.findChildViewById(rootView, id);
      if (lnrEraser == null) {
        break missingId;
      }

      // Worked case: if the layout has every id up to lnr_earser but lacks lnr_fill, id is set to
      // R.id.lnr_fill, the lookup returns null, and the break sends that id to the message;
      // lnr_flip_control and later ids are never checked in that run.
      id = R.id.lnr_fill;
      LinearLayout lnrFill = ViewBindings.findChildViewById(rootView, id);
      if (lnrFill == null) {
        break missingId;
      }

      id = R.id.lnr_flip_control;
      LinearLayout lnrFlipControl = ViewBindings.findChildViewById(rootView, id);
      if (lnrFlipControl == null) {
        break missingId;
      }

      id = R.id.lnr_fontsShow;
      LinearLayout lnrFontsShow = ViewBindings.findChildViewById(rootView, id);
      if (lnrFontsShow == null) {
        break missingId;
      }

      id = R.id.lnr_letter_spacing;
      LinearLayout lnrLetterSpacing = ViewBindings.findChildViewById(rootView, id);
      if (lnrLetterSpacing == null) {
        break missingId;
      }

      // The id checked is R.id.lnr_linsspace, stored as lnrLineSpace.
      id = R.id.lnr_linsspace;
      LinearLayout lnrLineSpace = ViewBindings.findChildViewById(rootView, id);
      if (lnrLineSpace == null) {
        break missingId;
      }

      id = R.id.lnr_opacity;
      LinearLayout lnrOpacity = ViewBindings.findChildViewById(rootView, id);
      if (lnrOpacity == null) {
        break missingId;
      }

      id = R.id.lnr_shadow;
      LinearLayout lnrShadow = ViewBindings.findChildViewById(rootView, id);
      if (lnrShadow == null) {
        break missingId;
      }

      id = R.id.lnr_shadow_color;
      LinearLayout lnrShadowColor = ViewBindings.findChildViewById(rootView, id);
      if (lnrShadowColor == null) {
        break missingId;
      }

      id = R.id.lnr_shadow_position;
      LinearLayout lnrShadowPosition = ViewBindings.findChildViewById(rootView, id);
      if (lnrShadowPosition == null) {
        break missingId;
      }

      id = R.id.lnr_shapecrop;
      LinearLayout lnrShapeCrop = ViewBindings.findChildViewById(rootView, id);
      if (lnrShapeCrop == null) {
        break missingId;
      }

      // The ids in this step and the next use the stork spelling; renaming them in XML requires
      // changing these references to match.
      id = R.id.lnr_stork_dash;
      LinearLayout lnrStrokeDash = ViewBindings.findChildViewById(rootView, id);
      if (lnrStrokeDash == null) {
        break missingId;
      }

      id = R.id.lnr_stork_dot;
      LinearLayout lnrStrokeDot = ViewBindings.findChildViewById(rootView, id);
      if (lnrStrokeDot == null) {
        break missingId;
      }

      id = R.id.lnr_stroke_opacity;
      LinearLayout lnrStrokeOpacity = ViewBindings.findChildViewById(rootView, id);
      if (lnrStrokeOpacity == null) {
        break missingId;
      }

      id = R.id.lnr_stroke_size;
      LinearLayout lnrStrokeSize = ViewBindings.findChildViewById(rootView, id);
      if (lnrStrokeSize == null) {
        break missingId;
      }

      id = R.id.lnr_stroke_type;
      LinearLayout lnrStrokeType = ViewBindings.findChildViewById(rootView, id);
      if (lnrStrokeType == null) {
        break missingId;
      }

      id = R.id.lnr_text_style;
      LinearLayout lnrTextStyle = ViewBindings.findChildViewById(rootView, id);
      if (lnrTextStyle == null) {
        break missingId;
      }

      // Resource ids are case-sensitive, so this lookup needs rv_shadow_Color with the capital C.
      id = R.id.rv_shadow_Color;
      RecyclerView rvShadowColor = ViewBindings.findChildViewById(rootView, id);
      if (rvShadowColor == null) {
        break missingId;
      }

      id = R.id.rvTextColor_text;
      RecyclerView rvTextColorText = ViewBindings.findChildViewById(rootView, id);
      if (rvTextColorText == null) {
        break missingId;
      }

      // Stored as seekBarTwo although the id is seekBar2.
      id = R.id.seekBar2;
      AppCompatSeekBar seekBarTwo = ViewBindings.findChildViewById(rootView, id);
      if (seekBarTwo == null) {
        break missingId;
      }

      id = R.id.seekBar_text_rotation;
      AppCompatSeekBar seekBarTextRotation = ViewBindings.findChildViewById(rootView, id);
      if (seekBarTextRotation == null) {
        break missingId;
      }

      id = R.id.seekBar_text_zoom;
      AppCompatSeekBar seekBarTextZoom = ViewBindings.findChildViewById(rootView, id);
      if (seekBarTextZoom == null) {
        break missingId;
      }

      id = R.id.seekLetterSpacing;
      AppCompatSeekBar seekLetterSpacing = ViewBindings.findChildViewById(rootView, id);
      if (seekLetterSpacing == null) {
        break missingId;
      }

      id = R.id.seekLineSpacing;
      AppCompatSeekBar seekLineSpacing = ViewBindings.findChildViewById(rootView, id);
      if (seekLineSpacing == null) {
        break missingId;
      }

      // This step and the next look up sk_stroke_opacity and sk_stroke_size and store them as
      // seekStrokeOpacity and seekStrokeSize.
      id = R.id.sk_stroke_opacity;
      AppCompatSeekBar seekStrokeOpacity = ViewBindings.findChildViewById(rootView, id);
      if (seekStrokeOpacity == null) {
        break missingId;
      }

      id = R.id.sk_stroke_size;
      AppCompatSeekBar seekStrokeSize = ViewBindings.findChildViewById(rootView, id);
      if (seekStrokeSize == null) {
        break missingId;
      }

      // This step and the next two look up the ids ending in 0 and store them under names without
      // it.
      id = R.id.tv_opacity0;
      CustomTextView tvOpacity = ViewBindings.findChildViewById(rootView, id);
      if (tvOpacity == null) {
        break missingId;
      }

      id = R.id.tv_space0;
      CustomTextView tvSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvSpace == null) {
        break missingId;
      }

      id = R.id.tv_spaceline0;
      CustomTextView tvSpaceLine = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceLine == null) {
        break missingId;
      }

      id = R.id.tv_stroke_opacity;
      CustomTextView tvStrokeOpacity = ViewBindings.findChildViewById(rootView, id);
      if (tvStrokeOpacity == null) {
        break missingId;
      }

      id = R.id.tv_stroke_size;
      CustomTextView tvStrokeSize = ViewBindings.findChildViewById(rootView, id);
      if (tvStrokeSize == null) {
        break missingId;
      }

      id = R.id.txt_colors_control;
      CustomTextView txtColorsControl = ViewBindings.findChildViewById(rootView, id);
      if (txtColorsControl == null) {
        break missingId;
      }

      id = R.id.txt_control_rotation;
      CustomTextView txtControlRotation = ViewBindings.findChildViewById(rootView, id);
      if (txtControlRotation == null) {
        break missingId;
      }

      id = R.id.txt_control_zoom;
      CustomTextView txtControlZoom = ViewBindings.findChildViewById(rootView, id);
      if (txtControlZoom == null) {
        break missingId;
      }

      id = R.id.txt_eraser;
      CustomTextView txtEraser = ViewBindings.findChildViewById(rootView, id);
      if (txtEraser == null) {
        break missingId;
      }

      id = R.id.txt_flip;
      CustomTextView txtFlip = ViewBindings.findChildViewById(rootView, id);
      if (txtFlip == null) {
        break missingId;
      }

      id = R.id.txt_fonts_control;
      CustomTextView txtFontsControl = ViewBindings.findChildViewById(rootView, id);
      if (txtFontsControl == null) {
        break missingId;
      }

      // The id checked is txt_fonts_Style with a capital S.
      id = R.id.txt_fonts_Style;
      CustomTextView txtFontsStyle = ViewBindings.findChildViewById(rootView, id);
      if (txtFontsStyle == null) {
        break missingId;
      }

      id = R.id.txt_letterspacing;
      CustomTextView txtLetterSpacing = ViewBindings.findChildViewById(rootView, id);
      if (txtLetterSpacing == null) {
        break missingId;
      }

      id = R.id.txt_linespacing;
      CustomTextView txtLineSpacing = ViewBindings.findChildViewById(rootView, id);
      if (txtLineSpacing == null) {
        break missingId;
      }

      id = R.id.txt_shadow;
      CustomTextView txtShadow = ViewBindings.findChildViewById(rootView, id);
      if (txtShadow == null) {
        break missingId;
      }

      id = R.id.txt_shadow_blur;
      CustomTextView txtShadowBlur = ViewBindings.findChildViewById(rootView, id);
      if (txtShadowBlur == null) {
        break missingId;
      }

      id = R.id.txt_shadow_color;
      CustomTextView txtShadowColor = ViewBindings.findChildViewById(rootView, id);
      if (txtShadowColor == null) {
        break missingId;
      }

      id = R.id.txt_shadow_off;
      CustomTextView txtShadowOff = ViewBindings.findChildViewById(rootView, id);
      if (txtShadowOff == null) {
        break missingId;
      }

      id = R.id.txt_shadow_opacity;
      CustomTextView txtShadowOpacity = ViewBindings.findChildViewById(rootView, id);
      if (txtShadowOpacity == null) {
        break missingId;
      }

      id = R.id.txt_shadow_position;
      CustomTextView txtShadowPosition = ViewBindings.findChildViewById(rootView, id);
      if (txtShadowPosition == null) {
        break missingId;
      }

      id = R.id.txt_shadow_size;
      CustomTextView txtShadowSize = ViewBindings.findChildViewById(rootView, id);
      if (txtShadowSize == null) {
        break missingId;
      }

      id = R.id.txt_sticker_crop;
      CustomTextView txtStickerCrop = ViewBindings.findChildViewById(rootView, id);
      if (txtStickerCrop == null) {
        break missingId;
      }

      id = R.id.txt_stroke;
      CustomTextView txtStroke = ViewBindings.findChildViewById(rootView, id);
      if (txtStroke == null) {
        break missingId;
      }

      id = R.id.txt_stroke_enable;
      CustomTextView txtStrokeEnable = ViewBindings.findChildViewById(rootView, id);
      if (txtStrokeEnable == null) {
        break missingId;
      }

      id = R.id.txt_text_controls;
      CustomTextView txtTextControls = ViewBindings.findChildViewById(rootView, id);
      if (txtTextControls == null) {
        break missingId;
      }

      // Final lookup; passing it means every required view exists with the expected class.
      id = R.id.txt_text_controls2;
      CustomTextView txtTextControls2 = ViewBindings.findChildViewById(rootView, id);
      if (txtTextControls2 == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The root is cast again for the first
      // argument and rootLayout holds the same reference, so both fields point at one object.
      // Arguments are positional and many share a type, so this list must keep the constructor's
      // parameter order.
      return new TextStickerCreditBinding((RelativeLayout) rootView, btnAddFont, btnAlignMentFont,
          btnBoldFont, btnCapitalFont, btnCenterFont, btnCloseShadow, btnDown,
          btnEditControlColorText, btnEditControlResetColor, btnHorizontalFlip, btnItalicFont,
          btnLeft, btnRight, btnRightFont, btnShadowDown, btnShadowLeft, btnShadowRight,
          btnShadowUp, btnUnderlineFont, btnUp, btnUpDown1, btnVerticalFlip, btnPickColorText,
          controlsShow, fontRecyclerView, horizontalScrollView, imgLetterspaceMinus,
          imgLetterspacePlus, imgLinespaceMinus, imgLinespacePlus, imgShadowColor, imgTextLeft,
          imgTextMinus, imgTextPlus, imgTextRight, layColorsControl, layEdit, layEditControl,
          layEraser, layFlip, layFontsControl, layOpacity, layReplace, layStickerCrop,
          rootLayout, layTextRotation, layTextStyleControl, layTextZoom, linStickerCrop,
          linTextRotation, linTextZoom, lnrColorShow1, lnrCrop, lnrEraser, lnrFill,
          lnrFlipControl, lnrFontsShow, lnrLetterSpacing, lnrLineSpace, lnrOpacity, lnrShadow,
          lnrShadowColor, lnrShadowPosition, lnrShapeCrop, lnrStrokeDash, lnrStrokeDot,
          lnrStrokeOpacity, lnrStrokeSize, lnrStrokeType, lnrTextStyle, rvShadowColor,
          rvTextColorText, seekBarTwo, seekBarTextRotation, seekBarTextZoom, seekLetterSpacing,
          seekLineSpacing, seekStrokeOpacity, seekStrokeSize, tvOpacity, tvSpace, tvSpaceLine,
          tvStrokeOpacity, tvStrokeSize, txtColorsControl, txtControlRotation, txtControlZoom,
          txtEraser, txtFlip, txtFontsControl, txtFontsStyle, txtLetterSpacing, txtLineSpacing,
          txtShadow, txtShadowBlur, txtShadowColor, txtShadowOff, txtShadowOpacity,
          txtShadowPosition, txtShadowSize, txtStickerCrop, txtStroke, txtStrokeEnable,
          txtTextControls, txtTextControls2);
    }
    // Reached only through a break; id holds the last id tried, which is the one that came back
    // null. getResourceName turns the integer into the full package:type/entry name, so the
    // message names the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind from ever returning null, which its NonNull return relies on; only the
    // first missing view is reported, so a layout missing several shows them one per run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
