/*
 * Hands the Activity held by CModuleActivity to the injection graph: get asks the module on each
 * call and throws a NullPointerException when it returns null, because the binding is not marked
 * nullable.
 */
package sk.fenvitix.medusa.di.ui;

import android.app.Activity;

import dagger.internal.Factory;

/**
 * Factory for the activity binding; it only hands back the activity the module holds.
 */
public final class CModuleActivity_ActivityFactory implements Factory<Activity> {
  private final CModuleActivity module;

  public CModuleActivity_ActivityFactory(CModuleActivity module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    Activity provided = module.activity();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Activity> create(CModuleActivity module) {
    return new CModuleActivity_ActivityFactory(module);
  }
}
