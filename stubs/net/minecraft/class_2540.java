// Stand-in for Minecraft's FriendlyByteBuf (intermediary class_2540): a growable byte array written and read in order.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class class_2540 {
  private byte[] data = new byte[64];
  private int written, read;

  public void writeByte(int b) {
    if (written == data.length) {
      data = Arrays.copyOf(data, written * 2);
    }
    data[written++] = (byte) b;
  }

  public byte readByte() {
    if (read >= written) {
      throw new IndexOutOfBoundsException("Read past the end of the buffer");
    }
    return data[read++];
  }

  public int readableBytes() { return written - read; }

  // Seven bits a byte, low bits first; a set top bit means more follow.
  public void writeVarInt(int v) {
    while ((v & ~0x7F) != 0) {
      writeByte(v & 0x7F | 0x80);
      v >>>= 7;
    }
    writeByte(v);
  }

  public int readVarInt() {
    int v = 0;
    for (int shift = 0; ; shift += 7) {
      byte b = readByte();
      v |= (b & 0x7F) << shift;
      if ((b & 0x80) == 0) {
        return v;
      }
      if (shift >= 28) {
        throw new IllegalStateException("VarInt too long");
      }
    }
  }

  public void writeLong(long v) {
    for (int shift = 56; shift >= 0; shift -= 8) {
      writeByte((int) (v >>> shift));
    }
  }

  public long readLong() {
    long v = 0;
    for (int i = 0; i < 8; i++) {
      v = v << 8 | (readByte() & 0xFF);
    }
    return v;
  }

  public void writeBoolean(boolean b) { writeByte(b ? 1 : 0); }

  public boolean readBoolean() { return readByte() != 0; }

  /**
   * No length limit here, unlike Minecraft, which refuses strings over 32767 characters on both
   * write and read.
   */
  public void writeUtf(String s) {
    byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
    writeVarInt(bytes.length);
    for (byte b : bytes) {
      writeByte(b);
    }
  }

  public String readUtf() {
    byte[] bytes = new byte[readVarInt()];
    for (int i = 0; i < bytes.length; i++) {
      bytes[i] = readByte();
    }
    return new String(bytes, StandardCharsets.UTF_8);
  }
}
