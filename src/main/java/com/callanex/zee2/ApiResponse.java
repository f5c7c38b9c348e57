package com.callanex.zee2;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped reply of most server calls: a result ("OK" or an error word), its message and an
 * optional popup text. Absent fields read as "".
 */
public class ApiResponse {

    @SerializedName("result")
    private String result = "";

    @SerializedName("message")
    private String message = "";

    @SerializedName("popup")
    private String popup = "";

    public String getMessage() {
        return message == null ? "" : message;
    }

    public String getPopup() {
        return popup == null ? "" : popup;
    }

    public String getResult() {
        return result == null ? "" : result;
    }

    public boolean hasPopup() {
        return getPopup().length() > 0;
    }
}
