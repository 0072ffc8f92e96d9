package com.applovin.impl.sdk.c;

import android.app.Activity;

import com.applovin.impl.sdk.AppLovinAdBase;
import com.applovin.impl.sdk.j;

/**
 * Records per-ad display metrics through the tracker from sdk.W().a(ad). shownAtMillis,
 * elapsedRecordedAtMillis and storedPresentMillis are guarded by lock, and 0 means not yet set.
 */
public class d {

    private long shownAtMillis;
    private long elapsedRecordedAtMillis;
    private long storedPresentMillis;
    private final Object lock = new Object();
    private final j sdk;
    private final h counts;
    private final c.b tracker;
    private final long createdAtMillis;

    public d(AppLovinAdBase ad, j sdk) {
        if (ad == null)
            throw new IllegalArgumentException("No ad specified");
        
        if (sdk == null)
            throw new IllegalArgumentException("No sdk specified");

        this.sdk = sdk;

        counts = sdk.L();
        tracker = sdk.W().a(ad);

        // The ad's source is sent as its enum ordinal, so reordering that enum changes the
        // reported values.
        tracker
                .a(b.a, ad.getSource().ordinal())
                .a();

        // If the creation time is 0 or less, a() never sets shownAtMillis, so every elapsed-time
        // event from this object is skipped.
        createdAtMillis = ad.getCreatedAtMillis();
    }

    /**
     * Emit a timestamp event for the provided ad.
     */
    public static void a(long timestamp, AppLovinAdBase ad, j sdk) {
        if (ad == null || sdk == null) return;

        sdk.W().a(ad)
                .a(b.b, timestamp)
                .a();
    }

    /**
     * Emit fetch latency and fetch response size events for the provided ad.
     */
    public static void a(AppLovinAdBase ad, j sdk) {
        if (ad == null || sdk == null) return;

        sdk.W().a(ad)
                .a(b.c, ad.getFetchLatencyMillis())
                .a(b.d, ad.getFetchResponseSize())
                .a();
    }

    /**
     * Emit the given event with the elapsed time since the ad was marked as shown.
     */
    private void a(b event) {
        synchronized (lock) {
            if (shownAtMillis > 0) {
                tracker.a(event, System.currentTimeMillis() - shownAtMillis).a();
            }
        }
    }

    /**
     * Marks the ad as shown and emits the display metrics.
     */
    public void a() {
        // j and i are flushed at the end even when the ad has no creation time.
        long previouslyShown = counts.a(g.b);
        long needToShow = counts.a(g.d);

        tracker
                .a(b.j, previouslyShown)
                .a(b.i, needToShow);

        synchronized (lock) {
            if (createdAtMillis > 0) {
                shownAtMillis = System.currentTimeMillis();

                long appLaunchMillis = shownAtMillis - sdk.G();
                // Example: created at 1000 and shown at 4000 gives a load latency of 3000 ms.
                long loadLatencyMillis = shownAtMillis - createdAtMillis;


                long isIncent = com.applovin.impl.sdk.utils.h.a(sdk.D()) ? 1 : 0;

                Activity activity = sdk.Z().a();
                long stackSize = (com.applovin.impl.sdk.utils.g.f() && activity != null && activity.isInMultiWindowMode()) ? 1 : 0;

                tracker
                        .a(b.h, appLaunchMillis)
                        .a(b.g, loadLatencyMillis)
                        .a(b.p, isIncent)
                        .a(b.x, stackSize);
            }
        }
        
        tracker.a();
    }

    public void a(long duration) {
        tracker.a(b.r, duration).a();
    }

    /**
     * Stores the given time on the first call only and emits it.
     */
    public void d(long presentMillis) {
        synchronized (lock) {
            // A presentMillis of 0 or less is emitted but does not lock the value, so a later call
            // can still set and emit it.
            if (storedPresentMillis < 1) {
                storedPresentMillis = presentMillis;
                tracker.a(b.t, presentMillis).a();
            }
        }
    }

    /**
     * Records the time of the first call and emits the time elapsed since the ad was shown.
     */
    public void b() {
        synchronized (lock) {
            if (elapsedRecordedAtMillis < 1) {
                elapsedRecordedAtMillis = System.currentTimeMillis();

                // elapsedRecordedAtMillis is set even when shownAtMillis is 0, so in that case m is
                // never emitted, not even after a() runs later.
                if (shownAtMillis > 0) {
                    tracker.a(b.m, elapsedRecordedAtMillis - shownAtMillis).a();
                }
            }
        }
    }

    public void b(long duration) {
        tracker.a(b.q, duration).a();
    }

    public void c() {
        a(b.k);
    }

    public void c(long size) {
        tracker.a(b.s, size).a();
    }

    public void d() {
        a(b.n);
    }

    public void e() {
        a(b.o);
    }

    public void f() {
        a(b.l);
    }

    public void g() {
        tracker.a(b.y).a();
    }

    public static void a(e adState, AppLovinAdBase ad, j sdk) {
        if (ad == null || sdk == null || adState == null) return;

        sdk.W().a(ad)
                .a(b.e, adState.c())
                .a(b.f, adState.d())
                .a(b.u, adState.g())
                .a(b.v, adState.h())
                .a(b.w, adState.b() ? 1 : 0)
                .a();
    }
}
