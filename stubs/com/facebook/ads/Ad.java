package com.facebook.ads;

/** Stand-in for Facebook Audience Network's Ad (ad services are not rebuilt). */
public interface Ad {
}
