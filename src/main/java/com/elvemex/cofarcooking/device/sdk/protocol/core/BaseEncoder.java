/*
 * Wraps one BaseBody built from raw bytes or from a hex string. Each accessor then returns that
 * body's plain or escaped form, as bytes or as a string.
 */
package com.elvemex.cofarcooking.device.sdk.protocol.core;

import com.elvemex.cofarcooking.device.sdk.util.core.Converter;

/**
 * <p>
 * 协议编码器
 * <p>
 */
public class BaseEncoder {

    private BaseBody baseBody;

    /**
     * Both constructors call this, so baseBody is set before any accessor runs.
     */
    private void init( byte[] content ) {
        this.baseBody = new BaseBody(content);
    }

    public byte[] escapeBytes() {
        return this.baseBody.escapeBytes();
    }

    public String escapeBytesStr() {
        return this.baseBody.escapeBytesStr();
    }

    public byte[] bytes() {
        return this.baseBody.bytes();
    }

    public String bytesStr(){
        return this.baseBody.bytesStr();
    }

    public BaseEncoder( byte[] content ) {
        init(content);
    }

    public BaseEncoder( String content ) {
        // The hex text is converted to bytes first, so both constructors give BaseBody the same
        // kind of input.
        init(Converter.hexStringToBytes(content));
    }

    public BaseBody getBaseBody() {
        return baseBody;
    }

}
