/*
 * The checked exception ByteStream throws when a read goes past the last written byte.
 */
package device.codec;

/**
 * 编解码异常
 */
public class CodecException extends Exception {

  public CodecException(String message) {
    super(message);
  }

}
