package com.github.javiersantos.materialstyleddialogs.enums;

/**
 * Stand-in for MaterialStyledDialogs' dialog animation speeds (that library isn't served here).
 */
public enum Duration {
    FAST, NORMAL, SLOW
}
