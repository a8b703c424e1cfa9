/*
 * Lists the kinds of message events, each carrying a fixed protobuf number for Firebase proto
 * encoding.
 */
package app.messaging;

import com.google.firebase.encoders.proto.ProtoEnum;

public enum MessageEventType implements ProtoEnum {
    UNKNOWN_EVENT(0),
    MESSAGE_DELIVERED(1),
    MESSAGE_OPEN(2);

    public final int code;

    MessageEventType(int code) {
        this.code = code;
    }

    /**
     * Returns the declared code, which the encoder writes as the enum's wire value.
     */
    @Override
    public int getNumber() {
        return code;
    }
}
