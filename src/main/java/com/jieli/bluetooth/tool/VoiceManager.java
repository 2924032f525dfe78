/*
 * Routes voice-input commands to a SpeexHandler. The handler either saves the received Speex data
 * to a file (fun code 0) or decodes it as a stream (fun code 1). parseVoiceCmd filters packets and
 * dispatches start, stop and cancel to the callback methods, which act only when the input way is
 * 1. onSpeexDataReceive then routes each data chunk by the current fun code. In stream mode with
 * saveSpxWhenStream set, chunks also accumulate in streamBuffer and are written to a .spx file on
 * a new thread when input ends.
 */
package com.jieli.bluetooth.tool;

import com.jieli.bluetooth.bean.InputWay;
import com.jieli.bluetooth.bean.base.BasePacket;
import com.jieli.bluetooth.constant.Command;
import com.jieli.bluetooth.interfaces.speex.VoiceInteractionCallback;
import com.jieli.bluetooth.utils.CommonUtil;
import com.jieli.bluetooth.utils.FileUtil;
import com.jieli.jl_lib_set.JL_Log;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class VoiceManager implements VoiceInteractionCallback {
    /**
     * Volatile is needed for the double-checked locking in getInstance, so other threads never see
     * a partly constructed instance.
     */
    public volatile static VoiceManager instance;
    public String logTag = VoiceManager.class.getSimpleName();
    public InputWay inputWay ;
    public SpeexHandler speexHandler;
    /**
     * Starts at 10240 bytes. addSpxDataFromStreamWay doubles it when a chunk does not fit, and the
     * end-of-stream handler puts back a 10240-byte array after a larger session.
     */
    public byte[] streamBuffer = new byte[1024 * 10];
    /**
     * Count of valid bytes in streamBuffer. It is reset on start and cancel in stream mode but not
     * on end, since the end handler still reads it.
     */
    public int streamLength = 0 ;
    public boolean saveSpxWhenStream = false; //是否在数据流形式时保存为spx文件

    public VoiceManager(){
        inputWay = new InputWay();
        // 1: data stream mode, 0: file transfer mode
        inputWay.setFunCode(1);
        speexHandler = new SpeexHandler(CommonUtil.getMainContext());
    }
    public static VoiceManager getInstance(){
        if(instance == null){
            synchronized (VoiceManager.class){
                if(instance == null){
                    instance = new VoiceManager();
                }
            }
        }
        return instance;
    }

    public InputWay getInputWay() {
        return inputWay;
    }

    @Override
    public void onCancelInput(InputWay way) {
        if(way.getInputWay() == 1){
            if(way.getFunCode() == 0){
                speexHandler.cancelSaveFile();
            }else {
                if(way.getFunCode() == 1){
                    // Dropping the collected bytes on cancel means no .spx file is written for
                    // this session.
                    streamLength = 0 ;
                    speexHandler.stopDecodeStream();
                }
            }
        }

    }

    @Override
    public void onEndInput(InputWay way) {
        if(way.getInputWay() == 1){
            if(way.getFunCode() == 0){
                speexHandler.stopSaveFile();
            }else {
                if(way.getFunCode() == 1){
                    // The decoder is stopped first, then the bytes buffered so far are saved.
                    speexHandler.stopDecodeStream();
                    handlerSpxDataReceiverStopInStreamWay();
                }
            }
        }
    }

    @Override
    public void onSpeexDataReceive(byte[] data) {
        // Reads the shared inputWay field rather than a parameter, so routing follows whatever
        // parseVoiceCmd last set.
        if(inputWay.getInputWay() == 1){
            if(inputWay.getFunCode() == 0){
                if(speexHandler.isSaveFile()){
                    speexHandler.saveFile(data);
                }
            }else {
                if(inputWay.getFunCode() == 1){
                    speexHandler.addDecodeStreamData(data);
                    addSpxDataFromStreamWay(data);
                }

            }
        }

    }

    @Override
    public void onExitChatMode() {

    }

    @Override
    public void onStartInput(InputWay way) {
        if(way.getInputWay() == 1){
            if(way.getFunCode() == 0){
                // Any unfinished save is cancelled before a new file thread starts.
                speexHandler.cancelSaveFile();
                speexHandler.startFileThread();
            }else {
                if(way.getFunCode() == 1){
                    streamLength = 0 ;
                    // Stopping before starting restarts the decoder even if a previous session
                    // never ended.
                    speexHandler.stopDecodeStream();
                    speexHandler.startDecodeStream();
                }
            }
        }
    }

    public void parseVoiceCmd(BasePacket packet){
        // only successful packets that are not of type 1 are handled
        if(packet == null || packet.getType() == 1 || packet.getStatus() != 0){
            return;
        }
        switch (packet.getOpCode()){
            case Command.CMD_START_SPEECH:
                JL_Log.e(logTag,"start speech.");
                // The input way must be 1 for the callbacks to act. The fun code keeps its value,
                // 1 from the constructor, unless changed through getInputWay.
                inputWay.setInputWay(1);
                onStartInput(inputWay);
                break;
            case Command.CMD_STOP_SPEECH:
                JL_Log.e(logTag,"end speech. mInputWay="+inputWay);
                onEndInput(inputWay);
                break;
            case Command.CMD_CANCEL_SPEECH:
                JL_Log.e(logTag,"cancel speech");
                onCancelInput(inputWay);
                break;
        }

    }

    public void setOnSpeexHandlerListener(SpeexHandler.OnSpeexHandlerListener listener ){
        if(listener != null)
        speexHandler.setOnSpeexHandlerListener(listener);
    }

    public void setSaveSpxWhenStreamWay(boolean saveSpxWhenStream) {
        this.saveSpxWhenStream = saveSpxWhenStream;
    }

    private void handlerSpxDataReceiverStopInStreamWay(){
        if(saveSpxWhenStream) {
            // The snapshot of exactly streamLength bytes is taken before streamBuffer may be
            // replaced, so the writer thread owns its own data.
            final byte[] data = new byte[streamLength];
            System.arraycopy(streamBuffer,0,data,0,streamLength);

            // For example, a 15000-byte session grew the buffer to 20480; after the copy, a fresh
            // 10240-byte array replaces it.
            if(streamLength > 1024*10){
                streamBuffer = new byte[1024*10];
            }

            // The file name is fixed, so each saved session overwrites the previous file.
            String filePath = FileUtil.splicingFilePath(CommonUtil.getMainContext().getPackageName(),"audio",null,null)+"/"+"jl_stream_speex.spx";
            JL_Log.e(logTag,"-handlerSpxDataReceiverStopInStreamWay: "+filePath);
            new Thread(){
                @Override
                public void run() {
                    FileOutputStream fos = null ;
                    try {
                        fos = new FileOutputStream(filePath);
                        fos.write(data);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }finally {
                        if(fos != null){
                            try {
                                fos.flush();
                                fos.close();
                            }catch (Exception e){}

                        }
                    }
                }
            }.start();
        }
    }

    //添加spx数据时
    private void addSpxDataFromStreamWay(byte[] data){
        if(saveSpxWhenStream) {
            JL_Log.d(logTag,"-addSpxDataFromStreamWay: ");
            // For example, with 10000 bytes held and a 500-byte chunk, 10500 exceeds 10240, so the
            // buffer becomes 20480 bytes with the existing 10000 copied over.
            if(streamLength+data.length > streamBuffer.length ){
                byte[] tempBuff = new byte[streamBuffer.length*2];
                System.arraycopy(streamBuffer,0,tempBuff,0,streamLength);
                streamBuffer = tempBuff ;
            }
            System.arraycopy(data,0,streamBuffer,streamLength,data.length);
            streamLength += data.length;
        }
    }
}
