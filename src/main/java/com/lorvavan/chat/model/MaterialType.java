package com.lorvavan.chat.model;

/**
 * Material category types, as MaterialCategory.categoryType carries them.
 */
public enum MaterialType {
    EMOJI(1);

    private final int value;

    MaterialType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
