/*
 * Turns a Serializable object into text using Java serialization and back, writing each byte as
 * two letters from a to p, high nibble first. serialize returns an empty string for null and null
 * when serialization fails. deserialize returns null for null, empty or undecodable input.
 */
package device.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 *  Object序列化成String型
 */
public class ObjectCodec {

  /**
   *  Object序列化成String: serializeObject对象可序列化
   *
   * @param serializeObject 序列化
   * @return String
   */
  public static String serialize(Serializable serializeObject) {
    if (null == serializeObject) {
      return "";
    }

    try {
      // serial
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      ObjectOutputStream oa = new ObjectOutputStream(baos);
      oa.writeObject(serializeObject);
      oa.close();

      return bytesToHex(baos.toByteArray());
    } catch (Exception e) {
      e.printStackTrace();
    }

    return null;
  }

  /**
   *  String反序列化成Object, 出错时返回null
   *
   * @param data String
   * @return <p>null     反序列化错误</p>
   *         <p>null/非null 反序列化结果</p>
   */
  public static Object deserialize(String data) {
    if (null == data || data.length() == 0) {
      return null;
    }

    try {
      byte[] decodeBytes = hexToBytes(data);

      ByteArrayInputStream bais = new ByteArrayInputStream(decodeBytes);

      // serial
      ObjectInputStream ois = new ObjectInputStream(bais);
      return ois.readObject();
    } catch (Exception e) {
      return null;
    }
  }

  public static byte[] hexToBytes(String data) {
    byte[] bb = new byte[data.length() / 2];
    for (int i = 0; i < data.length(); i += 2) {
      // Reverses bytesToHex; an odd-length string throws on charAt(i + 1), which deserialize
      // catches and turns into null.
      bb[i / 2] = (byte) (((data.charAt(i) - 0x61) << 4));
      bb[i / 2] += (data.charAt(i + 1) - 0x61);
    }
    return bb;
  }

  public static String bytesToHex(byte b[]) {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < b.length; i++) {
      // Example: byte 0x3C becomes d then m; masking after the shift keeps negative bytes in the
      // range 0 to 15.
      sb.append((char) (((b[i] >> 4) & 0x0F) + 0x61));
      sb.append((char) ((b[i] & 0x0F) + 0x61));
    }
    return sb.toString();
  }

}
