package app.bluetooth.event;

/**
 * One EQ curve: the gain of each band and the band's centre frequency in Hz, index for index.
 */
public class EqBandSetting {
    /**
     * Signed gain per band; the JieLi EQ screens show -8 to +8.
     */
    public byte[] gains;

    /**
     * Band centre frequencies in Hz, e.g. 1000 for the 1K band; at least as long as gains.
     */
    public int[] frequencies;
}
