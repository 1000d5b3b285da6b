package sk.fenvitix.core.base.logging.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation is the opposite of {@link CLogged} annotation. If a class is previously marked {@link CLogged} it excludes specific methods or
 * method parameters from logging operations.
 *
 *
 */

@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(
{ ElementType.METHOD, ElementType.PARAMETER })
public @interface CNotLogged
{
	// marker annotation
}
