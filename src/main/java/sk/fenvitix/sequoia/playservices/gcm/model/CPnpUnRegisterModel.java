package sk.fenvitix.sequoia.playservices.gcm.model;

/**
 * Body of registration/unregister: removes the device of the application.
 */
public class CPnpUnRegisterModel
{
	private String deviceId;
	private String applicationId;
	private String platform;
	private String applicationLocale;

	public CPnpUnRegisterModel()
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
}
