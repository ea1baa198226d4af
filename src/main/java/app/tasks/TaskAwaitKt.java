/*
 * Suspends a Kotlin coroutine until a Play services Task finishes and maps its outcome onto the
 * coroutine: a result is returned, an exception is thrown or resumed as a failure, and
 * cancellation cancels the caller. Already-finished tasks are handled without suspending;
 * otherwise a completion listener resumes the continuation.
 */
package app.tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CancellationException;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public abstract class TaskAwaitKt {
    public static final Object await(Task task, Continuation continuation) {
        return awaitInternal(task, null, continuation);
    }

    private static final Object awaitInternal(final Task task, P2.a_2 cancellationSource, Continuation continuation) {
        try {
            // The exception check comes first, so a failed task throws its own exception; the
            // CancellationException is built only for a canceled task without one.
            if (task.isComplete()) {
                Exception exception = task.getException();
                if (exception != null) {
                    throw exception;
                }

                if (task.isCanceled()) {
                    throw new CancellationException("Task " + task + " was cancelled normally.");
                }

                return task.getResult();
            }

            // The continuation is made cancellable before the listener is registered, and
            // getResult then yields either the suspension marker or a value the listener already
            // delivered.
            CancellableContinuationImpl cancellable = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
            final CancellableContinuation awaiting = cancellable;
            cancellable.initCancellability();
            task.addOnCompleteListener(DirectExecutor.INSTANCE, new OnCompleteListener() {
                @Override
                public final void onComplete(Task completedTask) {
                    // A non-null exception wins. A canceled task with no exception cancels the
                    // continuation with the default cause, and only otherwise is the result
                    // delivered.
                    Exception error = completedTask.getException();
                    if (error == null) {
                        if (completedTask.isCanceled()) {
                            CancellableContinuation.DefaultImpls.cancel$default(awaiting, null, 1, null);
                        } else {
                            Continuation resumed = awaiting;
                            Result.Companion companion = Result.Companion;
                            resumed.resumeWith(Result.a(completedTask.getResult()));
                        }
                    } else {
                        Continuation resumed = awaiting;
                        Result.Companion companion = Result.Companion;
                        resumed.resumeWith(Result.a(ResultKt.createFailure(error)));
                    }

                }
            });
            Object result = cancellable.getResult();
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                DebugProbesKt.probeCoroutineSuspended(continuation);
            }

            return result;
        } catch (Throwable thrown) {
            // Catching Throwable and rethrowing through rethrow lets checked exceptions from
            // getException escape unwrapped from a method that declares none.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets any Throwable pass through; the RuntimeException return type
        // only lets callers write throw rethrow(t), and the method never returns normally.
        throw (T) thrown;
    }
}
