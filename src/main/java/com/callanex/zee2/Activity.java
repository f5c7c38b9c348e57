package com.callanex.zee2;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped session of a number's day: its row id, times ("HH:MM:SS - HH:MM:SS", the end "..."
 * while online) and duration ("online" while it lasts), or a closing row with only listend.
 */
class Activity {

    @SerializedName("id")
    private String id;

    @SerializedName("times")
    private String times;

    @SerializedName("duration")
    private String duration;

    @SerializedName("listend")
    private String listend;

    public String getDuration() {
        return "" + duration;
    }

    public String getId() {
        return "" + id;
    }

    public String getListend() {
        return listend == null ? "" : listend;
    }

    public String getTimes() {
        return "" + times;
    }
}
