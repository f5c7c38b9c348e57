package com.callanex.zee2;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson-mapped sessions of a number's day, the closing row last.
 */
class Activities {

    @SerializedName("activities")
    private List<Activity> activities = new ArrayList<>();

    public List<Activity> getActivities() {
        return activities == null ? new ArrayList<>() : activities;
    }
}
