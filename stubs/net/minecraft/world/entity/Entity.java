// Stand-in for Minecraft (host): an entity in a level: id, UUID, type, position, rotation, motion with plain
// gravity over solid blocks, box from its type's size, persistent data, tags, passengers, removal, and the
// capabilities attached through AttachCapabilitiesEvent when it is created.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public class Entity {
	public enum RemovalReason {
		KILLED, DISCARDED, UNLOADED_TO_CHUNK, CHANGED_DIMENSION
	}

	private static final AtomicInteger NEXT_ID = new AtomicInteger();
	private final EntityType<?> type;
	private Level level;
	private final int id = NEXT_ID.incrementAndGet();
	private UUID uuid = UUID.randomUUID();
	private double x, y, z;
	private float yRot, xRot;
	public float f_19859_;
	public float f_19860_;
	public boolean f_19864_;
	/** Invulnerability time: the mod may clear it, but this stand-in keeps none after a hit. */
	public int f_19802_;
	private Vec3 deltaMovement = new Vec3(0, 0, 0);
	private boolean onGround;
	public float fallDistance;
	private final CompoundTag persistentData = new CompoundTag();
	private final Set<String> tags = new HashSet<>();
	private final List<Entity> passengers = new ArrayList<>();
	private Entity vehicle;
	private RemovalReason removalReason;
	private boolean noGravity, invulnerable, invisible;
	private int remainingFireTicks;
	private Component customName;
	private final Map<ResourceLocation, ICapabilityProvider> capabilities;

	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
		AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(this);
		MinecraftForge.EVENT_BUS.post(event);
		capabilities = event.getCapabilities();
	}

	public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
		for (ICapabilityProvider provider : capabilities.values()) {
			LazyOptional<T> found = provider.getCapability(cap, side);
			if (found.isPresent())
				return found;
		}
		return LazyOptional.empty();
	}

	public CompoundTag getPersistentData() {
		return persistentData;
	}

	public EntityType<?> m_6095_() {
		return type;
	}

	public Level m_9236_() {
		return level;
	}

	public void setLevel(Level level) {
		this.level = level;
	}

	public int m_19879_() {
		return id;
	}

	public UUID m_20148_() {
		return uuid;
	}

	public void setUUID(UUID uuid) {
		this.uuid = uuid;
	}

	public double m_20185_() {
		return x;
	}

	public double m_20186_() {
		return y;
	}

	public double m_20189_() {
		return z;
	}

	public Vec3 m_20182_() {
		return new Vec3(x, y, z);
	}

	public BlockPos m_20183_() {
		return BlockPos.m_274561_(x, y, z);
	}

	public float m_20192_() {
		return type.height * 0.85f;
	}

	public double m_20188_() {
		return y + m_20192_();
	}

	public float m_20205_() {
		return type.width;
	}

	public float m_20206_() {
		return type.height;
	}

	public AABB m_20191_() {
		double w = type.width / 2.0;
		return new AABB(x - w, y, z - w, x + w, y + type.height, z + w);
	}

	public void m_6034_(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void m_6021_(double x, double y, double z) {
		m_6034_(x, y, z);
	}

	public void m_7678_(double x, double y, double z, float yRot, float xRot) {
		m_6034_(x, y, z);
		m_146922_(yRot);
		m_146926_(xRot);
	}

	public float m_146908_() {
		return yRot;
	}

	public float m_146909_() {
		return xRot;
	}

	public void m_146922_(float yRot) {
		this.yRot = yRot;
	}

	public void m_146926_(float xRot) {
		this.xRot = xRot;
	}

	public void m_5618_(float yBodyRot) {
	}

	public void m_5616_(float yHeadRot) {
	}

	public Direction m_6350_() {
		return Direction.m_122364_(yRot);
	}

	/** Turns the entity so that the given anchor (feet or eyes) looks at the target. */
	public void m_7618_(EntityAnchorArgument.Anchor anchor, Vec3 target) {
		double fromY = anchor == EntityAnchorArgument.Anchor.EYES ? m_20188_() : y;
		double dx = target.f_82479_ - x, dy = target.f_82480_ - fromY, dz = target.f_82481_ - z;
		double horizontal = Math.sqrt(dx * dx + dz * dz);
		m_146926_((float) -Math.toDegrees(Math.atan2(dy, horizontal)));
		m_146922_((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0f);
		m_5616_(yRot);
		f_19860_ = xRot;
		f_19859_ = yRot;
	}

	public Vec3 m_20184_() {
		return deltaMovement;
	}

	public void m_20256_(Vec3 motion) {
		deltaMovement = motion;
	}

	public void m_20334_(double x, double y, double z) {
		deltaMovement = new Vec3(x, y, z);
	}

	public void m_5997_(double x, double y, double z) {
		deltaMovement = deltaMovement.m_82520_(x, y, z);
	}

	public boolean m_20096_() {
		return onGround;
	}

	public void setOnGround(boolean onGround) {
		this.onGround = onGround;
	}

	public double m_20270_(Entity other) {
		return Math.sqrt(m_20280_(other));
	}

	public double m_20280_(Entity other) {
		return m_20275_(other.x, other.y, other.z);
	}

	public double m_20275_(double x, double y, double z) {
		double dx = this.x - x, dy = this.y - y, dz = this.z - z;
		return dx * dx + dy * dy + dz * dz;
	}

	public Component m_7755_() {
		return customName != null ? customName : Component.m_237113_(type.getName());
	}

	public Component m_5446_() {
		return m_7755_();
	}

	public String m_6302_() {
		return m_20148_().toString();
	}

	public Set<String> m_19880_() {
		return tags;
	}

	public boolean addTag(String tag) {
		return tags.add(tag);
	}

	public boolean m_20137_(String tag) {
		return tags.remove(tag);
	}

	public boolean m_6084_() {
		return removalReason == null;
	}

	public boolean m_213877_() {
		return removalReason != null;
	}

	public void m_142687_(RemovalReason reason) {
		if (removalReason != null)
			return;
		removalReason = reason;
		// Passengers are dismounted, but this entity stays in its own vehicle's passenger list,
		// where Minecraft also makes it stop riding when it is killed or discarded.
		new ArrayList<>(passengers).forEach(Entity::stopRiding);
		if (level != null)
			level.removeEntity(this);
	}

	public void m_146870_() {
		m_142687_(RemovalReason.DISCARDED);
	}

	public boolean m_20159_() {
		return vehicle != null;
	}

	public boolean m_20160_() {
		return !passengers.isEmpty();
	}

	public Entity getVehicle() {
		return vehicle;
	}

	/**
	 * The force flag is ignored and the only refusals are riding itself or the current vehicle,
	 * where Minecraft also refuses riding loops and, unless forced, a vehicle that will not take
	 * this passenger.
	 */
	public boolean m_7998_(Entity vehicle, boolean force) {
		if (vehicle == this || vehicle == this.vehicle)
			return false;
		stopRiding();
		this.vehicle = vehicle;
		vehicle.passengers.add(this);
		return true;
	}

	public void stopRiding() {
		if (vehicle != null) {
			vehicle.passengers.remove(this);
			vehicle = null;
		}
	}

	public void m_20254_(int seconds) {
		remainingFireTicks = Math.max(remainingFireTicks, seconds * 20);
	}

	public boolean m_6060_() {
		return remainingFireTicks > 0;
	}

	public void m_20242_(boolean noGravity) {
		this.noGravity = noGravity;
	}

	public void m_20331_(boolean invulnerable) {
		this.invulnerable = invulnerable;
	}

	/**
	 * The damage source is ignored, unlike Minecraft, which lets damage types that bypass
	 * invulnerability through and treats creative players apart.
	 */
	public boolean m_6673_(DamageSource source) {
		return invulnerable || m_213877_();
	}

	public void m_6842_(boolean invisible) {
		this.invisible = invisible;
	}

	public boolean isInvisible() {
		return invisible;
	}

	/**
	 * Always false, where Minecraft compares scoreboard teams.
	 */
	public boolean m_7307_(Entity other) {
		return false;
	}

	public boolean m_6469_(DamageSource source, float amount) {
		if (m_6673_(source))
			return false;
		f_19864_ = true;
		return false;
	}

	public net.minecraft.world.entity.item.ItemEntity m_5552_(ItemStack stack, float yOffset) {
		if (stack.m_41619_() || level == null)
			return null;
		net.minecraft.world.entity.item.ItemEntity item = new net.minecraft.world.entity.item.ItemEntity(level, x, y + yOffset, z, stack.m_41777_());
		level.m_7967_(item);
		return item;
	}

	/** One tick: fire burning down, then motion with plain gravity; the landing on a solid block, once moved onto it, is handled unless its cell holds water. */
	public void tick() {
		if (remainingFireTicks > 0)
			remainingFireTicks--;
		f_19859_ = yRot;
		f_19860_ = xRot;
		// A passenger is placed on top of its vehicle's box and does no motion of its own, where
		// Minecraft uses each vehicle's own riding offset.
		if (vehicle != null) {
			m_6034_(vehicle.x, vehicle.y + vehicle.m_20206_(), vehicle.z);
			return;
		}
		double dx = deltaMovement.f_82479_, dy = deltaMovement.f_82480_, dz = deltaMovement.f_82481_;
		// Every entity gets gravity and motion here, while Minecraft's base entity tick moves
		// nothing and leaves that to subclasses such as living entities and items.
		if (!noGravity && !(onGround && dy <= 0))
			dy -= 0.08;
		double nx = x + dx, ny = y + dy, nz = z + dz;
		double floor = level.floorBelow(nx, y, nz);
		boolean landed = false;
		if (dy <= 0 && ny <= floor) {
			landed = !onGround && level.m_8055_(BlockPos.m_274561_(nx, floor, nz)).m_60734_() != Blocks.f_49990_;
			ny = floor;
			dy = 0;
			onGround = true;
		} else {
			onGround = dy == 0 && y == floor;
			if (!onGround && dy < 0)
				fallDistance -= (float) dy;
		}
		m_6034_(nx, ny, nz);
		double drag = onGround ? 0.546 : 0.91;
		deltaMovement = new Vec3(dx * drag, onGround ? 0 : dy * 0.98, dz * drag);
		float fallen = fallDistance;
		if (onGround)
			fallDistance = 0;
		if (landed)
			onLanding(fallen);
	}

	/** Called on landing with the distance fallen; living entities take their fall damage here. */
	protected void onLanding(float distance) {
	}
}
