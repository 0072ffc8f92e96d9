package com.applovin.impl.sdk.c;

import android.app.Activity;

import com.applovin.impl.sdk.AppLovinAdBase;
import com.applovin.impl.sdk.j;

/**
 * Records per-ad display metrics through the tracker from sdk.W().a(ad). f, g_2 and h_2 are
 * guarded by the lock d, and 0 means not yet set.
 */
public class d {

    private long f;
    private long g_2;
    private long h_2;
    private final Object d = new Object();
    private final j a;
    private final h b_3;
    private final c.b c;
    private final long e;

    public d(AppLovinAdBase ad, j sdk) {
        if (ad == null)
            throw new IllegalArgumentException("No ad specified");
        
        if (sdk == null)
            throw new IllegalArgumentException("No sdk specified");

        this.a = sdk;

        b_3 = sdk.L();
        c = sdk.W().a(ad);

        // The ad's source is sent as its enum ordinal, so reordering that enum changes the
        // reported values.
        c
                .a(b.a, ad.getSource().ordinal())
                .a();

        // If the creation time is 0 or less, a() never sets f, so every elapsed-time event from
        // this object is skipped.
        e = ad.getCreatedAtMillis();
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
        synchronized (d) {
            if (f > 0) {
                c.a(event, System.currentTimeMillis() - f).a();
            }
        }
    }

    /**
     * Marks the ad as shown and emits the display metrics.
     */
    public void a() {
        // j and i are flushed at the end even when the ad has no creation time.
        long previouslyShown = b_3.a(g.b);
        long needToShow = b_3.a(g.d);

        c
                .a(b.j, previouslyShown)
                .a(b.i, needToShow);

        synchronized (d) {
            if (e > 0) {
                f = System.currentTimeMillis();

                long appLaunchMillis = f - a.G();
                // Example: created at 1000 and shown at 4000 gives a load latency of 3000 ms.
                long loadLatencyMillis = f - e;


                long isIncent = com.applovin.impl.sdk.utils.h.a(a.D()) ? 1 : 0;

                Activity activity = a.Z().a();
                long stackSize = (com.applovin.impl.sdk.utils.g.f() && activity != null && activity.isInMultiWindowMode()) ? 1 : 0;

                c
                        .a(b.h, appLaunchMillis)
                        .a(b.g, loadLatencyMillis)
                        .a(b.p, isIncent)
                        .a(b.x, stackSize);
            }
        }
        
        c.a();
    }

    public void a(long duration) {
        c.a(b.r, duration).a();
    }

    /**
     * Stores the given time on the first call only and emits it.
     */
    public void d(long presentMillis) {
        synchronized (d) {
            // A presentMillis of 0 or less is emitted but does not lock the value, so a later call
            // can still set and emit it.
            if (h_2 < 1) {
                h_2 = presentMillis;
                c.a(b.t, presentMillis).a();
            }
        }
    }

    /**
     * Records the time of the first call and emits the time elapsed since the ad was shown.
     */
    public void b() {
        synchronized (d) {
            if (g_2 < 1) {
                g_2 = System.currentTimeMillis();

                // g_2 is set even when f is 0, so in that case m is never emitted, not even after
                // a() runs later.
                if (f > 0) {
                    c.a(b.m, g_2 - f).a();
                }
            }
        }
    }

    public void b(long duration) {
        c.a(b.q, duration).a();
    }

    public void c() {
        a(b.k);
    }

    public void c(long size) {
        c.a(b.s, size).a();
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
        c.a(b.y).a();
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
