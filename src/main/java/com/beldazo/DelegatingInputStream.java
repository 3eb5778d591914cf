/*
 * Abstract InputStream that sends all reads and close to an InputSource. Single-byte and
 * whole-array reads both funnel into the ranged read.
 */
package com.beldazo;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

public abstract class DelegatingInputStream extends InputStream {

  public final InputSource source;

  public final byte[] singleByte;

  public DelegatingInputStream(InputSource source) {
    super();
    this.source = source;
    this.singleByte = new byte[1];
  }

  public void setInput(PushbackInputStream stream) throws IOException {
    this.source.setInput(stream);
  }

  public void onInputSet(PushbackInputStream stream) throws IOException {
  }

  @Override
  public void close() throws IOException {
    this.source.close();
  }

  @Override
  public int read() throws IOException {
    // Reads into a one-byte buffer and masks the result with 0xFF, so a byte of -1 returns 255
    // rather than the -1 end marker.
    byte[] buffer = this.singleByte;
    int count = this.read(buffer);
    return count == -1 ? -1 : buffer[0] & 0xFF;
  }

  @Override
  public int read(byte[] buffer) throws IOException {
    return this.read(buffer, 0, buffer.length);
  }

  @Override
  public int read(byte[] buffer, int offset, int length) throws IOException {
    return this.source.read(buffer, offset, length);
  }
}
