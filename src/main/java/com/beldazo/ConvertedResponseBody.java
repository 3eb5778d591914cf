/*
 * A response body that reports a fixed content type and length but has no bytes to read; source
 * always throws, so callers can use only the metadata.
 */
package com.beldazo;

public final class ConvertedResponseBody extends ResponseBodyWrapper {
   public final Origin contentType;
   public final long contentLength;

   @Override
   public final Origin contentType() {
      return this.contentType;
   }

   @Override
   public final long contentLength() {
      return this.contentLength;
   }

   @Override
   public final BodySource source() {
      throw new IllegalStateException("Cannot read raw response body of a converted body.");
   }

   public ConvertedResponseBody(Origin contentType, long contentLength) {
      this.contentType = contentType;
      this.contentLength = contentLength;
   }
}
