package device.codec;

import java.io.Serializable;

/**
 * One object both encodes itself to and decodes itself from a ByteStream.
 */
public interface Codable<T extends Codable<?, ?>, F extends Field> extends Serializable {

  /**
   * 写数据流
   *
   * @param byteStream 输出流
   * @throws CodecException 编码异常
   */
  void write(ByteStream byteStream) throws CodecException;

  /**
   * 读数据流
   *
   * @param byteStream 输入流
   * @throws CodecException 解码异常
   */
  void read(ByteStream byteStream) throws CodecException;

}
