/*
 * Holds one user's status entry: name, number, state, time, info message, until, engine and host.
 * Gson can fill it from the JSON keys given by the SerializedName annotations, and it also carries
 * an optional bitmap and an infoend text. Most getters turn a missing value into text instead of
 * null.
 */
package com.callanex.zee2;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

class User {

    @SerializedName( "username" )
    private String username;
    @SerializedName( "printname" )
    private String printname;
    @SerializedName( "num" )
    private String number;
    @SerializedName( "state" )
    private String state;
    @SerializedName( "time" )
    private String time;
    @SerializedName( "infomsg" )
    private String infomsg;
    @SerializedName( "until" )
    private String until;
    @SerializedName( "engine" )
    private String engine;
    @SerializedName( "host" )
    private String host;
    /**
     * Without an annotation, Gson maps this field by its own name.
     */
    private String infoend;


    private Bitmap bitmap;

    /**
     * Builds an entry with only infoend set; every other field stays null.
     */
    public User(String infoEnd) {

        this.infoend = infoEnd;
    }

    public User(String username, String number,
                String printname, String state,
                String time, String infomsg, String until, String engine, String host,
                Bitmap bitmap ) {
        this.username = username;
        this.number = number;
        this.printname = printname;
        this.state = state;
        this.infomsg = infomsg;
        this.until = until;
        this.time = time;
        this.engine = engine;
        // infoend starts empty here rather than null.
        this.infoend = "";
        this.host = host;
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {

        return this.bitmap;
    }

    public String getEngine() {

        // Concatenating with "" turns a null field into the text "null", so these getters never
        // return null.
        return ""+engine;
    }

    public String getHost() {

        return ""+host;
    }

    public String getInfoend() {

        return ""+infoend;
    }

    public String getInfomsg() {

        return ""+infomsg;
    }

    public String getLogtime() {

        return ""+time;
    }

    public String getPrintname() {

        return ""+printname;
    }

    public String getState() {

        return ""+state;
    }

    public String getUntil() {

        // A null or empty until reads as "0".
        return ( until == null || Objects.equals( until, "" ) ) ? "0" : until;
    }

    public String getUserNumber() {

        // The number is trimmed, and a missing number gives an empty string.
        return this.number == null ? "" : this.number.trim();
    }

    public String getUsername() {

        // Unlike the other getters, this one can return null.
        return this.username;
    }

    public void setBitmap( Bitmap bitmap ) {

        this.bitmap = bitmap;
    }

    public void setInfoend( String infoend ) {

        this.infoend = infoend;
    }

    public void setState( String state ) {

        this.state = state;
    }

    public void setTime( String time ) {

        this.time = time;
    }

    public void setUsername( String username ) {

        this.username = username;
    }
}
