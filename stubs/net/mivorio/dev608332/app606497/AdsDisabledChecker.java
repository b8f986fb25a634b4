// Stand-in for the app store's remove-ads purchase check. With no store here nothing has been
// bought, so isDisabled() answers false; it also builds the share-this-app intent.
package net.mivorio.dev608332.app606497;

import android.content.Context;
import android.content.Intent;

public final class AdsDisabledChecker {
    /**
     * True only once the remove-ads purchase is made, which never happens here.
     */
    public static boolean isDisabled() {
        return false;
    }

    /**
     * A chooser around a plain-text ACTION_SEND with the app's name and its store link.
     */
    public static Intent createShareIntent(Context context) {
        String link = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_app_text, context.getString(R.string.app_name), link));
        return Intent.createChooser(send, context.getString(R.string.share_using));
    }
}
