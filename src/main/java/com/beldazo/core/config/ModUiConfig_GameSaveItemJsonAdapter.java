/*
 * Moshi adapter for ModUiConfig.GameSaveItem, a JSON object with nine fields: three ints, four
 * strings, a list of Rule and the boolean actionLoad. The first eight keys are required;
 * actionLoad is optional. A bitmask records whether actionLoad was read, and that choice selects
 * how the object is built: through the public constructor when it was present, or through a
 * reflectively found constructor taking the mask and a marker argument when it was absent. The
 * reflective constructor is looked up once and cached, and any throwable raised while reading,
 * including checked reflection exceptions, is rethrown unchanged through sneakyThrow.
 */
package com.beldazo.core.config;

import com.beldazo.AnnotationSet;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import java.io.IOException;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.beldazo.ResultKt;
import com.beldazo.TypeUtil;

import java.lang.reflect.Constructor;
import java.util.List;

public final class ModUiConfig_GameSaveItemJsonAdapter extends JsonAdapter {
   public final JsonReader.Options options;
   public final JsonAdapter intAdapter;
   public final JsonAdapter stringAdapter;
   public final JsonAdapter rulesAdapter;
   public final JsonAdapter booleanAdapter;
   /**
    * Filled lazily on the first parse that lacks actionLoad. Threads racing on the first lookup
    * each find the same constructor and store it, so the race only repeats the lookup.
    */
   public volatile Constructor constructorRef;

   public ModUiConfig_GameSaveItemJsonAdapter(Moshi moshi) {
      super();
      // Indexes follow this order, 0 id through 8 actionLoad; bit 8 of the mask (0x100) is tied to
      // index 8.
      this.options = JsonReader.Options.of(new String[]{"id", "type", "itemIndex", "slotId", "name", "saveButtonText", "loadButtonText", "rules", "actionLoad"});
      this.intAdapter = moshi.adapter(Integer.TYPE, AnnotationSet.NO_ANNOTATIONS, "id");
      this.stringAdapter = moshi.adapter(String.class, AnnotationSet.NO_ANNOTATIONS, "type");
      // The rules field gets its own adapter, requested for a list whose element type is Rule.
      this.rulesAdapter = moshi.adapter(ResultKt.listType(ModUiConfig.GameSaveItem.Rule.class), AnnotationSet.NO_ANNOTATIONS, "rules");
      this.booleanAdapter = moshi.adapter(Boolean.TYPE, AnnotationSet.NO_ANNOTATIONS, "actionLoad");
   }

   @Override
   public final String toString() {
      return new StringBuilder(46).append("GeneratedJsonAdapter(ModUiConfig.GameSaveItem)").toString();
   }

   @Override
   public final Object fromJson(JsonReader reader) {
      try {
         // FALSE is a placeholder that fills the actionLoad argument slot when the key is absent.
         Boolean actionLoad = Boolean.FALSE;
         reader.beginObject();
         // Each bit still set marks a parameter left to its default value.
         int mask = -1;
         Integer id = null;
         Integer itemIndex = null;
         String type = null;
         Integer slotId = null;
         String name = null;
         String saveButtonText = null;
         String loadButtonText = null;
         List rules = null;

         while(reader.hasNext()) {
            switch(reader.selectName(this.options)) {
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               id = (Integer)this.intAdapter.fromJson(reader);
               if (id == null) {
                  throw TypeUtil.unexpectedNull("id", "id", reader);
               }
               break;
            case 1:
               type = (String)this.stringAdapter.fromJson(reader);
               if (type == null) {
                  throw TypeUtil.unexpectedNull("type", "type", reader);
               }
               break;
            case 2:
               itemIndex = (Integer)this.intAdapter.fromJson(reader);
               if (itemIndex == null) {
                  throw TypeUtil.unexpectedNull("itemIndex", "itemIndex", reader);
               }
               break;
            case 3:
               slotId = (Integer)this.intAdapter.fromJson(reader);
               if (slotId == null) {
                  throw TypeUtil.unexpectedNull("slotId", "slotId", reader);
               }
               break;
            case 4:
               name = (String)this.stringAdapter.fromJson(reader);
               if (name == null) {
                  throw TypeUtil.unexpectedNull("name", "name", reader);
               }
               // continue behaves like break here; the loop tests hasNext next either way.
               continue;
            case 5:
               saveButtonText = (String)this.stringAdapter.fromJson(reader);
               if (saveButtonText == null) {
                  throw TypeUtil.unexpectedNull("saveButtonText", "saveButtonText", reader);
               }
               break;
            case 6:
               loadButtonText = (String)this.stringAdapter.fromJson(reader);
               if (loadButtonText == null) {
                  throw TypeUtil.unexpectedNull("loadButtonText", "loadButtonText", reader);
               }
               break;
            case 7:
               rules = (List)this.rulesAdapter.fromJson(reader);
               if (rules == null) {
                  throw TypeUtil.unexpectedNull("rules", "rules", reader);
               }
               break;
            case 8:
               actionLoad = (Boolean)this.booleanAdapter.fromJson(reader);
               if (actionLoad == null) {
                  throw TypeUtil.unexpectedNull("actionLoad", "actionLoad", reader);
               }

               // Only this bit is ever cleared: -1 & ~0x100 gives 0xFFFFFEFF, which is -257 as an
               // int.
               mask &= ~0x100;
               break;
            default:
               break;
            }
         }

         reader.endObject();
         ModUiConfig.GameSaveItem item;
         // mask equals -257 exactly when actionLoad was read, so the direct constructor can be
         // used with every value supplied.
         if (mask == -257) {
            // Required keys are checked in field order, so the first missing one is the one
            // reported.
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
            if (slotId == null) {
               throw TypeUtil.missingProperty("slotId", "slotId", reader);
            }

            int slotIdValue = slotId;
            if (name == null) {
               throw TypeUtil.missingProperty("name", "name", reader);
            }

            if (saveButtonText == null) {
               throw TypeUtil.missingProperty("saveButtonText", "saveButtonText", reader);
            }

            if (loadButtonText == null) {
               throw TypeUtil.missingProperty("loadButtonText", "loadButtonText", reader);
            }

            if (rules == null) {
               throw TypeUtil.missingProperty("rules", "rules", reader);
            }

            // actionLoad cannot be null here, because a JSON null was rejected when the value was
            // read.
            boolean actionLoadValue = actionLoad;
            item = new ModUiConfig.GameSaveItem(idValue, type, itemIndexValue, slotIdValue, name, saveButtonText, loadButtonText, rules, actionLoadValue);
         } else {
            // actionLoad was absent: use the synthetic constructor that applies the default.
            Constructor localConstructor = this.constructorRef;
            // The lookup happens only once per adapter; later parses reuse the cached constructor.
            if (localConstructor == null) {
               // The nine field types, then an int for the mask and the marker type. This list
               // must match the declared constructor exactly, or getDeclaredConstructor throws
               // NoSuchMethodException, which the catch below rethrows.
               Class[] parameterTypes = new Class[]{Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE, String.class, String.class, String.class, List.class, Boolean.TYPE, Integer.TYPE, TypeUtil.DEFAULT_CONSTRUCTOR_MARKER};
               localConstructor = ModUiConfig.GameSaveItem.class.getDeclaredConstructor(parameterTypes);
               this.constructorRef = localConstructor;
            }

            // Eleven slots: nine field values, then the mask, then the marker.
            Object[] args = new Object[11];
            // This branch enforces the same required keys in the same order as the direct path.
            if (id == null) {
               throw TypeUtil.missingProperty("id", "id", reader);
            }

            args[0] = id.intValue();
            if (type == null) {
               throw TypeUtil.missingProperty("type", "type", reader);
            }

            args[1] = type;
            if (itemIndex == null) {
               throw TypeUtil.missingProperty("itemIndex", "itemIndex", reader);
            }

            args[2] = itemIndex.intValue();
            if (slotId == null) {
               throw TypeUtil.missingProperty("slotId", "slotId", reader);
            }

            args[3] = slotId.intValue();
            if (name == null) {
               throw TypeUtil.missingProperty("name", "name", reader);
            }

            args[4] = name;
            if (saveButtonText == null) {
               throw TypeUtil.missingProperty("saveButtonText", "saveButtonText", reader);
            }

            args[5] = saveButtonText;
            if (loadButtonText == null) {
               throw TypeUtil.missingProperty("loadButtonText", "loadButtonText", reader);
            }

            args[6] = loadButtonText;
            if (rules == null) {
               throw TypeUtil.missingProperty("rules", "rules", reader);
            }

            args[7] = rules;
            // Still the FALSE placeholder, since this branch runs only when actionLoad was never
            // read.
            args[8] = actionLoad;
            // Always -1 in this branch, because clearing 0x100 is the only change ever made to the
            // mask.
            args[9] = mask;
            // The marker slot is passed as null.
            args[10] = null;
            // Reflection errors from newInstance, such as InvocationTargetException, reach the
            // catch below like any other throwable.
            Object instance = localConstructor.newInstance(args);
            item = (ModUiConfig.GameSaveItem)instance;
         }

         return item;
      } catch (Throwable thrown) {
         // JsonDataException from the checks, IOException from the reader and reflection
         // exceptions are all rethrown unchanged, although this method declares no checked
         // exceptions.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final void toJson(JsonWriter writer, Object value) throws IOException {
      ModUiConfig.GameSaveItem value_ = (ModUiConfig.GameSaveItem)value;
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         // actionLoad is always written, so JSON produced here contains all nine keys and parses
         // back through the direct-constructor path.
         writer.beginObject();
         writer.name("id");
         this.intAdapter.toJson(writer, value_.id);
         writer.name("type");
         this.stringAdapter.toJson(writer, value_.type);
         writer.name("itemIndex");
         this.intAdapter.toJson(writer, value_.itemIndex);
         writer.name("slotId");
         this.intAdapter.toJson(writer, value_.slotId);
         writer.name("name");
         this.stringAdapter.toJson(writer, value_.name);
         writer.name("saveButtonText");
         this.stringAdapter.toJson(writer, value_.saveButtonText);
         writer.name("loadButtonText");
         this.stringAdapter.toJson(writer, value_.loadButtonText);
         writer.name("rules");
         this.rulesAdapter.toJson(writer, value_.rules);
         writer.name("actionLoad");
         this.booleanAdapter.toJson(writer, value_.actionLoad);
         writer.endObject();
      }
   }

   // Rethrows any throwable, checked or not, without wrapping it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Generic casts are erased, so this cast never fails at runtime; at the call site T is
      // inferred as an unchecked type, which is why callers need no throws clause for checked
      // exceptions.
      throw (T) thrown;
   }
}
