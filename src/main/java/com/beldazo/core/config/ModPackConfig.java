/*
 * Immutable value object for a pack setting made of three strings: gameId, channel and platform.
 * The @Json names on the constructor parameters tie each JSON key to its parameter, and
 * ModPackConfigJsonAdapter builds instances through this constructor. Equality, hashing and
 * toString all use the same three fields, so two configs with equal strings are interchangeable as
 * map keys.
 */
package com.beldazo.core.config;

import com.beldazo.HashUtil;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;
import com.beldazo.KotlinChecks;

@JsonClass(generateAdapter = true)
public final class ModPackConfig {
   public final String gameId;
   public final String channel;
   public final String platform;

   public ModPackConfig(@Json(name = "gameId") String gameId, @Json(name = "channel") String channel, @Json(name = "platform") String platform) {
      this.gameId = gameId;
      this.channel = channel;
      this.platform = platform;
   }

   /**
    * Returns a new instance and leaves this one unchanged; every field must be passed, since no
    * argument defaults to the current value.
    */
   public final ModPackConfig copy(@Json(name = "gameId") String gameId, @Json(name = "channel") String channel, @Json(name = "platform") String platform) {
      return new ModPackConfig(gameId, channel, platform);
   }

   @Override
   public final String toString() {
      return "ModPackConfig(gameId=" + this.gameId + ", channel=" + this.channel + ", platform=" + this.platform + ')';
   }

   @Override
   public final int hashCode() {
      // hashCode is called directly on gameId and platform, so a null in either throws
      // NullPointerException; the JSON adapter never builds such an instance because it rejects
      // nulls.
      int result = this.gameId.hashCode() * 31;
      result = HashUtil.combine(this.channel, result, 31);
      return this.platform.hashCode() + result;
   }

   @Override
   public final boolean equals(Object other) {
      // The identity check is a shortcut; the instanceof test also returns false for null. Fields
      // are then compared in declaration order, stopping at the first mismatch.
      if (this == other) {
         return true;
      } else if (!(other instanceof ModPackConfig)) {
         return false;
      } else {
         ModPackConfig config = (ModPackConfig)other;
         if (!KotlinChecks.areEqual(this.gameId, config.gameId)) {
            return false;
         } else if (!KotlinChecks.areEqual(this.channel, config.channel)) {
            return false;
         } else {
            return KotlinChecks.areEqual(this.platform, config.platform);
         }
      }
   }
}
