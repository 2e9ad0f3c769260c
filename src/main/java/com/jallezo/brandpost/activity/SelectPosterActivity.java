/*
 * Shows the posters of one category in a two-column staggered grid, pages more in from PosterApi
 * as the user scrolls, and lets the user pick one to open. onCreate sets up the binding, base URL
 * and profile store, then initViews reads the intent extras and finds the category (its frame flag
 * and tags) in JSON cached in main prefs. It then shows the cached first page or calls
 * loadPosters. onResult handles both page responses and single-poster details (request 12020).
 * With isFrameShow 1, an index reported through onStatus opens PosterEditViewActivity after an
 * interstitial; otherwise Use Template runs login, purchase and profile checks, downloads the
 * poster's assets, then opens the poster maker or the framed custom post.
 */
package com.jallezo.brandpost.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jallezo.brandpost.adapter.PosterAdapter;
import com.jallezo.brandpost.binding.SelectPosterBinding;
import com.jallezo.brandpost.database.ProfileRepository;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.google.gson.Gson;
import com.jallezo.brandpost.login.LoginActivity;
import com.jallezo.brandpost.model.AppConfigResponse;
import com.jallezo.brandpost.model.BackgroundPreview;
import com.jallezo.brandpost.model.FrameItem;
import com.jallezo.brandpost.model.PagedResponse;
import com.jallezo.brandpost.model.PosterItem;
import com.google.gson.reflect.TypeToken;
import com.jallezo.brandpost.poster.activity.PosterEditViewActivity;
import com.jallezo.brandpost.poster.activity.PosterMakerActivity;
import com.jallezo.brandpost.poster.activity.TagPosterActivity;
import com.jallezo.brandpost.profile.AddBusinessProfileActivity;
import com.jallezo.brandpost.profile.AddNGOProfileActivity;
import com.jallezo.brandpost.profile.AddPersonalProfileActivity;
import com.jallezo.brandpost.profile.AddPoliticalProfileActivity;
import com.jallezo.brandpost.tag.TagAdapter;
import com.jallezo.brandpost.util.AdManager;
import com.jallezo.brandpost.util.Analytics;
import com.jallezo.brandpost.util.FestivalUtils;
import com.jallezo.brandpost.util.FileDownloader2;
import com.jallezo.brandpost.util.PaginationListener;
import com.jallezo.brandpost.util.PermissionHelper;
import com.jallezo.brandpost.util.PosterApi;
import com.jallezo.brandpost.util.ResultCallback;
import com.jallezo.brandpost.util.StatusCallback;
import com.google.android.gms.ads.AdView;
import com.welrovo.PaymentActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectPosterActivity extends AppCompatActivity implements ResultCallback, StatusCallback {
    public int posterType;
    /**
     * nextPage is the cursor from the last page response and is sent as next_page, with null or
     * empty meaning the first page; the two image paths are where the background and frame
     * downloads land, stay empty when the poster has none, and are passed on to
     * PosterMakerActivity.
     */
    public String nextPage,posterUrl,backgroundImagePath="",frameImagePath="";
    /**
     * isLoading stops overlapping page requests and is cleared only when an appended page arrives;
     * isFinished 0 means the server reported more pages.
     */
    public boolean isLoading;
    public int isFinished;
    /**
     * Accumulates every loaded page in order, so position and every adapter index point into this
     * list.
     */
    public ArrayList<PosterItem> posters=new ArrayList<>();
    public SelectPosterBinding binding;
    public PagedResponse pagedResponse;
    public  String imageBaseUrl;
    public PosterAdapter posterAdapter;
    public AdView adView;
    public String categoryId;
    /**
     * position starts from the "pos" extra; isFrameShow starts from the "is_frame_show" extra
     * (default 1) and is overridden by the matching category's flag, where 1 hides Use Template
     * and sends taps to the editor.
     */
    public int position=0, isFrameShow=1;
    public FrameItem category;
    public ProfileRepository userSession;
    public BackgroundPreview poster;
    public String imagesDir;
    /**
     * imageFolders and downloadUrls are parallel lists: entry i of imageFolders is the target
     * directory for URL i, so both must grow together before they are handed to FileDownloader2.
     */
    public ArrayList<String> imageFolders=new ArrayList<>();
    public ArrayList<String> downloadUrls=new ArrayList<>();
    /**
     * Filled from the "categoryTags" extra JSON, then extended with the category's own tags; shown
     * as the tag strip.
     */
    public ArrayList<String> categoryTags = new ArrayList<>();
    public TagAdapter tagAdapter;

    private void onRetryClick(View v){
        loadPosters();
    }

    /**
     * Runs once the poster downloads finish: with isFrameShow 0 the user goes through the profile
     * checks, otherwise straight to the poster maker.
     */
    private void onAdClosed() {
        if (LoadingDialog.isShowing()) {
            LoadingDialog.dismiss();
        }
        if (isFrameShow == 0) {
            checkProfileThenNavigate();
        } else {
            openPosterMaker();
        }

    }

    /**
     * Posts to the UI thread so the dialog dismissal and activity start run there whatever thread
     * FileDownloader2 calls back on.
     */
    private void onDownloadComplete(String s) {
        runOnUiThread(() -> onAdClosed()
        );
    }

    private void requestPermissions(int i) {
        PermissionHelper.requestPermission(this, result ->
                handlePermissionResult(result)
        );
    }

    /**
     * A result of 1 opens the framed custom post; any other value only shows a toast and leaves
     * the user on this screen.
     */
    private void handlePermissionResult(int result){
        if (result == 1) {
            openCustomPostWithFrame();
        } else {
            Toast.makeText(this, "Please try again", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Types 1 to 4 map to business, personal, political and NGO profiles; the type is saved before
     * branching so the next screen can read it, a missing profile opens its add screen with isNext
     * 3, and an existing one starts generation at once.
     */
    private void openProfileSetup(int selectedType) {
        Intent intent;
        // The framed custom post (CustomPostWithFrameActivity) lays on the primary profile of this type.
        FestivalUtils.putMainPrefsInt(this, "profile_type", selectedType);
        if (selectedType == 1) {
            // For the business type the selected poster's URL and index are saved as well,
            // matching what checkProfileThenNavigate does for type 2.
            FestivalUtils.putMainPrefsString(this, "url", this.posterUrl);
            FestivalUtils.putMainPrefsInt(this, "pos", this.position);
            if (!this.userSession.hasBusinessProfile()) {
                intent = new Intent(this.getBaseContext(), AddBusinessProfileActivity.class);
                intent.putExtra("isNext", 3);
                startActivity(intent);
            } else {
                startPosterGeneration();
            }
        } else if (selectedType == 2) {
            if (!this.userSession.hasPersonalProfile()) {
                intent = new Intent(this.getBaseContext(), AddPersonalProfileActivity.class);
                intent.putExtra("isNext", 3);
                startActivity(intent);
            } else {
                startPosterGeneration();
            }
        } else if (selectedType == 3) {
            if (!this.userSession.hasPoliticalProfile()) {
                intent = new Intent(this.getBaseContext(), AddPoliticalProfileActivity.class);
                intent.putExtra("isNext", 3);
                startActivity(intent);
            } else {
                startPosterGeneration();
            }
        } else if (selectedType == 4) {
            if (!this.userSession.hasNgoProfile()) {
                Intent intent3 = new Intent(this.getBaseContext(), AddNGOProfileActivity.class);
                intent3.putExtra("isNext", 3);
                startActivity(intent3);
                finish();
            } else {
                startPosterGeneration();
            }
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * PosterEditViewActivity is started without extras, so the tapped PosterItem reaches it only
     * as JSON under the "template" pref.
     */
    private void openPosterEditor(int position) {
        FestivalUtils.putMainPrefsString(this, "template", new Gson().toJson(this.posters.get(position)));
        this.startActivity(new Intent(this, PosterEditViewActivity.class));
    }

    /**
     * Checks in order: not logged in opens LoginActivity with request 1000; logged in but premium
     * and unpurchased opens PaymentActivity with request 100; otherwise poster details are taken
     * from local storage or fetched. For example is_premium 1 without a purchase goes to payment,
     * while is_premium 0 skips it.
     */
    private void onUseTemplateClick(View v) {
        Intent Intent;
        int requestNumber;
        if (FestivalUtils.isLoggedIn(this)) {
            if (FestivalUtils.isPurchased(this) || this.posters.get(this.position).getIs_premium() == 0) {
                // Looks the poster up by id and mongo id; null means its details were never saved,
                // so they are fetched and onResult saves them under request 12020.
                this.poster = this.userSession.getPoster(this.posters.get(this.position).getId(), this.posters.get(this.position).getMongo_id());
                if (this.poster == null) {
                    fetchPosterDetails(this.posters.get(this.position).getId());
                    return;
                } else {
                    downloadAndOpenPoster();
                    return;
                }
            }
            Intent = new Intent(this, PaymentActivity.class);
            requestNumber = 100;
        } else {
            Intent = new Intent(this, LoginActivity.class);
            requestNumber = 1000;
        }
        startActivityIfNeeded(Intent, requestNumber);
    }

    private void openTagPoster(int tagId){

        Intent intent = new Intent(SelectPosterActivity.this,
                TagPosterActivity.class);
        // tagId is an index into categoryTags; the tag string itself is what TagPosterActivity
        // receives as "name".
        intent.putExtra("name", categoryTags.get(tagId));
        intent.putExtra("isMainApp", true);
        startActivity(intent);

    }


    public void initViews() {
        binding.btnUseTemplate.setOnClickListener(v -> {onUseTemplateClick(v);});
        // The title is logged with the screen name for analytics; a null or empty title leaves the
        // layout's default text.
        String title = getIntent().getStringExtra("title");
        Analytics.logScreen(this,title,"SelectPosterActivity");
        if (title != null && !title.equalsIgnoreCase("")) {
            binding.tvTitle.setText(FestivalUtils.toTitleCase(title));
            binding.tvTitle.setSelected(true);
        }
        // Called first because it also wires the retry button and error view that loadPosters and
        // showPosters may reveal.
        setupLayoutManagers();
        this.posterType = getIntent().getIntExtra("type", 0);
        this.isFrameShow = getIntent().getIntExtra("is_frame_show", 1);
        this.position = getIntent().getIntExtra("pos", 0);
        this.categoryId = getIntent().getStringExtra("categoryId");
        String categoryTagsList = getIntent().getStringExtra("categoryTags");
        if(categoryTagsList!=null){
            categoryTags = new Gson().fromJson(categoryTagsList, new TypeToken<ArrayList<String>>(){}.getType());
        }

        // A non-empty custom category list takes priority over the app config in "main_data"; both
        // are searched by id ignoring case and stop at the first match, and with no match category
        // stays null and isFrameShow keeps the intent's value.
        String customCategories = FestivalUtils.getMainPrefsString(this, "custom_poster_category");
        if(customCategories==null||customCategories.equalsIgnoreCase("")) {
            String dataJson = FestivalUtils.getMainPrefsString(this, "main_data");
            for (FrameItem data : new Gson().fromJson(dataJson, AppConfigResponse.class).getCategories()) {
                if (data.getId().equalsIgnoreCase(categoryId)) {
                    this.isFrameShow = data.getIs_frame_show();
                    this.category = data;
                    break;
                }
            }
        }else{
            Gson jsonParser = new Gson();
            try {
                JSONArray array = new JSONArray(customCategories);
                for (int i = 0; i < array.length(); i++) {
                    FrameItem item = jsonParser.fromJson(array.getJSONObject(i).toString(), FrameItem.class);
                    if (item.getId().equalsIgnoreCase(categoryId)) {
                        this.category = item;
                        isFrameShow = this.category.getIs_frame_show();
                        break;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if(category!=null&&category.getCategoryTags()!=null){
            // Category tags are appended after the ones from the intent without removing
            // duplicates.
            categoryTags.addAll(category.getCategoryTags());
        }

        if (this.isFrameShow == 1) {
            binding.btnUseTemplate.setVisibility(View.GONE);
        }
        // The first page is cached under the category id by onResult; a cached copy is shown
        // without a network call and its next_page lets scrolling continue, while a parse failure
        // falls through to a fresh load.
        String data = FestivalUtils.getMainPrefsString(this, this.categoryId);
        if (!data.equalsIgnoreCase("")) {
            try {
                pagedResponse = new Gson().fromJson(data, PagedResponse.class);
                showPosters();
                return;
            } catch (Exception ignored) {
            }
        }
        loadPosters();
    }


    /**
     * Shows the first page, cached or fresh, and builds the adapter once; later pages go through
     * onResult's append branch instead. setSelectedPosition runs after the items are added so an
     * index from the intent can resolve.
     */
    public void showPosters() {
        binding.errorLayout.errorContainer.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
        posters.addAll(pagedResponse.getData());
        setSelectedPosition(position);
        isFinished = pagedResponse.getIs_finished();
        nextPage = pagedResponse.getNext_page();
        this.posterAdapter = new PosterAdapter(posters, this,
                position, imageBaseUrl, (this.isFrameShow == 0));
        binding.rvPosters.setAdapter(this.posterAdapter);
        binding.rvPosters.setVisibility(View.VISIBLE);
        // The tag strip stays hidden when there are no tags.
        if(categoryTags!=null&&categoryTags.size()>0){
            binding.rvTags.setVisibility(View.VISIBLE);
            tagAdapter = new TagAdapter(categoryTags,
                    item-> openTagPoster(item));
            binding.rvTags.setAdapter(tagAdapter);
        }
        binding.rvPosters.addOnScrollListener(new PaginationListener(2) {
            @Override
            public void onLoadMore() {
                // isLoading is set before the request so repeated scroll callbacks do not send
                // duplicate page requests, and a nonzero isFinished stops paging for good.
                if (!isLoading && isFinished == 0) {
                    binding.progressBar.setVisibility(View.VISIBLE);
                    isLoading = true;
                    loadPosters();
                }
            }
        });


    }

    public void setupClickListeners() {
        binding.errorLayout.btnRetry.setOnClickListener(v -> {onRetryClick(v);});
        FestivalUtils.setupErrorView(binding.errorLayout.errorImage,
                binding.errorLayout.errorTitle,
                binding.errorLayout.errorMessage,
                binding.errorLayout.errorDetail);
    }
    /**
     * Reached after the permission result is 1; this screen is finished so back does not return to
     * the grid.
     */
    public void openCustomPostWithFrame() {

        if (LoadingDialog.isShowing()) {
            LoadingDialog.dismiss();
        }
        Intent intent = new Intent(this.getBaseContext(), CustomPostWithFrameActivity.class);
        this.startActivity(intent);
        finish();
    }
    /**
     * The poster travels to PosterMakerActivity as JSON under the "poster" pref, while the
     * downloaded background and frame paths travel as extras and are empty for a poster without
     * them.
     */
    public void openPosterMaker() {
        LoadingDialog.dismiss();
        FestivalUtils.putMainPrefsInt(this, "business_poster_type", 4);
        Intent posterIntent = new Intent(getApplicationContext(), PosterMakerActivity.class);
        FestivalUtils.putMainPrefsString(this, "poster"
                , new Gson().toJson(poster));
        posterIntent.putExtra("isposter", true);
        posterIntent.putExtra("isposterbyfestival", true);
        posterIntent.putExtra("profile_type",1);
        posterIntent.putExtra("filepath", this.backgroundImagePath);
        posterIntent.putExtra("frameImage", this.frameImagePath);
        this.startActivity(posterIntent);
        this.finish();
    }


    /**
     * status is a poster index: with frames shown an interstitial plays first and then the editor
     * opens; otherwise the index becomes the selection, which is what Use Template acts on.
     */
    @Override
    public void onStatus(int status) {
        if (this.isFrameShow == 1) {
            AdManager.loadInterstitialAd(this,()->{
                openPosterEditor(status);
            });

        } else {
            setSelectedPosition(status);
            binding.rvPosters.smoothScrollToPosition(status);
        }
    }

    /**
     * Request 12020 is poster details and every other code is treated as a page; a null result, a
     * status other than 1, or any exception shows the error view. A null adapter marks the first
     * page, which is cached and shown; later pages are appended, passing the old size so the
     * adapter knows where new items start, e.g. 20 loaded plus 20 new gives addItems(20, posters)
     * with 40 items.
     */
    @Override
    public void onResult(JSONObject result, int requestCode) {
        try {
            if (result != null) {
                if (result.getInt("status") == 1) {
                    if (requestCode == 12020) {
                        String frameData = result.getString("data");
                        // Saved under the selected poster's id so the next Use Template finds it
                        // through getPoster without another request.
                        userSession.savePoster(frameData, posters.get(position).getId());
                        poster = new Gson().fromJson(frameData, BackgroundPreview.class);
                        downloadAndOpenPoster();
                    } else {
                        this.pagedResponse = new Gson().fromJson(result.toString(), PagedResponse.class);
                        if(this.posterAdapter==null) {
                            FestivalUtils.putMainPrefsString(this, this.categoryId, result.toString());
                            showPosters();
                        }else {
                            int size = this.posters.size();
                            this.posters.addAll(this.pagedResponse.getData());
                            this.isFinished = this.pagedResponse.getIs_finished();
                            this.nextPage = this.pagedResponse.getNext_page();
                            binding.progressBar.setVisibility(View.GONE);
                            this.isLoading = false;
                            this.posterAdapter.addItems(size, this.posters);
                        }
                    }
                } else {
                    binding.errorLayout.errorContainer.setVisibility(View.VISIBLE);
                    binding.progressBar.setVisibility(View.GONE);
                }

            } else {
                binding.errorLayout.errorContainer.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            binding.errorLayout.errorContainer.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
        }
    }


    /**
     * posterUrl is the base URL plus the poster's sample image; an index outside the list is
     * caught and leaves both posterUrl and position unchanged.
     */
    public void setSelectedPosition(int position) {
        try {
            this.posterUrl = this.imageBaseUrl + this.posters.get(position).getSampleImage();
            this.position = position;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The font path is lowercased, and it is skipped if FestivalUtils.pendingFontPaths already
     * holds it or its URL is already queued; it is filed under the current imagesDir, so callers
     * must point imagesDir at the fonts folder first.
     */
    public void addDownload(String fontPath) {

        try {
            if (!FestivalUtils.pendingFontPaths.contains(fontPath.toLowerCase())) {
                String url = imageBaseUrl + fontPath.toLowerCase();
                if (!downloadUrls.contains(url)) {
                    downloadUrls.add(url);
                    imageFolders.add(imagesDir);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setupLayoutManagers() {
        binding.rvHorizontal.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Two columns, vertical scroll; PaginationListener on this list drives paging.
        binding.rvPosters.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        setupClickListeners();

    }

    /**
     * The first call sends only category_id; later calls add the cursor, and request code 1 sends
     * the response to onResult's page branch.
     */
    public void loadPosters() {
        try {
            binding.errorLayout.errorContainer.setVisibility(View.GONE);
            binding.progressBar.setVisibility(View.VISIBLE);
            HashMap<String, String> params = new HashMap<>();
            params.put("category_id",categoryId);
            if (nextPage != null && !nextPage.equalsIgnoreCase("")) {
                params.put("next_page", nextPage);
            }
            PosterApi.postForm(this, this,
                    "wgB5e0TELq+Y4skzNSklkXrq3FO1rNHjJw/SGpqvzaFygWs7DKc31xD551fcE6N+"
                    , params, 1);

        } catch (Exception e) {
            binding.errorLayout.errorContainer.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Needs poster to be non-null. Queues the background and frame into ".images", fonts into
     * "fonts" and stickers into ".Stickers", each URL paired with its folder; imagesDir is
     * reassigned before each group because addDownload reads it. The whole poster is saved under
     * "birthday_frame", and completion leads to onAdClosed.
     */
    public void downloadAndOpenPoster() {

        LoadingDialog.show(this, "Please Wait...", false);
        imagesDir = FestivalUtils.getAppSubDirectory(this,".images");
        if (poster.getBackgroundJson() != null && !poster.getBackgroundJson().getBackgroundImage().equalsIgnoreCase("")) {
            // The local path is built with URLUtil.guessFileName from the same relative path that
            // is queued for download.
            String filename = URLUtil.guessFileName(poster.getBackgroundJson().getBackgroundImage(), null, null);
            backgroundImagePath = new File(imagesDir, filename).getAbsolutePath();
            FestivalUtils.putMainPrefsString(this, "wish_frames", this.backgroundImagePath);
            downloadUrls.add(imageBaseUrl +poster.getBackgroundJson().getBackgroundImage());
            imageFolders.add(imagesDir);

        }
        if (poster.getFrameJson() != null && !poster.getFrameJson().getFrameImage().equalsIgnoreCase("")) {
            String filename = URLUtil.guessFileName(poster.getFrameJson().getFrameImage(), null, null);
            frameImagePath = new File(imagesDir, filename).getAbsolutePath();
            // When a poster has both images, this frame path overwrites the background path stored
            // under "wish_frames".
            FestivalUtils.putMainPrefsString(this, "wish_frames", this.frameImagePath);
            downloadUrls.add(imageBaseUrl +poster.getFrameJson().getFrameImage());
            imageFolders.add(imagesDir);
        }

        imagesDir = FestivalUtils.getAppSubDirectory(this,"fonts");
        if (poster.getTextJson() != null && poster.getTextJson().size() > 0) {
            for (int i = 0; i < poster.getTextJson().size(); i++) {
                if(poster.getTextJson().get(i).getFontPath()!=null) {
                     addDownload(poster.getTextJson().get(i).getFontPath());
                }

            }
        }

        imagesDir = FestivalUtils.getAppSubDirectory(this,".Stickers");
        if (poster.getStickerJson() != null && poster.getStickerJson().size() > 0) {
            for (int i = 0; i < poster.getStickerJson().size(); i++) {
                // Stickers are queued without the duplicate check fonts get, so a sticker used
                // twice is queued twice.
                imageFolders.add(imagesDir);
                downloadUrls.add(imageBaseUrl +poster.getStickerJson().get(i).getStickerImage());
            }
        }

        FestivalUtils.putMainPrefsString(this, "birthday_frame", new Gson().toJson(poster));
        FileDownloader2.downloadFiles(this, downloadUrls,
                imageFolders, pathData ->
                        onDownloadComplete(pathData)
        );

    }

    /**
     * Hides the progress and error views, downloads fonts, then asks for permission; a granted
     * result opens the framed custom post.
     */
    public void startPosterGeneration() {

        binding.progressBar.setVisibility(View.GONE);
        binding.errorLayout.errorContainer.setVisibility(View.GONE);
        FestivalUtils.downloadFonts(this, true, status ->
                requestPermissions(status)
        );

    }

    /**
     * An "is_type" of 2 (default 1) goes straight down the business-profile path, the same as
     * picking type 1 in the dialog; any other value lets the user choose a profile type.
     */
    public void checkProfileThenNavigate() {
        this.userSession = new ProfileRepository(this);
        int type = FestivalUtils.getIntFromMainPrefs(this, "is_type", 1);
        LoadingDialog.dismiss();
        if (type == 2) {
                FestivalUtils.putMainPrefsInt(this, "profile_type", 1);
                FestivalUtils.putMainPrefsString(this, "url", this.posterUrl);
                FestivalUtils.putMainPrefsInt(this, "pos", this.position);
                if (this.userSession.hasBusinessProfile()) {
                    startPosterGeneration();
                } else {
                    Intent intent = new Intent(this.getBaseContext(), AddBusinessProfileActivity.class);
                    intent.putExtra("isNext", 3);
                    this.startActivity(intent);
                }
        } else {
            FestivalUtils.showProfileTypeDialog(this, type2 ->
                    openProfileSetup(type2)
            );
        }
    }

    public void fetchPosterDetails(String posterId) {
        LoadingDialog.show(this, "Please Wait...", false);
        HashMap<String, String> params = new HashMap<>();
        // "custom_type_other" is sent as the fixed value "10"; request code 12020 makes onResult
        // save the details and start the downloads.
        params.put("poster_id", posterId);
        params.put("custom_type_other", "10");
        PosterApi.postForm(this, this,
                "lYUtlBhRcs7vFLR9Y1ygasNnRql70FqOXWWeJev2LPUAYpjJwBqoUS7ohXFEntn3"
                , params, 12020);
    }

    /**
     * RESULT_OK from login (1000) clicks Use Template again so the checks rerun now that the user
     * is logged in; RESULT_OK from payment (100) skips the checks and goes straight to the poster
     * details. Any exception here is only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (resultCode == RESULT_OK && requestCode == 1000) {
                binding.btnUseTemplate.performClick();
            } else if (resultCode == RESULT_OK && requestCode == 100) {
                this.poster = this.userSession.getPoster(this.posters.get(this.position).getId(), this.posters.get(this.position).getMongo_id());
                if (this.poster == null) {
                    fetchPosterDetails(this.posters.get(this.position).getId());
                } else {
                    downloadAndOpenPoster();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SelectPosterBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        adView = AdManager.loadBannerAd( this, binding.adContainer.adFrame,
                binding.adContainer.adPlaceholder, binding.adContainer.adLoadingView);

        binding.ivBack.setOnClickListener(v ->
                onBackClick(v)
        );
        // Set before initViews because a cached first page builds image URLs from it straight
        // away.
        imageBaseUrl = FestivalUtils.getBaseUrl(this);
        // FLAG_SECURE: blocks screenshots and screen recording
        if (FestivalUtils.isScreenRecordingBlocked(this)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Created before initViews because the Use Template and profile paths read profiles and
        // saved posters through it.
        this.userSession = new ProfileRepository(this);
        initViews();
    }

    /**
     * Destroys the banner ad and drops the binding when the screen is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if(adView!=null){
                adView.destroy();
            }
            binding = null;
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
