/*
 * Contract for a buffer-processing stage: input enters through write and leaves through getOutput,
 * and transform maps an input StreamFormat to an output one or throws UnsupportedFormatException.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public interface BufferProcessor {
   ByteBuffer EMPTY_BUFFER = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());

   void setCallback(ProcessorCallback callback);

   void write(ByteBuffer buffer);

   ByteBuffer getOutput();

   boolean isReady();

   StreamFormat transform(StreamFormat audioFormat) throws UnsupportedFormatException;

   void finish();

   boolean isDone();

   void reset();

   /**
    * By default a position passes through unchanged.
    */
   default long adjustPosition(long position) {
      return position;
   }
}
