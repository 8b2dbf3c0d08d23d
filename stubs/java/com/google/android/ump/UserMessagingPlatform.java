// Stand-in for the User Messaging Platform (consent) SDK, which no registry serves: only the members
// the app calls, no network. Callbacks arrive on the main looper, as the real SDK's do.
package com.google.android.ump;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UserMessagingPlatform {
    private static final ConsentInformation CONSENT_INFORMATION = new ConsentInformation();

    private UserMessagingPlatform() {}

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return CONSENT_INFORMATION;
    }

    /** The form loads whenever the consent information says one is available. */
    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
            OnConsentFormLoadFailureListener onFailure) {
        if (CONSENT_INFORMATION.isConsentFormAvailable()) {
            post(() -> onSuccess.onConsentFormLoadSuccess(new ConsentForm(CONSENT_INFORMATION)));
        } else {
            post(() -> onFailure.onConsentFormLoadFailure(new FormError("No available form")));
        }
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }
}
