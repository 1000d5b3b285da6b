package sk.fenvitix.core.base.logging;

/**
 * This enumeration represents possible logging levels of the logging framework. The numbers should be mostly identical to built-in implementation
 * implemented in different libraries (through their specific bridges) - log4j, log4net, log4j2, etc.
 *
 *
 */
public enum ELoggingLevel
{
	/** TRACE level */
	TRACE,

	/** DEBUG level */
	DEBUG,

	/** INFO level */
	INFO,

	/** WARNING level */
	WARN,

	/** ERROR level */
	ERROR
}
