/*
 * Declares no members and joins TypeCheckerProviderContext and TypeSystemProvider into a single
 * type.
 */
package typesystem;

import kotlin.reflect.jvm.internal.impl.types.model.TypeCheckerProviderContext;

public interface TypeCheckerContextProvider extends TypeCheckerProviderContext, TypeSystemProvider {
}
