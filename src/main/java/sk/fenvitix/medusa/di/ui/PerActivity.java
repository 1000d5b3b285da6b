/*
 * Dagger scope: one instance of each marked binding per component instance.
 */
package sk.fenvitix.medusa.di.ui;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity
{
}
