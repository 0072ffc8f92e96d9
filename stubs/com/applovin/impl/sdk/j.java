// Stand-in for the AppLovin SDK's core (an ad service, not rebuilt here): it hands com.applovin.impl.sdk.c.d
// the persistent counts (L), the per-ad stats (W), its start time (G), the rewarded zone id (D)
// and the current activity (Z).
package com.applovin.impl.sdk;

import android.app.Activity;

import com.applovin.impl.sdk.c.c;
import com.applovin.impl.sdk.c.h;

public class j {
    private final h counts = new h();
    private final c stats = new c();
    private final long startedAtMillis = System.currentTimeMillis();
    private final String rewardedZoneId;
    private final a activityTracker;

    public j(String rewardedZoneId, Activity currentActivity) {
        this.rewardedZoneId = rewardedZoneId;
        this.activityTracker = new a(currentActivity);
    }

    public h L() {
        return counts;
    }

    public c W() {
        return stats;
    }

    public long G() {
        return startedAtMillis;
    }

    public String D() {
        return rewardedZoneId;
    }

    public a Z() {
        return activityTracker;
    }

    /** The activity in front. */
    public static class a {
        private final Activity activity;

        a(Activity activity) {
            this.activity = activity;
        }

        public Activity a() {
            return activity;
        }
    }
}
