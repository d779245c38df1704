// Stand-in for the User Messaging Platform SDK (com.google.android.ump): hands out the consent
// information and shows no consent form.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation();
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
            OnConsentFormDismissedListener listener) {
        // Never shows a form; the SDK shows one when consent is required.
        listener.onConsentFormDismissed(null);
    }
}
