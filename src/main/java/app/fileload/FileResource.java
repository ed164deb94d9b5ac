/*
 * Resource handle that just holds a File: get returns it, getDataClass reports its runtime class,
 * cleanup does nothing, and getDataSource returns the constant 1. The constructor passes the file
 * to Checks.checkNotNull before storing it.
 */
package app.fileload;

import check.Checks;

import java.io.File;

import resource.ResourceHandle;

public final class FileResource implements ResourceHandle {
  public final Object file;

  public FileResource(File file) {
    Checks.checkNotNull(file);
    this.file = file;
  }

  @Override
  public final Class<File> getDataClass() {
    return (Class<File>) file.getClass();
  }

  @Override
  public final int getDataSource() {
    return 1;
  }

  @Override
  public final Object get() {
    return file;
  }

  @Override
  public final void cleanup() {
  }
}
