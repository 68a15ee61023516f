// Stand-in for the ad network SDK (no ad network is reachable here): a native ad view's attributes.
package com.facebook.ads;

public class k {
}
