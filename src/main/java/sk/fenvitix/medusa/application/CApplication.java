/*
 * Android application entry point: starts the configuration service when the process is created
 * and installs multidex support early, before any other app code runs. It also creates the
 * dependency-injection component on first request and keeps it for later calls.
 */
package sk.fenvitix.medusa.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.facebook.FacebookSdk;

import sk.fenvitix.medusa.di.CComponentApp;
import sk.fenvitix.medusa.di.CModuleApp;
import sk.fenvitix.medusa.di.DaggerCComponentApp;
import sk.fenvitix.medusa.service.sync.CServiceConfig;

public class CApplication extends Application
{

    private static final String TAG = "CApplication";
    private CComponentApp mComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        startService(new Intent(this, CServiceConfig.class));
        Log.i(TAG, "onCreate: Facebook GraphApiVersion: " + FacebookSdk.getGraphApiVersion());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run here, before onCreate, so classes in secondary dex files can be loaded.
        MultiDex.install(this);
    }

    public CComponentApp getComponent() {
        // Built on the first call; later calls return the cached instance.
        if (mComponent == null)
            mComponent = DaggerCComponentApp.builder()
                    .cModuleApp(new CModuleApp(this))
                    .build();
        return mComponent;
    }
}
