// Stand-in for the ad SDK's reward video ad handle (no ads are shown); the app only passes it on.
package com.bytedance.sdk.openadsdk;

public class TTRewardVideoAd {
}
