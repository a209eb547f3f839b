// Stand-in for Brigadier (host): turns one word of a command line into an argument value.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
	/**
	 * Takes one word here; Brigadier's parse reads from a StringReader instead.
	 */
	T parse(String word) throws CommandSyntaxException;
}
