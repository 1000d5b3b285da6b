/*
 * Request body for creating an event, with every field from CCSEvent.
 */
package sk.fenvitix.medusacard.client.web.model.request;

import sk.fenvitix.medusacard.client.web.model.CCSEvent;

public class CCreateEventRequest extends CCSEvent
{
	// no custom logic
}
