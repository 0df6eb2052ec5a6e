package com.alrito.kamusku;

/**
 * Ids of the data-binding variables (what the data-binding compiler would generate): 0 stands for
 * all of a binding's properties, viewModel is the one variable the layouts declare.
 */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
