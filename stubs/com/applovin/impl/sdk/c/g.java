// Stand-in for the AppLovin SDK's persistent count keys: b, ads shown before; d, ads that were to show.
package com.applovin.impl.sdk.c;

public enum g {
    b, d
}
