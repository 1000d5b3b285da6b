package sk.fenvitix.medusacard.client.web.model;

import java.util.List;

import sk.fenvitix.medusacard.client.common.model.ACSEntity;

/**
 * Response wrapper for the event list. It has no default, so the list is null until set.
 */
public class CCSGetEvents extends ACSEntity
{
	private List<CCSGetEvent> events;

	/**
	 * Getter of events
	 *
	 * @return value of events
	 */
	public List<CCSGetEvent> getEvents()
	{
		return events;
	}

	/**
	 * Setter of events
	 *
	 * @param events
	 *            value of events
	 */
	public void setEvents(List<CCSGetEvent> events)
	{
		this.events = events;
	}
}
