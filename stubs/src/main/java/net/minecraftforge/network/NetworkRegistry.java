// Stand-in for Forge's channel registry (the host loader; see STAND-IN.md).
package net.minecraftforge.network;

import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {

    public static class ChannelBuilder {

        private final ResourceLocation name;
        private Predicate<String> clientAccepted = v -> true, serverAccepted = v -> true;
        private Supplier<String> version = () -> "";

        private ChannelBuilder(ResourceLocation name) { this.name = name; }

        public static ChannelBuilder named(ResourceLocation name) { return new ChannelBuilder(name); }

        public ChannelBuilder clientAcceptedVersions(Predicate<String> p) {
            clientAccepted = p;
            return this;
        }

        public ChannelBuilder serverAcceptedVersions(Predicate<String> p) {
            serverAccepted = p;
            return this;
        }

        public ChannelBuilder networkProtocolVersion(Supplier<String> v) {
            version = v;
            return this;
        }

        /** Both ends of the one connection must accept the channel's own version. */
        public SimpleChannel simpleChannel() {
            String v = version.get();
            // Forge tests these predicates against the other side's version when connecting; this
            // stub tests the channel's own version here and throws.
            if (!clientAccepted.test(v) || !serverAccepted.test(v)) {
                throw new IllegalStateException("Channel " + name + " refuses its own version " + v);
            }
            return new SimpleChannel(name);
        }
    }
}
