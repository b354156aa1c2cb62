/*
 * Immutable pair of an owning player's UUID and a block id string.
 */
package com.drarezo.chromaticredstone.filter;

import java.util.UUID;

public record BlockOwnership(UUID owner, String blockId) {
}
