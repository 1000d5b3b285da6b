package sk.fenvitix.sequoia.integration.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.burgstaller.okhttp.AuthenticationCacheInterceptor;
import com.burgstaller.okhttp.CachingAuthenticatorDecorator;
import com.burgstaller.okhttp.digest.CachingAuthenticator;
import com.burgstaller.okhttp.digest.Credentials;
import com.burgstaller.okhttp.digest.DigestAuthenticator;

import java.io.File;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Utility class for OkHttp 3.
 */
public class COkHttpUtils
{
    public static final String TAG = "COkHttpUtils";

    /**
     * Adds digest authenticator.
     * @param builder OkHtttp client builder.
     * @param credentials Credentials for digest auth.
     */
    public static void addDigestAuthenticator(@NonNull OkHttpClient.Builder builder, @NonNull Credentials credentials)
    {
        DigestAuthenticator authenticator = new DigestAuthenticator(credentials);

        // One cache map is shared by the interceptor and the authenticator, so a challenge
        // answered once can be reused preemptively on later requests to the same host.
        Map<String, CachingAuthenticator> authenticationCache = new ConcurrentHashMap<>();

        // The interceptor is added as an application interceptor; the decorator is set as the sole
        // authenticator and replaces any earlier one on this builder.
        builder.addInterceptor(new AuthenticationCacheInterceptor(authenticationCache))
               .authenticator(new CachingAuthenticatorDecorator(authenticator, authenticationCache));
    }

    /**
     * Adds logger interceptor.
     * @param builder OkHttp client builder.
     * @param level The level.
     */
    public static void addLogger(@NonNull OkHttpClient.Builder builder, HttpLoggingInterceptor.Level level)
    {
        // Each call adds a new interceptor, so calling this twice logs every request twice.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(level);

        builder.addInterceptor(httpLoggingInterceptor);
    }

    /**
     * Adds custom trusted certificates.
     * @param context The context.
     * @param builder OkHttp client builder.
     * @param path Path to directory containing all custom certificates.
     */
    public static void addTrustedCAs(@NonNull Context context, @NonNull OkHttpClient.Builder builder, @NonNull String path)
    {
        try
        {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");

            KeyStore keyStore;
            keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty keystore; only the assets below end up trusted,
            // and system CAs are not included.
            keyStore.load(null, null);
            for (String file : context.getAssets().list(path))
            {
                // A null name is skipped; an asset that is not a certificate throws and aborts the
                // whole method through the catch below.
                if (file != null)
                {
                    // Each asset in the directory is read as one certificate.
                    InputStream caInput = context.getAssets().open(path + File.separator + file);

                    Certificate ca;
                    try
                    {
                        ca = cf.generateCertificate(caInput);
                    }
                    finally
                    {
                        caInput.close();
                    }
                    // Store certificate with alias defined by file name

                    keyStore.setCertificateEntry(file, ca);
                }
            }

            // Create a TrustManager that trusts the CAs in our KeyStore
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf;
            tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            // Trust is limited to the keystore contents; an empty directory yields a manager that
            // trusts nothing.
            tmf.init(keyStore);

            // Create an SSLContext that uses our TrustManager
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, tmf.getTrustManagers(), null);

            // This overload takes no trust manager argument; the builder is left unchanged if any
            // earlier step threw.
            builder.sslSocketFactory(sc.getSocketFactory());

        }
        catch (Exception e)
        {
            // Any failure is only logged, so the client keeps its default trust without signalling
            // the caller.
            Log.e(TAG, String.valueOf(e.getMessage()), e);
        }
    }
}
