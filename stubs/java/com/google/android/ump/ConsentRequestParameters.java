// Stand-in for the User Messaging Platform (consent) SDK, which no registry serves: only the members
// the app calls, no network. Callbacks arrive on the main looper, as the real SDK's do.
package com.google.android.ump;

public class ConsentRequestParameters {
    private ConsentRequestParameters() {}

    public static class Builder {
        public Builder setTagForUnderAgeOfConsent(boolean underAge) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
