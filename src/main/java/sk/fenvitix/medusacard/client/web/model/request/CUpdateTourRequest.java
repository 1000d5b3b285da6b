/*
 * Request body for updating a tour: CCSUpdateTourDeMedusa fields, including id and operations.
 */
package sk.fenvitix.medusacard.client.web.model.request;

import sk.fenvitix.medusacard.client.web.model.CCSUpdateTourDeMedusa;

public class CUpdateTourRequest extends CCSUpdateTourDeMedusa
{
    // no custom logic
}
