package sk.fenvitix.sequoia.playservices.gcm.model;

/**
 * Body of registration/addToken: adds a user token to a registered device.
 */
public class CPnpAddTokenModel
extends
	CPnpGetTokensModel
{
	/**
	 * Sent together with the device fields inherited from CPnpGetTokensModel.
	 */
	private String userToken;

	public CPnpAddTokenModel()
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
