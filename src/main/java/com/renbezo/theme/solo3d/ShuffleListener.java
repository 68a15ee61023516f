/*
 * An empty implementation of a, passed to adLoader.a by MainFragment's shuffle button.
 */
package com.renbezo.theme.solo3d;

import com.facebook.ads.a;

final class ShuffleListener implements a {
}
