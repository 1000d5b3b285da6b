/*
 * Base for model classes whose toString renders the object as JSON through a fresh mapper, falling
 * back to Object's default on failure.
 */
package sk.fenvitix.medusacard.client.common.model;

import com.fasterxml.jackson.core.JsonProcessingException;

import sk.fenvitix.medusacard.client.common.json.CJsonMapperFactory;

public abstract class ACSEntity {
	@Override
	public String toString() {
		try {
			return CJsonMapperFactory.getMapper().writeValueAsString(this);
		} catch (JsonProcessingException e) {
			return super.toString();
		}
	}
}
