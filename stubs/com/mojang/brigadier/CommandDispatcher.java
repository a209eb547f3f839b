// Stand-in for Brigadier (host): holds the registered command trees and runs a command line against them.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
	private final List<LiteralArgumentBuilder<S>> roots = new ArrayList<>();

	public void register(LiteralArgumentBuilder<S> command) {
		roots.add(command);
	}

	// True when the first word of the line (a leading '/' skipped) names a registered command.
	public boolean isKnown(String input) {
		String[] words = split(input);
		return words.length > 0 && roots.stream().anyMatch(r -> r.getLiteral().equals(words[0]));
	}

	// Parses the whole line (a leading '/' skipped), words split on spaces, then runs the command of
	// the last node matched. Literals are tried before arguments; nodes whose requirement fails for
	// the source are not seen. Nothing runs unless the whole line parses.
	public int execute(String input, S source) throws CommandSyntaxException {
		String[] words = split(input);
		if (words.length == 0)
			throw new CommandSyntaxException("Unknown command: (empty line)");
		Map<String, Object> arguments = new HashMap<>();
		Command<S> command = parse(roots, words, 0, source, arguments);
		return command.run(new CommandContext<>(source, arguments));
	}

	private static String[] split(String input) {
		String line = input.trim();
		// Brigadier itself does not strip '/'; the game strips it before dispatching.
		if (line.startsWith("/"))
			line = line.substring(1).trim();
		// Splits on any run of whitespace, where Brigadier takes a single space as separator and
		// can read a quoted string as one argument.
		return line.isEmpty() ? new String[0] : line.split("\\s+");
	}

	private Command<S> parse(List<? extends ArgumentBuilder<S, ?>> nodes, String[] words, int index, S source, Map<String, Object> arguments) throws CommandSyntaxException {
		String word = words[index];
		CommandSyntaxException deeper = null;
		CommandSyntaxException here = null;
		for (int pass = 0; pass < 2; pass++) {
			for (ArgumentBuilder<S, ?> node : nodes) {
				if (!node.getRequirement().test(source))
					continue;
				Map<String, Object> branch = new HashMap<>(arguments);
				if (node instanceof LiteralArgumentBuilder<?> literal) {
					if (pass != 0 || !literal.getLiteral().equals(word))
						continue;
				} else if (node instanceof RequiredArgumentBuilder<?, ?> argument) {
					if (pass != 1)
						continue;
					try {
						branch.put(argument.getName(), argument.getType().parse(word));
					} catch (CommandSyntaxException e) {
						here = e;
						continue;
					}
				}
				try {
					Command<S> command;
					if (index + 1 == words.length) {
						command = node.getCommand();
						if (command == null)
							throw new CommandSyntaxException("Unknown or incomplete command: " + String.join(" ", words));
					} else {
						command = parse(node.getChildren(), words, index + 1, source, branch);
					}
					arguments.clear();
					arguments.putAll(branch);
					return command;
				} catch (CommandSyntaxException e) {
					if (deeper == null)
						deeper = e;
				}
			}
		}
		if (deeper != null)
			throw deeper;
		if (here != null)
			throw here;
		throw new CommandSyntaxException(index == 0 ? "Unknown command: " + word : "Incorrect argument for command at '" + word + "': " + String.join(" ", words));
	}
}
