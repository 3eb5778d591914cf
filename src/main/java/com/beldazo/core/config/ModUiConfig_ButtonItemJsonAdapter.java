package com.beldazo.core.config;

import com.beldazo.AnnotationSet;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import java.io.IOException;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.beldazo.TypeUtil;

/**
 * Adapter for ModUiConfig.ButtonItem. All six fields are required: two ints and four strings.
 */
public final class ModUiConfig_ButtonItemJsonAdapter extends JsonAdapter {
   public final JsonReader.Options options;
   public final JsonAdapter intAdapter;
   public final JsonAdapter stringAdapter;

   public ModUiConfig_ButtonItemJsonAdapter(Moshi moshi) {
      super();
      // Array position gives the case label: id 0, type 1, itemIndex 2, code 3, name 4, text 5. id
      // and itemIndex go through intAdapter; the rest go through stringAdapter.
      this.options = JsonReader.Options.of(new String[]{"id", "type", "itemIndex", "code", "name", "text"});
      this.intAdapter = moshi.adapter(Integer.TYPE, AnnotationSet.NO_ANNOTATIONS, "id");
      this.stringAdapter = moshi.adapter(String.class, AnnotationSet.NO_ANNOTATIONS, "type");
   }

   @Override
   public final String toString() {
      // Capacity 44 = 21 + 22 for "ModUiConfig.ButtonItem" + 1.
      return new StringBuilder(44).append("GeneratedJsonAdapter(ModUiConfig.ButtonItem)").toString();
   }

   @Override
   public final Object fromJson(JsonReader reader) throws IOException {
      // Boxed holders let null mean "not seen yet". The int values are unboxed only after the
      // presence check.
      Integer intValue = null;
      Integer intValue1 = null;
      String stringValue = null;
      String stringValue1 = null;
      String stringValue2 = null;
      String stringValue3 = null;
      reader.beginObject();

      while(reader.hasNext()) {
         switch(reader.selectName(this.options)) {
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            intValue = (Integer)this.intAdapter.fromJson(reader);
            if (intValue == null) {
               throw TypeUtil.unexpectedNull("id", "id", reader);
            }
            break;
         case 1:
            stringValue = (String)this.stringAdapter.fromJson(reader);
            if (stringValue == null) {
               throw TypeUtil.unexpectedNull("type", "type", reader);
            }
            break;
         case 2:
            intValue1 = (Integer)this.intAdapter.fromJson(reader);
            if (intValue1 == null) {
               throw TypeUtil.unexpectedNull("itemIndex", "itemIndex", reader);
            }
            break;
         case 3:
            stringValue1 = (String)this.stringAdapter.fromJson(reader);
            if (stringValue1 == null) {
               throw TypeUtil.unexpectedNull("code", "code", reader);
            }
            break;
         case 4:
            stringValue2 = (String)this.stringAdapter.fromJson(reader);
            if (stringValue2 == null) {
               throw TypeUtil.unexpectedNull("name", "name", reader);
            }
            break;
         case 5:
            stringValue3 = (String)this.stringAdapter.fromJson(reader);
            if (stringValue3 == null) {
               throw TypeUtil.unexpectedNull("text", "text", reader);
            }
            // Here continue has the same effect as break: both return to the hasNext test.
            continue;
         default:
            break;
         }
      }

      reader.endObject();
      // The checks run in constructor-parameter order, so the first missing field in that order is
      // the one reported.
      if (intValue == null) {
         throw TypeUtil.missingProperty("id", "id", reader);
      }

      int id = intValue;
      if (stringValue == null) {
         throw TypeUtil.missingProperty("type", "type", reader);
      }

      if (intValue1 == null) {
         throw TypeUtil.missingProperty("itemIndex", "itemIndex", reader);
      }

      int itemIndex = intValue1;
      if (stringValue1 == null) {
         throw TypeUtil.missingProperty("code", "code", reader);
      }

      if (stringValue2 == null) {
         throw TypeUtil.missingProperty("name", "name", reader);
      }

      if (stringValue3 == null) {
         throw TypeUtil.missingProperty("text", "text", reader);
      }

      // The argument order must match the ButtonItem constructor: id, type, itemIndex, code, name,
      // text.
      return new ModUiConfig.ButtonItem(id, stringValue, itemIndex, stringValue1, stringValue2, stringValue3);
   }

   @Override
   public final void toJson(JsonWriter writer, Object value) throws IOException {
      ModUiConfig.ButtonItem value_ = (ModUiConfig.ButtonItem)value;
      if (value_ == null) {
         // Null is rejected rather than written as JSON null.
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("id");
         this.intAdapter.toJson(writer, value_.id);
         writer.name("type");
         this.stringAdapter.toJson(writer, value_.type);
         writer.name("itemIndex");
         this.intAdapter.toJson(writer, value_.itemIndex);
         writer.name("code");
         this.stringAdapter.toJson(writer, value_.code);
         writer.name("name");
         this.stringAdapter.toJson(writer, value_.name);
         writer.name("text");
         this.stringAdapter.toJson(writer, value_.text);
         writer.endObject();
      }
   }
}
