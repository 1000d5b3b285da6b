package sk.fenvitix.sequoia.playservices.gcm.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Response of every PNP call: the error code (numeric string, empty on success) and the content
 * the call returns.
 *
 * @param <T> type of the content
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CPnpResponseModel<T>
{
	private String errorCode;

	/**
	 * Jackson can fill T only when the response type is given with T bound; otherwise the content
	 * becomes a generic map or list.
	 */
	private T content;

	public CPnpResponseModel()
	{
	}

	public String getErrorCode()
	{
		return errorCode;
	}

	public void setErrorCode(String errorCode)
	{
		this.errorCode = errorCode;
	}

	public T getContent()
	{
		return content;
	}

	public void setContent(T content)
	{
		this.content = content;
	}
}
