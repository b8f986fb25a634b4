/*
 * Creates its one instance lazily, when Holder is first touched.
 */
package net.mivorio.dev608332.app606497;

final class StartupSingleton {
    static final class Holder {
        static final StartupSingleton INSTANCE = new StartupSingleton();
    }
}
