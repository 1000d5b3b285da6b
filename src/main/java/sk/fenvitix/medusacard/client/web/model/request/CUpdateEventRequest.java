/*
 * Request body for updating an event, taking its fields from CCSUpdateEvent.
 */
package sk.fenvitix.medusacard.client.web.model.request;

import sk.fenvitix.medusacard.client.web.model.CCSUpdateEvent;

public class CUpdateEventRequest extends CCSUpdateEvent
{
	// no custom logic
}
