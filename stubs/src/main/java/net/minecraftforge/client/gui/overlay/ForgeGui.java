// Stand-in for Forge's in-game GUI (the host loader; see STAND-IN.md).
package net.minecraftforge.client.gui.overlay;

/** Handed to each overlay as it draws; the overlays here read nothing from it. */
public class ForgeGui {}
