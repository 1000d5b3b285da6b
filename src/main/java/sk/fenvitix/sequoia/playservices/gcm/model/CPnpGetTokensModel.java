/*
 * Holds the device id, application id and platform that make up a request body; the unregister,
 * register, add-token and remove-token bodies extend this class, so they all carry these three
 * fields.
 */
package sk.fenvitix.sequoia.playservices.gcm.model;

/**
 * Body of registration/getTokens: asks for the user tokens of a registered device.
 */
public class CPnpGetTokensModel
{
	/**
	 * Each field stays null until its setter runs, since nothing here sets a default or checks a
	 * value.
	 */
	private String deviceId;
	private String applicationId;
	private String platform;

	public CPnpGetTokensModel()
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
}
