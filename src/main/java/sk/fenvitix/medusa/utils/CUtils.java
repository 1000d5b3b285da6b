package sk.fenvitix.medusa.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.text.Normalizer;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import sk.fenvitix.medusacard.client.common.json.CJsonMapperFactory;

/**
 * General static helpers: text normalisation, arrays, intents, date formatting, permissions and
 * device identification.
 */
public class CUtils
{
	private static final String TAG = CUtils.class.getSimpleName();

	/** The constant EMPTY_STRING. */
	private static final String EMPTY_STRING = "";

	/** Shared preferences file holding the generated device id. */
	private static final String PREFS_DEVICE = "sk.fenvitix.medusa.PREFS_DEVICE";
	/** Key of the generated device id. */
	private static final String KEY_DEVICE_ID = "sk.fenvitix.medusa.KEY_DEVICE_ID";
	/**
	 * The ANDROID_ID that a series of Android 2.2 devices share; it does not identify anything.
	 */
	private static final String BROKEN_ANDROID_ID = "9774d56d688b3c9c";

	/** Cached device id, read or generated once per process. */
	private static String sDeviceId;

	/**
	 * Holds only static helpers and is never instantiated.
	 */
	private CUtils()
	{
	}

	/**
	 * Removes diacritics, e.g. "Čaj" gives "Caj". Each character is decomposed on its own and
	 * replaced by its base character, so the result has the same length and the same character
	 * offsets as the input (CFontUtils applies spans found in the stripped text to the original).
	 * Characters without a decomposition are kept as they are.
	 *
	 * @param text the text, may be null
	 * @return the text without diacritics, null for null
	 */
	public static String removeDiacriticsText(String text)
	{
		if (text == null)
		{
			return null;
		}

		final StringBuilder builder = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++)
		{
			// Surrogate halves are handled one char at a time and come out unchanged, so
			// characters outside the BMP pass through as they are.
			final char c = text.charAt(i);
			// ASCII never carries a diacritic, skip the normalizer for it
			if (c < 0x80)
			{
				builder.append(c);
				continue;
			}

			final String decomposed = Normalizer.normalize(String.valueOf(c), Normalizer.Form.NFD);
			// The char is kept when its decomposition has no base character, for example a lone
			// combining accent. "é" decomposes to "e" plus U+0301 and gives "e".
			char base = c;
			for (int j = 0; j < decomposed.length(); j++)
			{
				final char d = decomposed.charAt(j);
				if (!isCombiningMark(d))
				{
					base = d;
					break;
				}
			}
			// exactly one character out for one character in
			builder.append(base);
		}
		return builder.toString();
	}

	private static boolean isCombiningMark(char c)
	{
		final int type = Character.getType(c);
		// These three categories are the marks that NFD splits off from a base letter.
		return type == Character.NON_SPACING_MARK || type == Character.COMBINING_SPACING_MARK || type == Character.ENCLOSING_MARK;
	}

	/**
	 * Joins two arrays into a new one, the items of the first one go first.
	 *
	 * @param first  the first array, may be null
	 * @param second the second array, may be null
	 * @return the joined array (one of the arguments if the other one is null)
	 */
	public static <T> T[] concat(T[] first, T[] second)
	{
		if (first == null)
		{
			// The other argument itself is returned, not a copy, so the caller may end up sharing
			// that array.
			return second;
		}
		if (second == null)
		{
			return first;
		}

		// The result takes the runtime component type of the first array. Lengths 2 and 3 give 5,
		// with the second array at index 2. An element of the second array that does not fit that
		// type throws ArrayStoreException.
		final T[] result = Arrays.copyOf(first, first.length + second.length);
		System.arraycopy(second, 0, result, first.length, second.length);
		return result;
	}

	/**
	 * Returns the application object of the given class reachable from the context: the context
	 * itself, its application context, or one of the contexts it wraps.
	 *
	 * @param clazz   the application class
	 * @param context any context of the application
	 * @return the application
	 * @throws IllegalArgumentException if no application of that class is reachable
	 */
	public static <T extends Application> T getRealApplication(Class<T> clazz, Context context)
	{
		Context current = context;
		while (current != null)
		{
			if (clazz.isInstance(current))
			{
				return clazz.cast(current);
			}

			// This application check also covers contexts that are not wrappers.
			final Context application = current.getApplicationContext();
			if (application != null && application != current && clazz.isInstance(application))
			{
				return clazz.cast(application);
			}

			if (current instanceof ContextWrapper)
			{
				final Context base = ((ContextWrapper) current).getBaseContext();
				// A wrapper whose base is itself, or whose base is null, ends the walk instead of
				// looping.
				current = base != current ? base : null;
			}
			else
			{
				current = null;
			}
		}

		throw new IllegalArgumentException("No application " + clazz.getName() + " for context " + context);
	}

	/**
	 * Intent opening the url in a browser. An address without a scheme (e.g. "www.example.sk")
	 * gets "http://".
	 *
	 * @param url the url
	 * @return the view intent
	 */
	public static Intent getBrowserIntent(String url)
	{
		String address = url == null ? EMPTY_STRING : url.trim();
		// Any address already containing "://" keeps its own scheme. An empty address stays empty.
		if (!address.isEmpty() && !address.contains("://"))
		{
			address = "http://" + address;
		}
		return new Intent(Intent.ACTION_VIEW, Uri.parse(address));
	}

	/**
	 * Intent opening an e-mail application with a new message.
	 *
	 * @param to      the recipient
	 * @param subject the subject
	 * @param body    the text of the message
	 * @return the send-to intent
	 */
	public static Intent getEmailIntent(String to, String subject, String body)
	{
		final String recipient = to == null ? EMPTY_STRING : to.trim();
		final Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", recipient, null));
		// The recipient is put both in the mailto URI and in EXTRA_EMAIL, for apps that read only
		// one of them.
		intent.putExtra(Intent.EXTRA_EMAIL, new String[]{recipient});
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, body);
		return intent;
	}

	/**
	 * Formats the date in the short date format of the device locale (e.g. "1.5.2015").
	 *
	 * @param context the context
	 * @param date    the date, may be null
	 * @return the formatted date, empty for null
	 */
	public static String formatDateAccordingToLocale(Context context, Date date)
	{
		if (date == null)
		{
			return EMPTY_STRING;
		}
		// This follows the user's date format setting, not only the locale.
		return android.text.format.DateFormat.getDateFormat(context).format(date);
	}

	/**
	 * Formats the date with the month name in the default locale (e.g. "1. mája 2015").
	 *
	 * @param date the date, may be null
	 * @return the formatted date, empty for null
	 */
	public static String formatDateWithMonthNameAccordingToLocale(Date date)
	{
		if (date == null)
		{
			return EMPTY_STRING;
		}
		return java.text.DateFormat.getDateInstance(java.text.DateFormat.LONG, Locale.getDefault()).format(date);
	}

	/**
	 * Calls the phone number. Without the CALL_PHONE permission nothing is dialled; when the context
	 * is an activity the permission is requested instead (request code
	 * {@link CConstant#REQUEST_CODE_CALL}), and the call may be repeated once it is granted.
	 *
	 * @param context the context
	 * @param phone   the phone number
	 */
	public static void callPhoneNumber(Context context, String phone)
	{
		if (context == null || TextUtils.isEmpty(phone))
		{
			Log.w(TAG, "callPhoneNumber: missing context or number " + phone);
			return;
		}

		// Before Android M the permission is granted at install, so no check is needed.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
				&& PermissionChecker.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
		{
			if (context instanceof Activity)
			{
				// Nothing is dialled now. The answer arrives at the activity's permission result
				// with REQUEST_CODE_CALL.
				ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, CConstant.REQUEST_CODE_CALL);
			}
			else
			{
				Log.w(TAG, "callPhoneNumber: CALL_PHONE permission not granted");
			}
			return;
		}

		final Intent intent = new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", phone.trim(), null));
		if (!(context instanceof Activity))
		{
			// Starting an activity from a non-activity context requires a new task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try
		{
			context.startActivity(intent);
		}
		catch (ActivityNotFoundException | SecurityException e)
		{
			Log.e(TAG, "Cannot call " + phone, e);
		}
	}

	/**
	 * Stable id of this installation: the ANDROID_ID, or when that is missing or known to be
	 * shared, a random id generated once and kept in the shared preferences.
	 *
	 * @param context the context
	 * @return the device id, never null
	 */
	public static synchronized String getDeviceId(Context context)
	{
		// The method is synchronized, so concurrent first calls cannot generate two different ids.
		if (sDeviceId != null)
		{
			return sDeviceId;
		}

		String id = null;
		try
		{
			// A failure to read ANDROID_ID is logged and handled like a missing id.
			id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		catch (RuntimeException e)
		{
			Log.w(TAG, "ANDROID_ID not available", e);
		}

		if (TextUtils.isEmpty(id) || BROKEN_ANDROID_ID.equals(id))
		{
			final SharedPreferences prefs = context.getSharedPreferences(PREFS_DEVICE, Context.MODE_PRIVATE);
			id = prefs.getString(KEY_DEVICE_ID, null);
			// The stored id is reused, so the generated id stays the same across launches until
			// the app data is cleared.
			if (TextUtils.isEmpty(id))
			{
				id = UUID.randomUUID().toString();
				// apply writes in the background. The cached sDeviceId already serves the rest of
				// this process.
				prefs.edit().putString(KEY_DEVICE_ID, id).apply();
			}
		}

		sDeviceId = id;
		return id;
	}

	/**
	 * Whether the user allows notifications of this application.
	 *
	 * @param context the context
	 * @return true if notifications are enabled
	 */
	public static Boolean isNotificationEnabled(Context context)
	{
		return NotificationManagerCompat.from(context).areNotificationsEnabled();
	}

	/**
	 * Whether the string holds some text other than white space.
	 *
	 * @param str the string
	 * @return false for null, empty or blank
	 */
	public static boolean isValidString(String str)
	{
		// trim removes characters up to U+0020, so "  \t" gives false.
		return str != null && str.trim().length() > 0;
	}

	/**
	 * Whether a location permission (fine or coarse) is granted, as needed to show the user's
	 * location on the map.
	 *
	 * @param context the context, may be null
	 * @return true if granted, false for a null context
	 */
	public static boolean checkSelfPermissionGps(Context context)
	{
		if (context == null)
		{
			return false;
		}
		// Either fine or coarse location is enough.
		return PermissionChecker.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
				|| PermissionChecker.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Reads the JSON into an object of the class. Properties the class does not know are skipped.
	 *
	 * @param json         the JSON text, may be null
	 * @param clazz        the class of the result
	 * @param defaultValue returned for null, empty, "null" or unreadable JSON
	 * @return the read object or the default value
	 */
	public static <T> T parseJson(String json, Class<T> clazz, T defaultValue)
	{
		if (TextUtils.isEmpty(json))
		{
			return defaultValue;
		}

		try
		{
			final ObjectMapper mapper = CJsonMapperFactory.getMapper();
			mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			final T result = mapper.readValue(json, clazz);
			// The JSON text "null" reads as null, which is replaced by the default value.
			return result != null ? result : defaultValue;
		}
		catch (IOException e)
		{
			Log.e(TAG, "Cannot parse JSON " + json + " to " + clazz.getSimpleName(), e);
			return defaultValue;
		}
	}
}
