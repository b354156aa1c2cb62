// Stand-in for Jade's WailaPlugin.
package snownee.jade.api;

public @interface WailaPlugin {}
