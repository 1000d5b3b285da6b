package sk.fenvitix.core.base.monitoring;

/**
 * This marker interface depicts the opposite of the <i>IMonitored</i>. In a JPA based project we often use self-populated child classes of entities to
 * ease up our dynamic criterias, initializations, etc. This generates a lot of useless output in JAMon logs and for that reason we'll use this
 * interface to prevent these useless classes and its methods be monitored in JAMon library.
 *
 *
 */

public interface INotMonitored
{
	// marker interface
}
