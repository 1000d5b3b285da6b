package sk.fenvitix.medusacard.client.common.json;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.joda.JodaModule;

/**
 * {@link ObjectMapper} factory used for generating mapper instances.<br>
 * Mapper setup registers the Joda time module.
 *
 */
public class CJsonMapperFactory {
	
	/**
	 * Returns newly created and built mapper.
	 *
	 * @return newly created {@link ObjectMapper}
	 */
	public static ObjectMapper getMapper() {
		// Every call builds a fresh mapper, so configuration changes made by one caller never leak
		// into another, at the cost of constructing a new instance each time.
		ObjectMapper retVal = new ObjectMapper();

		// Without the Joda module, the DateTime, LocalDate and LocalTime fields of the model
		// classes cannot be serialized or deserialized as dates.
		retVal.registerModule(new JodaModule());

		return retVal;
	}
}
