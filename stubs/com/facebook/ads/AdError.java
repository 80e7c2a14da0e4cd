package com.facebook.ads;

// Stand-in for the Audience Network ad SDK, which no registry serves.
public class AdError {
}
