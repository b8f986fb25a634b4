/*
 * A public interface with no methods, so implementing it requires nothing.
 */
package net.mivorio.dev608332.app606497;

public interface BehaviorCallback {
}
