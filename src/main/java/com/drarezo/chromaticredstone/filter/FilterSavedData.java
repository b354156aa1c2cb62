/*
 * Persists every component filter and block owner of one level as SavedData, keyed by
 * BlockPos.asLong. get returns the level's single instance, created empty or loaded from stored
 * data. Mutators call setDirty so the game writes the data on its next save; save and load convert
 * between the maps and NBT lists. A per-chunk index of filter positions mirrors the filters map.
 * Load rebuilds it and put and remove keep it in step, so forEachInChunk visits one chunk without
 * scanning every filter.
 */
package com.drarezo.chromaticredstone.filter;

import com.drarezo.chromaticredstone.registry.LegacyNamespaceAliases;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.longs.LongIterator;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.saveddata.SavedData;

public final class FilterSavedData extends SavedData {
    private static final String NAME = "chromatic_redstone_filters";
    /**
     * FilterSavedData::new supplies an empty instance when nothing is stored; load reads an
     * existing tag.
     */
    private static final Factory<FilterSavedData> FACTORY = new Factory<>(FilterSavedData::new, FilterSavedData::load);
    /**
     * Keyed by BlockPos.asLong, so there is at most one filter per position.
     */
    private final Long2ObjectMap<ComponentFilter> filters = new Long2ObjectOpenHashMap<>();
    // Filter positions per chunk. Rebuilt on load, then maintained incrementally by put/remove.
    private final Long2ObjectMap<LongSet> filtersByChunk = new Long2ObjectOpenHashMap<>();
    // Player who placed each filterable block; saved together with the filters.
    private final Long2ObjectMap<BlockOwnership> blockOwners = new Long2ObjectOpenHashMap<>();

    public static FilterSavedData get(ServerLevel level) {
        return level.getDataStorage().computeIfAbsent(FACTORY, NAME);
    }

    public ComponentFilter get(BlockPos pos) {
        return filters.get(pos.asLong());
    }

    public boolean hasFilter(BlockPos pos) {
        return filters.containsKey(pos.asLong());
    }

    /**
     * Replaces any filter already at pos; the chunk set ignores the repeated position, so the
     * index keeps one entry.
     */
    public void put(BlockPos pos, ComponentFilter filter) {
        long position = pos.asLong();
        filters.put(position, filter);
        filtersByChunk.computeIfAbsent(ChunkPos.asLong(pos), ignored -> new LongOpenHashSet())
                .add(position);
        setDirty();
    }

    /**
     * Returns false, and marks nothing dirty, when pos had no filter. A chunk set left empty is
     * dropped, so the index holds only chunks that still have filters.
     */
    public boolean remove(BlockPos pos) {
        long position = pos.asLong();
        if (filters.remove(position) == null) return false;
        long chunk = ChunkPos.asLong(pos);
        LongSet positions = filtersByChunk.get(chunk);
        if (positions != null) {
            positions.remove(position);
            if (positions.isEmpty()) filtersByChunk.remove(chunk);
        }
        setDirty();
        return true;
    }

    /**
     * Positions are passed to the action boxed as Long.
     */
    public void forEachInChunk(ChunkPos chunk, BiConsumer<Long, ComponentFilter> action) {
        LongSet positions = filtersByChunk.get(chunk.toLong());
        if (positions == null || positions.isEmpty()) return;
        // Iterate over a copy so the action may change the index.
        for (LongIterator iterator = new LongOpenHashSet(positions).iterator(); iterator.hasNext();) {
            long position = iterator.nextLong();
            // Re-read from the map so filters removed by earlier action calls are skipped;
            // positions added during the loop are not visited.
            ComponentFilter filter = filters.get(position);
            if (filter != null) action.accept(position, filter);
        }
    }

    /**
     * Null when no owner is recorded.
     */
    public BlockOwnership getBlockOwner(BlockPos pos) {
        return blockOwners.get(pos.asLong());
    }

    /**
     * Overwrites any earlier owner at pos.
     */
    public void putBlockOwner(BlockPos pos, BlockOwnership ownership) {
        blockOwners.put(pos.asLong(), ownership);
        setDirty();
    }

    public void removeBlockOwner(BlockPos pos) {
        if (blockOwners.remove(pos.asLong()) != null) setDirty();
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        // Schema: {Filters:[{Pos,Input,Output,Left,Right,Block,Owner?}], BlockOwners:[{Pos,Owner,Block}]}
        ListTag list = new ListTag();
        for (Long2ObjectMap.Entry<ComponentFilter> entry : filters.long2ObjectEntrySet()) {
            long position = entry.getLongKey();
            ComponentFilter filter = entry.getValue();
            CompoundTag value = new CompoundTag();
            value.putLong("Pos", position);
            // Masks are stored as raw signed bytes; ComponentFilter.mask widens them back to 0 to
            // 255.
            value.putByte("Input", filter.inputMask());
            value.putByte("Output", filter.outputMask());
            value.putByte("Left", filter.leftMask());
            value.putByte("Right", filter.rightMask());
            value.putString("Block", filter.blockId());
            // A null owner is omitted, and load reads it back as null.
            if (filter.owner() != null) value.putUUID("Owner", filter.owner());
            list.add(value);
        }
        tag.put("Filters", list);
        ListTag owners = new ListTag();
        for (Long2ObjectMap.Entry<BlockOwnership> entry : blockOwners.long2ObjectEntrySet()) {
            long position = entry.getLongKey();
            BlockOwnership ownership = entry.getValue();
            CompoundTag value = new CompoundTag();
            value.putLong("Pos", position);
            value.putUUID("Owner", ownership.owner());
            value.putString("Block", ownership.blockId());
            owners.add(value);
        }
        tag.put("BlockOwners", owners);
        return tag;
    }

    private static FilterSavedData load(CompoundTag tag, HolderLookup.Provider registries) {
        FilterSavedData data = new FilterSavedData();
        // getList with TAG_COMPOUND yields only compound entries, and a missing key gives an empty
        // list, so an empty tag loads as empty data.
        for (Tag element : tag.getList("Filters", Tag.TAG_COMPOUND)) {
            CompoundTag value = (CompoundTag) element;
            long position = value.getLong("Pos");
            // The byte getters select the canonical record constructor, so masks load unchanged;
            // absent keys read as 0.
            data.filters.put(position, new ComponentFilter(
                    value.getByte("Input"),
                    value.getByte("Output"),
                    value.getByte("Left"),
                    value.getByte("Right"),
                    LegacyNamespaceAliases.migrateId(value.getString("Block")),
                    value.hasUUID("Owner") ? value.getUUID("Owner") : null));
            // Rebuilds the chunk index from each position, matching what put maintains.
            data.filtersByChunk.computeIfAbsent(ChunkPos.asLong(BlockPos.of(position)),
                    ignored -> new LongOpenHashSet()).add(position);
        }
        for (Tag element : tag.getList("BlockOwners", Tag.TAG_COMPOUND)) {
            CompoundTag value = (CompoundTag) element;
            // An owner entry without a UUID is skipped rather than stored with a null owner.
            if (!value.hasUUID("Owner")) continue;
            data.blockOwners.put(value.getLong("Pos"), new BlockOwnership(
                    value.getUUID("Owner"), LegacyNamespaceAliases.migrateId(value.getString("Block"))));
        }
        return data;
    }
}
