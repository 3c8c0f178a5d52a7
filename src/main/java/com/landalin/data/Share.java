/*
 * Sends a quote's text from an activity to the clipboard or to other apps. copyToClipboard stores
 * it as a plain-text clip and shows a short toast. shareWith wraps a plain-text send intent in a
 * chooser. postToVkontakte and postToTwitter aim that same send intent at one app package. When
 * the package manager finds no activity for it, they start a view intent on the service's web
 * share page instead, with the text URL-encoded in the query.
 */
package com.landalin.data;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Sends a quote's text to the clipboard or to other apps.
 */
public class Share {

    static final String VK_PACKAGE = "com.vkontakte.android";
    static final String TWITTER_PACKAGE = "com.twitter.android";

    public static void copyToClipboard(Activity activity, String text) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("quote", text));
        Toast.makeText(activity, "Скопировано", Toast.LENGTH_SHORT).show();
    }

    public static void shareWith(Activity activity, String text) {
        activity.startActivity(Intent.createChooser(textIntent(text), "Поделиться"));
    }

    public static void postToVkontakte(Activity activity, String text) {
        postTo(activity, VK_PACKAGE, text, "https://vk.com/share.php?title=");
    }

    public static void postToTwitter(Activity activity, String text) {
        postTo(activity, TWITTER_PACKAGE, text, "https://twitter.com/intent/tweet?text=");
    }

    /** The app of that package when it is installed, otherwise its web share page. */
    private static void postTo(Activity activity, String pack, String text, String webShare) {
        Intent intent = textIntent(text).setPackage(pack);
        // resolveActivity returns null when no installed activity of that package handles a
        // plain-text send. Uri.encode keeps spaces, line breaks and ampersands in the text from
        // breaking the query string.
        if (intent.resolveActivity(activity.getPackageManager()) == null)
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webShare + Uri.encode(text)));
        activity.startActivity(intent);
    }

    private static Intent textIntent(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return intent;
    }
}
