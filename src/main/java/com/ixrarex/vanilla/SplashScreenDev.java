/*
 * Initializes the Unity Ads SDK with the id read from the informationgg string resource, and once
 * that completes it opens SplashScreen and finishes itself. The retry button's listener holds the
 * whole attempt, and onCreate clicks it in code, so the first try needs no user input. The button
 * shows again only when the device is offline or initialization fails, letting the user try again.
 */
package com.ixrarex.vanilla;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public class SplashScreenDev extends AppCompatActivity {
    private Button retryButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen_dev);
        // keep the screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.retryButton = findViewById(R.id.zxcc);
        // GONE rather than INVISIBLE, so the button takes no layout space until a failure reveals
        // it.
        this.retryButton.setVisibility(View.GONE);
        this.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConnectivityManager connectivityManager = (ConnectivityManager) SplashScreenDev.this.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    // The third argument, false, turns test mode off; the result arrives through
                    // the listener, so control returns here at once.
                    UnityAds.initialize(SplashScreenDev.this, SplashScreenDev.this.getResources().getString(R.string.informationgg), false, new IUnityAdsInitializationListener() {
                        @Override
                        public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                            SplashScreenDev.this.retryButton.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onInitializationComplete() {
                            SplashScreenDev.this.startActivity(new Intent(SplashScreenDev.this, SplashScreen.class));
                            SplashScreenDev.this.finish();
                        }
                    });
                    return;
                }
                SplashScreenDev.this.retryButton.setVisibility(View.VISIBLE);
                Toast.makeText(SplashScreenDev.this, "Internet signal lost", Toast.LENGTH_LONG).show();
            }
        });
        // Finds the button again by the same id and clicks it, which runs the listener set above
        // synchronously and starts the first attempt.
        findViewById(R.id.zxcc).performClick();
    }
}
