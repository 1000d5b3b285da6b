package sk.fenvitix.core.base.service;

import sk.fenvitix.core.base.logging.annotation.CAuditLogged;
import sk.fenvitix.core.base.logging.annotation.CLogged;

/**
 * Base annotated abstract class for any Business and Service classes in the web server application. This class is marked with {@link CLogged
 * Logged} and {@link CAuditLogged CAuditLoggedLogged} annotations. That enables these classes to log any execution of their methods into application
 * or audit logs. If you need to achieve this extend your business like this:
 *
 * <pre>
 * &#064;Service
 * public class MyElegantBusiness<T, ID extends java.io.Serializable> extends AService implements ICoreBusiness<T, ID>
 * {
 * 	// Implementation goes here
 * }
 * </pre>
 *
 *
 */

@CAuditLogged(actionName = "coconutServiceAction")
@CLogged
public abstract class AService
{
	// class is just for extending and using annotations with
}
