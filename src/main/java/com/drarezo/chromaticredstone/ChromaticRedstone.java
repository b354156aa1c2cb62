/*
 * Mod entry point that wires every registry and listener during construction. The deferred
 * registers, network payload registration and common setup go on the mod bus, and the gameplay
 * handlers go on the game bus. Common setup widens the vanilla comparator block entity type so the
 * two custom comparator blocks can carry it. When a JVM system property is set, development
 * GameTest classes are loaded by name and registered, and a missing class stops start-up.
 */
package com.drarezo.chromaticredstone;

import com.drarezo.chromaticredstone.client.ClientColorHandlers;
import com.drarezo.chromaticredstone.config.ChromaticConfig;
import com.drarezo.chromaticredstone.mixin.BlockEntityTypeAccessor;
import com.drarezo.chromaticredstone.network.FilterNetwork;
import com.drarezo.chromaticredstone.network.HydrophobicFlowNetwork;
import com.drarezo.chromaticredstone.registry.LegacyNamespaceAliases;
import com.drarezo.chromaticredstone.registry.ModBlockEntities;
import com.drarezo.chromaticredstone.registry.ModBlocks;
import com.drarezo.chromaticredstone.registry.ModCreativeTabs;
import com.drarezo.chromaticredstone.registry.ModItems;
import com.drarezo.chromaticredstone.registry.ModRecipeSerializers;
import com.drarezo.chromaticredstone.world.CornerDustBreakHandler;
import com.drarezo.chromaticredstone.world.DustInteractionHandler;
import com.drarezo.chromaticredstone.world.FilterInteractionHandler;
import com.drarezo.chromaticredstone.world.FilterOwnershipHandler;
import com.drarezo.chromaticredstone.world.FilterParticleHandler;
import com.drarezo.chromaticredstone.world.MountedComparatorMigration;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterGameTestsEvent;

@Mod(ChromaticRedstone.MOD_ID)
public final class ChromaticRedstone
{
    public static final String MOD_ID = "cre";

    public ChromaticRedstone(final IEventBus modBus, final ModContainer container)
    {
        // Runs first, before any deferred register is attached to the bus.
        LegacyNamespaceAliases.register();
        // Attaching a deferred register only queues its entries; they exist once the bus fires
        // registration, which is why commonSetup can call get() on the blocks later.
        ModBlocks.BLOCKS.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModBlockEntities.BLOCK_ENTITY_TYPES.register(modBus);
        ModCreativeTabs.TABS.register(modBus);
        ModRecipeSerializers.SERIALIZERS.register(modBus);
        modBus.addListener(FilterNetwork::register);
        modBus.addListener(ChromaticRedstone::commonSetup);
        // Boolean.getBoolean is true only when the system property is present and equals "true",
        // ignoring case, so tests load only with -Dchromaticredstone.gametest.enabled=true.
        if (Boolean.getBoolean("chromaticredstone.gametest.enabled"))
        {
            registerGameTests(modBus);
        }

        // Client colour handlers are registered only on the physical client, so a dedicated server
        // never reaches them through this path.
        if (FMLEnvironment.dist == Dist.CLIENT)
        {
            ClientColorHandlers.register(modBus);
        }
        // The legacy file is handled before the COMMON config is registered under its file name.
        ChromaticConfig.migrateLegacyFile();
        container.registerConfig(ModConfig.Type.COMMON, ChromaticConfig.SPEC, ChromaticConfig.FILE_NAME);

        // Gameplay handlers listen on the game bus; each listener's event type is taken from its
        // method parameter.
        NeoForge.EVENT_BUS.addListener(DustInteractionHandler::rightClickBlock);
        NeoForge.EVENT_BUS.addListener(MountedComparatorMigration::chunkLoaded);
        // LOWEST priority makes these handlers run after listeners at every higher priority for
        // the same event.
        NeoForge.EVENT_BUS.addListener(EventPriority.LOWEST, CornerDustBreakHandler::breakOneFace);
        NeoForge.EVENT_BUS.addListener(CornerDustBreakHandler::leftClickFace);
        NeoForge.EVENT_BUS.addListener(FilterInteractionHandler::rightClickBlock);
        NeoForge.EVENT_BUS.addListener(FilterParticleHandler::serverTick);
        NeoForge.EVENT_BUS.addListener(EventPriority.LOWEST, FilterOwnershipHandler::placed);
        NeoForge.EVENT_BUS.addListener(EventPriority.LOWEST, FilterOwnershipHandler::broken);
        NeoForge.EVENT_BUS.addListener(EventPriority.LOWEST, FilterOwnershipHandler::exploded);
        NeoForge.EVENT_BUS.addListener(EventPriority.LOWEST, FilterOwnershipHandler::fluidPlaced);
        NeoForge.EVENT_BUS.addListener(EventPriority.LOWEST, FilterOwnershipHandler::changed);
        NeoForge.EVENT_BUS.addListener(FilterNetwork::playerLoggedIn);
        NeoForge.EVENT_BUS.addListener(FilterNetwork::chunkSent);
        NeoForge.EVENT_BUS.addListener(FilterNetwork::chunkUnwatched);
        NeoForge.EVENT_BUS.addListener(HydrophobicFlowNetwork::playerLoggedIn);
        NeoForge.EVENT_BUS.addListener(HydrophobicFlowNetwork::chunkSent);
        NeoForge.EVENT_BUS.addListener(HydrophobicFlowNetwork::chunkUnwatched);
    }

    private static void commonSetup(final FMLCommonSetupEvent event)
    {
        // enqueueWork defers the lambda to the main thread after parallel setup, since it replaces
        // shared vanilla state.
        event.enqueueWork(() ->
        {
            // The existing valid blocks are copied into a mutable set, the sealed and vertical
            // comparators are added, and an immutable copy is written back through the mixin
            // accessor. Without this, the vanilla comparator block entity type would not accept
            // those two blocks as valid hosts.
            final Set<Block> comparators = new HashSet<>(BlockEntityType.COMPARATOR.getValidBlocks());
            comparators.add(ModBlocks.SEALED_COMPARATOR.get());
            comparators.add(ModBlocks.VERTICAL_COMPARATOR.get());
            ((BlockEntityTypeAccessor) BlockEntityType.COMPARATOR)
                    .chromaticRedstone$setValidBlocks(Set.copyOf(comparators));
        });
    }

    private static void registerGameTests(final IEventBus modBus)
    {
        // Each class is resolved now, during construction, so a missing one fails immediately
        // rather than when GameTests are registered.
        final Class<?> wireParityTests = requiredGameTest(
                "com.drarezo.chromaticredstone.test.WireParityGameTests");
        modBus.addListener((final RegisterGameTestsEvent event) ->
                event.register(wireParityTests));

        final Class<?> auditTests = requiredGameTest(
                "com.drarezo.chromaticredstone.test.AuditRegressionGameTests");
        modBus.addListener((final RegisterGameTestsEvent event) ->
                event.register(auditTests));

        final Class<?> signalTests = requiredGameTest(
                "com.drarezo.chromaticredstone.test.ChromaticSignalGameTests");
        final Class<?> parityTests = requiredGameTest(
                "com.drarezo.chromaticredstone.test.ChromaticParityGameTests");
        final Class<?> migrationTests = requiredGameTest(
                "com.drarezo.chromaticredstone.test.NamespaceMigrationGameTests");
        modBus.addListener((final RegisterGameTestsEvent event) -> event.register(signalTests));
        modBus.addListener((final RegisterGameTestsEvent event) -> event.register(parityTests));
        modBus.addListener((final RegisterGameTestsEvent event) -> event.register(migrationTests));
    }

    /**
     * Class.forName loads and initialises the class by its full name, and a ClassNotFoundException
     * is rethrown as an IllegalStateException naming that class.
     */
    private static Class<?> requiredGameTest(final String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (final ClassNotFoundException exception)
        {
            throw new IllegalStateException("Missing development GameTest class " + className, exception);
        }
    }
}
