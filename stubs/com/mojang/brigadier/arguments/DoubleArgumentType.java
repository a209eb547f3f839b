// Stand-in for Brigadier (host): a number argument, with or without bounds; a value out of bounds is an error.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class DoubleArgumentType implements ArgumentType<Double> {
	private final double min;
	private final double max;

	private DoubleArgumentType(double min, double max) {
		this.min = min;
		this.max = max;
	}

	public static DoubleArgumentType doubleArg() {
		return doubleArg(-Double.MAX_VALUE, Double.MAX_VALUE);
	}

	public static DoubleArgumentType doubleArg(double min, double max) {
		return new DoubleArgumentType(min, max);
	}

	public static double getDouble(CommandContext<?> context, String name) {
		return context.getArgument(name, Double.class);
	}

	@Override
	public Double parse(String word) throws CommandSyntaxException {
		double value;
		try {
			// Double.parseDouble also accepts forms such as 1e5 or 2d, which Brigadier's reader
			// rejects because it reads only digits, '.' and '-'.
			value = Double.parseDouble(word);
		} catch (NumberFormatException e) {
			throw new CommandSyntaxException("Expected a number, found '" + word + "'");
		}
		if (Double.isNaN(value))
			throw new CommandSyntaxException("Expected a number, found '" + word + "'");
		if (value < min)
			throw new CommandSyntaxException("Number must not be less than " + min + ", found " + value);
		if (value > max)
			throw new CommandSyntaxException("Number must not be more than " + max + ", found " + value);
		return value;
	}
}
