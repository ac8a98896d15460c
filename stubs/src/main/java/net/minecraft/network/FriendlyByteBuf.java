// Stand-in for Minecraft's packet buffer (the host game; see STAND-IN.md).
package net.minecraft.network;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/** Bytes written on one side and read on the other: var-ints, block positions, item stacks. */
public class FriendlyByteBuf {

    private final ByteArrayOutputStream out;
    private final ByteBuffer in;

    /** For writing. */
    public FriendlyByteBuf() {
        this.out = new ByteArrayOutputStream();
        this.in = null;
    }

    /** For reading what was written. */
    public FriendlyByteBuf(byte[] data) {
        this.out = null;
        this.in = ByteBuffer.wrap(data);
    }

    public byte[] toByteArray() { return out.toByteArray(); }

    /** writeVarInt: seven bits a byte, low first, the high bit set while more follow. */
    public FriendlyByteBuf m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            out.write((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write(value);
        return this;
    }

    /** readVarInt */
    public int m_130242_() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift > 28) throw new IllegalStateException("VarInt too big");
            byte b = in.get();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    /** writeBlockPos */
    public FriendlyByteBuf m_130064_(BlockPos pos) {
        return m_130130_(pos.m_123341_()).m_130130_(pos.m_123342_()).m_130130_(pos.m_123343_());
    }

    /** readBlockPos */
    public BlockPos m_130135_() { return new BlockPos(m_130242_(), m_130242_(), m_130242_()); }

    public FriendlyByteBuf writeUtf(String s) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        m_130130_(b.length);
        out.writeBytes(b);
        return this;
    }

    public String readUtf() {
        byte[] b = new byte[m_130242_()];
        in.get(b);
        return new String(b, StandardCharsets.UTF_8);
    }

    /** writeItem: presence, then the item's registry id and the count. */
    public FriendlyByteBuf m_130055_(ItemStack stack) {
        if (stack.m_41619_()) return m_130130_(0);
        m_130130_(1);
        writeUtf(ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString());
        return m_130130_(stack.m_41613_());
    }

    /** readItem */
    public ItemStack m_130267_() {
        if (m_130242_() == 0) return ItemStack.f_41583_;
        Item item = ForgeRegistries.ITEMS.getValue(ResourceLocation.parse(readUtf()));
        return new ItemStack(item, m_130242_());
    }
}
