// Stand-in for the ad SDK's native express (banner) ad handle (no ads are shown); the app only passes it on.
package com.bytedance.sdk.openadsdk;

public class TTNativeExpressAd {
}
