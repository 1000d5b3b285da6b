package sk.fenvitix.sequoia.playservices.gcm.model;

/**
 * Body of notification/markAsDelivered and notification/markAsRed: marks a notification of the device.
 */
public class CPnpMarkModel
{
	/**
	 * This body extends nothing, so it carries neither applicationId nor platform.
	 */
	private String notificationId;
	private String deviceId;

	public CPnpMarkModel()
	{
	}

	public String getNotificationId()
	{
		return notificationId;
	}

	public void setNotificationId(String notificationId)
	{
		this.notificationId = notificationId;
	}

	public String getDeviceId()
	{
		return deviceId;
	}

	public void setDeviceId(String deviceId)
	{
		this.deviceId = deviceId;
	}
}
