/*
 * Wraps the app's default SharedPreferences with typed getters and setters, plus a bookmark list
 * stored as one JSON string. Every method looks the preferences up again from the application
 * context of context, so instances cache no values and any two instances see the same data. The
 * typed setters save with apply, which writes in the background, while setBookmarkListObject uses
 * commit, which writes before returning. ChapterActivity reads the bookmark list, changes it and
 * passes it back to setBookmarkListObject.
 */
package com.galtadex.alquran;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class DataProcessor {

    private String TAG = "DataProcessor";
    /**
     * Used only to reach the application context, so the preferences belong to the app rather than
     * to the component passed in.
     */
    private Context context;
    /**
     * Preference key under which the bookmark list's JSON is stored.
     */
    private String BookmarkListObject = "BookmarkListObject";

    public DataProcessor(Context context) {
        this.context = context;
    }

    public void clearAllPrefs() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        try {
            // Removes every key in the default preferences, bookmarks included.
            editor.clear();
            editor.apply();
            editor.commit();
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
        }
    }

    public void deletePrefs(String key) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = sp.edit();
        try {
            // A missing key is only logged; nothing is written.
            if (sp.contains(key)) {
                editor.remove(key);
                editor.apply();
                editor.commit();
            } else {
                Log.d(TAG, key + " Not found");
            }
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
        }
    }

    // Set the value of a boolean preference
    public void setBoolean(String KeyName, boolean Value) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean(KeyName, Value);
        edit.apply();
    }

    // Get the value of a boolean preference
    public boolean getBoolean(String KeyName) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        return pref.getBoolean(KeyName, false);
    }

    // Get the value of a boolean preference
    public boolean getBooleanDefaultTrue(String KeyName) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // Same lookup as getBoolean, but an absent key reads as true.
        return pref.getBoolean(KeyName, true);
    }

    // Set the value of an integer preference
    public void setInt(String KeyName, int Value) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor edit = pref.edit();
        edit.putInt(KeyName, Value);
        edit.apply();
    }

    // Get the value of an integer preference
    public int getInt(String KeyName, int defaultValue) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        return pref.getInt(KeyName, defaultValue);
    }

    // Set the value of a Double preference
    public void setDouble(final String key, final Double value) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor edit = pref.edit();
        // Doubles are stored as their raw 64-bit pattern in a long, since SharedPreferences has no
        // double type; getDouble reverses this.
        edit.putLong(key, Double.doubleToRawLongBits(value));
        edit.apply();
    }

    // Get the value of a Double preference
    public double getDouble(final String key) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // A missing key yields bits 0, which decode to 0.0.
        return Double.longBitsToDouble(sp.getLong(key, 0));
    }

    // Set the value of an string preference
    public void setString(String KeyName, String Value) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor edit = pref.edit();
        edit.putString(KeyName, Value);
        edit.apply();
    }

    // Get the value of an string preference
    public String getString(String KeyName, String defaultValue) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        String ret = pref.getString(KeyName, defaultValue);
        // Null is turned into an empty string, so callers never receive null from this method.
        return ret == null ? "" : ret;
    }

    public void setBookmarkListObject(ArrayList<String> list) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor edit = pref.edit();
        Gson gson = new Gson();
        // The TypeToken captures ArrayList<String> so Gson writes it as a JSON array of strings,
        // for example ["2","18"].
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        String json = gson.toJson(list, type);
        edit.putString(BookmarkListObject, json);
        edit.commit();
    }

    public ArrayList<String> getBookmarkListObject() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        String json = pref.getString(BookmarkListObject, null);
        // With no saved bookmarks, a new empty list is returned, so callers can add to it
        // directly.
        if (json == null) {
            return new ArrayList<>();
        } else {
            // Gson builds a new list on each call, so a caller's changes reach storage only once
            // the list is passed to setBookmarkListObject.
            return gson.fromJson(json, type);
        }
    }

}
