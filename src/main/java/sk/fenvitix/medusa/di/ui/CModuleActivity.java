/*
 * Supplies the Activity given at construction to the activity component, scoped per activity;
 * Dagger cannot create this module by itself.
 */
package sk.fenvitix.medusa.di.ui;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

@Module
public final class CModuleActivity
{
    private final Activity mActivity;

    public CModuleActivity(final Activity pActivity)
    {
        this.mActivity = pActivity;
    }

    // scope the instance to the activity
    @Provides
    @PerActivity
    Activity activity()
    {
        return this.mActivity;
    }
}
