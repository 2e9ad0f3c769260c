/*
 * The FragmentStatePagerAdapter maps each PlanTypeItem to a PlanFragment, passing the plan type
 * and the isExplore flag in its arguments, and uses the type's name as the tab title. Each
 * PlanFragment rebuilds its list from the JSON stored under getPricing whenever its view is
 * created, filters by profile_type and hands the result to a PlanListAdapter. Taps in the list go
 * up through PlanSelectListener to the fragment, which forwards the plan to the hosting
 * PaymentActivity. Under any other host the tap does nothing.
 */
package com.jallezo.brandpost.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.binding.FragmentPlantypeBinding;
import com.jallezo.brandpost.model.PlanTypeItem;
import com.jallezo.brandpost.model.PricingResponse;
import com.jallezo.brandpost.model.SubscriptionPlan;
import com.jallezo.brandpost.util.FestivalUtils;
import com.welrovo.PaymentActivity;

import java.util.ArrayList;

/**
 * The pages of the payment screen, one per plan type in tab order. Each page lists the plans of
 * its type (plan type -1, "All", lists every plan) from the price list that PaymentActivity keeps
 * in the "getPricing" pref. Tapping a plan starts its purchase on the payment screen; when the
 * screen only shows the plans (isExplore) there is no buy button.
 */
public class PlanPagerAdapter extends FragmentStatePagerAdapter {
    public ArrayList<PlanTypeItem> planTypes;
    public boolean isExplore;

    public PlanPagerAdapter(FragmentManager fragmentManager, ArrayList<PlanTypeItem> planTypes, boolean isExplore) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed.
        // Neighbouring pages are created but held at STARTED.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.planTypes = planTypes;
        this.isExplore = isExplore;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns a new fragment each time. The pager itself restores saved page state when it
        // recreates pages.
        return PlanFragment.newInstance(planTypes.get(position).getPlantype(), isExplore);
    }

    @Override
    public int getCount() {
        return planTypes.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return planTypes.get(position).getName();
    }

    /**
     * One page: the plans whose profile_type is the page's plan type.
     */
    public static class PlanFragment extends Fragment {
        public FragmentPlantypeBinding binding;

        /**
         * The values travel in the arguments bundle, so they survive the system recreating the
         * fragment through its no-argument constructor.
         */
        public static PlanFragment newInstance(int planType, boolean isExplore) {
            Bundle args = new Bundle();
            args.putInt("plan_type", planType);
            args.putBoolean("isExplore", isExplore);
            PlanFragment fragment = new PlanFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            binding = FragmentPlantypeBinding.inflate(inflater, container, false);
            // Defaults to -1, which the filter below treats as every plan.
            int planType = requireArguments().getInt("plan_type", -1);
            boolean isExplore = requireArguments().getBoolean("isExplore", false);

            // The stored pricing JSON is read and parsed on each view creation, so a page reflects
            // the pref as it is when the page is built.
            PricingResponse pricing = new Gson().fromJson(FestivalUtils.getMainPrefsString(getActivity(), "getPricing"), PricingResponse.class);
            ArrayList<SubscriptionPlan> plans = new ArrayList<>();
            for (SubscriptionPlan plan : pricing.getData()) {
                // Example: planType 3 keeps only plans with profile_type 3, while planType -1
                // keeps every plan in pricing order.
                if (planType == -1 || plan.getProfile_type() == planType) {
                    plans.add(plan);
                }
            }
            binding.rvPayment.setLayoutManager(new LinearLayoutManager(getActivity()));
            // this::onPlanSelected satisfies PlanSelectListener, so the list adapter needs no
            // knowledge of the activity.
            binding.rvPayment.setAdapter(new PlanListAdapter(plans, FestivalUtils.getBaseUrl(getActivity()), isExplore, this::onPlanSelected));
            return binding.getRoot();
        }

        private void onPlanSelected(SubscriptionPlan plan) {
            // instanceof is also false for null, so a detached fragment or another host ignores
            // the tap.
            if (getActivity() instanceof PaymentActivity) {
                ((PaymentActivity) getActivity()).startPurchase(plan, false);
            }
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // The binding holds the view tree. Clearing it lets the views be freed while the
            // fragment instance lives on in the pager.
            binding = null;
        }
    }

    public interface PlanSelectListener {
        void onPlanSelected(SubscriptionPlan plan);
    }

    /**
     * The plan cards of one page: banner (baseUrl + banner_image), name with duration, days,
     * price and the buy button.
     */
    public static class PlanListAdapter extends RecyclerView.Adapter<PlanListAdapter.PlanViewHolder> {
        public ArrayList<SubscriptionPlan> plans;
        public String baseUrl;
        public boolean isExplore;
        public PlanSelectListener listener;

        public PlanListAdapter(ArrayList<SubscriptionPlan> plans, String baseUrl, boolean isExplore, PlanSelectListener listener) {
            this.plans = plans;
            this.baseUrl = baseUrl;
            this.isExplore = isExplore;
            this.listener = listener;
        }

        @NonNull
        @Override
        public PlanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PlanViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_plan, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PlanViewHolder holder, int position) {
            SubscriptionPlan plan = plans.get(position);
            // The texts come from format resources. plan_duration takes the name and duration
            // name, plan_days takes the days, and plan_price takes the discounted amount.
            holder.name.setText(holder.itemView.getContext().getString(R.string.plan_duration, plan.getName(), plan.getDurationName()));
            holder.days.setText(holder.itemView.getContext().getString(R.string.plan_days, plan.getDays()));
            holder.price.setText(holder.itemView.getContext().getString(R.string.plan_price, plan.getDiscountAmount()));
            // A null or empty banner hides the image. The view is made visible again explicitly,
            // because a recycled row may have been hidden.
            if (plan.getBannerImage() != null && !plan.getBannerImage().equalsIgnoreCase("")) {
                holder.banner.setVisibility(View.VISIBLE);
                Glide.with(holder.banner).load(baseUrl + plan.getBannerImage()).into(holder.banner);
            } else {
                holder.banner.setVisibility(View.GONE);
            }
            // Explore mode hides only the button; the row itself stays tappable through the item
            // click listener.
            holder.buyButton.setVisibility(isExplore ? View.GONE : View.VISIBLE);
            holder.itemView.setOnClickListener(view -> onPlanClick(holder.getAdapterPosition()));
            holder.buyButton.setOnClickListener(view -> onPlanClick(holder.getAdapterPosition()));
        }

        /**
         * Row and button taps both arrive here with the position read at tap time, and NO_POSITION
         * is dropped.
         */
        private void onPlanClick(int position) {
            if (position != RecyclerView.NO_POSITION) {
                listener.onPlanSelected(plans.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return plans.size();
        }

        public static class PlanViewHolder extends RecyclerView.ViewHolder {
            public ImageView banner;
            public TextView name;
            public TextView days;
            public TextView price;
            public TextView buyButton;

            public PlanViewHolder(View view) {
                super(view);
                banner = view.findViewById(R.id.img_plan_banner);
                name = view.findViewById(R.id.txt_plan_name);
                days = view.findViewById(R.id.txt_plan_days);
                price = view.findViewById(R.id.txt_plan_price);
                buyButton = view.findViewById(R.id.btn_plan_buy);
            }
        }
    }
}
