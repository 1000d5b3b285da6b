package sk.fenvitix.core.base.logging.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import sk.fenvitix.core.base.logging.ELoggingLevel;

/**
 * This annotation applies to REST service or any other (business or service) classes that need request logging. Whenever a method annotated with the
 * given annotation or any method inside an annotated class is called a {@code Interceptor} class will be executed at i<sup>nit</sup>; and e
 * <sup>nd</sup> of an operation (even if an exception happens anywhere below in the code). If {@link CLogged#level()} is not set a parent class or
 * global logging level set to {@link ELoggingLevel#DEBUG} is applied.
 *
 *
 */

@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(
{ ElementType.TYPE, ElementType.METHOD })
public @interface CLogged
{
	/**
	 * Sets the logging level for a given class. If this level is not specified, parent logging level specified in parent classes are inherited or if
	 * there is no specified parent logging level then global default logging level will be used.
	 *
	 * @return {@link ELoggingLevel}
	 * @see ELoggingLevel
	 */
	ELoggingLevel level() default ELoggingLevel.DEBUG;

	/**
	 * If set to {@code true} the annotation enables this server interceptor class to serialize output of an annotated operation (if any).
	 *
	 * @return {@code true} if the result of the operation should be printed into application log
	 */
	boolean logResult() default true;
}
