package net.garrimex.core.mvp;

/**
 * The data source a presenter may hold; the support screens keep none of their own.
 */
public interface IRepository {
}
