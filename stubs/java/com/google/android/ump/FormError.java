// Stand-in for the User Messaging Platform (consent) SDK, which no registry serves: only the members
// the app calls, no network. Callbacks arrive on the main looper, as the real SDK's do.
package com.google.android.ump;

public class FormError {
    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
