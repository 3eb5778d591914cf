/*
 * Moshi adapter that reads and writes ModPackConfig as a JSON object with three string keys.
 * fromJson walks the object once and matches each key against the prebuilt options, then checks
 * after endObject that every key was seen. toJson writes the same three keys in a fixed order. A
 * single String adapter, fetched once from Moshi in the constructor, serves all three fields.
 */
package com.beldazo.core.config;

import com.beldazo.AnnotationSet;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import java.io.IOException;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.beldazo.TypeUtil;

public final class ModPackConfigJsonAdapter extends JsonAdapter {
   /**
    * The position of each name sets the index selectName returns: 0 gameId, 1 channel, 2 platform.
    * Reordering this array means changing the switch cases to match.
    */
   public final JsonReader.Options options;
   public final JsonAdapter stringAdapter;

   public ModPackConfigJsonAdapter(Moshi moshi) {
      super();
      this.options = JsonReader.Options.of(new String[]{"gameId", "channel", "platform"});
      this.stringAdapter = moshi.adapter(String.class, AnnotationSet.NO_ANNOTATIONS, "gameId");
   }

   @Override
   public final String toString() {
      // The capacity of 35 equals the length of the fixed text.
      return new StringBuilder(35).append("GeneratedJsonAdapter(ModPackConfig)").toString();
   }

   @Override
   public final Object fromJson(JsonReader reader) throws IOException {
      String gameIdValue = null;
      String channelValue = null;
      String platformValue = null;
      reader.beginObject();

      while(reader.hasNext()) {
         switch(reader.selectName(this.options)) {
         // A key not in the options returns -1; its name and value are both skipped, so unknown
         // keys are ignored rather than rejected.
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            gameIdValue = (String)this.stringAdapter.fromJson(reader);
            // An explicit JSON null fails here at once, which is reported differently from a key
            // that is absent altogether. A repeated key overwrites the earlier value, so the last
            // one wins.
            if (gameIdValue == null) {
               throw TypeUtil.unexpectedNull("gameId", "gameId", reader);
            }
            break;
         case 1:
            channelValue = (String)this.stringAdapter.fromJson(reader);
            if (channelValue == null) {
               throw TypeUtil.unexpectedNull("channel", "channel", reader);
            }
            break;
         case 2:
            platformValue = (String)this.stringAdapter.fromJson(reader);
            if (platformValue == null) {
               throw TypeUtil.unexpectedNull("platform", "platform", reader);
            }
            break;
         }
      }

      reader.endObject();
      // Any local still null at this point means its key never appeared. Checks run in field
      // order, so for {"channel":"x"} the error names gameId.
      if (gameIdValue == null) {
         throw TypeUtil.missingProperty("gameId", "gameId", reader);
      } else if (channelValue == null) {
         throw TypeUtil.missingProperty("channel", "channel", reader);
      } else if (platformValue == null) {
         throw TypeUtil.missingProperty("platform", "platform", reader);
      } else {
         return new ModPackConfig(gameIdValue, channelValue, platformValue);
      }
   }

   @Override
   public final void toJson(JsonWriter writer, Object value) throws IOException {
      ModPackConfig value_ = (ModPackConfig)value;
      // Null cannot be written directly; a nullable value needs the nullSafe wrapper named in the
      // message.
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("gameId");
         this.stringAdapter.toJson(writer, value_.gameId);
         writer.name("channel");
         this.stringAdapter.toJson(writer, value_.channel);
         writer.name("platform");
         this.stringAdapter.toJson(writer, value_.platform);
         writer.endObject();
      }
   }
}
