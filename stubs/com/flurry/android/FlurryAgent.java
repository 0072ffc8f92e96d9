// Stand-in for Flurry analytics (not rebuilt here): sessions and events go to the Android log.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class FlurryAgent {
    private static final String TAG = "FlurryAgent";

    public static void onStartSession(Context context) {
        Log.i(TAG, "session start");
    }

    public static void onEndSession(Context context) {
        Log.i(TAG, "session end");
    }

    public static void logEvent(String eventId) {
        Log.i(TAG, eventId);
    }

    public static void logEvent(String eventId, Map<String, String> parameters) {
        Log.i(TAG, eventId + " " + parameters);
    }

    public static class Builder {
        /**
         * Flurry's build starts the agent with this key; this stub only logs it.
         */
        public void build(Context context, String apiKey) {
            Log.i(TAG, "build " + apiKey);
        }
    }
}
