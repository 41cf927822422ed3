/*
 * Converts between a Java short and two bytes in little-endian order by using a ByteBuffer set to
 * that order.
 */
package com.ms.sdk.plugin.update.utils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ApkUtil {

    private static short stream2Short(byte[] b,int index) {
        ByteBuffer buffer = ByteBuffer.allocate(2);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(b[index]);
        buffer.put(b[index + 1]);
        // Reads at index 0 because the two puts left the position at 2. For example, bytes 0x34
        // then 0x12 give 0x1234.
        return buffer.getShort(0);
    }

    private static byte[] short2Stream(short s) {
        ByteBuffer buffer = ByteBuffer.allocate(2);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putShort(s);
        ((Buffer) buffer).flip();
        return buffer.array();
    }
}
