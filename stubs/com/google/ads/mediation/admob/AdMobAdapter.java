// Stand-in for AdMob's mediation adapter: only the key under which a request's AdMob extras are kept.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
