/*
 * Gives one randomly weighted totem to each player on the server and reports what each one got.
 * For every player, a weighted pick selects an id and a give command runs from the point x, y, z
 * at permission level 4. A numbered, colored line for that player is added to one shared report.
 * The report is then sent to the player nearest that point.
 */
package net.mcreator.totemss.procedures;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class TFEPlayerProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		if (world instanceof ServerLevel _serverLevel) {
			if (_serverLevel.m_7654_() == null)
				return;
			// The weights sum to 104. normal has weight 0, so it can never be picked: r < 0 never
			// holds and nothing is subtracted for it.
			LinkedHashMap<String, Integer> weights = new LinkedHashMap<>();
			weights.put("creeper_totem", 16);
			weights.put("aqua_totem", 18);
			weights.put("whip_totem", 12);
			weights.put("enderman_totem", 10);
			weights.put("golem_totem", 5);
			weights.put("reinforced_totem", 4);
			weights.put("totem_of_undying", 19);
			weights.put("normal", 0);
			weights.put("screamer_totem", 5);
			weights.put("charged_creepertotem", 2);
			weights.put("jackpot_totem", 5);
			weights.put("sun_totem", 1);
			weights.put("meteor_totem", 1);
			weights.put("left_totem", 3);
			weights.put("right_totem", 3);
			List<ServerPlayer> players = _serverLevel.m_7654_().m_6846_().m_11314_();
			if (players.isEmpty())
				return;
			Random rnd = new Random();
			// Only positive weights are summed, which matches the Math.max clamp used in the pick.
			int totalWeight = 0;
			for (int w : weights.values())
				if (w > 0)
					totalWeight += w;
			if (totalWeight <= 0)
				return;
			Set<String> common = new HashSet<>(Arrays.asList("creeper_totem", "aqua_totem", "normal", "totem_of_undying"));
			Set<String> uncommon = new HashSet<>(Arrays.asList("whip_totem", "enderman_totem"));
			Set<String> rare = new HashSet<>(Arrays.asList("reinforced_totem", "screamer_totem", "golem_totem"));
			Set<String> epic = new HashSet<>(Arrays.asList("charged_creepertotem", "sun_totem", "jackpot_totem", "right_totem", "left_totem", "meteor_totem"));
			MutableComponent report = Component.m_237113_("").m_130940_(ChatFormatting.YELLOW).m_7220_(Component.m_237113_("totem palyer log:").m_130940_(ChatFormatting.YELLOW)).m_7220_(Component.m_237113_("\n"));
			int index = 1;
			for (ServerPlayer target : players) {
				String chosen = null;
				// Example: r = 40 passes creeper (40 to 24) and aqua (24 to 6), then 6 < 12 picks
				// whip_totem.
				int r = rnd.nextInt(totalWeight);
				for (Map.Entry<String, Integer> e : weights.entrySet()) {
					int w = Math.max(0, e.getValue());
					if (r < w) {
						chosen = e.getKey();
						break;
					}
					r -= w;
				}
				// The player still gets a none line, so the numbering counts them.
				if (chosen == null) {
					MutableComponent line = Component.m_237113_(index + ". ").m_130940_(ChatFormatting.YELLOW).m_7220_(Component.m_237113_(target.m_6302_()).m_130944_(new ChatFormatting[] {ChatFormatting.GRAY, ChatFormatting.BOLD})).m_7220_(Component.m_237113_(" none").m_130940_(ChatFormatting.RED));
					report.m_7220_(line).m_7220_(Component.m_237113_("\n"));
					index++;
					continue;
				}
				ResourceLocation itemId = new ResourceLocation("totemss", chosen);
				Item item = ForgeRegistries.ITEMS.getValue(itemId);
				String totemSimple = chosen.replace("_totem", "").replace('_', ' ');
				MutableComponent totemComp;
				// An unresolved id is only flagged in red in the report; the give command below
				// still runs.
				if (item == null) {
					totemComp = Component.m_237113_(totemSimple + " (NOT FOUND)").m_130940_(ChatFormatting.RED);
				} else {
					ChatFormatting color;
					// The rarity sets choose the color; an id that is in no set shows white.
					if (common.contains(chosen))
						color = ChatFormatting.GREEN;
					else if (uncommon.contains(chosen))
						color = ChatFormatting.GOLD;
					else if (rare.contains(chosen))
						color = ChatFormatting.AQUA;
					else if (epic.contains(chosen))
						color = ChatFormatting.LIGHT_PURPLE;
					else
						color = ChatFormatting.WHITE;
					totemComp = Component.m_237113_(totemSimple).m_130940_(color);
				}
				String cmd = "/give " + target.m_6302_() + " totemss:" + chosen;
				// The command source has no entity, so the target player is named in the command
				// text.
				_serverLevel.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _serverLevel, 4, "", Component.m_237113_(""), _serverLevel.m_7654_(), null).m_81324_(), cmd);
				MutableComponent line = Component.m_237113_(index + ". ").m_130940_(ChatFormatting.YELLOW).m_7220_(Component.m_237113_(target.m_6302_()).m_130944_(new ChatFormatting[] {ChatFormatting.GRAY, ChatFormatting.BOLD})).m_7220_(Component.m_237113_(" ")).m_7220_(totemComp);
				report.m_7220_(line).m_7220_(Component.m_237113_("\n"));
				index++;
			}
			ServerPlayer nearest = null;
			double nearestSq = Double.MAX_VALUE;
			// Squared distances give the same ordering without a square root. On a tie, the
			// earlier player in the list is kept.
			for (ServerPlayer p : players) {
				double dx = p.m_20185_() - x;
				double dy = p.m_20186_() - y;
				double dz = p.m_20189_() - z;
				double distSq = dx * dx + dy * dy + dz * dz;
				if (distSq < nearestSq) {
					nearestSq = distSq;
					nearest = p;
				}
			}
			// The loop that sends to every player only runs if no player was picked as nearest.
			if (nearest != null) {
				nearest.m_213846_(report);
			} else {
				for (ServerPlayer p : players)
					p.m_213846_(report);
			}
		}
	}
}
