// Stand-in for the ad SDK's full-screen (interstitial) video ad handle (no ads are shown); the app only passes it on.
package com.bytedance.sdk.openadsdk;

public class TTFullScreenVideoAd {
}
