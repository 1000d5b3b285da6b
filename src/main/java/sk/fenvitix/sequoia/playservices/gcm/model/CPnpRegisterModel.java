package sk.fenvitix.sequoia.playservices.gcm.model;

/**
 * Body of registration/register: registers the device of the application, optionally for a user.
 */
public class CPnpRegisterModel
extends
	CPnpUnRegisterModel
{
	/**
	 * Sent together with deviceId, applicationId, platform and applicationLocale, all inherited.
	 */
	private String userToken;

	public CPnpRegisterModel()
	{
	}

	public String getUserToken()
	{
		return userToken;
	}

	public void setUserToken(String userToken)
	{
		this.userToken = userToken;
	}
}
