/*
 * Handles a second device protocol. Frame layout matches AmaDeviceInteraction except that the
 * control frame is 0xFE 0x04 and command payloads are DmaMessage protobufs whose command number
 * picks the action. Every non-null incoming buffer is logged in hex before it is classified.
 * dialogId, taken from the latest start-speech command, is reused by both outgoing requests.
 * speechPending links requestProvideSpeech to the first provide-speech ack that follows. Requests
 * and acks are all framed by sendFrame.
 */
package app.speech;

import android.util.Log;

import app.callback2.DataSender;
import app.callback2.DeviceCallback;
import app.callback2.SpeechListener;
import app.dma.proto.DmaProtocol.Command;
import app.dma.proto.DmaProtocol.Dialog;
import app.dma.proto.DmaProtocol.DmaMessage;
import app.dma.proto.DmaProtocol.DmaResponse;
import app.dma.proto.DmaProtocol.ErrorCode;
import app.dma.proto.DmaProtocol.ProvideSpeech;
import app.dma.proto.DmaProtocol.StopSpeech;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Listener and sender start null and are used only once set. Audio, version and reset events that
 * arrive earlier are dropped.
 */
public class DmaDeviceInteraction implements DeviceCallback {

    public SpeechListener listener = null;
    public DataSender sender = null;
    /**
     * Set by requestProvideSpeech and cleared by the first provide-speech ack handled while it is
     * true.
     */
    public boolean speechPending = false;
    public int dialogId;


    @Override
    public void setSpeechListener(SpeechListener listener) {
        this.listener = listener;
    }

    @Override
    public void setDataSender(DataSender sender) {
        this.sender = sender;
    }


    @Override
    public void onData(byte[] data) {
        // Null is logged and ignored. Every other buffer, even one of zero or one bytes, is logged
        // before the length check. For example, bytes 0x10 0x05 log as "praseDataFromDevice==10  5
        // ", with no zero padding.
        if(data == null){
            Log.i("DmaDevieInteraction","praseDataFromDevice is null");
            return;
        } else {
            String t = "praseDataFromDevice==";
            for (int x = 0; x < data.length; x++) {
                t = t + Integer.toHexString(data[x] & 0xff) + "  ";
            }
            Log.i("DmaDevieInteraction", t);
        }
        if (data.length < 2) {
            return;
        }
        int flag = 0xFF & data[0];
        int command = 0xFF & data[1];

        // The version string for this frame is "0xfe4", because the leading zero of 0x04 is
        // dropped.
        boolean isControlFrame = (flag == 0xFE && command == 0x04);
        boolean isCommandFrame = (flag == 0x10) && (command == 0x00);

        if (isControlFrame) {
            String action = "0x";
            action += Integer.toHexString(data[0] & 0xff);
            action += Integer.toHexString(data[1] & 0xff);
            if (listener != null) {
                listener.onVersion(action);
            }
        } else if (isCommandFrame) {
            // Same length rule as the other protocol: the third byte, read as 0..255, must not run
            // past the buffer, and extra trailing bytes are ignored.
            if (data.length < 3 || 3 + (0xFF & data[2]) > data.length) {
                Log.e("c.d.b.a.b", "command frame length invalid");
                return;
            }
            byte[] payload = new byte[(0xFF & data[2])];
            System.arraycopy(data, 3, payload, 0, payload.length);
            try {
                // Parse failures are printed in the catch block, and nothing is sent or reported
                // to the listener.
                DmaMessage speechCommand = DmaMessage.parseFrom(payload);
                int commandKey = speechCommand.getCommandValue();
                Log.e("c.d.b.a.b", " receiveCommand= " + commandKey);

                /*
                 4  STOP_SPEECH
                 3  START_SPEECH_ACK
                 2  START_SPEECH
                 1  PROVIDE_SPEECH_ACK
                 5  STOP_SPEECH_ACK
                 */

                if (4 == commandKey) {  //receive stop_speech_value
                    // A stop request from the device is acked with command 5 carrying its request
                    // id. The listener is not told.
                    Log.e("c.d.b.a.b", "DMA receive STOP_SPEECH_VALUE");
                    sendStopAck(speechCommand);
                } else if (5 == commandKey) {
                    Log.e("c.d.b.a.b", "DMA receive STOP_SPEECH_ACK_VALUE");
                    // Only the error code is logged. A failed stop ack changes no state.
                    ErrorCode errorCode = speechCommand.getResponse().getErrorCode();
                    if (errorCode == ErrorCode.SUCCESS) {
                        Log.e("c.d.b.a.b", "DMA stop speech ack SUCCESS");
                    } else {
                        Log.e("c.d.b.a.b", "DMA !!! stop speech ack error: " + errorCode.getNumber() + " " + errorCode.toString());
                    }
                } else if (2 == commandKey) {
                    Log.e("c.d.b.a.b", "DMA receive START_SPEECH_VALUE");
                    // Stored for requestStopSpeech and requestProvideSpeech. Until a start-speech
                    // command arrives it stays 0.
                    dialogId = speechCommand.getStartSpeech().getDialog().getId();
                    // The ack is passed to sendFrame before the listener is told.
                    sendStartAck(speechCommand);
                    if (listener != null) {
                        // The first byte of the request id picks the onReset overload. 'L' calls
                        // onReset(true), 'R' calls onReset(false), and any other byte or an empty
                        // id calls onReset(). For example, request id "R1" calls onReset(false).
                        ByteString requestID = speechCommand.getRequestIdBytes();
                        if (!requestID.isEmpty()) {
                            byte requestID0 = requestID.byteAt(0);
                            if (requestID0 == 76) { // 'L'
                                listener.onReset(true);
                            } else if (requestID0 == 82) { // 'R'
                                listener.onReset(false);
                            } else {
                                listener.onReset();
                            }
                        } else {
                            listener.onReset();
                        }
                    }
                } else if (1 == commandKey) {
                    Log.e("c.d.b.a.b", "DMA receive PROVIDE_SPEECH_ACK_VALUE");
                    // The result is logged first. A non-SUCCESS code still falls through to the
                    // pending check below.
                    ErrorCode errorCode = speechCommand.getResponse().getErrorCode();
                    if (errorCode == ErrorCode.SUCCESS) {
                        Log.e("c.d.b.a.b", "DMA provide speech ack SUCCESS");
                    } else {
                        Log.e("c.d.b.a.b", "DMA !!! provide speech ack error: " + errorCode.getNumber() + " " + errorCode.toString());
                    }
                    // Only the first provide-speech ack after requestProvideSpeech starts speech. An
                    // error code is logged but does not prevent the start.
                    if (listener != null && speechPending) {
                        speechPending = false;
                        listener.onReset();
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        } else {
            if (data.length > 3){
                // Voice chunks use the same 0x10 0x80 header with a one-byte length of exactly 40.
                // Other lengths step one byte, and a truncated chunk is skipped and ends the loop.
                for (int i = 0; i + 3 < data.length; ) {
                    byte h = data[i];
                    byte l = (byte) (data[i + 1] & 0xfe);
                    boolean isVoiceFrame = (h == (byte) 0x10 && l == (byte) 0x80);
                    if (isVoiceFrame) {
                        boolean isShortLength = (data[i + 1] & 0x01) == 0;
                        if (isShortLength) {
                            int length = 0xFF & data[i + 2];
                            if (length == 0x28) {
                                byte[] voice = new byte[length];
                                if (3 + i + length <= data.length) {
                                    System.arraycopy(data, 3 + i, voice, 0, length);
                                    if (listener != null) {
                                        listener.onAudioData(voice);
                                    }
                                }
                                i += 3 + voice.length;
                            } else {
                                i++;
                                Log.e("c.d.b.a.b", "length no equal 40,continue");
                            }
                        } else {
                            Log.e("c.d.b.a.b", "unhandle voice data length 2 bytes");
                            // Unlike the other class's scan, this returns from onData, so "end
                            // parse" is not logged for this buffer.
                            return;
                        }
                    } else {
                        i++;
                    }
                }
            }
            // Also logged for buffers of three bytes or fewer, which skip the scan entirely.
            Log.i("c.d.b.a.b", "end parse");
        }
    }

    @Override
    public void requestStopSpeech() {  //stopSpeech
        Log.e("c.d.b.a.b", "DMA stopSpeech");
        Log.e("c.d.b.a.b", "[dev-->stopSendStopSpeech]");

        // Both outgoing requests use the same fixed request id "abcd".
        DmaMessage.Builder builder = DmaMessage.newBuilder();
        Dialog.Builder dialogBuilder = Dialog.newBuilder();
        // dialogId is the id from the last start-speech command, or 0 if none has arrived.
        dialogBuilder.setId(dialogId);
        Dialog dialog = dialogBuilder.build();

        StopSpeech.Builder stopCtl = StopSpeech.newBuilder();
        stopCtl.setDialog(dialog);
        StopSpeech stopSpeech = stopCtl.build();

        builder.setCommand(Command.STOP_SPEECH);
        builder.setRequestId("abcd");
        // payload case 23: stop speech
        builder.setStopSpeech(stopSpeech);

        sendFrame(builder.build().toByteArray());
    }

    @Override
    public void requestProvideSpeech() {  //provideSpeech

        Log.e("c.d.b.a.b", "DMA provide dma Speech"); //准备打开语音
        DmaMessage.Builder builder = DmaMessage.newBuilder();

        Dialog.Builder dialogBuilder = Dialog.newBuilder();
        // Armed before the frame is built. If no sender is set, nothing goes out and the flag
        // stays armed until some later provide-speech ack.
        speechPending = true;
        // No new dialog id is created here. The last start-speech id is reused.
        dialogBuilder.setId(dialogId);
        Dialog dialog = dialogBuilder.build();

        ProvideSpeech.Builder speechBuilder = ProvideSpeech.newBuilder();
        speechBuilder.setDialog(dialog);

        ProvideSpeech speech = speechBuilder.build();

        builder.setCommand(Command.PROVIDE_SPEECH);
        builder.setRequestId("abcd");

        // payload case 21: provide speech
        builder.setProvideSpeech(speech);

        sendFrame(builder.build().toByteArray());
    }

    /**
     * Prefixes 0x10 0x00 and a one-byte length, matching what onData checks for command frames. If
     * no sender is set, the frame is dropped without notice.
     */
    public final void sendFrame(byte[] data) {
        byte[] command = new byte[data.length + 3];
        command[0] = 0x10;
        command[1] = 0x00;
        command[2] = (byte) data.length;
        System.arraycopy(data, 0, command, 3, data.length);
        if (null != sender) {
            sender.sendData(command);
        }
    }

    /**
     * Acks always report SUCCESS and copy the incoming request id, so the device can pair the ack
     * with its request. Command value 3 is set numerically.
     */
    public final void sendStartAck(DmaMessage speechCommand) {
        Log.e("c.d.b.a.b", "DMA start dma Speech ack");
            DmaMessage.Builder builder = DmaMessage.newBuilder();
            DmaResponse.Builder responseBuilder = DmaResponse.newBuilder();
            responseBuilder.setErrorCode(ErrorCode.SUCCESS);
            DmaResponse response = responseBuilder.build();
            // 3: START_SPEECH_ACK
            builder.setCommandValue(3);
            builder.setRequestId(speechCommand.getRequestId());
            builder.setResponse(response);
            sendFrame(builder.build().toByteArray());
    }

    /**
     * Same shape as sendStartAck but with command value 5. It is reached only when the device
     * sends command 4.
     */
    public final void sendStopAck(DmaMessage speechCommand) {
        Log.e("c.d.b.a.b", "DMA stop dma Speech ack");
            DmaMessage.Builder builder = DmaMessage.newBuilder();
            DmaResponse.Builder responseBuilder = DmaResponse.newBuilder();
            responseBuilder.setErrorCode(ErrorCode.SUCCESS);
            DmaResponse response = responseBuilder.build();
            // 5: STOP_SPEECH_ACK
            builder.setCommandValue(5);
            builder.setRequestId(speechCommand.getRequestId());
            builder.setResponse(response);
            sendFrame(builder.build().toByteArray());
    }

}
