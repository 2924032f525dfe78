/*
 * Handles one device speech protocol. onData sorts each incoming buffer by its first two bytes.
 * Control frames become a version string for the listener. Command frames are parsed as Command2
 * protobuf messages and may be acked. All other buffers are scanned for 40-byte voice chunks,
 * which go to onAudioData. requestProvideSpeech and requestStopSpeech send requests, and every
 * outgoing message, acks included, passes through sendFrame with the same three-byte header that
 * onData expects. lastDialog and speechPending link the outgoing requests to the commands that
 * come back.
 */
package app.speech;

import android.util.Log;

import app.callback2.DataSender;
import app.callback2.DeviceCallback;
import app.callback2.SpeechListener;
import app.proto.dialog.Command2;
import app.proto.dialog.DialogResponse;
import app.proto.dialog.Response2;
import app.proto.dialog.ResponseEnvelope;
import app.proto.dialog.SessionConfig;
import app.remote.command.AssistantCommand;
import app.remote.command.Count;
import app.remote.command.ErrorCode2;

import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Splits device bytes into three frame kinds. Control frames are exactly 0xFE 0x03. Command frames
 * are 0x10 0x00, then a length byte, then a protobuf payload. Anything else is scanned for voice
 * chunks. Listener and sender stay null until setSpeechListener and setDataSender supply them,
 * and events that arrive before then are dropped.
 */
public class AmaDeviceInteraction implements DeviceCallback {

    public SpeechListener listener = null;       //ama speech
    public DataSender sender = null;
    /**
     * Armed by requestProvideSpeech and cleared by the first PROVIDE_SPEECH command handled while
     * it is set.
     */
    public boolean speechPending = false;
    /**
     * Null until a start-speech command or requestProvideSpeech assigns it.
     */
    public Count lastDialog;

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
        // Two bytes are needed to classify a buffer, so shorter ones, including empty buffers, are
        // ignored without logging.
        if (data == null || data.length < 2) {
            return;
        }
        // Masking turns each signed byte into 0..255 so the comparisons with 0xFE and 0x10 can
        // match. Without the mask, 0xFE would read as -2.
        int flag = 0xFF & data[0];
        int command = 0xFF & data[1];
        boolean isControlFrame = (flag == 0xFE && command == 0x03);
        boolean isCommandFrame = (flag == 0x10) && (command == 0x00);

        if (isControlFrame) {
            // For a control frame this builds "0xfe3", because toHexString drops leading zeros and
            // byte 0x03 becomes "3". Any bytes after the first two are ignored.
            String action = "0x";
            action += Integer.toHexString(data[0] & 0xff);
            action += Integer.toHexString(data[1] & 0xff);
            if (listener != null) {
                listener.onVersion(action);
            }
        } else if (isCommandFrame) {
            // The third byte is an unsigned payload length. For example, a 10-byte buffer with
            // length byte 7 passes because 3+7=10, while length byte 8 is rejected. Trailing bytes
            // past the declared length are ignored.
            if (data.length < 3 || 3 + (0xFF & data[2]) > data.length) {
                Log.e("c.d.b.a.a", "command frame length invalid");
                return;
            }
            byte[] payload = new byte[(0xFF & data[2])];
            System.arraycopy(data, 3, payload, 0, payload.length);
            try {
                Command2 commandMessage = Command2.DEFAULT_INSTANCE.getParserForType().parseFrom(payload);
                int commandKey = commandMessage.type_;
                // forNumber gives null for unknown numbers, and the log shows UNRECOGNIZED in that
                // case. The branches below compare the raw int, so an unknown type does nothing.
                AssistantCommand assistantCommand = AssistantCommand.forNumber(commandMessage.type_);
                Log.e("c.d.b.a.a", " receiveCommand= "
                        + (assistantCommand == null ? AssistantCommand.UNRECOGNIZED : assistantCommand));
                // start speech
                if (AssistantCommand.START_SPEECH_VALUE == commandKey) {
                    // payload case 11 carries the start-speech message
                    SessionConfig startSpeech = commandMessage.payloadCaseNumber == 11 ? (SessionConfig) commandMessage.payload : SessionConfig.DEFAULT_INSTANCE;
                    // The start-speech dialog is kept. requestStopSpeech sends it back in the
                    // stop-speech request.
                    lastDialog = startSpeech.getDialog();
                    Count dialog = startSpeech.getDialog();
                    Log.e("c.d.b.a.a", "START_SPEECH_VALUE: ack: ");
                    // The ack echoes the dialog value from the start command. When the payload
                    // case is not 11, that value comes from the default SessionConfig.
                    Command2 ack = buildStartAck(dialog);
                    sendFrame(ack.toByteArray());
                    // onReset runs only after the ack has been passed to sendFrame.
                    if (listener != null) {
                        listener.onReset();
                    }
                    // stop speech
                } else if (AssistantCommand.STOP_SPEECH_VALUE == commandKey) {
                    // Payload case 12 is a stop request from the device, which is acked. Case 9 is
                    // a response envelope, which is only logged: no ack is sent and the listener
                    // is not called. Any other case does nothing.
                    DialogResponse stopSpeech = DialogResponse.DEFAULT_INSTANCE;
                    if (commandMessage.payloadCaseNumber == 12) {
                        stopSpeech = (DialogResponse) commandMessage.payload;
                        Count dialog = stopSpeech.getDialog();
                        Command2 ack = buildStopAck(dialog);
                        Log.e("c.d.b.a.a", "STOP_SPEECH_VALUE: ack: ");
                        sendFrame(ack.toByteArray());
                    } else if (commandMessage.payloadCaseNumber == 9) {
                        ResponseEnvelope responseEnvelope = commandMessage.getResponse();
                        Log.e("c.d.b.a.a", "STOP_SPEECH_VALUE: errorCode: " + responseEnvelope.getErrorCodeValue());
                        Log.e("c.d.b.a.a", "STOP_SPEECH_VALUE: dialogId: " + responseEnvelope.getDialog().value_);

                    }
                    // provide speech ack
                } else if (AssistantCommand.PROVIDE_SPEECH_VALUE == commandKey) {
                    // Provide-speech replies are never acked. Their envelope is read and logged
                    // before the pending check.
                    ResponseEnvelope responseEnvelope = commandMessage.getResponse();
                    Log.e("c.d.b.a.a", "PROVIDE_SPEECH_VALUE: errorCode: " + responseEnvelope.getErrorCodeValue());
                    Log.e("c.d.b.a.a", "PROVIDE_SPEECH_VALUE: dialogId: " + responseEnvelope.getDialog().value_);
                    // speechPending is set only by requestProvideSpeech. Only the first
                    // provide-speech response after each request starts speech, and later ones are
                    // logged only.
                    if (listener != null && speechPending) {
                        speechPending = false;
                        listener.onReset();
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // A malformed payload is only printed. No ack goes out and the listener is not
                // called.
                e.printStackTrace();
            }
        } else if (data.length > (3)) {
            // Scans byte by byte for 0x10 followed by 0x80 or 0x81. The low bit of the second byte
            // selects a one-byte length (0) or a two-byte length (1). The condition i+3 < length
            // guarantees that data[i+1] and data[i+2] exist.
            for (int i = 0; i + 3 < data.length; ) {
                byte h = data[i];
                byte l = (byte) (data[i + 1] & 0xfe);
                boolean isVoiceFrame = (h == (byte) 0x10 && l == (byte) 0x80);
                if (isVoiceFrame) {
                    boolean isShortLength = (data[i + 1] & 0x01) == 0;
                    if (isShortLength) {
                        int length = 0xFF & data[i + 2];
                        // Only 40-byte (0x28) chunks are accepted. Any other length advances one
                        // byte, so later header bytes are tested again. For an 86-byte buffer with
                        // chunks at 0 and 43, the first copy sets i to 43, the second needs
                        // 3+43+40=86 <= 86, and then i becomes 86 and the loop ends.
                        if (length == 0x28) {
                            byte[] voice = new byte[length];
                            // A chunk cut off at the end of the buffer is not delivered. i still
                            // moves past it, which ends the loop.
                            if (3 + i + length <= data.length) {
                                System.arraycopy(data, 3 + i, voice, 0, length);
                                if (listener != null) {
                                    listener.onAudioData(voice);
                                }
                            }
                            i += 3 + voice.length;
                        } else {
                            i++;
                            Log.e("c.d.b.a.a", "length no equal 40,continue");
                        }
                    } else {
                        // A two-byte-length header ends scanning for the rest of this buffer.
                        Log.e("c.d.b.a.a", "unhandle voice data length 2 bytes");
                        break;
                    }
                } else {
                    i++;
                }
            }
			
        }
    }

    @Override
    public void requestStopSpeech() {
        // Sends STOP_SPEECH carrying lastDialog, which was set by the last start-speech command or
        // by requestProvideSpeech.
        Log.e("c.d.b.a.a", "stopSpeech");
            DialogResponse dialogResponse = new DialogResponse();
            DialogResponse.setDialog(dialogResponse, lastDialog);
            Command2 command = new Command2();
            Command2.setType(command, AssistantCommand.STOP_SPEECH);
            Command2.setStopSpeech(command, dialogResponse);
            sendFrame(command.toByteArray());
    }

    @Override
    public void requestProvideSpeech() {
        Log.e("c.d.b.a.a", "AMA provide ama Speech");
        // Set before the request goes out, so the device's provide-speech response can trigger
        // onReset.
        speechPending = true;
        Count.Builder dailogBuilder= Count.newBuilder();
        // Math.random() lies in [0,1), so the id ranges from 1 to 100. For example, 0.0 gives 1
        // and 0.999 gives (int)(1+99.9)=100. Earlier ids are not checked, so an id can repeat.
        int id = (int) (1 + Math.random() * (100));
        Log.e("c.d.b.a.a", "provideSpeech id=" + id);
        dailogBuilder.setValue(id);
        lastDialog = dailogBuilder.build();
        // The new dialog is sent as the Response2 payload and is also kept in lastDialog for the
        // next requestStopSpeech.
        Response2 response = new Response2();
        Response2.setPayload(response, lastDialog);
        Command2 command = new Command2();
        Command2.setType(command, AssistantCommand.PROVIDE_SPEECH);
        Command2.setProvideSpeech(command, response);

        sendFrame(command.toByteArray());
    }


    /**
     * Prefixes the 0x10 0x00 header and a one-byte length, the same layout onData parses for
     * command frames, so the message length must fit 0..255. If no sender is set, the frame is
     * dropped without notice.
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
     * Replies with a START_SPEECH command whose response reports SUCCESS and copies the dialog
     * value into a new Count. The count must be non-null because value_ is read directly.
     */
    public final Command2 buildStartAck(Count count) {
        Log.e("c.d.b.a.a", "AMA start ama Speech ack");
        Command2 command = new Command2();

        Count.Builder countBuilder=Count.newBuilder();
        countBuilder.setValue(count.value_);

        ResponseEnvelope res = new ResponseEnvelope();

        ResponseEnvelope.assignErrorCode(res, ErrorCode2.SUCCESS);
        ResponseEnvelope.assignDialog(res, countBuilder.build());

        // 11: START_SPEECH
        command.type_ = AssistantCommand.START_SPEECH_VALUE;
        Command2.setResponse(command, res);
        return command;
    }

    /**
     * Same shape as buildStartAck but typed STOP_SPEECH. It is reached only for case-12 stop
     * commands.
     */
    public final Command2 buildStopAck(Count count) {
        Log.e("c.d.b.a.a", "AMA stop ama Speech ack");
        Command2 command = new Command2();

        Count.Builder countBuilder=Count.newBuilder();
        countBuilder.setValue(count.value_);

        ResponseEnvelope res = new ResponseEnvelope();
        ResponseEnvelope.assignErrorCode(res, ErrorCode2.SUCCESS);
        ResponseEnvelope.assignDialog(res, countBuilder.build());
        // 12: STOP_SPEECH
        command.type_ = AssistantCommand.STOP_SPEECH_VALUE;
        Command2.setResponse(command, res);

        return command;
    }

}
