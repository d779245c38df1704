// Stand-in for the User Messaging Platform SDK (com.google.android.ump): no consent is needed, so
// every update succeeds at once and ads may always be requested.
package com.google.android.ump;

import android.app.Activity;

public final class ConsentInformation {

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess,
            OnConsentInfoUpdateFailureListener onFailure) {
        onSuccess.onConsentInfoUpdateSuccess();
    }

    public boolean canRequestAds() {
        // Fixed true; the SDK answers from the consent status.
        return true;
    }
}
