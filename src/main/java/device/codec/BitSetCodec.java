/*
 * Converts a BitSet to and from a fixed-width byte array and streams those bytes one at a time
 * through the inherited writeByte and readByte. Both directions size the array as ceil(length/8)
 * bytes and place bit 0 in the lowest bit of the last byte. The writer and reader must therefore
 * use the same length.
 */
package device.codec;

import java.util.BitSet;

/**
 * BitSet编解码器
 */
public final class BitSetCodec extends Protocol {

  /**
   * 写BitSet
   *
   * @param bitSet BitSet对象
   * @param length 长度
   * @throws CodecException 编解码异常
   */
  public void writeBitSet(BitSet bitSet, int length) throws CodecException {
    byte[] buffer = toBytes(bitSet, length);
    for (byte aByte : buffer) {
      writeByte(aByte);
    }
  }

  /**
   * 读BitSet
   *
   * @param length 长度
   * @return 读出的BitSet
   * @throws CodecException 编解码异常
   */
  public BitSet readBitSet(int length) throws CodecException {
    double initLength = length;
    byte[] buffer = new byte[(int) Math.ceil(initLength / 8)];
    for (int i = 0; i < buffer.length; i++) {
      buffer[i] = readByte();
    }
    return fromBytes(buffer);
  }

  @Override
  public Class<? extends CodecBase> getDataClass() {
    return BitSetType.class;
  }

  protected BitSetCodec() {
    super(null, 0L);
  }

  //使用大端模式
  public static BitSet fromBytes(byte[] bytes) {
    BitSet bits = new BitSet();
    for (int i = 0; i < bytes.length * 8; i++) {
      if ((bytes[bytes.length - i / 8 - 1] & (1 << (i % 8))) > 0) {
        bits.set(i);
      }
    }
    return bits;
  }

  //使用大端模式
  public static byte[] toBytes(BitSet bits, int length) {
    double initLength = length;
    byte[] bytes = new byte[(int) Math.ceil(initLength / 8)];
    for (int i = 0; i < bits.length(); i++) {
      if (bits.get(i)) {
        // Example: with length 10 there are 2 bytes; bit 0 sets bit 0 of bytes[1] and bit 9 sets
        // bit 1 of bytes[0]. A set bit at or above bytes.length*8 gives a negative index and
        // throws.
        bytes[bytes.length - i / 8 - 1] |= 1 << (i % 8);
      }
    }
    return bytes;
  }

}
