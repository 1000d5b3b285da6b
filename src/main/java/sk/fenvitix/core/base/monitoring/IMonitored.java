package sk.fenvitix.core.base.monitoring;

/**
 * This marker interfacem enhances eligible classes with a JAMon performance measuring interface. This interface can be also used with DAO-based
 * classes (e.g. Spring Boot Data). In this case, the {@code @Repository} annotation injects the PerformanceAop automatically.
 *
 *
 */

public interface IMonitored
{

}
