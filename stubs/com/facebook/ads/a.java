// Stand-in for the ad network SDK (no ad network is reachable here): an ad.
package com.facebook.ads;

public interface a {
}
