/*
 * Stands in for the microphone side of the voice-assistant speaker or headset (StandInSpeaker's
 * talk button), a device we cannot have here: the AMA (AMA UUID) or DMA (any other UUID) speech
 * exchange as app.speech.AmaDeviceInteraction and DmaDeviceInteraction read it, in 0x10 0x00
 * length protobuf frames on the same SPP socket. press(pcm) sends START_SPEECH; once the app
 * acknowledges it, or once the app asks with PROVIDE_SPEECH (acknowledged here), the clip is
 * streamed in real time as Opus (concentus, 16 kHz mono, 20 ms frames, 40-byte constant-bitrate
 * packets) in 0x10 0x80 0x28 voice frames, then encoded silence while the button stays held, until
 * the app sends STOP_SPEECH (acknowledged) or 10 s have passed.
 */
package app.device.spp;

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

import com.google.protobuf.InvalidProtocolBufferException;

import io.github.jaredmdobson.concentus.OpusApplication;
import io.github.jaredmdobson.concentus.OpusEncoder;
import io.github.jaredmdobson.concentus.OpusException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class StandInSpeakerVoice {
    public final StandInSpeaker speaker;
    public final boolean ama;
    /** DMA command numbers: each request, then its ack. */
    public static final String[] DMA_COMMANDS = {"PROVIDE_SPEECH", "PROVIDE_SPEECH+ack", "START_SPEECH",
            "START_SPEECH+ack", "STOP_SPEECH", "STOP_SPEECH+ack"};

    /** What the app sent, in order, by command name, "+ack" for an ack. */
    public final List<String> heard = Collections.synchronizedList(new ArrayList<>());
    public volatile boolean streaming;
    private volatile short[] clip = new short[0];
    private int dialog = 40;

    public StandInSpeakerVoice(StandInSpeaker speaker, boolean ama) {
        this.speaker = speaker;
        this.ama = ama;
    }

    /** The talk button: the device starts a speech session with pcm (16 kHz mono) as what it hears. */
    public void press(short[] pcm) throws IOException {
        clip = pcm;
        dialog++;
        if (ama) {
            SessionConfig start = new SessionConfig();
            start.dialog_ = Count.newBuilder().setValue(dialog).build();
            Command2 command = new Command2();
            Command2.setType(command, AssistantCommand.START_SPEECH);
            command.payload = start;
            command.payloadCaseNumber = 11;
            send(command.toByteArray());
        } else {
            StartSpeech start = StartSpeech.newBuilder().setDialog(Dialog.newBuilder().setId(dialog).build()).build();
            send(DmaMessage.newBuilder().setCommandValue(2).setRequestId("P" + dialog).setStartSpeech(start)
                    .build().toByteArray());
        }
    }

    /** One command frame's payload from the app; one that does not parse is dropped. */
    public void onCommand(byte[] payload) throws IOException {
        try {
            answer(payload);
        } catch (InvalidProtocolBufferException e) {
            // not a message of this protocol
        }
    }

    private void answer(byte[] payload) throws IOException {
        if (ama) {
            Command2 command = Command2.DEFAULT_INSTANCE.getParserForType().parseFrom(payload);
            boolean ack = command.payloadCaseNumber == 9;
            heard.add(AssistantCommand.forNumber(command.type_) + (ack ? "+ack" : ""));
            if (ack) {
                if (command.type_ == 11) {
                    startStream();
                }
            } else if (command.type_ == 10 || command.type_ == 12) {
                // PROVIDE_SPEECH or STOP_SPEECH: acknowledged with the dialog the app gave
                streaming = command.type_ == 10;
                ResponseEnvelope response = new ResponseEnvelope();
                ResponseEnvelope.assignErrorCode(response, ErrorCode2.SUCCESS);
                ResponseEnvelope.assignDialog(response, command.type_ == 10
                        ? ((Response2) command.payload).payload_
                        : ((DialogResponse) command.payload).getDialog());
                Command2 reply = new Command2();
                reply.type_ = command.type_;
                Command2.setResponse(reply, response);
                send(reply.toByteArray());
                if (command.type_ == 10) {
                    startStream();
                }
            }
        } else {
            DmaMessage message = DmaMessage.parseFrom(payload);
            int command = message.getCommandValue();
            heard.add(command < DMA_COMMANDS.length ? DMA_COMMANDS[command] : String.valueOf(command));
            if (command == 3) {
                startStream();
            } else if (command == 0 || command == 4) {
                // PROVIDE_SPEECH (ack 1) or STOP_SPEECH (ack 5)
                streaming = command == 0;
                DmaResponse success = DmaResponse.newBuilder().setErrorCode(ErrorCode.SUCCESS).build();
                send(DmaMessage.newBuilder().setCommandValue(command + 1).setRequestId(message.getRequestId())
                        .setResponse(success).build().toByteArray());
                if (command == 0) {
                    startStream();
                }
            }
        }
    }

    private void send(byte[] payload) throws IOException {
        byte[] frame = new byte[payload.length + 3];
        frame[0] = 0x10;
        frame[2] = (byte) payload.length;
        System.arraycopy(payload, 0, frame, 3, payload.length);
        speaker.send(frame);
    }

    private void startStream() {
        streaming = true;
        short[] pcm = clip;
        Thread thread = new Thread(() -> stream(pcm), "stand-in-speaker-mic");
        thread.setDaemon(true);
        thread.start();
    }

    private void stream(short[] pcm) {
        try {
            OpusEncoder encoder = new OpusEncoder(16000, 1, OpusApplication.OPUS_APPLICATION_VOIP);
            encoder.setBitrate(16000);
            encoder.setUseVBR(false);
            short[] frame = new short[320];
            long end = System.currentTimeMillis() + 10000;
            for (int at = 0; streaming && !speaker.thread.isInterrupted() && System.currentTimeMillis() < end; at += 320) {
                Arrays.fill(frame, (short) 0);
                if (at < pcm.length) {
                    System.arraycopy(pcm, at, frame, 0, Math.min(320, pcm.length - at));
                }
                byte[] voice = new byte[43];
                voice[0] = 0x10;
                voice[1] = (byte) 0x80;
                voice[2] = (byte) encoder.encode(frame, 0, 320, voice, 3, 40);
                speaker.send(voice);
                Thread.sleep(20);
            }
        } catch (OpusException | IOException | InterruptedException e) {
            // the link or the test ended
        }
        streaming = false;
    }
}
