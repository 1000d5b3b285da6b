package sk.fenvitix.sequoia.playservices.gcm.model;

/**
 * Body of registration/register: registers the device of the application, optionally for a user.
 */
public class CPnpRegisterModel
{
	private String deviceId;
	private String applicationId;
	private String platform;
	private String applicationLocale;
	private String userToken;

	public CPnpRegisterModel()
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

	public String getApplicationLocale()
	{
		return applicationLocale;
	}

	public void setApplicationLocale(String applicationLocale)
	{
		this.applicationLocale = applicationLocale;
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
