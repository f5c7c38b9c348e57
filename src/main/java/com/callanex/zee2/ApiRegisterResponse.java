package com.callanex.zee2;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped reply of the push-token registration: the device's settings as the server keeps
 * them. Absent strings read as "" ("0" for values, the review flag).
 */
public class ApiRegisterResponse {

    @SerializedName("email")
    private String email = "";

    @SerializedName("credits")
    private String credits = "0";

    @SerializedName("permissions")
    private int permissions;

    @SerializedName("values")
    private String values = "0";

    @SerializedName("fcfr")
    private int fcfr;

    @SerializedName("bver")
    private String bver = "";

    @SerializedName("checkcert")
    private boolean checkCert;

    @SerializedName("enarew")
    private boolean enaRew;

    @SerializedName("captcha")
    private int captchaRequired;

    @SerializedName("confirmtobuy")
    private boolean confirmToBuy;

    @SerializedName("popup")
    private String popup = "";

    @SerializedName("message")
    private String message = "";

    public int getCaptchaRequired() {
        return captchaRequired;
    }

    public String getBver() {
        return bver == null ? "" : bver;
    }

    public String getCredits() {
        return credits == null ? "0" : credits;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    public boolean getEnaRew() {
        return enaRew;
    }

    public int getFcfr() {
        return fcfr;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public int getPermissions() {
        return permissions;
    }

    public String getPopup() {
        return popup == null ? "" : popup;
    }

    public String getValues() {
        return values == null ? "0" : values;
    }

    public boolean isCheckCert() {
        return checkCert;
    }

    public boolean isConfirmToBuy() {
        return confirmToBuy;
    }
}
