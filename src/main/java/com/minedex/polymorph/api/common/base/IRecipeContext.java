package com.minedex.polymorph.api.common.base;

/**
 * The object a recipe lookup is made for (a block entity or a player), set on the recipe manager
 * around the lookup.
 */
public interface IRecipeContext {

  Object polymorph$getContext();

  void polymorph$setContext(Object context);
}
