/*
 * Builds Lazy instances: a maps each LazyThreadSafetyMode to its implementation, and b always uses
 * the synchronized one.
 */
package kotlin

 fun <T> a(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> = when (mode) {
    LazyThreadSafetyMode.SYNCHRONIZED -> SynchronizedLazyImpl(initializer)
    LazyThreadSafetyMode.PUBLICATION -> SafePublicationLazyImpl(initializer)
    LazyThreadSafetyMode.NONE -> UnsafeLazyImpl(initializer)
}




 fun <T> b(initializer: () -> T): Lazy<T> = SynchronizedLazyImpl(initializer)
