// Stand-in for Minecraft's ClientLevel.
package net.minecraft.client.multiplayer;
public class ClientLevel extends net.minecraft.world.level.Level {}
