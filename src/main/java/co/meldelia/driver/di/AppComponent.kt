/*
 * Declares an empty singleton-scoped Dagger component with no modules or provision methods.
 */
package co.meldelia.driver.di

import dagger.Component
import javax.inject.Singleton

@Singleton
@Component()
interface AppComponent {
}
