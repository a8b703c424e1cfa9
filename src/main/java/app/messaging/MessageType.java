package app.messaging;

import encoding.CodedEnum;

/**
 * getNumber returns the fixed code, so codes must stay unique. Zero means unknown.
 */
public enum MessageType implements CodedEnum {
    UNKNOWN(0),
    DATA_MESSAGE(1),
    TOPIC(2),
    DISPLAY_NOTIFICATION(3);

    public final int code;

    MessageType(int code) {
        this.code = code;
    }

    @Override
    public int getNumber() {
        return code;
    }
}
