package com.jallezo.brandpost.tools;

/**
 * The photo editor's tools. NONE means no tool panel is open.
 */
public enum ToolType {
    NONE,
    FILTER,
    DUST,
    LIGHT,
    MASK,
    GRADIENT,
    ADJUST
}
