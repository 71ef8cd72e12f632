// Stand-in for the Facebook Audience Network SDK (an ad service, not served): what this app calls, no more.
package com.facebook.ads;

/** An ad that loads for one placement id. */
public interface Ad {
    void loadAd();
}
