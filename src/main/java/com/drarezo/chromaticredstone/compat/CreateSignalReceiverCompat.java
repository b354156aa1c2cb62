/*
 * Classifies block states from the `create` namespace as multiplex-channel signal receivers using
 * three tests tried in order of cost: a fixed set of registry paths, a state property named
 * `powered`, and a walk up the block's class hierarchy against known class names. Only the
 * hierarchy walk is cached, keyed by block class, so it runs once per class while the cheaper
 * tests run on each call.
 */
package com.drarezo.chromaticredstone.compat;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

/// Recognizes Create blocks that should receive multiplex-channel signal updates.
///
/// A block in the `create` namespace (other than the redstone link) counts as a
/// receiver if its registry path is listed, if it has a `powered` block-state
/// property, or if its class or one of its superclasses is a known receiver class.
public final class CreateSignalReceiverCompat {
    /**
     * Matched by fully qualified name, so the check needs no compile-time reference to these
     * types. Subclasses also match, through the superclass walk in matchesReceiverClass.
     */
    private static final Set<String> RECEIVER_CLASSES = Set.of(
            "com.simibubi.create.content.contraptions.chassis.StickerBlock",
            "com.simibubi.create.content.contraptions.mounted.CartAssemblerBlock",
            "com.simibubi.create.content.decoration.slidingDoor.SlidingDoorBlock",
            "com.simibubi.create.content.decoration.steamWhistle.WhistleBlock",
            "com.simibubi.create.content.equipment.bell.AbstractBellBlock",
            "com.simibubi.create.content.kinetics.chainDrive.ChainDriveBlock",
            "com.simibubi.create.content.kinetics.chainDrive.ChainGearshiftBlock",
            "com.simibubi.create.content.kinetics.gantry.GantryShaftBlock",
            "com.simibubi.create.content.kinetics.transmission.ClutchBlock",
            "com.simibubi.create.content.kinetics.transmission.GearshiftBlock",
            "com.simibubi.create.content.kinetics.transmission.sequencer.SequencedGearshiftBlock",
            "com.simibubi.create.content.logistics.chute.SmartChuteBlock",
            "com.simibubi.create.content.logistics.funnel.AbstractFunnelBlock",
            "com.simibubi.create.content.logistics.packager.PackagerBlock",
            "com.simibubi.create.content.logistics.redstoneRequester.RedstoneRequesterBlock",
            "com.simibubi.create.content.redstone.rail.ControllerRailBlock",
            "com.simibubi.create.content.trains.signal.SignalBlock");

    /**
     * Exact registry paths within the `create` namespace that count as receivers without any class
     * walk.
     */
    private static final Set<String> RECEIVER_IDS = Set.of(
            "adjustable_chain_gearshift",
            "contraption_controls",
            "deployer",
            "mechanical_arm",
            "mechanical_crafter",
            "portable_storage_interface",
            "redstone_requester",
            "sequenced_gearshift",
            "weighted_ejector");

    /**
     * Maps a block class to the result of matchesReceiverClass and is shared by every call.
     */
    private static final ConcurrentMap<Class<?>, Boolean> CLASS_CACHE = new ConcurrentHashMap<>();

    private CreateSignalReceiverCompat() {
    }

    public static boolean isReceiver(BlockState state) {
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
        // Runs before the other tests, so the redstone link is rejected even if its path or
        // properties would match; any block outside the `create` namespace is rejected here too.
        if (!"create".equals(id.getNamespace()) || "redstone_link".equals(id.getPath())) {
            return false;
        }
        if (RECEIVER_IDS.contains(id.getPath()) || hasPoweredProperty(state)) {
            return true;
        }
        // Reached only when neither cheap test matched. Both false and true are stored, so a
        // non-receiver class is never walked twice.
        return CLASS_CACHE.computeIfAbsent(state.getBlock().getClass(), CreateSignalReceiverCompat::matchesReceiverClass);
    }

    private static boolean hasPoweredProperty(BlockState state) {
        for (Property<?> property : state.getProperties()) {
            // Matches by property name only, whatever the property's value type or current value.
            if ("powered".equals(property.getName())) {
                return true;
            }
        }
        return false;
    }

    private static boolean matchesReceiverClass(Class<?> type) {
        // Climbs from the block's own class up to Object, whose superclass is null; interfaces are
        // not checked. A class extending AbstractFunnelBlock matches when the walk reaches that
        // parent.
        for (Class<?> current = type; current != null; current = current.getSuperclass()) {
            if (RECEIVER_CLASSES.contains(current.getName())) {
                return true;
            }
        }
        return false;
    }

}
