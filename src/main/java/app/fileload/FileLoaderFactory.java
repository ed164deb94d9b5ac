/*
 * Decoder that treats every model as a File and wraps it in a FileResource without reading it.
 * Both methods cast the model, so a non-File model throws ClassCastException; width, height and
 * options are ignored.
 */
package app.fileload;

import java.io.File;
import java.io.IOException;

import load.Decoder;
import load.Options;

import resource.ResourceHandle;

public final class FileLoaderFactory implements Decoder {
  @Override
  public final ResourceHandle buildLoadData(Object model, int width, int height, Options options) throws IOException {
    File file = (File) model;
    return new FileResource(file);
  }

  @Override
  public final boolean handles(Object model, Options options) throws IOException {
    File file = (File) model;
    return true;
  }
}
