package sk.fenvitix.medusacard.client.mobile.model;

/**
 * Days of the week used in opening hours, sent by name, MON to SUN.
 */
public enum ECSDayOfWeek {
	/**
	 * Declaration order gives the ordinals, MON 0 to SUN 6; reordering changes ordinal() and
	 * compareTo.
	 */
	MON,
	TUE,
	WED,
	THU,
	FRI,
	SAT,
	SUN
}
