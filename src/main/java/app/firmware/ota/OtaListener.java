/*
 * Declares an empty interface, so implementing it needs no methods.
 */
package app.firmware.ota;

public interface OtaListener {
 }
