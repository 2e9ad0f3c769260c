package com.jallezo.brandpost.util;

/**
 * Receives the name of the tapped category.
 */
public interface CategoryListener {
    void onCategorySelected(String category);
}
