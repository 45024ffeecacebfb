/*
 * Shows a progress bar for four seconds, then swaps it for a continue button. Tapping the button
 * checks for a connected network: online, it loads an interstitial Unity ad and shows it, offline
 * it only shows a toast and the screen stays put. The ad callbacks are what move on:
 * openNextScreen runs when the ad fails to load or when a shown ad completes. It opens MainOne and
 * finishes this activity, so Back does not come back here.
 */
package com.ixrarex.vanilla;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixrarex.vanilla.screens.MainOne;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

public class SplashScreen extends AppCompatActivity {
    private Button continueButton;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // keep the screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The button starts INVISIBLE rather than GONE, so its layout space stays reserved while
        // the progress bar spins; the delayed task below swaps the two.
        this.continueButton = findViewById(R.id.dif94);
        this.progressBar = (ProgressBar) findViewById(R.id.dsfewfd);
        this.progressBar.setVisibility(View.VISIBLE);
        this.continueButton.setVisibility(View.INVISIBLE);
        this.continueButton.setOnClickListener(view -> {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when no network is active, so the null check has
            // to come before isConnected.
            if (networkInfo != null && networkInfo.isConnected()) {
                // Loading is asynchronous and its listener decides where to go next, so the
                // handler returns straight after starting the load and skips the offline toast.
                UnityAds.load("Interstitial_Android", new IUnityAdsLoadListener() {
                    @Override
                    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                        SplashScreen.this.openNextScreen();
                    }

                    @Override
                    public void onUnityAdsAdLoaded(String placementId) {
                        UnityAds.show(SplashScreen.this, "Interstitial_Android", new UnityAdsShowOptions(), new IUnityAdsShowListener() {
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
                                SplashScreen.this.openNextScreen();
                            }
                        });
                    }
                });
                return;
            }
            Toast.makeText(SplashScreen.this, "Internet signal lost", Toast.LENGTH_SHORT).show();
        });
        // A Handler built without a Looper argument binds to the current thread's looper, the main
        // thread's in onCreate, so the swap after 4000 ms runs on the UI thread.
        new Handler().postDelayed(() -> {
            if (SplashScreen.this.progressBar != null) {
                SplashScreen.this.progressBar.setVisibility(View.INVISIBLE);
                SplashScreen.this.continueButton.setVisibility(View.VISIBLE);
            }
        }, 4000L);
    }

    private void openNextScreen() {
        startActivity(new Intent(SplashScreen.this, MainOne.class));
        finish();
    }
}
