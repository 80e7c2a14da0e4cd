package com.facebook.ads;

import android.content.Context;

// Stand-in for the Audience Network ad SDK (no registry serves it): what MainActivity calls.
public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }

}
