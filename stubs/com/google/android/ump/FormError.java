// Stand-in for the User Messaging Platform SDK (com.google.android.ump): the error a consent
// listener may receive. The stand-in never fails, so none is made.
package com.google.android.ump;

public final class FormError {
}
