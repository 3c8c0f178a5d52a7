/*
 * Builds and shows the app's modal dialogs, each as a static call that takes the hosting Activity.
 * Each dialog is built, shown at once, and its button handlers act on that Activity: they open a
 * store page or the Wi-Fi picker, write flags to the "com.landalin.quotes" shared preferences,
 * start a storage permission request through MPermission, or finish the Activity. Some dialogs use
 * a framework AlertDialog with a themed context, and others use the MaterialStyledDialog builder
 * with a header image and an icon animation.
 */
package com.landalin.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ContextThemeWrapper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Duration;
import com.landalin.data.Constants;
import com.landalin.quotes.R;

public class Dialogs {

    /**
     * Shows a custom-layout dialog that offers to open another app's store page. Any title or
     * message passed as null, or a logo of 0, leaves the text or image that the layout already
     * defines.
     */
    public static void artPostDialog(final Activity activity, String title, final String message, int logo) {

        final AlertDialog.Builder builder = new AlertDialog.Builder( activity, R.style.ArtPostDialog);
        final View dialogLayout = activity.getLayoutInflater().inflate(R.layout.custom_dialog_layout, null);
        builder.setView(dialogLayout);
        final Dialog alertDialog = builder.create();
        // The transparent window background lets the inflated layout's own background and shape
        // show, with no default dialog frame around it.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window exists only after create(), so the animation style is set between create()
        // and show(). It is used for this dialog's enter and exit.
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.ArtPostDialogAnimation;
        alertDialog.show();


        // The font is loaded from assets on every call and applied to both the title and the
        // message.
        Typeface fontTitle = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Thin.ttf");

        final TextView viewTitle = dialogLayout.findViewById(R.id.dialogTitle);
        viewTitle.setTypeface(fontTitle);
        if (title != null)
            viewTitle.setText(title);


        final TextView viewMessage = dialogLayout.findViewById(R.id.dialogMessage);
        viewMessage.setTypeface(fontTitle);
        if (message != null)
            viewMessage.setText(message);

        final ImageView viewLogo = dialogLayout.findViewById(R.id.dialogLogo);
        if (logo != 0)
            viewLogo.setImageResource(logo);

        final Button yesButton = dialogLayout.findViewById(R.id.yesButton);
        yesButton.setClickable(true);
        yesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                // Opens a market: URI for a fixed package id, not for Constants.APP_PACKAGE. The
                // dialog is dismissed only after startActivity returns.
                marketIntent.setData(Uri.parse("market://details?id=com.landalin.artpost"));
                activity.startActivity(marketIntent);
                alertDialog.dismiss();
            }
        });

        final Button noButton = dialogLayout.findViewById(R.id.noButton);
        noButton.setClickable(true);
        noButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Plain themed AlertDialog with one button. Dismissing it any other way writes nothing, so the
     * stored value changes only when the positive button is tapped.
     */
    public static void newsDialog(final Activity activity, String title, String message) {
        ContextThemeWrapper ctw = new ContextThemeWrapper(activity, R.style.AlertDialog);
        AlertDialog.Builder builder = new AlertDialog.Builder(ctw);
        builder.setTitle(title);
        builder.setMessage(message);

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                // Stores a fixed version string under "version_name". commit() writes to disk
                // synchronously on the UI thread before the click handler returns.
                activity.getSharedPreferences("com.landalin.quotes", Context.MODE_PRIVATE).edit().putString("version_name", "1.3.2").commit();

            }
        });
        builder.show();
    }

    /**
     * Three-button rating prompt in which every button finishes the calling Activity. The positive
     * and negative buttons both set "rated" to true. Only the neutral button leaves the flag
     * unchanged, so code that reads "rated" can show the prompt again.
     */
    public static void RateDialog(final Activity activity, String title, String message) {
        ContextThemeWrapper ctw = new ContextThemeWrapper(activity, R.style.AlertDialog);
        AlertDialog.Builder builder = new AlertDialog.Builder(ctw);

        builder.setTitle(title);

        builder.setMessage(message);

        builder.setPositiveButton("ОЦЕНИТЬ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                activity.getSharedPreferences("com.landalin.quotes", Context.MODE_PRIVATE).edit().putBoolean("rated", true).commit();

                Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                // Unlike artPostDialog, this URI targets the app's own package from
                // Constants.APP_PACKAGE.
                marketIntent.setData(Uri.parse("market://details?id=" + Constants.APP_PACKAGE));
                activity.startActivity(marketIntent);
                activity.finish();
            }
        });

        builder.setNegativeButton("НЕ НАПОМИНАТЬ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                activity.getSharedPreferences("com.landalin.quotes", Context.MODE_PRIVATE).edit().putBoolean("rated", true).commit();
                dialog.cancel();
                activity.finish();
            }
        });

        // The neutral choice only closes the dialog and the Activity, and writes no preference.
        builder.setNeutralButton("ПОЗЖЕ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
                activity.finish();
            }
        });
        builder.show();
    }

    /**
     * Explains why storage access is needed before asking for it. The positive button starts the
     * system request with EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE, and the outcome arrives later
     * in the Activity's permission result callback. Cancel closes the dialog and finishes the
     * Activity.
     */
    public static void storagePermissionDialog(final Activity activity) {
        new MaterialStyledDialog.Builder(activity)
                .setTitle(activity.getString(R.string.dialog_permissions_title))
                .setDescription(activity.getString(R.string.dialog_storage_permission_message))
                .setIcon(R.drawable.ic_notification)
                .withIconAnimation(true)
                .withDialogAnimation(true, Duration.FAST)
                .setHeaderDrawable(R.drawable.header)
                .setPositiveText(activity.getString(R.string.go))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The boolean result is ignored. When the system says a rationale should
                        // be shown, no request is made and nothing further happens here.
                        MPermission mPermission = new MPermission(activity);
                        mPermission.requestPermissionForExternalStorage();
                    }
                })
                .setNegativeText(activity.getString(R.string.cancel))
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        activity.finish();
                    }
                }).show();
    }

    /**
     * Shown when a network connection is needed. The positive button opens the system Wi-Fi
     * network picker on top of the Activity, and cancel finishes the Activity.
     */
    public static void internetDialog(final Activity activity) {
        new MaterialStyledDialog.Builder(activity)
                .setTitle(activity.getString(R.string.dialog_internet_title))
                .setDescription(activity.getString(R.string.dialog_internet_message))
                .setIcon(R.drawable.ic_notification)
                .withIconAnimation(true)
                .withDialogAnimation(true, Duration.FAST)
                .setHeaderDrawable(R.drawable.header)
                .setPositiveText(activity.getString(R.string.check))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // open the Wi-Fi network picker
                        Intent intent = new Intent(WifiManager.ACTION_PICK_WIFI_NETWORK);
                        activity.startActivity(intent);
                    }
                })
                .setNegativeText(activity.getString(R.string.cancel))
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        activity.finish();
                    }
                }).show();
    }
}
