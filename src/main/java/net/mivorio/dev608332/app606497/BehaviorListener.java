/*
 * Adds no members; it only gives BehaviorCallback another type name.
 */
package net.mivorio.dev608332.app606497;

public interface BehaviorListener extends BehaviorCallback {
}
