// Stand-in for Minecraft's Projectile.
package net.minecraft.world.entity.projectile;
/**
 * Concrete here, abstract in Minecraft.
 */
public class Projectile extends net.minecraft.world.entity.Entity { public Projectile(net.minecraft.world.level.Level l) { super(l); } }
