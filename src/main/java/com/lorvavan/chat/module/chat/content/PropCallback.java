package com.lorvavan.chat.module.chat.content;

import media.ImageLoader;

/**
 * Listener that bindProp passes to ImageLoader when loading a prop image.
 */
public final class PropCallback implements ImageLoader.ImageLoadListener {
}
