package sk.fenvitix.medusa.ui.accountauthenticator;

/**
 * Callbacks through which the login task reports its events.
 * 
 */
public interface ILoginTaskCallbacks
{
	/**
	 * Result codes passed as the first argument of authenticationFinished; zero means the login
	 * succeeded.
	 */
	public static final int LOGIN_SUCCESS = 0;

	public static final int LOGIN_WRONG_USERNAME_OR_PASSWORD = 1;

	public static final int LOGIN_WRONG_ROLE = 2;

	public static final int LOGIN_SERVER_ERROR = 3;

	void authenticationFinished(int result, String message);

	void authenticateUser(String username, String password);

}
