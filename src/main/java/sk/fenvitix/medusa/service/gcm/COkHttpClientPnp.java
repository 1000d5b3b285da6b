/*
 * Holds one OkHttpClient passed in at construction and hands it back through getClient.
 */
package sk.fenvitix.medusa.service.gcm;

import okhttp3.OkHttpClient;

public class COkHttpClientPnp {
    private final OkHttpClient mClient;

    public COkHttpClientPnp(final OkHttpClient client) {
        this.mClient = client;
    }

    public OkHttpClient getClient() {
        return mClient;
    }
}
