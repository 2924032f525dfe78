/*
 * Sends commands through its LibSppManager; parseData is the hook that receives every incoming
 * packet and is empty here.
 */
package com.quavidex.spplib.audiospp;

public class Protocol {
    public LibSppManager mLibSppManager;

    public Protocol(LibSppManager libSppManager) {
        mLibSppManager = libSppManager;
    }

    public void sendCommand(byte[] data){
        mLibSppManager.sendCommand(data);
    }

    public void parseData(byte[] data){

    }

}
