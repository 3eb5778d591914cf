/*
 * Moshi adapter for ModUiConfig.GameSaveItem.Rule, a JSON object with two booleans (sdcard,
 * recursive) and two strings (dir, regexp). fromJson reads the keys in any order into boxed
 * locals, rejects explicit nulls at once and absent keys after endObject, then builds the Rule.
 * All four keys are required. toJson writes them back in the options order.
 */
package com.beldazo.core.config;

import com.beldazo.AnnotationSet;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import java.io.IOException;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.beldazo.TypeUtil;

public final class ModUiConfig_GameSaveItem_RuleJsonAdapter extends JsonAdapter {
   public final JsonReader.Options options;
   public final JsonAdapter booleanAdapter;
   public final JsonAdapter stringAdapter;

   public ModUiConfig_GameSaveItem_RuleJsonAdapter(Moshi moshi) {
      super();
      // The array order sets the switch indexes: 0 sdcard, 1 recursive, 2 dir, 3 regexp.
      this.options = JsonReader.Options.of(new String[]{"sdcard", "recursive", "dir", "regexp"});
      // One boolean adapter serves sdcard and recursive; one String adapter serves dir and regexp.
      this.booleanAdapter = moshi.adapter(Boolean.TYPE, AnnotationSet.NO_ANNOTATIONS, "sdcard");
      this.stringAdapter = moshi.adapter(String.class, AnnotationSet.NO_ANNOTATIONS, "dir");
   }

   @Override
   public final String toString() {
      return new StringBuilder(51).append("GeneratedJsonAdapter(ModUiConfig.GameSaveItem.Rule)").toString();
   }

   @Override
   public final Object fromJson(JsonReader reader) throws IOException {
      // The locals map in order to sdcard, recursive, dir and regexp. They are boxed so that a
      // JSON false can be told apart from a missing key.
      Boolean booleanValue = null;
      Boolean booleanValue1 = null;
      String stringValue = null;
      String stringValue1 = null;
      reader.beginObject();

      while(reader.hasNext()) {
         switch(reader.selectName(this.options)) {
         // Unknown keys are skipped with their values instead of failing the parse.
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            booleanValue = (Boolean)this.booleanAdapter.fromJson(reader);
            // A JSON null is rejected immediately and reported as an unexpected null, not as a
            // missing property.
            if (booleanValue == null) {
               throw TypeUtil.unexpectedNull("sdcard", "sdcard", reader);
            }
            break;
         case 1:
            booleanValue1 = (Boolean)this.booleanAdapter.fromJson(reader);
            if (booleanValue1 == null) {
               throw TypeUtil.unexpectedNull("recursive", "recursive", reader);
            }
            break;
         case 2:
            stringValue = (String)this.stringAdapter.fromJson(reader);
            if (stringValue == null) {
               throw TypeUtil.unexpectedNull("dir", "dir", reader);
            }
            break;
         case 3:
            stringValue1 = (String)this.stringAdapter.fromJson(reader);
            if (stringValue1 == null) {
               throw TypeUtil.unexpectedNull("regexp", "regexp", reader);
            }
            break;
         }
      }

      reader.endObject();
      // Presence is checked in field order, so the first absent key is the one reported; for
      // {"dir":"a","regexp":"b"} the error names sdcard.
      if (booleanValue == null) {
         throw TypeUtil.missingProperty("sdcard", "sdcard", reader);
      }

      // Unboxing follows the null check, so it cannot throw.
      boolean sdcard = booleanValue;
      if (booleanValue1 == null) {
         throw TypeUtil.missingProperty("recursive", "recursive", reader);
      }

      boolean recursive = booleanValue1;
      if (stringValue == null) {
         throw TypeUtil.missingProperty("dir", "dir", reader);
      }

      if (stringValue1 == null) {
         throw TypeUtil.missingProperty("regexp", "regexp", reader);
      }

      // Constructor order is sdcard, recursive, dir, regexp; an empty string for dir or regexp is
      // accepted unchanged, since only null is rejected.
      return new ModUiConfig.GameSaveItem.Rule(sdcard, recursive, stringValue, stringValue1);
   }

   @Override
   public final void toJson(JsonWriter writer, Object value) throws IOException {
      ModUiConfig.GameSaveItem.Rule value_ = (ModUiConfig.GameSaveItem.Rule)value;
      // Writing null directly fails; a nullable value must go through the nullSafe wrapper named
      // in the message.
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         // The keys are written in the same order as the options array, whatever order they had
         // when read.
         writer.beginObject();
         writer.name("sdcard");
         this.booleanAdapter.toJson(writer, value_.sdcard);
         writer.name("recursive");
         this.booleanAdapter.toJson(writer, value_.recursive);
         writer.name("dir");
         this.stringAdapter.toJson(writer, value_.dir);
         writer.name("regexp");
         this.stringAdapter.toJson(writer, value_.regexp);
         writer.endObject();
      }
   }
}
