// Stand-in for Minecraft (host): a player: name, inventory (the main hand is its selected slot), item cooldowns,
// its attack on an entity, and the messages it is shown (chat or action bar) recorded in order.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSource;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;

public class Player extends LivingEntity implements CommandSource {
	/** A message shown to the player: in chat, or on the action bar. */
	public record Message(String text, boolean actionBar) {
	}

	private final String name;
	private final Inventory inventory = new Inventory();
	private final ItemCooldowns cooldowns = new ItemCooldowns();
	public final List<Message> messages = new ArrayList<>();

	public Player(Level level, String name) {
		super(EntityType.PLAYER, level);
		this.name = name;
	}

	@Override
	public Component m_7755_() {
		return Component.m_237113_(name);
	}

	@Override
	public String m_6302_() {
		return name;
	}

	public Inventory m_150109_() {
		return inventory;
	}

	public ItemCooldowns m_36335_() {
		return cooldowns;
	}

	@Override
	public ItemStack m_6844_(EquipmentSlot slot) {
		return slot == EquipmentSlot.MAINHAND ? inventory.getSelected() : super.m_6844_(slot);
	}

	@Override
	public void m_8061_(EquipmentSlot slot, ItemStack stack) {
		if (slot == EquipmentSlot.MAINHAND)
			inventory.setSelected(stack);
		else
			super.m_8061_(slot, stack);
	}

	public void m_5661_(Component message, boolean actionBar) {
		messages.add(new Message(message.getString(), actionBar));
	}

	@Override
	public void m_213846_(Component message) {
		messages.add(new Message(message.getString(), false));
	}

	/** A player takes no hit of zero damage. */
	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		return amount != 0 && super.m_6469_(source, amount);
	}

	/** The player hits the target: AttackEntityEvent (cancelled: nothing), then a player-attack hurt by its attack damage. */
	public void attack(Entity target) {
		// Unlike Minecraft's attack, there is no cooldown scaling, critical hit, enchantment bonus
		// or knockback.
		if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target)))
			return;
		AttributeInstance damage = m_21051_(Attributes.f_22281_);
		// Without an attack damage attribute it is a bare-handed hit of 1.
		target.m_6469_(m_9236_().damageSource(DamageTypes.PLAYER_ATTACK, this), damage == null ? 1.0f : (float) damage.m_22135_());
	}

	public ItemEntity m_36176_(ItemStack stack, boolean randomly) {
		// The randomly argument is ignored here, while Minecraft uses it to scatter the drop.
		return m_5552_(stack, 1.3f);
	}
}
