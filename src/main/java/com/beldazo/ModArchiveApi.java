/*
 * Retrofit suspend-style endpoints for a mod archive service: a paged archive search filtered by
 * game, category and keyword, and a category list for a game.
 */
package com.beldazo;

import com.beldazo.core.playermod.PlayerModCategory;
import com.beldazo.core.playermod.PlayerMod;

import java.util.List;

import kotlin.coroutines.Continuation;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ModArchiveApi {
  @GET(value = "api/1.0.0/archives")
  Object searchArchives(@Query(value = "game_id") String gameId,
      @Query(value = "category_id") String categoryId,
      @Query(value = "keyword") String keyword,
      @Query(value = "page") int page,
      @Query(value = "page_size") int pageSize,
      Continuation<? super List<PlayerMod>> continuation);

  /**
   * Only game_id is sent for categories.
   */
  @GET(value = "api/1.0.0/archives/categories")
  Object listCategories(@Query(value = "game_id") String gameId,
      Continuation<? super List<PlayerModCategory>> continuation);
}
