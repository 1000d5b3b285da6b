package sk.fenvitix.core.base.encryption;

import sk.fenvitix.core.base.exception.CSecurityException;

/**
 * Interface for decrypting a cipher text to a plain text.
 *
 *
 */

public interface IDecryptor<P, C>
{
	/**
	 * Decrypts passed ciphered text to a plain text.
	 *
	 * @param pCipheredText
	 *            ciphered text to decrypt
	 * @return plain text
	 * @throws CSecurityException
	 *             is thrown when decryption fails
	 */
	P decrypt(C pCipheredText) throws CSecurityException;
}
