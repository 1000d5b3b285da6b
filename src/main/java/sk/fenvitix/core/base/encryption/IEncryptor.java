package sk.fenvitix.core.base.encryption;

import sk.fenvitix.core.base.exception.CSecurityException;

/**
 * Interface for encrypting a plain text to a cipher text.
 *
 * @param <P>
 *            text to encrypt
 * @param <C>
 *            encoding of the result
 *
 */
public interface IEncryptor<P, C>
{
	/**
	 * Encrypts passed plain text to an encoded cipher text.
	 *
	 * @param pPlainText
	 *            plain text
	 * @return encrypted cipher text
	 * @throws CSecurityException
	 *             is thrown when encryption fails
	 */
	C encrypt(P pPlainText) throws CSecurityException;
}
