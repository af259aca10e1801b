// Stand-in for net.minecraft.client.Options: the vanilla key mappings with their default keys, the
// ones mods registered, the camera type and the few flags the game reads.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.ArrayList;
import java.util.List;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import org.lwjgl.glfw.GLFW;

public class Options {
    private static final InputConstants.Type KEY = InputConstants.Type.KEYSYM;

    public boolean f_92062_;
    public boolean f_92126_ = true;
    public final KeyMapping f_92085_ = new KeyMapping("key.forward", KEY, GLFW.GLFW_KEY_W, "key.categories.movement");
    public final KeyMapping keyLeft = new KeyMapping("key.left", KEY, GLFW.GLFW_KEY_A, "key.categories.movement");
    public final KeyMapping keyDown = new KeyMapping("key.back", KEY, GLFW.GLFW_KEY_S, "key.categories.movement");
    public final KeyMapping keyRight = new KeyMapping("key.right", KEY, GLFW.GLFW_KEY_D, "key.categories.movement");
    public final KeyMapping f_92089_ = new KeyMapping("key.jump", KEY, GLFW.GLFW_KEY_SPACE, "key.categories.movement");
    public final KeyMapping f_92090_ = new KeyMapping("key.sneak", KEY, GLFW.GLFW_KEY_LEFT_SHIFT, "key.categories.movement");
    public final KeyMapping f_92091_ = new KeyMapping("key.sprint", KEY, GLFW.GLFW_KEY_LEFT_CONTROL, "key.categories.movement");
    public final KeyMapping keyInventory = new KeyMapping("key.inventory", KEY, GLFW.GLFW_KEY_E, "key.categories.inventory");
    public final KeyMapping f_92096_ = new KeyMapping("key.attack", InputConstants.Type.MOUSE,
            GLFW.GLFW_MOUSE_BUTTON_LEFT, "key.categories.gameplay");
    /** Every key mapping: the vanilla ones, then those registered through RegisterKeyMappingsEvent. */
    public final List<KeyMapping> keyMappings = new ArrayList<>(List.of(f_92085_, keyLeft, keyDown, keyRight,
            f_92089_, f_92090_, f_92091_, keyInventory, f_92096_));
    private CameraType cameraType = CameraType.FIRST_PERSON;

    /**
     * Takes no arguments and reads no options file, so every mapping keeps its default key here,
     * unlike the game's Options, which loads saved bindings and settings from options.txt when it
     * is built.
     */
    public Options() {
        keyMappings.addAll(RegisterKeyMappingsEvent.getKeyMappings());
    }

    public void m_92157_(CameraType type) {
        cameraType = type;
    }
    public CameraType m_92176_() {
        return cameraType;
    }
}
