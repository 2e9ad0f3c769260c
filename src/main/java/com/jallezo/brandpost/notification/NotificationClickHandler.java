/*
 * Routes a tapped OneSignal notification to a screen of the app. A non-empty launch URL opens a
 * view intent and ends handling. Otherwise the additional data is parsed with Gson into
 * NotificationData, and its notificationType picks the target. When the static displayPending
 * flag, set by NotificationDisplayListener, is true, the matching activity is opened directly and
 * the flag is cleared. Otherwise SplashActivity is started with the type and, for some types,
 * title and categoryId as extras.
 */
package com.jallezo.brandpost.notification;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jallezo.brandpost.activity.SelectBackgroundActivity;
import com.jallezo.brandpost.activity.SelectCustomPostActivity;
import com.jallezo.brandpost.activity.SelectPosterActivity;
import com.jallezo.brandpost.activity.SplashActivity;
import com.jallezo.brandpost.chat.ChatActivity;
import com.google.gson.Gson;
import com.jallezo.brandpost.login.LoginActivity;
import com.jallezo.brandpost.login.ReferAndEarnActivity;
import com.jallezo.brandpost.model.NotificationData;
import com.jallezo.brandpost.poster.activity.CategoryPosterActivity;
import com.jallezo.brandpost.poster.activity.NewTabCategoryPosterActivity;
import com.jallezo.brandpost.setting.HowToUseActivity;
import com.jallezo.brandpost.util.FestivalUtils;
import com.welrovo.PaymentActivity;
import com.onesignal.notifications.INotification;
import com.onesignal.notifications.INotificationClickEvent;
import com.onesignal.notifications.INotificationClickListener;

import org.json.JSONObject;

public class NotificationClickHandler implements INotificationClickListener {
    /**
     * Static so NotificationDisplayListener can set it without holding this handler; onClick reads
     * it and clears it after routing.
     */
    public static boolean displayPending = false;
    public Context context;
    /**
     * Replaced on every tap, and null when the tap carries no additional data. title and
     * categoryId keep the previous tap's values when a payload lacks them.
     */
    public NotificationData payload;
    public String title = "";
    public String categoryId = "";

    public NotificationClickHandler(Context context) {
        this.context = context;
    }


    // Called when the user taps a notification.
    @Override
    public void onClick(INotificationClickEvent result) {
        INotification notification = result.getNotification();
        JSONObject data = notification.getAdditionalData();
        String launchURL = notification.getLaunchURL();

        // A non-empty launch URL takes precedence over any additional data, and returning here
        // skips payload parsing entirely.
        if (launchURL != null && !launchURL.isEmpty()) {
            Intent urlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(launchURL));
            urlIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(urlIntent);
            return;
        }

        // Cleared before parsing so a tap without additional data never reuses the previous tap's
        // payload. Gson maps the JSON keys onto the NotificationData fields.
        payload = null;
        if (data != null) {
            payload = new Gson().fromJson(data.toString(), NotificationData.class);
        }

        // Set means onWillDisplay ran since the last routed tap, so the target screen is opened
        // directly instead of through SplashActivity.
        if (displayPending) {
            try {
                if (payload != null) {
                    if (payload.name != null) {
                        title = payload.name;
                    }
                    if (payload.categoryId != null) {
                        categoryId = payload.categoryId;
                    }
                    if (payload.notificationType == 1) {
                        // Because categoryId persists across taps, a type 1 tap without categoryId
                        // still opens the screen when an earlier tap supplied one, for example
                        // "5". With no earlier value it stays "" and nothing opens.
                        if(!categoryId.equalsIgnoreCase("")) {
                            Intent mainIntent = new Intent(context, SelectBackgroundActivity.class);
                            mainIntent.putExtra("title", title);
                            mainIntent.putExtra("categoryId", categoryId);
                            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(mainIntent);
                        }
                    } else if (payload.notificationType == 3) {
                        Intent mainIntent = new Intent(context, PaymentActivity.class);
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // isExplore carries whether FestivalUtils reports a purchase.
                        mainIntent.putExtra("isExplore", FestivalUtils.isPurchased(context));
                        context.startActivity(mainIntent);
                    } else if (payload.notificationType == 4) {
                        Intent referralIntent = new Intent(context, HowToUseActivity.class);
                        referralIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(referralIntent);
                    } else if (payload.notificationType == 5 || payload.notificationType == 8 || payload.notificationType == 9 || payload.notificationType == 10) {
                        // Types 5, 8, 9 and 10 open the same screen and differ only in the static
                        // FestivalUtils.categoryId set before launch: 5 gives "1", 8 gives "6", 9
                        // gives "9" and 10 gives "8".
                        FestivalUtils.categoryId = "1";
                        if (payload.notificationType == 8) {
                            FestivalUtils.categoryId = "6";
                        } else if (payload.notificationType == 9) {
                            FestivalUtils.categoryId = "9";
                        } else if (payload.notificationType == 10) {
                            FestivalUtils.categoryId = "8";
                        }
                        Intent mainIntent = new Intent(context, NewTabCategoryPosterActivity.class);
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(mainIntent);
                    } else if (payload.notificationType == 6) {
                        Intent mainIntent = new Intent(context, SelectCustomPostActivity.class);
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(mainIntent);
                    } else if (FestivalUtils.isLoggedIn(context) && payload.notificationType == 2) {
                        Intent mainIntent = new Intent(context, ChatActivity.class);
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(mainIntent);
                    } else if (FestivalUtils.isLoggedIn(context) && payload.notificationType == 7) {
                        Intent mainIntent = new Intent(context, ReferAndEarnActivity.class);
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(mainIntent);
                    } else if (payload.notificationType == 11) {
                        // Type 11 sets the shared FestivalUtils.categoryId to "1" before opening
                        // CategoryPosterActivity.
                        FestivalUtils.categoryId = "1";
                        Intent mainIntent = new Intent(context, CategoryPosterActivity.class);
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(mainIntent);
                    } else if (payload.notificationType == 12) {
                        // Type 12 reuses the persisted title and categoryId and adds type 3,
                        // without the non-empty categoryId check that type 1 applies.
                        Intent mainIntent = new Intent(context, SelectPosterActivity.class);
                        mainIntent.putExtra("title", title);
                        mainIntent.putExtra("categoryId", categoryId);
                        mainIntent.putExtra("type", 3);
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(mainIntent);

                    } else {
                        // Reached by type 7 after the logged-in check above returned false, so
                        // this normally opens LoginActivity with type 10001. Any other unmatched
                        // type opens nothing.
                        if (payload.notificationType == 7) {
                            Intent intent;
                            if(FestivalUtils.isLoggedIn(context)) {
                                intent = new Intent(context, ReferAndEarnActivity.class);
                                intent.putExtra("isBack", false);
                            } else {
                                intent = new Intent(context, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("type", 10001);
                            }
                            context.startActivity(intent);

                        }
                    }
                }
            } catch (Exception e) {
                // Any exception while routing is only printed. displayPending is still cleared
                // below, because the reset sits after the catch.
                e.printStackTrace();
            }
            displayPending = false;
        } else if (payload != null) {
            // Not pending but with data present, so the choice of screen is handed to
            // SplashActivity through the notification_type extra.
            Intent mainIntent = new Intent(context, SplashActivity.class);
            mainIntent.putExtra("notification_type", payload.notificationType);
            int type = payload.notificationType;
            // Only types 1 and 12 forward title and categoryId, and only when categoryId, possibly
            // kept from an earlier tap, is non-empty.
            if (type == 1 || type == 12) {
                if (payload.name != null) {
                    title = payload.name;
                }
                if (payload.categoryId != null) {
                    categoryId = payload.categoryId;
                }
                if(categoryId!=null && !categoryId.equalsIgnoreCase("")) {
                    mainIntent.putExtra("title", title);
                    mainIntent.putExtra("categoryId", categoryId);
                }
            }
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            mainIntent.setAction(Intent.ACTION_MAIN);
            // CLEAR_TOP with SINGLE_TOP lets a SplashActivity already at the top receive the
            // intent instead of stacking a new instance. NEW_TASK allows starting it from a
            // non-activity context.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(mainIntent);
        } else {
            if (notification.getLaunchURL() != null && !notification.getLaunchURL().equalsIgnoreCase("")){
                try {
                    Intent urlIntent = new Intent(Intent.ACTION_VIEW);
                    urlIntent.setData(Uri.parse(notification.getLaunchURL()));
                    urlIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(urlIntent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                try {
                    // With neither data nor a pending display, the tap reopens the app at
                    // SplashActivity; a failure is printed, not thrown.
                    Intent mainIntent = new Intent(context, SplashActivity.class);
                    mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    mainIntent.setAction(Intent.ACTION_MAIN);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(mainIntent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        }
    }

}
