package sk.fenvitix.sequoia.playservices.gcm.model;

/**
 * Body of registration/removeToken: removes a user token from a registered device.
 */
public class CPnpRemoveTokenModel
extends
	CPnpAddTokenModel
{
	/**
	 * It declares no field, so it has exactly the fields of CPnpAddTokenModel.
	 */
	public CPnpRemoveTokenModel()
	{
	}
}
