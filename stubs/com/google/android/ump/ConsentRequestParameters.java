// Stand-in for the User Messaging Platform SDK (com.google.android.ump), which no registry here
// serves: the parameters of a consent update, which the stand-in does not read.
package com.google.android.ump;

public final class ConsentRequestParameters {

    public static final class Builder {
        /**
         * Ignored here; the SDK sends this flag with its request.
         */
        public Builder setTagForUnderAgeOfConsent(boolean underAgeOfConsent) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
