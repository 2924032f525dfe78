/*
 * Checks AmaDeviceInteraction and DmaDeviceInteraction on the same framing. Every outgoing message
 * is caught by the sender lambda into sent, and every incoming message is wrapped by frame and fed
 * to onData. SpeechListener callbacks are logged as strings into events, and each test ends by
 * comparing that log. Each test first feeds a two-byte packet starting with 0xFE, then walks a
 * speech session. That session covers the app's provide-speech request and its success reply, a
 * start-speech from the device with its acknowledgement, and stop-speech from each side. Internal
 * fields are read along the way to follow the interaction's state.
 */
package app.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.callback2.DataSender;
import app.callback2.SpeechListener;
import app.dma.proto.DmaProtocol.Command;
import app.dma.proto.DmaProtocol.Dialog;
import app.dma.proto.DmaProtocol.DmaMessage;
import app.dma.proto.DmaProtocol.DmaResponse;
import app.dma.proto.DmaProtocol.ErrorCode;
import app.dma.proto.DmaProtocol.StartSpeech;
import app.proto.dialog.Command2;
import app.proto.dialog.DialogResponse;
import app.proto.dialog.Response2;
import app.proto.dialog.ResponseEnvelope;
import app.proto.dialog.SessionConfig;
import app.remote.command.AssistantCommand;
import app.remote.command.Count;
import app.remote.command.ErrorCode2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceInteractionProtoTest {

    /**
     * Every frame the interaction sends, in order; lastPayload reads only the newest.
     */
    private final List<byte[]> sent = new ArrayList<>();
    private final List<String> events = new ArrayList<>();

    private final DataSender sender = data -> sent.add(data);

    /**
     * Only the methods overridden here log anything, so other listener callbacks leave events
     * unchanged.
     */
    private final SpeechListener listener = new SpeechListener() {
        public void onVersion(String version) {
            events.add(version);
        }

        public void onReset() {
            events.add("start");
        }

        public void onReset(boolean isLeft) {
            events.add(isLeft ? "start L" : "start R");
        }

        public void onAudioData(byte[] data) {
            events.add("voice " + data.length);
        }
    };

    /**
     * Header 0x10, a zero byte, then a one-byte payload length. The length is cast to a byte, so a
     * 256-byte payload would be written as 0. These frames only work for payloads up to 255 bytes.
     */
    private static byte[] frame(byte[] payload) {
        byte[] frame = new byte[payload.length + 3];
        frame[0] = 0x10;
        frame[2] = (byte) payload.length;
        System.arraycopy(payload, 0, frame, 3, payload.length);
        return frame;
    }

    /**
     * Needs at least one sent frame. & 0xFF reads the length unsigned, so a 200-byte payload
     * compares as 200, not -56.
     */
    private byte[] lastPayload() {
        byte[] frame = sent.get(sent.size() - 1);
        assertEquals(0x10, frame[0]);
        assertEquals(0x00, frame[1]);
        assertEquals(frame.length - 3, frame[2] & 0xFF);
        return Arrays.copyOfRange(frame, 3, frame.length);
    }

    private Command2 lastAmaCommand() throws Exception {
        // Parses through the default instance's parser so the payload is read as a Command2.
        return Command2.DEFAULT_INSTANCE.getParserForType().parseFrom(lastPayload());
    }

    @Test
    public void amaSpeechExchangeRoundTrips() throws Exception {
        AmaDeviceInteraction ama = new AmaDeviceInteraction();
        ama.setDataSender(sender);
        ama.setSpeechListener(listener);
        // The version packet; the closing list expects onVersion to report it as "0xfe3".
        ama.onData(new byte[]{(byte) 0xFE, 0x03});

        ama.requestProvideSpeech();
        Command2 request = lastAmaCommand();
        assertEquals(AssistantCommand.PROVIDE_SPEECH.getNumber(), request.type_);
        assertEquals(10, request.payloadCaseNumber);
        // The request's payload must carry the dialog value the interaction just stored in
        // lastDialog.
        assertEquals(ama.lastDialog.value_, ((Response2) request.payload).payload_.value_);

        ResponseEnvelope response = new ResponseEnvelope();
        ResponseEnvelope.assignErrorCode(response, ErrorCode2.SUCCESS);
        // The reply echoes the same dialog with SUCCESS, and that clears speechPending.
        ResponseEnvelope.assignDialog(response, ama.lastDialog);
        Command2 reply = new Command2();
        Command2.setType(reply, AssistantCommand.PROVIDE_SPEECH);
        Command2.setResponse(reply, response);
        ama.onData(frame(reply.toByteArray()));
        assertFalse(ama.speechPending);

        SessionConfig start = new SessionConfig();
        // Dialog 7 is chosen by the device side here, and both acknowledgements below must echo
        // it.
        start.dialog_ = Count.newBuilder().setValue(7).build();
        Command2 startCommand = new Command2();
        Command2.setType(startCommand, AssistantCommand.START_SPEECH);
        startCommand.payload = start;
        startCommand.payloadCaseNumber = 11;
        ama.onData(frame(startCommand.toByteArray()));
        Command2 startAck = lastAmaCommand();
        // The acknowledgement of a start is sent as type 11 with error code 0.
        assertEquals(11, startAck.type_);
        assertEquals(0, startAck.getResponse().getErrorCodeValue());
        assertEquals(7, startAck.getResponse().getDialog().value_);

        DialogResponse stop = new DialogResponse();
        DialogResponse.setDialog(stop, Count.newBuilder().setValue(7).build());
        Command2 stopCommand = new Command2();
        Command2.setType(stopCommand, AssistantCommand.STOP_SPEECH);
        Command2.setStopSpeech(stopCommand, stop);
        ama.onData(frame(stopCommand.toByteArray()));
        Command2 stopAck = lastAmaCommand();
        // The acknowledgement of the device's stop goes out as type 12, again echoing dialog 7.
        assertEquals(12, stopAck.type_);
        assertEquals(7, stopAck.getResponse().getDialog().value_);

        ama.requestStopSpeech();
        Command2 stopRequest = lastAmaCommand();
        assertEquals(AssistantCommand.STOP_SPEECH.getNumber(), stopRequest.type_);
        // The app's own stop refers to lastDialog, not to the dialog 7 the device used.
        assertEquals(ama.lastDialog.value_, ((DialogResponse) stopRequest.payload).getDialog().value_);
        // After the version, the session must produce exactly two calls of the no-argument
        // onReset.
        assertEquals(Arrays.asList("0xfe3", "start", "start"), events);
    }

    @Test
    public void dmaSpeechExchangeRoundTrips() throws Exception {
        DmaDeviceInteraction dma = new DmaDeviceInteraction();
        dma.setDataSender(sender);
        dma.setSpeechListener(listener);
        // With 0xFE, 0x04 the version is reported as "0xfe4".
        dma.onData(new byte[]{(byte) 0xFE, 0x04});

        dma.requestProvideSpeech();
        DmaMessage request = DmaMessage.parseFrom(lastPayload());
        assertEquals(Command.PROVIDE_SPEECH.getNumber(), request.getCommandValue());
        // The provide-speech request carries request id "abcd" and payload case 21.
        assertEquals("abcd", request.getRequestId());
        assertEquals(21, request.payloadCase_);

        DmaResponse success = DmaResponse.newBuilder().setErrorCode(ErrorCode.SUCCESS).build();
        // Command value 1 with a SUCCESS response clears speechPending.
        dma.onData(frame(DmaMessage.newBuilder().setCommandValue(1).setResponse(success).build().toByteArray()));
        assertFalse(dma.speechPending);

        StartSpeech start = StartSpeech.newBuilder().setDialog(Dialog.newBuilder().setId(9).build()).build();
        dma.onData(frame(DmaMessage.newBuilder().setCommandValue(2).setRequestId("L1").setStartSpeech(start)
                .build().toByteArray()));
        DmaMessage startAck = DmaMessage.parseFrom(lastPayload());
        // The start is acknowledged as command 3 with the device's request id "L1", and dialog id
        // 9 is kept in dialogId.
        assertEquals(3, startAck.getCommandValue());
        assertEquals("L1", startAck.getRequestId());
        assertEquals(ErrorCode.SUCCESS, startAck.getResponse().getErrorCode());
        assertEquals(9, dma.dialogId);

        dma.requestStopSpeech();
        DmaMessage stopRequest = DmaMessage.parseFrom(lastPayload());
        assertEquals(Command.STOP_SPEECH.getNumber(), stopRequest.getCommandValue());
        // The app's stop uses the dialog id stored from the start.
        assertEquals(9, stopRequest.getStopSpeech().getDialog().getId());

        dma.onData(frame(DmaMessage.newBuilder().setCommand(Command.STOP_SPEECH).setRequestId("R2").build().toByteArray()));
        DmaMessage stopAck = DmaMessage.parseFrom(lastPayload());
        // A device stop with id "R2" is acknowledged as command 5 carrying "R2".
        assertEquals(5, stopAck.getCommandValue());
        assertEquals("R2", stopAck.getRequestId());
        // Unlike the AMA path, the second reset here goes through onReset(boolean) with true,
        // logged as "start L".
        assertEquals(Arrays.asList("0xfe4", "start", "start L"), events);
    }
}
