// Stand-in for the AppLovin SDK's ad (an ad service, not rebuilt here): the ad's source and the
// fetch figures that com.applovin.impl.sdk.c.d records.
package com.applovin.impl.sdk;

public class AppLovinAdBase {
    public enum Source {
        NETWORK, CACHE
    }

    private final Source source;
    private final long createdAtMillis, fetchLatencyMillis, fetchResponseSize;

    public AppLovinAdBase(Source source, long createdAtMillis, long fetchLatencyMillis, long fetchResponseSize) {
        this.source = source;
        this.createdAtMillis = createdAtMillis;
        this.fetchLatencyMillis = fetchLatencyMillis;
        this.fetchResponseSize = fetchResponseSize;
    }

    public Source getSource() {
        return source;
    }

    /** When the ad was made, or 0 when that is not known. */
    public long getCreatedAtMillis() {
        return createdAtMillis;
    }

    public long getFetchLatencyMillis() {
        return fetchLatencyMillis;
    }

    public long getFetchResponseSize() {
        return fetchResponseSize;
    }
}
