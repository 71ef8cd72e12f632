// Stand-in for the Facebook Audience Network SDK (an ad service, not served): what this app calls, no more.
package com.facebook.ads;

public class AdError {
    private final String message;

    AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
