/*
 * Runs the poster editor: it reads a design from prefs and intent extras, lays its background,
 * frame and stickers on a StickerView once the canvas has a size, and then turns taps on the
 * toolbar, the edit panel and the brand kit into sticker edits. Every edit is one undo step:
 * StickerView.recordUndo stores the sticker's kept model, and keepState then stores the new state
 * as that model, so the two calls must stay in this order. Other screens are opened for a result
 * and answered in onActivityResult by request code. Bitmaps and values pass to and from those
 * screens through static FestivalUtils fields (previewBitmap, sourceBitmap, pendingCount,
 * lastSelectedIndex). Saving writes the design as JSON into a My Designs row, and sharing also
 * writes a JPEG of the canvas.
 */
package com.jallezo.brandpost.poster.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.azeesoft.lib.colorpicker.ColorPickerDialog;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.activity.PickColorActivity;
import com.jallezo.brandpost.activity.PoliticalStickerActivity;
import com.jallezo.brandpost.activity.StickerActivity;
import com.jallezo.brandpost.binding.ActivityPosterMakerBinding;
import com.jallezo.brandpost.binding.TextStickerCreditBinding;
import com.jallezo.brandpost.brand.BackgroundLayer;
import com.jallezo.brandpost.database.ProfileRepository;
import com.jallezo.brandpost.model.BackgroundPreview;
import com.jallezo.brandpost.model.BusinessProfile;
import com.jallezo.brandpost.model.ImageStickerData;
import com.jallezo.brandpost.model.StickerItem2;
import com.jallezo.brandpost.poster.addlogo.AddLogoActivity;
import com.jallezo.brandpost.poster.brandkit.BrandKitActivity;
import com.jallezo.brandpost.poster.shapecrop.ShapeCropActivity;
import com.jallezo.brandpost.poster.tools.ListActivity;
import com.jallezo.brandpost.poster.tools.ToolsActivity;
import com.jallezo.brandpost.sticker.Sticker;
import com.jallezo.brandpost.sticker.StickerView;
import com.jallezo.brandpost.text.EditableSticker;
import com.jallezo.brandpost.text.TextSticker;
import com.jallezo.brandpost.util.Analytics;
import com.jallezo.brandpost.util.FestivalUtils;
import com.jallezo.brandpost.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The poster canvas. It loads the design in the "poster" pref (a BackgroundPreview: the template's
 * details from SelectPosterActivity, or a saved design from SavedDesignFragment) onto the
 * StickerView: the background ("filepath" extra), the frame ("frameImage" extra, a file or a URL),
 * the image stickers and the text stickers. In a template, a text whose strokeSize names a profile
 * field and every image sticker (imageStickerJson, its angle naming the image) show the primary
 * profile of "profile_type" (or, without one, of another kind), as the saved-frames screen does;
 * a political one brings the party stickers to the sticker button. The user then edits the
 * stickers, adds texts, stickers, logos and tool images, and saves the design (My Designs, type
 * 10) and the poster image (the gallery folder).
 */
public class PosterMakerActivity extends AppCompatActivity implements StickerView.OnStickerOperationListener {

    /**
     * Request codes for startActivityForResult; onActivityResult tells the results apart only by
     * these values, so each must stay distinct.
     */
    public static final int REQUEST_TOOLS = 201;
    public static final int REQUEST_STICKER = 202;
    public static final int REQUEST_BACKGROUND = 203;
    public static final int REQUEST_BRAND_KIT = 204;
    public static final int REQUEST_LOGO = 205;
    public static final int REQUEST_SHAPE_CROP = 206;
    public static final int REQUEST_LIST_EDIT = 207;
    public static final int REQUEST_REPLACE = 208;
    public static final int REQUEST_PICK_COLOR = 209;
    /** Saved designs of the poster maker are listed by My Designs under this type. */
    public static final int DESIGN_TYPE_POSTER = 10;

    /**
     * The swatches of the text and shadow colour lists; each is passed to Color.parseColor, so
     * every entry must keep a form it accepts, such as "#RRGGBB".
     */
    static final String[] COLORS = {"#000000", "#FFFFFF", "#F44336", "#E91E63", "#9C27B0", "#3F51B5",
            "#2196F3", "#00BCD4", "#4CAF50", "#8BC34A", "#FFEB3B", "#FF9800", "#795548", "#607D8B"};

    public ActivityPosterMakerBinding binding;
    public TextStickerCreditBinding textPanel;
    public StickerView stickerView;
    /**
     * Null when the "poster" pref is missing or its JSON fails to parse; the canvas then shows
     * only the background and the frame.
     */
    public BackgroundPreview poster;
    public BusinessProfile profile;
    public ProfileRepository profileRepository;
    public boolean isPoster;
    public boolean isPosterByFestival;
    public int profileType;
    public String filePath;
    public String frameImage;
    /**
     * Lays and renders the stickers for this canvas and profile; it is built once in onCreate,
     * after the profile has been chosen.
     */
    public TemplateLayer layer;
    public boolean templateLoaded;
    /** The My Designs row this design is kept in; 0 until it is first saved. */
    public long designId;
    /**
     * The panel group shown last, kept so that showPanelFor can leave it open when it fits the
     * newly selected sticker.
     */
    public View shownGroup;
    /**
     * The zoom slider's last value; the slider turns the change since this value into a zoom step
     * and starts at 100.
     */
    public int zoomProgress = 100;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPosterMakerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The edit panel is inflated straight into layContainer (attach is true), so showing or
        // hiding layContainer shows or hides the whole panel.
        textPanel = TextStickerCreditBinding.inflate(getLayoutInflater(), binding.layContainer, true);
        stickerView = binding.centerRel;
        Analytics.logScreen(this, "PosterMakerActivity");

        isPoster = getIntent().getBooleanExtra("isposter", false);
        isPosterByFestival = getIntent().getBooleanExtra("isposterbyfestival", false);
        profileType = getIntent().getIntExtra("profile_type", 1);
        filePath = getIntent().getStringExtra("filepath");
        frameImage = getIntent().getStringExtra("frameImage");
        // A failed parse only leaves poster null: loadStickers then adds nothing and saveDesign
        // starts from an empty JSON object.
        try {
            poster = new Gson().fromJson(FestivalUtils.getMainPrefsString(this, "poster"), BackgroundPreview.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A saved design brings its row id, so the next save overwrites that row instead of adding
        // a new one; a template has id 0.
        designId = poster != null ? poster.getDbId() : 0;
        profileRepository = new ProfileRepository(this);
        profile = TemplateLayer.primaryProfile(this, profileType);
        // A user with no profile of that kind gets the one of the other kinds that they have.
        for (int type = 1; profile == null && type <= 4; type++) {
            profile = TemplateLayer.primaryProfile(this, type);
        }
        layer = new TemplateLayer(stickerView, profile);

        stickerView.setOnStickerOperationListener(this);
        setupToolbar();
        setupTextPanel();
        setupBrandKit();
        loadImage(binding.backgroundImg, filePath);
        // The file is recorded only when it is a local file, so saveDesign can write back the file
        // now shown; otherwise it falls back to the "filepath" extra.
        if (filePath != null && new File(filePath).exists()) {
            binding.backgroundImg.setFile(filePath);
        }
        loadImage(binding.frameImageView, frameImage);
        // The stickers are laid only after the scroll view and the main image have been laid out
        // and fitted, since their places depend on the canvas size.
        layer.fitWhenLaidOut(binding.layScroll, binding.relMainImage, poster, this::loadStickers);
    }

    // ---------------------------------------------------------------------------------------
    // Loading the design
    // ---------------------------------------------------------------------------------------

    /**
     * A local file is decoded at once; anything else non-empty is loaded as a URL. A frame URL
     * whose file SelectPosterActivity already downloaded into ".images" is read from there.
     */
    public void loadImage(ImageView imageView, String path) {
        // Both null and "" mean no image, so a poster without a frame simply leaves the view as it
        // is.
        if (path == null || path.equalsIgnoreCase("")) {
            return;
        }
        File file = new File(path);
        // A network URL that is not a file path is looked up first under ".images", by the file
        // name that URLUtil guesses from the URL.
        if (!file.exists() && URLUtil.isNetworkUrl(path)) {
            File downloaded = new File(FestivalUtils.getAppSubDirectory(this, ".images"),
                    URLUtil.guessFileName(path, null, null));
            if (downloaded.exists()) {
                file = downloaded;
            }
        }
        // A local file is decoded at once, so it is on screen before the stickers are laid; only a
        // URL with no downloaded copy goes through Glide.
        if (file.exists()) {
            imageView.setImageBitmap(FestivalUtils.decodeBitmapFromUri(this, Uri.fromFile(file)));
        } else {
            Glide.with(this).load(path).into(imageView);
        }
    }

    /**
     * The design's stickers, laid by the template layer; a saved design (comeDb) in the canvas's
     * own pixels, its texts back at the layers they were saved at.
     */
    public void loadStickers() {
        // The spinner is hidden even when there is no design to lay.
        binding.progressBar.setVisibility(View.GONE);
        if (poster == null) {
            templateLoaded = true;
            return;
        }
        // The comeDb flag tells the layer whether the positions come from a saved design or from a
        // template.
        layer.lay(poster, poster.isComeDb());
        // After the adds that StickerView may have posted: every sticker keeps its state, which
        // undo records read.
        stickerView.post(() -> {
            for (Sticker sticker : stickerView.getStickers()) {
                keepState(sticker);
            }
            templateLoaded = true;
            stickerView.invalidate();
        });
    }


    /**
     * Stores the sticker's current state as its model: undo records the model, so it must follow
     * every change.
     */
    public void keepState(Sticker sticker) {
        // A text sticker copies its own current fields into its model; an image sticker refreshes
        // its saved state together with its current place in the drawing order.
        if (sticker instanceof TextSticker) {
            ((TextSticker) sticker).loadModelFrom((TextSticker) sticker);
        } else if (sticker instanceof EditableSticker) {
            EditableSticker image = (EditableSticker) sticker;
            image.refreshWithIndex(image, stickerView.getStickers().indexOf(sticker));
        }
    }

    // ---------------------------------------------------------------------------------------
    // Toolbar, main tools and sticker actions
    // ---------------------------------------------------------------------------------------

    private void setupToolbar() {
        // Back leaves without saving; only the draft and save buttons write the design.
        binding.imgBack.setOnClickListener(v -> finish());
        binding.btnUndo.setOnClickListener(v -> {
            // Undo and redo also get the background view, the overlay-opacity slider and the
            // effect label, so a background step restores those as well.
            stickerView.undo(binding.backgroundImg, binding.effect.skOverlayOpacity, binding.effect.txtEffect);
            afterHistoryStep();
        });
        binding.btnRedo.setOnClickListener(v -> {
            stickerView.redo(binding.backgroundImg, binding.effect.skOverlayOpacity, binding.effect.txtEffect);
            afterHistoryStep();
        });
        binding.btnLayer.setOnClickListener(v -> moveLayer(1));
        binding.stickerEdit.btnBackLayer.setOnClickListener(v -> moveLayer(-1));
        binding.btnPreview.setOnClickListener(v -> openPreview());
        // Draft saves the design only; no image is written and the screen stays open.
        binding.btndraft.setOnClickListener(v -> {
            saveDesign();
            Toast.makeText(this, R.string.poster_saved, Toast.LENGTH_SHORT).show();
        });
        binding.btnSave.setOnClickListener(v -> saveAndShare());
        // A deletion reaches onStickerDeleted, which records it for undo and hides the panel.
        binding.btnDelete.setOnClickListener(v -> {
            if (currentSticker() != null) {
                stickerView.removeCurrentSticker();
            }
        });
        binding.stickerEdit.btnDuplicate.setOnClickListener(v -> {
            if (currentSticker() != null) {
                stickerView.duplicateSticker(currentSticker());
            }
        });
        binding.stickerEdit.btnLock.setOnClickListener(v -> {
            // The lock is one flag for the whole canvas; the button label shows the action the
            // next tap does, and the panel is hidden either way.
            stickerView.setLocked(!stickerView.isLocked());
            binding.stickerEdit.btnLock.setText(stickerView.isLocked() ? R.string.poster_unlock : R.string.poster_lock);
            binding.layContainer.setVisibility(View.INVISIBLE);
        });

        // With null the dialog adds a new text instead of editing one.
        binding.lnrMain.btnAddText.setOnClickListener(v -> showTextDialog(null));
        // A political profile on the poster gets the party stickers.
        binding.lnrMain.btnAddSticker.setOnClickListener(v -> startActivityForResult(new Intent(this,
                profile != null && profile.getProfile_type() == 3 ? PoliticalStickerActivity.class
                        : StickerActivity.class), REQUEST_STICKER));
        // The pickers below answer through onActivityResult with a file Uri, and each request code
        // sends it to the matching handler.
        binding.lnrMain.btnBackground.setOnClickListener(v ->
                startActivityForResult(new Intent(this, BackgroundActivity.class), REQUEST_BACKGROUND));
        binding.lnrMain.btnTools.setOnClickListener(v ->
                startActivityForResult(new Intent(this, ToolsActivity.class), REQUEST_TOOLS));
        binding.lnrMain.btnBrandKit.setOnClickListener(v -> {
            // The brand kit replaces the edit panel on screen; the two are never shown together by
            // these handlers.
            binding.layContainer.setVisibility(View.INVISIBLE);
            binding.brandkit.getRoot().setVisibility(View.VISIBLE);
            showBrandKit();
        });
        binding.lnrMain.btnAddLogo.setOnClickListener(v ->
                startActivityForResult(new Intent(this, AddLogoActivity.class), REQUEST_LOGO));
    }

    public Sticker currentSticker() {
        Sticker sticker = stickerView.getCurrentSticker();
        // The anchor sticker belongs to the canvas itself, so it counts as no selection and no
        // panel action can touch it.
        return sticker == null || sticker == stickerView.anchorSticker ? null : sticker;
    }

    /**
     * Moves the selected sticker one place up (1) or down (-1) the drawing order.
     */
    public void moveLayer(int step) {
        Sticker sticker = currentSticker();
        if (sticker == null) {
            return;
        }
        // index is -1 when the sticker is no longer in the list; that case and a move past either
        // end both do nothing. Example: with 3 stickers the top one (index 2) and step 1 gives
        // target 3, which is not below 3, so it stays.
        int index = stickerView.getStickers().indexOf(sticker);
        int target = index + step;
        if (index < 0 || target < 0 || target >= stickerView.getStickerCount()) {
            return;
        }
        stickerView.moveSticker(index, target);
    }

    private void afterHistoryStep() {
        // Undo can change the background as well as stickers, so both views are redrawn.
        binding.backgroundImg.invalidate();
        stickerView.invalidate();
    }

    /**
     * Runs an edit of the selected sticker as one undo step: the state before it is recorded, the
     * state after it is kept for the next record.
     */
    public void editSticker(Runnable change) {
        Sticker sticker = currentSticker();
        if (sticker == null) {
            return;
        }
        // Undo stores the model kept after the last edit, which is the state before this change,
        // so the edit can be undone in one step.
        stickerView.recordUndo(sticker, stickerView);
        change.run();
        // The change may leave another sticker selected (for example after replaceSticker), so the
        // state kept is that of the sticker now selected, or else of the original one.
        Sticker after = currentSticker() != null ? currentSticker() : sticker;
        keepState(after);
        stickerView.invalidate();
    }

    /**
     * The same for a text sticker only.
     */
    public void editText(TextEdit change) {
        // Anything but a text sticker, including no selection, ignores the edit silently.
        if (currentSticker() instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) currentSticker();
            editSticker(() -> change.apply(textSticker));
        }
    }

    public interface TextEdit {
        void apply(TextSticker textSticker);
    }

    // ---------------------------------------------------------------------------------------
    // Texts
    // ---------------------------------------------------------------------------------------

    /**
     * Adds a text, or with a sticker given changes its text (a list text opens the list editor).
     */
    public void showTextDialog(TextSticker editing) {
        // Texts with fixed size or bullets are edited in ListActivity instead of the dialog; the
        // result comes back under REQUEST_LIST_EDIT and reaches onListResult.
        if (editing != null && (editing.useFixedSize || editing.isBulletsEnabled())) {
            Intent intent = new Intent(this, ListActivity.class);
            intent.putExtra("edit", true);
            intent.putExtra("text", editing.getRawText());
            intent.putExtra("bulletType", editing.getBulletText());
            intent.putExtra("isCheckList", editing.isBulletsEnabled());
            intent.putExtra("checkListType", editing.getChecklistType());
            // The check states are copied into a new ArrayList, as the intent extra needs one; a
            // text with no states sends an empty list instead of null.
            intent.putIntegerArrayListExtra("checklistStatus", editing.getCheckStates() == null
                    ? new ArrayList<>() : new ArrayList<>(editing.getCheckStates()));
            startActivityForResult(intent, REQUEST_LIST_EDIT);
            return;
        }
        EditText input = new EditText(this);
        input.setHint(R.string.poster_text_hint);
        if (editing != null) {
            input.setText(editing.getRawText());
        }
        new AlertDialog.Builder(this)
                .setTitle(editing == null ? R.string.poster_add_text : R.string.poster_edit_text)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String text = input.getText().toString();
                    // A blank entry closes the dialog and changes nothing, for a new text and an
                    // edited one alike.
                    if (text.trim().isEmpty()) {
                        return;
                    }
                    if (editing == null) {
                        // A new text goes through StickerView.addText, which also adds it to the
                        // canvas.
                        stickerView.addText(text, "");
                    } else {
                        stickerView.initTextSticker(text, editing);
                        // a curved text draws its own copy of the text
                        editing.setCurveAngle(editing.curveAngle);
                        // The new text is kept as the sticker's model so the next undo record
                        // holds it.
                        keepState(editing);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void setupTextPanel() {
        TextStickerCreditBinding p = textPanel;
        p.layEdit.setOnClickListener(v -> {
            if (currentSticker() instanceof TextSticker) {
                showTextDialog((TextSticker) currentSticker());
            }
        });
        // Each pair is a tab label and the group of controls it opens; showPanelFor hides the
        // labels that do not apply to the selected kind of sticker.
        View[][] tabs = {
                {p.txtFontsControl, p.layFontsControl}, {p.txtColorsControl, p.layColorsControl},
                {p.txtFontsStyle, p.layTextStyleControl}, {p.txtStroke, p.lnrStrokeType}, {p.txtShadow, p.lnrShadow},
                {p.txtLetterSpacing, p.lnrLetterSpacing}, {p.txtControlRotation, p.layTextRotation},
                {p.txtControlZoom, p.layTextZoom}, {p.txtFlip, p.layFlip}, {p.txtTextControls, p.controlsShow},
                {p.txtTextControls2, p.layOpacity}, {p.txtStickerCrop, p.layStickerCrop}};
        for (View[] tab : tabs) {
            tab[0].setOnClickListener(v -> showGroup(tab[1]));
        }
        // The eraser tab label is always hidden here, though its group still takes part in
        // showGroup.
        p.txtEraser.setVisibility(View.GONE);

        // Font
        p.fontRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // After new fonts are downloaded the list is rebuilt, so the new files in the "fonts"
        // folder show up.
        p.btnAddFont.setOnClickListener(v -> FestivalUtils.downloadFonts(this, true, status -> showFonts()));
        showFonts();

        // Colour
        p.rvTextColorText.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // A tapped swatch is parsed from COLORS by the same position that the adapter showed.
        p.rvTextColorText.setAdapter(new OptionAdapter(listOf(COLORS), OptionAdapter.COLOR,
                position -> setTextColor(Color.parseColor(COLORS[position]))));
        p.btnPickColorText.setOnClickListener(v -> pickColorFromPoster());
        // Reset sets black, whatever colour the text had at first.
        p.btnEditControlResetColor.setOnClickListener(v -> setTextColor(Color.BLACK));

        // Style, alignment and curve
        p.btnBoldFont.setOnClickListener(v -> editText(t -> stickerView.setTextBold(t)));
        p.btnItalicFont.setOnClickListener(v -> editText(t -> stickerView.setTextItalic(t)));
        p.btnUnderlineFont.setOnClickListener(v -> editText(t -> stickerView.applyTextStyle(4)));
        p.btnCapitalFont.setOnClickListener(v -> editText(t -> {
            // Capitals change the characters drawn, so the curve is set again to redraw the curved
            // copy with them.
            stickerView.setTextCapital(t);
            t.setCurveAngle(t.curveAngle);
        }));
        p.btnAlignMentFont.setOnClickListener(v -> editText(t -> stickerView.applyTextStyle(1)));
        p.btnCenterFont.setOnClickListener(v -> editText(t -> stickerView.applyTextStyle(2)));
        p.btnRightFont.setOnClickListener(v -> editText(t -> stickerView.applyTextStyle(3)));
        // Each tap bends the text 30 degrees further; from a curve of 0, left gives -30 and right
        // gives 30.
        p.imgTextLeft.setOnClickListener(v -> editText(t -> stickerView.setTextCurve(t.curveAngle - 30)));
        p.imgTextRight.setOnClickListener(v -> editText(t -> stickerView.setTextCurve(t.curveAngle + 30)));

        // Outline
        p.txtStrokeEnable.setOnClickListener(v -> editText(t -> {
            // The button toggles the outline; turning it on picks a stroke that stands out: black
            // for white text, white for any other colour.
            t.setOutlined(!t.isOutlined());
            if (t.isOutlined()) {
                t.setStrokeColor(t.getTextColor() == Color.WHITE ? Color.BLACK : Color.WHITE);
                // The width comes from the stroke slider but never falls below 2; at a slider
                // value of 0 the outline is 2 wide.
                t.setStrokeWidth(Math.max(2, p.seekStrokeSize.getProgress()));
            }
            // The text is fitted again because the outline changes its drawn size.
            t.fitText();
        }));
        // outline turns the outline on first when it is off, so a dash or dot style also shows on
        // a text that had none.
        p.lnrStrokeDash.setOnClickListener(v -> editText(t -> outline(t).setDashEffect(new float[]{5, 2}, 0)));
        p.lnrStrokeDot.setOnClickListener(v -> editText(t -> outline(t).setDotEffect(2, 0)));
        // Width 0 from the slider is raised to 1, so the outline never vanishes through this
        // slider.
        p.seekStrokeSize.setOnSeekBarChangeListener(textSeek((t, value) ->
                outline(t).setStrokeWidth(Math.max(1, value))));
        p.seekStrokeOpacity.setOnSeekBarChangeListener(textSeek((t, value) -> outline(t).setStrokeAlpha(value)));

        // Shadow
        p.rvShadowColor.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        p.rvShadowColor.setAdapter(new OptionAdapter(listOf(COLORS), OptionAdapter.COLOR,
                position -> setShadowColor(Color.parseColor(COLORS[position]))));
        // The colour dialog's pick goes through setShadowColor, which turns the shadow on if it
        // was off.
        p.imgShadowColor.setOnClickListener(v -> pickColor(this::setShadowColor));
        p.txtShadowOff.setOnClickListener(v -> editText(t -> t.setHasShadow(false)));
        p.btnCloseShadow.setOnClickListener(v -> editText(t -> t.setHasShadow(false)));
        // Each tap blurs more (back to 1 after 20), or makes the shadow fainter (back to full)
        p.txtShadowBlur.setOnClickListener(v -> editText(t ->
                shadow(t).applyShadowRadius(t.getShadowRadius() >= 20 ? 1 : t.getShadowRadius() + 4)));
        // Opacity steps 255, 170, 85 and then back to 255, since a value of 85 or less restarts at
        // full.
        p.txtShadowOpacity.setOnClickListener(v -> editText(t ->
                shadow(t).setShadowOpacity(t.getShadowOpacity() <= 85 ? 255 : t.getShadowOpacity() - 85)));
        // Each arrow moves the shadow 2 pixels, turning it on first if needed.
        p.btnShadowLeft.setOnClickListener(v -> editText(t -> shadow(t).offsetShadow(-2, 0)));
        p.btnShadowRight.setOnClickListener(v -> editText(t -> shadow(t).offsetShadow(2, 0)));
        p.btnShadowUp.setOnClickListener(v -> editText(t -> shadow(t).offsetShadow(0, -2)));
        p.btnShadowDown.setOnClickListener(v -> editText(t -> shadow(t).offsetShadow(0, 2)));

        // Spacing
        p.txtLetterSpacing.setOnClickListener(v -> {
            showGroup(p.lnrLetterSpacing);
            // showGroup hides the line-spacing group, so it is shown again here next to the letter
            // spacing.
            p.lnrLineSpace.setVisibility(View.VISIBLE);
        });
        p.seekLetterSpacing.setOnSeekBarChangeListener(textSeek((t, value) -> {
            // The slider value is divided by 200: a value of 40 gives a letter spacing of 0.2.
            stickerView.setLetterSpacing(value / 200f);
            p.tvSpace.setText(String.valueOf(value));
        }));
        // The steps go through step, which moves the slider; that runs the slider's change too,
        // without a recorded undo.
        p.imgLetterspaceMinus.setOnClickListener(v -> step(p.seekLetterSpacing, -5));
        p.imgLetterspacePlus.setOnClickListener(v -> step(p.seekLetterSpacing, 5));
        p.seekLineSpacing.setOnSeekBarChangeListener(textSeek((t, value) -> {
            // The multiplier starts at 1: a slider value of 5 gives 1 + 5/10 = 1.5, shown next to
            // the slider.
            float multiplier = 1f + value / 10f;
            stickerView.setLineSpacing(multiplier);
            p.tvSpaceLine.setText(String.valueOf(multiplier));
        }));
        p.imgLinespaceMinus.setOnClickListener(v -> step(p.seekLineSpacing, -1));
        p.imgLinespacePlus.setOnClickListener(v -> step(p.seekLineSpacing, 1));

        // Rotation, size, flip, move and opacity work on text and image stickers alike
        p.seekBarTextRotation.setOnSeekBarChangeListener(stickerSeek(value -> stickerView.setStickerRotation(value)));
        p.seekBarTextZoom.setProgress(zoomProgress);
        p.seekBarTextZoom.setOnSeekBarChangeListener(stickerSeek(value -> {
            // The zoom is applied as a change from the last value: going from 100 to 110 gives a
            // step of 50 (10 times 5) with mode 4, and then to 95 a step of 75 with mode 5.
            int delta = value - zoomProgress;
            zoomProgress = value;
            if (delta != 0) {
                stickerView.zoomSticker(Math.abs(delta) * 5f, delta > 0 ? 4 : 5);
            }
        }));
        // The plus and minus buttons zoom by a fixed step of 50, each as one undo step, and leave
        // the slider where it is.
        p.imgTextPlus.setOnClickListener(v -> editSticker(() -> stickerView.zoomSticker(50f, 4)));
        p.imgTextMinus.setOnClickListener(v -> editSticker(() -> stickerView.zoomSticker(50f, 5)));
        p.btnHorizontalFlip.setOnClickListener(v -> editSticker(() ->
                stickerView.flipSticker(currentSticker(), StickerView.FLIP_HORIZONTAL)));
        p.btnVerticalFlip.setOnClickListener(v -> editSticker(() ->
                stickerView.flipSticker(currentSticker(), StickerView.FLIP_VERTICAL)));
        // Each arrow moves the sticker by 5 pixels; the second number selects the direction.
        p.btnUp.setOnClickListener(v -> editSticker(() -> stickerView.moveStickerBy(5f, 0)));
        p.btnDown.setOnClickListener(v -> editSticker(() -> stickerView.moveStickerBy(5f, 1)));
        p.btnLeft.setOnClickListener(v -> editSticker(() -> stickerView.moveStickerBy(5f, 2)));
        p.btnRight.setOnClickListener(v -> editSticker(() -> stickerView.moveStickerBy(5f, 3)));
        // The opacity slider starts at full; showPanelFor sets it to the selected sticker's
        // opacity.
        p.seekBarTwo.setProgress(255);
        p.seekBarTwo.setOnSeekBarChangeListener(stickerSeek(value -> stickerView.setOpacity(value)));

        // Shape crop of an image sticker
        p.lnrShapeCrop.setOnClickListener(v -> openShapeCrop());
    }

    private TextSticker outline(TextSticker textSticker) {
        // Stroke settings on a plain text first turn the outline on with a width of 2 and a
        // contrasting colour, so the change can be seen.
        if (!textSticker.isOutlined()) {
            textSticker.setOutlined(true);
            textSticker.setStrokeColor(textSticker.getTextColor() == Color.WHITE ? Color.BLACK : Color.WHITE);
            textSticker.setStrokeWidth(2);
        }
        return textSticker;
    }

    private TextSticker shadow(TextSticker textSticker) {
        // Shadow settings on a text without a shadow first turn it on: black, 2 pixels right and
        // down, radius 4.
        if (!textSticker.isShadowEnabled()) {
            textSticker.setHasShadow(true);
            textSticker.setShadowDx(2);
            textSticker.setShadowDy(2);
            textSticker.setShadowRadius(4);
            textSticker.setTextShadowColor(Color.BLACK);
        }
        return textSticker;
    }

    public void setTextColor(int color) {
        // The colour button shows the new colour even when no text is selected, though the text
        // only changes when one is.
        textPanel.btnEditControlColorText.setBackgroundColor(color);
        editText(t -> {
            t.setTextColor(color);
            // The sticker is replaced after the colour change so the canvas takes its new drawing.
            stickerView.replaceSticker(t);
        });
    }

    public void setShadowColor(int color) {
        editText(t -> shadow(t).setTextShadowColor(color));
    }

    private void pickColor(ColorCallback callback) {
        ColorPickerDialog dialog = ColorPickerDialog.createColorPickerDialog(this);
        // Only opaque colours can be picked here; the dialog opens on black each time.
        dialog.hideOpacityBar();
        dialog.setInitialColor(Color.BLACK);
        dialog.setOnColorPickedListener((color, hexColor) -> callback.onColor(color));
        dialog.show();
    }

    /**
     * The eyedropper: PickColorActivity picks a colour off the poster as it looks now, for the
     * selected text (onActivityResult).
     */
    private void pickColorFromPoster() {
        Sticker text = currentSticker();
        if (!(text instanceof TextSticker)) {
            return;
        }
        FestivalUtils.previewBitmap = renderPoster();
        // the picture is drawn without the selection; the text stays selected for the colour
        stickerView.setCurrentSticker(text);
        startActivityForResult(new Intent(this, PickColorActivity.class), REQUEST_PICK_COLOR);
    }

    public interface ColorCallback {
        void onColor(int color);
    }

    private void step(SeekBar seekBar, int delta) {
        int before = seekBar.getProgress();
        // The new value is held between 0 and the slider's maximum: at 98 of 100, +5 gives 100.
        seekBar.setProgress(Math.max(0, Math.min(seekBar.getMax(), before + delta)));
        // The state is kept only when the slider really moved, so a tap at either end keeps
        // nothing.
        if (seekBar.getProgress() != before) {
            keepCurrentState();
        }
    }

    private void keepCurrentState() {
        if (currentSticker() != null) {
            keepState(currentSticker());
        }
    }

    public interface SeekChange {
        void apply(int value);
    }

    public interface TextSeekChange {
        void apply(TextSticker textSticker, int value);
    }

    /**
     * A slider drag is one undo step: recorded when the finger goes down, kept when it lifts.
     */
    private SeekBar.OnSeekBarChangeListener stickerSeek(SeekChange change) {
        // setProgress from code also calls onProgressChanged, so the change is applied then too;
        // showPanelFor's opacity update sets the value the sticker already has.
        return new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Without a selection the slider moves but nothing on the canvas changes.
                if (currentSticker() != null) {
                    change.apply(progress);
                    stickerView.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (currentSticker() != null) {
                    // The undo record is taken once, when the drag starts, so a whole drag undoes
                    // in one step.
                    stickerView.recordUndo(currentSticker(), stickerView);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // When the drag ends the new state is kept for the next record.
                keepCurrentState();
            }
        };
    }

    private SeekBar.OnSeekBarChangeListener textSeek(TextSeekChange change) {
        return stickerSeek(value -> {
            // Only text stickers take these changes; each one is fitted again since spacing and
            // strokes change its size.
            if (currentSticker() instanceof TextSticker) {
                TextSticker textSticker = (TextSticker) currentSticker();
                change.apply(textSticker, value);
                textSticker.fitText();
            }
        });
    }

    private void showFonts() {
        ArrayList<String> fonts = new ArrayList<>();
        // Position 0 is the label of the built-in font and maps to "default"; every other entry is
        // a font file's absolute path.
        fonts.add(getString(R.string.poster_default_font));
        // listFiles gives null when the folder does not exist, and then only the built-in entry is
        // listed.
        File[] files = new File(FestivalUtils.getAppSubDirectory(this, "fonts")).listFiles();
        if (files != null) {
            for (File file : files) {
                fonts.add(file.getAbsolutePath());
            }
        }
        textPanel.fontRecyclerView.setAdapter(new OptionAdapter(fonts, OptionAdapter.TEXT, position ->
                editText(t -> stickerView.setTextFont(position == 0 ? "default" : fonts.get(position)))));
    }

    /**
     * Shows one tab's controls; the tabs that do not apply to the selected kind of sticker are
     * hidden.
     */
    public void showGroup(View group) {
        TextStickerCreditBinding p = textPanel;
        View[] groups = {p.layFontsControl, p.layColorsControl, p.layTextStyleControl, p.lnrStrokeType, p.lnrShadow,
                p.lnrLetterSpacing, p.lnrLineSpace, p.layTextRotation, p.layTextZoom, p.layFlip, p.controlsShow,
                p.layOpacity, p.layStickerCrop, p.layEraser};
        // Exactly one group is visible afterwards; a group not in this array hides all of them.
        for (View view : groups) {
            view.setVisibility(view == group ? View.VISIBLE : View.GONE);
        }
        shownGroup = group;
    }

    private void showPanelFor(Sticker sticker) {
        if (sticker == null || sticker == stickerView.anchorSticker) {
            return;
        }
        boolean text = sticker instanceof TextSticker;
        TextStickerCreditBinding p = textPanel;
        // The edit-text row, fonts, colours, style, stroke, shadow and spacing labels appear only
        // for text; crop appears only for images.
        View[] textOnly = {(View) p.layEdit.getParent(), p.txtFontsControl, p.txtColorsControl, p.txtFontsStyle, p.txtStroke, p.txtShadow,
                p.txtLetterSpacing};
        for (View view : textOnly) {
            view.setVisibility(text ? View.VISIBLE : View.GONE);
        }
        p.txtStickerCrop.setVisibility(text ? View.GONE : View.VISIBLE);
        // Selecting a sticker closes the brand kit and shows the edit panel in its place.
        binding.brandkit.getRoot().setVisibility(View.GONE);
        binding.layContainer.setVisibility(View.VISIBLE);
        View[] textGroups = {p.layFontsControl, p.layColorsControl, p.layTextStyleControl, p.lnrStrokeType, p.lnrShadow,
                p.lnrLetterSpacing};
        boolean textGroupShown = false;
        for (View view : textGroups) {
            textGroupShown |= view == shownGroup;
        }
        // The group open before stays open when it fits: a text group, or line spacing, falls back
        // to the general controls for an image, and the crop group falls back to the style
        // controls for a text.
        if (shownGroup == null || (!text && (textGroupShown || shownGroup == p.lnrLineSpace))
                || (text && shownGroup == p.layStickerCrop)) {
            showGroup(text ? p.layTextStyleControl : p.controlsShow);
        }
        p.seekBarTwo.setProgress(sticker.getOpacity());
    }

    // ---------------------------------------------------------------------------------------
    // Brand kit
    // ---------------------------------------------------------------------------------------

    private void setupBrandKit() {
        // The kit is read again on each tap, so changes made in BrandKitActivity apply without
        // reloading the screen.
        binding.brandkit.ivCloseBreankit.setOnClickListener(v -> binding.brandkit.getRoot().setVisibility(View.GONE));
        binding.brandkit.txtBrandText.setOnClickListener(v -> {
            binding.brandkit.hsvbrnad.setVisibility(View.VISIBLE);
            binding.brandkit.lnrLogo.setVisibility(View.GONE);
        });
        binding.brandkit.txtBrandImage.setOnClickListener(v -> {
            binding.brandkit.hsvbrnad.setVisibility(View.GONE);
            binding.brandkit.lnrLogo.setVisibility(View.VISIBLE);
        });
        binding.brandkit.txtBrandEdit.setOnClickListener(v ->
                startActivityForResult(new Intent(this, BrandKitActivity.class), REQUEST_BRAND_KIT));
        binding.brandkit.imgAddLogo.setOnClickListener(v ->
                startActivityForResult(new Intent(this, AddLogoActivity.class), REQUEST_LOGO));
        // Each button prefers the kit's value and uses the profile's field when the kit has none;
        // without a profile only the kit counts.
        binding.brandkit.btnBusinessName.setOnClickListener(v -> addBrandText(brandKit().businessName,
                profile == null ? null : profile.getName()));
        binding.brandkit.btnBusinessPhone.setOnClickListener(v -> addBrandText(brandKit().phoneNumber,
                profile == null ? null : profile.getfMobile()));
        // Contact puts the profile's second mobile first and the kit's phone number second, the
        // other way round from the other buttons.
        binding.brandkit.btnBusinessContact.setOnClickListener(v ->
                addBrandText(profile == null ? null : profile.getsMobile(), brandKit().phoneNumber));
        binding.brandkit.btnBusinessEmail.setOnClickListener(v -> addBrandText(brandKit().email,
                profile == null ? null : profile.getEmail()));
        binding.brandkit.btnBusinessWebsite.setOnClickListener(v -> addBrandText(brandKit().website,
                profile == null ? null : profile.getWebsite()));
        binding.brandkit.btnBusinessAddress.setOnClickListener(v -> addBrandText(brandKit().address,
                profile == null ? null : profile.getAddress()));
        // The slogan exists only in the kit, so with no tagline this button adds nothing.
        binding.brandkit.btnBusinessSlogan.setOnClickListener(v -> addBrandText(brandKit().tagline, null));
        binding.brandkit.rvLogo.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * The "brand_kit" pref that BrandKitActivity saves; empty when there is none.
     */
    public BackgroundLayer brandKit() {
        BackgroundLayer kit = null;
        try {
            // A missing pref or JSON that fails to parse gives an empty kit instead of null, so
            // callers read its fields without a check.
            kit = new Gson().fromJson(FestivalUtils.getMainPrefsString(this, "brand_kit"), BackgroundLayer.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return kit != null ? kit : new BackgroundLayer();
    }

    private void addBrandText(String value, String fallback) {
        // A blank value counts as missing: with a kit name of "  " and a profile name, the profile
        // name is used.
        String text = value != null && !value.trim().isEmpty() ? value : fallback;
        // When both are blank nothing is added; the text is added trimmed.
        if (text != null && !text.trim().isEmpty()) {
            stickerView.addText(text.trim(), "");
        }
    }

    /**
     * The brand kit's logos, and the profile's logo, to put on the poster.
     */
    public void showBrandKit() {
        ArrayList<String> logos = new ArrayList<>();
        ArrayList<String> kitLogos = brandKit().getLogoPaths();
        if (kitLogos != null) {
            logos.addAll(kitLogos);
        }
        // The profile's logo is offered only when its file exists and the kit does not list the
        // same path already.
        if (profile != null && profile.getFilepath() != null && new File(profile.getFilepath()).exists()
                && !logos.contains(profile.getFilepath())) {
            logos.add(profile.getFilepath());
        }
        binding.brandkit.rvLogo.setAdapter(new OptionAdapter(logos, OptionAdapter.IMAGE,
                position -> addImageFile(logos.get(position))));
    }

    // ---------------------------------------------------------------------------------------
    // Results of the screens this one opens
    // ---------------------------------------------------------------------------------------

    /**
     * An image file becomes a new image sticker in the middle of the canvas, selected. The tool
     * screens leave the sticker's feature in FestivalUtils.pendingCount.
     */
    public void addImageFile(String path) {
        // A missing path or file, or a file that does not decode, adds nothing.
        if (path == null || !new File(path).exists()) {
            return;
        }
        Bitmap bitmap = FestivalUtils.decodeBitmapFromUri(this, Uri.fromFile(new File(path)));
        if (bitmap == null) {
            return;
        }
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        EditableSticker sticker = new EditableSticker(drawable, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        sticker.setImagePath(path);
        // The feature a tool screen left is given to this sticker and cleared, so the next image
        // sticker does not get it as well.
        sticker.setFeatures(FestivalUtils.pendingCount);
        FestivalUtils.pendingCount = 0;
        // Position -1 is passed, placing the sticker as the class comment above describes.
        stickerView.addStickerAt(sticker, -1);
    }

    private static String filePathOf(Intent data) {
        if (data == null || data.getData() == null) {
            return null;
        }
        // The Uri's path is used directly as a file path, so the other screens must return file
        // Uris.
        return data.getData().getPath();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed screen changes nothing, whatever its request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_TOOLS || requestCode == REQUEST_LIST_EDIT) {
            // The tools and list screens answer in two ways: a file Uri adds an image sticker,
            // while a result with only extras is a list text.
            if (data != null && data.getData() != null) {
                addImageFile(filePathOf(data));
            } else if (data != null && data.getExtras() != null) {
                onListResult(data.getExtras());
            }
        } else if (requestCode == REQUEST_STICKER || requestCode == REQUEST_LOGO) {
            addImageFile(filePathOf(data));
        } else if (requestCode == REQUEST_BACKGROUND) {
            setBackground(filePathOf(data));
        } else if (requestCode == REQUEST_BRAND_KIT) {
            binding.brandkit.getRoot().setVisibility(View.VISIBLE);
            showBrandKit();
        } else if (requestCode == REQUEST_SHAPE_CROP || requestCode == REQUEST_REPLACE) {
            replaceImage(filePathOf(data));
        } else if (requestCode == REQUEST_PICK_COLOR) {
            // The eyedropper leaves the colour itself in lastSelectedIndex, and it is applied to
            // the selected text as one undo step.
            setTextColor(FestivalUtils.lastSelectedIndex);
        }
    }

    /**
     * A list or checklist from ListActivity: a new list text, or (reEdit) the selected list text
     * changed.
     */
    public void onListResult(Bundle extras) {
        String text = extras.getString("text");
        // An empty or blank list adds and changes nothing.
        if (text == null || text.trim().isEmpty()) {
            return;
        }
        boolean checkList = extras.getBoolean("isCheckList");
        String bulletType = extras.getString("bulletType");
        int checkListType = extras.getInt("checkListType");
        ArrayList<Integer> states = extras.getIntegerArrayList("checklistStatus");
        // reEdit is honoured only while a text sticker is still selected; otherwise the list
        // becomes a new text.
        if (extras.getBoolean("reEdit") && currentSticker() instanceof TextSticker) {
            editText(t -> {
                t.setRawText(text);
                t.setBulletsEnabled(checkList);
                t.setChecklistType(checkListType);
                t.setBulletText(bulletType);
                t.setCheckStates(states);
                // Setting the curve again redraws a curved text with its new lines.
                t.setCurveAngle(t.curveAngle);
                t.fitText();
                stickerView.replaceSticker(t);
            });
        } else {
            // A missing states list becomes an empty one, so the sticker never holds null states.
            stickerView.addTextWithOptions(text, "", bulletType, checkList, checkListType,
                    states == null ? new ArrayList<>() : states, -1);
        }
    }

    /**
     * A new background picture, one undo step of its own.
     */
    public void setBackground(String path) {
        if (path == null || !new File(path).exists()) {
            return;
        }
        // The old background and the overlay slider value are recorded before the picture changes,
        // so undo restores both.
        stickerView.recordUndoImage(binding.backgroundImg, binding.effect.skOverlayOpacity.getProgress());
        binding.backgroundImg.setImageBitmap(FestivalUtils.decodeBitmapFromUri(this, Uri.fromFile(new File(path))));
        // The file is recorded so the next save writes the new background.
        binding.backgroundImg.setFile(path);
    }

    private void openShapeCrop() {
        // Only an image sticker with a file that still exists can be cropped; otherwise the tap
        // does nothing.
        if (!(currentSticker() instanceof EditableSticker)) {
            return;
        }
        String imagePath = ((EditableSticker) currentSticker()).getImagePath();
        if (imagePath == null || !new File(imagePath).exists()) {
            return;
        }
        // The picture is passed to ShapeCropActivity through this static field, not the intent;
        // the crop comes back as a file Uri.
        FestivalUtils.sourceBitmap = FestivalUtils.decodeBitmapFromUri(this, Uri.fromFile(new File(imagePath)));
        startActivityForResult(new Intent(this, ShapeCropActivity.class), REQUEST_SHAPE_CROP);
    }

    /**
     * The cropped picture (or the sticker chosen by the replace handle) takes the selected image
     * sticker's place, size and position.
     */
    public void replaceImage(String path) {
        // With no image sticker selected, or no such file, nothing is replaced.
        if (path == null || !new File(path).exists() || !(currentSticker() instanceof EditableSticker)) {
            return;
        }
        EditableSticker old = (EditableSticker) currentSticker();
        Gson gson = new Gson();
        JsonObject data = new JsonObject();
        data.addProperty("stickerImage", path);
        // The new sticker gets 3 pixels less than the old one each way: a 300 by 200 sticker gives
        // 297 by 197.
        data.addProperty("width", old.getWidth() - 3);
        data.addProperty("height", old.getHeight() - 3);
        data.addProperty("scale", 1f);
        float[] values = new float[9];
        // The old sticker's 3x3 matrix, written as 9 floats, gives the new one the same place,
        // turn and scale.
        old.getMatrix().getValues(values);
        data.add("values", gson.toJsonTree(values));
        // The new sticker goes in at the old sticker's layer index, so it keeps its place in the
        // drawing order.
        stickerView.addImageSticker(gson.fromJson(data, ImageStickerData.class), old.getLayerIndex(), 1f, 1f, 1f, 1f,
                null, false, true);
        // The state is kept once the add has run on the canvas, as the add may be posted.
        stickerView.post(() -> keepCurrentState());
    }

    // ---------------------------------------------------------------------------------------
    // Preview, save and share
    // ---------------------------------------------------------------------------------------

    /**
     * The poster as the user sees it, without the selection frame, at the design's own size.
     */
    public Bitmap renderPoster() {
        return layer.render(binding.relMainImage, poster);
    }

    private void openPreview() {
        // The bitmap is passed to the preview screen through this static field, not the intent.
        FestivalUtils.previewBitmap = renderPoster();
        startActivity(new Intent(this, ImagePreviewActivity.class));
    }

    /**
     * Keeps the design in My Designs (type 10), in the row it was kept in before if any: the
     * background file, the frame, and every sticker in the form the loaders read back (texts by
     * FestivalUtils.toTextState, images by their saved state).
     */
    public long saveDesign() {
        Gson gson = new Gson();
        // The design starts from the loaded poster's fields, so template details not rebuilt here
        // are saved too.
        JsonObject design = poster != null ? gson.toJsonTree(poster).getAsJsonObject() : new JsonObject();
        // The flags of a loaded saved design are not stored in its body; the row id is passed to
        // saveFrame instead.
        design.remove("comeDb");
        design.remove("dbId");
        JsonObject background = new JsonObject();
        // The background file shown now wins; without one the "filepath" extra is used, and with
        // neither the value is "".
        String backgroundFile = binding.backgroundImg.getFile() != null ? binding.backgroundImg.getFile() : filePath;
        background.addProperty("backgroundImage", backgroundFile == null ? "" : backgroundFile);
        design.add("backgroundJson", background);
        JsonArray texts = new JsonArray();
        JsonArray images = new JsonArray();
        List<Sticker> stickers = stickerView.getStickers();
        for (int i = 0; i < stickers.size(); i++) {
            Sticker sticker = stickers.get(i);
            if (sticker instanceof TextSticker) {
                StickerItem2 text = FestivalUtils.toTextState((TextSticker) sticker);
                // Each text keeps its place in the drawing order, so a reload can put texts back
                // between the images.
                text.setOrder(i);
                texts.add(gson.toJsonTree(text));
            } else if (sticker instanceof EditableSticker) {
                EditableSticker image = (EditableSticker) sticker;
                // Each image's saved state is refreshed with its current index before it is read,
                // and getImageName must hold valid JSON for parseString.
                image.refreshWithIndex(image, i);
                images.add(JsonParser.parseString(image.getImageName()));
            }
        }
        design.add("textJson", texts);
        design.add("stickerJson", images);
        // Every image, profile pictures included, is already in stickerJson, so this list is
        // stored empty.
        design.add("imageStickerJson", new JsonArray());
        // The id saveFrame returns is kept: the first save (id 0) adds a row, and later ones
        // update that row.
        designId = profileRepository.saveFrame(design.toString(), DESIGN_TYPE_POSTER, designId);
        return designId;
    }

    /**
     * Saves the design, writes the poster into the gallery folder and opens the share screen.
     */
    public void saveAndShare() {
        // The design is saved first, so it is kept even when writing the image fails.
        saveDesign();
        try {
            File file = FileUtils.createOutputFile(1);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // The image is rendered at the design's size and written as JPEG at quality 95;
                // the stream closes even when compress fails.
                renderPoster().compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
            // Scanning the file makes it show up in the gallery.
            FestivalUtils.scanImageFile(file, this);
            Intent intent = new Intent(this, ImageSaveActivity.class);
            intent.putExtra("filepath", file.getAbsolutePath());
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.screens_try_again, Toast.LENGTH_LONG).show();
        }
    }

    // ---------------------------------------------------------------------------------------
    // What the canvas reports
    // ---------------------------------------------------------------------------------------

    @Override
    public void onStickerSelected(Sticker sticker) {
        // Selecting, tapping and touching a sticker all show the panel for it; showPanelFor
        // ignores null and the anchor.
        showPanelFor(sticker);
    }

    @Override
    public void onStickerClicked(Sticker sticker) {
        showPanelFor(sticker);
    }

    @Override
    public void onStickerTouchedDown(Sticker sticker) {
        showPanelFor(sticker);
    }

    @Override
    public void onStickerDoubleTapped(Sticker sticker) {
        if (sticker instanceof TextSticker) {
            showTextDialog((TextSticker) sticker);
        }
    }

    @Override
    public void onStickerEdited(Sticker sticker) {
        if (sticker instanceof TextSticker) {
            // The edit handle changes a text's words, or for an image opens the sticker picker,
            // whose result replaces the image through REQUEST_REPLACE.
            showTextDialog((TextSticker) sticker);
        } else if (sticker instanceof EditableSticker) {
            startActivityForResult(new Intent(this, StickerActivity.class), REQUEST_REPLACE);
        }
    }

    /**
     * A drag, pinch or handle turn is one undo step: the state kept before it is recorded, then the
     * new state is kept.
     */
    private void recordGesture(Sticker sticker) {
        // The anchor and stickers that have already left the canvas are not recorded.
        if (sticker == null || sticker == stickerView.anchorSticker || !stickerView.getStickers().contains(sticker)) {
            return;
        }
        stickerView.recordUndo(sticker, stickerView);
        keepState(sticker);
    }

    @Override
    public void onStickerDragFinished(Sticker sticker) {
        recordGesture(sticker);
    }

    @Override
    public void onStickerZoomFinished(Sticker sticker) {
        recordGesture(sticker);
    }

    @Override
    public void onStickerUpdated(Sticker sticker) {
        recordGesture(sticker);
    }

    /**
     * A deleted sticker is recorded after it left the canvas, so undo puts it back.
     */
    @Override
    public void onStickerDeleted(Sticker sticker) {
        if (sticker != null && sticker != stickerView.anchorSticker) {
            // The record is taken after removal, so an undo adds the sticker back; the anchor is
            // never recorded.
            stickerView.recordUndo(sticker, stickerView);
        }
        // The panel is hidden because its sticker no longer exists.
        binding.layContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onMultiSelectChanged(boolean enabled) {
    }

    // ---------------------------------------------------------------------------------------
    // One small list for fonts, colours and logos
    // ---------------------------------------------------------------------------------------

    private static ArrayList<String> listOf(String[] items) {
        // A new list that the adapter can hold and index like the array.
        ArrayList<String> list = new ArrayList<>();
        for (String item : items) {
            list.add(item);
        }
        return list;
    }

    public interface ItemCallback {
        void onItem(int position);
    }

    /**
     * Items shown as a word (a font file's name), a colour square ("#RRGGBB") or an image file.
     */
    static class OptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        static final int TEXT = 0;
        static final int COLOR = 1;
        static final int IMAGE = 2;
        final List<String> items;
        final int kind;
        final ItemCallback callback;

        OptionAdapter(List<String> items, int kind, ItemCallback callback) {
            this.items = items;
            this.kind = kind;
            this.callback = callback;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Sizes are in dp and turned into pixels: at density 2 a colour square is 48 pixels
            // and an image 80, with 6-pixel margins.
            float density = parent.getResources().getDisplayMetrics().density;
            View view;
            if (kind == TEXT) {
                TextView text = new TextView(parent.getContext());
                text.setGravity(Gravity.CENTER);
                text.setTextColor(Color.DKGRAY);
                text.setPadding((int) (10 * density), 0, (int) (10 * density), 0);
                text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                view = text;
            } else {
                // Colour squares are 24 dp and images 40 dp wide and high.
                int size = (int) ((kind == COLOR ? 24 : 40) * density);
                ImageView image = new ImageView(parent.getContext());
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
                params.setMargins((int) (3 * density), (int) (3 * density), (int) (3 * density), (int) (3 * density));
                image.setLayoutParams(params);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                view = image;
            }
            // The adapter has one kind of row, set by kind, so a plain holder is enough.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            String item = items.get(position);
            if (kind == TEXT) {
                ((TextView) holder.itemView).setText(new File(item).getName());
            } else if (kind == COLOR) {
                holder.itemView.setBackgroundColor(Color.parseColor(item));
            } else {
                ((ImageView) holder.itemView).setImageBitmap(
                        FestivalUtils.decodeBitmapFromUri(holder.itemView.getContext(), Uri.fromFile(new File(item))));
            }
            holder.itemView.setOnClickListener(v -> {
                // The position is read when tapped, not when bound, and a row that is leaving the
                // list (NO_POSITION) is ignored.
                int tapped = holder.getAdapterPosition();
                if (tapped != RecyclerView.NO_POSITION) {
                    callback.onItem(tapped);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
