/*
 * Has only a public static instance field and no behavior.
 */
package sticker;

public final class StickerHolder {
    public static StickerHolder instance;
}
