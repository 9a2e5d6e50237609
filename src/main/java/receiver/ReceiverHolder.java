/*
 * Marker interface that adds nothing to ReceiverValue, so implementing it means implementing
 * ReceiverValue alone.
 */
package receiver;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue;

public interface ReceiverHolder extends ReceiverValue {
}
