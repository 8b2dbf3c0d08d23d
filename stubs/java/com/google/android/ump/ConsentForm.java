// Stand-in for the User Messaging Platform (consent) SDK, which no registry serves: only the members
// the app calls, no network. Callbacks arrive on the main looper, as the real SDK's do.
package com.google.android.ump;

import android.app.Activity;

import androidx.annotation.Nullable;

/** Showing the form stands for the user's answer: consent is obtained, then it is dismissed. */
public class ConsentForm {
    private final ConsentInformation consentInformation;

    ConsentForm(ConsentInformation consentInformation) {
        this.consentInformation = consentInformation;
    }

    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        UserMessagingPlatform.post(() -> {
            consentInformation.obtain();
            listener.onConsentFormDismissed(null);
        });
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(@Nullable FormError formError);
    }
}
