/*
 * Request body for creating a tour, reusing CCSCreateTourDeMedusa's fields and checks.
 */
package sk.fenvitix.medusacard.client.web.model.request;

import sk.fenvitix.medusacard.client.web.model.CCSCreateTourDeMedusa;

public class CCreateTourRequest extends CCSCreateTourDeMedusa
{
    // no custom logic
}
