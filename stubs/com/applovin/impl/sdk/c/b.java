// Stand-in for the AppLovin SDK's per-ad stat keys, a to y, as com.applovin.impl.sdk.c.d names them.
package com.applovin.impl.sdk.c;

public enum b {
    a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t, u, v, w, x, y
}
