/*
 * Moshi adapter for ModUiConfig.ButtonItem, a JSON object with two int fields (id, itemIndex) and
 * four string fields (type, code, name, text). fromJson gathers boxed values in one pass over the
 * keys, using null to mean "not seen", then checks all six after endObject and unboxes the ints.
 * Every key is required and none may be JSON null. toJson writes all six keys back in the same
 * order the options list them.
 */
package com.beldazo.core.config;

import com.beldazo.AnnotationSet;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import java.io.IOException;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.beldazo.TypeUtil;

public final class ModUiConfig_ButtonItemJsonAdapter extends JsonAdapter {
   public final JsonReader.Options options;
   public final JsonAdapter intAdapter;
   public final JsonAdapter stringAdapter;

   public ModUiConfig_ButtonItemJsonAdapter(Moshi moshi) {
      super();
      // The array order fixes the indexes that selectName returns and the switch relies on: 0 id,
      // 1 type, 2 itemIndex, 3 code, 4 name, 5 text.
      this.options = JsonReader.Options.of(new String[]{"id", "type", "itemIndex", "code", "name", "text"});
      // One int adapter is shared by id and itemIndex, and one String adapter by the four text
      // fields.
      this.intAdapter = moshi.adapter(Integer.TYPE, AnnotationSet.NO_ANNOTATIONS, "id");
      this.stringAdapter = moshi.adapter(String.class, AnnotationSet.NO_ANNOTATIONS, "type");
   }

   @Override
   public final String toString() {
      return new StringBuilder(44).append("GeneratedJsonAdapter(ModUiConfig.ButtonItem)").toString();
   }

   @Override
   public final Object fromJson(JsonReader reader) throws IOException {
      // Boxed Integer rather than int, so that a real 0 in the JSON can be told apart from a
      // missing key.
      Integer idValue = null;
      Integer itemIndexValue = null;
      String typeValue = null;
      String codeValue = null;
      String nameValue = null;
      String textValue = null;
      reader.beginObject();

      while(reader.hasNext()) {
         switch(reader.selectName(this.options)) {
         // Keys outside the six known names are skipped along with their values.
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            idValue = (Integer)this.intAdapter.fromJson(reader);
            if (idValue == null) {
               throw TypeUtil.unexpectedNull("id", "id", reader);
            }
            break;
         case 1:
            typeValue = (String)this.stringAdapter.fromJson(reader);
            if (typeValue == null) {
               throw TypeUtil.unexpectedNull("type", "type", reader);
            }
            break;
         case 2:
            itemIndexValue = (Integer)this.intAdapter.fromJson(reader);
            if (itemIndexValue == null) {
               throw TypeUtil.unexpectedNull("itemIndex", "itemIndex", reader);
            }
            break;
         case 3:
            codeValue = (String)this.stringAdapter.fromJson(reader);
            if (codeValue == null) {
               throw TypeUtil.unexpectedNull("code", "code", reader);
            }
            break;
         case 4:
            nameValue = (String)this.stringAdapter.fromJson(reader);
            if (nameValue == null) {
               throw TypeUtil.unexpectedNull("name", "name", reader);
            }
            break;
         case 5:
            textValue = (String)this.stringAdapter.fromJson(reader);
            if (textValue == null) {
               throw TypeUtil.unexpectedNull("text", "text", reader);
            }
            // continue has the same effect as break here: either way the loop goes back to test
            // hasNext.
            continue;
         default:
            break;
         }
      }

      reader.endObject();
      // Checks follow field order, so the first absent key is the one reported; for {"id":3} the
      // error names type.
      if (idValue == null) {
         throw TypeUtil.missingProperty("id", "id", reader);
      }

      // Unboxing is reached only after the null check above, so it cannot throw.
      int id = idValue;
      if (typeValue == null) {
         throw TypeUtil.missingProperty("type", "type", reader);
      }

      if (itemIndexValue == null) {
         throw TypeUtil.missingProperty("itemIndex", "itemIndex", reader);
      }

      int itemIndex = itemIndexValue;
      if (codeValue == null) {
         throw TypeUtil.missingProperty("code", "code", reader);
      }

      if (nameValue == null) {
         throw TypeUtil.missingProperty("name", "name", reader);
      }

      if (textValue == null) {
         throw TypeUtil.missingProperty("text", "text", reader);
      }

      // Constructor argument order is id, type, itemIndex, code, name, text, matching the options
      // order.
      return new ModUiConfig.ButtonItem(id, typeValue, itemIndex, codeValue, nameValue, textValue);
   }

   @Override
   public final void toJson(JsonWriter writer, Object value) throws IOException {
      ModUiConfig.ButtonItem value_ = (ModUiConfig.ButtonItem)value;
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("id");
         // The int fields are boxed to go through the shared int adapter.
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
