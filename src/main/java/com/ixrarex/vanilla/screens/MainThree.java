/*
 * Runs an add-on install screen with five install buttons, each gated on an active network and on
 * its own stored boolean flag in prefs. A gated press stores a step number in installStep and
 * either calls showInstallStep directly (buttons 1 and 2) or first shows an interstitial ad
 * (buttons 3 to 5), whose callbacks then call showInstallStep. showInstallStep is a small state
 * machine: steps 1 to 5 build a non-cancelable dialog whose button moves installStep to the step
 * plus five and shows another ad, and those follow-up steps 6 to 10 finish that dialog. Step 10
 * alone extracts the bundled add-on file into a cache folder, clears all five flags and launches a
 * viewer intent for it. The dialog fields are shared, so each follow-up step works on whichever
 * dialog a step from 1 to 5 built most recently.
 */
package com.ixrarex.vanilla.screens;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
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
import androidx.core.content.FileProvider;

import com.ixrarex.vanilla.R;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.Objects;

public class MainThree extends AppCompatActivity {

    /**
     * Dialog state shared between an opening step (1 to 5) and its follow-up step (6 to 10); the
     * opening step reassigns all of these each time it builds a dialog, and the follow-up reads
     * them back.
     */
    private AlertDialog dialog;
    private AlertDialog.Builder dialogBuilder;
    private ProgressBar dialogProgress;
    private Button dialogButton, installButton1,installButton2, installButton3,installButton4, installButton5;
    private TextView dialogStatusText;
    /**
     * Holds the flags m1n1 to m1n5 read by the install buttons; step 10 clears all five just
     * before launching the add-on intent.
     */
    private SharedPreferences prefs;
    /**
     * 0 until a button is pressed; 1 to 5 select the dialog for buttons 1 to 5, and 6 to 10 select
     * the follow-up for the same button, always the opening step plus five (button 4 uses 4, then
     * 9).
     */
    private int installStep = 0;



    /**
     * Copies the whole source into destFile, which FileOutputStream creates or truncates, by
     * asking the source channel to transfer source.size() bytes starting at position 0 into the
     * destination channel.
     */
    public void copyFile(File sourceFile, File destFile) throws IOException {
        FileInputStream inputStream = new FileInputStream(sourceFile);
        FileOutputStream outputStream = new FileOutputStream(destFile);

        FileChannel source = inputStream.getChannel();
        FileChannel destination = outputStream.getChannel();
        source.transferTo(0, source.size(), destination);

        inputStream.close();
        outputStream.close();
    }


    /**
     * Leaves addonFolder existing and stripped of its direct entries. If it already exists, each
     * entry is removed with File.delete and the extracted copy in getFilesDir is deleted too.
     * Otherwise it is created together with any missing parents. For example, a folder holding
     * devapgame.mcaddon ends up empty, and the files-dir copy is gone as well.
     */
    private void resetAddonFolder(File addonFolder) {
        if (addonFolder.exists()) {
            // requireNonNull throws NullPointerException when list() returns null, which happens
            // when the path exists but is not a directory.
            if (Objects.requireNonNull(addonFolder.list()).length > 0) {
                String[] names = addonFolder.list();
                for (int i = 0; i < names.length; i++) {
                    new File(addonFolder, names[i]).delete();
                }
            }
            // The files-dir copy is removed only on the branch where the folder already existed;
            // step 10 writes this file again from the assets before copying it into the folder.
            File addonFile = new File(getFilesDir(), "devapgame.mcaddon");
            if (addonFile.exists()) {
                addonFile.delete();
            }
        }else {
            addonFolder.mkdirs();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_three);


        // Keeps the display on while this window is shown, so the timed dialog steps are not cut
        // off by a screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Opened with MODE_PRIVATE, so only this app's processes see these flags.
        prefs = getSharedPreferences("idatasyss22", Context.MODE_PRIVATE);

        installButton1 = findViewById(R.id.idbuttoninstalladdona);
        installButton2 = findViewById(R.id.idbuttoninstalladdonb);
        installButton3 = findViewById(R.id.idbuttoninstalladdonc);
        installButton4 = findViewById(R.id.idbuttoninstalladdond);
        installButton5 = findViewById(R.id.idbuttoninstalladdone);


        // Buttons 1 and 2 open their dialog at once, while 3 to 5 reach it only through
        // showInterstitialAd. Every button first needs an active connected network and then its
        // own flag set to true, and otherwise shows a toast instead.
        installButton1.setOnClickListener(v -> {
            // getActiveNetworkInfo returns null when there is no default network, which the null
            // check treats the same as being disconnected.
            NetworkInfo activeNetwork = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                if (prefs.getBoolean("m1n1", false)) {
                    installStep = 1;
                    showInstallStep();
                } else {
                    Toast.makeText(MainThree.this, "The download was not completed on the previous screen", Toast.LENGTH_SHORT).show();

                }
            } else {
                Toast.makeText(MainThree.this, "Internet signal lost", Toast.LENGTH_SHORT).show();
            }

        });

        installButton2.setOnClickListener(v -> {
            NetworkInfo activeNetwork = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                if (prefs.getBoolean("m1n2", false)) {
                    installStep = 2;
                    showInstallStep();
                } else {
                    Toast.makeText(MainThree.this, "The download was not completed on the previous screen", Toast.LENGTH_SHORT).show();

                }
            } else {
                Toast.makeText(MainThree.this, "Internet signal lost", Toast.LENGTH_SHORT).show();
            }

        });

        installButton3.setOnClickListener(v -> {
            NetworkInfo activeNetwork = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                if (prefs.getBoolean("m1n3", false)) {
                    installStep = 3;
                    // installStep is set before the ad call because the ad callbacks call
                    // showInstallStep later, and it reads this value then.
                    showInterstitialAd();
                } else {
                    Toast.makeText(MainThree.this, "The download was not completed on the previous screen", Toast.LENGTH_SHORT).show();

                }
            } else {
                Toast.makeText(MainThree.this, "Internet signal lost", Toast.LENGTH_SHORT).show();
            }

        });

        installButton4.setOnClickListener(v -> {
            NetworkInfo activeNetwork = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                if (prefs.getBoolean("m1n4", false)) {
                    installStep = 4;
                    showInterstitialAd();
                } else {
                    Toast.makeText(MainThree.this, "The download was not completed on the previous screen", Toast.LENGTH_SHORT).show();

                }
            } else {
                Toast.makeText(MainThree.this, "Internet signal lost", Toast.LENGTH_SHORT).show();
            }

        });

        installButton5.setOnClickListener(v -> {
            NetworkInfo activeNetwork = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                if (prefs.getBoolean("m1n5", false)) {
                    installStep = 5;
                    showInterstitialAd();
                } else {
                    Toast.makeText(MainThree.this, "The download was not completed on the previous screen", Toast.LENGTH_SHORT).show();

                }
            } else {
                Toast.makeText(MainThree.this, "Internet signal lost", Toast.LENGTH_SHORT).show();
            }

        });



        // Going back needs a connection too; onBackPressed below then opens MainOne and finishes
        // this screen.
        findViewById(R.id.idbuttongoback).setOnClickListener(v -> {
            NetworkInfo activeNetwork = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                onBackPressed();
            } else {
                Toast.makeText(MainThree.this, "Internet signal lost", Toast.LENGTH_SHORT).show();
            }
        });


        // Hands the developer-page URL to whichever app handles ACTION_VIEW for web links.
        findViewById(R.id.idbuttonmoreappsaddon3).setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Devapp+Vanilla"))));

    }






    /**
     * Loads the interstitial placement and shows it once it has loaded. showInstallStep runs when
     * the ad completes, or straight away when loading fails, so the flow goes on without an ad.
     * Show failure, start and click do nothing, so after a load the step moves on only through the
     * completion callback.
     */
    private void showInterstitialAd() {
        UnityAds.load("Interstitial_Android", new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                UnityAds.show(MainThree.this, "Interstitial_Android", new UnityAdsShowOptions(), new IUnityAdsShowListener() {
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
                        // The completion state is not checked, so a skipped ad continues the flow
                        // just like a fully watched one.
                        showInstallStep();
                    }

                });
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                showInstallStep();
            }
        });
    }










    /**
     * Dispatches on installStep. Each opening step n (1 to 5) builds a dialog whose button sets
     * n+5 and shows an ad, and the follow-up n+5 updates that same dialog. For example, button 3
     * sets 3, and after the ad the dialog appears. Its button sets 8, and after the second ad a
     * progress bar runs for 3600 ms before the dialog switches to Close and button 3 reads
     * Completed. Any other value does nothing.
     */
    private void showInstallStep() {
        if (installStep == 1) {
            // Building no dialog while the activity is finishing keeps it from being attached to a
            // window that is going away.
            if (!isFinishing()) {
                dialogBuilder = new AlertDialog.Builder(this);
                // Non-cancelable, so back presses and outside taps leave it open; only the
                // dialog's own button, in its Close or Open Mod form, dismisses it.
                dialogBuilder.setCancelable(false);
                LayoutInflater layoutInflater = getLayoutInflater();
                final View dialogView = layoutInflater.inflate(R.layout.dialog_main_two, null);
                dialogBuilder.setTitle("Install");
                dialogBuilder.setMessage("Install Addon to continue");
                dialogBuilder.setView(dialogView);
                dialogProgress = dialogView.findViewById(R.id.dsfewfd);
                dialogButton = dialogView.findViewById(R.id.dbfui443);
                dialogStatusText = dialogView.findViewById(R.id.ik78);
                // The progress bar shows first and the button appears after 1000 ms; the later
                // 3600 ms post performs the same reveal a second time.
                dialogProgress.setVisibility(View.VISIBLE);
                dialogButton.setVisibility(View.GONE);
                new Handler().postDelayed(() -> {
                    dialogProgress.setVisibility(View.GONE);
                    dialogButton.setVisibility(View.VISIBLE);
                }, 1000);
                dialogButton.setText("Install\nAddon");
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only step 1's dialog button checks connectivity again; steps 2 to 5 go
                        // straight to the ad.
                        NetworkInfo activeNetwork = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                        if (activeNetwork != null && activeNetwork.isConnected()) {
                            // 6 is the follow-up for button 1 (1 + 5).
                            installStep = 6;
                            showInterstitialAd();
                        } else {
                            Toast.makeText(MainThree.this, "Internet signal lost", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                dialog = dialogBuilder.create();
                dialog.show();
                new Handler().postDelayed(() -> {
                    if (dialogButton != null) {
                        dialogProgress.setVisibility(View.GONE);
                        dialogButton.setVisibility(View.VISIBLE);
                    }
                }, 3600);

            }
        }else if (installStep == 6){

            // Works on the views stored by the latest opening step. It hides the button, shows
            // progress for 3600 ms, then reveals the status text and turns the button into Close.
            dialogButton.setVisibility(View.GONE);
            dialogProgress.setVisibility(View.VISIBLE);
            new Handler().postDelayed(() -> {
                dialogButton.setVisibility(View.VISIBLE);
                dialogProgress.setVisibility(View.GONE);
                dialogButton.setText("Close");
                dialogStatusText.setVisibility(View.VISIBLE);
                // Only the label changes and the flag stays set, so button 1 can still be pressed
                // again and will build a new dialog.
                installButton1.setText("Completed");
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (!isFinishing()){
                            // Dismissal is skipped once the activity is finishing.
                            dialog.dismiss();
                        }

                    }
                });
            }, 3600);



        }else if (installStep == 2){

            // Same dialog as step 1, except the button moves to step 7 without a connectivity
            // check and the second reveal comes after 3000 ms.
            if (!isFinishing()) {
                dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setCancelable(false);
                LayoutInflater layoutInflater = getLayoutInflater();
                final View dialogView = layoutInflater.inflate(R.layout.dialog_main_two, null);
                dialogBuilder.setTitle("Install");
                dialogBuilder.setMessage("Install Addon to continue");
                dialogBuilder.setView(dialogView);
                dialogProgress = dialogView.findViewById(R.id.dsfewfd);
                dialogButton = dialogView.findViewById(R.id.dbfui443);
                dialogStatusText = dialogView.findViewById(R.id.ik78);
                dialogProgress.setVisibility(View.VISIBLE);
                dialogButton.setVisibility(View.GONE);
                new Handler().postDelayed(() -> {
                    dialogProgress.setVisibility(View.GONE);
                    dialogButton.setVisibility(View.VISIBLE);
                }, 1000);
                dialogButton.setText("Install\nAddon");
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        installStep = 7;
                        showInterstitialAd();
                    }
                });
                dialog = dialogBuilder.create();
                dialog.show();
                new Handler().postDelayed(() -> {
                    if (dialogButton != null) {
                        dialogProgress.setVisibility(View.GONE);
                        dialogButton.setVisibility(View.VISIBLE);
                    }
                }, 3000);
            }
        }else if (installStep == 7){

            // Follow-up for button 2, with the same 3600 ms progress and Close behavior as step 6,
            // labelling installButton2.
            dialogButton.setVisibility(View.GONE);
            dialogProgress.setVisibility(View.VISIBLE);
            new Handler().postDelayed(() -> {
                dialogButton.setVisibility(View.VISIBLE);
                dialogProgress.setVisibility(View.GONE);
                dialogButton.setText("Close");
                dialogStatusText.setVisibility(View.VISIBLE);
                installButton2.setText("Completed");
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (!isFinishing()){
                            dialog.dismiss();
                        }

                    }
                });
            }, 3600);



        }else if (installStep == 3){

            // Same dialog as step 2, with the button moving to step 8.
            if (!isFinishing()) {
                dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setCancelable(false);
                LayoutInflater layoutInflater = getLayoutInflater();
                final View dialogView = layoutInflater.inflate(R.layout.dialog_main_two, null);
                dialogBuilder.setTitle("Install");
                dialogBuilder.setMessage("Install Addon to continue");
                dialogBuilder.setView(dialogView);
                dialogProgress = dialogView.findViewById(R.id.dsfewfd);
                dialogButton = dialogView.findViewById(R.id.dbfui443);
                dialogStatusText = dialogView.findViewById(R.id.ik78);
                dialogProgress.setVisibility(View.VISIBLE);
                dialogButton.setVisibility(View.GONE);
                new Handler().postDelayed(() -> {
                    dialogProgress.setVisibility(View.GONE);
                    dialogButton.setVisibility(View.VISIBLE);
                }, 1000);
                dialogButton.setText("Install\nAddon");
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        installStep = 8;
                        showInterstitialAd();
                    }
                });
                dialog = dialogBuilder.create();
                dialog.show();
                new Handler().postDelayed(() -> {
                    if (dialogButton != null) {
                        dialogProgress.setVisibility(View.GONE);
                        dialogButton.setVisibility(View.VISIBLE);
                    }
                }, 3000);
            }
        }else if (installStep == 8){

            // Follow-up for button 3, labelling installButton3 as Completed.
            dialogButton.setVisibility(View.GONE);
            dialogProgress.setVisibility(View.VISIBLE);
            new Handler().postDelayed(() -> {
                dialogButton.setVisibility(View.VISIBLE);
                dialogProgress.setVisibility(View.GONE);
                dialogButton.setText("Close");
                dialogStatusText.setVisibility(View.VISIBLE);
                installButton3.setText("Completed");
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (!isFinishing()){
                            dialog.dismiss();
                        }

                    }
                });
            }, 3600);



        }else if (installStep == 4){

            // Same dialog as step 2, with the button moving to step 9.
            if (!isFinishing()) {
                dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setCancelable(false);
                LayoutInflater layoutInflater = getLayoutInflater();
                final View dialogView = layoutInflater.inflate(R.layout.dialog_main_two, null);
                dialogBuilder.setTitle("Install");
                dialogBuilder.setMessage("Install Addon to continue");
                dialogBuilder.setView(dialogView);
                dialogProgress = dialogView.findViewById(R.id.dsfewfd);
                dialogButton = dialogView.findViewById(R.id.dbfui443);
                dialogStatusText = dialogView.findViewById(R.id.ik78);
                dialogProgress.setVisibility(View.VISIBLE);
                dialogButton.setVisibility(View.GONE);
                new Handler().postDelayed(() -> {
                    dialogProgress.setVisibility(View.GONE);
                    dialogButton.setVisibility(View.VISIBLE);
                }, 1000);
                dialogButton.setText("Install\nAddon");
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        installStep = 9;
                        showInterstitialAd();
                    }
                });
                dialog = dialogBuilder.create();
                dialog.show();
                new Handler().postDelayed(() -> {
                    if (dialogButton != null) {
                        dialogProgress.setVisibility(View.GONE);
                        dialogButton.setVisibility(View.VISIBLE);
                    }
                }, 3000);
            }
        }else if (installStep == 9){

            // Follow-up for button 4, labelling installButton4 as Completed.
            dialogButton.setVisibility(View.GONE);
            dialogProgress.setVisibility(View.VISIBLE);
            new Handler().postDelayed(() -> {
                dialogButton.setVisibility(View.VISIBLE);
                dialogProgress.setVisibility(View.GONE);
                dialogButton.setText("Close");
                dialogStatusText.setVisibility(View.VISIBLE);
                installButton4.setText("Completed");
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (!isFinishing()){
                            dialog.dismiss();
                        }

                    }
                });
            }, 3600);



        }else if (installStep == 5){

            // Same dialog as step 2, with the button moving to step 10.
            if (!isFinishing()) {
                dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setCancelable(false);
                LayoutInflater layoutInflater = getLayoutInflater();
                final View dialogView = layoutInflater.inflate(R.layout.dialog_main_two, null);
                dialogBuilder.setTitle("Install");
                dialogBuilder.setMessage("Install Addon to continue");
                dialogBuilder.setView(dialogView);
                dialogProgress = dialogView.findViewById(R.id.dsfewfd);
                dialogButton = dialogView.findViewById(R.id.dbfui443);
                dialogStatusText = dialogView.findViewById(R.id.ik78);
                dialogProgress.setVisibility(View.VISIBLE);
                dialogButton.setVisibility(View.GONE);
                new Handler().postDelayed(() -> {
                    dialogProgress.setVisibility(View.GONE);
                    dialogButton.setVisibility(View.VISIBLE);
                }, 1000);
                dialogButton.setText("Install\nAddon");
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        installStep = 10;
                        showInterstitialAd();
                    }
                });
                dialog = dialogBuilder.create();
                dialog.show();
                new Handler().postDelayed(() -> {
                    if (dialogButton != null) {
                        dialogProgress.setVisibility(View.GONE);
                        dialogButton.setVisibility(View.VISIBLE);
                    }
                }, 3000);
            }
        }else if (installStep == 10){

            // Unlike steps 6 to 9, this step reveals no status text and changes no button label;
            // after 3600 ms its button becomes the launcher for the extracted add-on.
            dialogButton.setVisibility(View.GONE);
            dialogProgress.setVisibility(View.VISIBLE);
            new Handler().postDelayed(() -> {
                dialogButton.setVisibility(View.VISIBLE);
                dialogProgress.setVisibility(View.GONE);
                dialogButton.setText("Open Mod");
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (!isFinishing()){
                            dialog.dismiss();
                            // A subfolder of the cache dir that resetAddonFolder empties or
                            // creates, so the add-on is copied into it fresh on every press.
                            File addonFolder = new File(getCacheDir(), "addonfile");
                            resetAddonFolder(addonFolder);

                            // Handler() binds to the current thread's looper, here the main
                            // thread, so the extraction and launch run as a later main-thread
                            // message after this click returns.
                            new Handler().post(() -> {

                                // Right after the reset this file is normally absent, so the
                                // extraction branch runs.
                                File mcaddonFile = new File(addonFolder + "/devapgame.mcaddon");
                                if (!mcaddonFile.exists()) {
                                    File originalFile = new File(getFilesDir(), "devapgame.mcaddon");
                                    AssetManager assetManager = getAssets();
                                    try {
                                        // The asset is opened by the same name at the assets root
                                        // and written with openFileOutput, which targets
                                        // getFilesDir, so originalFile then refers to the written
                                        // copy. Errors here are swallowed, and a missing copy then
                                        // surfaces as an IOException from copyFile below.
                                        InputStream is = assetManager.open(originalFile.getName());
                                        OutputStream os = openFileOutput(originalFile.getName(), Context.MODE_PRIVATE);
                                        copyStream(is, os);
                                        is.close();
                                        os.flush();
                                        os.close();
                                    } catch (Exception ignored) {

                                    }

                                    // Builds the same path as mcaddonFile above, in the cache
                                    // subfolder.
                                    mcaddonFile = new File(addonFolder + "/" + originalFile.getName());
                                    try {
                                        copyFile(originalFile, mcaddonFile);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Nothing is launched, and no message is shown, when the copy did
                                // not produce the file.
                                if (mcaddonFile.exists()) {
                                    Intent intent;
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        intent = new Intent(Intent.ACTION_VIEW).setDataAndType(FileProvider.getUriForFile(MainThree.this, getPackageName() + ".provider", mcaddonFile), "application/mcaddon").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    } else {
                                        intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(mcaddonFile), "application/mcaddon");
                                    }


                                    try {
                                        // Checks that some activity handles ACTION_VIEW for this
                                        // URI with the MIME type application/mcaddon. All five
                                        // flags are cleared only when one does and right before
                                        // launching, so every install button is gated again
                                        // afterwards.
                                        if (getPackageManager().queryIntentActivities(intent, 0).size() > 0) {

                                            prefs.edit().putBoolean("m1n1", false).apply();
                                            prefs.edit().putBoolean("m1n2", false).apply();
                                            prefs.edit().putBoolean("m1n3", false).apply();
                                            prefs.edit().putBoolean("m1n4", false).apply();
                                            prefs.edit().putBoolean("m1n5", false).apply();

                                            startActivity(intent);
                                        } else {
                                            Toast.makeText(MainThree.this, "Minecraft not found", Toast.LENGTH_LONG).show();
                                        }
                                    } catch (Exception e) {
                                        // Any exception from the query or the launch gives the
                                        // same toast as finding no handler.
                                        Toast.makeText(MainThree.this, "Minecraft not found", Toast.LENGTH_LONG).show();
                                    }


                                }
                            });

                        }

                    }
                });
            }, 3600);



        }
    }

    /**
     * Copies until read returns -1, in chunks of at most 1024 bytes, and leaves both streams open
     * for the caller to close; a 2500-byte asset, for example, is written as 1024, 1024 and 452
     * bytes.
     */
    private void copyStream(InputStream is, OutputStream os) throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = is.read(buffer)) != -1) {
            os.write(buffer, 0, bytesRead);
        }
    }

    /**
     * The super call finishes this activity as usual, and MainOne is then started explicitly; the
     * go-back button in onCreate reaches this method too.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, MainOne.class));
        finish();
    }
}
