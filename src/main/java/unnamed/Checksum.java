/*
 * Sums the bytes as unsigned 0–255 values and keeps the low 8 bits; null input gives 0.
 */
package unnamed;

/**
 * 光波配网校验值：字节累加和(8位)
 */
public class Checksum {

    public static int calc(byte[] data) {
        int sum = 0;
        if (data != null) {
            for (byte b : data) {
                sum += b & 0xFF;
            }
        }
        return sum & 0xFF;
    }
}
