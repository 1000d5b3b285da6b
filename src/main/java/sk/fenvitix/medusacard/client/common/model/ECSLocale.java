/*
 * Maps each supported locale to a numeric code and back, and to its two-letter name.
 */
package sk.fenvitix.medusacard.client.common.model;

public enum ECSLocale {
	EN(1),
	SK(2);

	private int code;

	private ECSLocale(int code) {
		this.code = code;
	}

	public static ECSLocale getByCode(int code) {
		switch (code) {
		case 1:
			return ECSLocale.EN;

		case 2:
			return ECSLocale.SK;
		}

		// Any code other than 1 or 2 yields null, so callers must check the result.
		return null;
	}

	public int getCode() {
		return this.code;
	}

	public String getAsString() {
		switch (this.code) {
		case 1:
			return "EN";

		case 2:
			return "SK";
		}

		return null;
	}
}
