/*
 * Lets the user pick one of five add-ons and runs each through a timed dialog, with Unity
 * interstitial ads in between, and ends by storing a completion flag in preferences. Each add-on
 * button checks connectivity, stores a step code in pendingAddon, and then calls either
 * showDownloadStep directly (add-ons 1 and 2) or showInterstitialAd, which calls showDownloadStep
 * once the ad completes or fails to load. showDownloadStep reads pendingAddon: codes 1 to 5 build
 * and show the dialog, and the dialog button moves the code to 6 to 10, which reuse the same
 * dialog fields to finish that add-on. On creation the activity also shows a review prompt until
 * it is accepted, and back navigation returns to MainOne.
 */
package com.ixrarex.vanilla.screens;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixrarex.vanilla.R;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

/**
 * Activity whose state lives in instance fields shared by click listeners, ad callbacks and
 * delayed tasks. The dialog fields are reassigned each time a new add-on dialog is built, so only
 * the most recent dialog can be reached through them.
 */
public class MainTwo extends AppCompatActivity {

    /**
     * Dialog for the add-on in progress; the Close buttons in the finishing branches dismiss
     * whatever dialog this field holds when they are pressed.
     */
    private AlertDialog addonDialog;
    /**
     * The inflated view, builder and inflater are recreated for every dialog and are only kept as
     * fields; the views below are looked up inside this view.
     */
    private View dialogView;
    private AlertDialog.Builder dialogBuilder;
    private LayoutInflater inflater;
    /**
     * Views inside the inflated dialog layout, looked up anew for each dialog. The finishing
     * branches (codes 6 to 10) toggle them, so an earlier opening branch must have set them.
     */
    private TextView statusText;
    private ProgressBar downloadProgress;
    private Button actionButton;
    /**
     * The five add-on buttons on the main layout. A finishing branch relabels only its own button,
     * e.g. code 8 relabels addonButton3.
     */
    private Button addonButton1, addonButton2, addonButton3, addonButton4, addonButton5;
    /**
     * Step code read by showDownloadStep: 0 means nothing is pending and matches no branch, 1 to 5
     * open the dialog for that add-on, and 6 to 10 finish add-on (code minus 5), e.g. 7 finishes
     * add-on 2.
     */
    private int pendingAddon = 0;
    /**
     * Private preferences file holding the review flag m1n0re and the completion flags m1n1 to
     * m1n5.
     */
    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_two);

        //keep the screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //shared prefs init
        prefs = getSharedPreferences("idatasyss22", MODE_PRIVATE);

        // These lookups must come after setContentView, because findViewById searches the layout
        // set above.
        addonButton1 = findViewById(R.id.idbuttongetaddona);
        addonButton2 = findViewById(R.id.idbuttongetaddonb);
        addonButton3 = findViewById(R.id.idbuttongetaddonc);
        addonButton4 = findViewById(R.id.idbuttongetaddond);
        addonButton5 = findViewById(R.id.idbuttongetaddone);

        // Add-ons 1 and 2 go straight to the dialog, while 3 to 5 show an interstitial first;
        // every add-on shows one when its dialog button is pressed.
        addonButton1.setOnClickListener(v -> {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when there is no default network, so the null test
            // has to come before isConnected. The same guard is repeated in each button below.
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                // Set before the call, because showDownloadStep picks its branch only from this
                // field.
                pendingAddon = 1;
                showDownloadStep();
            } else {
                Toast.makeText(this, "Internet signal lost", Toast.LENGTH_SHORT).show();
            }
        });

        addonButton2.setOnClickListener(v -> {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                pendingAddon = 2;
                showDownloadStep();
            } else {
                Toast.makeText(this, "Internet signal lost", Toast.LENGTH_SHORT).show();
            }
        });

        // Add-on 3: the ad runs first and showDownloadStep is reached from the ad callbacks, so
        // the dialog appears only after the ad completes or fails to load.
        addonButton3.setOnClickListener(v -> {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                pendingAddon = 3;
                showInterstitialAd();
            } else {
                Toast.makeText(this, "Internet signal lost", Toast.LENGTH_SHORT).show();

            }
        });

        // Same path as add-on 3, with code 4.
        addonButton4.setOnClickListener(v -> {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                pendingAddon = 4;
                showInterstitialAd();
            } else {
                Toast.makeText(this, "Internet signal lost", Toast.LENGTH_SHORT).show();
            }
        });

        // Same path again, with code 5.
        addonButton5.setOnClickListener(v -> {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                pendingAddon = 5;
                showInterstitialAd();
            } else {
                Toast.makeText(this, "Internet signal lost", Toast.LENGTH_SHORT).show();
            }
        });


        //backprev button
        findViewById(R.id.idbuttongoback).setOnClickListener(v -> {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            // Going back is also gated on connectivity; when offline the user only sees the toast
            // and stays on this screen.
            if (activeNetwork != null && activeNetwork.isConnected()) {
                // Runs the override at the end of this class, which also starts MainOne.
                onBackPressed();
            } else {
                Toast.makeText(this, "Internet signal lost", Toast.LENGTH_SHORT).show();
            }
        });

        // Button to open the developer's store page
        findViewById(R.id.idbuttonmoreappsaddon2).setOnClickListener(v -> {
            // Opens the store developer page through whichever app handles the web URL.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
        });

        //ask for a review until the user accepts
        if (!isFinishing()) {
            // The prompt appears on every creation until the Ok choice stores m1n0re. Never writes
            // nothing, so the prompt returns the next time the activity is created.
            if (!prefs.getBoolean("m1n0re", false)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainTwo.this);
                builder.setIcon(R.drawable.ic_baseline_done_24);
                builder.setTitle("Addon completed").setMessage("Please leave us on PlayStore a 5 Stars review").setPositiveButton("Ok", (dialog, which) -> {
                    // Stored before the launch, so the prompt stays off even if the store launch
                    // below throws.
                    prefs.edit().putBoolean("m1n0re", true).apply();
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                    // NO_HISTORY keeps the store screen off the back stack once the user leaves
                    // it, and NEW_DOCUMENT with MULTIPLE_TASK opens it in its own task instead of
                    // on top of this activity.
                    marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        startActivity(marketIntent);
                    } catch (ActivityNotFoundException e) {
                        // Reached when no app handles market: URIs; it opens the web details page
                        // for the same package name instead.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                    }

                }).setNegativeButton("Never", (dialog, which) -> {
                }).show();
            }
        }
    }

    /**
     * Loads the Interstitial_Android placement and shows it once it has loaded. showDownloadStep
     * then runs with pendingAddon unchanged, either when the ad finishes or when loading fails.
     * The show-failure, start and click callbacks do nothing, so only completion and load failure
     * lead on to showDownloadStep.
     */
    private void showInterstitialAd() {
        UnityAds.load("Interstitial_Android", new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                // The ad is shown over this activity with default show options.
                UnityAds.show(MainTwo.this, "Interstitial_Android", new UnityAdsShowOptions(), new IUnityAdsShowListener() {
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
                        // Continues whatever the completion state is, so a skipped ad also leads
                        // on to the dialog step.
                        showDownloadStep();
                    }
                });

            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                // A load failure still advances the flow, so add-ons 3 to 5 and the finishing
                // codes work without an ad being available.
                showDownloadStep();

            }

        });
    }


    /**
     * Dispatches on pendingAddon. Opening codes 1 to 5 return early if the activity is finishing;
     * otherwise they build a non-cancelable dialog from dialog_main_two, show a progress bar, and
     * reveal a Get Addon button after 1000 ms and again at 3600 ms. Pressing that button sets the
     * finishing code n+5 and shows an ad. Finishing codes 6 to 10 work on the dialog already on
     * screen: they show a spinner for 3600 ms, store m1nN, label the dialog button Close and the
     * main button Completed. Any other value, such as the initial 0, does nothing.
     */
    private void showDownloadStep() {

        if (pendingAddon == 1) {
            if (!isFinishing()) {
                // A fresh builder and view are made for each dialog and the fields are
                // overwritten, so a later opening branch replaces the views that the finishing
                // branches use.
                dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setCancelable(false); // Can't be dismissed by back or outside taps
                inflater = getLayoutInflater();
                dialogView = inflater.inflate(R.layout.dialog_main_two, null);
                // Set the custom title and message
                String customTitle = "Download";
                String customMessage = "Get Addon to continue";
                dialogBuilder.setTitle(customTitle);
                dialogBuilder.setMessage(customMessage);
                dialogBuilder.setView(dialogView);
                // These ids are resolved in dialogView rather than the activity layout, because
                // these views exist only in the dialog.
                downloadProgress = dialogView.findViewById(R.id.dsfewfd);
                actionButton = dialogView.findViewById(R.id.dbfui443);
                statusText = dialogView.findViewById(R.id.ik78);

                // Initially, set progress visible and button gone
                downloadProgress.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.GONE);

                // Handler() binds to the calling thread's Looper, which here is the main thread of
                // the click path, so these view changes run there after 1000 ms.
                new Handler().postDelayed(() -> {
                    downloadProgress.setVisibility(View.GONE);
                    actionButton.setVisibility(View.VISIBLE);
                }, 1000);

                // Initially, set the text of the button to "Get Addon"
                actionButton.setText("Get\nAddon");
                // Only add-on 1's dialog button rechecks connectivity; the other dialogs go
                // straight to the ad.
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                        if (activeNetwork != null && activeNetwork.isConnected()) {
                            // 6 = 1 + 5, so the ad callback lands in the finishing branch for
                            // add-on 1.
                            pendingAddon = 6;
                            showInterstitialAd();
                        } else {
                            Toast.makeText(MainTwo.this, "Internet signal lost", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                // The dialog is created after the view's listeners are wired, and this field is
                // what the Close button later dismisses.
                addonDialog = dialogBuilder.create();
                addonDialog.show();

                // A second reveal at 3600 ms. actionButton is read when the task runs, so it acts
                // on whichever dialog button the field holds at that moment.
                new Handler().postDelayed(() -> {
                    if (actionButton != null) {
                        downloadProgress.setVisibility(View.GONE);
                        actionButton.setVisibility(View.VISIBLE);
                    }
                }, 3600);
            }

        } else if (pendingAddon == 6) {
            // Works on the dialog built by add-on 1's opening branch; the fields still point at it
            // as long as no other dialog has been opened since.
            actionButton.setVisibility(View.GONE);
            downloadProgress.setVisibility(View.VISIBLE);
            // After 3600 ms of spinner the add-on is marked done. m1n1 is persisted with apply,
            // which updates memory at once and writes to disk in the background.
            new Handler().postDelayed(() -> {
                prefs.edit().putBoolean("m1n1", true).apply();
                actionButton.setVisibility(View.VISIBLE);
                downloadProgress.setVisibility(View.GONE);
                actionButton.setText("Close");
                statusText.setVisibility(View.VISIBLE);
                // Only the label changes; the main button keeps its click listener, so pressing it
                // again starts over from code 1.
                addonButton1.setText("Completed");
                // Set a click listener for the "Close" button to close the dialog
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFinishing()) {
                            addonDialog.dismiss();
                        }
                    }
                });
            }, 3600);


        } else if (pendingAddon == 2) {
            // Add-on 2 repeats add-on 1's dialog, except that its button skips the connectivity
            // check.
            if (!isFinishing()) {
                dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setCancelable(false); // Can't be dismissed by back or outside taps
                inflater = getLayoutInflater();
                dialogView = inflater.inflate(R.layout.dialog_main_two, null);
                // Set the custom title and message
                String customTitle = "Download";
                String customMessage = "Get Addon to continue";
                dialogBuilder.setTitle(customTitle);
                dialogBuilder.setMessage(customMessage);
                dialogBuilder.setView(dialogView);
                downloadProgress = dialogView.findViewById(R.id.dsfewfd);
                actionButton = dialogView.findViewById(R.id.dbfui443);
                statusText = dialogView.findViewById(R.id.ik78);

                // Initially, set progress visible and button gone
                downloadProgress.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.GONE);

                new Handler().postDelayed(() -> {
                    downloadProgress.setVisibility(View.GONE);
                    actionButton.setVisibility(View.VISIBLE);
                }, 1000);

                // Initially, set the text of the button to "Get Addon"
                actionButton.setText("Get\nAddon");
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 7 = 2 + 5, which routes the call after the ad to add-on 2's finishing
                        // branch.
                        pendingAddon = 7;
                        showInterstitialAd();
                    }
                });

                addonDialog = dialogBuilder.create();
                addonDialog.show();

                new Handler().postDelayed(() -> {
                    if (actionButton != null) {
                        downloadProgress.setVisibility(View.GONE);
                        actionButton.setVisibility(View.VISIBLE);
                    }
                }, 3600);
            }

        } else if (pendingAddon == 7) {
            actionButton.setVisibility(View.GONE);
            downloadProgress.setVisibility(View.VISIBLE);
            new Handler().postDelayed(() -> {
                // Persists m1n2 and relabels addonButton2; the rest mirrors code 6.
                prefs.edit().putBoolean("m1n2", true).apply();
                actionButton.setVisibility(View.VISIBLE);
                downloadProgress.setVisibility(View.GONE);
                actionButton.setText("Close");
                statusText.setVisibility(View.VISIBLE);
                addonButton2.setText("Completed");
                // Set a click listener for the "Close" button to close the dialog
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFinishing()) {
                            addonDialog.dismiss();
                        }
                    }
                });
            }, 3600);


        } else if (pendingAddon == 3) {
            // Add-on 3's dialog is reached after its first ad, so both opening and finishing pass
            // through an interstitial.
            if (!isFinishing()) {
                dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setCancelable(false); // Can't be dismissed by back or outside taps
                inflater = getLayoutInflater();
                dialogView = inflater.inflate(R.layout.dialog_main_two, null);
                // Set the custom title and message
                String customTitle = "Download";
                String customMessage = "Get Addon to continue";
                dialogBuilder.setTitle(customTitle);
                dialogBuilder.setMessage(customMessage);
                dialogBuilder.setView(dialogView);
                downloadProgress = dialogView.findViewById(R.id.dsfewfd);
                actionButton = dialogView.findViewById(R.id.dbfui443);
                statusText = dialogView.findViewById(R.id.ik78);

                // Initially, set progress visible and button gone
                downloadProgress.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.GONE);

                new Handler().postDelayed(() -> {
                    downloadProgress.setVisibility(View.GONE);
                    actionButton.setVisibility(View.VISIBLE);
                }, 1000);

                // Initially, set the text of the button to "Get Addon"
                actionButton.setText("Get\nAddon");
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 8 = 3 + 5: after the second ad, the finishing branch for add-on 3 runs.
                        pendingAddon = 8;
                        showInterstitialAd();
                    }
                });

                addonDialog = dialogBuilder.create();
                addonDialog.show();

                new Handler().postDelayed(() -> {
                    if (actionButton != null) {
                        downloadProgress.setVisibility(View.GONE);
                        actionButton.setVisibility(View.VISIBLE);
                    }
                }, 3600);
            }

        } else if (pendingAddon == 8) {
            actionButton.setVisibility(View.GONE);
            downloadProgress.setVisibility(View.VISIBLE);
            new Handler().postDelayed(() -> {
                // m1n3 pairs with addonButton3.
                prefs.edit().putBoolean("m1n3", true).apply();
                actionButton.setVisibility(View.VISIBLE);
                downloadProgress.setVisibility(View.GONE);
                actionButton.setText("Close");
                statusText.setVisibility(View.VISIBLE);
                addonButton3.setText("Completed");
                // Set a click listener for the "Close" button to close the dialog
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFinishing()) {
                            addonDialog.dismiss();
                        }
                    }
                });
            }, 3600);


        } else if (pendingAddon == 4) {
            // Add-on 4's dialog, built the same way as add-on 3's.
            if (!isFinishing()) {
                dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setCancelable(false); // Can't be dismissed by back or outside taps
                inflater = getLayoutInflater();
                dialogView = inflater.inflate(R.layout.dialog_main_two, null);
                // Set the custom title and message
                String customTitle = "Download";
                String customMessage = "Get Addon to continue";
                dialogBuilder.setTitle(customTitle);
                dialogBuilder.setMessage(customMessage);
                dialogBuilder.setView(dialogView);
                downloadProgress = dialogView.findViewById(R.id.dsfewfd);
                actionButton = dialogView.findViewById(R.id.dbfui443);
                statusText = dialogView.findViewById(R.id.ik78);

                // Initially, set progress visible and button gone
                downloadProgress.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.GONE);

                new Handler().postDelayed(() -> {
                    downloadProgress.setVisibility(View.GONE);
                    actionButton.setVisibility(View.VISIBLE);
                }, 1000);

                // Initially, set the text of the button to "Get Addon"
                actionButton.setText("Get\nAddon");
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 9 = 4 + 5.
                        pendingAddon = 9;
                        showInterstitialAd();
                    }
                });

                addonDialog = dialogBuilder.create();
                addonDialog.show();

                new Handler().postDelayed(() -> {
                    if (actionButton != null) {
                        downloadProgress.setVisibility(View.GONE);
                        actionButton.setVisibility(View.VISIBLE);
                    }
                }, 3600);
            }

        } else if (pendingAddon == 9) {
            actionButton.setVisibility(View.GONE);
            downloadProgress.setVisibility(View.VISIBLE);
            new Handler().postDelayed(() -> {
                // m1n4 pairs with addonButton4.
                prefs.edit().putBoolean("m1n4", true).apply();
                actionButton.setVisibility(View.VISIBLE);
                downloadProgress.setVisibility(View.GONE);
                actionButton.setText("Close");
                statusText.setVisibility(View.VISIBLE);
                addonButton4.setText("Completed");
                // Set a click listener for the "Close" button to close the dialog
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFinishing()) {
                            addonDialog.dismiss();
                        }
                    }
                });
            }, 3600);


        } else if (pendingAddon == 5) {
            // Add-on 5's dialog, also reached after a first ad.
            if (!isFinishing()) {
                dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setCancelable(false); // Can't be dismissed by back or outside taps
                inflater = getLayoutInflater();
                dialogView = inflater.inflate(R.layout.dialog_main_two, null);
                // Set the custom title and message
                String customTitle = "Download";
                String customMessage = "Get Addon to continue";
                dialogBuilder.setTitle(customTitle);
                dialogBuilder.setMessage(customMessage);
                dialogBuilder.setView(dialogView);
                downloadProgress = dialogView.findViewById(R.id.dsfewfd);
                actionButton = dialogView.findViewById(R.id.dbfui443);
                statusText = dialogView.findViewById(R.id.ik78);

                // Initially, set progress visible and button gone
                downloadProgress.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.GONE);

                new Handler().postDelayed(() -> {
                    downloadProgress.setVisibility(View.GONE);
                    actionButton.setVisibility(View.VISIBLE);
                }, 1000);

                // Initially, set the text of the button to "Get Addon"
                actionButton.setText("Get\nAddon");
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 10 = 5 + 5, the highest code handled.
                        pendingAddon = 10;
                        showInterstitialAd();
                    }
                });

                addonDialog = dialogBuilder.create();
                addonDialog.show();

                new Handler().postDelayed(() -> {
                    if (actionButton != null) {
                        downloadProgress.setVisibility(View.GONE);
                        actionButton.setVisibility(View.VISIBLE);
                    }
                }, 3600);
            }

        } else if (pendingAddon == 10) {
            actionButton.setVisibility(View.GONE);
            downloadProgress.setVisibility(View.VISIBLE);
            new Handler().postDelayed(() -> {
                // m1n5 pairs with addonButton5. This is the last branch, so any code above 10
                // falls through with no effect.
                prefs.edit().putBoolean("m1n5", true).apply();
                actionButton.setVisibility(View.VISIBLE);
                downloadProgress.setVisibility(View.GONE);
                actionButton.setText("Close");
                statusText.setVisibility(View.VISIBLE);
                addonButton5.setText("Completed");
                // Set a click listener for the "Close" button to close the dialog
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFinishing()) {
                            addonDialog.dismiss();
                        }
                    }
                });
            }, 3600);
        }
    }

    /**
     * Only delegates to the superclass; no permission request appears in this class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Reached from the on-screen back button after its connectivity check, and from the system
     * back action.
     */
    @Override
    public void onBackPressed() {
        // By default the superclass call finishes this activity. MainOne is then started
        // explicitly, so the user lands there even if it is not below this activity in the back
        // stack, and finish() repeats the finish request.
        super.onBackPressed();
        startActivity(new Intent(MainTwo.this, MainOne.class));
        finish();
    }
}
