/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here: no ad network is reached.
 */
package com.google.ads.mediation.admob;

/** Names the ad network whose extras an AdRequest carries. */
public class AdMobAdapter {
}
