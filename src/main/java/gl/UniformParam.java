package gl;

/**
 * One uniform of a GL program: its location and the value upload() sends. Call on the GL thread.
 */
public abstract class UniformParam<T> {
    public int location = -1;
    public T value;

    public abstract void upload();

    public abstract void release();
}
