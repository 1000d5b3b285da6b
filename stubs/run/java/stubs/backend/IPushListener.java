/*
 * Part of the stand-in for the Medusa app's push-notification (PNP) server, written for this
 * project so the app can run without the real server; it is not the real push server.
 */
package stubs.backend;

import java.util.Map;

/**
 * Receives the pushes the stand-in push server delivers, in place of GCM: one call per registered
 * device token of the addressed user.
 */
public interface IPushListener {
	/**
	 * @param pDeviceToken the GCM token the device registered with
	 * @param pData the message Bundle contents, all strings: title (the command), nID, alert and
	 *              appData (JSON, left out when there is none)
	 */
	void onPush(String pDeviceToken, Map<String, String> pData);
}
