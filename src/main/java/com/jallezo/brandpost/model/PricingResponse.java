package com.jallezo.brandpost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The price list: the plans and, as a JSON object held in a string, the plan types by id.
 */
public class PricingResponse {
    @Expose
    @SerializedName("data")
    private List<SubscriptionPlan> data = null;
    @Expose
    @SerializedName("plan_type")
    private String planType;

    public List<SubscriptionPlan> getData() {
        return this.data;
    }

    public void setData(ArrayList<SubscriptionPlan> data) {
        this.data = data;
    }

    public String getPlanType() {
        return this.planType;
    }
}
