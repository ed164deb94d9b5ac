/*
 * Holds paging fields; pageIndex starts at 1, the others at zero or false.
 */
package app.language.preference;

public final class PagingState {
    public int pageIndex = 1;
    public int pageSize;
    public boolean isLoading;
    public boolean isError;
    public int total;
    public boolean hasMore;
    public int page;
}
