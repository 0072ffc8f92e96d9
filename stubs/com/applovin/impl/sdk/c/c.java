// Stand-in for the AppLovin SDK's per-ad stats: a(ad) gives a builder that gathers values, and the
// builder's a() records them for that ad, where b(ad) reads them back.
package com.applovin.impl.sdk.c;

import com.applovin.impl.sdk.AppLovinAdBase;

import java.util.HashMap;
import java.util.Map;

public class c {
    private final Map<AppLovinAdBase, Map<com.applovin.impl.sdk.c.b, Long>> recorded = new HashMap<>();

    public b a(AppLovinAdBase ad) {
        return new b(ad);
    }

    /** The stats recorded for the ad, by key. */
    public synchronized Map<com.applovin.impl.sdk.c.b, Long> b(AppLovinAdBase ad) {
        Map<com.applovin.impl.sdk.c.b, Long> stats = recorded.get(ad);
        return stats == null ? new HashMap<com.applovin.impl.sdk.c.b, Long>() : new HashMap<>(stats);
    }

    public class b {
        private final AppLovinAdBase ad;
        private final Map<com.applovin.impl.sdk.c.b, Long> pending = new HashMap<>();

        b(AppLovinAdBase ad) {
            this.ad = ad;
        }

        public b a(com.applovin.impl.sdk.c.b key, long value) {
            pending.put(key, value);
            return this;
        }

        /** Counts one more of the key. */
        public b a(com.applovin.impl.sdk.c.b key) {
            Long count = pending.containsKey(key) ? pending.get(key) : c.this.b(ad).get(key);
            return a(key, count == null ? 1 : count + 1);
        }

        public void a() {
            synchronized (c.this) {
                Map<com.applovin.impl.sdk.c.b, Long> stats = recorded.get(ad);
                if (stats == null) {
                    stats = new HashMap<>();
                    recorded.put(ad, stats);
                }
                stats.putAll(pending);
            }
            pending.clear();
        }
    }
}
