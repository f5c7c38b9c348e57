package app.functions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import callbacks.Consumer;
import com.google.android.gms.tasks.Tasks;
import descriptors.PatternDescriptor;
import disposables.Disposable;
import kotlin.Result;
import kotlinx.coroutines.CancellableContinuation;
import metadata.PatternSpec;
import operators.CombiningOperator;
import operators.DisposableHolder;
import reactive.Notification;
import reactive.Observer;
import schedulers.FirstSchedulerHolder;
import schedulers.FourthSchedulerHolder;
import schedulers.SecondSchedulerHolder;
import schedulers.ThirdSchedulerHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppFunctionsTest {

    @Test
    public void notificationEmitterWrapsValuesAndRefusesNull() {
        List<Object> got = new ArrayList<>();
        NotificationEmitter emitter = new NotificationEmitter(got::add);
        emitter.accept("v");
        emitter.run();
        assertEquals("v", ((Notification) got.get(0)).value);
        assertSame(Notification.COMPLETE, got.get(1));
        try {
            emitter.accept(null);
            fail();
        } catch (NullPointerException e) {
            assertEquals("value is null", e.getMessage());
        }
        assertEquals(2, got.size());
    }

    @Test
    public void sourceCallableKindsPickTheirScheduler() {
        assertNull(new SourceCallable(0).call());
        assertSame(FirstSchedulerHolder.SCHEDULER, new SourceCallable(1).call());
        assertSame(SecondSchedulerHolder.SCHEDULER, new SourceCallable(2).call());
        assertSame(ThirdSchedulerHolder.SCHEDULER, new SourceCallable(3).call());
        assertSame(FourthSchedulerHolder.SCHEDULER, new SourceCallable(-5).call());
        assertSame(FourthSchedulerHolder.SCHEDULER, new SourceCallable(0).source());
    }

    @Test
    public void taggedWrapperKeysSortsAndCasts() {
        Map<Object, Object> map = new HashMap<>();
        TaggedWrapper keyBy = new TaggedWrapper(0, (callbacks.Function) v -> ((String) v).length());
        keyBy.accept(map, "ab");
        keyBy.accept(map, "cd");
        assertEquals(Map.of(2, "cd"), map);

        List<Integer> list = new ArrayList<>(Arrays.asList(3, 1, 2));
        assertSame(list, new TaggedWrapper(9, NaturalComparator.INSTANCE).apply(list));
        assertEquals(Arrays.asList(1, 2, 3), list);

        TaggedWrapper cast = new TaggedWrapper(8, String.class);
        assertNull(cast.apply(null));
        try {
            cast.apply(1);
            fail();
        } catch (ClassCastException expected) {
        }
    }

    @Test
    public void taggedWrapperCombinerAndArity() {
        Object[][] seen = new Object[1][];
        TaggedWrapper combine = new TaggedWrapper(10, new CombiningOperator(a -> (seen[0] = (Object[]) a).length));
        assertEquals(1, combine.apply("x"));
        assertEquals(Arrays.asList("x"), Arrays.asList(seen[0]));
        try {
            new TaggedWrapper(10, new CombiningOperator(a -> null)).apply("x");
            fail();
        } catch (NullPointerException e) {
            assertEquals("The combiner returned a null value", e.getMessage());
        }

        TaggedWrapper pair = new TaggedWrapper(0, (callbacks.BiFunction) (a, b) -> a + "" + b);
        assertEquals("ab", pair.apply(new Object[]{"a", "b"}));
        try {
            pair.apply(new Object[]{"a"});
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Array of size 2 expected but got 1", e.getMessage());
        }
        try {
            new TaggedWrapper(4, null).apply(new Object[5]);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Array of size 6 expected but got 5", e.getMessage());
        }
    }

    @Test
    public void taggedWrapperLoadsAssetsWithoutTheLeadingCharacter() throws Exception {
        TaggedWrapper loader = new TaggedWrapper(0, RuntimeEnvironment.getApplication().getAssets());
        try (InputStream in = loader.loadMetadata("/images/android-logo-mask.png")) {
            assertNotNull(in);
        }
        assertNull(loader.loadMetadata("images/android-logo-mask.png"));
    }

    @Test
    public void taggedWrapperMatchesWholeInputOnly() {
        TaggedWrapper matcher = new TaggedWrapper(1);
        assertTrue(matcher.matchesPattern("12345", new PatternDescriptor("\\d+")));
        assertFalse(matcher.matchesPattern("123ab", new PatternDescriptor("\\d+")));
        assertFalse(matcher.matchesPattern("", new PatternDescriptor("")));
        assertTrue(matcher.matchesRegex("abc", new PatternSpec("[a-c]{3}")));
        assertFalse(matcher.matchesRegex("abcd", new PatternSpec("[a-c]{3}")));
        assertTrue(new TaggedWrapper(2, "x").test("x"));
        assertFalse(new TaggedWrapper(2, null).test("x"));
    }

    @Test
    public void taggedWrapperCompletesLatchOrResumable() {
        CountDownLatch latch = new CountDownLatch(1);
        new TaggedWrapper(0, latch).onComplete(Tasks.forResult(null));
        assertEquals(0, latch.getCount());

        List<Object> resumed = new ArrayList<>();
        // Only resumeWith and cancel(Throwable) are called on the continuation.
        Object continuation = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{CancellableContinuation.class}, (proxy, method, args) -> {
                    boolean cancel = method.getName().equals("cancel");
                    resumed.add(cancel ? "canceled" : args[0]);
                    return cancel ? Boolean.TRUE : null;
                });
        TaggedWrapper complete = new TaggedWrapper(1, continuation);
        complete.onComplete(Tasks.forResult("done"));
        IllegalStateException boom = new IllegalStateException("boom");
        complete.onComplete(Tasks.forCanceled());
        complete.onComplete(Tasks.forException(boom));
        assertEquals("done", resumed.get(0));
        assertEquals("canceled", resumed.get(1));
        assertSame(boom, ((Result.Failure) resumed.get(2)).exception);
    }

    @Test
    public void taggedWrapperSendsErrorsAndDisposables() {
        List<Object> got = new ArrayList<>();
        IllegalStateException boom = new IllegalStateException();
        new TaggedWrapper(5, (Consumer) got::add).accept(boom);
        assertSame(boom, ((Notification) got.get(0)).value);
        new TaggedWrapper(7, (Observer) got::add).accept(boom);
        assertSame(boom, got.get(1));

        DisposableHolder holder = new DisposableHolder();
        boolean[] disposed = new boolean[1];
        Disposable first = () -> {
        };
        new TaggedWrapper(3, holder).accept(first);
        new TaggedWrapper(3, holder).accept((Disposable) () -> disposed[0] = true);
        assertSame(first, holder.upstream);
        assertTrue(disposed[0]);
    }
}
