/*
 * Lists the kinds of message, each carrying a fixed protobuf number for Firebase proto encoding.
 */
package app.messaging;

import com.google.firebase.encoders.proto.ProtoEnum;

public enum MessageType implements ProtoEnum {
    UNKNOWN(0),
    DATA_MESSAGE(1),
    TOPIC(2),
    DISPLAY_NOTIFICATION(3);

    public final int code;

    MessageType(int code) {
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
