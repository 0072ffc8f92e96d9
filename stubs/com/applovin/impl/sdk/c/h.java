// Stand-in for the AppLovin SDK's persistent counts: b(key) counts one more, a(key) reads the count.
package com.applovin.impl.sdk.c;

import java.util.EnumMap;
import java.util.Map;

public class h {
    private final Map<g, Long> counts = new EnumMap<>(g.class);

    public synchronized long a(g key) {
        Long count = counts.get(key);
        return count == null ? 0 : count;
    }

    public synchronized void b(g key) {
        counts.put(key, a(key) + 1);
    }
}
