// Stand-in for the Unity Ads SDK (an ad service, not rebuilt): the screens pass it to UnityAds.show as it is.
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
