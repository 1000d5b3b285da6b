package sk.fenvitix.core.base.dto;

import java.io.Serializable;

/**
 * Tento marker interface oznacuje, ze dana trieda je DTO objekt.
 * Kedze vsetky DTO objekty su serializable, tento interface dedi z interface Serializable.
 *
 *
 */

public interface IDTO extends Serializable
{

}
