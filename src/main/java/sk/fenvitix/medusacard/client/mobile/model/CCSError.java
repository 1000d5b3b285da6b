package sk.fenvitix.medusacard.client.mobile.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.NotNull;

import sk.fenvitix.medusacard.client.common.model.ACSEntity;

/**
 * Error part of a response, written as {"code": "2020"}. The code is one of the
 * EErrorResponse codes and is mapped back with EErrorResponse.getByCode.
 */
public class CCSError extends ACSEntity {

	@JsonProperty
	@NotNull
	private String code;

	/**
	 * Used by JSON readers; the code stays null until set.
	 */
	public CCSError() {
	}

	/**
	 * @param code the error code
	 */
	public CCSError(String code) {
		// The code is not checked here; a null code gives an error that fails @NotNull validation.
		this.code = code;
	}

	/**
	 * @return the code
	 */
	public String getCode() {
		return code;
	}

	/**
	 * @param code the code to set
	 */
	public void setCode(String code) {
		this.code = code;
	}
}
