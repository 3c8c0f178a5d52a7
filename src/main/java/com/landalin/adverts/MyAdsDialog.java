/*
 * Builds and shows an alert dialog from a MyAdsData. Its icon, title and message fill the dialog.
 * The positive button starts a view intent on MyAds.GOOGLE_MARKET_LINK with the package name
 * appended, and the negative button only dismisses.
 */
package com.landalin.adverts;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

/**
 * Offers one of the maker's apps; the positive button opens its market page.
 */
public class MyAdsDialog {

    public static void show(final Activity activity, final MyAdsData data) {
        new AlertDialog.Builder(activity)
                .setIcon(data.icon)
                .setTitle(data.title)
                .setMessage(data.message)
                .setPositiveButton(R.string.go, (dialog, which) -> activity.startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(MyAds.GOOGLE_MARKET_LINK + data.packName))))
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
