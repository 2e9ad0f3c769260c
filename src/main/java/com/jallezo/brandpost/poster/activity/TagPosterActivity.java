package com.jallezo.brandpost.poster.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.adapter.PosterAdapter;
import com.jallezo.brandpost.database.ProfileRepository;
import com.google.gson.Gson;
import com.jallezo.brandpost.model.PagedResponse;
import com.jallezo.brandpost.util.FestivalUtils;
import com.jallezo.brandpost.util.PosterApi;
import com.jallezo.brandpost.util.ResultCallback;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Posters that carry one tag (extra "name"), asked for with the poster list request of
 * CategoryPosterActivity: the main app's posters (flag 0) when "isMainApp" is set, else those of
 * the poster type CategoryPosterActivity last showed ("business_poster_type"). Each poster can be
 * liked into the collection and opens in the poster editor.
 */
public class TagPosterActivity extends AppCompatActivity implements ResultCallback {

    public String tagName;
    public PagedResponse posters;
    public PosterAdapter adapter;
    public ProgressBar progressBar;
    public TextView emptyText;
    public RecyclerView posterList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_poster);
        tagName = getIntent().getStringExtra("name");
        progressBar = findViewById(R.id.progressTag);
        emptyText = findViewById(R.id.txtTagEmpty);
        posterList = findViewById(R.id.rvTagPosters);
        posterList.setLayoutManager(new GridLayoutManager(this, 2));
        ((TextView) findViewById(R.id.txtTagTitle)).setText(tagName);
        findViewById(R.id.btnTagBack).setOnClickListener(v -> finish());

        int flag = getIntent().getBooleanExtra("isMainApp", false) ? 0 : FestivalUtils.getIntFromMainPrefs(this, "business_poster_type", 1);
        HashMap<String, String> params = new HashMap<>();
        params.put("category_id_flag", "" + flag);
        params.put("category_tag", tagName == null ? "" : tagName);
        PosterApi.postForm(this, this,
                "6u3xB+kmgnPqLksPEE4+/0Kr1wPR6CkY+QoR13DUYP16hweMc12f30mxOomtrYIvWrnd+p4bKRcff0HXbzAoLQ==", params, 1);
    }

    /**
     * A failed request, a reply without posters or an empty list shows the empty text.
     */
    @Override
    public void onResult(JSONObject response, int requestCode) {
        progressBar.setVisibility(View.GONE);
        try {
            posters = new Gson().fromJson(response.toString(), PagedResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean empty = posters == null || posters.getData() == null || posters.getData().isEmpty();
        emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (!empty) {
            adapter = new PosterAdapter(posters.getData(), FestivalUtils.getBaseUrl(this), new ProfileRepository(this));
            posterList.setAdapter(adapter);
        }
    }
}
