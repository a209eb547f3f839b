/*
 * Gives non-player living mobs one or two totem items in their hands when they first join a server
 * level, as long as the global Totemmob map flag is on. onEntitySpawned passes each join event to
 * the private execute. That method marks the mob with TotemAssigned, builds a weighted id pool and
 * draws ids through selectWeighted. Each pick goes to giveMain or giveOff, which run an item
 * replace command as the mob. The persistent-data flag keeps a mob from being equipped twice.
 */
package net.mcreator.totemss.procedures;

import java.util.LinkedHashMap;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

// Handler for spawning. Gated by MapVariables.Totemmob.
// Chooses 1 or 2 totems (weighted) and places them in free hand slots.
@Mod.EventBusSubscriber
public class TotemspawntrackProcedure {
	@SubscribeEvent
	public static void onEntitySpawned(EntityJoinLevelEvent event) {
		execute(event, event.getLevel());
	}

	/**
	 * With a null event nothing happens, because all the work sits inside the EntityJoinLevelEvent
	 * branch of the private execute.
	 */
	public static void execute(LevelAccessor world) {
		execute(null, world);
	}

	private static void execute(@Nullable Event event, LevelAccessor world) {
		Entity entity = null;
		if (event instanceof EntityJoinLevelEvent ev) {
			entity = ev.getEntity();
			// Only server levels go on; the later casts to ServerLevel for giveMain and giveOff
			// rely on this check.
			if (!(world instanceof ServerLevel))
				return;
			if (entity instanceof Player)
				return;
			if (!(entity instanceof LivingEntity living))
				return;

			// Check global toggle: Totemmob must be true to allow spawn assignments
			if (!net.mcreator.totemss.network.TotemssModVariables.MapVariables.get(world).Totemmob)
				return;

			// Ensure we don't trigger this on entities that have already been assigned
			if (living.getPersistentData().m_128471_("TotemAssigned"))
				return;
			// The flag is written before any draw, so a mob that ends up with nothing is still
			// never tried again, whether no hand was free or a lookup failed.
			living.getPersistentData().m_128379_("TotemAssigned", true);

			// Build weighted pool (id -> weight). Higher weight => more likely.
			LinkedHashMap<String, Integer> weights = new LinkedHashMap<>();
			// Insertion order matters: selectWeighted walks the entries in this order, so each id
			// owns one consecutive band of the range from 0 up to the total.
			weights.put("creeper_totem", 12);
			weights.put("aqua_totem", 15);
			weights.put("whip_totem", 12);
			weights.put("enderman_totem", 10);
			weights.put("golem_totem", 5);
			weights.put("totem_of_undying", 18);
			weights.put("normal", 3);
			weights.put("screamer_totem", 5);
			weights.put("charged_creepertotem", 3);
			weights.put("jackpot_totem", 7);
			weights.put("sun_totem", 2);
			weights.put("meteor_totem", 1);
			weights.put("left_totem", 1);
			weights.put("right_totem", 4);

			// Non-positive weights are left out of the total; with the values above it comes to
			// 98.
			int totalWeight = 0;
			for (var w : weights.values())
				if (w > 0)
					totalWeight += w;
			if (totalWeight <= 0)
				return;

			RandomSource rnd = RandomSource.m_216327_();
			// Number of items to give: 1 or 2 (separate destinations)
			int totemsToGive = rnd.m_188503_(2) == 0 ? 1 : 2;

			// Select items by weight
			for (int t = 0; t < totemsToGive; t++) {
				// The picks are independent, so the same id can be drawn twice.
				String chosen = selectWeighted(weights, totalWeight, rnd);
				if (chosen == null) continue;

				// Ensure item exists
				ResourceLocation itemId = new ResourceLocation("totemss", chosen);
				Item item = ForgeRegistries.ITEMS.getValue(itemId);
				if (item == null) continue;

				// Randomly choose main first or offhand first
				boolean chooseMain = rnd.m_188499_();
				boolean given = false;
				// The preferred hand is used if it is empty, otherwise the other one. A second
				// pick thus lands in whichever hand the first left empty, and a mob holding items
				// in both hands gets nothing.
				if (chooseMain) {
					if (living.m_21205_().m_41619_()) {
						giveMain(living, (ServerLevel) world, chosen);
						given = true;
					} else if (living.m_21206_().m_41619_()) {
						giveOff(living, (ServerLevel) world, chosen);
						given = true;
					}
				} else {
					if (living.m_21206_().m_41619_()) {
						giveOff(living, (ServerLevel) world, chosen);
						given = true;
					} else if (living.m_21205_().m_41619_()) {
						giveMain(living, (ServerLevel) world, chosen);
						given = true;
					}
				}
				// If no hand is free, the item is skipped
			}
		}
	}

	// Weighted selection helper
	private static String selectWeighted(LinkedHashMap<String, Integer> weights, int totalWeight, RandomSource rnd) {
		if (totalWeight <= 0) return null;
		// r is uniform from 0 to totalWeight minus one and is reduced by each weight until it
		// falls inside one. Example: r = 30 passes creeper_totem (30 - 12 = 18) and aqua_totem (18
		// - 15 = 3), then 3 < 12 picks whip_totem.
		int r = rnd.m_188503_(totalWeight);
		for (var e : weights.entrySet()) {
			int w = Math.max(0, e.getValue());
			if (r < w) return e.getKey();
			r -= w;
		}
		// Only reached when totalWeight exceeds the sum of the entries' weights.
		return null;
	}

	private static void giveMain(LivingEntity living, ServerLevel level, String chosen) {
		// Runs the command with permission level 4 from a source placed at the mob's coordinates
		// with the mob as its entity, so @s resolves to the mob; chosen is appended to the totemss
		// namespace.
		level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_,
								new Vec3(living.m_20185_(), living.m_20186_(), living.m_20189_()), Vec2.f_82462_, level, 4, "", Component.m_237113_(""),
						level.m_7654_(), living).m_81324_(),
						"/item replace entity @s weapon.mainhand with totemss:" + chosen);
	}

	private static void giveOff(LivingEntity living, ServerLevel level, String chosen) {
		// Same as giveMain, but targets the weapon.offhand slot.
		level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_,
								new Vec3(living.m_20185_(), living.m_20186_(), living.m_20189_()), Vec2.f_82462_, level, 4, "", Component.m_237113_(""),
						level.m_7654_(), living).m_81324_(),
						"/item replace entity @s weapon.offhand with totemss:" + chosen);
	}
}
