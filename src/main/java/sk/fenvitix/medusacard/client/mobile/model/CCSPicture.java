package sk.fenvitix.medusacard.client.mobile.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.NotNull;

import sk.fenvitix.medusacard.client.common.model.ACSEntity;

/**
 * Reference to a picture, written as {"url": "..."}. The url is the name the picture is
 * downloaded by, either a full image URL or a name passed to the pictures endpoint.
 */
public class CCSPicture extends ACSEntity {

	@JsonProperty
	@NotNull
	private String url;

	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * @param url the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}
}
