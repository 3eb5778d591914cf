package com.beldazo;

import com.beldazo.core.playermod.PlayerModService$Category;
import com.beldazo.core.playermod.PlayerModService$Mod;

import java.util.List;

public interface ModArchiveApi {
  /**
   * The result arrives through the continuation; paging is passed as the page and page_size query
   * parameters.
   */
  @HttpGet(value = "api/1.0.0/archives")
  Object searchArchives(@QueryParam(value = "game_id") String gameId,
      @QueryParam(value = "category_id") String categoryId,
      @QueryParam(value = "keyword") String keyword,
      @QueryParam(value = "page") int page,
      @QueryParam(value = "page_size") int pageSize,
      Continuation<? super List<PlayerModService$Mod>> continuation);

  /**
   * Lists the categories for one game id.
   */
  @HttpGet(value = "api/1.0.0/archives/categories")
  Object listCategories(@QueryParam(value = "game_id") String gameId,
      Continuation<? super List<PlayerModService$Category>> continuation);
}
