/*
 * Appends writes after count in a private copy of the data and reads from position up to count,
 * throwing CodecException past the end.
 */
package device.codec;

import java.util.Arrays;

/**
 * 字节流: bytes are written at the end and read from the read position onward.
 */
public class ByteStream {

  private byte[] buffer;
  private int count;
  private int position;

  public ByteStream(byte[] data, long offset) {
    buffer = data == null ? new byte[0] : data.clone();
    count = data == null ? 0 : data.length;
    position = (int) offset;
  }

  public void writeByte(byte b) {
    if (count == buffer.length) {
      // A full empty array grows to 16 bytes; a full 10-byte array grows to 36.
      buffer = Arrays.copyOf(buffer, count * 2 + 16);
    }
    buffer[count++] = b;
  }

  public byte readByte() throws CodecException {
    if (position >= count) {
      throw new CodecException("end of stream");
    }
    return buffer[position++];
  }

}
