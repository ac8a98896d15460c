// Stand-in for Forge's InterModComms (the host loader; see STAND-IN.md).
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Stream;

/**
 * Messages between mods, sent during enqueue and read during processing.
 */
public class InterModComms {

    /**
     * One message: who sent it, to whom, its method name and its payload.
     */
    public record IMCMessage(String senderModId, String modId, String method, Supplier<?> messageSupplier) {}

    private static final List<IMCMessage> MESSAGES = new ArrayList<>();

    private InterModComms() {}

    /**
     * Sends a message to a mod; the sender is the mod the loader is working on ("minecraft" when
     * none). Returns false, and drops the message, when no such mod is loaded.
     */
    public static boolean sendTo(String modId, String method, Supplier<?> thing) {
        if (ModList.get().getModContainerById(modId).isEmpty()) {
            return false;
        }
        ModContainer active = ModLoadingContext.active();
        String sender = active != null ? active.getModId() : "minecraft";
        MESSAGES.add(new IMCMessage(sender, modId, method, thing));
        return true;
    }

    /**
     * Returns, and removes, the messages sent to the mod whose method matches, in sending order.
     */
    public static Stream<IMCMessage> getMessages(String modId, Predicate<String> methodMatcher) {
        List<IMCMessage> out = new ArrayList<>();
        for (Iterator<IMCMessage> it = MESSAGES.iterator(); it.hasNext();) {
            IMCMessage m = it.next();
            if (m.modId().equals(modId) && methodMatcher.test(m.method())) {
                out.add(m);
                it.remove();
            }
        }
        return out.stream();
    }
}
