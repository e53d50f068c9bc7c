package device.codec;

/**
 * BitSet数据类型
 */
public final class BitSetType extends CodecBase {
}
