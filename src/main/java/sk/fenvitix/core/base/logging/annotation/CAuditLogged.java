package sk.fenvitix.core.base.logging.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * In addition to {@link CLogged} annotation this annotation adds an audit logging feature that will catch some important system actions (e.g. user
 * login, save, logout, etc.). Thus you should only use this annotation on a service layer annotations in order to have a better granularity of
 * control.
 *
 *
 */

@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(
{ ElementType.TYPE, ElementType.METHOD })
public @interface CAuditLogged
{
	/**
	 * If set to {@code true} the annotation enables this server interceptor class to serialize output of an annotated operation (if any). It also
	 * apply for {@link CLogged} annotation.
	 *
	 * @return {@code true} if the result of the operation should be printed into application log
	 */
	boolean logResult() default true;

	/**
	 * Constants representing caught action name. This constant value is logged into audit log file.
	 *
	 * @return the name of the action
	 */
	String actionName();
}
