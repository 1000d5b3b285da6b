// Stand-in for Google's play-services-maps GoogleMapOptions, written for this project (not the
// real library). Parcelable options a SupportMapFragment reads from its "MapOptions" argument.
package com.google.android.gms.maps;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Chainable map options. Unset values are null.
 */
public final class GoogleMapOptions implements Parcelable {

	private Boolean mZOrderOnTop;
	private Boolean mUseViewLifecycleInFragment;

	public GoogleMapOptions() {
	}

	/**
	 * @param zOrderOnTop whether the map surface is drawn above the window
	 */
	public GoogleMapOptions zOrderOnTop(boolean zOrderOnTop) {
		mZOrderOnTop = zOrderOnTop;
		return this;
	}

	/**
	 * @param useViewLifecycleInFragment whether the map follows the fragment's view lifecycle
	 *                                   rather than the fragment's
	 */
	public GoogleMapOptions useViewLifecycleInFragment(boolean useViewLifecycleInFragment) {
		mUseViewLifecycleInFragment = useViewLifecycleInFragment;
		return this;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		writeBoolean(dest, mZOrderOnTop);
		writeBoolean(dest, mUseViewLifecycleInFragment);
	}

	/**
	 * Writes -1 for null, else 0 or 1.
	 */
	private static void writeBoolean(Parcel dest, Boolean value) {
		dest.writeInt(value == null ? -1 : (value ? 1 : 0));
	}

	private static Boolean readBoolean(Parcel source) {
		final int value = source.readInt();
		return value < 0 ? null : Boolean.valueOf(value != 0);
	}

	public static final Creator<GoogleMapOptions> CREATOR = new Creator<GoogleMapOptions>() {
		@Override
		public GoogleMapOptions createFromParcel(Parcel source) {
			final GoogleMapOptions options = new GoogleMapOptions();
			options.mZOrderOnTop = readBoolean(source);
			options.mUseViewLifecycleInFragment = readBoolean(source);
			return options;
		}

		@Override
		public GoogleMapOptions[] newArray(int size) {
			return new GoogleMapOptions[size];
		}
	};

	@Override
	public String toString() {
		return "GoogleMapOptions{zOrderOnTop=" + mZOrderOnTop + ", useViewLifecycleInFragment=" + mUseViewLifecycleInFragment + "}";
	}
}
