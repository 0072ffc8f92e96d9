// Stand-in for the AppLovin SDK's string checks: a(s) tells whether s holds any text.
package com.applovin.impl.sdk.utils;

public class h {
    public static boolean a(String s) {
        return s != null && !s.isEmpty();
    }
}
