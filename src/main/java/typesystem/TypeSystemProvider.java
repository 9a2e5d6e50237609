/*
 * Empty sub-interface of TypeSystemContext, which TypeCheckerContextProvider extends together with
 * TypeCheckerProviderContext.
 */
package typesystem;

import kotlin.reflect.jvm.internal.impl.types.model.TypeSystemContext;

public interface TypeSystemProvider extends TypeSystemContext {
}
