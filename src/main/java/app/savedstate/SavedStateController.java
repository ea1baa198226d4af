/*
 * Wraps a SavedStateRegistry for one SavedStateOwner and ties it to that owner's lifecycle.
 * Instances come from create, which rejects a null owner. The owner calls performAttach or
 * performRestore while still initializing, which adds a Recreator observer to its lifecycle and
 * attaches the registry. performSave later writes the registry's state into an outgoing Bundle.
 */
package app.savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistry;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SavedStateController {
    public static final Factory Companion = new Factory(null);
    private final SavedStateOwner owner;
    private final SavedStateRegistry registry;
    /**
     * Set once performAttach succeeds, so performRestore attaches only on its first call.
     */
    private boolean restored;

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final SavedStateController create(SavedStateOwner savedStateOwner) {
            Intrinsics.checkNotNullParameter(savedStateOwner, "owner");
            return new SavedStateController(savedStateOwner, null);
        }
    }

    /**
     * Ignores its second argument and forwards to the private constructor.
     */
    public SavedStateController(SavedStateOwner savedStateOwner, DefaultConstructorMarker defaultConstructorMarker) {
        this(savedStateOwner);
    }

    public static final SavedStateController create(SavedStateOwner savedStateOwner) {
        return Companion.create(savedStateOwner);
    }

    public final SavedStateRegistry getRegistry() {
        return this.registry;
    }

    public final void performAttach() {
        Lifecycle lifecycle = this.owner.getLifecycle();
        // Only an owner still in INITIALIZED is accepted and any later state throws, so this must
        // run during the owner's setup.
        if (lifecycle.getCurrentState() != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage".toString());
        }
        lifecycle.addObserver(new Recreator(this.owner));
        this.registry.performAttach(lifecycle);
        this.restored = true;
    }

    public final void performRestore(Bundle bundle) {
        // The first call attaches, and because attaching needs INITIALIZED, that first call must
        // come before the owner moves on.
        if (!this.restored) {
            performAttach();
        }
        Lifecycle lifecycle = this.owner.getLifecycle();
        // Restoring is refused once the owner is STARTED or later, such as RESUMED, while CREATED
        // still passes.
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            throw new IllegalStateException(("performRestore cannot be called when owner is " + lifecycle.getCurrentState()).toString());
        }
        this.registry.performRestore(bundle);
    }

    public final void performSave(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outBundle");
        this.registry.performSave(bundle);
    }

    private SavedStateController(SavedStateOwner savedStateOwner) {
        this.owner = savedStateOwner;
        this.registry = new SavedStateRegistry();
    }
}
