package com.facebook.ads;

// Stand-in for the Audience Network ad SDK (no registry serves it): what MainActivity calls.
public interface Ad {
}
