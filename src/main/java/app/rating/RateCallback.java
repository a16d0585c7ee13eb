package app.rating;

/**
 * Callback of the rate manager; it declares no methods.
 */
public interface RateCallback {
}
