/*
 * Contract for a sync type: a string code and the command class it stands for.
 */
package sk.fenvitix.medusa.service.sync.command;

import sk.fenvitix.sequoia.integration.sync.ASyncCommand;

public interface ISyncType {
	String getCode();
  
	Class<? extends ASyncCommand> getCommandClass();
}
