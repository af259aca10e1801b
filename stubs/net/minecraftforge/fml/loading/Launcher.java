// Stand-in for the game's launcher: loads the mod as Forge does, starts an integrated server with
// one level and one player and the client that shows it, then runs game ticks until the game is
// stopped or, with no -Dralverio.autotest script, for the number of ticks given (default 200).
package net.minecraftforge.fml.loading;

import net.minecraft.client.Minecraft;
import net.minecraft.client.server.IntegratedServer;
import net.minecraftforge.fml.ModLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Launcher {
    private static final Logger LOGGER = LoggerFactory.getLogger("Launcher");

    public static void main(String[] args) {
        int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 200;
        boolean scripted = !System.getProperty("ralverio.autotest", "").isEmpty();

        ModLoader.loadMods();
        IntegratedServer server = IntegratedServer.start();
        Minecraft minecraft = Minecraft.start(server);

        int tick = 0;
        while (minecraft.isRunning() && (scripted || tick < ticks)) {
            minecraft.runTick();
            tick++;
        }
        LOGGER.info("Stopped after {} ticks", tick);
    }
}
