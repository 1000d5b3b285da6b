/*
 * Wraps the platform's default SSL socket factory and passes every socket created by any of the
 * six createSocket overloads through removeSSLv3. That step drops SSLv3 from the socket's enabled
 * protocols, so the handshake can only use the protocols that remain. Cipher suite lists come
 * straight from the delegate, unchanged. A socket that is not an SSLSocket is returned as the
 * delegate made it.
 */
package sk.fenvitix.medusa.service.integration;

import android.util.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Socket factory over the default one whose sockets never offer SSLv3 (POODLE), so connections
 * are made with TLS only.
 */
public class NoSSLv3Factory extends SSLSocketFactory
{
	private static final String TAG = NoSSLv3Factory.class.getSimpleName();

	private static final String PROTOCOL_SSLV3 = "SSLv3";

	private final SSLSocketFactory mDelegate;

	public NoSSLv3Factory()
	{
		SSLSocketFactory delegate;
		try
		{
			// Takes the default SSLContext's factory; if that context is unavailable, the fallback
			// to SSLSocketFactory.getDefault ensures mDelegate is still set.
			delegate = SSLContext.getDefault().getSocketFactory();
		}
		catch (NoSuchAlgorithmException e)
		{
			Log.e(TAG, "Default SSLContext not available", e);
			delegate = (SSLSocketFactory) SSLSocketFactory.getDefault();
		}
		mDelegate = delegate;
	}

	@Override
	public String[] getDefaultCipherSuites()
	{
		return mDelegate.getDefaultCipherSuites();
	}

	@Override
	public String[] getSupportedCipherSuites()
	{
		return mDelegate.getSupportedCipherSuites();
	}

	@Override
	public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException
	{
		// Layers the SSL socket over the existing socket s; with autoClose true, closing the
		// result also closes s.
		return removeSSLv3(mDelegate.createSocket(s, host, port, autoClose));
	}

	@Override
	public Socket createSocket() throws IOException
	{
		return removeSSLv3(mDelegate.createSocket());
	}

	@Override
	public Socket createSocket(String host, int port) throws IOException
	{
		return removeSSLv3(mDelegate.createSocket(host, port));
	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException
	{
		return removeSSLv3(mDelegate.createSocket(host, port, localHost, localPort));
	}

	@Override
	public Socket createSocket(InetAddress host, int port) throws IOException
	{
		return removeSSLv3(mDelegate.createSocket(host, port));
	}

	@Override
	public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException
	{
		return removeSSLv3(mDelegate.createSocket(address, port, localAddress, localPort));
	}

	/**
	 * Drops SSLv3 from the enabled protocols of the socket; other sockets are returned unchanged.
	 */
	private static Socket removeSSLv3(Socket socket)
	{
		if (socket instanceof SSLSocket)
		{
			final SSLSocket sslSocket = (SSLSocket) socket;
			final String[] enabled = sslSocket.getEnabledProtocols();
			// Keeps every enabled protocol except SSLv3, compared ignoring case; e.g. {SSLv3,
			// TLSv1, TLSv1.2} becomes {TLSv1, TLSv1.2}.
			final List<String> protocols = new ArrayList<String>(enabled.length);
			for (String protocol : enabled)
			{
				if (!PROTOCOL_SSLV3.equalsIgnoreCase(protocol))
				{
					protocols.add(protocol);
				}
			}
			// The protocols are set again only when something was actually removed; otherwise the
			// socket is left as the delegate configured it.
			if (protocols.size() != enabled.length)
			{
				sslSocket.setEnabledProtocols(protocols.toArray(new String[protocols.size()]));
			}
		}
		return socket;
	}
}
