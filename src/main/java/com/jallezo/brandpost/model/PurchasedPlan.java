/*
 * Gson-mapped purchased plan holding an id, a plan name, a point count, a total amount and a
 * nested expiry object with a sec value. Callers reach the expiry through
 * getExpiryDate().getSec(). That call throws NullPointerException when the JSON had no
 * expiry_date, because the field is then null.
 */
package com.jallezo.brandpost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PurchasedPlan {
    @Expose
    @SerializedName("expiry_date")
    private ExpiryDate expiryDate;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("plan_name")
    private String planName;
    @Expose
    @SerializedName("point_count")
    private int pointCount;
    @Expose
    @SerializedName("total_amount")
    private int totalAmount;

    /**
     * Non-static inner class, so each instance is tied to an enclosing PurchasedPlan; code outside
     * the class must write plan.new ExpiryDate() to create one.
     */
    public class ExpiryDate {
        @Expose
        @SerializedName("sec")
        private int sec;

        public ExpiryDate() {
        }

        public int getSec() {
            return this.sec;
        }
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id2) {
        this.id = id2;
    }

    public int getTotalAmount() {
        return this.totalAmount;
    }

    public void setTotalAmount(int totalAmount2) {
        this.totalAmount = totalAmount2;
    }

    public int getPointCount() {
        return this.pointCount;
    }

    public void setPointCount(int pointCount2) {
        this.pointCount = pointCount2;
    }

    public String getPlanName() {
        return this.planName;
    }

    public void setPlanName(String planName2) {
        this.planName = planName2;
    }

    public ExpiryDate getExpiryDate() {
        return this.expiryDate;
    }

    public void setExpiryDate(ExpiryDate expiryDate2) {
        this.expiryDate = expiryDate2;
    }
}
