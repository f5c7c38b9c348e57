/*
 * Gson model for one image entry, mapping the JSON keys number, engine and image onto three string
 * fields that can also be set in code.
 */
package com.callanex.zee2;

import com.google.gson.annotations.SerializedName;

public class Image {

    public Image(String n, String e, String i)
    {
        number = n;
        engine = e;
        imageB64 = i;
    }

    @SerializedName("number")
    private String number;

    @SerializedName("engine")
    private String engine;

    @SerializedName("image")
    private String imageB64;

    public String getEngine() {
        // Prefixing "" turns a null field into the text "null" instead of returning null; the
        // other two getters do the same.
        return "" + engine;
    }

    public String getImageB64() {
        return "" + imageB64;
    }

    public String getNumber() {
        return "" + number;
    }

    public void setEngine(String e) {
        this.engine = e;
    }

    public void setImage(String i) {
        this.imageB64 = i;
    }

    public void setNumber(String n) {
        this.number = n;
    }

}
