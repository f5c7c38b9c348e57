/*
 * Three static helpers each fetch one line of text over HTTP and fall back to a default when any
 * exception occurs. They return the caller's public IP (empty string on failure), a base API
 * address chosen by country code (a built-in default on failure) and the caller's country code
 * ("US" on failure). Each call blocks until the read finishes.
 */
package com.callanex.zee2;

import app.logging.LogRouter;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

public class Utils {
    final static String TAG="Utils";
    public static String _getPublicIP() {
        String ip = "";
        try {
            URL url = new URL("http://ifconfig.me/ip");
            // Only the first line of the response is kept; an empty body makes readLine return
            // null, and that null is returned.
            try (BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()))) {
                ip = in.readLine();
            }

        } catch (Exception e) {
            LogRouter.logWarn();
            return "";
        }
        return ip;
    }
    public static String getBaseAPI(String country) {
        String baseAPI = "https://api.backend.example/";
        try {
            URL url = new URL("https://fra.backend.example/whatchdog/getBaseAPI.php?c="+country);
            try (BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()))) {
                // If opening or reading fails, baseAPI keeps the default assigned above.
                baseAPI = in.readLine();
            }
            LogRouter.logWarn();

        } catch (Exception e) {
            LogRouter.logWarn();
        }
        return baseAPI;
    }


    public static String getCountry() {
        String ip = "US";
        try {
            URL url = new URL("https://ipinfo.io/country");
            try (BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()))) {
                ip = in.readLine();
            }
            LogRouter.logWarn();

        } catch (Exception e) {
            LogRouter.logWarn();
            return "US";
        }
        return ip;
    }
}
