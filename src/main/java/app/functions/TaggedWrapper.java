/*
 * Implements several single-method callback interfaces in one class; in each method the int kind
 * chooses which branch runs and what type target is cast to. Input arrives through an interface
 * method, is checked or unpacked, then handed to target: a map-building consumer, an equality
 * predicate, an asset-backed metadata loader, an array-unpacking function, a task listener that
 * releases a latch or resumes a coroutine, and routing of errors and disposables. Both fields are
 * final, so an instance's behaviour is fixed once built.
 */
package app.functions;

import android.content.res.AssetManager;

import callbacks.BiConsumer;
import callbacks.BiFunction;
import callbacks.Consumer;
import callbacks.Function;
import callbacks.Predicate;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.i18n.phonenumbers.MetadataLoader;

import descriptors.PatternDescriptor;

import disposables.Disposable;

import disposal.Disposables;

import helpers.TaggedHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;

import kotlin.Result;
import kotlin.ResultKt;

import kotlinx.coroutines.CancellableContinuation;

import metadata.PatternSpec;

import operators.CombiningOperator;
import operators.DisposableHolder;

import reactive.Emitter;
import reactive.Notification;
import reactive.Observer;

/**
 * Several functions, callbacks and listeners merged into one class:
 * {@link #kind} selects the behaviour and {@link #target} holds the state it works on.
 */
public final class TaggedWrapper
        implements Function, MetadataLoader, Predicate, Consumer, BiConsumer, BiFunction, OnCompleteListener {

    /** Discriminator identifying which behaviour this instance provides. */
    public final int kind;
    /**
     * Its runtime type must match what the branch for kind expects, since every use casts it; a
     * mismatch fails with ClassCastException only when that branch runs.
     */
    public final Object target;

    /**
     * Builds its own helper as target, with kind 1 getting different construction arguments than
     * every other kind.
     */
    public TaggedWrapper(int kind) {
        this.kind = kind;
        if (kind == 1) {
            this.target = new TaggedHelper(26, 0);
        } else {
            this.target = new TaggedHelper(25, 0);
        }
    }

    public TaggedWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Keys each value by what the target function returns for it; a later value with an equal key
     * replaces the earlier entry in the map.
     */
    @Override
    public void accept(Object map, Object v) {
        ((Map) map).put(((Function) target).apply(v), v);
    }

    @Override
    public boolean test(Object value) {
        switch (kind) {
            case 3:
                android.support.v4.media.c_2.z(target);
                throw null;
            default:
                // Objects.equals treats two nulls as equal, so a null value matches a null target
                // and never a non-null one.
                return Objects.equals(value, target);
        }
    }

    /**
     * Drops the first character of the name before opening the asset, so "/abc" opens "abc"; an
     * empty name throws StringIndexOutOfBoundsException before any I/O.
     */
    @Override
    public InputStream loadMetadata(String name) {
        try {
            return ((AssetManager) target).open(name.substring(1));
        } catch (IOException unused) {
            // A missing or unreadable asset is reported as null rather than as an exception.
            return null;
        }
    }

    /**
     * Lets the target consumer emit through the emitter, then returns the incoming state unchanged
     * for the next round.
     */
    @Override
    public Object apply(Object state, Object emitter) {
        ((BiConsumer) target).accept(state, (Emitter) emitter);
        return state;
    }

    /**
     * Kinds 0 to 7 treat the input as an argument array and unpack it in invokeWithArgs; a
     * non-array input fails with ClassCastException.
     */
    @Override
    public Object apply(Object v) {
        switch (kind) {
            case 0:
                return invokeWithArgs((Object[]) v);
            case 1:
                return invokeWithArgs((Object[]) v);
            case 2:
                return invokeWithArgs((Object[]) v);
            case 3:
                return invokeWithArgs((Object[]) v);
            case 4:
                return invokeWithArgs((Object[]) v);
            case 5:
                return invokeWithArgs((Object[]) v);
            case 6:
                return invokeWithArgs((Object[]) v);
            case 7:
                return invokeWithArgs((Object[]) v);
            case 8:
                // Class.cast returns the input unchanged when it is null or an instance of the
                // class, and throws ClassCastException otherwise.
                return ((Class) target).cast(v);
            case 9: {
                List list = (List) v;
                // Sorts the caller's list in place and returns that same list, not a copy, so the
                // input is changed.
                Collections.sort(list, (Comparator) target);
                return list;
            }
            default: {
                CombiningOperator operator = (CombiningOperator) target;
                // The single input is wrapped in a one-element array because the combiner always
                // takes an array of values.
                Object result = operator.combiner.apply(new Object[]{v});
                // A null combiner result is rejected here with NullPointerException instead of
                // being passed downstream.
                Objects.requireNonNull(result, "The combiner returned a null value");
                return result;
            }
        }
    }

    /**
     * Each kind expects exactly kind plus two elements, and any kind above 6 expects nine; the
     * length check runs first, so a wrong-sized array fails before target is touched.
     */
    public Object invokeWithArgs(Object[] args) {
        switch (kind) {
            case 0:
                if (args.length != 2) {
                    throw new IllegalArgumentException("Array of size 2 expected but got " + args.length);
                }
                // For example, args of length 2 becomes the two arguments of the target function,
                // while length 3 throws "Array of size 2 expected but got 3".
                return ((BiFunction) target).apply(args[0], args[1]);
            case 1:
                if (args.length != 3) {
                    throw new IllegalArgumentException("Array of size 3 expected but got " + args.length);
                }
                android.support.v4.media.c_2.z(target);
                throw null;
            case 2:
                if (args.length != 4) {
                    throw new IllegalArgumentException("Array of size 4 expected but got " + args.length);
                }
                android.support.v4.media.c_2.z(target);
                throw null;
            case 3:
                if (args.length != 5) {
                    throw new IllegalArgumentException("Array of size 5 expected but got " + args.length);
                }
                android.support.v4.media.c_2.z(target);
                throw null;
            case 4:
                if (args.length != 6) {
                    throw new IllegalArgumentException("Array of size 6 expected but got " + args.length);
                }
                android.support.v4.media.c_2.z(target);
                throw null;
            case 5:
                if (args.length != 7) {
                    throw new IllegalArgumentException("Array of size 7 expected but got " + args.length);
                }
                android.support.v4.media.c_2.z(target);
                throw null;
            case 6:
                if (args.length != 8) {
                    throw new IllegalArgumentException("Array of size 8 expected but got " + args.length);
                }
                android.support.v4.media.c_2.z(target);
                throw null;
            default:
                if (args.length != 9) {
                    throw new IllegalArgumentException("Array of size 9 expected but got " + args.length);
                }
                android.support.v4.media.c_2.z(target);
                throw null;
        }
    }

    @Override
    public void onComplete(Task task) {
        switch (this.kind) {
            case 0:
                ((CountDownLatch) target).countDown();
                return;
            default:
                // Resumes the waiting caller with the task's outcome, or cancels it.
                Exception e = task.getException();
                // A failure is checked before cancellation, so a task that both failed and was
                // cancelled resumes the continuation with the failure.
                if (e == null) {
                    if (task.isCanceled()) {
                        ((CancellableContinuation) target)
                                .cancel(null);
                    } else {
                        ((CancellableContinuation) target)
                                .resumeWith(task.getResult());
                    }
                } else {
                    ((CancellableContinuation) target)
                            .resumeWith(ResultKt.createFailure(e));
                }
        }
    }

    /**
     * Kinds 5 and 7 treat the value as a Throwable and route it through dispatchError; all other
     * kinds attach it as a disposable.
     */
    @Override
    public void accept(Object value) {
        switch (this.kind) {
            case 5:
                dispatchError((Throwable) value);
                return;
            case 7:
                dispatchError((Throwable) value);
                return;
            default:
                DisposableHolder state = (DisposableHolder) target;
                // Fails with NullPointerException if no holder was supplied, before anything is
                // attached.
                Objects.requireNonNull(state);
                Disposables.attach(state, (Disposable) value);
        }
    }

    /**
     * An empty pattern never matches; otherwise lookingAt first tests for a match at the start,
     * and matches then requires the pattern to cover the whole input.
     */
    public boolean matchesPattern(CharSequence input, PatternDescriptor descriptor) {
        String p = descriptor.pattern;
        if (p.length() == 0) return false;
        Matcher m = ((TaggedHelper) target).patternFor(p).matcher(input);
        return m.lookingAt() ? m.matches() : false;
    }

    /**
     * Same rule as matchesPattern but reads the pattern from a PatternSpec; for example, "12a"
     * fails against digits-only and "123" passes.
     */
    public boolean matchesRegex(CharSequence input, PatternSpec spec) {
        String p = spec.pattern;
        if (p.length() == 0) return false;
        Matcher m = ((TaggedHelper) target).patternFor(p).matcher(input);
        return m.lookingAt() ? m.matches() : false;
    }

    /**
     * Kind 5 wraps the error for a notification consumer, while every other kind, including 7,
     * calls onError on an observer target.
     */
    public void dispatchError(Throwable error) {
        switch (this.kind) {
            case 5:
                // Passes the error on as a notification.
                ((Consumer) target).accept(Notification.ofError(error));
                return;
            default:
                ((Observer) target).onError(error);
        }
    }
}
