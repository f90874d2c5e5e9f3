/*
 * Builds call adapters for Call return types: a raw type other than Call yields null, an
 * unparameterized Call reports an illegal state, and otherwise the type argument's upper bound and
 * an executor feed a new CallImpl.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

/**
 * CallAdapter.Factory for returning Call<T>.
 */
public final class ExecutorCallAdapterFactory extends CallAdapterFactory {

    public final Executor executor;

    public ExecutorCallAdapterFactory(Executor executor) {
        this.executor = executor;
    }

    @Override public final CallAdapter createCallAdapter(Type type, Annotation[] annotations) {
        Class<?>      rawType = TypeUtils.getRawType(type);
        // Any raw type other than Call gets no adapter from this factory.
        if (rawType != Call.class) return null;
        if (!(type instanceof ParameterizedType)) {
            Failures.illegalState("Call return type must be parameterized as Call<Foo> or Call<? extends Foo>");
            return null;
        }
        // For Call<? extends Foo> the upper bound Foo becomes the response type.
        Type responseType = TypeUtils.getParameterUpperBound(0, (ParameterizedType) type);
        // When the annotations include SkipMainThread, null is passed instead of the shared
        // executor.
        Executor executor = TypeUtils.isAnnotationPresent(annotations, SkipMainThread.class)
                ? null
                : this.executor;
        return new CallImpl(responseType, executor, 7, false);
    }

}
