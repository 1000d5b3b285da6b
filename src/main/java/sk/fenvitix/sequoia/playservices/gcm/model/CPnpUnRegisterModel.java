package sk.fenvitix.sequoia.playservices.gcm.model;

/**
 * Body of registration/unregister: removes the device of the application.
 */
public class CPnpUnRegisterModel
extends
	CPnpGetTokensModel
{
	private String applicationLocale;

	public CPnpUnRegisterModel()
	{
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
