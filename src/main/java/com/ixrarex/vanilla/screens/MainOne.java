/*
 * A menu screen with two buttons that each lead, through an interstitial ad, to a different
 * screen, plus a third that opens a developer page through an ACTION_VIEW intent. Each ad button
 * checks for a connected network, records its target in selectedOption and calls
 * showInterstitialAd. The ad callbacks then call openNextScreen, which reads selectedOption to
 * pick MainTwo or MainThree. A fresh ad is loaded on every tap, and Back returns to SplashScreen.
 */
package com.ixrarex.vanilla.screens;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixrarex.vanilla.R;
import com.ixrarex.vanilla.SplashScreen;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

public class MainOne extends AppCompatActivity {
    /**
     * 0 means no choice yet, 1 selects MainTwo and 2 selects MainThree. It has to be set before
     * showInterstitialAd, because openNextScreen reads it only later, when an ad callback fires.
     */
    private int selectedOption = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_one);
        // keep the screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        findViewById(R.id.bbbnmmmz).setOnClickListener(view -> {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                selectedOption = 1;
                showInterstitialAd();
            } else {
                Toast.makeText(MainOne.this, "Internet signal lost", Toast.LENGTH_SHORT).show();
            }
        });
        findViewById(R.id.nbvccx).setOnClickListener(view -> {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                selectedOption = 2;
                showInterstitialAd();
            } else {
                Toast.makeText(MainOne.this, "Internet signal lost", Toast.LENGTH_SHORT).show();
            }
        });
        // The intent is implicit, so the system picks whichever installed app handles the address,
        // and this activity stays open underneath.
        findViewById(R.id.nxbcbn2).setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"))));
    }

    /**
     * Loads the interstitial placement and shows it once loaded. A failed load skips the ad and
     * navigates at once, while a shown ad navigates only when its show completes.
     */
    private void showInterstitialAd() {
        UnityAds.load("Interstitial_Android", new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                MainOne.this.openNextScreen();
            }

            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                UnityAds.show(MainOne.this, "Interstitial_Android", new UnityAdsShowOptions(), new IUnityAdsShowListener() {
                    @Override
                    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                    }

                    @Override
                    public void onUnityAdsShowStart(String placementId) {
                    }

                    @Override
                    public void onUnityAdsShowClick(String placementId) {
                    }

                    @Override
                    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                        MainOne.this.openNextScreen();
                    }
                });
            }
        });
    }

    /**
     * While selectedOption is still 0, neither branch runs and nothing opens. Each branch finishes
     * this activity, which takes it off the back stack.
     */
    private void openNextScreen() {
        if (selectedOption == 1) {
            startActivity(new Intent(MainOne.this, MainTwo.class));
            finish();
        } else if (selectedOption == 2) {
            startActivity(new Intent(MainOne.this, MainThree.class));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // By default super.onBackPressed finishes this activity, and SplashScreen is then started
        // in its place, so Back leads to the splash screen rather than out of the app.
        super.onBackPressed();
        startActivity(new Intent(this, SplashScreen.class));
        finish();
    }
}
