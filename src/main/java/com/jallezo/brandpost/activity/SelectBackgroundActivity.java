/*
 * Shows one category's backgrounds as a paged grid, with language filter tags and an optional
 * custom frame template, then passes the chosen background to a save flow. The list comes either
 * from a first page cached in preferences or from a form request through PosterApi.postForm, whose
 * reply arrives in onResult. There, a null adapter marks the reply as a fresh first page and a
 * non-null one as a page to append. Categories and languages are parsed on short-lived
 * HandlerThreads, with view changes posted back to the UI thread, where frames backs the grid
 * adapter. In background mode Next saves the selection state, then runs a profile check, a font
 * download and a permission request before opening JalleZoActivity. In template mode it downloads
 * the template sample and the background, merges them and saves a JPEG.
 */
package com.jallezo.brandpost.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.adapter.BackgroundAdapter;
import com.jallezo.brandpost.adapter.BackgroundGridAdapter;
import com.jallezo.brandpost.adapter.CollageAdapter;
import com.jallezo.brandpost.adapter.ImageListAdapter;
import com.jallezo.brandpost.binding.AdContainerBinding;
import com.jallezo.brandpost.binding.AlertSelectCustomFrameBinding;
import com.jallezo.brandpost.binding.DialogListBinding;
import com.jallezo.brandpost.binding.DnsDialogBinding;
import com.jallezo.brandpost.binding.SelectBackgroundBinding;
import com.jallezo.brandpost.database.ProfileRepository;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.jallezo.brandpost.login.LoginActivity;
import com.jallezo.brandpost.model.BackgroundItem;
import com.jallezo.brandpost.model.BackgroundListResponse;
import com.jallezo.brandpost.model.BackgroundPreview;
import com.jallezo.brandpost.model.BgCategory;
import com.jallezo.brandpost.model.CategoryType;
import com.jallezo.brandpost.model.LinkItem;
import com.jallezo.brandpost.model.PosterItem;
import com.jallezo.brandpost.model.SubscriptionPlan;
import com.jallezo.brandpost.model.UserResponse;
import com.jallezo.brandpost.profile.AddBusinessProfileActivity;
import com.jallezo.brandpost.profile.AddNGOProfileActivity;
import com.jallezo.brandpost.profile.AddPersonalProfileActivity;
import com.jallezo.brandpost.profile.AddPoliticalProfileActivity;
import com.jallezo.brandpost.util.Analytics;
import com.jallezo.brandpost.util.AdManager;
import com.jallezo.brandpost.util.FestivalUtils;
import com.jallezo.brandpost.util.FileUtils;
import com.jallezo.brandpost.util.ImageLoader;
import com.jallezo.brandpost.util.PaginationListener;
import com.jallezo.brandpost.util.PermissionHelper;
import com.jallezo.brandpost.util.PosterApi;
import com.jallezo.brandpost.util.RecyclerTapDetector;
import com.jallezo.brandpost.util.ResultCallback;
import com.jallezo.brandpost.util.StatusCallback;
import com.google.android.gms.ads.AdView;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.interfaces.BitmapRequestListener;
import com.jallezo.brandpost.network.NetworkException;
import com.tags.TagView;
import com.welrovo.PaymentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Implements ResultCallback so PosterApi replies land in onResult, and StatusCallback so the grid
 * adapters report taps through onStatus.
 */
public class SelectBackgroundActivity extends AppCompatActivity implements
        ResultCallback, StatusCallback {

    /**
     * Most recent parsed page, from the cache or from onResult; parseCategoriesAndLanguages and
     * appendCategoryItems read its category list, and parseCachedResponse fetches anew when it is
     * null.
     */
    public BackgroundListResponse response;


    /**
     * Full URL of the selected background (baseUrl plus the item's image path), set by
     * updateSelectedItem; downloadAndSaveImage fetches it and saveStateAndOpenProfile stores it
     * under url.
     */
    public String imageUrl;
    public int categoryType;

    /**
     * Null means the next successful onResult is a first page that replaces frames and rebuilds
     * the view; non-null means the page is appended. loadBackgroundList and a tag click null it,
     * and the two enter-mode methods set it.
     */
    public RecyclerView.Adapter adapter;
    /**
     * Paging cursor taken from the server's f_next_page, sent back by loadNextPage and cleared on
     * a tag change.
     */
    public String nextPage;
    /**
     * Server's is_finished flag: onLoadMore fetches only while it is 0, and
     * saveStateAndOpenProfile uses it to decide which stored paging fields to clear.
     */
    public int isFinished;
    public boolean isTemplateMode;
    /**
     * Language filter tags, with an All entry at index 0 whose count is the sum of the others;
     * rebuilt by parseCategoriesAndLanguages.
     */
    public ArrayList<CategoryType> languages = new ArrayList<>();
    public int selectedPosition = 0;
    public int selectedTagIndex = 0;
    /**
     * Empty means unfiltered; otherwise it holds the lowercased tag name sent as lg_search_text.
     * Only unfiltered first pages are written to the cache.
     */
    public String searchText = "";
    /**
     * Template sample image, set by BackgroundBitmapCallback before downloadAndSaveImage merges it
     * with the background.
     */
    public Bitmap bitmap;
    public String categoryId;
    public BackgroundPreview previewHolder;
    public String dataJson;
    /**
     * JSON list of PosterItem templates from the custom_frame preference; an empty string means no
     * template step.
     */
    public String customFrame;
    public ArrayList<PosterItem> templates = new ArrayList<>();
    public PosterItem selectedTemplate;
    /**
     * planDetails, planName, expiryDate and festivalDate are filled only when the data extra is
     * non-empty, the user is logged in and has purchased, and the stored user details carry plan
     * details.
     */
    public SubscriptionPlan planDetails;
    public String planName, expiryDate;
    public AdView adView;
    public String festivalDate;

    /**
     * Output of saveBitmapToFile; null after a failed write, which showSavedAndOpenImage reports
     * with a retry toast.
     */
    public File savedFile;
    /**
     * Set when the user closes the template picker, so later calls to setupBackgroundView stay in
     * background mode instead of reopening the picker.
     */
    public boolean skipCustomFrame = false;

    public String baseUrl;

    public SelectBackgroundBinding binding;
    /**
     * Static, so one value is shared by all instances and survives a recreate. It is set before a
     * request and cleared in onResult on status 1, and onLoadMore checks it to avoid overlapping
     * page requests.
     */
    public static boolean isLoading;
    public ProfileRepository session;

    public static void saveBitmapFromActivity(SelectBackgroundActivity activity, Bitmap bitmap) {
        activity.saveBitmapToFile(bitmap);
    }

    /**
     * Second half of the template save: fetches the selected background from imageUrl, merges it
     * with the template image already held in bitmap, writes the result and opens it. It must run
     * after BackgroundBitmapCallback has set bitmap.
     */
    public void downloadAndSaveImage() {
        AndroidNetworking
                .get(imageUrl)
                .build()
                .getAsBitmap(new BitmapRequestListener() {
                    @Override
                    public void onResponse(Bitmap bitmap) {
                        // The parameter shadows the field, so the template image is reached
                        // through SelectBackgroundActivity.this.bitmap; the downloaded background
                        // is the first argument.
                        Bitmap mergedBitmap = FestivalUtils.mergeBitmapsInverse(bitmap, SelectBackgroundActivity.this.bitmap);
                        saveBitmapFromActivity(SelectBackgroundActivity.this, mergedBitmap);
                        // this::openSavedImage refers to the listener's own private method, which
                        // forwards to showSavedAndOpenImage on the UI thread, where a null
                        // savedFile from a failed write is handled.
                        runOnUiThread(this::openSavedImage);
                    }

                    @Override
                    public void onError(NetworkException error) {
                        // Closes the loader opened by downloadSampleImage before asking the user
                        // to retry.
                        runOnUiThread(() -> {
                            if (LoadingDialog.isShowing()) {
                                LoadingDialog.dismiss();
                            }
                            Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
                        });
                    }

                    private void openSavedImage() {
                        showSavedAndOpenImage();
                    }
                });
    }

    /**
     * Writes at JPEG quality 100 and then passes the file to scanImageFile. Failures are printed
     * and leave savedFile null.
     */
    public final void saveBitmapToFile(Bitmap bitmap) {
        savedFile = FileUtils.createOutputFile(1);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(savedFile);
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            // The stream is closed before the compress result is checked, so a false result still
            // releases the file before the IOException sends control to the catch.
            fileOutputStream.close();
            if (!written) {
                throw new IOException("JPEG write failed");
            }
            // Reached only after compress reported success.
            FestivalUtils.scanImageFile(savedFile, this);
        } catch (Exception e) {
            savedFile = null;
            e.printStackTrace();
        }
    }


    /**
     * Final step of the template save: closes the loader, then either reports failure when
     * savedFile is null or opens ImageSaveActivity with the file path and finishes this screen.
     */
    public void showSavedAndOpenImage() {
        try {
            if (LoadingDialog.isShowing()) {
                LoadingDialog.dismiss();
            }
            if (savedFile == null) {
                Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
                return;
            }
            Toast.makeText(getApplicationContext(), "Saved Successfully", Toast.LENGTH_SHORT).show();

            Intent intent = new Intent(getApplicationContext(), ImageSaveActivity.class);
            intent.putExtra("filepath", savedFile.getAbsolutePath());
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Profile type chosen in the profile dialog, matching the branches of saveStateAndOpenProfile:
     * 1 business, 2 personal, 3 political, 4 NGO; -1 until a choice is made.
     */
    public int pendingAction = -1;


    /**
     * Called by the grid adapters with a tapped position. For example, 100003 selects item 3 and
     * moves on at once, while 3 only selects item 3 and scrolls to it.
     */
    @Override
    public void onStatus(int position) {


        // Positions offset by 100000 select the item and continue straight to the next step
        if (position >= 100000) {
            selectedPosition = position - 100000;
            updateSelectedItem(selectedPosition);
            // performClick runs onSaveClicked, so the login, template and profile checks apply as
            // for a real tap.
            binding.txtNext.performClick();
        } else {
            updateSelectedItem(position);
            binding.rvBg.smoothScrollToPosition(position);
        }


    }

    /**
     * Reached from the DNS dialog's guide button: reads LinkItem entries from the device.json
     * asset, lists them, and opens a tapped entry's url. Its close button also finishes the
     * activity, because setupActivity never ran on this path.
     */
    public void showDeviceList() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        DialogListBinding dialogListBinding = DialogListBinding.inflate(getLayoutInflater());
        builder.setView(dialogListBinding.getRoot());
        String jsonString = FestivalUtils.readAssetFile("device.json", SelectBackgroundActivity.this);
        // The TypeToken keeps the generic element type, so Gson builds LinkItem objects rather
        // than maps.
        Type type = new com.google.gson.reflect.TypeToken<ArrayList<LinkItem>>() {
        }.getType();
        ArrayList<LinkItem> arrayList = new com.google.gson.Gson().fromJson(jsonString, type);
        AlertDialog dialog = builder.create();
        ImageListAdapter adapter = new ImageListAdapter(arrayList, position -> openInGooglePhotos(arrayList, position));
        dialogListBinding.btnClose.setOnClickListener(view -> closeDialogAndFinish(dialog, view));
        dialogListBinding.rvList.setAdapter(adapter);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Tries the VIEW intent pinned to one package first; if startActivity throws, for instance
     * when that app is absent, the catch retries without a package so any handler can open the
     * url.
     */
    private void openInGooglePhotos(ArrayList<LinkItem> arrayList, int position) {
        try {
            Uri uri = Uri.parse(arrayList.get(position).url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.google.android.apps.photos");
            startActivity(intent);
        } catch (Exception e) {
            Uri uri = Uri.parse(arrayList.get(position).url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    private void closeDialogAndFinish(AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
    }

    public ArrayList<BackgroundItem> frames = new ArrayList<BackgroundItem>();

    public HashMap<String, String> requestParams = new HashMap<>();

    /**
     * The DNS dialog and setupActivity are alternatives. The dialog is shown only to users who are
     * not ads-free, when the is_dns_check preference is 1 and privateDnsActive is set, and on that
     * path no list setup happens.
     */
    @Override
    public void onCreate(Bundle savedBundle) {
        super.onCreate(savedBundle);

        binding = SelectBackgroundBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Starts with two columns; enterTemplateMode switches to three.
        binding.rvBg.setLayoutManager(new GridLayoutManager(this, 2));
        if (!FestivalUtils.isAdsFree(this)) {
            if (FestivalUtils.getMainPrefsStringOr(this, "is_dns_check", "0").equalsIgnoreCase("1") && FestivalUtils.privateDnsActive) {
                showPrivateDnsDialog();
            } else {
                setupActivity();
            }
        } else {
            setupActivity();
        }

    }

    public void setupActivity() {
        AdContainerBinding adContainerBinding = binding.banner;
        adView = AdManager.loadBannerAd(this, adContainerBinding.bannerContainer, adContainerBinding.shimmerText, adContainerBinding.bannerFrame);

        binding.imgBack.setOnClickListener(v -> onBackClick(v));
        // System back goes through the same finishOrNotify as the toolbar back button.
        FestivalUtils.registerBackCallback(this, status -> onFinishRequested(status));
        this.dataJson = getIntent().getStringExtra("data");
        this.selectedPosition = getIntent().getIntExtra("pos", 0);
        // Defaults to 1 when the extra is absent, and is also written to the categoryType
        // preference.
        this.categoryType = getIntent().getIntExtra("categoryType", 1);
        FestivalUtils.putMainPrefsInt(this, "categoryType", categoryType);
        String title = getIntent().getStringExtra("title");
        // The negated condition means: data extra present and non-empty, user logged in, and
        // purchased.
        if (!(this.dataJson == null || this.dataJson.equalsIgnoreCase("") || !FestivalUtils.isLoggedIn(this) || !FestivalUtils.isPurchased(this))) {
            UserResponse userResponse = new com.google.gson.Gson().fromJson(FestivalUtils.getUserDetailsJson(this), UserResponse.class);
            if (userResponse.getUserData().getUserDetails().getPlanDetails() != null) {
                this.festivalDate = ((BgCategory) new com.google.gson.Gson().fromJson(this.dataJson, BgCategory.class)).getFestival_date();
                this.planDetails = userResponse.getUserData().getUserDetails().getPlanDetails();
                this.expiryDate = userResponse.getUserData().getUserDetails().getExpiryDate();
                // For example, a duration name Yearly and a name Gold give planName Yearly Gold.
                this.planName = this.planDetails.getDurationName() + " " + this.planDetails.getName();
            }
        }

        binding.txtTitle.setText(title);
        binding.txtTitle.setSelected(true);
        Analytics.logScreen(this, title, "SelectBackgroundActivity");
        session = new ProfileRepository(this);
        binding.txtNext.setOnClickListener(v -> onSaveClicked(v));


        if (FestivalUtils.isScreenRecordingBlocked(this)) {
            // FLAG_SECURE keeps the window out of screenshots and screen recordings.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        // baseUrl and categoryId are set before the cache lookup because both the cached path and
        // loadBackgroundList depend on them.
        baseUrl = FestivalUtils.getBaseUrl(this);
        categoryId = getIntent().getStringExtra("categoryId");
        setupRetryButton();


        ((View) binding.imgSync.getParent()).setVisibility(View.VISIBLE); // the button with its word
        binding.imgSync.setOnClickListener(v -> onClearSearchClicked(v));
        // onResult caches the first unfiltered page under the categoryId key; a non-empty value
        // lets the grid show without a request.
        String cachedResponse = FestivalUtils.getMainPrefsString(this, categoryId);
        this.customFrame = FestivalUtils.getMainPrefsStringOr(this, "custom_frame", "");
        try {
            if (cachedResponse.equalsIgnoreCase("")) {
                loadBackgroundList();
            } else {
                // Parsed on the UI thread so that response is set before the background parse
                // reads its category list.
                response = new com.google.gson.Gson().fromJson(cachedResponse, BackgroundListResponse.class);
                // A one-shot HandlerThread runs the parse off the UI thread and quits safely once
                // its single task finishes.
                HandlerThread handlerThread = new HandlerThread("MyHandlerThread");
                handlerThread.start();
                Handler handler = new Handler(handlerThread.getLooper());
                handler.post(() -> {
                    parseCachedResponse(cachedResponse);
                    handlerThread.quitSafely();
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Handler for the sync button: drops any language filter and fetches again from the first
     * page.
     */
    private void onClearSearchClicked(View view) {
        this.searchText = "";
        binding.rvBg.setVisibility(View.GONE);
        loadBackgroundList();
    }

    ///////////////////////////////////////////////////////////////////////////
    // DATA LOADING
    ///////////////////////////////////////////////////////////////////////////

    private void parseCachedResponse(String cachedResponse) {
        try {
            parseCategoriesAndLanguages(new JSONObject(cachedResponse));
            runOnUiThread(response != null ? this::setupBackgroundView : this::loadBackgroundList);
        } catch (Exception e) {
            runOnUiThread(this::loadBackgroundList);
        }
    }

    /**
     * Starts a first-page request. Nulling adapter makes onResult replace frames and rebuild the
     * grid rather than append. The binding check covers calls that arrive after onDestroy.
     */
    public void loadBackgroundList() {
        if (binding == null) {
            return;
        }
        this.adapter = null;
        binding.error.retryButton.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);
        isLoading = true;

        try {
            // requestParams is shared with loadNextPage, so it is cleared to drop a stale cursor
            // or search text.
            requestParams.clear();
            requestParams.put("category_id", categoryId);
            requestParams.put("data_type", "background");
            requestParams.put("is_pagination", "1");
            if (searchText != null && !searchText.equalsIgnoreCase("")) {
                requestParams.put("lg_search_text", searchText);
            }
            // Request code 1 comes back as onResult's code argument, which onResult does not
            // branch on.
            PosterApi.postForm(this, this, "XOzqbxWU7XS9ZqXiEaOBrcuM013TqvwPsaN7MH7yclc=", requestParams, 1);
        } catch (Exception e) {
            binding.error.retryButton.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Same request as loadBackgroundList plus the f_next_page cursor. adapter stays set, so
     * onResult appends the page through appendCategoryItems.
     */
    public void loadNextPage() {
        binding.error.retryButton.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);

        try {
            requestParams.clear();
            requestParams.put("category_id", categoryId);
            requestParams.put("data_type", "background");
            requestParams.put("is_pagination", "1");
            if (this.nextPage != null && !this.nextPage.equalsIgnoreCase("")) {
                requestParams.put("f_next_page", nextPage);
            }
            if (searchText != null && !searchText.equalsIgnoreCase("")) {
                requestParams.put("lg_search_text", searchText);
            }
            PosterApi.postForm(this, this, "XOzqbxWU7XS9ZqXiEaOBrcuM013TqvwPsaN7MH7yclc=", requestParams, 1);
        } catch (Exception e) {
            binding.error.retryButton.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on a HandlerThread after a fresh first page; setupBackgroundView is posted after the
     * frame update, so it sees the new items.
     */
    private void processResponseInBackground(JSONObject responseJson) {
        parseCategoriesAndLanguages(responseJson);
        runOnUiThread(this::setupBackgroundView);
    }

    /**
     * Called off the UI thread. It copies the current page's items immediately, then replaces
     * frames with them in a task posted to the UI thread. The paging fields and languages are set
     * on the calling thread.
     */
    public void parseCategoriesAndLanguages(JSONObject responseJson) {
        try {
            ArrayList<BackgroundItem> items = new ArrayList<>(response.getCategory_list());
            runOnUiThread(() -> {
                // After onDestroy, binding is null and the update is dropped.
                if (binding == null) {
                    return;
                }
                frames.clear();
                frames.addAll(items);
                if (binding.rvBg.getAdapter() != null) {
                    binding.rvBg.getAdapter().notifyDataSetChanged();
                }
            });

            // The cached path gets its paging fields here; on the network path onResult has
            // already set them.
            if (responseJson.has("f_next_page")) {
                nextPage = responseJson.getString("f_next_page");
            }
            if (responseJson.has("is_finished")) {
                isFinished = responseJson.getInt("is_finished");
            }
            // language_list is a string holding a JSON object of name to count. For hindi 3 and
            // english 5 the result is All 8, Hindi 3, English 5: All goes to index 0 after the
            // loop, and the rest follow key iteration order.
            if (responseJson.has("language_list")) {
                String languageListString = responseJson.getString("language_list");
                languages.clear();
                JSONObject languageObject = new JSONObject(languageListString);
                Iterator<String> keys = languageObject.keys();
                int totalCount = 0;
                // The do-while calls keys.next() before checking hasNext, so an empty object
                // throws and the catch leaves languages empty.
                do {
                    String key = keys.next();
                    totalCount += languageObject.getInt(key);

                    CategoryType categoryType = new CategoryType();
                    categoryType.setName(FestivalUtils.toTitleCase(key));
                    categoryType.setCount(languageObject.getInt(key));
                    languages.add(categoryType);
                } while (keys.hasNext());
                CategoryType categoryType = new CategoryType();
                categoryType.setName("All");
                categoryType.setCount(totalCount);
                languages.add(0, categoryType);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // VIEW SETUP
    ///////////////////////////////////////////////////////////////////////////


    private void appendCategoryItems() {
        // Appends the latest page and notifies only the inserted range: with 20 items shown and 10
        // new, it reports 10 items inserted at 20. An empty page changes nothing.
        int start = frames.size();
        if (response.getCategory_list().size() > 0) {
            frames.addAll(response.getCategory_list());
            adapter.notifyItemRangeInserted(start, frames.size() - start);
        }
    }

    /**
     * Runs on the UI thread after each fresh first page. It selects the stored position, adds a
     * paging scroll listener, builds language tags when unfiltered, then chooses background mode,
     * template mode or the template picker.
     */
    public void setupBackgroundView() {

        try {
            binding.error.retryButton.setVisibility(View.GONE);
            binding.rvBg.setVisibility(View.VISIBLE);

            updateSelectedItem(selectedPosition);

            binding.rvBg.addOnScrollListener(new PaginationListener(2) {

                @Override
                public void onLoadMore() {
                    // Loads more only when no request is pending and the server has not marked the
                    // list finished.
                    if (!isLoading) {
                        if (isFinished == 0) {
                            binding.progressBar.setVisibility(View.VISIBLE);
                            isLoading = true;
                            SelectBackgroundActivity.this.loadNextPage();
                        }
                    }
                }
            });

            // Tags are built only on unfiltered loads, so picking a language keeps the tag row as
            // it was. More than two entries means All plus at least two languages.
            if (searchText == null || searchText.equalsIgnoreCase("")) {
                if (languages.size() > 2) {
                    binding.tags.setTags(languages);
                    binding.tags.selectTagView(0);
                    selectedTagIndex = 0;
                    binding.tags.setOnTagClickListener(new TagView.OnTagClickListener() {
                        @Override
                        public void onTagLongClick(int position, String text) {

                        }

                        @Override
                        public void onTagCrossClick(int position) {

                        }

                        @Override
                        public void onTagClick(int position, String text) {
                            // Moves the highlight, then resets the selection and cursor and nulls
                            // adapter, so the filtered load replaces the grid.
                            binding.tags.deselectTagView(selectedTagIndex);
                            binding.tags.selectTagView(position);
                            selectedTagIndex = position;
                            // Index 0 is All, which clears the filter; other tags send the
                            // lowercased language name.
                            if (position == 0) {
                                searchText = "";
                            } else {
                                searchText = languages.get(position).getName().toLowerCase();
                            }
                            selectedPosition = 0;
                            nextPage = "";
                            binding.rvBg.setVisibility(View.GONE);
                            binding.rvBg.stopScroll();
                            // Clearing the recycled view pool drops views from the previous
                            // adapter before the grid is rebuilt.
                            binding.rvBg.getRecycledViewPool().clear();
                            adapter = null;
                            loadBackgroundList();
                        }

                        @Override
                        public void onSelectedTagDrag(int position, String text) {

                        }
                    });
                }
            }

            binding.imgFrame.setOnClickListener(v -> onChangeTemplateClick(v));

            // skipCustomFrame or an empty custom_frame value means plain backgrounds. Otherwise, a
            // reload that finds isTemplateMode already set, such as after a tag change, returns to
            // template mode with the same selectedTemplate; a first load opens the picker.
            if (skipCustomFrame || this.customFrame.equalsIgnoreCase("")) {
                enterBackgroundMode();
            } else {

                Type type = new com.google.gson.reflect.TypeToken<ArrayList<PosterItem>>() {
                }.getType();
                templates = new com.google.gson.Gson().fromJson(customFrame, type);
                if (templates != null && templates.size() > 0){
                    if (isTemplateMode){
                        enterTemplateMode();
                    } else {
                        showTemplatePicker();
                    }
                }

            }


        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void onChangeTemplateClick(View view) {
        showTemplatePicker();
    }

    /**
     * Requires selectedTemplate, which the picker sets. Switches to a three-column CollageAdapter
     * grid with a preview card showing the template sample. Next becomes Save, which onSaveClicked
     * routes to startSampleDownload.
     */
    public void enterTemplateMode() {
        isTemplateMode = true;
        binding.rvBg.setLayoutManager(new GridLayoutManager(this, 3));
        binding.txtNext.setText("Save");
        binding.frameMycardview.setVisibility(View.VISIBLE);
        binding.frameMycardview.setCollageViewRatio(1.0F);
        String image = baseUrl + selectedTemplate.getSampleImage();
        ImageLoader.load(binding.imgFrameBg, null, image);
        adapter = new CollageAdapter(frames, selectedPosition, SelectBackgroundActivity.this, baseUrl, selectedTemplate.getSampleImage());
        binding.rvBg.setAdapter(adapter);
        binding.progressBar.setVisibility(View.GONE);
        if (selectedPosition > 2) {
            binding.rvBg.scrollToPosition(selectedPosition);
        }
        // Called after isTemplateMode is set, so the selected background also loads into the
        // preview.
        updateSelectedItem(selectedPosition);
    }

    /**
     * Plain background list in a 2-column grid. The Next button shows its
     * default label.
     */
    public void enterBackgroundMode() {
        try {
            isTemplateMode = false;
            binding.rvBg.setLayoutManager(new GridLayoutManager(this, 2));
            binding.txtNext.setText(R.string.label_next);
            // BackgroundAdapter is given frames itself, so later appends and replacements reach it
            // through the notify calls.
            adapter = new BackgroundAdapter(frames, selectedPosition, SelectBackgroundActivity.this, baseUrl);
            binding.rvBg.setAdapter(adapter);
            binding.progressBar.setVisibility(View.GONE);

            if (selectedPosition > 2) {
                binding.rvBg.scrollToPosition(selectedPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blurs the screen and shows a non-cancellable grid of templates with three exits. A tap
     * enters template mode with that template, back leaves the screen, and close switches to
     * background mode until the activity is recreated.
     */
    public void showTemplatePicker() {
        binding.imgBlur.setVisibility(View.VISIBLE);
        AlertDialog alertDialog;
        AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(this);
        AlertSelectCustomFrameBinding dialogBinding = AlertSelectCustomFrameBinding.inflate(getLayoutInflater());
        mAlertDialog.setView(dialogBinding.getRoot());
        alertDialog = mAlertDialog.create();

        dialogBinding.rvCustomFrame.setLayoutManager(new GridLayoutManager(this, 2));
        BackgroundGridAdapter gridAdapter = new BackgroundGridAdapter(templates, baseUrl);
        dialogBinding.rvCustomFrame.setAdapter(gridAdapter);
        dialogBinding.rvCustomFrame.addOnItemTouchListener(new RecyclerTapDetector(this, (view, position) -> {
            alertDialog.dismiss();
            binding.imgBlur.setVisibility(View.GONE);
            // The change-frame button is shown only when there is another template to switch to.
            if (templates.size() > 1) {
                binding.imgFrame.setVisibility(View.VISIBLE);
            }
            // The tap position indexes templates, the same list BackgroundGridAdapter shows.
            selectedTemplate = templates.get(position);
            enterTemplateMode();
        }));
        dialogBinding.imgBack.setOnClickListener(v -> {
            alertDialog.dismiss();
            binding.imgBlur.setVisibility(View.GONE);
            finishOrNotify();
        });
        dialogBinding.imgClose.setOnClickListener(v -> {
            alertDialog.dismiss();
            binding.imgBlur.setVisibility(View.GONE);
            skipCustomFrame = true;
            binding.imgFrame.setVisibility(View.GONE);
            enterBackgroundMode();
        });
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Handler for Next and Save. A logged-out user goes to LoginActivity with request 1000, and
     * onActivityResult clicks again on success so the flow resumes.
     */
    private void onSaveClicked(View view) {
        if (FestivalUtils.isLoggedIn(this)) {
            if (isTemplateMode) {
                startSampleDownload();
            } else {
                FestivalUtils.showProfileTypeDialog(this, (typeInt) -> {
                    saveStateAndOpenProfile(typeInt);
                });
            }
        } else {
            startActivityIfNeeded(new Intent(this, LoginActivity.class), 1000);
        }
    }

    private void onBackClick(View v) {
        finishOrNotify();
    }

    /**
     * When opened from a notification, starts DashBroadActivity before finishing, so that screen
     * follows this one.
     */
    public void finishOrNotify() {
        if (getIntent().getBooleanExtra("is_notification", false)) {
            startActivity(new Intent(this, DashBroadActivity.class));
        }
        finish();
    }

    private void onFinishRequested(int status) {
        finishOrNotify();
    }

    /**
     * Stores the selection and paging state under the data, url, pos, f_next_page, categoryId and
     * selectLang preference keys. If the chosen profile type already exists it continues to the
     * save chain; otherwise it opens the matching add-profile screen with isNext 1.
     */
    private void saveStateAndOpenProfile(int action) {
        pendingAction = action;
        // The festival post (JalleZoActivity) lays on the primary profile of this type.
        FestivalUtils.putMainPrefsInt(this, "profile_type", action);
        // frames is stored as JSON next to url and pos, the selected index into it.
        FestivalUtils.putMainPrefsString(this, "data", new com.google.gson.Gson().toJson(frames));
        FestivalUtils.putMainPrefsString(this, "url", imageUrl);
        FestivalUtils.putMainPrefsInt(this, "pos", selectedPosition);
        FestivalUtils.putMainPrefsString(this, "f_next_page", "");
        FestivalUtils.putMainPrefsString(this, "categoryId", "");

        FestivalUtils.putMainPrefsString(this, "selectLang", searchText);
        FestivalUtils.putMainPrefsString(this, "categoryId", categoryId);

        // Paging fields are pruned by state: an unfinished list keeps its cursor, a finished
        // filtered list drops the filter and the cursor, and a finished unfiltered list drops the
        // category.
        if (isFinished == 0) {
            FestivalUtils.putMainPrefsString(this, "f_next_page", nextPage);
        }
        if (!searchText.equalsIgnoreCase("") && isFinished == 1) {
            FestivalUtils.putMainPrefsString(this, "selectLang", "");
            FestivalUtils.putMainPrefsString(this, "f_next_page", "");
        }
        if (searchText.equalsIgnoreCase("") && isFinished == 1) {
            FestivalUtils.putMainPrefsString(this, "categoryId", "");
        }


        Intent intent;

        // Values other than 1 to 4 store the state and stop there.
        if (pendingAction == 1) {
            if (session.hasBusinessProfile()) {
                startSaveProcess();
                return;
            }
            intent = new Intent(getBaseContext(), AddBusinessProfileActivity.class);
            intent.putExtra("isNext", 1);
            startActivity(intent);
            finish();


        } else if (pendingAction == 2) {
            if (session.hasPersonalProfile()) {
                startSaveProcess();
                return;
            }
            intent = new Intent(getBaseContext(), AddPersonalProfileActivity.class);
            intent.putExtra("isNext", 1);
            startActivity(intent);
            finish();

        } else if (pendingAction == 3) {
            if (session.hasPoliticalProfile()) {
                startSaveProcess();
                return;
            }
            intent = new Intent(getBaseContext(), AddPoliticalProfileActivity.class);
            intent.putExtra("isNext", 1);
            startActivity(intent);
            finish();

        } else if (pendingAction == 4) {
            if (session.hasNgoProfile()) {
                startSaveProcess();
                return;
            }
            intent = new Intent(getBaseContext(), AddNGOProfileActivity.class);
            intent.putExtra("isNext", 1);
            startActivity(intent);
            finish();

        }
    }

    /**
     * Save chain for background mode: a modal loader, a font download, then a permission request
     * whose result decides between JalleZoActivity and a retry toast. The font result is not
     * inspected.
     */
    public void startSaveProcess() {

        binding.progressBar.setVisibility(View.GONE);
        binding.error.retryButton.setVisibility(View.GONE);
        LoadingDialog.show(this, "Processing...", false);
        FestivalUtils.downloadFonts(this, false, result -> onProcessResult(result));
    }

    private void onProcessResult(int result) {
        PermissionHelper.requestPermission(SelectBackgroundActivity.this, success -> onDownloadResult(success));
    }

    /**
     * Receives the permission outcome: 1 opens JalleZoActivity, and any other value closes the
     * loader and asks the user to retry.
     */
    private void onDownloadResult(int success) {
        if (success == 1) {
            openJalleZoActivity();
        } else {
            if (LoadingDialog.isShowing()) {
                LoadingDialog.dismiss();
            }
            Toast.makeText(this, "Please try again", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Template-mode save: after the storage permission callback, downloadSampleImage fetches the
     * template sample, and BackgroundBitmapCallback stores it and calls downloadAndSaveImage.
     */
    public void startSampleDownload() {
        FestivalUtils.requestStoragePermission(this, grantResults -> {
            downloadSampleImage(grantResults);
        });
    }

    private void downloadSampleImage(int position) {
        // The loader opened here is closed by showSavedAndOpenImage or by the error path of
        // downloadAndSaveImage.
        LoadingDialog.show(SelectBackgroundActivity.this, "Saving Post...", false);

        AndroidNetworking.get(baseUrl + selectedTemplate.getSampleImage())
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsBitmap(new BackgroundBitmapCallback(this));
    }

    /**
     * Handles replies from both loadBackgroundList and loadNextPage. On status 1 with items, a
     * null adapter means a first page: it is cached when unfiltered and parsed on a HandlerThread;
     * otherwise the page is appended on the UI thread. A missing, failed or empty first reply
     * shows the retry button.
     */
    @Override
    public void onResult(JSONObject jsonResponse, int code) {
        if (binding == null) {
            return;
        }

        try {
            if (jsonResponse != null) {
                int status = jsonResponse.getInt("status");
                if (status == 1) {
                    binding.progressBar.setVisibility(View.GONE);
                    isLoading = false;
                    // Gson rebuilds response from the whole reply, while the paging fields are
                    // read straight from the JSON.
                    response = new com.google.gson.Gson().fromJson(jsonResponse.toString(), BackgroundListResponse.class);
                    if (jsonResponse.has("f_next_page")) {
                        nextPage = jsonResponse.getString("f_next_page");
                    }
                    if (jsonResponse.has("is_finished")) {
                        isFinished = jsonResponse.getInt("is_finished");
                    }
                    if (response.getCategory_list().size() > 0) {
                        if (adapter == null) {
                            if (searchText == null || searchText.equalsIgnoreCase("")) {
                                // Caching only unfiltered replies keeps the categoryId entry a
                                // plain first page for setupActivity.
                                FestivalUtils.putMainPrefsString(this, categoryId, jsonResponse.toString());
                            }
                            HandlerThread handlerThread = new HandlerThread("MyHandlerThread");
                            handlerThread.start();
                            Handler handler = new Handler(handlerThread.getLooper());
                            handler.post(() -> {
                                processResponseInBackground(jsonResponse);
                                handlerThread.quitSafely();
                            });
                        } else {
                            try {
                                runOnUiThread(SelectBackgroundActivity.this::appendCategoryItems);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    } else {
                        // An empty later page leaves the grid as it is; progress was already
                        // hidden above.
                        if (adapter == null) {
                            binding.error.retryButton.setVisibility(View.VISIBLE);
                            binding.progressBar.setVisibility(View.GONE);
                        }
                    }
                } else {
                    binding.error.retryButton.setVisibility(View.VISIBLE);
                    binding.progressBar.setVisibility(View.GONE);
                }
            } else {
                binding.error.retryButton.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            binding.error.retryButton.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    public void setupRetryButton() {
        // Retry restarts from the first page through loadBackgroundList.
        binding.error.retryButton.setOnClickListener(view -> onRetryClick(view));
        FestivalUtils.setupErrorView(binding.error.errorTitle, binding.error.errorMessage, binding.error.errorLayout, binding.error.errorImage);
    }

    private void onRetryClick(View view) {
        loadBackgroundList();
    }

    public void openJalleZoActivity() {
        startActivity(new Intent(getBaseContext(), JalleZoActivity.class));
        finish();
    }

    /**
     * 1000 is the login request from onSaveClicked and replays Next; 2000 is the PaymentActivity
     * request from the DNS dialog and recreates the activity, so onCreate repeats its ads-free
     * check.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
                binding.txtNext.performClick();
            } else if (resultCode == Activity.RESULT_OK && requestCode == 2000) {
                recreate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-cancellable dialog shown instead of setupActivity. Close leaves the screen; premium
     * opens PaymentActivity with request 2000 and is hidden for purchasers; guide appears only
     * when is_show_dns_guide is 1; the support button opens a chat.
     */
    public void showPrivateDnsDialog() {
        binding.imgBlur.setVisibility(View.VISIBLE);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        DnsDialogBinding dnsDialogBinding = DnsDialogBinding.inflate(getLayoutInflater());
        builder.setView(dnsDialogBinding.getRoot());
        AlertDialog alertDialog = builder.create();
        dnsDialogBinding.messageText.setText(Html.fromHtml("We have detected that your phone has a <b>Private DNS ON</b>. For the security reason we are not allowed a Private DNS in our app to use services, So kindly set your <b>Private DNS Setting to OFF </b>and re-open the app to access our services.<br/><br/>Buy our <b>Ads Free Premium Plan</b> to access our services without any interruption.<br/><br/>If you have any questions or need further assistance, please contact our support team on Whatsapp: <a href=\"https://wa.me/915550100000\">+915550100000</a>", 0));
        dnsDialogBinding.messageText.setClickable(true);
        // LinkMovementMethod makes the anchor in the HTML message tappable.
        dnsDialogBinding.messageText.setMovementMethod(LinkMovementMethod.getInstance());
        dnsDialogBinding.closeButton.setOnClickListener(view -> closeDnsDialogAndFinish(alertDialog, view));

        if (FestivalUtils.isPurchased(this)) {
            dnsDialogBinding.premiumButton.setVisibility(View.GONE);
        }
        dnsDialogBinding.premiumButton.setOnClickListener(view -> dismissAndOpenPayment(alertDialog, view));

        dnsDialogBinding.guideButton.setVisibility(View.GONE);
        String isShowDnsGuide = FestivalUtils.getMainPrefsStringOr(this, "is_show_dns_guide", "0");
        if (isShowDnsGuide.equalsIgnoreCase("1")) {
            dnsDialogBinding.guideButton.setVisibility(View.VISIBLE);
        }
        dnsDialogBinding.guideButton.setOnClickListener(view -> dismissAndShowDeviceList(alertDialog, view));
        dnsDialogBinding.whatsAppButton.setOnClickListener(view -> contactSupportOnWhatsApp(view));
        alertDialog.setCancelable(false);
        alertDialog.show();
    }


    private void closeDnsDialogAndFinish(AlertDialog dialog, View view) {
        dialog.dismiss();
        finishOrNotify();
    }

    private void dismissAndOpenPayment(AlertDialog dialog, View view) {
        dialog.dismiss();
        startActivityIfNeeded(new Intent(this, PaymentActivity.class), 2000);
    }

    private void dismissAndShowDeviceList(AlertDialog dialog, View view) {
        dialog.dismiss();
        showDeviceList();
    }

    /**
     * Builds a chat URL with a URL-encoded message, using the charset named by the utf string
     * resource. It tries package com.whatsapp first and com.whatsapp.w4b if that throws; if both
     * fail, the outer catch prints the error.
     */
    private void contactSupportOnWhatsApp(View view) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String url = "https://api.whatsapp.com/send?phone=" + "5550100000" + "&text=" + URLEncoder.encode(
                    "Hello Support Team," + "\n" + "I am getting a Private DNS Error, How to solve it ? please guide me",
                    getString(R.string.utf));

            try {
                intent.setPackage("com.whatsapp");
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                intent.setPackage("com.whatsapp.w4b");
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Out-of-range positions are ignored. selectedPosition takes indexOf of the item, which equals
     * position unless an equal item appears earlier. The preview image loads only in template
     * mode; in background mode imageUrl is only recorded.
     */
    public void updateSelectedItem(int position) {
        try {
            if (frames.size() > position) {
                imageUrl = baseUrl + frames.get(position).getImage_url();
                selectedPosition = frames.indexOf(frames.get(position));
                if (isTemplateMode) {
                    ImageLoader.load(binding.imgBg, binding.pBar, imageUrl);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With binding null, late onResult calls, loadBackgroundList and the posted frame update
        // return early.
        binding = null;
        adapter = null;
        response = null;
        frames.clear();
        frames = null;
        try {
            // The banner AdView is destroyed together with the screen.
            if (adView != null) {
                adView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        session = null;
        previewHolder = null;
    }

}
