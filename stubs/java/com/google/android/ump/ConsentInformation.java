// Stand-in for the User Messaging Platform (consent) SDK, which no registry serves: only the members
// the app calls, no network. Callbacks arrive on the main looper, as the real SDK's do.
package com.google.android.ump;

import android.app.Activity;

/**
 * The update always succeeds. Consent is not required and no form is available, unless a test's
 * own call to setRequiredWithForm(true) makes it required with a form, whose dismissal obtains it.
 */
public class ConsentInformation {
    private static boolean requiredWithForm = false;
    private static int consentStatus = ConsentStatus.UNKNOWN;

    ConsentInformation() {}

    public static void setRequiredWithForm(boolean required) {
        requiredWithForm = required;
        consentStatus = ConsentStatus.UNKNOWN;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        UserMessagingPlatform.post(() -> {
            if (consentStatus != ConsentStatus.OBTAINED) {
                consentStatus = requiredWithForm ? ConsentStatus.REQUIRED : ConsentStatus.NOT_REQUIRED;
            }
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    public boolean isConsentFormAvailable() {
        return requiredWithForm;
    }

    public int getConsentStatus() {
        return consentStatus;
    }

    /** True once the status is known to allow ads: obtained, or not required. */
    public boolean canRequestAds() {
        return consentStatus == ConsentStatus.OBTAINED || consentStatus == ConsentStatus.NOT_REQUIRED;
    }

    void obtain() {
        consentStatus = ConsentStatus.OBTAINED;
    }

    public static final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;

        private ConsentStatus() {}
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
