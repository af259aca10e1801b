// Stand-in for net.minecraft.client.gui.screens.PauseScreen: the game menu; this run never opens it.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class PauseScreen extends Screen {
    public PauseScreen() {
        super(Component.m_237115_("menu.game"));
    }
}
