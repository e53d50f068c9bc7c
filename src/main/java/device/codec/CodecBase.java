package device.codec;

/**
 * 数据类型基类: what Protocol.getDataClass names.
 */
public abstract class CodecBase {
}
