package com.facebook.ads;

import android.content.Context;

// Stand-in for the Audience Network ad SDK, which no registry serves.
public class AudienceNetworkAds {

    /**
     * Empty in this stub, while the real SDK starts its initialization.
     */
    public static void initialize(Context context) {
    }

}
