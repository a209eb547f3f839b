/*
 * Gives a randomly weighted totem to every non-player living entity in the caller's server world
 * and records the results. Mobs are gathered from a box covering the whole coordinate range, and
 * each gets one weighted pick. The item is placed in an empty hand by running an item-replace
 * command as that mob. Successful deliveries are kept in parallel lists, then turned into a
 * colored chat log and written-book pages. A player caller gets both the chat log and the book;
 * for any other caller, the book goes to the first mob found.
 */
package net.mcreator.totemss.procedures;

import java.util.ArrayList;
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
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraftforge.registries.ForgeRegistries;

public class TFEMobsProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (!(entity instanceof LivingEntity))
			return;
		if (!(((LivingEntity) entity).m_9236_() instanceof ServerLevel))
			return;
		ServerLevel level = (ServerLevel) ((LivingEntity) entity).m_9236_();

		// Insertion order matters because the pick walks entries in this order. The weights sum to
		// 100, so each value reads as a percentage.
		LinkedHashMap<String, Integer> weights = new LinkedHashMap<>();
		weights.put("creeper_totem", 12);
		weights.put("aqua_totem", 15);
		weights.put("whip_totem", 12);
		weights.put("enderman_totem", 10);
		weights.put("golem_totem", 5);
		weights.put("totem_of_undying", 18);
		weights.put("normal", 3);
		weights.put("screamer_totem", 5);
		weights.put("charged_creepertotem", 2);
		weights.put("jackpot_totem", 7);
		weights.put("sun_totem", 2);
		weights.put("meteor_totem", 1);
		weights.put("left_totem", 4);
		weights.put("right_totem", 4);

		// These sets only choose the log color; an id that is in no set falls back to green.
		Set<String> common = new HashSet<>(Arrays.asList("creeper_totem", "aqua_totem", "normal", "totem_of_undying"));
		Set<String> uncommon = new HashSet<>(Arrays.asList("whip_totem", "enderman_totem"));
		Set<String> rare = new HashSet<>(Arrays.asList("reinforced_totem", "screamer_totem", "golem_totem"));
		Set<String> epic = new HashSet<>(Arrays.asList("charged_creepertotem", "sun_totem", "jackpot_totem", "right_totem", "left_totem", "meteor_totem"));

		// The box spans plus or minus 30,000,000 on each axis, so the query covers every
		// non-player living entity the level returns.
		AABB box = new AABB(-30000000, -30000000, -30000000, 30000000, 30000000, 30000000);
		List<LivingEntity> mobs = level.m_6443_(LivingEntity.class, box, e -> !(e instanceof Player));
		if (mobs.isEmpty()) {
			if (entity instanceof ServerPlayer _player)
				_player.m_213846_(Component.m_237113_("No mobs found."));
			return;
		}

		int total = 0;
		// Only positive weights are counted, which matches the Math.max clamp used in the pick
		// below.
		for (int w : weights.values()) if (w > 0) total += w;
		if (total <= 0) {
			if (entity instanceof ServerPlayer _player)
				_player.m_213846_(Component.m_237113_("No weights configured."));
			return;
		}

		Random rnd = new Random();
		List<String> simpleLines = new ArrayList<>();
		List<Integer> deliveredIndex = new ArrayList<>();
		List<String> deliveredMob = new ArrayList<>();
		List<String> deliveredChosenId = new ArrayList<>();
		List<String> deliveredTotemSimple = new ArrayList<>();

		int index = 1;
		for (LivingEntity mob : mobs) {
			String chosen = null;
			// r lies in 0 to total - 1, and each entry uses up its weight. Example: r = 30 passes
			// creeper (30 to 18) and aqua (18 to 3), then 3 < 12 picks whip_totem.
			int r = rnd.nextInt(total);
			for (Map.Entry<String, Integer> e : weights.entrySet()) {
				int w = Math.max(0, e.getValue());
				if (r < w) {
					chosen = e.getKey();
					break;
				}
				r -= w;
			}
			if (chosen == null) continue;

			ResourceLocation itemId = new ResourceLocation("totemss", chosen);
			Item item = ForgeRegistries.ITEMS.getValue(itemId);
			// If the registry cannot resolve the id, the mob is skipped without using up an index
			// number.
			if (item == null) continue;

			// A coin flip chooses which hand is tried first, and the other hand is the fallback. A
			// mob whose checks fail for both hands is skipped.
			boolean chooseMain = rnd.nextBoolean();
			boolean given = false;
			if (chooseMain) {
				if (mob.m_21205_().m_41619_()) {
					String cmd = "/item replace entity @s weapon.mainhand with totemss:" + chosen;
					// The command runs at permission level 4 with the mob as its source entity, so
					// @s refers to that mob.
					level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, mob.m_20182_(), Vec2.f_82462_, level, 4, "", Component.m_237113_(""), level.m_7654_(), mob).m_81324_(), cmd);
					given = true;
				} else if (mob.m_21206_().m_41619_()) {
					String cmd = "/item replace entity @s weapon.offhand with totemss:" + chosen;
					level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, mob.m_20182_(), Vec2.f_82462_, level, 4, "", Component.m_237113_(""), level.m_7654_(), mob).m_81324_(), cmd);
					given = true;
				}
			} else {
				if (mob.m_21206_().m_41619_()) {
					String cmd = "/item replace entity @s weapon.offhand with totemss:" + chosen;
					level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, mob.m_20182_(), Vec2.f_82462_, level, 4, "", Component.m_237113_(""), level.m_7654_(), mob).m_81324_(), cmd);
					given = true;
				} else if (mob.m_21205_().m_41619_()) {
					String cmd = "/item replace entity @s weapon.mainhand with totemss:" + chosen;
					level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, mob.m_20182_(), Vec2.f_82462_, level, 4, "", Component.m_237113_(""), level.m_7654_(), mob).m_81324_(), cmd);
					given = true;
				}
			}
			if (!given) continue;

			// The path of the entity type's registry key becomes the mob label; the label stays
			// unknown if the type has no key.
			String mobSimpleName = "unknown";
			ResourceLocation typeRL = ForgeRegistries.ENTITY_TYPES.getKey(mob.m_6095_());
			if (typeRL != null) mobSimpleName = typeRL.m_135815_();
			// Examples: aqua_totem becomes aqua, totem_of_undying becomes totem of undying, and
			// charged_creepertotem becomes charged creepertotem because it has no _totem
			// substring.
			String totemSimpleName = chosen.replace("_totem", "").replace('_', ' ');

			simpleLines.add(index + " " + mobSimpleName + " " + totemSimpleName);

			// These four lists grow together, so position i in each describes the same delivery.
			// index only advances on success, which keeps the numbers gapless.
			deliveredIndex.add(index);
			deliveredMob.add(mobSimpleName);
			deliveredChosenId.add(chosen);
			deliveredTotemSimple.add(totemSimpleName);

			index++;
		}

		if (simpleLines.isEmpty()) {
			if (entity instanceof ServerPlayer _player)
				_player.m_213846_(Component.m_237113_("No se entreg\u00f3 ning\u00fan totem."));
			return;
		}

		List<MutableComponent> bookLines = new ArrayList<>();
		// Each line is appended to this header in place, so it ends up holding the whole chat log.
		MutableComponent chatHeader = Component.m_237113_("totem mob log:").m_130940_(ChatFormatting.YELLOW).m_7220_(Component.m_237113_("\n"));

		for (int i = 0; i < deliveredIndex.size(); i++) {
			int idx = deliveredIndex.get(i);
			String mobName = deliveredMob.get(i);
			String chosenId = deliveredChosenId.get(i);
			String totemSimple = deliveredTotemSimple.get(i);

			ChatFormatting totemColor;
			if (common.contains(chosenId)) totemColor = ChatFormatting.GREEN;
			else if (uncommon.contains(chosenId)) totemColor = ChatFormatting.GOLD;
			else if (rare.contains(chosenId)) totemColor = ChatFormatting.AQUA;
			else if (epic.contains(chosenId)) totemColor = ChatFormatting.LIGHT_PURPLE;
			else totemColor = ChatFormatting.GREEN;

			MutableComponent numComp = Component.m_237113_(idx + ". ").m_130940_(ChatFormatting.YELLOW);
			MutableComponent mobComp = Component.m_237113_(mobName).m_130944_(ChatFormatting.GRAY, ChatFormatting.BOLD);
			MutableComponent totemComp = Component.m_237113_(totemSimple).m_130940_(totemColor);
			// The same line component goes into both the book list and the chat log.
			MutableComponent lineComp = numComp.m_7220_(mobComp).m_7220_(Component.m_237113_(" ")).m_7220_(totemComp);

			bookLines.add(lineComp);

			chatHeader.m_7220_(lineComp).m_7220_(Component.m_237113_("\n"));
		}

		// Page length is measured on plain text. The page is closed before a line would push its
		// text plus the newline past 256 characters: 250 characters plus a 10-character line gives
		// 261, so a new page starts.
		final int PAGE_CHAR_LIMIT = 256;
		ListTag pages = new ListTag();
		MutableComponent pageBuilder = Component.m_237113_("");
		for (MutableComponent line : bookLines) {
			String current = pageBuilder.getString();
			String adding = line.getString();
			if (current.length() + adding.length() + 1 > PAGE_CHAR_LIMIT) {
				String json = Component.Serializer.m_130703_(pageBuilder);
				pages.add(StringTag.m_129297_(json));
				pageBuilder = Component.m_237113_("");
			}
			pageBuilder.m_7220_(line);
			pageBuilder.m_7220_(Component.m_237113_("\n"));
		}
		// The last partial page is only stored if it has text.
		if (!pageBuilder.getString().isEmpty()) {
			String json = Component.Serializer.m_130703_(pageBuilder);
			pages.add(StringTag.m_129297_(json));
		}

		ItemStack book = new ItemStack(Items.f_42615_);
		CompoundTag bookTag = new CompoundTag();
		bookTag.m_128359_("title", "totem mob log");
		String author = "System";
		// A player caller is named as the author; any other caller gets System.
		if (entity instanceof ServerPlayer sp) author = sp.m_7755_().getString();
		bookTag.m_128359_("author", author);
		bookTag.m_128365_("pages", pages);
		book.m_41751_(bookTag);

		if (entity instanceof ServerPlayer player) {
			player.m_213846_(chatHeader);
			// If the inventory call returns false, the book is passed to m_36176_ instead.
			boolean added = player.m_150109_().m_36054_(book);
			if (!added) player.m_36176_(book, false);
		} else {
			// mobs was already checked to be non-empty, so the first mob found receives the book.
			if (!mobs.isEmpty()) {
				mobs.get(0).m_5552_(book, 0.0F);
			} else {
				((LivingEntity) entity).m_5552_(book, 0.0F);
			}
		}
	}
}
