package device.codec;

/**
 * 字段标记: the field type a Codable is described by.
 */
public interface Field {
}
