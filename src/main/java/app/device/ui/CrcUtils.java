/*
 * Computes the CRC of a frame byte by byte. Each bit step shifts right and folds in the polynomial
 * whenever the bit that falls out is set.
 */
package app.device.ui;

/**
 * CRC-16 (reflected polynomial 0xA001, start value 0xFFFF) of an SPP frame. The frame's last two
 * bytes are its CRC slot and are left out, so the sender (slot still zero) and the receiver (slot
 * filled) get the same value from the same frame.
 */
public class CrcUtils {
    public static int calcCrc(byte[] frame) {
        int crc = 0xFFFF;
        // A frame shorter than 2 bytes is not read at all and gives 0xFFFF.
        for (int i = 0; i < frame.length - 2; i++) {
            crc ^= frame[i] & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        return crc;
    }
}
