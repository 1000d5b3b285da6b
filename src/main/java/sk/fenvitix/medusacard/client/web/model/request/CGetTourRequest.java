/*
 * Request type that declares no fields of its own beyond ACSEntity.
 */
package sk.fenvitix.medusacard.client.web.model.request;

import sk.fenvitix.medusacard.client.common.model.ACSEntity;

public class CGetTourRequest extends ACSEntity
{

	// no custom logic
}
