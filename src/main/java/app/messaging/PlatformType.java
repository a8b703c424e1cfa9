/*
 * Lists client platforms, each carrying a fixed protobuf number for Firebase proto encoding.
 */
package app.messaging;

import com.google.firebase.encoders.proto.ProtoEnum;

public enum PlatformType implements ProtoEnum {
    UNKNOWN_OS(0),
    ANDROID(1),
    IOS(2),
    WEB(3);

    public final int code;

    PlatformType(int code) {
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
