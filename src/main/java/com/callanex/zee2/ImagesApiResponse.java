/*
 * Gson model for a reply carrying an engine value, optional popup text and a list of Image
 * entries.
 */
package com.callanex.zee2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

class ImagesApiResponse {

    @SerializedName("engine")
    private String engine = "0";

    @SerializedName("popup")
    private String popup = "";

    @SerializedName("images")
    private List<Image> images = null;

    /**
     * Gson calls this no-argument constructor, so the initial values stay whenever the JSON omits
     * a key.
     */
    public ImagesApiResponse() {}

    public String getEngine() {
        return engine;
    }

    public List<Image> getImages() {
        return images;
    }

    public String getPopup() {
        return popup;
    }

    public boolean hasPopup() {
        // True only for non-empty popup text, so the default "" gives false.
        return this.popup.length()>0;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }
}
