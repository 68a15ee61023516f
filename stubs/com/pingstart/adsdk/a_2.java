// Stand-in for the recommended-app ad SDK (no ad server is reachable here): the loader's listener.
package com.pingstart.adsdk;

import java.util.ArrayList;

public interface a_2 {

	/**
	 * The recommended apps, or null where none could be had.
	 */
	void a(ArrayList ads);
}
