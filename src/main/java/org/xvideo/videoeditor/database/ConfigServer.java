/*
 * Builds server addresses from one base value, read once when the class loads. getAdsUrl appends
 * the ads path, and callers add the action name after "act=".
 */
package org.xvideo.videoeditor.database;

/** The app's server; its address is the system property xvideo.server, this machine by default. */
public class ConfigServer {
	public static final String SERVER_URL = System.getProperty("xvideo.server", "http://localhost:8080");

	public static String getAdsUrl() {
		return SERVER_URL + "/ads?act=";
	}
}
