// Stand-in for the AppLovin SDK's ad state, as com.applovin.impl.sdk.c.d reads it.
package com.applovin.impl.sdk.c;

public class e {
    private final boolean rendered;
    private final long clicks, impressions, errors, retries;

    public e(boolean rendered, long clicks, long impressions, long errors, long retries) {
        this.rendered = rendered;
        this.clicks = clicks;
        this.impressions = impressions;
        this.errors = errors;
        this.retries = retries;
    }

    public boolean b() {
        return rendered;
    }

    public long c() {
        return clicks;
    }

    public long d() {
        return impressions;
    }

    public long g() {
        return errors;
    }

    public long h() {
        return retries;
    }
}
