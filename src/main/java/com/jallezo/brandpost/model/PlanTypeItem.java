package com.jallezo.brandpost.model;

/**
 * One tab of the plan screen: a plan type id (-1 for "All") and its name.
 */
public class PlanTypeItem {
    String name;
    int plantype;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPlantype() {
        return this.plantype;
    }

    public void setPlantype(int plantype) {
        this.plantype = plantype;
    }
}
