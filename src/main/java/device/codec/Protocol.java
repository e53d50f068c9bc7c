/*
 * Subclasses encode and decode through writeByte and readByte, which both go to the one ByteStream
 * built from the constructor's data and offset, and name their data type with getDataClass.
 */
package device.codec;

/**
 * 协议基类: writes and reads bytes over its ByteStream.
 */
public abstract class Protocol {

  private final ByteStream byteStream;

  /**
   * @param data   初始数据, null for an empty stream
   * @param offset 读取起点
   */
  protected Protocol(byte[] data, long offset) {
    byteStream = new ByteStream(data, offset);
  }

  protected void writeByte(byte b) throws CodecException {
    byteStream.writeByte(b);
  }

  protected byte readByte() throws CodecException {
    return byteStream.readByte();
  }

  public abstract Class<? extends CodecBase> getDataClass();

}
