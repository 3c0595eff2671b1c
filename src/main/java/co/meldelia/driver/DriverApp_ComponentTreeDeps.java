/*
 * Empty marker class whose only content is Hilt's ComponentTreeDeps annotation, listing no
 * dependencies.
 */
package co.meldelia.driver;

import dagger.hilt.internal.componenttreedeps.ComponentTreeDeps;

@ComponentTreeDeps
public final class DriverApp_ComponentTreeDeps {
}
