// Stand-in for Minecraft (host): a level. Entities are kept in a list; blocks in a map of positions to states
// over a flat ground (stone below y=64 unless set); day time, rain and thunder that a test can set; a random;
// and the sounds, particles and explosions that code plays, recorded in order with id, position and count.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public abstract class Level implements LevelAccessor, LevelData {
	public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(ResourceKey.m_135788_(new ResourceLocation("dimension")), new ResourceLocation("overworld"));
	public static final int MIN_Y = -64, MAX_Y = 320, GROUND_TOP = 63;

	public enum ExplosionInteraction {
		NONE, BLOCK, MOB, TNT
	}

	public record SoundPlayed(String id, double x, double y, double z, SoundSource source, float volume, float pitch) {
	}

	public record ParticlesSent(String type, double x, double y, double z, int count) {
	}

	public record Explosion(Entity source, double x, double y, double z, float radius) {
	}

	public final RandomSource f_46441_ = RandomSource.m_216327_();
	private final boolean clientSide;
	private final RegistryAccess registryAccess = new RegistryAccess();
	protected final List<Entity> entities = new ArrayList<>();
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private long dayTime, gameTime;
	private boolean raining, thundering;
	public final List<SoundPlayed> sounds = new ArrayList<>();
	public final List<ParticlesSent> particles = new ArrayList<>();
	public final List<Explosion> explosions = new ArrayList<>();

	protected Level(boolean clientSide) {
		this.clientSide = clientSide;
	}

	@Override
	public boolean m_5776_() {
		return clientSide;
	}

	@Override
	public MinecraftServer m_7654_() {
		return null;
	}

	@Override
	public RegistryAccess m_9598_() {
		return registryAccess;
	}

	public DamageSource damageSource(ResourceKey<DamageType> type, Entity cause) {
		return new DamageSource(registryAccess.<DamageType>m_175515_(Registries.f_268580_).m_246971_(type), cause);
	}

	@Override
	public RandomSource m_213780_() {
		return f_46441_;
	}

	public ResourceKey<Level> m_46472_() {
		return f_46428_;
	}

	// time and weather
	@Override
	public LevelData m_6106_() {
		return this;
	}

	@Override
	public boolean m_6533_() {
		return raining;
	}

	@Override
	public boolean m_6534_() {
		return thundering;
	}

	public boolean m_46471_() {
		return raining;
	}

	public boolean m_46470_() {
		return thundering;
	}

	public void setRaining(boolean raining) {
		this.raining = raining;
	}

	public void setThundering(boolean thundering) {
		this.thundering = thundering;
		if (thundering)
			raining = true;
	}

	@Override
	public long m_8044_() {
		return dayTime;
	}

	public long m_46468_() {
		return dayTime;
	}

	public void setDayTime(long time) {
		dayTime = time;
	}

	public long m_46467_() {
		return gameTime;
	}

	protected void advanceTime() {
		gameTime++;
		dayTime++;
	}

	@Override
	public DifficultyInstance m_6436_(BlockPos pos) {
		return new DifficultyInstance();
	}

	// blocks
	@Override
	public BlockState m_8055_(BlockPos pos) {
		BlockState state = blocks.get(pos);
		if (state != null)
			return state;
		// With no block set, y from -64 to 63 reads as stone and everything else reads as air,
		// giving a flat world.
		return (pos.m_123342_() <= GROUND_TOP && pos.m_123342_() >= MIN_Y ? Blocks.STONE : Blocks.f_50016_).m_49966_();
	}

	@Override
	public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
		// Flags are ignored and only the map changes, with no neighbour updates, block entities or
		// client sync.
		if (m_151570_(pos))
			return false;
		blocks.put(pos, state);
		return true;
	}

	@Override
	public boolean m_46859_(BlockPos pos) {
		return m_8055_(pos).m_60795_();
	}

	@Override
	public boolean m_46961_(BlockPos pos, boolean drop) {
		BlockState state = m_8055_(pos);
		if (state.m_60795_())
			return false;
		if (drop)
			net.minecraft.world.level.block.Block.m_49892_(state, this, pos, null);
		// Always leaves air and plays no break effect, whereas Minecraft leaves a fluid's own
		// block in place and plays the break effect.
		return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
	}

	public int m_141937_() {
		return MIN_Y;
	}

	@Override
	public boolean m_151570_(BlockPos pos) {
		return pos.m_123342_() < MIN_Y || pos.m_123342_() >= MAX_Y;
	}

	/** The top non-air block of the column + 1. */
	@Override
	public int m_6924_(Heightmap.Types type, int x, int z) {
		// The heightmap type is ignored, so any non-air block, fire and fluids included, raises
		// the top.
		int top = MIN_Y;
		for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
			BlockPos p = e.getKey();
			if (p.m_123341_() == x && p.m_123343_() == z && !e.getValue().m_60795_())
				top = Math.max(top, p.m_123342_() + 1);
		}
		for (int y = GROUND_TOP; y >= MIN_Y && y + 1 > top; y--) {
			if (!m_8055_(new BlockPos(x, y, z)).m_60795_()) {
				top = Math.max(top, y + 1);
				break;
			}
		}
		return top;
	}

	/** The height an entity at (x, y, z) stands on: the top of the highest solid block at or below y. */
	public double floorBelow(double x, double y, double z) {
		int bx = (int) Math.floor(x), bz = (int) Math.floor(z);
		for (int by = (int) Math.floor(y); by >= MIN_Y; by--) {
			if (!m_8055_(new BlockPos(bx, by, bz)).m_60812_(this, null).m_83281_())
				return by + 1;
		}
		return MIN_Y;
	}

	@Override
	public boolean m_45772_(AABB box) {
		// Checks block cells only, treating solid ones as whole cubes. Minecraft also checks
		// entity boxes and the world border.
		for (int x = (int) Math.floor(box.f_82288_); x < Math.ceil(box.f_82291_); x++)
			for (int y = (int) Math.floor(box.f_82289_); y < Math.ceil(box.f_82292_); y++)
				for (int z = (int) Math.floor(box.f_82290_); z < Math.ceil(box.f_82293_); z++)
					if (!m_8055_(new BlockPos(x, y, z)).m_60812_(this, null).m_83281_())
						return false;
		return true;
	}

	// entities
	public List<Entity> getAllEntities() {
		return new ArrayList<>(entities);
	}

	@Override
	public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
		List<T> found = new ArrayList<>();
		for (Entity e : entities)
			if (type.isInstance(e) && e.m_20191_().m_82381_(box) && filter.test(type.cast(e)))
				found.add(type.cast(e));
		return found;
	}

	@Override
	public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
		// Keeps only live entities, whereas Minecraft's form leaves out spectators instead.
		return m_6443_(type, box, e -> e.m_6084_());
	}

	@Override
	public List<? extends Player> m_6907_() {
		return entities.stream().filter(e -> e instanceof Player).map(e -> (Player) e).toList();
	}

	/** Adds the entity unless it is already here or an EntityJoinLevelEvent listener cancels it. */
	@Override
	public boolean m_7967_(Entity entity) {
		if (entities.contains(entity) || MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)))
			return false;
		entity.setLevel(this);
		entities.add(entity);
		return true;
	}

	public void removeEntity(Entity entity) {
		entities.remove(entity);
	}

	// sounds, particles, explosions
	@Override
	public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		m_6263_(player, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
	}

	@Override
	public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		// The sound is only recorded, and nothing is sent to players.
		sounds.add(new SoundPlayed(String.valueOf(sound), x, y, z, source, volume, pitch));
	}

	public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
		m_6263_(null, x, y, z, sound, source, volume, pitch);
	}

	public Explosion m_254849_(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
		// The explosion is only recorded: nothing is hurt or broken, and the interaction is
		// ignored.
		Explosion explosion = new Explosion(source, x, y, z, radius);
		explosions.add(explosion);
		return explosion;
	}
}
