package app.gl.filter;

/**
 * Filters joined through their targets; rendering starts at the start filter; enabled
 * tells whether the chain is in use.
 */
public class GlFilterChain {
    public GlResource startFilter;
    public boolean enabled = true;

    public final void setStartFilter(GlResource filter) {
        this.startFilter = filter;
    }
}
