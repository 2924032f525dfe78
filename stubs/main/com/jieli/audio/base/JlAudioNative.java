/*
 * Stand-in for libjlaudio.so, the JieLi native audio library behind JL_MidiDecode (MIDI to WAV with
 * the chip's sound bank), JL_SydFormat (SYD packing) and JL_Crypto (CRC16). The library cannot be
 * had. This replacement is plain: a MIDI file becomes a valid but silent WAV (the sound bank is not
 * to be had), SYD data is the listed files one after another, and CRC16 is CRC-16/CCITT.
 */
package com.jieli.audio.base;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class JlAudioNative {
    public static final String LIBRARY_NAME = "jlaudio";
    /**
     * Output format of midiToWav: 16 kHz, mono, 16 bit.
     */
    public static final int WAV_SAMPLE_RATE = 16000;

    private JlAudioNative() {
    }

    /**
     * Stands in for System.loadLibrary of the native library; any other name is not to be had.
     */
    public static void loadLibrary(String name) throws UnsatisfiedLinkError {
        if (!LIBRARY_NAME.equals(name)) {
            throw new UnsatisfiedLinkError("no " + name + " in stand-in");
        }
    }

    public static int jniModuleInitialize() {
        return 0;
    }

    public static void jniModuleFinalize() {
    }

    /**
     * Writes a WAV header with no samples to outPath when filePath is a MIDI file ("MThd").
     * Returns 0 on success, -1 when the input is missing or not MIDI, -2 when the output cannot be
     * written. blockLen and infoPath are not used.
     */
    public static int midiToWav(String filePath, String outPath, int blockLen, String infoPath) {
        if (filePath == null || outPath == null) return -1;
        byte[] magic = new byte[4];
        try (DataInputStream in = new DataInputStream(new FileInputStream(filePath))) {
            in.readFully(magic);
        } catch (IOException e) {
            return -1;
        }
        if (magic[0] != 'M' || magic[1] != 'T' || magic[2] != 'h' || magic[3] != 'd') return -1;
        try (OutputStream out = new FileOutputStream(outPath)) {
            out.write(wavHeader(0));
        } catch (IOException e) {
            return -2;
        }
        return 0;
    }

    /**
     * Writes the files of fileList one after another to sydPath. Returns 0 on success, -1 for an
     * empty list or a missing file, -2 when writing fails.
     */
    public static int filesToSydData(String sydPath, String[] fileList) {
        if (sydPath == null || fileList == null || fileList.length == 0) return -1;
        for (String path : fileList) {
            if (path == null || !new File(path).isFile()) return -1;
        }
        byte[] buffer = new byte[4096];
        try (OutputStream out = new FileOutputStream(sydPath)) {
            for (String path : fileList) {
                try (InputStream in = new FileInputStream(path)) {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                }
            }
        } catch (IOException e) {
            return -2;
        }
        return 0;
    }

    /**
     * CRC-16/CCITT over the whole buffer, initial value 0, no reflection. Polynomial 0 selects the
     * usual 0x1021.
     */
    public static int getCrc16(byte[] buffer, int polynomial) {
        int poly = polynomial == 0 ? 0x1021 : polynomial & 0xFFFF;
        int crc = 0;
        if (buffer == null) return crc;
        for (byte b : buffer) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? ((crc << 1) ^ poly) : (crc << 1);
                crc &= 0xFFFF;
            }
        }
        return crc;
    }

    private static byte[] wavHeader(int dataLength) {
        int byteRate = WAV_SAMPLE_RATE * 2;
        byte[] header = new byte[44];
        putAscii(header, 0, "RIFF");
        putLe32(header, 4, 36 + dataLength);
        putAscii(header, 8, "WAVE");
        putAscii(header, 12, "fmt ");
        putLe32(header, 16, 16);
        putLe16(header, 20, 1);
        putLe16(header, 22, 1);
        putLe32(header, 24, WAV_SAMPLE_RATE);
        putLe32(header, 28, byteRate);
        putLe16(header, 32, 2);
        putLe16(header, 34, 16);
        putAscii(header, 36, "data");
        putLe32(header, 40, dataLength);
        return header;
    }

    private static void putAscii(byte[] target, int offset, String text) {
        for (int i = 0; i < text.length(); i++) {
            target[offset + i] = (byte) text.charAt(i);
        }
    }

    private static void putLe16(byte[] target, int offset, int value) {
        target[offset] = (byte) value;
        target[offset + 1] = (byte) (value >> 8);
    }

    private static void putLe32(byte[] target, int offset, int value) {
        putLe16(target, offset, value);
        putLe16(target, offset + 2, value >> 16);
    }
}
