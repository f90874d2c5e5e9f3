/*
 * Parses a binary table whose entries each hold a float table referenced by zigzag delta-coded
 * indices. parseSeekTable checks the version byte, optionally inflates the payload, then walks
 * size-prefixed boxes and passes each box of the recognized type to parseSeekTableEntry.
 * parseSeekTableEntry reads counts and floats through the byte cursor, and the packed indices
 * through a bit array over the same bytes. Any bad count, index or box size makes the whole result
 * null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.zip.Inflater;

public abstract class Mp4Parser {

  public static final int DEFAULT_FLAGS;

  /**
   * Natural log of 2, used to turn Math.log into base-2 bit widths.
   */
  public static final double LOG2;

  static {
    DEFAULT_FLAGS = 0;
    LOG2 = Math.log(2.0);
  }

  public static ArrayList<Pipeline> parseSeekTable(
          ByteCursor atomDataBuffer) {
    ByteCursor seftTableBuffer = atomDataBuffer;
    if (atomDataBuffer.readUnsignedByte() != 0) {
      return null;
    }
    // Skips the seven bytes after the version byte without checking them.
    atomDataBuffer.skipBytes(7);
    int seftSectionType = atomDataBuffer.readInt();
    if (seftSectionType == 1684433976) { // "dfl8": deflate-compressed
      seftTableBuffer = new ByteCursor();
      // true selects raw deflate with no zlib header; end() in the finally block frees the
      // inflater even if inflating throws.
      final Inflater inflater = new Inflater(true);
      boolean decompressed;
      try {
        decompressed = ArrayUtils.inflate(atomDataBuffer, seftTableBuffer, inflater);
      } finally {
        inflater.end();
      }
      if (!decompressed) {
        return null;
      }
    } else if (seftSectionType != 1918990112) { // "raw ": uncompressed
      return null;
    }
    ArrayList<Pipeline> list = new ArrayList<>();
    int position = seftTableBuffer.position;
    int limit = seftTableBuffer.limit;
    int nextPosition;
    for (; position < limit; position = nextPosition) {
      // Each box starts with its own total size, counted from its first byte: at position 0, a
      // size of 40 puts the next box at 40. A size that does not move forward, or that runs past
      // the limit, fails the parse.
      nextPosition = seftTableBuffer.readInt() + position;
      if (nextPosition <= position || nextPosition > limit) {
        return null;
      }
      if (seftTableBuffer.readInt() == 1835365224) { // "mesh"
        Pipeline speedTable = parseSeekTableEntry(seftTableBuffer);
        if (speedTable == null) {
          return null;
        }
        list.add(speedTable);
      }
      // Bit reads in the entry parser do not move the byte cursor, so this jump is what skips past
      // the box.
      seftTableBuffer.setPosition(nextPosition);
    }
    return list;
  }

  private static Pipeline parseSeekTableEntry(ByteCursor seftTableBuffer) {
    // Read common header.
    int speedTableRefreshCount = seftTableBuffer.readInt();
    if (speedTableRefreshCount <= 0 || speedTableRefreshCount > 10000) {
      return null;
    }
      float[] floatAllLookupTable = new float[speedTableRefreshCount];
      for (int i = 0; i < speedTableRefreshCount; i++) {
        floatAllLookupTable[i] = Float.intBitsToFloat(seftTableBuffer.readInt());
      }
    int speedTbaleCount = seftTableBuffer.readInt();
    if (speedTbaleCount <= 0 || speedTbaleCount > 32000) {
      return null;
    }
    // Indices take ceil(log2(2 * count)) bits, one more than the range needs, to hold the sign:
    // 100 floats give log2(200) ≈ 7.6, so 8 bits.
    int compressedAllIndexBits =
            (int) Math.ceil(Math.log(speedTableRefreshCount * 2.0) / LOG2);

      byte[] data = seftTableBuffer.data;
      ParsableBitArray seftTableBitArray =
              new ParsableBitArray(data, data.length);
      seftTableBitArray.setPosition(seftTableBuffer.position * 8);

      float[] decompressionLookupTable = new float[speedTbaleCount * 5];
      int[] previousValuesBuffer = new int[5];
      int outputIndex = 0;
      // Read speed values; each one is a zigzag-encoded delta to the previous index.
      for (int i = 0; i < speedTbaleCount; i++) {
        for (int j = 0; j < previousValuesBuffer.length; j++) {
          int encoded = seftTableBitArray.readBits(compressedAllIndexBits);
          // Zigzag decoding: 4 decodes to 2 and 5 decodes to -3. Each of the five components keeps
          // its own running index, and each index must fall inside the float table.
          int lookupIndex = (encoded >> 1 ^ -(encoded & 1)) + previousValuesBuffer[j];
          if (lookupIndex >= speedTableRefreshCount || lookupIndex < 0) {
            return null;
          }
          decompressionLookupTable[outputIndex] = floatAllLookupTable[lookupIndex];
          previousValuesBuffer[j] = lookupIndex;
          outputIndex++;
        }
      }
      // Skip padding.
      seftTableBitArray.setPosition(
              (seftTableBitArray.getPosition() + 7) & ~7);
      // Read speed target value.
      int seftTableRefreshCount = seftTableBitArray.readBits(32);
      if (seftTableRefreshCount <= 0) {
        return null;
      }
        FontTarget[] fontTargets = new FontTarget[seftTableRefreshCount];
        for (int w = 0; w < seftTableRefreshCount; w++) {
          int switchBitDepth = seftTableBitArray.readBits(8);
          int interpolationMethod = seftTableBitArray.readBits(8);
          int numCoordinates = seftTableBitArray.readBits(32);
          if (numCoordinates <= 0 || numCoordinates > 128000) {
            return null;
          }
          int compressedIndexBitCount =
                  (int) Math.ceil(Math.log(speedTbaleCount * 2.0) / LOG2);
          float[] coordinates = new float[numCoordinates * 3];
          float[] speedTargetCoordinates = new float[numCoordinates * 2];
          // Here the index runs as a delta within one target and restarts at zero for the next
          // target. The first three of its five components become coordinates and the last two
          // become speedTargetCoordinates.
          int index = 0;
          for (int i = 0; i < numCoordinates; i++) {
            int encoded = seftTableBitArray.readBits(compressedIndexBitCount);
            index = (encoded >> 1 ^ -(encoded & 1)) + index;
            if (index < 0 || index >= speedTbaleCount) {
              return null;
            }
            coordinates[i * 3] = decompressionLookupTable[index * 5];
            coordinates[i * 3 + 1] = decompressionLookupTable[index * 5 + 1];
            coordinates[i * 3 + 2] = decompressionLookupTable[index * 5 + 2];
            speedTargetCoordinates[i * 2] = decompressionLookupTable[index * 5 + 3];
            speedTargetCoordinates[i * 2 + 1] = decompressionLookupTable[index * 5 + 4];
          }
          fontTargets[w] = new FontTarget(switchBitDepth, coordinates, speedTargetCoordinates, interpolationMethod);
        }
    return new Pipeline(fontTargets);
  }
}
