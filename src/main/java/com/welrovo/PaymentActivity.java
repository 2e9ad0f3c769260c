/*
 * Runs the premium-plan purchase screen: it fetches pricing, hides one-time plans the user has
 * already bought, lists plans in a tabbed pager, and takes a purchase through an optional
 * reward-points discount and a Razorpay checkout. Every network reply comes back through onResult
 * and is told apart by request code: 100 for pricing, 100001 for purchased plans, and any other
 * code, such as 10000 for purchases, is read as a purchase reply whose status decides success. A
 * purchase runs startPurchase, then the optional points dialog, then either a points-only purchase
 * or checkout on a new or cached order, then submitPayment, onResult, onPremiumActivated and
 * openNextScreen. The fields selectedPlan, pointsValue, usedPoints and payableAmount are shared
 * between these steps, so the dialog and startPurchase must set them before checkout opens.
 */
package com.welrovo;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.activity.DashBroadActivity;
import com.jallezo.brandpost.adapter.PlanPagerAdapter;
import com.jallezo.brandpost.adapter.PlanTabAdapter;
import androidx.annotation.Nullable;
import com.jallezo.brandpost.binding.ActivityPaymentBinding;
import com.jallezo.brandpost.binding.DialogPlanBinding;
import com.jallezo.brandpost.binding.DialogPointsBinding;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.google.gson.Gson;
import com.jallezo.brandpost.login.LoginActivity;
import com.jallezo.brandpost.model.LoginResponse;
import com.jallezo.brandpost.model.PricingResponse;
import com.jallezo.brandpost.model.PlanTypeItem;
import com.jallezo.brandpost.model.PurchasedPlan;
import com.jallezo.brandpost.model.SubscriptionPlan;
import com.jallezo.brandpost.model.UserResponse;
import com.jallezo.brandpost.poster.activity.NewPosterEditViewActivity;
import com.jallezo.brandpost.poster.activity.PosterEditViewActivity;
import com.jallezo.brandpost.profile.AddBusinessProfileActivity;
import com.jallezo.brandpost.profile.AddNGOProfileActivity;
import com.jallezo.brandpost.profile.AddPersonalProfileActivity;
import com.jallezo.brandpost.profile.AddPoliticalProfileActivity;
import com.google.gson.reflect.TypeToken;
import com.jallezo.brandpost.util.FestivalUtils;
import com.jallezo.brandpost.util.PosterApi;
import com.jallezo.brandpost.util.ResultCallback;
import com.onesignal.OneSignal;
import com.razorpay.Checkout;
import com.razorpay.ExternalWalletListener;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Acts as the Razorpay payment listener and as the ResultCallback for every PosterApi request it
 * makes, so all server replies arrive in onResult.
 */
public class PaymentActivity extends AppCompatActivity implements PaymentResultWithDataListener, ExternalWalletListener, ResultCallback {

    public ActivityPaymentBinding binding;
    /**
     * Set from the launch intent in onCreate; when isFirst or isDashboard is true, openNextScreen
     * and closeScreen go to the dashboard or login instead of simply finishing.
     */
    public boolean isFirst = false;
    public boolean isDashboard = false;
    /**
     * When true, a successful purchase opens a poster editor, and posterType chooses which one.
     */
    public boolean isReward = false;
    /**
     * posterType 2 selects NewPosterEditViewActivity; profileType 1 to 4 select the business,
     * personal, political or NGO profile screen after purchase.
     */
    public int profileType, posterType;

    /**
     * Plan the user last tapped; the dialog, order notes, checkout options and purchase requests
     * all read it.
     */
    public SubscriptionPlan selectedPlan;
    /**
     * Parsed from the stored user JSON in onCreate and reloaded after login; onResult replaces its
     * login action and user data after a successful purchase.
     */
    public UserResponse userResponse;

    public PlanTypeItem planType;
    /**
     * Shared with both the pager and tab adapters, so the tab at index i always matches page i;
     * index 0 is the "All" entry that setupPlans adds.
     */
    public ArrayList<PlanTypeItem> planTypes = new ArrayList<>();

    /**
     * In explore mode startPurchase does nothing, and the open counter key becomes "planlist_pro".
     */
    public boolean isExplore;
    /**
     * Created lazily with its key on first checkout and then reused for retries.
     */
    public Checkout checkout;

    // plan id -> order id of an already created order
    public HashMap<String, String> orderIds = new HashMap<>();
    /**
     * Rupee value of the points being spent; it stays 0 unless the points dialog set it, and it is
     * subtracted from the plan price.
     */
    public int pointsValue = 0;
    /**
     * usedPoints is the raw point count sent with a paid purchase; payableAmount is the rupee
     * amount left after points, sent to checkout multiplied by 100.
     */
    public int usedPoints = 0, payableAmount;
    /**
     * Null until the purchased-plans reply arrives; setupPlans filters plans only when it is
     * non-empty.
     */
    public ArrayList<PurchasedPlan> purchasedPlans;
    public PricingResponse pricing;
    /**
     * Reused on each setupPlans call; it is cleared first so the filtered list never keeps entries
     * from an earlier pass.
     */
    public ArrayList<SubscriptionPlan> availablePlans = new ArrayList<>();
    /**
     * Overwritten in onCreate from the stored referral config; showPointsDialog divides by it, so
     * it must stay above zero.
     */
    public int pointsPerRupee = 1;//points per rupee
    public int pointsUsePercentage = 100;//percent of points usable

    /**
     * Both the back button and the system back callback go through closeScreen, so they behave the
     * same way.
     */
    private void onBackClick(View view) {
        closeScreen();
    }

    private void onBackEvent(int event) {
        closeScreen();
    }

    public static void dismissPointsDialog(AlertDialog dialog, View view) {

        dialog.dismiss();
    }

    /**
     * Clears any discount the dialog computed, so startPurchase charges the full price; passing
     * true stops the dialog from opening again.
     */
    private void payWithoutPoints(AlertDialog dialog, View view) {
        pointsValue = 0;
        this.usedPoints = 0;
        startPurchase(this.selectedPlan, true);
        dialog.dismiss();
    }

    /**
     * Keeps the pointsValue and usedPoints that showPointsDialog just computed and goes on to
     * purchase with them.
     */
    private void payWithPoints(AlertDialog dialog, View view) {

        dialog.dismiss();
        startPurchase(this.selectedPlan, true);
    }

    private void selectPage(int position) {
        binding.viewPager.setCurrentItem(position);
    }

    private void openCheckoutForExistingOrder(JSONObject options) {
        checkout.open(this, options);
    }

    private void openCheckoutForNewOrder(JSONObject options) {
        checkout.open(this, options);
    }

    /**
     * Callback for PosterApi.createOrder. It copies the new order id into the checkout options and
     * caches it per plan so a retry reuses it. Checkout opens only when the planId stored in the
     * order notes matches the currently selected plan. A null order, or a parse failure, leaves
     * planId null, which falls to the retry toast.
     */
    private void onOrderCreated(JSONObject options, JSONObject order, int code) {
        String planId = null;
        if (order != null) {
            try {
                String orderId = order.getString("id");
                options.put("order_id", orderId);
                planId = order.getJSONObject("notes").getString("planId");
                orderIds.put(this.selectedPlan.getId(), orderId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            // equalsIgnoreCase on a null planId cannot happen here, because the null check
            // short-circuits first.
            if (planId != null && planId.equalsIgnoreCase(this.selectedPlan.getId())) {
                options.put("name", this.userResponse.getUserData().getUserDetails().getName());
                options.put("image", "https://play-lh.googleusercontent.com/7_qMMl4PT1guj8pNbyLsBvApBkdGfWPlc7xj4QpFNqw0n8CoSnFrehzbeBHTbGB85KJt=w300-h300-rw");
                options.put("description", this.selectedPlan.getName() + " " + this.selectedPlan.getDurationName());
                options.put("theme.color", "");
                options.put("currency", "INR");
                // Razorpay takes the amount in paise, so a payable of 147 rupees becomes 14700.
                options.put("amount", payableAmount * 100);
                options.put("theme.color", "#000000");
                options.put("prefill.contact", this.userResponse.getUserData().getUserDetails().getMobile());
                options.put("prefill.email", this.userResponse.getUserData().getUserDetails().getEmail());
                // Made once and reused, so later opens skip setting the key again.
                if (this.checkout == null) {
                    this.checkout = new Checkout();
                    checkout.setKeyID(FestivalUtils.decryptString(this, "IkEZMZJ5g880bf9i8xMAiOk2ssUyYL8Zqyl9DOcfvuo="));
                }

                // Opens checkout on the main thread, whichever thread runs the order callback.
                this.runOnUiThread(() -> {
                    this.openCheckoutForNewOrder(options);
                });
            } else {
                // Dismisses the loading dialog that startPurchase showed, since no checkout will
                // follow to replace it.
                LoadingDialog.dismiss();
                Toast.makeText(this, "Please try again", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void closeErrorDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    public static void cancelErrorDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Sends the user to WhatsApp support from the payment error dialog, then closes the dialog.
     */
    private void contactSupport(AlertDialog dialog, View view) {
        openWhatsAppSupport();
        dialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0 is Activity.RESULT_CANCELED, so a cancelled login leaves the screen as it is.
        if (resultCode != 0) {
            // 1000 is the request code startPurchase uses to launch login. After login it reloads
            // the stored user and restarts the same plan with pointsChosen false, so a user with
            // points still sees the dialog.
            if (requestCode == 1000) {
                String userJson = FestivalUtils.getUserDetailsJson(this);
                userResponse = new Gson().fromJson(userJson, UserResponse.class);
                startPurchase(selectedPlan, false);
            }

        }
    }

    /**
     * Used when points cover the whole price. It posts purchase type "3" with the plan's
     * discounted price as the point figure and no payment data, and the reply comes to onResult
     * under code 10000.
     */
    public void purchaseWithPoints() {
        HashMap params = new HashMap();
        params.put("user_id", FestivalUtils.getUserId(this));
        params.put("pricing_id", this.selectedPlan.getId());
        params.put("is_purchase_type", "3");
        params.put("points", "" + this.selectedPlan.getDiscountAmount());
        params.put("purchase_parameter", "");

        PosterApi.post(this, this, FestivalUtils.purchaseUrl, params, 10000);
    }

    /**
     * Called after checkout succeeds. It sends the order id, payment id, signature and paid amount
     * as a JSON string, together with usedPoints, as purchase type "1". The reply, code 10000,
     * goes to onResult, where status 1 activates premium.
     */
    public void submitPayment(PaymentData paymentData) {
        HashMap params = new HashMap();
        params.put("user_id", FestivalUtils.getUserId(this));
        params.put("pricing_id", this.selectedPlan.getId());
        JSONObject purchase = new JSONObject();

        try {
            // The "" + prefix turns a null from PaymentData into the text "null" rather than
            // leaving the key out; contact and email are added only when present.
            purchase.put("orderId", "" + paymentData.getOrderId());
            purchase.put("paymentId", paymentData.getPaymentId());
            purchase.put("signature", "" + paymentData.getSignature());
            purchase.put("externalWallet", "" + paymentData.getExternalWallet());
            purchase.put("paid_amount", "" + payableAmount);
            if (paymentData.getUserContact() != null) {
                purchase.put("userContact", paymentData.getUserContact());
            }

            if (paymentData.getUserEmail() != null) {
                purchase.put("useremail", paymentData.getUserEmail());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        params.put("points", usedPoints + "");
        params.put("is_purchase_type", "1");
        params.put("purchase_parameter", purchase.toString());

        PosterApi.post(this, this, FestivalUtils.purchaseUrl, params, 10000);
    }

    /**
     * Works out the points discount, shows it, and waits for the user's choice through the three
     * buttons. It sets usedPoints, pointsValue and payableAmount, and payWithPoints then relies on
     * those values.
     */
    public void showPointsDialog() {
        DialogPointsBinding dialogBinding = DialogPointsBinding.inflate(this.getLayoutInflater());

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogBinding.getRoot());
        AlertDialog dialog = builder.create();

        if (dialog.getWindow() != null) {
            // Colour 0 is fully transparent, so only the custom layout's own background shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }


        // Example: 1050 remaining points at 50 percent gives 1050 * 50 / 100 = 525 usable points;
        // integer division drops any fraction.
        usedPoints = this.userResponse.getUserData().getUserDetails().getRemaining_point() * pointsUsePercentage / 100;

        // Rounds down to a whole multiple of pointsPerRupee so no points are spent on a part of a
        // rupee. With 10 points per rupee, 525 becomes 520 and pointsValue is 52.
        if (usedPoints % pointsPerRupee != 0) {
            int diff = usedPoints % pointsPerRupee;
            usedPoints = usedPoints - diff;
        }
        pointsValue = usedPoints / pointsPerRupee;

        dialogBinding.txtPointsValue.setText(this.getString(R.string.rs) + pointsValue);
        dialogBinding.txtPlanAmount.setText(this.getString(R.string.rs) + this.selectedPlan.getDiscountAmount());
        // With a 199 plan and pointsValue 52, payableAmount is 147. If points are worth at least
        // the price, it is zero or negative, and the label then stays at 0.
        payableAmount = selectedPlan.getDiscountAmount() - pointsValue;
        dialogBinding.txtPayable.setText(this.getString(R.string.rs) + "0");
        if (payableAmount > 0) {
            dialogBinding.txtPayable.setText(this.getString(R.string.rs) + payableAmount);
        }
        String note = "<b>Note : </b>" + pointsPerRupee + " points = " + getString(R.string.rs) + "1";

        dialogBinding.txtNote.setText(Html.fromHtml(note, Html.FROM_HTML_MODE_LEGACY));

        dialogBinding.btnUsePoints.setOnClickListener((view) -> {
            this.payWithPoints(dialog, view);
        });
        dialogBinding.btnCancel.setOnClickListener((view) -> {
            dismissPointsDialog(dialog, view);
        });
        dialogBinding.btnSkipPoints.setOnClickListener((view) -> {
            this.payWithoutPoints(dialog, view);
        });
        // Not cancellable, so the user must pick a button and the purchase state never stays
        // half-set.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Filters the stored pricing against purchased plans, writes it back, builds the plan-type
     * tabs from the pricing's plan-type JSON, and connects the tabs to the pager. It runs from
     * onResult once pricing, and purchased plans if needed, are loaded. Parsing errors are only
     * logged, and the adapters are still attached with whatever types were collected.
     */
    public void setupPlans() {
        try {
            // Tags the push-notification user with the stored premium status each time the plan
            // list is built.
            OneSignal.getUser().addTag("premium_status", FestivalUtils.premiumStatus);

            String pricingJson = FestivalUtils.getMainPrefsString(this, "getPricing");
            availablePlans.clear();
            pricing = new Gson().fromJson(pricingJson, PricingResponse.class);
            // The "All" tab, with type -1, is always first.
            planType = new PlanTypeItem();
            planType.setPlantype(-1);
            planType.setName("All");
            this.planTypes.add(planType);
            if (purchasedPlans != null && purchasedPlans.size() > 0) {
                for (SubscriptionPlan item : pricing.getData()) {
                    boolean alreadyPurchased = false;
                    // Plans with is_repeat 1 stay available however many times they were bought.
                    if (item.getIs_repeat() == 1) {
                        availablePlans.add(item);
                    } else {
                        for (PurchasedPlan plan : purchasedPlans) {
                            // A one-time plan counts as bought when any purchased plan's total
                            // equals its discounted price. For example, a purchased total of 499
                            // hides every one-time plan priced at 499.
                            if (plan.getTotalAmount() == item.getDiscountAmount()) {
                                alreadyPurchased = true;
                                break;
                            }
                        }

                        if (!alreadyPurchased) {
                            availablePlans.add(item);
                        }
                    }
                }

                // The filtered list replaces the pricing data only when purchases exist; otherwise
                // the full list is saved back unchanged.
                pricing.setData(availablePlans);
            }
            // The saved pricing is what later readers of "getPricing" see, so the filtered plans
            // apply beyond this screen.
            FestivalUtils.putMainPrefsString(this, "getPricing", new Gson().toJson(pricing));
            // getPlanType is a JSON object string whose keys are numeric type ids and whose values
            // are tab names, for example a key "2" becomes type 2.
            JSONObject planTypeJson = new JSONObject(pricing.getPlanType());
            Iterator<String> keys = planTypeJson.keys();

            // The do-while reads the first key before it checks hasNext, so it expects at least
            // one plan type; any exception is caught below.
            do {
                String key = keys.next();
                planType = new PlanTypeItem();
                planType.setPlantype(Integer.parseInt(key));
                planType.setName(planTypeJson.getString(key));

                planTypes.add(planType);
            } while (keys.hasNext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The pager gets the same list instance as the tabs, so both show the same order and
        // count.
        PlanPagerAdapter pagerAdapter = new PlanPagerAdapter(this.getSupportFragmentManager(), this.planTypes, isExplore);
        binding.viewPager.setAdapter(pagerAdapter);

        // A tap on a tab changes the page, and the page listener below highlights the tab, keeping
        // both in step in either direction.
        PlanTabAdapter tabAdapter = new PlanTabAdapter(this.planTypes, (position) -> {
            this.selectPage(position);
        });
        binding.rvPlanTypes.setAdapter(tabAdapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tabAdapter.setSelectedTab(position);
                binding.rvPlanTypes.scrollToPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
        // The progress bar hides only after the adapters are attached, even when parsing failed.
        binding.progressBar.setVisibility(View.GONE);
    }

    /**
     * Opens a WhatsApp chat with a prefilled help message. If the standard app cannot take the
     * intent, it tries the business app package, and a second failure is only logged.
     */
    public void openWhatsAppSupport() {
        Intent intent = new Intent("android.intent.action.VIEW");

        try {
            String url = "https://api.whatsapp.com/send?phone=5550100123&text=" + URLEncoder.encode("Help me, Go with Premium.", getString(R.string.utf));
            intent.setPackage("com.whatsapp");
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {

            try {
                String url = "https://api.whatsapp.com/send?phone=5550100123&text=" + URLEncoder.encode("Help me, Go with Premium.", getString(R.string.utf));
                intent.setPackage("com.whatsapp.w4b");
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } catch (Exception e1) {
                e1.printStackTrace();
            }

        }

    }

    /**
     * Entry point for buying a plan. It returns at once in explore mode or when the user is
     * already premium. A logged-out user goes to login and resumes in onActivityResult. A user
     * with points and pointsChosen false sees the points dialog first. Otherwise it completes
     * through points alone or through checkout.
     */
    public void startPurchase(SubscriptionPlan plan, boolean pointsChosen) {
        if (!isExplore && !FestivalUtils.isPurchased(PaymentActivity.this)) {

            selectedPlan = plan;
            if (FestivalUtils.isLoggedIn(this)) {
                // Also reached with pointsChosen true from the dialog buttons, so the dialog never
                // loops.
                if (!pointsChosen && userResponse.getUserData().getUserDetails().getRemaining_point() > 0) {
                    showPointsDialog();
                } else {
                    int total = this.selectedPlan.getDiscountAmount();
                    int discountPoint = pointsValue;
                    LoadingDialog.show(this, "Please Wait...", false);
                    boolean isDiscountDone = false;
                    // Example: plan 199 and pointsValue 200 means the points cover the whole
                    // price, so no checkout is needed.
                    if (total <= discountPoint) {
                        isDiscountDone = true;
                    }

                    if (isDiscountDone) {
                        purchaseWithPoints();//points cover the whole amount.
                    } else {
                        // Recomputed here because pointsValue may be 0 after payWithoutPoints, or
                        // the dialog never ran.
                        payableAmount = selectedPlan.getDiscountAmount() - pointsValue;
                        JSONObject options = new JSONObject();
                        // Reusing a cached order for the same plan avoids creating a new order on
                        // each retry after a checkout error.
                        boolean hasOrder = this.orderIds.containsKey(this.selectedPlan.getId());

                        try {
                            if (hasOrder) {
                                options.put("name", this.userResponse.getUserData().getUserDetails().getName());
                                options.put("image", "https://play-lh.googleusercontent.com/7_qMMl4PT1guj8pNbyLsBvApBkdGfWPlc7xj4QpFNqw0n8CoSnFrehzbeBHTbGB85KJt=w300-h300-rw");
                                options.put("description", this.selectedPlan.getName() + " " + this.selectedPlan.getDurationName());
                                options.put("theme.color", "#000000");
                                options.put("currency", "INR");
                                options.put("amount", payableAmount * 100);
                                options.put("prefill.contact", this.userResponse.getUserData().getUserDetails().getMobile());
                                options.put("order_id", this.orderIds.get(this.selectedPlan.getId()));
                                options.put("prefill.email", this.userResponse.getUserData().getUserDetails().getEmail());
                                options.put("currency", "INR");
                                if (this.checkout == null) {
                                    this.checkout = new Checkout();
                                    checkout.setKeyID(FestivalUtils.decryptString(this, "IkEZMZJ5g880bf9i8xMAiOk2ssUyYL8Zqyl9DOcfvuo="));
                                }


                                // Checkout is opened on the UI thread for the same reason as in
                                // onOrderCreated.
                                this.runOnUiThread(() -> {
                                    this.openCheckoutForExistingOrder(options);
                                });
                            } else {
                                // Order request: amount in paise, full payment only, automatic
                                // capture, and a time-based receipt id.
                                HashMap orderParams = new HashMap();
                                orderParams.put("amount", "" + payableAmount * 100);
                                orderParams.put("currency", "INR");
                                orderParams.put("partial_payment", "false");
                                orderParams.put("receipt", "order_" + System.currentTimeMillis());
                                orderParams.put("payment_capture", "1");
                                // The notes carry the planId that onOrderCreated checks against
                                // the selected plan before it opens checkout.
                                JSONObject notes = new JSONObject();
                                notes.put("name", userResponse.getUserData().getUserDetails().getName());
                                notes.put("planId", this.selectedPlan.getId());
                                notes.put("userId", userResponse.getUserData().getUserDetails().getId());
                                notes.put("points", pointsValue);
                                orderParams.put("notes", notes.toString());

                                PosterApi.createOrder(this, orderParams, (response, code) -> {
                                    onOrderCreated(options, response, code);
                                });

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            } else {
                // Launched with request code 1000, which onActivityResult uses to resume the
                // purchase.
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("isFirst", false);
                this.startActivityIfNeeded(intent, 1000);
            }
        }
    }

    /**
     * Shown after a failed checkout; it is not cancellable, so the user must pick close, cancel or
     * contact support.
     */
    public void showPaymentErrorDialog() {
        DialogPlanBinding dialogBinding = DialogPlanBinding.inflate(this.getLayoutInflater());
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogBinding.getRoot());
        AlertDialog dialog = builder.create();

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }

        dialogBinding.btnClose.setOnClickListener((view) -> {
            closeErrorDialog(dialog, view);
        });
        dialogBinding.btnCancel.setOnClickListener((view) -> {
            cancelErrorDialog(dialog, view);
        });
        dialogBinding.btnContactSupport.setOnClickListener((view) -> {
            this.contactSupport(dialog, view);
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Stores the new premium state from the refreshed userResponse, then leaves the screen. It
     * resets the subscription state and custom frame first, and then fills them in only when the
     * user is premium and has frames and a feature list, so stale values never survive.
     */
    public void onPremiumActivated() {
        Toast.makeText(this, "Your Premium Activated Successfully!", Toast.LENGTH_LONG).show();

        FestivalUtils.setPurchaseStatus(this, true);
        FestivalUtils.saveSubscriptionState(this, false, false, 0);
        FestivalUtils.setScreenRecordingSetting(this, userResponse.getUserData().getUserDetails().getIs_screen_recording());
        FestivalUtils.putMainPrefsString(this, "custom_frame", "");
        FestivalUtils.setLoginStateString(this, userResponse.getUserData().getUserDetails().getUstate());
        // Only premium users get an expiry date, custom frames and feature flags stored.
        if (userResponse.getUserData().getUserDetails().getIsPremium() == 1) {
            FestivalUtils.putMainPrefsString(this, "expiryDate", userResponse.getUserData().getUserDetails().getExpiryDate());

            if (userResponse.getUserData().getUserDetails().getUser_frame() != null && userResponse.getUserData().getUserDetails().getUser_frame().size() > 0) {
                FestivalUtils.putMainPrefsString(this, "custom_frame", new Gson().toJson(userResponse.getUserData().getUserDetails().getUser_frame()));
            }
            // Without a plan feature list the session is saved with 0 multiple profiles, and the
            // subscription state stays at the reset values.
            if (userResponse.getUserData().getUserDetails().getPlanDetails() != null && userResponse.getUserData().getUserDetails().getPlanDetails().getFeaturedList() != null) {

                FestivalUtils.saveLoginSession(this, userResponse.getUserData().getUserDetails().getEmail(), userResponse.getUserData().getUserDetails().getId(), userResponse.getUserData().getUserDetails().getGlToken(), userResponse.getUserData().getUserDetails().getSessionId(), new Gson().toJson(userResponse), userResponse.getUserData().getUserDetails().getPlanDetails().getFeaturedList().getMultipleProfile());
                FestivalUtils.saveSubscriptionState(this, userResponse.getUserData().getUserDetails().getPlanDetails().getFeaturedList().getAds_free() == 1, userResponse.getUserData().getUserDetails().getPlanDetails().getFeaturedList().getWatermark() == 1, userResponse.getUserData().getUserDetails().getPlanDetails().getFeaturedList().getMultipleProfile());

            } else {
                FestivalUtils.saveLoginSession(this, userResponse.getUserData().getUserDetails().getEmail(), userResponse.getUserData().getUserDetails().getId(), userResponse.getUserData().getUserDetails().getGlToken(), userResponse.getUserData().getUserDetails().getSessionId(), new Gson().toJson(userResponse), 0);

            }
        } else {

            FestivalUtils.saveLoginSession(this, userResponse.getUserData().getUserDetails().getEmail(), userResponse.getUserData().getUserDetails().getId(), userResponse.getUserData().getUserDetails().getGlToken(), userResponse.getUserData().getUserDetails().getSessionId(), new Gson().toJson(userResponse), 0);

        }

        // Sets the "newly_purchase" flag to "1" in the main preferences just before leaving this
        // screen.
        FestivalUtils.putMainPrefsString(this, "newly_purchase", "1");
        this.openNextScreen();
    }

    /**
     * Chooses the next screen after a purchase and always finishes this one. Reward flows go to a
     * poster editor, and profile types 1 to 4 go to profile setup. With none of these it returns
     * RESULT_OK to the caller. First-run or dashboard launches restart the task at the dashboard
     * or at login.
     */
    public void openNextScreen() {
        LoadingDialog.dismiss();

        Intent intent;
        if (!isDashboard && !isFirst) {
            if (isReward) {
                intent = new Intent(this, PosterEditViewActivity.class);
                if (posterType == 2) {
                    intent = new Intent(this, NewPosterEditViewActivity.class);
                }
                startActivity(intent);
            } else if (profileType == 1) {
                intent = new Intent(this, AddBusinessProfileActivity.class);

                startActivity(intent);
            } else if (profileType == 2) {
                intent = new Intent(this, AddPersonalProfileActivity.class);

                startActivity(intent);
            } else if (profileType == 3) {
                intent = new Intent(this, AddPoliticalProfileActivity.class);

                startActivity(intent);
            } else if (profileType == 4) {
                intent = new Intent(this, AddNGOProfileActivity.class);

                startActivity(intent);
            } else {
                // No screen is started in this case; the caller gets RESULT_OK when this activity
                // finishes.
                setResult(RESULT_OK, new Intent());

            }
        } else {
            if (FestivalUtils.isLoggedIn(this)) {
                intent = new Intent(this, DashBroadActivity.class);
                // 32768 and 268435456 are Intent.FLAG_ACTIVITY_CLEAR_TASK and
                // FLAG_ACTIVITY_NEW_TASK, so the new screen replaces the whole back stack.
                intent.addFlags(32768);
                intent.addFlags(268435456);
            } else {
                intent = new Intent(this, LoginActivity.class);
                intent.addFlags(32768);
                intent.addFlags(268435456);
                intent.putExtra("isFirst", true);
            }

            startActivity(intent);
        }

        finish();
    }

    /**
     * Single reply handler for every PosterApi request this screen makes. Pricing and
     * purchased-plan replies end in setupPlans. Any other code is treated as a purchase reply:
     * status 1 activates premium, and anything else shows the server's msg. Exceptions are only
     * logged, so a bad reply can leave the loading dialog showing.
     */
    @Override
    public void onResult(JSONObject response, int code) {
        try {
            Type type = null;
            if (code == 100) {
                FestivalUtils.putMainPrefsString(this, "getPricing", response.toString());
                // Users who have paid before, shown by a total amount above 0, need their
                // purchased plans before filtering, so setupPlans waits for the 100001 reply;
                // others go straight to setupPlans.
                if (userResponse != null && userResponse.getUserData().getUserDetails().getTotal_amount() > 0) {
                    loadPurchasedPlans();
                    //pricing saved, now load the purchased plans
                    return;
                }
            } else if (code == 100001) {
                // An anonymous TypeToken keeps the generic element type, so Gson builds
                // PurchasedPlan objects rather than maps.
                type = new TypeToken<ArrayList<PurchasedPlan>>() {
                }.getType();
                purchasedPlans = new Gson().fromJson(response.getString("data"), type);
            } else if (response.getInt("status") == 1) {

                // Only the login action and user data are replaced, so the rest of userResponse
                // stays as loaded.
                LoginResponse loginResponse = new Gson().fromJson(response.toString(), LoginResponse.class);

                userResponse.setLoginAction(loginResponse.getLoginAction());
                userResponse.setUserData(loginResponse.getUserData());

                onPremiumActivated();
                return;
            } else {
                // A failed purchase clears the loader and shows the server message; setupPlans is
                // not run again.
                LoadingDialog.dismiss();
                Toast.makeText(this, response.getString("msg"), Toast.LENGTH_LONG).show();
                return;
            }

            setupPlans();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadPurchasedPlans() {
        HashMap<String, String> params2 = new HashMap<>();
        params2.put("user_id", userResponse.getUserData().getUserDetails().getId());
        // The reply is handled in onResult under code 100001.
        PosterApi.post(this, this, FestivalUtils.purchasedPlansUrl, params2, 100001);
    }

    public void loadPricing() {

        // Sends no parameters; the reply comes back to onResult under code 100 and starts the plan
        // setup chain.
        PosterApi.post(this, this, FestivalUtils.pricingUrl, null, 100);
    }

    /**
     * On a first-run launch there may be nothing beneath this screen, so it opens the dashboard or
     * login before finishing.
     */
    public void closeScreen() {
        if (this.isFirst) {
            Intent intent;
            if (FestivalUtils.isLoggedIn(this)) {
                intent = new Intent(this, DashBroadActivity.class);
            } else {
                intent = new Intent(this, LoginActivity.class);
                intent.putExtra("isFirst", true);
            }

            this.startActivity(intent);
        }

        this.finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Preloads Razorpay's checkout resources early so opening checkout later is quicker.
        Checkout.preload(this.getApplicationContext());


        binding = ActivityPaymentBinding.inflate(this.getLayoutInflater());
        this.setContentView(binding.getRoot());
        String userJson = FestivalUtils.getUserDetailsJson(this);
        userResponse = new Gson().fromJson(userJson, UserResponse.class);
        isFirst = this.getIntent().getBooleanExtra("isFirst", false);
        // The extra key is read exactly as "isDashbroad".
        isDashboard = this.getIntent().getBooleanExtra("isDashbroad", false);
        this.isExplore = this.getIntent().getBooleanExtra("isExplore", false);
        isReward = this.getIntent().getBooleanExtra("isReward", false);
        posterType = this.getIntent().getIntExtra("type", 0);
        profileType = this.getIntent().getIntExtra("profile_type", 0);
        binding.btnBack.setOnClickListener((this::onBackClick));
        FestivalUtils.registerBackCallback(this, (event) -> {
            this.onBackEvent(event);
        });
        // Counts how many times this screen opens, with separate counters for explore mode and
        // normal mode.
        String counterKey = "planlist_free";
        if (isExplore) {
            counterKey = "planlist_pro";
        }

        int openCount = FestivalUtils.getIntFromMainPrefs(PaymentActivity.this, counterKey, 0);
        FestivalUtils.putMainPrefsInt(PaymentActivity.this, counterKey, openCount + 1);
        // Missing or malformed referral config keeps the defaults of 1 point per rupee and 100
        // percent usable.
        try {
            String referralConfig = FestivalUtils.getMainPrefsString(PaymentActivity.this, "referral_config");
            JSONObject json = new JSONObject(referralConfig);
            pointsPerRupee = json.getInt("p_to_r");
            pointsUsePercentage = json.getInt("p_use_percentage");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Pricing loads last, after user data and the points rules are set, because setupPlans and
        // the points maths depend on them.
        loadPricing();
    }

    @Override
    public void onExternalWalletSelected(String walletName, PaymentData paymentData) {

    }

    /**
     * Clears the loader from startPurchase; any cached order id stays, so a retry reuses that
     * order.
     */
    @Override
    public void onPaymentError(int errorCode, String description, PaymentData paymentData) {
        LoadingDialog.dismiss();
        showPaymentErrorDialog();
    }

    /**
     * Only PaymentData is passed on, since submitPayment reads the payment id from it.
     */
    @Override
    public void onPaymentSuccess(String paymentId, PaymentData paymentData) {
        submitPayment(paymentData);
    }
}
