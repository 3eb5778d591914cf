/*
 * Converts ModUiConfig.SwitchItem to and from a JSON object with six properties through Moshi. The
 * constructor obtains one adapter per value type from the Moshi instance, and both directions
 * share them. The int adapter serves id and itemIndex, the string adapter serves type, code and
 * name, and the boolean adapter serves state. Reading accepts the properties in any order, skips
 * unknown ones, and requires all six to be present and non-null; writing emits all six in a fixed
 * order.
 */
package com.beldazo.core.config;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.beldazo.EmptyAnnotationSet;
import java.io.IOException;
import com.beldazo.KotlinChecks;
import com.beldazo.TypeUtil;

public final class ModUiConfig_SwitchItemJsonAdapter extends JsonAdapter {
   /**
    * Positions 0 to 5 here are the switch cases in fromJson, so reordering these names requires
    * reordering those cases.
    */
   public final JsonReader.Options options = JsonReader.Options.of("id", "type", "itemIndex", "code", "name", "state");
   public final JsonAdapter intAdapter;
   public final JsonAdapter stringAdapter;
   public final JsonAdapter booleanAdapter;

   public ModUiConfig_SwitchItemJsonAdapter(Moshi moshi) {
      super();
      KotlinChecks.checkNotNullParameter(moshi, "moshi");
      // These adapters return boxed values, hence the Integer and Boolean casts in fromJson.
      this.intAdapter = moshi.adapter(Integer.TYPE, EmptyAnnotationSet.INSTANCE, "id");
      this.stringAdapter = moshi.adapter(String.class, EmptyAnnotationSet.INSTANCE, "type");
      this.booleanAdapter = moshi.adapter(Boolean.TYPE, EmptyAnnotationSet.INSTANCE, "state");
   }

   @Override
   public final Object fromJson(JsonReader reader) throws IOException {
      KotlinChecks.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      // Each local stays null until its property is read, which is how a missing property is
      // detected after the loop.
      Boolean state = null;
      Integer id = null;
      Integer itemIndex = null;
      String type = null;
      String code = null;
      String name = null;

      while (reader.hasNext()) {
         int index = reader.selectName(this.options);
         switch (index) {
            case -1:
               // Unknown property: skip both its name and its value
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               // An explicit JSON null is rejected at once with unexpectedNull, separate from the
               // missingProperty error after the loop; a repeated key overwrites the earlier
               // value.
               id = (Integer) this.intAdapter.fromJson(reader);
               if (id == null) {
                  throw TypeUtil.unexpectedNull("id", "id", reader);
               }
               break;
            case 1:
               type = (String) this.stringAdapter.fromJson(reader);
               if (type == null) {
                  throw TypeUtil.unexpectedNull("type", "type", reader);
               }
               break;
            case 2:
               itemIndex = (Integer) this.intAdapter.fromJson(reader);
               if (itemIndex == null) {
                  throw TypeUtil.unexpectedNull("itemIndex", "itemIndex", reader);
               }
               break;
            case 3:
               code = (String) this.stringAdapter.fromJson(reader);
               if (code == null) {
                  throw TypeUtil.unexpectedNull("code", "code", reader);
               }
               break;
            case 4:
               name = (String) this.stringAdapter.fromJson(reader);
               if (name == null) {
                  throw TypeUtil.unexpectedNull("name", "name", reader);
               }
               break;
            case 5:
               state = (Boolean) this.booleanAdapter.fromJson(reader);
               if (state == null) {
                  throw TypeUtil.unexpectedNull("state", "state", reader);
               }
               break;
            // selectName returns either -1 or an index into options, so this case does nothing.
            default:
               break;
         }
      }
      reader.endObject();

      // The checks run in the order id, type, itemIndex, code, name, state, and the first absent
      // property is reported: for example, an object with only "id": 1 fails on type.
      if (id == null) {
         throw TypeUtil.missingProperty("id", "id", reader);
      }
      int idValue = id;
      if (type == null) {
         throw TypeUtil.missingProperty("type", "type", reader);
      }
      if (itemIndex == null) {
         throw TypeUtil.missingProperty("itemIndex", "itemIndex", reader);
      }
      int itemIndexValue = itemIndex;
      if (code == null) {
         throw TypeUtil.missingProperty("code", "code", reader);
      }
      if (name == null) {
         throw TypeUtil.missingProperty("name", "name", reader);
      }
      if (state == null) {
         throw TypeUtil.missingProperty("state", "state", reader);
      }
      boolean stateValue = state;
      return new ModUiConfig.SwitchItem(idValue, type, itemIndexValue, code, name, stateValue);
   }

   @Override
   public final void toJson(JsonWriter writer, Object value) throws IOException {
      ModUiConfig.SwitchItem item = (ModUiConfig.SwitchItem)value;
      KotlinChecks.checkNotNullParameter(writer, "writer");
      // A null item is refused instead of being written as JSON null.
      if (item == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         // Writes the properties in the same order as options, and fromJson reads them back
         // whatever their order.
         writer.beginObject();
         writer.name("id");
         this.intAdapter.toJson(writer, item.id);
         writer.name("type");
         this.stringAdapter.toJson(writer, item.type);
         writer.name("itemIndex");
         this.intAdapter.toJson(writer, item.itemIndex);
         writer.name("code");
         this.stringAdapter.toJson(writer, item.code);
         writer.name("name");
         this.stringAdapter.toJson(writer, item.name);
         writer.name("state");
         this.booleanAdapter.toJson(writer, item.state);
         writer.endObject();
      }
   }

   @Override
   public final String toString() {
      // The capacity 44 is exactly the length of the fixed text, so the builder never has to grow.
      String text = new StringBuilder(44).append("GeneratedJsonAdapter(ModUiConfig.SwitchItem)").toString();
      KotlinChecks.checkNotNullExpressionValue(text, "StringBuilder(capacity).\u2026builderAction).toString()");
      return text;
   }
}
