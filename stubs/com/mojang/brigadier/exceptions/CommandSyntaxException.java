// Stand-in for Brigadier (host): a command line that cannot be parsed or run; the message says why.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
	public CommandSyntaxException(String message) {
		super(message);
	}
}
