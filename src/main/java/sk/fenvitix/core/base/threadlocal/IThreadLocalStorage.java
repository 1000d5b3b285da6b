package sk.fenvitix.core.base.threadlocal;

/**
 * In this interface you might put any constants, variable attributes, etc. You will have to use this interface as a bridge between the web server
 * project and all others to generate common values for the projects.
 *
 *
 */
public interface IThreadLocalStorage
{
	/** key for storing a unique request identifier in the thread */
	String KEY_UNIQUE_REQUEST_ID = "uid";

	/** key for storing the name of the logged user in the thread */
	String KEY_USER = "user";
}
