// Stand-in for the ad SDK's full-screen (interstitial) video ad handle (ad services are not rebuilt); the app only passes it on.
package com.bytedance.sdk.openadsdk;

public class TTFullScreenVideoAd {
}
