/*
 * Exercises d against a j built in the test and reads the map that sdk.W().b(ad) returns for the
 * ad, keyed by b. One test follows an ad created three seconds earlier through a(), b(), c() and
 * several d(long) calls. The other uses an ad with creation time 0 and expects the time-based keys
 * to stay absent.
 */
package com.applovin.impl.sdk.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.applovin.impl.sdk.AppLovinAdBase;
import com.applovin.impl.sdk.j;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** d records an ad's display events into the SDK's per-ad stats. */
@RunWith(RobolectricTestRunner.class)
public class DisplayMetricsTest {

    @Test
    public void recordsTheDisplayOfAnAdWithACreationTime() {
        j sdk = new j("rewarded-zone", null);
        // g.b is passed twice and g.d once before d is built, and the checks after a() expect 2
        // under b.j and 1 under b.i.
        sdk.L().b(g.b);
        sdk.L().b(g.b);
        sdk.L().b(g.d);
        // The creation time is 3000 ms in the past, so the b.g value read after a() must be at
        // least 3000.
        AppLovinAdBase ad = new AppLovinAdBase(AppLovinAdBase.Source.CACHE, System.currentTimeMillis() - 3000, 120, 2048);

        d metrics = new d(ad, sdk);
        assertEquals(Long.valueOf(1), sdk.W().b(ad).get(b.a));

        metrics.a();
        Map<b, Long> stats = sdk.W().b(ad);
        assertEquals(Long.valueOf(2), stats.get(b.j));
        assertEquals(Long.valueOf(1), stats.get(b.i));
        assertTrue(stats.get(b.g) >= 3000);
        assertEquals(Long.valueOf(1), stats.get(b.p));
        assertEquals(Long.valueOf(0), stats.get(b.x));

        metrics.b();
        metrics.c();
        // Of the three values passed to d(long), 0, 500 and 700, the test expects 500 to be stored
        // under b.t.
        metrics.d(0);
        metrics.d(500);
        metrics.d(700);
        stats = sdk.W().b(ad);
        assertTrue(stats.get(b.m) >= 0);
        assertTrue(stats.get(b.k) >= 0);
        assertEquals(Long.valueOf(500), stats.get(b.t));
    }

    @Test
    public void anAdWithNoCreationTimeRecordsNoElapsedTime() {
        j sdk = new j(null, null);
        // With creation time 0, the keys b.g, b.m and b.k must be absent rather than stored as 0.
        AppLovinAdBase ad = new AppLovinAdBase(AppLovinAdBase.Source.NETWORK, 0, 0, 0);
        d metrics = new d(ad, sdk);
        metrics.a();
        metrics.b();
        metrics.c();
        Map<b, Long> stats = sdk.W().b(ad);
        assertEquals(Long.valueOf(0), stats.get(b.a));
        assertEquals(Long.valueOf(0), stats.get(b.j));
        assertFalse(stats.containsKey(b.g));
        assertFalse(stats.containsKey(b.m));
        assertFalse(stats.containsKey(b.k));
    }
}
