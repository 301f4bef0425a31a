// Stand-in for the ad SDK's native express (banner) ad handle (ad services are not rebuilt); the app only passes it on.
package com.bytedance.sdk.openadsdk;

public class TTNativeExpressAd {
}
