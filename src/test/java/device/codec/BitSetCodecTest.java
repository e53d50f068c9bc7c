/*
 * Tests BitSetCodec's sequential bit-set writes and reads, and its conversion between BitSet and
 * big-endian bytes.
 */
package device.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.BitSet;

import org.junit.Test;

public class BitSetCodecTest {

  private static BitSet bits(int... indexes) {
    BitSet set = new BitSet();
    for (int i : indexes) {
      set.set(i);
    }
    return set;
  }

  @Test
  public void writtenBitSetReadsBack() throws CodecException {
    BitSetCodec codec = new BitSetCodec();
    // Reads come back in write order, each one taking the width it was written with.
    codec.writeBitSet(bits(0, 3, 9), 10);
    codec.writeBitSet(bits(5), 8);
    assertEquals(bits(0, 3, 9), codec.readBitSet(10));
    assertEquals(bits(5), codec.readBitSet(8));
  }

  @Test
  public void bytesAreBigEndian() {
    byte[] bytes = {0x01, (byte) 0x80};
    assertArrayEquals(bytes, BitSetCodec.toBytes(bits(7, 8), 16));
    assertEquals(bits(7, 8), BitSetCodec.fromBytes(bytes));
    // Ten bits take two bytes: bit 0 is the low bit of the last byte (0x01), and bit 9 is the
    // second bit of the first byte (0x02).
    assertArrayEquals(new byte[] {0x02, 0x01}, BitSetCodec.toBytes(bits(0, 9), 10));
  }
}
