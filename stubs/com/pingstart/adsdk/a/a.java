// Stand-in for the recommended-app ad SDK (no ad server is reachable here): one recommended app.
package com.pingstart.adsdk.a;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class a {

	private final String name;
	private final String iconUrl;
	private final String packageName;

	public a(String name, String iconUrl, String packageName) {
		this.name = name;
		this.iconUrl = iconUrl;
		this.packageName = packageName;
	}

	public String a() {
		return name;
	}

	public String b() {
		return iconUrl;
	}

	/**
	 * Opens the app's market page, with the referrer where one is given.
	 */
	public void a(Context context, String referrer) {
		String uri = "market://details?id=" + packageName + (referrer == null ? "" : "&referrer=" + referrer);
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
	}
}
