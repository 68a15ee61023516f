// Plain stand-in for an SDK hook that ThemeApplication's static block calls; it does nothing.
package com.a.a;

public class a_2 {

	public static void a(Class type) {
	}
}
