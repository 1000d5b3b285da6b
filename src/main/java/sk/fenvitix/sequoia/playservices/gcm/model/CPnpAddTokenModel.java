package sk.fenvitix.sequoia.playservices.gcm.model;

/**
 * Body of registration/addToken: adds a user token to a registered device.
 */
public class CPnpAddTokenModel
{
	private String deviceId;
	private String applicationId;
	private String platform;
	private String userToken;

	public CPnpAddTokenModel()
	{
	}

	public String getDeviceId()
	{
		return deviceId;
	}

	public void setDeviceId(String deviceId)
	{
		this.deviceId = deviceId;
	}

	public String getApplicationId()
	{
		return applicationId;
	}

	public void setApplicationId(String applicationId)
	{
		this.applicationId = applicationId;
	}

	public String getPlatform()
	{
		return platform;
	}

	public void setPlatform(String platform)
	{
		this.platform = platform;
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
