// Stand-in for the Unity Ads SDK (an ad service, not rebuilt): only the members the screens call.
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {
    void onInitializationComplete();

    void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message);
}
