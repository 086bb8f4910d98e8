package network.core;

/**
 * Single-bit masks that are meant to be ORed together, e.g. HEADER | STATISTIC == 0x05.
 */
public class RequestFlags {
    public static final byte HEADER = 1<<0; // 0x01
    public static final byte PROGRESS = 1<<1; //0x02
    public static final byte STATISTIC = 1<<2;//0x04
    public static final byte STREAM = 1<<3;//0x08
    public static final byte ALL = 31; // all five low flag bits
}
