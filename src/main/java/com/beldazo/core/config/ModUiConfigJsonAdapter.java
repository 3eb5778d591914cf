/*
 * Moshi adapter for ModUiConfig, a JSON object holding one "mainMenu" Menu and a "subMenus" list
 * of Menu. Both nested values are parsed by adapters fetched from Moshi in the constructor, so the
 * format inside each menu is set by the Menu adapter, not here. Both keys are required and must be
 * non-null; unknown keys are skipped.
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

import java.util.List;

public final class ModUiConfigJsonAdapter extends JsonAdapter {
   public final JsonReader.Options options;
   public final JsonAdapter menuAdapter;
   public final JsonAdapter subMenusAdapter;

   public ModUiConfigJsonAdapter(Moshi moshi) {
      super();
      this.options = JsonReader.Options.of(new String[]{"mainMenu", "subMenus"});
      this.menuAdapter = moshi.adapter(ModUiConfig.Menu.class, AnnotationSet.NO_ANNOTATIONS, "mainMenu");
      // A separate adapter is requested for a list type whose element type is Menu, rather than
      // reusing menuAdapter.
      this.subMenusAdapter = moshi.adapter(ResultKt.listType(ModUiConfig.Menu.class), AnnotationSet.NO_ANNOTATIONS, "subMenus");
   }

   @Override
   public final String toString() {
      return new StringBuilder(33).append("GeneratedJsonAdapter(ModUiConfig)").toString();
   }

   @Override
   public final Object fromJson(JsonReader reader) throws IOException {
      ModUiConfig.Menu menuValue = null;
      List menuList = null;
      reader.beginObject();

      while(reader.hasNext()) {
         switch(reader.selectName(this.options)) {
         // Unknown keys, together with their whole nested values, are skipped.
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            menuValue = (ModUiConfig.Menu)this.menuAdapter.fromJson(reader);
            // A JSON null for either key fails immediately instead of being treated as missing.
            if (menuValue == null) {
               throw TypeUtil.unexpectedNull("mainMenu", "mainMenu", reader);
            }
            break;
         case 1:
            menuList = (List)this.subMenusAdapter.fromJson(reader);
            if (menuList == null) {
               throw TypeUtil.unexpectedNull("subMenus", "subMenus", reader);
            }
            break;
         }
      }

      reader.endObject();
      // Only absence is checked, so an empty array for subMenus is accepted and gives a config
      // with no sub menus.
      if (menuValue == null) {
         throw TypeUtil.missingProperty("mainMenu", "mainMenu", reader);
      } else if (menuList == null) {
         throw TypeUtil.missingProperty("subMenus", "subMenus", reader);
      } else {
         return new ModUiConfig(menuValue, menuList);
      }
   }

   @Override
   public final void toJson(JsonWriter writer, Object value) throws IOException {
      ModUiConfig value_ = (ModUiConfig)value;
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         // mainMenu is written before subMenus, whatever order the keys had when read.
         writer.beginObject();
         writer.name("mainMenu");
         this.menuAdapter.toJson(writer, value_.mainMenu);
         writer.name("subMenus");
         this.subMenusAdapter.toJson(writer, value_.subMenus);
         writer.endObject();
      }
   }
}
