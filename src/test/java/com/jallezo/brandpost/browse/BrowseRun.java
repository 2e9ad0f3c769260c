package com.jallezo.brandpost.browse;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.jallezo.brandpost.AppRun;
import com.jallezo.brandpost.activity.DashBroadActivity;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.Predicate;

/** The way into the browsing screens: a signed-in start through the splash to the dashboard. */
final class BrowseRun {
    private BrowseRun() {
    }

    /** Signs the demo user in, starts the launcher and opens the dashboard it routes to, with home loaded. */
    static DashBroadActivity dashboard() {
        DashBroadActivity dashboard = AppRun.demoDashboard(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_MEDIA_IMAGES);
        AppRun.waitFor("home", 15, () -> dashboard.homeFragment.binding != null
                && count(dashboard.homeFragment.binding.rvUpcoming) > 0 && count(dashboard.homeFragment.binding.rvBusiness) > 0);
        return dashboard;
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Waits for the list to show the given number of items. */
    static void waitForCount(String what, RecyclerView list, int expected) {
        AppRun.waitFor(what + " (" + expected + " items)", 15, () -> count(list) == expected && list.getVisibility() == View.VISIBLE);
    }

    /** Taps the item at the position of a list in the activity, after laying the window out. */
    static void tapItem(Activity activity, RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppRun.screenshot(activity);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** How many categories of the server's data the condition holds for. */
    static int categories(Predicate<JsonObject> condition) throws IOException {
        int count = 0;
        for (JsonElement category : JsonParser.parseString(new String(Files.readAllBytes(
                Paths.get("stubs/server/data/categories.json")), StandardCharsets.UTF_8)).getAsJsonArray()) {
            if (condition.test(category.getAsJsonObject())) count++;
        }
        return count;
    }
}
